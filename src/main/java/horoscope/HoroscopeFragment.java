/*
 * Builds one radio button per rashi name from the resources and picks the starting rashi with
 * signOf. It calls load whenever the rashi or the day changes. load redraws the header for the
 * current sign and day, then asks HoroscopeManager for that day's reading in the saved app
 * language, sending the English name at the same index in HoroscopeManager.SIGNS. Each request
 * takes a number from requests, and show drops any answer that is not the latest or that arrives
 * after the view is gone. Subclasses turn on the day tabs through showsDays.
 */
package horoscope;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravalia.hindicalender.Utilis.Constants;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.hindicalender.horoscope_lib.model.HoroscopeData;
import com.panchang.gujaraticalender.R;

import java.util.Calendar;

import databinding.FragmentHoroscopeBinding;
import databinding.HoroscopeRadiobuttonLayoutBinding;

/**
 * Today's horoscope of a rashi from the horoscope server, with the rashi's picture; the row of
 * rashis changes it. The optional argument "horoscope" names the rashi to open (its English sign
 * or its rashi name), else the user's saved rashi (the first if none is saved).
 */
public class HoroscopeFragment extends Fragment {

    private FragmentHoroscopeBinding binding;
    private String[] names;
    /**
     * One index used for names, HoroscopeManager.SIGNS and Constants.horoscope.rashiDrawables
     * alike, so all three are read in the same order.
     */
    private int sign;
    /** The day shown, in days from today. */
    private int day;
    /**
     * Counts the loads started so far, and the current count is the only request number that show
     * accepts.
     */
    private int requests;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHoroscopeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        names = getResources().getStringArray(R.array.rashi);
        sign = signOf(getArguments() == null ? null : getArguments().getString("horoscope"));
        ((TextView) binding.toolbar.findViewById(R.id.tv_toolbar_title)).setText(R.string.screens_horoscope);
        binding.toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> requireActivity().onBackPressed());
        for (int i = 0; i < names.length; i++) {
            RadioButton button = (RadioButton) HoroscopeRadiobuttonLayoutBinding.inflate(getLayoutInflater(), binding.rgRashi, false).getRoot();
            button.setId(View.generateViewId());
            button.setText(names[i]);
            // The tag carries the index so the change listener can map a checked button back to
            // its rashi.
            button.setTag(i);
            binding.rgRashi.addView(button);
            // Checked before the change listener is attached below, so the starting choice does
            // not trigger an extra load.
            button.setChecked(i == sign);
        }
        binding.rgRashi.setOnCheckedChangeListener((group, id) -> {
            sign = (int) group.findViewById(id).getTag();
            load();
        });
        TextView[] days = {binding.tvYesterday, binding.tvToday, binding.tvTomorrow};
        for (int i = 0; i < days.length; i++) {
            // Maps tabs 0, 1 and 2 to offsets -1, 0 and 1, so the tomorrow tab sets day to 1.
            int offset = i - 1;
            days[i].setOnClickListener(v -> {
                day = offset;
                load();
            });
        }
        binding.lyDays.setVisibility(showsDays() ? View.VISIBLE : View.GONE);
        load();
    }

    /** Whether the yesterday, today and tomorrow tabs show. */
    protected boolean showsDays() {
        return false;
    }

    /**
     * Tries the name against each localized rashi name and each English sign, ignoring case, so
     * "leo" matches SIGNS[4] and gives 4. A null or unmatched name falls back to the saved sign,
     * and a saved value of 12 or more gives 0.
     */
    private int signOf(String name) {
        for (int i = 0; name != null && i < names.length; i++) {
            if (name.equalsIgnoreCase(names[i]) || name.equalsIgnoreCase(HoroscopeManager.SIGNS[i])) {
                return i;
            }
        }
        int saved = PreferenceUtills.getInstance(requireContext()).getUserZodaicSign();
        return saved < 12 ? saved : 0;
    }

    private void load() {
        // Exactly one tab is marked, the one for the current offset.
        binding.tvYesterday.setSelected(day == -1);
        binding.tvToday.setSelected(day == 0);
        binding.tvTomorrow.setSelected(day == 1);
        binding.ivRashi.setImageResource(Constants.horoscope.rashiDrawables[sign]);
        binding.tvRashiName.setText(names[sign]);
        Calendar date = Calendar.getInstance();
        // Moving the calendar by the offset makes a day of -1 give yesterday; the formatted text
        // is both shown and sent as the request date.
        date.add(Calendar.DAY_OF_MONTH, day);
        String text = Utils.getStringByCalendar(date, "dd-MM-yyyy", "en");
        binding.tvDate.setText(text);
        // Clears the old reading and shows progress so stale text never sits beside a new rashi or
        // day.
        binding.tvDescription.setText("");
        binding.progressBar.setVisibility(View.VISIBLE);
        // The pre-increment gives this request the new count, so the third load gets 3, and an
        // earlier answer arriving later no longer matches.
        int request = ++requests;
        HoroscopeManager.getInstance().fetchHoroscope(requireContext(), "", requireContext().getPackageName(),
                LocaleHelper.getPersistedData(requireContext()), text, new HoroscopeCallback() {
                    @Override
                    public void onError(String error) {
                        // Any error shows the no-horoscope text, the same as a null description.
                        show(request, null);
                    }

                    @Override
                    public void onSuccess(HoroscopeData horoscopeData) {
                        show(request, horoscopeData.rashiDescription);
                    }
                }, HoroscopeManager.SIGNS[sign]);
    }

    /** Shows the answer to the latest request (null: none came); earlier ones are dropped. */
    private void show(int request, String description) {
        // binding is null once the view is gone. The request check drops answers overtaken by a
        // later load, so request 2 arriving after request 3 started is ignored.
        if (binding != null && request == requests) {
            binding.progressBar.setVisibility(View.GONE);
            binding.tvDescription.setText(description == null ? getString(R.string.screens_no_horoscope) : description);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
