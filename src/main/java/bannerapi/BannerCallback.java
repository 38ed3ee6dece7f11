/*
 * Receives the loaded banners, or an error message.
 */
package bannerapi;

import com.hindicalendar.banner_lib.model.BannerData;

import java.util.List;

public interface BannerCallback {
    void onError(String error);

    void onSuccess(List<BannerData> banners);
}
