/*
 * HoroscopeManager reports through it with an error text or the parsed horoscope data.
 */
package horoscope;

import com.hindicalender.horoscope_lib.model.HoroscopeData;

public interface HoroscopeCallback {
    void onError(String error);

    void onSuccess(HoroscopeData horoscopeData);
}
