/*
 * Shows the panchang for one selected date, with date navigation, screenshot sharing, a strip of
 * featured store deals, and banner, native and interstitial ads for non-pro users. The mutable
 * selectedDate drives the screen: onViewCreated seeds it from the arguments, and the arrows, date
 * picker and today button move it. loadPanchang passes it to the activity-scoped
 * PanchangViewModel, whose LiveData output bindPanchang writes into the data-bound layout. The
 * arrows and picker reload only for 2023 and 2024, or for 2025 when online and flagged pro;
 * otherwise they open the subscription screen or stop. Deals load when online and again whenever
 * the network receiver reports connectivity.
 */
package com.bravalia.hindicalender.panchang;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.CalendarApplication;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravalia.hindicalender.BharathCalendarShop;
import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.PanchangUtils;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.bakthi_store.data.Data;
import com.bravalia.hindicalender.home.HomeActivity;
import com.bravalia.hindicalender.receivers.NetworkStateReceiver;
import com.bravalia.hindicalender.subsription.SubsriptionActivity;
import com.panchang.gujaraticalender.R;

import app.store.BakthiStoreFragment;
import app.store.BakthiStoreViewModel;
import app.store.ItemAdapter;
import app.store.StoreListener;
import app.ui.res.ClickHandler;

import ads.AdManager;

import premium.ProStatusManager;

import callbacks.IconCallback;
import callbacks.PanchangCallback;

import holiday.HolidayFragment2;
import melmerio.MelmeRioFragment;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import databinding.BakthiListTopDealsBinding;
import databinding.FragmentPanchangamBinding;
import databinding.PanchangShareBottomSheetBinding;

public class PanchangFragment extends Fragment implements ClickHandler, DatePickerDialog.OnDateSetListener, AdManager.DismissCallback {
    /**
     * Passed as the screen name when the native ad is shown, in onCreateView and onResume.
     */
    private final String screenName = "Panchang";
    private final String fragmentTag = "PanchangFragment";
    /**
     * Layout for the deals strip; it is inflated without a parent in setupTopDeals and attached
     * only after deals arrive.
     */
    BakthiListTopDealsBinding topDealsBinding;
    FragmentPanchangamBinding binding;
    /**
     * Null until captureScreenshot runs; the share sheet always uses the most recent capture.
     */
    Bitmap shareBitmap = null;
    /**
     * The one date the whole screen works from. Navigation mutates it in place, while the today
     * button and readArguments replace the instance.
     */
    Calendar selectedDate = Calendar.getInstance();
    /**
     * Created only for non-pro users, in onCreateView or later in onResume. While it is null,
     * countNavigation and onViewCreated skip their interstitial calls.
     */
    AdManager bannerAdHelper = null;
    private AdView adView;
    private FrameLayout adContainer;
    /**
     * Guards the banner load, because the global layout listener that triggers it fires on every
     * layout pass and is never removed.
     */
    private boolean adLoaded = false;
    BakthiStoreViewModel dealsViewModel;
    ItemAdapter.ItemClickListener dealsClickListener;
    private PanchangViewModel panchangViewModel;
    private ItemAdapter dealsAdapter;
    /**
     * Null until the first non-empty deals result; the view-all button does nothing while it is
     * null.
     */
    List<Data> deals;
    /**
     * Filled by buildShareTargets in a fixed order and handed to the share sheet adapter.
     */
    List<String> shareTargets = new ArrayList<>();


