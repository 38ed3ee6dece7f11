/*
 * Reuses HoroscopeFragment whole, only turning on the day tabs through showsDays.
 */
package horoscope;

/** A rashi's horoscope in detail: yesterday's, today's and tomorrow's reading. */
public class HoroscopeDetailFragment extends HoroscopeFragment {

    @Override
    protected boolean showsDays() {
        return true;
    }
}
