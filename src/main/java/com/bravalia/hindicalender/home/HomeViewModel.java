/*
 * Home-screen view model that starts fetches through manager singletons (calendar, banner,
 * article, horoscope, social event, user API) and publishes each result into its own LiveData for
 * the screen to observe. Most loads take a manager callback and post the value. Panchang,
 * chogadiya, fasting and holiday results are first routed through a one-shot RxJava Observable on
 * the io scheduler, and its Disposable is kept so onCleared can dispose it. Caller-supplied
 * callbacks are only used to report failures; successful data reaches the UI solely through the
 * LiveData fields. The god list is the exception: the Repository supplies it once, at
 * construction.
 */
package com.bravalia.hindicalender.home;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.CalendarApplication;
import com.dana.socialevent.beens.socialEventResponse.RequstBodyAttendingStatus;
import com.hindicalendar.banner_lib.model.BannerData;
import com.hindicalender.horoscope_lib.model.HoroscopeData;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.articlefeature.main.data.Articles;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.bravalia.hindicalender.discount.DiscountResponse;
import com.bravalia.hindicalender.panchang.PanchangBeen;
import com.promotion_lib.model.PromotionResponseData;
import com.lanmevo.mantra.Repository;
import com.lanmevo.mantra.data.entity.GodModel;

import banner.BannerManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;


import horoscope.HoroscopeCallback;
import horoscope.HoroscopeManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import article.ArticleManager;
import articleapi.ArticleCallback;
import bannerapi.BannerCallback;
import chogadiya.ChogadiyaItem;
import app.ui.res.CalendarManager;
import discount.DiscountCallback;
import holiday.FestivalCallback;
import holiday.HolidayCallback;
import callbacks.PanchangCallback;
import social.SocialEventManager;
import socialapi.EventCallbacks;
import userapi.ApiServiceHolder;
import com.bravalia.hindicalender.account.rest.user.CreateUserResponse;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner;

/**
 * Implements MenuPromotionCallback so that loadMenuPromotion can hand this instance to
 * CalendarManager and receive the result in onPromotionLoaded.
 */
public class HomeViewModel extends AndroidViewModel implements CalendarManager.MenuPromotionCallback {

    /**
     * Raw list from the last fasting-days success, kept even when null; the observable fastingDay
     * holds only its first entry.
     */
    List<FastingDaysBean> fastingDays;
    public LiveData<List<GodModel>> godList;
    public MutableLiveData<Articles> articles;
    public MutableLiveData<List<BannerData>> bannerList;
    public MutableLiveData<HoroscopeData> horoscopeData;
    public MutableLiveData<DiscountResponse> discountData;
    /**
     * These private LiveData fields are exposed only through their getters, which return the
     * mutable instance itself.
     */
    private final MutableLiveData<PromotionResponseData> promotion;
    private final MutableLiveData<ArrayList<ChogadiyaItem>> chogadiya;

    private final MutableLiveData<PanchangBeen> panchang;
    private final MutableLiveData<FastingDaysBean> fastingDay;
    private final MutableLiveData<HolidaysDaysBean> holidayDay;

    /**
     * Each load call overwrites its field, so onCleared disposes only the most recent subscription
     * of each kind.
     */
    private Disposable panchangDisposable, fastingDisposable, holidayDisposable, chogadiyaDisposable;
    private final String logTag = "homeviewmodel";

    public HomeViewModel(@NonNull Application application) {
        super(application);
        articles = new MutableLiveData<>();
        bannerList = new MutableLiveData<>();
        horoscopeData = new MutableLiveData<>();
        promotion = new MutableLiveData<>();
        chogadiya = new MutableLiveData<>();
        panchang = new MutableLiveData<>();
        fastingDay = new MutableLiveData<>();
        holidayDay = new MutableLiveData<>();
        discountData = new MutableLiveData<>();

        // The language code from getLanguageForServer(0) is read once, here. godList does not
        // follow a later language change.
        Repository repository = new Repository(application);
        godList = repository.getGodModels(Utils.getLanguageForServer(0));
    }

