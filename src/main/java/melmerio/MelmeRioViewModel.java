/*
 * Loads the muhurat lists for a month through CalendarManager and publishes each non-null result
 * on a LiveData that the fragment observes. Failures go back through the caller's
 * MuhuruthCallback.
 */
package melmerio;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.shubmuhurath.MelmeRioBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Calendar;
import java.util.List;

import callbacks.MuhuruthCallback;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.ui.res.CalendarManager;

public class MelmeRioViewModel extends ViewModel {
  private final String tag = "shubhmuhurath_vm";
  private final MutableLiveData<List<List<MelmeRioBean>>> muhuruthLiveData = new MutableLiveData<>();
  /**
   * Holds only the latest delivery subscription, which onCleared disposes when the ViewModel is
   * cleared.
   */
  private Disposable disposable;

  public MelmeRioViewModel() {
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    if (disposable != null && !disposable.isDisposed()){
      disposable.dispose();
    }
  }

  public MutableLiveData<List<List<MelmeRioBean>>> getMuhuruthLiveData() {
    return muhuruthLiveData;
  }

  private void deliver(List<List<MelmeRioBean>> muhuruthBeans){
    LogUtil.error(tag, "fetched shubhmuhurth data");
    // postValue lets deliver run on an io thread, and observers then receive the value on the main
    // thread.
    muhuruthLiveData.postValue(muhuruthBeans);
  }

  public void fetchMuhuruth(Calendar calendar, MuhuruthCallback callback){
    LogUtil.error(tag, "req for fetching shubhmuhurth data");
    CalendarManager.getInstance().loadMelmeRio(calendar, new MuhuruthCallback() {
      @Override
      public void onFail(Throwable exc) {
        // A null exception is not passed on, so the caller's callback hears nothing in that case.
        if(exc != null){
          callback.onFail(exc);
        }
      }

      @Override
      public void onSuccess(List<List<MelmeRioBean>> fetched) {
        // A null result is dropped. The caller's onSuccess is never invoked, so the LiveData is
        // the only path for results.
        if(fetched != null){
          disposable = Observable.just(fetched)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(melmeRioBeans -> deliver(melmeRioBeans));
        }
      }
    });
  }
}
