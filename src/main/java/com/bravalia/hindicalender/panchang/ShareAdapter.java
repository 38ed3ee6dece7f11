/*
 * Shows a grid of share targets, one row per name, and reports the tapped name to a ShareListener.
 * Binding sets the name text and, by exact case-sensitive matching of that name, loads a
 * circle-cropped icon through Glide; Facebook entries also get a blue background tint. The
 * listener receives the same string shown on screen, so names must match between the list builder
 * and whatever handles the selection.
 */
package com.bravalia.hindicalender.panchang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.CalendarApplication;
import com.bumptech.glide.Glide;
import com.panchang.gujaraticalender.R;

import java.util.List;

import databinding.ShareGridItemBinding;

public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the display name of the tapped target, such as "Whatsapp Status".
     */
    public interface ShareListener {
        void onShareSelected(String shareName);
    }

    /**
     * Used only to resolve the Facebook tint color; icon loading goes through the application
     * instance instead.
     */
    Context context;
    private List<String> items;
    ShareListener listener;

    public ShareAdapter(Context context, ShareListener listener, List<String> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items != null) return items.size();
        return 0;
    }

    /**
     * The view argument is unused; only the item name reaches the listener.
     */
    private void onShareClick(String item, View v) {
        listener.onShareSelected(item);
    }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String item = items.get(position);

            // The cast holds because onCreateViewHolder only ever creates ShareViewHolder
            // instances.
            ShareViewHolder shareHolder = (ShareViewHolder) holder;
            shareHolder.binding.tvName.setText(item);
            // Each check uses equals, so "Whatsapp" and "Whatsapp Status" load different icons,
            // and a name matching none of these gets no icon load.
            if (item.equals("Telegram")) {
                Glide.with(CalendarApplication.getInstance()).load(R.drawable.ic_telegram_share).circleCrop().into(shareHolder.binding.ivIcon);

            }
            if (item.equals("Whatsapp Status")) {
                Glide.with(CalendarApplication.getInstance()).load(R.drawable.ic_whatsapp_status).circleCrop().into(shareHolder.binding.ivIcon);

            }
            if (item.equals("Whatsapp")) {
                Glide.with(CalendarApplication.getInstance()).load(R.drawable.ic_whatsapp).circleCrop().into(shareHolder.binding.ivIcon);

            }
            // The two Facebook names share one icon and tint, as do the two Instagram names below.
            if (item.equals("Facebook") || item.equals("Facebook Story")) {
                Glide.with(CalendarApplication.getInstance()).load(R.drawable.ic_facebook_circular).circleCrop().into(shareHolder.binding.ivIcon);
                shareHolder.binding.ivIcon.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.com_facebook_blue));
            }
            if (item.equals("Instagram") || item.equals("Instagram Story")) {
                Glide.with(CalendarApplication.getInstance()).load(R.drawable.ic_instagram_share).circleCrop().into(shareHolder.binding.ivIcon);

            }
            if (item.equals("ShareChat")) {
                Glide.with(CalendarApplication.getInstance()).load(R.drawable.ic_share_chat_share).circleCrop().into(shareHolder.binding.ivIcon);

            }
            if (item.equals("Koo")) {
                Glide.with(CalendarApplication.getInstance()).load(R.drawable.ic_koo).circleCrop().into(shareHolder.binding.ivIcon);

            }
            if (item.equals("Kutumb")) {
                Glide.with(CalendarApplication.getInstance()).load(R.drawable.ic_kutumb).circleCrop().into(shareHolder.binding.ivIcon);

            }
            if (item.equals("Others")) {
                Glide.with(CalendarApplication.getInstance()).load(R.drawable.ic_more_share).circleCrop().into(shareHolder.binding.ivIcon);

            }
            // The listener is re-attached on every bind so a recycled row reports its current
            // item's name.
            shareHolder.binding.container.setOnClickListener(v -> onShareClick(item, v));

        }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
       ShareGridItemBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.share_grid_item,viewGroup,false);
        return new ShareViewHolder(binding);
    }


    /**
     * Keeps the row's binding so onBindViewHolder can reach its text, icon and container views.
     */
    static class ShareViewHolder extends RecyclerView.ViewHolder
    {
        ShareGridItemBinding binding;

        public ShareViewHolder(@NonNull ShareGridItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
