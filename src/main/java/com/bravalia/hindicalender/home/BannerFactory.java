/*
 * Each slide is made through newInstance, which puts the picture, title, description, link and
 * share flag into the arguments bundle and keeps the click listener in a field. onViewCreated
 * reads those arguments back. Glide loads the picture from ServerSetting.url of the stored image
 * string, and the title fills its text. A tap on the slide calls the listener, and the share
 * button appears only for sharable banners. The listener is held outside the bundle, so it can be
 * null, which the tap handler checks.
 */
package com.bravalia.hindicalender.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.panchang.gujaraticalender.R;

import config.ServerSetting;

/**
 * One slide of the home banner slider: the picture, the title, and a share button when the
 * banner may be shared. A tap hands the banner's link and what it is for (its description, e.g.
 * "festival") to the click listener.
 */
public class BannerFactory extends Fragment {

    public interface BannerClickListener {
        void onBannerClick(String link, String title);
    }

    private BannerClickListener listener;

    /**
     * Use this rather than the constructor, because the bundle values come back when the system
     * recreates the fragment.
     */
    public static Fragment newInstance(BannerClickListener listener, String imageUrl, String title, String description,
                                       String link, boolean sharable) {
        BannerFactory slide = new BannerFactory();
        slide.listener = listener;
        Bundle args = new Bundle();
        args.putString("image", imageUrl);
        args.putString("title", title);
        args.putString("description", description);
        args.putString("link", link);
        args.putBoolean("sharable", sharable);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.banner_slide, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ImageView image = view.findViewById(R.id.iv_banner);
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(ServerSetting.url(args.getString("image"))).into(image);
        ((TextView) view.findViewById(R.id.tv_banner_title)).setText(args.getString("title"));
        String description = args.getString("description");
        view.setOnClickListener(v -> {
            if (listener != null) {
                // A null description is sent as "", so that parameter is never null; the link goes
                // through exactly as stored.
                listener.onBannerClick(args.getString("link"), description == null ? "" : description);
            }
        });
        View share = view.findViewById(R.id.tv_banner_share);
        // A missing sharable key reads as false and hides the button.
        share.setVisibility(args.getBoolean("sharable") ? View.VISIBLE : View.GONE);
        share.setOnClickListener(v -> {
            // The shared text is the title and the link on two lines; a title "Holi" and a link
            // "x" give "Holi", a line break, then "x". It is offered through the system chooser.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, args.getString("title") + "\n" + args.getString("link"));
            startActivity(Intent.createChooser(send, getString(R.string.screens_share)));
        });
    }
}
