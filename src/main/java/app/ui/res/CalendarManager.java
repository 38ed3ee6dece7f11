/*
 * Serves the calendar screens. getMonthData picks the local PanchangDataLoader files or the
 * panchang server by year, and getHolidays and requsetCalendarGrid turn that month JSON, keyed by
 * formatted day, into holiday groups and per-day DayInfo records. A day's panchang, festivals and
 * muhurats go straight to the loader. Chogadiya are computed from the clock and the weekday alone,
 * with no data. Every server call gets its service from api(), whose asynchronous callbacks land
 * on the main looper; the only blocking call is the execute() in requsetCalendarGrid.
 */
package app.ui.res;

import android.os.Handler;
import android.os.Looper;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.FastingDaySymbols;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.bravalia.hindicalender.discount.DiscountResponse;
import com.bravalia.hindicalender.panchang.PanchangBeen;
import com.bravalia.hindicalender.panchang.PanchangDataLoader;
import com.bravalia.hindicalender.shubmuhurath.MelmeRioBean;
import com.google.gson.Gson;
import com.panchang.gujaraticalender.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import callbacks.JsonCallback;
import callbacks.MuhuruthCallback;
import callbacks.PanchangCallback;
import chogadiya.ChogadiyaItem;
import config.ServerSetting;
import discount.DiscountCallback;
import holiday.FestivalCallback;
import holiday.HolidayCallback;
import model.DayInfo;
import model.MonthInfo;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The calendar's data: a day's panchang, a month's festivals and fasting days, holidays, muhurats
 * and days, and the chogadiya of now. Years before 2025 come from the local month files through
 * PanchangDataLoader, later years from the panchang server's month data. Callbacks run on the
 * main thread.
 */
public class CalendarManager {

    private static final String BASE_URL = "https://api.app.example:3004/api/";
    /**
     * Names in the order the chogadiya cycle steps through. chogadiya() reads them modulo 7, so
     * any non-negative index lands inside the array.
     */
    private static final String[] CHOGADIYA = {"Udveg", "Char", "Labh", "Amrit", "Kaal", "Shubh", "Rog"};
    /**
     * Created lazily by getInstance; the one shared instance holds the loader, the HTTP client and
     * the Gson.
     */
    private static CalendarManager instance;

    private final PanchangDataLoader dataLoader = new PanchangDataLoader();
    /**
     * One OkHttpClient is shared by every Retrofit that api() builds, so they share its connection
     * pool.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /** The panchang server: a month's days as {"dd MMMM yyyy EEEE": [day]} (month 1 to 12). */
    interface PanchangApi {
        @GET("panchang/{year}/{month}")
        Call<ResponseBody> getMonthData(@Path("year") int year, @Path("month") int month);
    }

    /**
     * Synchronized so that two threads calling it for the first time cannot each create an
     * instance.
     */
    public static synchronized CalendarManager getInstance() {
        if (instance == null) {
            instance = new CalendarManager();
        }
        return instance;
    }

    /**
     * Builds a new Retrofit and service proxy on every call. The callbackExecutor posts each
     * enqueue() result to the main looper, so onResponse and onFailure run on the UI thread. Calls
     * made with execute() return on the calling thread instead.
     */
    private <T> T api(Class<T> service) {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(ServerSetting.url(BASE_URL)).client(client)
                .callbackExecutor(main::post).build().create(service);
    }

