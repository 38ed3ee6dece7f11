package com.bravalia.hindicalender.Utilis;

import com.panchang.gujaraticalender.R;

/** The app's fixed values. */
public class Constants {

    public static class horoscope {
        /** The rashi pictures, from Mesha (Aries, 0) to Meena (Pisces, 11). */
        public static int[] rashiDrawables = {R.drawable.rashi_mesha, R.drawable.rashi_vrishabha, R.drawable.rashi_mithuna,
                R.drawable.rashi_karka, R.drawable.rashi_simha, R.drawable.rashi_kanya, R.drawable.rashi_tula,
                R.drawable.rashi_vrishchika, R.drawable.rashi_dhanu, R.drawable.rashi_makara, R.drawable.rashi_kumbha,
                R.drawable.rashi_meena};
    }

    /** The twelve rashis, in zodiac order: value() is the stored sign (0 Aries ... 11 Pisces). */
    public enum Rashi {
        Mesha, Vrishabha, Mithuna, Karkataka, Simha, Kanya, Thula, Vrishchika, Dhanu, Makara, Kumba, Meena;

        public int value() {
            return ordinal();
        }
    }
}
