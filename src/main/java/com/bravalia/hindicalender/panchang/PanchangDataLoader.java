/*
 * Supplies a month's festivals, a month's auspicious-time lists and a single day's panchang
 * record, all read from the same month-level day-view JSON. Each public method checks the year
 * first: before 2025 it parses a local month file through loadDayViewJson and calls back on the
 * same thread, otherwise it asks CalendarManager.fetchMonthData and works inside that asynchronous
 * callback. In both paths each key of the month object is a day string mapped to an array whose
 * first element Gson turns into a PanchangBeen. The parsed month and its month/year are kept in
 * fields, so repeated calls for the same month skip reading the file.
 */
package com.bravalia.hindicalender.panchang;

import android.util.Log;

import com.CalendarApplication;
import com.google.gson.Gson;
import com.bravalia.hindicalender.Utilis.UiUtils;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.FastingDaySymbols;
import com.bravalia.hindicalender.shubmuhurath.MelmeRioBean;
import com.panchang.gujaraticalender.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.JsonCallback;
import callbacks.MuhuruthCallback;
import callbacks.PanchangCallback;
import app.ui.res.CalendarManager;
import holiday.FestivalCallback;

public class PanchangDataLoader {

    /**
     * Parsed day-view object of the last month loaded from file; returned by loadDayViewJson while
     * the cached month and year still match.
     */
    private JSONObject dayViewJson;
    /**
     * Zero-based Calendar.MONTH of the cached file, so January is 0 and December is 11.
     */
    private int cachedMonth;
    private int cachedYear;