    /** A month's data from the server. */
    public void fetchMonthData(Calendar calendar, JsonCallback callback) {
        // Calendar.MONTH counts from 0 and the server from 1, so a January calendar (MONTH 0) asks
        // for month 1.
        api(PanchangApi.class).getMonthData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject json;
                try {
                    // A non-2xx status or a body that is not a JSON object ends in onFail.
                    // onSuccess is called outside the try, so an exception thrown by the callback
                    // itself is not reported as onFail.
                    json = monthJson(response);
                } catch (IOException | JSONException e) {
                    callback.onFail(e);
                    return;
                }
                callback.onSuccess(json);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                callback.onFail(throwable);
            }
        });
    }

    private static JSONObject monthJson(Response<ResponseBody> response) throws IOException, JSONException {
        // Checked before reading the body, because an unsuccessful Retrofit response has no body;
        // its code becomes the message, e.g. "month data: HTTP 404".
        if (!response.isSuccessful()) {
            throw new IOException("month data: HTTP " + response.code());
        }
        // string() reads the whole body into memory and closes it. The text must be a JSON object,
        // otherwise JSONException is thrown.
        return new JSONObject(response.body().string());
    }

    /** A month's data: local before 2025 (null when there is none), else from the server. */
    private void getMonthData(Calendar calendar, JsonCallback callback) {
        // Before 2025 the callback runs at once on the caller's thread and may receive null. From
        // 2025 on it runs later, on the main thread.
        if (calendar.get(Calendar.YEAR) < 2025) {
            callback.onSuccess(dataLoader.loadDayViewJson(calendar));
        } else {
            fetchMonthData(calendar, callback);
        }
    }

    /** One day's panchang; a day without data gets no callback. */
    public void loadPanchang(Calendar calendar, PanchangCallback callback) {
        // Delegates to the loader, which decides when and whether the callback is called.
        dataLoader.getPanchang(calendar, callback);
    }

    /** One day's panchang of a server year (2025 on); failures reach the callback. */
    public void fetchPanchang(Calendar calendar, PanchangCallback callback) {
        // Makes the same loader call as loadPanchang.
        dataLoader.getPanchang(calendar, callback);
    }

    /** The month's festivals and fasting days. */
    public void getFastingDays(Calendar calendar, FestivalCallback callback) {
        dataLoader.getMonthFestivals(calendar, callback);
    }

    /** The month's muhurats: vehicle, property, griha pravesh, vivah. */
    public void loadMelmeRio(Calendar calendar, MuhuruthCallback callback) {
        dataLoader.getMonthShubData(calendar, callback);
    }

    /** The month's holidays in four groups by category: hindu, islamic, christian, government. */
    public void getHolidays(Calendar calendar, HolidayCallback callback) {
        getMonthData(calendar, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The list index is the category number, so every holiday's getCategory() must be
                // 0 to 3. All four lists exist even when the month has no holidays.
                List<List<HolidaysDaysBean>> groups = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    groups.add(new ArrayList<>());
                }
                // A null month (no local data) leaves the loop at once, so the callback gets four
                // empty lists.
                for (Iterator<String> it = json == null ? null : json.keys(); it != null && it.hasNext(); ) {
                    String key = it.next();
                    PanchangBeen day = dayOf(json, key);
                    // Days whose entry is missing or malformed are skipped rather than failing the
                    // month.
                    if (day == null) {
                        continue;
                    }
                    for (HolidaysDaysBean holiday : day.getHolidays_list()) {
                        // The day key is written into each holiday so the grouped lists still
                        // carry its date.
                        holiday.setDate(key);
                        groups.get(holiday.getCategory()).add(holiday);
                    }
                }
                callback.onSuccess(groups);
            }

            @Override
            public void onFail(Throwable throwable) {
                callback.onFail(throwable);
            }
        });
    }

    /** A day of the month data; null when it is missing or malformed. */
    private PanchangBeen dayOf(JSONObject json, String key) {
        try {
            // Each key maps to an array whose first element is the day. getJSONArray or get(0)
            // throws JSONException when the key is absent, is not an array, or holds an empty
            // array.
            return gson.fromJson(json.getJSONArray(key).get(0).toString(), PanchangBeen.class);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The month's days, each with its festivals, fasting days, holidays, tithi and muhurats; empty
     * when the month has no data. It waits for the server (2025 on), so it runs off the main
     * thread.
     */
    public ArrayList<DayInfo> requsetCalendarGrid(Calendar calendar) {
        ArrayList<DayInfo> days = new ArrayList<>();
        JSONObject json;
        try {
            // From 2025 on, this blocks on execute() until the server answers. Network and HTTP
            // errors are logged and give an empty list, the same as a month with no data.
            json = calendar.get(Calendar.YEAR) < 2025 ? dataLoader.loadDayViewJson(calendar)
                    : monthJson(api(PanchangApi.class).getMonthData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1).execute());
        } catch (IOException | JSONException e) {
            LogUtil.error("calendarGrid", String.valueOf(e));
            return days;
        }
        if (json == null) {
            return days;
        }
        String na = CalendarApplication.getInstance().getString(R.string.na);
        // A clone, so setting the day below leaves the caller's calendar unchanged.
        Calendar date = (Calendar) calendar.clone();
        // One DayInfo for each calendar day, e.g. 29 for February of a leap year, whether or not
        // the month data has that day.
        for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            date.set(Calendar.DAY_OF_MONTH, d);
            // Formatted in English so it matches the month JSON keys: two-digit day, full month
            // name, year and full weekday.
            String key = Utils.getStringByCalendar(date, "dd MMMM yyyy EEEE", "en");
            PanchangBeen day = dayOf(json, key);
            // A day missing from the data still gets an entry, with a null chandramasa, so the
            // grid keeps its positions.
            DayInfo info = new DayInfo(key, new MonthInfo(day == null ? null : day.getChandramasa(), key));
            info.setDayOfMonth(d);
            days.add(info);
            if (day == null) {
                continue;
            }
            for (String festival : day.getFestivals()) {
                // Entries equal to the R.string.na text, ignoring case, are not listed.
                if (festival.equalsIgnoreCase(na)) {
                    continue;
                }
                info.getFestivals().add(festival);
                // A festival that FastingDaySymbols gives a symbol is also recorded as a fasting
                // day; an empty symbol means it is only a festival.
                String symbol = FastingDaySymbols.getSymbol(festival);
                if (!symbol.isEmpty()) {
                    FastingDaysBean fasting = new FastingDaysBean();
                    fasting.setDate(key);
                    fasting.setTitle(festival);
                    fasting.setSymbol(symbol);
                    info.getFastings().add(fasting);
                }
            }
            for (HolidaysDaysBean holiday : day.getHolidays_list()) {
                holiday.setDate(key);
                info.getHolidays().add(holiday);
            }
            // Tithi may be absent. When present, its entries are appended to the day's panchang
            // list.
            if (day.getTithi() != null) {
                info.getPanchang().addAll(day.getTithi());
            }
            // The four muhurat kinds go into one list per day, in this order: vehicle, property,
            // griha pravesh, vivah.
            for (List<MelmeRioBean> muhurats : Arrays.asList(day.getVehicle(), day.getProperty(), day.getGrihaPravesh(), day.getVivah())) {
                for (MelmeRioBean muhurat : muhurats) {
                    // A muhurat is kept only when its time list has a first entry other than the
                    // R.string.na text, and each kept one gets the day key as its date.
                    if (muhurat.getMuhurat() != null && !muhurat.getMuhurat().isEmpty() && !muhurat.getMuhurat().get(0).equalsIgnoreCase(na)) {
                        muhurat.setDate(key);
                        info.getMuhurats().add(muhurat);
                    }
                }
            }
        }
        return days;
    }

    /**
     * The chogadiya of now and the next one. The day (06:00 to 18:00) and the night are each cut
     * in eight. The day's first is its weekday's (Sunday Udveg, Monday Amrit, Tuesday Rog...),
     * each next one the following name of CHOGADIYA; the night's start five names on and step five.
     */
    public ArrayList<ChogadiyaItem> getChogadiya() {
        Calendar now = Calendar.getInstance();
        // The chogadiya day starts at 06:00: the hours before it are the previous weekday's night.
        now.add(Calendar.MINUTE, -360);
        // Calendar gives Sunday as 1, so weekday runs from 0 (Sunday) to 6 (Saturday) of the
        // shifted time.
        int weekday = now.get(Calendar.DAY_OF_WEEK) - 1;
        // Ninety-minute slots counted from the shifted midnight, that is, from 06:00: slots 0 to 7
        // are the day and 8 to 15 the night. At 14:00 the shifted time is 08:00, and 480 / 90 = 5
        // gives the slot from 13:30 to 15:00.
        int slot = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 90;
        ArrayList<ChogadiyaItem> items = new ArrayList<>();
        items.add(chogadiya(weekday, slot));
        // Slot 15 (04:30 to 06:00) ends the chogadiya day, so the next slot is the following
        // weekday's first. For Saturday, weekday + 1 is 7, and 3 * 7 = 21 is 0 modulo 7, the same
        // start as Sunday.
        items.add(slot == 15 ? chogadiya(weekday + 1, 0) : chogadiya(weekday, slot + 1));
        return items;
    }

    private static ChogadiyaItem chogadiya(int weekday, int slot) {
        // Each weekday starts three names further on. Day example: Wednesday (3) slot 5 gives 3 *
        // 3 + 5 = 14, and 14 % 7 = 0, Udveg. Night example: Sunday slot 8 gives 0 + 5 + 0 = 5,
        // Shubh; slot 9 gives 10 % 7 = 3, Amrit.
        int name = slot < 8 ? 3 * weekday + slot : 3 * weekday + 5 + 5 * (slot - 8);
        // Minutes from midnight of the calendar day. Night slots pass 1440; for example, slot 15
        // starts at 1710.
        int start = 360 + 90 * slot;
        return new ChogadiyaItem(CHOGADIYA[name % 7], time(start) + " - " + time(start + 90));
    }

    private static String time(int minutes) {
        // Hours wrap with % 24, so 1710 minutes prints 04:30 and 1800 prints 06:00. Locale.ENGLISH
        // keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    // ---- chogadiya (the screens that the home screen opens) ----

    /** The day's sixteen chogadiya: the eight of the day from 06:00, then the eight of the night. */
    public ArrayList<ChogadiyaItem> getChogadiya(Calendar day) {
        ArrayList<ChogadiyaItem> items = new ArrayList<>();
        for (int slot = 0; slot < 16; slot++) {
            // Every slot uses the given day's weekday, so the night slots after midnight are still
            // named for that day, not the next.
            items.add(chogadiya(day.get(Calendar.DAY_OF_WEEK) - 1, slot));
        }
        return items;
    }

    // ---- discount (the screens that the home screen opens) ----

    /** The discount server: the offer running now, or {"active": false}. */
    interface DiscountApi {
        @GET("discount")
        Call<ResponseBody> getDiscount();
    }

    /** The discount offer of now; failures reach the callback. */
    public void fetchDiscount(DiscountCallback callback) {
        api(DiscountApi.class).getDiscount().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("discount: HTTP " + response.code());
                    }
                    // Any failure reaches onFailure as its message, whether an HTTP error, an
                    // unreadable body or a Gson parse error (a RuntimeException); a null message
                    // becomes the text "null".
                    callback.onSuccess(gson.fromJson(response.body().string(), DiscountResponse.class));
                } catch (IOException | RuntimeException e) {
                    callback.onFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                callback.onFailure(String.valueOf(throwable.getMessage()));
            }
        });
    }

    // ---- app promotions (music, store, promotions, push) ----

    /** The menu's app promotion, or null when there is none to show. */
    public interface MenuPromotionCallback {
        void onPromotionLoaded(com.promotion_lib.model.PromotionResponseData promotion);
    }

    public void fetchMenuPromotion(MenuPromotionCallback callback) {
        // Each call creates a new helper, hands it the callback and starts it; this manager keeps
        // no reference to the helper or its result.
        new com.bravalia.hindicalender.pramotions.MenuPramotionHelper(callback).getMenuPramotionData();
    }

    // ---- social events ----

    /** Hands the picked social event on to the event detail screen (through EventHolder). */
    public void setSocialEvent(com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen event) {
        // Stored in the EventHolder singleton for the next screen to read; a later call replaces
        // it.
        tutorial.EventHolder.getInstance().setEvent(event);
    }
}