    /**
     * Renders the first child of panchangContent to a bitmap and passes it through
     * Utils.createSingleImageFromMultipleImages. captureLayout is set to GONE for the drawing, so
     * View.draw skips it if it sits inside the captured view, and it is made visible again
     * afterwards.
     */
    private void captureScreenshot() {
        if (binding != null) {
            binding.captureLayout.setVisibility(View.GONE);
            shareBitmap = captureView(binding.panchangContent.getChildAt(0));
            shareBitmap = Utils.createSingleImageFromMultipleImages(shareBitmap);
            binding.captureLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares only the day, month and year of selectedDate and now. When they differ, the
     * indicator is shown and its text is set to the current day number, but only the first time,
     * while the text is still empty.
     */
    private void updateTodayIndicator() {
        if (!Utils.getStringByCalendar(selectedDate, "dd-MM-yyyy").equals(Utils.getStringByCalendar(Calendar.getInstance(), "dd-MM-yyyy"))) {
            if (binding.todayIndicator.getText().length() == 0) {
                binding.todayIndicator.setText(String.valueOf(Utils.getCurrentDay()));
            }
            binding.todayIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.todayIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reloads data for selectedDate. The callbacks passed here are empty, so the display changes
     * only through the LiveData observer registered in observePanchang. For any year other than
     * 2023–2025, the final branch logs an event and moves the date one day back without loading.
     */
    private void loadPanchang() {
        if (selectedDate.get(Calendar.YEAR) == 2023 || selectedDate.get(Calendar.YEAR) == 2024) {
            panchangViewModel.loadPanchang(selectedDate, new PanchangCallback() {
                @Override
                public void onSuccess(PanchangBeen panchangBeen) {
                }

                @Override
                public void onFail(Throwable throwable) {
                }
            });
        } else if (selectedDate.get(Calendar.YEAR) == 2025) {
            panchangViewModel.loadPanchang(selectedDate, new PanchangCallback() {
                @Override
                public void onSuccess(PanchangBeen panchangBeen) {

                }

                @Override
                public void onFail(Throwable throwable) {

                }
            });
        } else if (selectedDate.get(Calendar.YEAR) == 2024) {
            Analytics.getInstance().logClick(0, "fa_panchang_old_year_needed");
            selectedDate.add(Calendar.DATE, 1);
        } else {
            Analytics.getInstance().logClick(0, "fa_panchang_new_year_needed");
            selectedDate.add(Calendar.DATE, -1);
        }
    }

    private void readArguments() {
        // Replaces selectedDate only when this argument (a Calendar) is present; otherwise the
        // field keeps its initial value of now.
        if (getArguments() != null && getArguments().getSerializable("PanchangFragment") != null) {
            selectedDate = (Calendar) getArguments().getSerializable("PanchangFragment");
        }
    }


    /**
     * Appends labels only for apps the package manager reports as installed. Some apps add two
     * labels, a plain share and a status or story share. "Others" is always appended last, so the
     * list is never empty. Each label must match a case in showShareSheet, or choosing it only
     * closes the sheet.
     */
    private void buildShareTargets() {
        if (Utils.isPackageInstalled(requireContext(), "com.whatsapp")) {
            shareTargets.add("Whatsapp");
            shareTargets.add("Whatsapp Status");
        }
        if (Utils.isPackageInstalled(requireContext(), "com.facebook.katana")) {
            shareTargets.add("Facebook");
            shareTargets.add("Facebook Story");
        }
        if (Utils.isPackageInstalled(requireContext(), "com.instagram.android")) {
            shareTargets.add("Instagram");
            shareTargets.add("Instagram Story");
        }
        if (Utils.isPackageInstalled(requireContext(), "org.telegram.messenger")) {
            shareTargets.add("Telegram");
        }
        if (Utils.isPackageInstalled(requireContext(), "in.mohalla.sharechat")) {
            shareTargets.add("ShareChat");
        }
        if (Utils.isPackageInstalled(requireContext(), "com.koo.app")) {
            shareTargets.add("Koo");
        }
        if (Utils.isPackageInstalled(requireContext(), "com.kutumb.android")) {
            shareTargets.add("Kutumb");
        }
        shareTargets.add("Others");
    }

    /**
     * Shows the deals strip only when the device is online and the fragment is still attached. On
     * a non-empty result the adapter gets the items and the strip is placed into contentContainer.
     * An empty result, a failure or being offline hides the strip.
     */
    private void loadDeals() {
        if (Utils.isOnline(requireContext())) {
            if (getContext() != null && isAdded()) {
                dealsViewModel.loadFeatured(new StoreListener() {
                    @Override
                    public void onSuccess(ArrayList<Data> dataList) {
                        if (dataList != null && dataList.size() > 0) {
                            Analytics.getInstance().logClick(0, "fa_bhakti_deals_launch");
                            topDealsBinding.dealsContainer.setVisibility(View.VISIBLE);
                            dealsAdapter.setItems(dataList);
                            // The root is re-added on each success. addContentView clears the
                            // container first, so a reload after the network returns does not
                            // stack copies.
                            addViewOnUiThread(topDealsBinding.getRoot());
                            deals = dataList;
                        } else {
                            topDealsBinding.dealsContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        topDealsBinding.dealsContainer.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            topDealsBinding.dealsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the view's background, or plain white when it has none, and then the view itself onto
     * a 4-bit-per-channel ARGB bitmap of the view's current size. Bitmap.createBitmap throws if
     * the view has not been laid out and its width or height is zero.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        else
            canvas.drawColor(ContextCompat.getColor(view.getContext(), android.R.color.white));
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The ViewModels are scoped to the activity, so other fragments of the same activity share
     * them and they outlive this fragment's view. setupTopDeals must run before loadDeals, which
     * uses topDealsBinding and dealsAdapter.
     */
    private void setupFragment() {
        panchangViewModel = new ViewModelProvider(requireActivity()).get(PanchangViewModel.class);
        dealsViewModel = new ViewModelProvider(requireActivity()).get(BakthiStoreViewModel.class);
        setupTopDeals();
        loadDeals();
        registerNetworkReceiver();
    }

    /**
     * Builds the horizontal deals list with an adapter that starts with null items, and wires item
     * taps to openDealShop. The view-all button opens the store fragment with the loaded deals
     * list as a Serializable argument and "from" set to "panchang".
     */
    private void setupTopDeals() {
        dealsClickListener = (position, data) -> openDealShop(position, data);
        topDealsBinding = DataBindingUtil.inflate(LayoutInflater.from(requireActivity()), R.layout.bakthi_list_top_deals, null, false);
        dealsAdapter = new ItemAdapter(null, requireActivity(), dealsClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
        topDealsBinding.dealsRecycler.setLayoutManager(layoutManager);
        topDealsBinding.dealsRecycler.setAdapter(dealsAdapter);
        topDealsBinding.viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isOnline(requireContext())) {
                    if (deals != null) {
                        Analytics.getInstance().logClick(0, "fa_deals_viewall");
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "panchang");
                        bundle.putSerializable("data", (Serializable) deals);
                        Fragment fragment = new BakthiStoreFragment();
                        fragment.setArguments(bundle);
                        ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Builds the shop URL from the tapped item's id and opens it in BharathCalendarShop. The
     * position argument is not used. When offline, only a toast is shown.
     */
    private void openDealShop(int position, Data dataItem) {

        if (Utils.isOnline(requireContext())) {
            Analytics.getInstance().logClick(0, "fa_bhakti_deals_click");
            String url = "https://shop.deals-store.example/categoryItems/" + dataItem.get_id().toString();
            url = url.trim();
            Intent intent = new Intent(requireActivity(), BharathCalendarShop.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds at most one child: any earlier view is removed first. The margins are in pixels, 28 on
     * the left and 30 on top.
     */
    private void addContentView(View view) {
        binding.contentContainer.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(28, 30, 0, 0);
        binding.contentContainer.addView(view, lp);
    }

    /**
     * Called for each LiveData value. It stores the panchang in the binding, then refreshes the
     * date texts, the icon and the today indicator from selectedDate.
     */
    private void bindPanchang(PanchangBeen panchang) {
        binding.setPanchang(panchang);
        updateDateViews();
        updateTodayIndicator();
    }

    /**
     * runOnUiThread runs at once on the main thread and posts otherwise, so store callbacks may
     * come from any thread. The attach check avoids requireActivity throwing after the fragment is
     * detached.
     */
    private void addViewOnUiThread(View view) {
        if (getContext() != null && isAdded()) {
            requireActivity().runOnUiThread(() -> addContentView(view));
        }
    }

    private void setDateFromArguments() {
        // Starts from the date readArguments set (now when there was none). "eventId" is parsed
        // as yyyy-MM-dd; if parsing fails, the date stays as it was.
        if (getArguments() != null && getArguments().getString("eventId") != null) {
            String dateString = getArguments().getString("eventId");
            if (dateString != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf.parse(dateString);
                    selectedDate.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (getArguments() != null) {
            // Defaults of 0 and -1 mark a missing value, and the date is set only when all three
            // are present. The month is Calendar's 0-based month: day=5, month=0 and year=2024
            // give 5 January 2024.
            int day = getArguments().getInt("day", 0);
            int month = getArguments().getInt("month", -1);
            int year = getArguments().getInt("year", -1);
            if (day != 0 && month != -1 && year != -1) {
                selectedDate.set(year, month, day);
            }
        }
    }

    /**
     * Each text uses the persisted app locale. For 5 January 2024, the second pattern yields "05 -
     * 01 - 2024", and the other three give the short date, the month name and the weekday name.
     */
    private void updateDateViews() {
        binding.dateShortText.setText(Utils.getStringByCalendar(selectedDate, "dd MMM", LocaleHelper.getPersistedData(requireContext())));
        binding.dateFullText.setText(Utils.getStringByCalendar(selectedDate, "dd - MM - yyyy", LocaleHelper.getPersistedData(requireContext())));
        binding.monthText.setText(Utils.getStringByCalendar(selectedDate, "MMMM", LocaleHelper.getPersistedData(requireContext())));
        binding.dayText.setText(Utils.getStringByCalendar(selectedDate, "EEEE", LocaleHelper.getPersistedData(requireContext())));
        updatePanchangIcon();
    }

    /**
     * An icon id of 0 leaves the previous image in place. The drawable is resolved with the
     * application context, not the fragment's.
     */
    private void updatePanchangIcon() {
        PanchangUtils.setPanchangIcon(selectedDate, new IconCallback() {
            @Override
            public void onIconLoaded(int i) {
                if (i != 0) {
                    binding.panchangIcon.setImageDrawable(ContextCompat.getDrawable(CalendarApplication.getAppContext(), i));
                }
            }

            @Override
            public void onFail(Throwable throwable) {
            }
        });
    }

    private void observePanchang() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        // onViewCreated registers it again only when it also loads, which it skips for 2025 or
        // later while offline.
        panchangViewModel.getPanchangLiveData().observe(getViewLifecycleOwner(), panchang -> bindPanchang(panchang));
    }

    /**
     * Shows a four-column grid of the labels in shareTargets. Each status or story label sends the
     * same app name to shareToAppsPanchang as its plain counterpart and differs only in the
     * analytics event. "Others" uses the generic shareLink. The sheet closes after any choice.
     * onClick calls captureScreenshot just before this, so shareBitmap matches what is on screen.
     */
    private void showShareSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        PanchangShareBottomSheetBinding shareBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.panchang_share_bottom_sheet, null, false);
        shareBottomSheetBinding.shareList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        shareBottomSheetBinding.shareList.setAdapter(new ShareAdapter(requireContext(), new ShareAdapter.ShareListener() {
            @Override
            public void onShareSelected(String shareTarget) {
                switch (shareTarget) {
                    case "Whatsapp": {
                        Analytics.getInstance().logClick(0, "fa_whatsapp_share_click");
                        Utils.shareToAppsPanchang(requireActivity(), shareBitmap, "\n\n" + getString(R.string.panchang), "\n\n", "Whatsapp", Utils.getCurrentDateString(selectedDate));
                    }
                    break;
                    case "Facebook": {
                        Analytics.getInstance().logClick(0, "fa_facebook_share_click");
                        Utils.shareToAppsPanchang(requireActivity(), shareBitmap, "\n\n" + getString(R.string.panchang), "\n\n", "Facebook", Utils.getCurrentDateString(selectedDate));
                    }
                    break;
                    case "Instagram": {
                        Analytics.getInstance().logClick(0, "fa_instagram_share_click");
                        Utils.shareToAppsPanchang(requireActivity(), shareBitmap, "\n\n" + getString(R.string.panchang), "\n\n", "Instagram", Utils.getCurrentDateString(selectedDate));
                    }
                    break;
                    case "Whatsapp Status": {
                        Analytics.getInstance().logClick(0, "fa_whatstapp_status_click");
                        Utils.shareToAppsPanchang(requireActivity(), shareBitmap, "\n\n" + getString(R.string.panchang), "\n\n", "Whatsapp", Utils.getCurrentDateString(selectedDate));
                    }
                    break;
                    case "Facebook Story": {
                        Analytics.getInstance().logClick(0, "fa_facebook_story_click");
                        Utils.shareToAppsPanchang(requireActivity(), shareBitmap, "\n\n" + getString(R.string.panchang), "\n\n", "Facebook", Utils.getCurrentDateString(selectedDate));
                    }
                    break;
                    case "Instagram Story": {
                        Analytics.getInstance().logClick(0, "fa_instagram_story_click");
                        Utils.shareToAppsPanchang(requireActivity(), shareBitmap, "\n\n" + getString(R.string.panchang), "\n\n", "Instagram", Utils.getCurrentDateString(selectedDate));
                    }
                    break;
                    case "Others": {
                        Analytics.getInstance().logClick(0, "fa_other_share_click");
                        Utils.shareLink(requireActivity(), getString(R.string.panchang), shareBitmap);
                    }
                    break;
                    case "Kutumb": {
                        Analytics.getInstance().logClick(0, "fa_kutumb_share_click");
                        Utils.shareToAppsPanchang(requireActivity(), shareBitmap, "\n\n" + getString(R.string.panchang), "\n\n", "Kutumb", Utils.getCurrentDateString(selectedDate));
                    }
                    break;
                    case "ShareChat": {
                        Analytics.getInstance().logClick(0, "fa_sharechat_share_click");
                        Utils.shareToAppsPanchang(requireActivity(), shareBitmap, "\n\n" + getString(R.string.panchang), "\n\n", "ShareChat", Utils.getCurrentDateString(selectedDate));
                    }
                    break;
                    case "Koo": {
                        Analytics.getInstance().logClick(0, "fa_koo_share_click");
                        Utils.shareToAppsPanchang(requireActivity(), shareBitmap, "\n\n" + getString(R.string.panchang), "\n\n", "Koo", Utils.getCurrentDateString(selectedDate));
                    }
                    break;
                    case "Telegram": {
                        Analytics.getInstance().logClick(0, "fa_telegram_share_click");
                        Utils.shareToAppsPanchang(requireActivity(), shareBitmap, "\n\n" + getString(R.string.panchang), "\n\n", "Telegram", Utils.getCurrentDateString(selectedDate));
                    }
                    break;

                }
                bottomSheetDialog.dismiss();
            }
        }, shareTargets));
        shareBottomSheetBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(shareBottomSheetBinding.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * The picker opens on today, not on selectedDate. Its range is bounded by Utils.getMinCalendar
     * and Utils.getMaxCalendar, and the choice arrives in onDateSet.
     */
    private void showDatePicker() {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), this,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(Utils.getMinCalendar().getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(Utils.getMaxCalendar().getTimeInMillis());
        datePickerDialog.show();
    }

    @Override
    public void dismiss() {
    }

    /**
     * Registered on the activity, not the fragment, so it must be unregistered there; onDestroy
     * does this.
     */
    NetworkStateReceiver networkReceiver;

    public void registerNetworkReceiver() {
        if (networkReceiver != null) {
            // A recreated view registers again: the receiver of the earlier view goes first.
            requireActivity().unregisterReceiver(networkReceiver);
        }
        networkReceiver = new NetworkStateReceiver();
        // CONNECTIVITY_ACTION broadcasts drive the receiver, and each available-network callback
        // reloads the deals strip.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Without an attached context the receiver is created but not registered, yet it is still
        // stored. onDestroy and the next call will then try to unregister it.
        if (getContext() != null && isAdded()) {
            requireActivity().registerReceiver(networkReceiver, filter);
        }
        networkReceiver.setListener(new NetworkStateReceiver.NetworkListener() {
            @Override
            public void onNetworkAvailable() {
                loadDeals();
            }

            @Override
            public void onNetworkLost() {

            }
        });
    }

    /**
     * Turned off when the next arrow reaches the year after 2025, and back on with any
     * previous-arrow tap.
     */
    public void disableDateClick() {
        binding.dateView.setClickable(false);
    }

    public void enableDateClick() {
        binding.dateView.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = null;
        // Each card either opens a list fragment, or opens PanchangSubFragment with one section of
        // the bound panchang, a title and a type (0 or 1). The binding's panchang must be set
        // before the sub-panchang cards are tapped, or getPanchang() returns null and the call
        // throws.
        if (v.getId() == R.id.cv_festival) {
            Analytics.getInstance().logClick(0, "fa_panchang_fasting_click");
            fragment = new HolidayFragment2(2);
            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");

        } else if (v.getId() == R.id.cv_holidays) {
            Analytics.getInstance().logClick(0, "fa_panchang_holiday_click");
            fragment = new HolidayFragment2(1);
            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");

        } else if (v.getId() == R.id.cv_tarabalam) {
            Analytics.getInstance().logClick(0, "fa_panchang_tarabalam_click");
            fragment = new PanchangSubFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("panchangSubBeen", (Serializable) binding.getPanchang().getTarabalam());
            bundle.putString("panchangSubBeenTitle", getString(R.string.tarabalam));
            bundle.putInt("panchangSubBeentype", 0);
            fragment.setArguments(bundle);
            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
        } else if (v.getId() == R.id.cv_chandrabalam) {
            Analytics.getInstance().logClick(0, "fa_panchang_chandrabalam_click");
            fragment = new PanchangSubFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("panchangSubBeen", (Serializable) binding.getPanchang().getChandrabalam());
            bundle.putString("panchangSubBeenTitle", getString(R.string.chandrabalam));
            bundle.putInt("panchangSubBeentype", 0);
            fragment.setArguments(bundle);
            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
        } else if (v.getId() == R.id.cv_panchaka) {
            Analytics.getInstance().logClick(0, "fa_panchang_panchanka_click");
            fragment = new PanchangSubFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("panchangSubBeen", (Serializable) binding.getPanchang().getPanchaka());
            bundle.putString("panchangSubBeenTitle", getString(R.string.panchaka));
            bundle.putInt("panchangSubBeentype", 1);
            fragment.setArguments(bundle);
            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
        } else if (v.getId() == R.id.cv_shub) {
            Analytics.getInstance().logClick(0, "fa_panchang_muhurat_click");
            fragment = new MelmeRioFragment();
            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
        } else if (v.getId() == R.id.cv_lagna) {
            Analytics.getInstance().logClick(0, "fa_panchang_lagna_click");
            fragment = new PanchangSubFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("panchangSubBeen", (Serializable) binding.getPanchang().getLagna());
            bundle.putString("panchangSubBeenTitle", getString(R.string.lagna));
            bundle.putInt("panchangSubBeentype", 1);
            fragment.setArguments(bundle);
            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
        } else if (v.getId() == R.id.cv_share) {
            captureScreenshot();
            showShareSheet();
        } else if (v.getId() == R.id.date_view) {
            showDatePicker();
        } else if (v.getId() == R.id.iv_prev) {
            // Counts the step for interstitials first, then moves back one day. Example: stepping
            // back from 1 January 2025 gives 31 December 2024, which is in 2024, so the content is
            // shown and the panchang reloads at the end of onClick.
            countNavigation();
            enableDateClick();
            selectedDate.add(Calendar.DATE, -1);
            if (selectedDate.get(Calendar.YEAR) < 2025) {
                if (selectedDate.get(Calendar.YEAR) != 2023 && selectedDate.get(Calendar.YEAR) != 2024) {
                    // A year before 2023 stops here; the date stays moved, but nothing reloads.
                    return;
                }
                showPanchangContent();
            } else {
                if (!Utils.isOnline(requireContext())) {
                    showOfflineDate();
                    showOfflineView();
                    return;
                } else {
                    showPanchangContent();
                    if (selectedDate.get(Calendar.YEAR) != 2025) {
                        return;
                    }
                }
                if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                    // Pro user can continue in 2025.
                } else {
                    Intent intent = new Intent(requireContext(), SubsriptionActivity.class);
                    // A non-pro user entering 2025 gets the subscription screen with the already
                    // moved date, and no reload happens.
                    intent.putExtra("PanchangFragment", selectedDate);
                    requireActivity().startActivity(intent);
                    return;
                }
            }

        } else if (v.getId() == R.id.iv_next) {
            // Moves forward one day. From 31 December 2025 the date becomes 1 January 2026;
            // online, that year is not 2025, so the date goes back to 31 December 2025 and date
            // clicks are disabled.
            countNavigation();
            selectedDate.add(Calendar.DATE, 1);
            if (selectedDate.get(Calendar.YEAR) < 2025) {
                showPanchangContent();
                if (selectedDate.get(Calendar.YEAR) != 2023 && selectedDate.get(Calendar.YEAR) != 2024) {
                    return;
                }
            } else {
                if (!Utils.isOnline(requireContext())) {
                    // Offline in 2025 or later, the step is undone, so the date stays where it was
                    // while the offline view shows.
                    selectedDate.add(Calendar.DATE, -1);
                    showOfflineView();
                    return;
                } else {
                    showPanchangContent();
                    if (selectedDate.get(Calendar.YEAR) != 2025) {
                        selectedDate.add(Calendar.DATE, -1);
                        disableDateClick();
                        return;
                    }
                }
                if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                    // Pro user can continue in 2025.
                } else {
                    Intent intent = new Intent(requireContext(), SubsriptionActivity.class);
                    intent.putExtra("PanchangFragment", selectedDate);
                    requireActivity().startActivity(intent);
                    return;
                }
            }
        } else if (v.getId() == R.id.today_indicator) {
            Analytics.getInstance().logClick(0, "fa_panchang_today_reset_click");
            // A new instance replaces the field, so references taken earlier, such as those in
            // subscription intents, keep the old date.
            selectedDate = Calendar.getInstance();
        } else if (v.getId() == R.id.iv_back) {
            requireActivity().onBackPressed();
        }
        // Only date navigation reloads the panchang
        if (v.getId() == R.id.iv_prev || v.getId() == R.id.iv_next || v.getId() == R.id.today_indicator) {
            loadPanchang();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout gets this fragment as its click handler, so the cards and buttons call
        // onClick by view id.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_panchangam, container, false);
        binding.setClickHandler(this);

        adContainer = binding.adLayout.adContainer;
        // The banner AdView is added for every user; for pro users its container is hidden below
        // instead.
        adView = new AdView(getContext());
        adContainer.addView(adView);

        // Pro status here comes from ProStatusManager, while the date navigation checks the two
        // PreferenceUtills flags.
        if (!ProStatusManager.getInstance(requireContext()).isPro()) {
            bannerAdHelper = new AdManager(requireContext());
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!adLoaded) {
                        adLoaded = true;
                        // Loaded on the first layout pass, when the container has been measured.
                        bannerAdHelper.loadBanner(
                                requireActivity(),
                                adView,
                                getString(R.string.banner_test_adId),
                                adContainer
                        );
                    }
                }
            });
            bannerAdHelper.showNativeAd(binding.nativeAdContainer, requireActivity(), screenName);

        } else {
            // Hide the ad containers
            binding.nativeAdContainer.setVisibility(View.GONE);
            binding.adLayout.bannerContainer.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    /**
     * i is the year, i1 the 0-based month and i2 the day, in the same convention that Calendar.set
     * takes. Only 2023 and 2024, or 2025 when online and flagged pro, reach the set and reload;
     * other years return without changing selectedDate.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        if (i < 2025) {
            showPanchangContent();
            if (i != 2023 && i != 2024) {
                return;
            }
        } else {
            if (!Utils.isOnline(requireContext())) {
                showOfflineDate();
                showOfflineView();
                return;
            }
            if (i != 2025) {
                return;
            }
            if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                // Pro user can view 2025.
                showPanchangContent();
            } else {
                Intent intent = new Intent(requireContext(), SubsriptionActivity.class);
                // selectedDate has not yet been set to the picked day here, so the subscription
                // screen gets the previously shown date.
                intent.putExtra("PanchangFragment", selectedDate);
                requireActivity().startActivity(intent);
                return;
            }
        }

        selectedDate.set(i, i1, i2);
        loadPanchang();
    }

    @Override
    public void onDestroy() {
        // Releases the ad helper and removes the activity-level receiver that
        // registerNetworkReceiver added.
        if (bannerAdHelper != null) bannerAdHelper.releaseProgressAd();
        if (networkReceiver != null) {
            requireActivity().unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    /**
     * Date steps since the last resume or the last interstitial; countNavigation shows an ad when
     * it reaches 3.
     */
    private int adShowCount = 0;

    @Override
    public void onResume() {
        // Each resume restarts the count of three steps.
        adShowCount = 0;
        // bannerAdHelper is null here only if onCreateView saw a pro user. If the status now reads
        // non-pro, ads are set up at this point through loadBannerAd.
        if (bannerAdHelper == null && !ProStatusManager.getInstance(requireContext()).isPro()) {
            bannerAdHelper = new AdManager(requireContext());
            bannerAdHelper.loadBannerAd(null, binding.adLayout.bannerView, binding.adLayout.bannerContainer);
            bannerAdHelper.showNativeAd(binding.nativeAdContainer, requireActivity(), screenName);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        setupFragment();
        // The year test uses the date from readArguments; setDateFromArguments then applies the
        // "eventId" or day/month/year arguments.
        // For 2025 on while offline, no observer is registered and nothing loads.
        if (selectedDate.get(Calendar.YEAR) < 2025) {
            setDateFromArguments();
            observePanchang();
            panchangViewModel.loadPanchang(selectedDate, new PanchangCallback() {
                @Override
                public void onSuccess(PanchangBeen panchangBeen) {

                }

                @Override
                public void onFail(Throwable throwable) {

                }
            });
        } else {
            if (!Utils.isOnline(requireContext())) {
                showOfflineDate();
                showOfflineView();
            } else {
                setDateFromArguments();
                observePanchang();
                panchangViewModel.loadPanchang(selectedDate, new PanchangCallback() {
                    @Override
                    public void onSuccess(PanchangBeen panchangBeen) {

                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
            }
        }
        // Runs on every view creation and appends to the same list.
        buildShareTargets();
        if (bannerAdHelper != null) {
            // Loads the interstitial ahead of time so countNavigation can show it; only non-pro
            // users have a helper.
            bannerAdHelper.loadInterstitial(requireContext());
        }
    }

    /**
     * Example: three arrow taps count 1, 2, 3, so a non-pro user sees an interstitial and the
     * count resets to 0. For pro users the count is not reset, so it passes 3 and the ad branch is
     * not reached again until onResume sets it back to 0.
     */
    public void countNavigation() {
        adShowCount++;
        if (adShowCount == 3) {
            if (ProStatusManager.getInstance(requireContext()).isPro()) {
                // Pro users never see ads
                return;
            }
            adShowCount = 0;
            if (bannerAdHelper != null) bannerAdHelper.showInterstitial(getActivity(), new AdManager.DismissCallback() {
                @Override
                public void dismiss() {

                }
            });
        }
    }

    /**
     * Shows the panchang body and hides the offline view; showOfflineView does the reverse.
     */
    public void showPanchangContent() {
        binding.offlineView.setVisibility(View.GONE);
        binding.panchangContent.setVisibility(View.VISIBLE);
    }

    /**
     * Offline, only the short date text is refreshed; the other date texts keep their earlier
     * values.
     */
    public void showOfflineDate() {
        binding.dateShortText.setText(Utils.getStringByCalendar(selectedDate, "dd MMM", LocaleHelper.getPersistedData(requireContext())));
    }

    public void showOfflineView() {
        binding.offlineView.setVisibility(View.VISIBLE);
        binding.panchangContent.setVisibility(View.GONE);
    }
}
