/*
 * Delivers either a month's muhurat lists or the error that stopped the load.
 */
package callbacks;

import com.bravalia.hindicalender.shubmuhurath.MelmeRioBean;

import java.util.List;

/** Receives a month's muhurats in four lists: vehicle, property, griha pravesh, vivah. */
public interface MuhuruthCallback {
    void onSuccess(List<List<MelmeRioBean>> muhurats);

    void onFail(Throwable throwable);
}