    /**
     * Maps the stored sign index to an English name. Only values below 12 are read; anything else
     * leaves the index at 0. For example, a stored 4 gives "Leo", and a stored 12 gives "Aries".
     */
    private String getZodiacName(Context context) {

        int userZodaicSign = 0;

        if (PreferenceUtills.getInstance(context).getUserZodaicSign() < 12) {
            userZodaicSign = PreferenceUtills.getInstance(context).getUserZodaicSign();
        }

        // Index 0, and any negative value that no case matches, falls through to this default.
        String zodiacName = "Aries";
        switch (userZodaicSign) {
            case 1:
                zodiacName = "Taurus";
                break;
            case 2:
                zodiacName = "Gemini";
                break;
            case 3:
                zodiacName = "Cancer";
                break;
            case 4:
                zodiacName = "Leo";
                break;
            case 5:
                zodiacName = "Virgo";
                break;
            case 6:
                zodiacName = "Libra";
                break;
            case 7:
                zodiacName = "Scorpio";
                break;
            case 8:
                zodiacName = "Sagittarius";
                break;
            case 9:
                zodiacName = "Capricorn";
                break;
            case 10:
                zodiacName = "Aquarius";
                break;
            case 11:
                zodiacName = "Pisces";
                break;
        }
        return zodiacName;
    }

    /**
     * Runs on an io thread, which is why it uses postValue rather than setValue.
     */
    private void postChogadiya(ArrayList chogadiyaBeen) throws Throwable {
        LogUtil.error(logTag, "fetched chogadiya data...");
        chogadiya.postValue(chogadiyaBeen);
    }

    MutableLiveData<PromotionResponseData> getMenuPromotion() {
        return promotion;
    }

    public MutableLiveData<PanchangBeen> getPanchang() {
        return panchang;
    }