    /**
     * Builds one FastingDaysBean per festival per day and delivers the whole list in a single
     * onSuccess call; a day with three festivals yields three beans sharing the same date key.
     */
    public void getMonthFestivals(Calendar calendar, FestivalCallback callback) {
        Log.e("getMonthFestival", "in");
        List<FastingDaysBean> monthlyFestivalsList = new ArrayList<>();
        // Years before 2025 are read from the day view file, later ones come from CalendarManager
        if (calendar.get(Calendar.YEAR) < 2025) {
            JSONObject dayViewJson = loadDayViewJson(calendar);
            if (dayViewJson == null) {
                // A month without local data has no days.
                dayViewJson = new JSONObject();
            }
            Gson gson = new Gson();
            // Iteration follows JSONObject key order, so the list is not guaranteed to be sorted
            // by date.
            for (Iterator<String> it = dayViewJson.keys(); it.hasNext(); ) {
                String key = it.next();
                Log.e("getMonthFestival", key);
                try {
                    JSONArray jsonArray = dayViewJson.getJSONArray(key);
                    // Only the first element of each day's array is used; any later elements are
                    // ignored.
                    PanchangBeen panchangBean = gson.fromJson(jsonArray.get(0).toString(), PanchangBeen.class);
                    ArrayList<String> fest = panchangBean.getFestivals();
                    // A day whose only festival entry is the localized "not available" text adds
                    // nothing to the list.
                    for (String festStr : fest) {
                        if (!festStr.equalsIgnoreCase(CalendarApplication.getInstance().getString(R.string.na))) {
                            FastingDaysBean f = new FastingDaysBean();
                            f.setDate(key);
                            f.setTitle(festStr);
                            f.setSymbol(FastingDaySymbols.getSymbol(festStr));
                            monthlyFestivalsList.add(f);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed day is logged and skipped, and the remaining days are still
                    // processed.
                    Log.e("getMonthFestival", Objects.requireNonNull(e.getLocalizedMessage()));
                }
            }
            // Called synchronously here, so the callback may run before this method returns.
            callback.onSuccess(monthlyFestivalsList);
        } else {
            CalendarManager.getInstance().fetchMonthData(calendar, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject dayViewJson) {
                    Gson gson = new Gson();
                    for (Iterator<String> it = dayViewJson.keys(); it.hasNext(); ) {
                        String key = it.next();
                        Log.e("getMonthFestival", key);
                        try {
                            JSONArray jsonArray = dayViewJson.getJSONArray(key);
                            PanchangBeen panchangBean = gson.fromJson(jsonArray.get(0).toString(), PanchangBeen.class);
                            ArrayList<String> fest = panchangBean.getFestivals();
                            for (String festStr : fest) {
                                if (!festStr.equalsIgnoreCase(CalendarApplication.getInstance().getString(R.string.na))) {
                                    FastingDaysBean f = new FastingDaysBean();
                                    f.setDate(key);
                                    f.setTitle(festStr);
                                    f.setSymbol(FastingDaySymbols.getSymbol(festStr));
                                    monthlyFestivalsList.add(f);
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("getMonthFestival", Objects.requireNonNull(e.getLocalizedMessage()));
                        }
                    }
                    callback.onSuccess(monthlyFestivalsList);
                }

                @Override
                public void onFail(Throwable throwable) {
                    // A null throwable leads to no callback at all; only the log line below
                    // records it.
                    if (throwable != null) {
                        callback.onFail(throwable);
                    }
                    Log.d("fail", String.valueOf(throwable != null ? throwable.getMessage() : null));
                }
            });
        }
    }

    /**
     * Collects four category lists across every day of the month and passes them as one list of
     * lists, each bean tagged with its day key.
     */
    public void getMonthShubData(Calendar calendar, MuhuruthCallback callback) {
        Log.e("getMonthShubData", "in");
        // Outer list positions carry meaning for the consumer: 0 vehicle, 1 property, 2 griha
        // pravesh, 3 vivah, fixed by the add order below rather than the fill order.
        List<List<MelmeRioBean>> melmeRioList = new ArrayList<>();
        List<MelmeRioBean> PROPERTY = new ArrayList<>();
        List<MelmeRioBean> VIVAH = new ArrayList<>();
        List<MelmeRioBean> GRIHA_PRAVESH = new ArrayList<>();
        List<MelmeRioBean> VAHAN = new ArrayList<>();
        if (calendar.get(Calendar.YEAR) < 2025) {
            JSONObject dayViewJson = loadDayViewJson(calendar);
            if (dayViewJson == null) {
                // A month without local data has no days.
                dayViewJson = new JSONObject();
            }
            Gson gson = new Gson();
            for (Iterator<String> it = dayViewJson.keys(); it.hasNext(); ) {
                String key = it.next();
                Log.e("getMonthShubData", key);
                try {
                    JSONArray jsonArray = dayViewJson.getJSONArray(key);
                    PanchangBeen panchangBean = gson.fromJson(jsonArray.get(0).toString(), PanchangBeen.class);
                    // Each category is filtered independently, so one day can contribute to
                    // several lists.
                    addShubMuhurats(VAHAN, panchangBean.getVehicle(), key);
                    addShubMuhurats(GRIHA_PRAVESH, panchangBean.getGrihaPravesh(), key);
                    addShubMuhurats(PROPERTY, panchangBean.getProperty(), key);
                    addShubMuhurats(VIVAH, panchangBean.getVivah(), key);
                } catch (JSONException e) {
                    Log.e("getMonthFestival", Objects.requireNonNull(e.getLocalizedMessage()));
                }
            }
            // Keep this order in step with the order the callback's consumer indexes into.
            melmeRioList.add(VAHAN);
            melmeRioList.add(PROPERTY);
            melmeRioList.add(GRIHA_PRAVESH);
            melmeRioList.add(VIVAH);
            callback.onSuccess(melmeRioList);
        } else {
            CalendarManager.getInstance().fetchMonthData(calendar, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject dayViewJson) {
                    // The four lists are shared with the enclosing method; they are filled and
                    // delivered only when the response object is present.
                    if (dayViewJson != null) {
                        Gson gson = new Gson();
                        for (Iterator<String> it = dayViewJson.keys(); it.hasNext(); ) {
                            String key = it.next();
                            Log.e("getMonthShubData", key);
                            try {
                                JSONArray jsonArray = dayViewJson.getJSONArray(key);
                                PanchangBeen panchangBean = gson.fromJson(jsonArray.get(0).toString(), PanchangBeen.class);
                                addShubMuhurats(VAHAN, panchangBean.getVehicle(), key);
                                addShubMuhurats(GRIHA_PRAVESH, panchangBean.getGrihaPravesh(), key);
                                addShubMuhurats(PROPERTY, panchangBean.getProperty(), key);
                                addShubMuhurats(VIVAH, panchangBean.getVivah(), key);
                            } catch (JSONException e) {
                                Log.e("getMonthFestival", Objects.requireNonNull(e.getLocalizedMessage()));
                            }
                        }
                        melmeRioList.add(VAHAN);
                        melmeRioList.add(PROPERTY);
                        melmeRioList.add(GRIHA_PRAVESH);
                        melmeRioList.add(VIVAH);
                        callback.onSuccess(melmeRioList);
                    }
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
     * Appends each bean whose muhurat list is non-empty and whose first entry is not the "not
     * available" text, after stamping it with the day key; the bean itself is modified, not
     * copied.
     */
    private void addShubMuhurats(List<MelmeRioBean> shubList, List<MelmeRioBean> subMuhurats, String key) {
        if (!subMuhurats.isEmpty()) {
            for (MelmeRioBean melmeRioBean : subMuhurats) {
                Log.e("setShubData", "in");
                // Only the first muhurat entry decides the filter: a list starting with "NA" is
                // dropped even if later entries hold times.
                if (melmeRioBean.getMuhurat() != null
                        && melmeRioBean.getMuhurat().size() > 0
                        && !melmeRioBean.getMuhurat().get(0).equalsIgnoreCase(CalendarApplication.getInstance().getString(R.string.na))) {
                    Log.e("setShubData", "in if");
                    melmeRioBean.setDate(key);
                    shubList.add(melmeRioBean);
                }
            }

        }
    }

    /**
     * Matches against the month and year of the last file read; month is the zero-based Calendar
     * value.
     */
    public boolean isCached(int month, int year) {
        return cachedMonth == month && cachedYear == year;
    }

    /**
     * Synchronized so the cache fields and the parsed object are read and replaced together when
     * several threads load months.
     */
    public synchronized JSONObject loadDayViewJson(Calendar calendar) {
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        // The cache fields are updated before the file is read, so the next call for this month
        // goes straight to the return.
        if (!isCached(month, year)) {
            cachedMonth = month;
            cachedYear = year;
            // The file path uses a one-based month, so a March calendar (MONTH 2) requests month
            // 3.
            String path = Utils.getDayViewFilePath(year, month + 1);
            String monthText = Utils.getDecodedStringFromFile(path, CalendarApplication.getInstance());
            // Digits are converted to English numerals before parsing so the JSON text holds
            // standard digits.
            monthText = UiUtils.changeLocalToEnglishNumber(monthText);
            try {
                dayViewJson = new JSONObject(monthText);
            } catch (JSONException e) {
                Log.e("DayView_JSON", Objects.requireNonNull(e.getMessage()));
            }
        }
        return dayViewJson;
    }

    /**
     * Looks up one day inside the month object and delivers its PanchangBeen; for example 5 March
     * 2024, a Tuesday, uses the key "05 March 2024 Tuesday".
     */
    public void getPanchang(Calendar calendar, PanchangCallback callback) {
        if (calendar.get(Calendar.YEAR) < 2025) {
            JSONObject dayViewJson = loadDayViewJson(calendar);

            if (dayViewJson != null) {
                Gson gson = new Gson();
                try {
                    // The key is formatted in English whatever the device locale, matching the
                    // keys in the month data; a missing day throws JSONException, which is printed
                    // here.
                    JSONArray jsonArray = dayViewJson.getJSONArray(Utils.getStringByCalendar(calendar,"dd MMMM yyyy EEEE","en"));

                    PanchangBeen panchangBean = gson.fromJson(jsonArray.get(0).toString(), PanchangBeen.class);
                    callback.onSuccess(panchangBean);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Later years fetch the whole month remotely and then pick the day with the same key
            // format as the local branch.
            CalendarManager.getInstance().fetchMonthData(calendar, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject dayViewJson) {
                    if (dayViewJson != null) {
                        Gson gson = new Gson();
                        try {
                            JSONArray jsonArray = dayViewJson.getJSONArray(Utils.getStringByCalendar(calendar,"dd MMMM yyyy EEEE","en"));

                            PanchangBeen panchangBean = gson.fromJson(jsonArray.get(0).toString(), PanchangBeen.class);
                            callback.onSuccess(panchangBean);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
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
}
