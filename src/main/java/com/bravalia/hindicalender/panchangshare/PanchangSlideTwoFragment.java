/*
 * Shows the second shareable Panchang slide through the panchang_slider_item2 layout. newInstance
 * places the data in the arguments Bundle, onCreate reads it back, and onCreateView binds it,
 * starts loading the icon and fixes the content height. A tap on the share button paints
 * captureLayout into a Bitmap and hands it to the ShareCallback. It then logs
 * "fa_panchang_2_share" if the device is online. The static callback field means newInstance must
 * precede any share, and the latest call's callback serves every instance.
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

import databinding.PanchangSliderItem2Binding;

public class PanchangSlideTwoFragment extends Fragment {

    /**
     * Filled in onCreateView and read later by shareView and the icon callback.
     */
    private PanchangSliderItem2Binding binding;
    public PanchangShareData panchangData;
    /**
     * Static so it survives without a Bundle entry; each newInstance call replaces it for every
     * instance.
     */
    private static ShareCallback shareCallback;
    Bitmap shareBitmap = null;

    // Capture XML layout as Bitmap
    private Bitmap captureView(View view) {
        // createBitmap throws on a zero width or height, so the view must be laid out. ARGB_4444
        // costs 2 bytes per pixel: 1000 x 1200 gives 2,400,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // Gives the image a white base when the view has no background drawable.
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return bitmap;
    }

    // Format the weekday from the date string
    private String formatWeekday(String dateString) {
        // Accepts only day, full month, year and full weekday in the default locale. Otherwise it
        // prints the trace and returns an empty string.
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
        // requireActivity throws while detached; the caller runs inside onCreateView, when the
        // fragment is attached.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    // Factory method to create new instance
    public static PanchangSlideTwoFragment newInstance(ShareCallback callback, PanchangShareData data) {
        PanchangSlideTwoFragment fragment = new PanchangSlideTwoFragment();
        Bundle args = new Bundle();
        // The Serializable data rides in the arguments so the framework can restore it on
        // re-creation.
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
        // IconCallback delivers a drawable resource id that is set on binding.panchangIcon, which
        // must already exist. A failure leaves the layout's image in place.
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
            // Captures only captureLayout. The click is logged whenever online, regardless of the
            // capture result.
            shareBitmap = captureView(binding.captureLayout);
            if (shareBitmap != null) {
                shareCallback.onShare(shareBitmap);
            }
        }
        if (Utils.isOnline(requireActivity())) {
            Analytics.getInstance().logClick(0,"fa_panchang_2_share");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception, such as absent arguments, is ignored and leaves panchangData null, so
            // no binding happens later.
            panchangData = (PanchangShareData) getArguments().getSerializable("panchang_data");
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.panchang_slider_item2, container, false);
        if(panchangData!=null){
            binding.setPanchangData(panchangData);
            loadPanchangIcon(panchangData.getCalendar());
            formatWeekday(panchangData.getDate());
        }

        binding.shareButton.setOnClickListener(v -> {
            shareView();
        });


        // Fixed at 65% of the display height: a 2400 px screen gives 1560 px.
        binding.contentLayout.getLayoutParams().height = (int) (getScreenHeight() * 0.65);


        return binding.getRoot();
    }
}