    /**
     * The callback passed in only ever hears about failures; a loaded panchang is delivered
     * through the panchang LiveData.
     */
    public void loadPanchang(Calendar calendar, PanchangCallback callback) {
        // Years before 2025 use loadPanchang, later years go through fetchPanchang
        if (calendar.get(Calendar.YEAR) < 2025) {
            CalendarManager.getInstance().loadPanchang(calendar, new PanchangCallback() {
                @Override
                public void onSuccess(PanchangBeen panchangBeen) {
                    // The value is re-emitted and posted on an io thread; the subscription is kept
                    // in panchangDisposable for onCleared.
                    panchangDisposable = Observable.just(panchangBeen)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(this::updatePanchang);
                }

                private void updatePanchang(PanchangBeen panchangBeen) throws Throwable {
                    try {
                        panchang.postValue(panchangBeen);
                    } catch (Exception e) {
                        LogUtil.error(logTag, Objects.requireNonNull(e.getLocalizedMessage()));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    if (throwable != null) {
                        callback.onFail(throwable);
                    }
                }
            });
        } else {
            // fetchPanchang posts the value itself and forwards only failures to this wrapper, so
            // this onSuccess is not called from it.
            fetchPanchang(calendar, new PanchangCallback() {
                @Override
                public void onSuccess(PanchangBeen panchangBeen) {

                }

                @Override
                public void onFail(Throwable throwable) {
                    if (throwable != null) {
                        callback.onFail(throwable);
                    }
                }
            });
        }
    }


    /**
     * A non-null result is posted straight to panchang, while a null result posts nothing and
     * leaves the previous value. Failures are forwarded only when the throwable is non-null.
     */
    public void fetchPanchang(Calendar calendar, PanchangCallback callback) {
        CalendarManager.getInstance().fetchPanchang(calendar, new PanchangCallback() {
            @Override
            public void onSuccess(PanchangBeen panchangBeen) {
                if (panchangBeen != null) {
                    panchang.postValue(panchangBeen);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null) {
                    callback.onFail(throwable);
                }
                // Logged whether or not the throwable was null.
                Log.d("Panchang", "Failure" + throwable);
            }
        });
    }

    public void submitAttendingStatus(RequstBodyAttendingStatus attendingStatus, EventCallbacks.AttendingStatusCallback callback) {
        SocialEventManager.getInstance().setAttendingStatus(attendingStatus, callback);
    }

    /** The logged-in user's social events of the type ("upcoming"). */
    public void loadSocialEvents(String type, EventCallbacks.SocialEventsCallback callback) {
        SocialEventManager.getInstance().userEvents(type, callback);
    }

    @Override
    public void onPromotionLoaded(PromotionResponseData model) {
        // A null model is ignored, so observers keep the previously posted promotion.
        if (model != null) {
            promotion.postValue(model);
        }
    }

    @Override
    protected void onCleared() {
        // Disposes only the subscriptions that exist and are still live; fetches made directly
        // through manager callbacks are not cancelled here.
        super.onCleared();
        if (panchangDisposable != null && !panchangDisposable.isDisposed()) {
            panchangDisposable.dispose();
        }
        if (holidayDisposable != null && !holidayDisposable.isDisposed()) {
            holidayDisposable.dispose();
        }
        if (fastingDisposable != null && !fastingDisposable.isDisposed()) {
            fastingDisposable.dispose();
        }
        if (chogadiyaDisposable != null && !chogadiyaDisposable.isDisposed()) {
            chogadiyaDisposable.dispose();
        }
    }


    //======== fetch banners from server ===========
    public void loadBanners(Context context, String language, String userId) {
        // Each success replaces bannerList with the full response list.
        LogUtil.debug(logTag, "req for banner api");

        Log.e("fetchBannerData", language + " : " + userId);
        BannerManager.getInstance().fetchBanners(context,
                language,
                "",
                userId,
                new BannerCallback() {
                    @Override
                    public void onError(String error) {
                        LogUtil.debug(logTag, error);
                        // On error bannerList receives null, so observers have to handle null as well
                        // as a list.
                        bannerList.postValue(null);
                    }

                    @Override
                    public void onSuccess(List<BannerData> bannerResponse) {
                        // bannerResponse must be non-null here, because size() is called on it
                        // before posting.
                        LogUtil.debug(logTag, "res from banner api " + bannerResponse.size());
                        bannerList.postValue(bannerResponse);
                    }
                });
    }

    //======== fetch articles from server ===========
    public LiveData<Articles> getArticles() {
        // Every call starts a new fetch and returns the same LiveData. Observers therefore see
        // each result, including null on error.
        ArticleManager.getInstance().fetchArticles(new ArticleCallback() {
            @Override
            public void onError(String error) {
                articles.postValue(null);
            }

            @Override
            public void onSuccess(Articles response) {
                articles.postValue(response);
            }
        });
        return articles;
    }

    //======= request for chogadiya data and then post ===========
    public void loadChogadiya() {
        LogUtil.error(logTag, "req fetching chogadiya data...");
        // Observable.just evaluates getChogadiya() immediately on the calling thread; only the
        // posting step runs on the io scheduler.
        chogadiyaDisposable = Observable.just(CalendarManager.getInstance().getChogadiya())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::postChogadiya);
    }

    public MutableLiveData<ArrayList<ChogadiyaItem>> getChogadiya() {
        return chogadiya;
    }


    //=======  fetch horoscope ============
    public void loadHoroscope(Context context, String language, String id, String sign, String date) {
        // The sign name from saved preferences is sent as the last argument, alongside the sign
        // parameter supplied by the caller.
        String userSign = getZodiacName(context);
        LogUtil.debug(logTag, "horo daily date " + date);
        HoroscopeManager.getInstance().fetchHoroscope(context, language, id, sign, date, new HoroscopeCallback() {
            @Override
            public void onError(String error) {
                // On error a new HoroscopeData with a blank date is posted, so observers receive a
                // value even when the fetch fails.
                HoroscopeData horoscopeBeen = new HoroscopeData();
                horoscopeBeen.date = "";
                horoscopeData.postValue(horoscopeBeen);
            }

            @Override
            public void onSuccess(HoroscopeData horoscopeBeen) {
                horoscopeData.postValue(horoscopeBeen);
            }
        }, userSign);
    }


