/*
 * Feeds a RecyclerView of muhurat entries, binding each MelmeRioBean into a data-bound
 * shub_item_layout row, with one native ad row at position 10. The fragment builds it with a null
 * list and later hands over whole lists through updateItems. getItemViewType picks the row kind,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills only the muhurat rows.
 */
package melmerio;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import holiday.NativeAdViewHolders;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.shubmuhurath.MelmeRioBean;
import com.panchang.gujaraticalender.R;

import java.util.List;

import databinding.ShubItemLayoutBinding;

public class MelmeRioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first updateItems call; getItemCount treats that as an empty list.
     */
    private List<MelmeRioBean> items;
    private final Activity activity;

    MelmeRioAdapter(List<MelmeRioBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }



    /**
     * Keeps the caller's list reference as it is and redraws every row, so a later change to that
     * list only shows after another call here.
     */
    public void updateItems(List<MelmeRioBean> items) {
        this.items = items;
        Log.e("updateList","size : "+items.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
         // Position 10, where the fragment puts a blank bean, is view type 1, an ad row. Every
         // other position is view type 0, a muhurat row.
         if (pos == 10) {
           return 1;
       }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad holders get nothing here, and the type check keeps the blank bean at position 10 from
        // being bound into a muhurat row.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            MelmeRioBean muhurat = items.get(position);
            itemViewHolder.binding.setBean(muhurat);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ShubItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.shub_item_layout, parent, false);
            return new ItemViewHolder(binding);
        }
        else {
            View v;

            // The ad layout follows the stored ad priority: 1 or 3 gives small_native_ad, 2 or 4
            // gives fbk_native_ad with the Facebook holder, and any other value falls back to
            // small_native_ad.
            if ((PreferenceUtills.getInstance(CalendarApplication.getInstance()).getAdPriority() == 1) ||
                    (PreferenceUtills.getInstance(CalendarApplication.getInstance()).getAdPriority() == 3)) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_native_ad, parent, false);
                return new NativeAdViewHolders.SmallNativeAdViewHolder(v, activity);
            } else if ((PreferenceUtills.getInstance(CalendarApplication.getInstance()).getAdPriority() == 2) ||
                    ((PreferenceUtills.getInstance(CalendarApplication.getInstance()).getAdPriority() == 4))) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fbk_native_ad, parent, false);
                return new NativeAdViewHolders.FacebookNativeAdViewHolder(v, activity);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_native_ad, parent, false);
                return new NativeAdViewHolders.SmallNativeAdViewHolder(v, activity);
            }
        }
    }

    /**
     * Keeps the binding so onBindViewHolder can set the bean without looking up views.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ShubItemLayoutBinding binding;

        ItemViewHolder(ShubItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
