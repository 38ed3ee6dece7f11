/*
 * Shows a month of muhurat entries in four categories (vehicle, property, griha pravesh,
 * marriage), with month navigation, tab switching, sharing and interstitial ads. setupViews wires
 * a RecyclerView to MelmeRioAdapter and observes the activity-scoped MelmeRioViewModel. Fetches
 * started here only pass a calendar, and every result comes back through onDataLoaded, which
 * stores all four lists and calls refreshList. calendar is the shared state: prev and next move it
 * one month, then fetch, show the offline layout, open SubsriptionActivity, or step it back when
 * the year is out of range. selectedType picks which list refreshList and shareAsText use.
 */
package melmerio;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.ShareOprionDailog;
import com.bravalia.hindicalender.Utilis.UiUtils;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.shubmuhurath.MelmeRioBean;
import com.bravalia.hindicalender.subsription.SubsriptionActivity;
import com.panchang.gujaraticalender.R;

import premium.ProStatusManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import callbacks.MuhuruthCallback;

import databinding.FragmentShubMuhuruthBinding;

import ads.AdManager;

import app.ui.res.ClickHandler;

public class MelmeRioFragment extends Fragment implements ClickHandler, ShareOprionDailog.IShareOprionDailog, AdManager.DismissCallback {

	FragmentShubMuhuruthBinding binding;
	MelmeRioViewModel viewModel;
	MelmeRioAdapter adapter;
	Calendar       calendar;
	AdManager      adManager;
	ProgressDialog progressDialog;
	/**
	 * Month names indexed by Calendar.MONTH, 0 for January, as updateMonthHeader reads them.
	 */
	String[] months;
	/**
	 * The outer index is selectedType: 0 vehicle, 1 property, 2 griha pravesh, 3 marriage. Each
	 * inner list holds that type's entries for the loaded month; null until a month has loaded.
	 */
	List<List<MelmeRioBean>> muhuruthList;
	int selectedType  = 0;
	/**
	 * Goes into the shared text and the share analytics names; each tab click replaces it.
	 */
	String title = "Vehicle Muhuruth";
	/**
	 * Counts prev and next taps for onNavigationTick; onResume sets it back to 0.
	 */
	int clickCount = 0;
	/**
	 * Key for the calendar both in the fragment arguments and in the extra sent to
	 * SubsriptionActivity.
	 */
	private final String tag = "ShubFragment";


	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shub_muhuruth, container, false);
		binding.setClickHandler(this);
		adManager = new AdManager(requireContext());
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// setupViews must run first: it creates calendar, which the next line reads, and the
		// progress dialog that dismissProgress expects.
		setupViews();

		// Years before 2025 fetch at once, with no progress dialog. In 2025 an online user without
		// in-app or account pro status goes to SubsriptionActivity with the calendar, while a pro
		// user gets a fetch. Offline, the header still shows the month above the offline layout.
		// An online start in a year after 2025 starts no fetch.
		if (calendar.get(Calendar.YEAR) >= 2025) {
			if(Utils.isOnline(requireContext())) {
				if(calendar.get(Calendar.YEAR) == 2025) {
					if(!PreferenceUtills.getInstance(requireContext()).isInAppPro() && !PreferenceUtills.getInstance(requireContext()).IsProAccount()){
						Intent intent = new Intent(requireContext(), SubsriptionActivity.class);
						intent.putExtra(tag, calendar);
						requireActivity().startActivity(intent);
					} else{
						fetchMuhuruth();
					}
				}
			} else{
				updateMonthHeader();
				showOfflineState();
			}
		} else {
			fetchMuhuruth();
		}
		if(adManager!=null)
			adManager.loadInterstitial(requireContext());

	}

	@Override
	public void onDestroy() {
		if(adManager!=null) {
			adManager.releaseProgressAd();
		}
		Analytics.getInstance().logClick(0, "fa_muhurat_back");
		super.onDestroy();
	}

	private void loadDateFromArguments() {
		if (getArguments() != null) {
			if (getArguments().getSerializable(tag) != null) {
				// An argument calendar replaces the current-date one that setupViews set just
				// before.
				calendar = (Calendar) getArguments().getSerializable(tag);
			}
		}
	}

	private void dismissProgress() {
		// Expects setupViews to have created the dialog; dismissing only while it is showing lets
		// this be called more than once.
		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@SuppressLint("UseCompatLoadingForDrawables")
	private void updateTabs() {

		// The selected tab is disabled, so tapping it again does nothing, and drawn with
		// corner_border; the other three stay enabled on white_corner_border.
		binding.tabs.ivProperty.setEnabled(selectedType != 1);
		binding.tabs.ivMarraige.setEnabled(selectedType != 3);
		binding.tabs.ivVehicle.setEnabled(selectedType != 0);
		binding.tabs.ivHom3.setEnabled(selectedType != 2);

		binding.tabs.ivProperty.setBackground(selectedType == 1 ?
				getActivity().getDrawable(R.drawable.corner_border)
				:
				getActivity().getDrawable(R.drawable.white_corner_border));

		binding.tabs.ivMarraige.setBackground(selectedType == 3 ?
				getActivity().getDrawable(R.drawable.corner_border)
				:
				getActivity().getDrawable(R.drawable.white_corner_border));

		binding.tabs.ivVehicle.setBackground(selectedType == 0 ?
				getActivity().getDrawable(R.drawable.corner_border)
				:
				getActivity().getDrawable(R.drawable.white_corner_border));

		binding.tabs.ivHom3.setBackground(selectedType == 2 ?
				getActivity().getDrawable(R.drawable.corner_border)
				:
				getActivity().getDrawable(R.drawable.white_corner_border));

	}

	private void setupViews() {
		initProgressDialog();

		// Scoped to the activity, so the ViewModel and its last published lists outlive this
		// fragment's view.
		viewModel = new ViewModelProvider(requireActivity()).get(MelmeRioViewModel.class);
		months = getResources().getStringArray(R.array.months);
		// Starts with no list; onDataLoaded fills it through refreshList.
		adapter = new MelmeRioAdapter(null, getActivity());
		binding.header.tvTitle.setText(getString(R.string.shubhmuhurth));
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.recyclerView.setAdapter(adapter);

		calendar       = Calendar.getInstance();
		loadDateFromArguments();
		// Results arrive through this LiveData observer, that of the first fetch and those started
		// from onClick, also when the month first shown loaded nothing.
		viewModel.getMuhuruthLiveData().observe(getViewLifecycleOwner(), this::onDataLoaded);
	}

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(requireActivity());
		progressDialog.setMessage(getString(R.string.loading));
		// Not cancelable, so it stays up until dismissProgress closes it.
		progressDialog.setCancelable(false);
	}


	private void onDataLoaded(List<List<MelmeRioBean>> fetched) {
		// All four category lists are kept, so tab switches redraw from memory without fetching.
		this.muhuruthList = fetched;
		dismissProgress();
		refreshList();
	}

	private void fetchMuhuruth(){
		viewModel.fetchMuhuruth(calendar, new MuhuruthCallback() {
			@Override
			public void onFail(Throwable exc) {
				if ((getActivity() != null) && isAdded()) {
					dismissProgress();
				}
			}
			@Override
			public void onSuccess(List<List<MelmeRioBean>> fetched) {
			}
		});
		// Results arrive through the LiveData observer of setupViews, not through onSuccess. The
		// callback is used only to close the progress dialog on failure.

	}

	private void updateMonthHeader() {
		// Only the header changes; the list below keeps whatever was last loaded.
		binding.header.tvMonth.setText(months[calendar.get(Calendar.MONTH)]);
		binding.header.tvYear.setText("" + Utils.getCurrentYear(calendar));
	}

	private void shareAsText() {
		StringBuilder builder = new StringBuilder();
		// A month not loaded yet, or an empty entry, shares "No Muhuruth" instead.
		if(muhuruthList!=null && muhuruthList.get(selectedType).size()>0) {
			for (MelmeRioBean muhurat : muhuruthList.get(selectedType)) {
				// Each entry's toString is its share text, and a blank line separates entries.
				builder.append(muhurat.toString());
				builder.append("\n\n");
			}
		}
		if (   builder.toString().equalsIgnoreCase("")) {
			Utils.shareOnWhatsapp(requireActivity(), "", title+"\n" + "No Muhuruth" + "\n", null, 1);
			return;
		}

		Utils.shareOnWhatsapp(requireActivity(), "", title+"\n" + builder + "\n", null, 1);
	}

	private void refreshList() {
		updateMonthHeader();

		// Lists of more than 10 entries are shown with a blank MelmeRioBean at index 10, the ad row.
		// The insert goes into a copy, so the stored list stays as fetched.
		if(muhuruthList!=null && muhuruthList.get(selectedType).size()>0) {
			// Worked example: 15 entries become 16 rows, with the ad at position 10 and entries 10
			// to 14 moved to positions 11 to 15. Exactly 10 entries get no ad row.
			List<MelmeRioBean> shown = new ArrayList<>(muhuruthList.get(selectedType));
			if(shown.size()>10) {
				shown.add(10, new MelmeRioBean());
			}
			// An empty selected list leaves the adapter's previous rows in place, and the
			// visibility step below hides them.
			adapter.updateItems(shown);
		}

		if(muhuruthList!=null) {
			// An empty list shows tvNoData instead of the RecyclerView; before any load, both keep
			// their layout state.
			binding.recyclerView.setVisibility(muhuruthList.get(selectedType).size() > 0 ? View.VISIBLE : View.GONE);
			binding.tvNoData.setVisibility(muhuruthList.get(selectedType).size() > 0 ? View.GONE : View.VISIBLE);
		}
	}

	public void disableNextButton() {
		// Only the prev handler calls enableNextButton, so next stays unclickable until the user
		// goes back a month.
		binding.header.ivNext.setClickable(false);
	}
	public void enableNextButton() {
		binding.header.ivNext.setClickable(true);
	}

	public void onNavigationTick(){
		// Every third tap by a non-pro user shows the interstitial and resets the count. For a pro
		// user the count is not reset here, only in onResume.
		clickCount+=1;
		if (clickCount==3) {
			if (!ProStatusManager.getInstance(requireContext()).isPro()) {
				clickCount=0;
				if (adManager != null) {
					// The dismiss callback is empty, so nothing happens after the ad closes.
					adManager.showInterstitial(getActivity(), new AdManager.DismissCallback() {
						@Override
						public void dismiss() {

						}
					});
				}
			}
		}
	}

	@Override
	public void dismiss() {

	}

	/**
	 * Shows content and share and hides the offline layout; showOfflineState does the reverse.
	 */
	public void showContent() {
		binding.offlineLayout.setVisibility(View.GONE);
		binding.contentLayout.setVisibility(View.VISIBLE);
		binding.header.ivShare.setVisibility(View.VISIBLE);
	}

	public void showOfflineState() {
		binding.offlineLayout.setVisibility(View.VISIBLE);
		binding.contentLayout.setVisibility(View.GONE);
		binding.header.ivShare.setVisibility(View.GONE);
	}

	public void showProgress(){

		// Skips a second show while the dialog is already up, and any show while the activity is
		// finishing.
		if ((progressDialog != null) && !progressDialog.isShowing() && !requireActivity().isFinishing()) {
			progressDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		// prev first moves calendar back one month, then undoes the move for a year before 2023, a
		// year after 2025, 2025 without pro, or no network.
		if (v.getId() == R.id.iv_prev) {
			onNavigationTick();
			enableNextButton();
			calendar.add(Calendar.MONTH, -1);
			// Example: from January 2025 a tap gives December 2024, which fetches straight away
			// with no progress dialog and no network check.
			if (calendar.get(Calendar.YEAR) < 2025) {
				showContent();
				if (calendar.get(Calendar.YEAR) < 2023 || calendar.get(Calendar.YEAR) > 2024) {
					Analytics.getInstance().logClick(0, "fa_muhurat_old_year_needed");
					calendar.add(Calendar.MONTH, 1);
				} else {
					viewModel.fetchMuhuruth(calendar, new MuhuruthCallback() {
						@Override
						public void onFail(Throwable exc) {
							if ((getActivity() != null) && isAdded()) {
								dismissProgress();
							}
						}
						@Override
						public void onSuccess(List<List<MelmeRioBean>> fetched) {
						}
					});
					return;
				}
			} else {
				if(Utils.isOnline(requireContext())) {
					showContent();
					if (calendar.get(Calendar.YEAR) != 2025) {
						Analytics.getInstance().logClick(0, "fa_muhurat_old_year_needed");
						calendar.add(Calendar.MONTH, 1);
					} else {
						// The month moves forward again before the calendar goes into the intent,
						// so SubsriptionActivity gets the month from before the tap.
						if (!PreferenceUtills.getInstance(requireContext()).isInAppPro() && !PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
							calendar.add(Calendar.MONTH, 1);
							Intent intent = new Intent(requireContext(), SubsriptionActivity.class);
							intent.putExtra(tag, calendar);
							requireActivity().startActivity(intent);
							return;
						} else {
							// Only the 2025 paths show the progress dialog; onDataLoaded or onFail
							// closes it.
							showProgress();
							viewModel.fetchMuhuruth(calendar, new MuhuruthCallback() {
								@Override
								public void onFail(Throwable exc) {
									if ((getActivity() != null) && isAdded()) {
										dismissProgress();
									}
								}
								@Override
								public void onSuccess(List<List<MelmeRioBean>> fetched) {
								}
							});
							return;
						}
					}
				} else{
					// Offline, the move is undone and the header is redrawn for the month from
					// before the tap.
					calendar.add(Calendar.MONTH, 1);
					updateMonthHeader();
					showOfflineState();
				}
			}
		}
		else if (v.getId() == R.id.iv_next) {
			// next also undoes its move for years out of range and for 2025 without pro. When
			// offline it keeps the new month and shows only its header above the offline layout.
			onNavigationTick();
			calendar.add(Calendar.MONTH, 1);
			if (calendar.get(Calendar.YEAR) < 2025) {
				showContent();
				// Example: from December 2022 a tap gives January 2023, which fetches. From
				// December 2024 it gives January 2025, which the else branch below handles.
				if (calendar.get(Calendar.YEAR) < 2023 || calendar.get(Calendar.YEAR) > 2024) {
					Analytics.getInstance().logClick(0, "fa_muhurat_new_year_needed");
					calendar.add(Calendar.MONTH, -1);
				} else {
					viewModel.fetchMuhuruth(calendar, new MuhuruthCallback() {
						@Override
						public void onFail(Throwable exc) {
							if ((getActivity() != null) && isAdded()) {
								dismissProgress();
							}
						}
						@Override
						public void onSuccess(List<List<MelmeRioBean>> fetched) {
						}
					});
					return;
				}
			} else {
				if(Utils.isOnline(requireContext())) {
					showContent();
					if (calendar.get(Calendar.YEAR) != 2025) {
						Analytics.getInstance().logClick(0, "fa_muhurat_new_year_needed");
						calendar.add(Calendar.MONTH, -1);
						// A year after 2025 also makes next unclickable until a prev tap.
						disableNextButton();
					} else {

						if (!PreferenceUtills.getInstance(requireContext()).isInAppPro() && !PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
							calendar.add(Calendar.MONTH, -1);
							// Undone and redrawn before leaving, so the header keeps the month
							// whose data is still shown.
							updateMonthHeader();
							Intent intent = new Intent(requireContext(), SubsriptionActivity.class);
							intent.putExtra(tag, calendar);
							requireActivity().startActivity(intent);
							return;
						} else {
							showProgress();
							viewModel.fetchMuhuruth(calendar, new MuhuruthCallback() {
								@Override
								public void onFail(Throwable exc) {
									if ((getActivity() != null) && isAdded()) {
										dismissProgress();
									}
								}
								@Override
								public void onSuccess(List<List<MelmeRioBean>> fetched) {
								}
							});
							return;
						}
					}
				} else{
					updateMonthHeader();
					disableNextButton();
					showOfflineState();
				}
			}
		}
		else if (v.getId() == R.id.iv_property) {
			Analytics.getInstance().logClick(0, "fa_property_muhurat_click");
			// Tab clicks switch between the four lists already loaded for the month, so no fetch
			// runs. title changes what shareAsText and the share analytics use.
			selectedType = 1;
			title = "Property Purchase Muhuruth";
			refreshList();
			updateTabs();
		} else if (v.getId() == R.id.iv_vehicle) {
			Analytics.getInstance().logClick(0, "fa_vehicle_muhurat_click");
			selectedType = 0;
			title = "Vehicle Purchase Muhuruth";
			refreshList();
			updateTabs();
		} else if (v.getId() == R.id.iv_marraige) {
			Analytics.getInstance().logClick(0, "fa_vivah_muhurat_click");
			selectedType = 3;
			title = "marraige Muhuruth";
			refreshList();
			updateTabs();
		} else if (v.getId() == R.id.iv_hom3) {
			Analytics.getInstance().logClick(0, "fa_griha_pravesh_muhurat_click");
			selectedType = 2;
			title = "Gruha Pravesh Muhuruth";
			refreshList();
			updateTabs();
		} else if (v.getId() == R.id.iv_close) {
			requireActivity().getSupportFragmentManager().popBackStack();
		} else if (v.getId() == R.id.iv_share) {
			Analytics.getInstance().logClick(0, "fa_share_muhurat_click");
			// This fragment is passed as the dialog's IShareOprionDailog listener, and the share
			// methods at the end do the work.
			new ShareOprionDailog(getActivity(), this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A return to the screen starts the interstitial count from zero.
		clickCount = 0;
	}

	@Override
	public void onShareImageClick() {
		UiUtils.takeScreenShotDisplayAndShare(requireActivity());
		// The event name includes title, so it differs for each selected tab.
		Analytics.getInstance().logClick(R.id.iv_share, "fa_share_" + title + "_image");
		Analytics.getInstance().logClick(0, "fa_share_muhurat");
	}

	@Override
	public void onShareTextclick() {
		shareAsText();
		Analytics.getInstance().logClick(R.id.iv_share, "fa_share_" + title + "_text");
		Analytics.getInstance().logClick(0, "fa_share_muhurat");
	}
}
