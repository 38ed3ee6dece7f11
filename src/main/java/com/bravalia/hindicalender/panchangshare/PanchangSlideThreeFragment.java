/*
 * Shows the third shareable Panchang slide with the panchang_slider_item3 layout, bound to data
 * passed through newInstance. The data goes into the arguments Bundle, onCreate restores it, and
 * onCreateView binds it, requests the day's icon and sets the content height. The share button
 * renders captureLayout to a Bitmap and sends it to a ShareCallback held in a static field. It
 * then logs the "fa_panchang_3_share" click when online. newInstance has to be called before
 * sharing, because all instances use the callback it last stored.
 */
package com.bravalia.hindicalender.panchangshare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.PanchangUtils;
import com.bravalia.hindicalender.Utilis.Utils;
import com.panchang.gujaraticalender.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import callbacks.IconCallback;

import databinding.PanchangSliderItem3Binding;

public class PanchangSlideThreeFragment extends Fragment {

    /**
     * Assigned in onCreateView; both shareView and the icon callback dereference it.
     */
    private PanchangSliderItem3Binding binding;
    public PanchangShareData panchangData;
    /**
     * A callback cannot be put in a Bundle, so it is kept statically and overwritten by every
     * newInstance call.
     */
    private static ShareCallback shareCallback;
    Bitmap shareBitmap = null;

    // Capture XML layout as Bitmap
    private Bitmap captureView(View view) {
        // Needs a measured view, since createBitmap rejects a zero width or height. At 2 bytes per
        // pixel, a 720 x 1000 view needs 1,440,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // White stands in for a missing background so the shared image is not transparent.
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return bitmap;
    }

    // Format the weekday from the date string
    private String formatWeekday(String dateString) {
        // Parsing expects day, full month name, year and full weekday in the default locale. Any
        // mismatch prints the trace and returns an empty string.
        SimpleDateFormat formatIn = new SimpleDateFormat("dd MMMM yyyy EEEE");
        String weekday = "";
        try {
            Date date = formatIn.parse(dateString);
            weekday = (String) DateFormat.format("EEEE", date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return weekday;
    }

    // Get screen height in pixels
    private int getScreenHeight() {
        // Reads the default display through the host Activity, so it only works while the fragment
        // is attached, as it is in onCreateView.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    // Factory method to create new instance
    public static PanchangSlideThreeFragment newInstance(ShareCallback callback, PanchangShareData data) {
        PanchangSlideThreeFragment fragment = new PanchangSlideThreeFragment();
        Bundle args = new Bundle();
        // Stored as Serializable under "panchang_data", the key onCreate reads back.
        args.putSerializable("panchang_data", data);
        shareCallback = callback;
        fragment.setArguments(args);
        return fragment;
    }

    // Callback interface for sharing the bitmap
    public interface ShareCallback {
        void onShare(Bitmap bitmap);
    }

    // Load the Panchang icon for the given date
    private void loadPanchangIcon(Calendar calendar) {
        // The resource id comes back through IconCallback and goes straight into
        // binding.panchangIcon, so this needs the inflated binding. A failure keeps the layout's
        // own image.
        PanchangUtils.setPanchangIcon(calendar, new IconCallback() {
            @Override
            public void onIconLoaded(int iconRes) {
                binding.panchangIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconRes));
            }
            @Override
            public void onFail(Throwable e) {

            }

        });

    }
    private void shareView() {
        if (binding != null) {
            // Renders just captureLayout; the analytics click is logged on any tap while online,
            // even if nothing was shared.
            shareBitmap = captureView(binding.captureLayout);
            if (shareBitmap != null) {
                shareCallback.onShare(shareBitmap);
            }
        }
        if (Utils.isOnline(requireActivity())) {
            Analytics.getInstance().logClick(0,"fa_panchang_3_share");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Missing arguments or a wrong type are swallowed here, leaving panchangData null so
            // no data is bound in onCreateView.
            panchangData = (PanchangShareData) getArguments().getSerializable("panchang_data");
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.panchang_slider_item3, container, false);
        if(panchangData!=null){
            binding.setPanchangData(panchangData);
            loadPanchangIcon(panchangData.getCalendar());
            formatWeekday(panchangData.getDate());
        }

        binding.shareButton.setOnClickListener(v -> {
            shareView();
        });


        // 65% of the screen height, truncated: a 1920 px display gives 1248 px.
        binding.contentLayout.getLayoutParams().height = (int) (getScreenHeight() * 0.65);


        return binding.getRoot();
    }
}
