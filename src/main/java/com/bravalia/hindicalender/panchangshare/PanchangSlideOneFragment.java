/*
 * Shows one shareable Panchang slide using the panchang_slider_item layout. newInstance puts the
 * data in the arguments Bundle, onCreate reads it back, and onCreateView binds it, starts the icon
 * lookup and sizes the content area. Tapping the share button draws captureLayout into a Bitmap
 * and passes it to the ShareCallback, then logs an analytics click when the device is online. The
 * callback is kept in a static field, so newInstance must run before any share. Every instance of
 * this class uses the callback from the latest newInstance call.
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

import databinding.PanchangSliderItemBinding;

public class PanchangSlideOneFragment extends Fragment {

    /**
     * Set in onCreateView; shareView and the icon callback both read it, so they rely on the view
     * having been created.
     */
    private PanchangSliderItemBinding binding;
    public PanchangShareData panchangData;
    /**
     * Static because a callback cannot travel in the arguments Bundle; it is shared by all
     * instances and replaced on each newInstance call.
     */
    private static ShareCallback shareCallback;
    Bitmap shareBitmap = null;

    // Capture XML layout as Bitmap
    private Bitmap captureView(View view) {
        // The view must already be laid out, because createBitmap throws when width or height is
        // zero. ARGB_4444 uses 2 bytes per pixel, so a 1080 x 1400 view takes 3,024,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // With no background the bitmap would stay transparent, so white is painted first and
            // the view then draws on top of it.
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return bitmap;
    }

    // Format the weekday from the date string
    private String formatWeekday(String dateString) {
        // The input must hold a two-digit day, a full month name, a year and a full weekday name,
        // matched against the default locale. On a parse failure the stack trace is printed and an
        // empty string is returned.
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
        // requireActivity throws if the fragment is detached; onCreateView is only called while it
        // is attached.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    // Factory method to create new instance
    public static PanchangSlideOneFragment newInstance(ShareCallback callback,
                                                       PanchangShareData data) {
        PanchangSlideOneFragment fragment = new PanchangSlideOneFragment();
        Bundle args = new Bundle();
        // The data must be Serializable to go into the Bundle, which the framework restores when
        // it re-creates the fragment.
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
        // The icon resource id arrives through IconCallback and is written into binding, so this
        // call has to come after inflation. onFail leaves whatever image the layout already shows.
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
            // Only captureLayout is rendered, not the whole root view. The analytics click is
            // logged when online whether or not a bitmap was passed on.
            shareBitmap = captureView(binding.captureLayout);
            if (shareBitmap != null) {
                shareCallback.onShare(shareBitmap);
            }
        }
        if (Utils.isOnline(requireActivity())) {
            Analytics.getInstance().logClick(0,"fa_panchang_1_share");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If there are no arguments or the cast fails, the exception is swallowed and
            // panchangData stays null, so onCreateView skips all data binding.
            panchangData = (PanchangShareData) getArguments().getSerializable("panchang_data");
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.panchang_slider_item, container, false);
        if(panchangData!=null){
            binding.setPanchangData(panchangData);
            loadPanchangIcon(panchangData.getCalendar());
            formatWeekday(panchangData.getDate());
        }

        binding.shareButton.setOnClickListener(v -> {
            shareView();
        });


        // The content area is fixed at 65% of the display height, truncated to an int. For
        // example, a 2340 px screen gives 1521 px.
        binding.contentLayout.getLayoutParams().height = (int) (getScreenHeight() * 0.65);


        return binding.getRoot();
    }
}
