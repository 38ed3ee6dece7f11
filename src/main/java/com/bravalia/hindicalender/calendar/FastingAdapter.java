/*
 * Lists fasting days with native ad rows placed at fixed positions. setFastingDays copies the days
 * and inserts blank beans at positions 4, 16, 28, 40, 52 and 64 wherever the list reaches them,
 * and getItemViewType marks those same positions as ads. onCreateViewHolder builds either a
 * data-bound day row or an ad holder picked by the saved ad priority. onBindViewHolder fills day
 * rows only, formatting each date for display and sending taps to FastingClickListener.
 */
package com.bravalia.hindicalender.calendar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import databinding.CalendarTabFestLayoutBinding;

public class FastingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<FastingDaysBean> fastingDays = new ArrayList<>();
    FastingClickListener clickListener;

    public FastingAdapter(FastingClickListener callback) {
        this.clickListener = callback;
    }

    public void setFastingDays(List<FastingDaysBean> days) {
        // The given days are copied into the adapter's own list, replacing all earlier rows. A
        // blank bean takes each ad position that has a day after it, so no day is hidden by an ad.
        fastingDays.clear();
        fastingDays.addAll(days);
        // With 20 days the loop inserts at 4 (size 21) and at 16 (size 22), then stops because 28
        // is not below 22; no slot after 64 ever gets a blank.
        for (int ad = 4; ad <= 64 && ad < fastingDays.size(); ad += 12) fastingDays.add(ad, new FastingDaysBean());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fastingDays.size();
    }

    @Override
    public int getItemViewType(int position) {

        // These positions must match the insert positions in setFastingDays (4 plus steps of 12,
        // up to 64); each one holds a blank bean, so returning 1 here never hides a day.
        if (position == 4 || position == 16 || position == 28
                || position == 40 || position == 52 || position == 64) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Ad rows are not bound here; only day rows get data.
        if (holder instanceof FestivalViewHolder) {
            FestivalViewHolder fastingHolder = (FestivalViewHolder) holder;
            final FastingDaysBean day = fastingDays.get(position);
            // The stored date text is parsed with the pattern "dd MMMM yyyy EEEE" and re-formatted
            // as day number and weekday in the saved app locale. The result is written into the
            // bean itself before binding.
            Date date = Utils.getDateByString(day.getDate(), "dd MMMM yyyy EEEE");
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            day.setDisplatDate(Utils.getStringByCalendar(c, "dd EEEE", LocaleHelper.getPersistedData(CalendarApplication.getInstance())));
            fastingHolder.binding.setDay(day);
            fastingHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onFastingClick(day);
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.debug("visible", "fasting");
        Context context = parent.getContext();
        if (viewType == 0) {
            CalendarTabFestLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.calendar_tab_fest_layout, parent, false);
            return new FestivalViewHolder(binding);
        } else {
            // The ad holder follows the stored ad priority: 2 or 4 give the other native layout,
            // while 1, 3 and any other value give the small native layout.
            if (PreferenceUtills.getInstance(CalendarApplication.getInstance()).getAdPriority() == 1
                    || PreferenceUtills.getInstance(CalendarApplication.getInstance()).getAdPriority() == 3) {
                View itemView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.small_native_ad, parent, false);
                return new NativeAdViewHolders.SmallNativeAdViewHolder(itemView, context);
            } else if (PreferenceUtills.getInstance(CalendarApplication.getInstance()).getAdPriority() == 2
                    || PreferenceUtills.getInstance(CalendarApplication.getInstance()).getAdPriority() == 4) {
                View itemView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.fbk_native_ad, parent, false);
                // This cast needs the parent's context to be an Activity.
                return new NativeAdViewHolders.FacebookNativeAdViewHolder(itemView, (Activity) context);
            } else {
                View itemView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.small_native_ad, parent, false);
                return new NativeAdViewHolders.SmallNativeAdViewHolder(itemView, context);

            }
        }
    }


    static class FestivalViewHolder extends RecyclerView.ViewHolder {
        CalendarTabFestLayoutBinding binding;

        FestivalViewHolder(CalendarTabFestLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface FastingClickListener {
        void onFastingClick(FastingDaysBean day);
    }

}
