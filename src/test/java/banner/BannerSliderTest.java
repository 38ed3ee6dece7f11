/*
 * Fetches banners for a language through BannerManager from the ServerRule server. Each non-empty
 * image of a banner becomes a slide fragment, and the slides are driven through a ViewPager with a
 * SliderIndicator. Both tests wait for the callback list in the same way, and onError throws so a
 * failed fetch fails the test. Slide clicks are recorded as "link | title", which shows which
 * banner's data a slide carries.
 */
package banner;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bravalia.hindicalender.home.BannerFactory;
import com.hindicalendar.banner_lib.custom_ui.slider.SliderIndicator;
import com.hindicalendar.banner_lib.model.BannerData;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import bannerapi.BannerCallback;
import databinding.LayoutBannerSliderBinding;
import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BannerSliderTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static List<BannerData> banners(String language) {
        List<List<BannerData>> heard = new ArrayList<>();
        BannerManager.getInstance().fetchBanners(RuntimeEnvironment.getApplication(), language, "", "com.panchang.gujaraticalender",
                new BannerCallback() {
                    @Override
                    public void onError(String error) {
                        throw new AssertionError(error);
                    }

                    @Override
                    public void onSuccess(List<BannerData> list) {
                        heard.add(list);
                    }
                });
        Await.until("the banners", () -> !heard.isEmpty());
        return heard.get(0);
    }

    @Test
    public void theServersBannersBecomeSlidesThatOpenTheirTarget() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutBannerSliderBinding slider = LayoutBannerSliderBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(slider.getRoot());
        List<String> clicks = new ArrayList<>();
        List<Fragment> slides = new ArrayList<>();
        for (BannerData banner : banners("gu")) {
            // Each banner has three image slots, and empty slots produce no slide.
            for (String image : new String[]{banner.image.getImage1(), banner.image.getImage2(), banner.image.getImage3()}) {
                if (!image.isEmpty()) {
                    slides.add(BannerFactory.newInstance((link, title) -> clicks.add(link + " | " + title), image,
                            banner.title, banner.description, banner.link, banner.issharable));
                }
            }
        }
        // Five Gujarati banners give six slides, so at least one banner fills more than one slot.
        assertEquals(6, slides.size());
        slider.sliderLayout.setVisibility(View.VISIBLE);
        slider.viewPager.setAdapter(new BannerPagerAdapter(activity.getSupportFragmentManager(), slides));
        SliderIndicator indicator = new SliderIndicator(activity, slider.indicatorLayout, slider.viewPager);
        // The indicator is expected to add one child view per page, six in all.
        indicator.setPageCount(slides.size());
        assertEquals(6, slider.indicatorLayout.getChildCount());

        // ViewPager creates fragments only near the current page, so after the jump the fourth
        // slide's view is awaited before it is clicked.
        slider.viewPager.setCurrentItem(3, false);
        Await.until("the fourth slide", () -> slides.get(3).getView() != null);
        slides.get(3).requireView().performClick();
        // The fourth slide carries link "diwali" and title "festival"; its banner is not sharable,
        // so the share view is gone.
        assertEquals("[diwali | festival]", clicks.toString());
        assertEquals(View.GONE, slides.get(3).requireView().findViewById(R.id.tv_banner_share).getVisibility());
    }

    @Test
    public void bannersOfOneLanguageAreLeftOutOfTheOthers() {
        // Five banners for gu but four for en: banners tied to one language are left out of the
        // other's list.
        assertEquals(5, banners("gu").size());
        assertEquals(4, banners("en").size());
    }
}