    //======= fetch discount banner data ==========
    public void loadDiscount(Context context) {
        // Failure is only logged; discountData keeps whatever value it had.
        CalendarManager.getInstance().fetchDiscount(new DiscountCallback() {
            @Override
            public void onSuccess(DiscountResponse discountResponse) {
                discountData.postValue(discountResponse);
            }

            @Override
            public void onFailure(String error) {
                LogUtil.error("discountApi", error);
            }
        });
    }

    public void submitUserDetails(String fcmToken, ResponseListner<CreateUserResponse> userDetailsPostListener) {
        // The push notification id is set on the bean returned by Utils.getUserBeen() before it is
        // sent; the result arrives through the listener, not through LiveData.
        UserBeeen user = Utils.getUserBeen();
        user.setPushNotificationId(fcmToken);
        ApiServiceHolder.Companion.getInstance().updateUser(userDetailsPostListener, user);
    }

    //===========Fasting Days ==========
    public void loadFastingDays(FestivalCallback callback) {
        LogUtil.error(logTag, "req for fetching fasting data");
        // Asks for the fasting days of the current date.
        CalendarManager.getInstance().getFastingDays(Calendar.getInstance(), new FestivalCallback() {
            @Override
            public void onSuccess(List<FastingDaysBean> list) {
                fastingDays = list;
                // A null list becomes empty, so the Observable always has an item to emit, and an
                // empty list then posts nothing.
                List<FastingDaysBean> days = list == null ? new ArrayList<>() : list;
                fastingDisposable = Observable.just(days)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(this::updateFastingDay);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null) {
                    callback.onFail(throwable);
                }
            }

            private void updateFastingDay(List<FastingDaysBean> list) throws Throwable {
                // Only the first fasting day is published; for example, a list of three entries
                // posts list.get(0).
                if (list != null && list.size() > 0) {
                    LogUtil.error(logTag, "fetching fasting data");
                    fastingDay.postValue(list.get(0));
                }
            }
        });
    }

    public MutableLiveData<FastingDaysBean> getFastingDays() {
        return fastingDay;
    }

    //============= Holidays ===========
    public void loadHolidays(HolidayCallback callback) {
        LogUtil.error(logTag, "req fetching holiday data");
        CalendarManager.getInstance().getHolidays(Calendar.getInstance(), new HolidayCallback() {
            @Override
            public void onSuccess(List<List<HolidaysDaysBean>> list) {
                if (list != null) {
                    // A null result creates no subscription, so holidayDay keeps its previous
                    // value.
                    holidayDisposable = Observable.just(list)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(this::updateHoliday);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null) {
                    callback.onFail(throwable);
                }
            }

            private void updateHoliday(List<List<HolidaysDaysBean>> multiHoliday) throws Throwable {
                // The result is a list of groups, and only the first entry of the first group is
                // posted; an empty outer list or an empty first group posts nothing.
                if (multiHoliday != null && multiHoliday.size() > 0 && multiHoliday.get(0).size() > 0) {
                    LogUtil.error(logTag, "fetched holiday data");
                    holidayDay.postValue(multiHoliday.get(0).get(0));
                }
            }
        });
    }

    public MutableLiveData<HolidaysDaysBean> getHolidays() {
        return holidayDay;
    }

    public void loadMenuPromotion() {
        Log.e(logTag, "request for menu promotion data..");
        // Passes this instance as the callback; the result comes back through onPromotionLoaded.
        CalendarManager.getInstance().fetchMenuPromotion(this);
    }
}
