/*
 * Shows a list of strings as rows of one layout in one of two modes fixed at construction: mode 1
 * splits each string into a label and a value, any other mode shows the whole string as the label
 * and hides the value view. Items can be replaced later with setItems, which redraws the full
 * list.
 */
package com.bravalia.hindicalender.panchang;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.panchang.gujaraticalender.R;

import java.util.List;

import databinding.PanchangSubRecycleItemSubBinding;

public class PanchangSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items;

    /**
     * Chosen once by the creator and applied to every row; it is not returned from
     * getItemViewType.
     */
    int viewType;
    PanchangSubAdapter(List<String> items,int viewType) {
        this.items = items;
        this.viewType = viewType;
    }

    /** Replaces the rows (PanchangSubFragment hands in the list from its arguments). */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, as passed by PanchangSubFragment before its items arrive, shows zero rows.
        if (items != null) return items.size();
        return 0;
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String item = items.get(position);
        if (holder instanceof PanchangSubViewHolder)
        {
            PanchangSubViewHolder subHolder = (PanchangSubViewHolder) holder;
            if(viewType==1) {

                // Type 1 items are "label-value" pairs shown in two views
                try{
                    // Splits on every hyphen and keeps the first two parts: "Tithi - Ekadashi"
                    // becomes "Tithi" and "Ekadashi", while "A-B-C" shows only "B" as the value.
                    subHolder.binding.tvLabel.setText(item.split("-")[0].trim());
                    // With no hyphen the index 1 lookup throws; the exception is caught and the
                    // row keeps only its label.
                    subHolder.binding.tvValue.setText(item.split("-")[1].trim());

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            }else {
                subHolder.binding.tvLabel.setText(item);
                // The value view is hidden for every row of a non-pair adapter, since the mode
                // never changes.
                subHolder.binding.tvValue.setVisibility(View.GONE);

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PanchangSubRecycleItemSubBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.panchang_sub_recycle_item_sub,parent,false);
        return new PanchangSubViewHolder(binding);
    }



    static class PanchangSubViewHolder extends RecyclerView.ViewHolder {
    PanchangSubRecycleItemSubBinding binding;

    PanchangSubViewHolder(
            @NonNull
            PanchangSubRecycleItemSubBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }
}


}
