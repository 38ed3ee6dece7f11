package com.bravalia.hindicalender.Utilis;

/** The app's fixed values. */
public class Constants {

    /** The twelve rashis, in zodiac order: value() is the stored sign (0 Aries ... 11 Pisces). */
    public enum Rashi {
        Mesha, Vrishabha, Mithuna, Karkataka, Simha, Kanya, Thula, Vrishchika, Dhanu, Makara, Kumba, Meena;

        public int value() {
            return ordinal();
        }
    }
}
