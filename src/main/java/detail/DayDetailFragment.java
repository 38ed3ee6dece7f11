/*
 * Shows one calendar day's festivals, holidays and panchang as a single text. The day key from the
 * arguments is the title, and it is parsed back into a date. CalendarManager loads the panchang
 * for that date. Success and failure both come back through view.post, so the text is set on the
 * main thread.
 */
package detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.bravalia.hindicalender.panchang.PanchangBeen;
import com.panchang.gujaraticalender.R;

import java.util.Calendar;
import java.util.Date;

import app.ui.res.CalendarManager;
import callbacks.PanchangCallback;

/**
 * One day of the calendar in detail (the argument "dataKey" is the day's key, "dd MMMM yyyy
 * EEEE"): its festivals, holidays and panchang.
 */
public class DayDetailFragment extends Fragment {
    private TextView details;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_day_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String key = getArguments() == null ? null : getArguments().getString("dataKey");
        ((TextView) view.findViewById(R.id.tv_title)).setText(key);
        details = view.findViewById(R.id.tv_details);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
        Date date = Utils.getDateByString(key, "dd MMMM yyyy EEEE");
        // With no date there is nothing to load: only the no-data text is shown.
        if (date == null) {
            details.setText(R.string.home_no_day_data);
            return;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        CalendarManager.getInstance().loadPanchang(day, new PanchangCallback() {
            @Override
            public void onSuccess(PanchangBeen panchang) {
                view.post(() -> show(panchang));
            }

            @Override
            public void onFail(Throwable throwable) {
                view.post(() -> details.setText(R.string.home_no_day_data));
            }
        });
    }

    private void show(PanchangBeen panchang) {
        StringBuilder text = new StringBuilder();
        if (panchang.getFestivals() != null) {
            for (String festival : panchang.getFestivals()) {
                // An entry equal to the na string, in any case, is skipped.
                if (!festival.equalsIgnoreCase(getString(R.string.na))) text.append(festival).append('\n');
            }
        }
        if (panchang.getHolidays_list() != null) {
            for (HolidaysDaysBean holiday : panchang.getHolidays_list()) {
                text.append(holiday.getTitle()).append('\n');
            }
        }
        // Labelled lines follow the festivals and holidays, in this fixed order.
        append(text, R.string.home_sunrise, panchang.getSunrise());
        append(text, R.string.home_tithi, panchang.getTithi());
        append(text, R.string.home_nakshatra, panchang.getNakshatra());
        // trim drops the last newline.
        details.setText(text.toString().trim());
    }

    /**
     * One line per non-null list: the label, a colon, then the values joined by commas, so ["a",
     * "b"] gives "label: a, b". A null list adds nothing.
     */
    private void append(StringBuilder text, int label, java.util.List<String> values) {
        if (values != null) {
            text.append(getString(label)).append(": ").append(String.join(", ", values)).append('\n');
        }
    }
}
