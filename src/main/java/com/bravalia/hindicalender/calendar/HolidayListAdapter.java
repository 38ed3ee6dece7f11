package com.bravalia.hindicalender.calendar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import holiday.NativeAdViewHolders;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.panchang.gujaraticalender.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import databinding.CalendarTabHolidaysLayoutBinding;

/**
 * Lists one category's holidays. With showAd set, a native ad row follows them, as a blank bean
 * added to a copy of the list.
 */
public class HolidayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HolidaysDaysBean> holidays = new ArrayList<>();
    private boolean showAd;
    private Context context;
    OnHolidayClickListener listener;

    public HolidayListAdapter(List<HolidaysDaysBean> holidays, boolean showAd, OnHolidayClickListener listener) {

        this.listener = listener;
        this.holidays = new ArrayList<>(holidays);
        if (showAd) this.holidays.add(new HolidaysDaysBean());
        this.showAd = showAd;
    }

    @Override
    public int getItemCount() {
        return holidays.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the ad row, the blank bean at the last index while showAd is set; every
        // holiday comes before it.
        return (showAd && position == holidays.size() - 1) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolidayViewHolder) {
            HolidayViewHolder holidayHolder = (HolidayViewHolder) holder;

            HolidaysDaysBean bean = holidays.get(position);
            TimeZone tz = TimeZone.getDefault();
            Date dateObj = Utils.getDateByCalendarForHOlidays(bean.getDate());
            // Shifts the parsed time by the default zone's offset at that instant, in milliseconds,
            // before it is formatted.
            dateObj.setTime(dateObj.getTime() + tz.getOffset(dateObj.getTime()));
            Calendar c1 = Calendar.getInstance();
            c1.setTime(dateObj);
            // Only the shown date is formatted; the bean keeps its date key for the click listener
            // and for later binds.
            bean.setDisplayDate(Utils.getStringByCalendar(c1, "dd EEEE", LocaleHelper.getPersistedData(context)));

            holidayHolder.binding.setHoliday(bean);
            holidayHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onHolidayClick(bean);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.debug("visible", "holiday");
        // Kept for the locale lookups in onBindViewHolder. RecyclerView creates a holder before it
        // binds one, so this is set by then.
        context = parent.getContext();
        if (viewType == 0) {
            CalendarTabHolidaysLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.calendar_tab_holidays_layout, parent, false);
            return new HolidayViewHolder(binding);
        } else if (PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 1 || PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_native_ad, parent, false);

            return new NativeAdViewHolders.SmallNativeAdViewHolder(itemView, context);

        } else if (PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 2 || PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 4) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fbk_native_ad, parent, false);
            // The cast requires the parent's context to be an Activity.
            return new NativeAdViewHolders.FacebookNativeAdViewHolder(itemView, (Activity) context);

        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_native_ad, parent, false);
            return new NativeAdViewHolders.SmallNativeAdViewHolder(itemView, context);
        }
    }


    static class HolidayViewHolder extends RecyclerView.ViewHolder {
        CalendarTabHolidaysLayoutBinding binding;


        HolidayViewHolder(CalendarTabHolidaysLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the bean as bound; its date stays the day's key, only displayDate is formatted.
     */
    public interface OnHolidayClickListener {
        void onHolidayClick(HolidaysDaysBean holiday);


    }
}
