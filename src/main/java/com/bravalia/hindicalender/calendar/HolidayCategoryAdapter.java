/*
 * Shows holidays in up to four titled category cards, and each card holds its own
 * HolidayListAdapter. Groups arrive as a list of lists, one per card position. A click in any
 * inner list passes through this adapter to the listener given at construction. Setting new groups
 * rebinds every card, which builds new inner adapters.
 */
package com.bravalia.hindicalender.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.panchang.gujaraticalender.R;

import java.util.ArrayList;
import java.util.List;

import databinding.HolidayCardLayoutBinding;

public class HolidayCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HolidayListAdapter.OnHolidayClickListener {
    /**
     * May be null, which getItemCount reports as zero cards; each index is one category, matched
     * to categoryTitles by position.
     */
    private List<List<HolidaysDaysBean>> holidayGroups;
    private final List<String> categoryTitles = new ArrayList<>();
    OnCategoryHolidayClickListener clickListener;


    public HolidayCategoryAdapter(Context context, List<List<HolidaysDaysBean>> holidayGroups, OnCategoryHolidayClickListener clickListener) {
        this.clickListener = clickListener;
        this.holidayGroups = holidayGroups;
        // The title order must match the group order: group 0 gets the first title, group 1 the
        // second, and so on.
        categoryTitles.add(context.getString(R.string.hindhu));
        categoryTitles.add(context.getString(R.string.islamic));
        categoryTitles.add(context.getString(R.string.christ));
        categoryTitles.add(context.getString(R.string.government));
    }

    @Override
    public void onHolidayClick(HolidaysDaysBean holiday) {
        // Passes the clicked bean from an inner list on to the outer listener unchanged.
        clickListener.onHolidayClick(holiday);

    }

    public void setHolidayGroups(List<List<HolidaysDaysBean>> holidays) {

        this.holidayGroups = holidays;
        // Every card is rebound, so each one gets a freshly built inner adapter.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (holidayGroups != null)
            return holidayGroups.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            // getItemCount is zero while holidayGroups is null, so this line only runs with a
            // non-null list.
            List<HolidaysDaysBean> categoryHolidays = holidayGroups.isEmpty() ? null : holidayGroups.get(position);
            // Only four titles exist, so cards at positions 4 and above are left unbound.
            if(position<4) {
                categoryHolder.binding.title.setText(categoryTitles.get(position));


                if (categoryHolidays != null && categoryHolidays.size() > 0) {
                    // Only the first category passes showAd as true, so only its inner list gets
                    // an ad row after its holidays.
                    HolidayListAdapter adapter = new HolidayListAdapter(categoryHolidays, position == 0, this);
                    // A new layout manager and adapter are set on every bind, so a recycled card
                    // never keeps another category's rows.
                    categoryHolder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(CalendarApplication.getAppContext()));
                    categoryHolder.binding.recyclerView.setAdapter(adapter);
                    categoryHolder.binding.recyclerView.setVisibility(View.VISIBLE);
                    categoryHolder.binding.emptyText.setVisibility(View.GONE);

                } else {
                    // A null or empty group shows the no-holiday text in place of the list.
                    categoryHolder.binding.recyclerView.setVisibility(View.GONE);
                    categoryHolder.binding.emptyText.setVisibility(View.VISIBLE);
                    categoryHolder.binding.emptyText.setText(categoryHolder.binding.emptyText.getContext().getString(R.string.no_holiday));
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.debug("visible", "holiday");
        HolidayCardLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.holiday_card_layout, parent, false);
        return new CategoryViewHolder(binding);
    }


    /**
     * Keeps the card binding so onBindViewHolder can reach the title, the list and the empty text.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        HolidayCardLayoutBinding binding;

        CategoryViewHolder(HolidayCardLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnCategoryHolidayClickListener {
        void onHolidayClick(HolidaysDaysBean holiday);

    }
}
