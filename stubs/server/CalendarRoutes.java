package server;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The replacement server's endpoints for panchang month data: each day of the month asked for, as
 * {"dd MMMM yyyy EEEE": [day]}. The astronomy is a plain stand-in computed from the date: mean
 * moon (tithi, paksha, nakshatra, lunar month), a seasonal curve for sunrise and sunset, the
 * weekday's rahu and gulika parts; festivals, holidays and muhurats follow from those and from a
 * small seed of fixed dates.
 */
final class CalendarRoutes {

    private static final DateTimeFormatter KEY = DateTimeFormatter.ofPattern("dd MMMM yyyy EEEE", Locale.ENGLISH);
    private static final double SYNODIC = 29.530588853, SIDEREAL = 27.321661;
    /** The new moon of 6 January 2000, in days from 1970-01-01. */
    private static final double NEW_MOON = 10962.76;
    private static final String[] TITHIS = {"Pratipada", "Dwitiya", "Tritiya", "Chaturthi", "Panchami", "Shashthi",
            "Saptami", "Ashtami", "Navami", "Dashami", "Ekadashi", "Dwadashi", "Trayodashi", "Chaturdashi", "Purnima"};
    private static final String[] YOGAS = {"Vishkambha", "Priti", "Ayushman", "Saubhagya", "Shobhana", "Atiganda",
            "Sukarma", "Dhriti", "Shula", "Ganda", "Vriddhi", "Dhruva", "Vyaghata", "Harshana", "Vajra", "Siddhi",
            "Vyatipata", "Variyana", "Parigha", "Shiva", "Siddha", "Sadhya", "Shubha", "Shukla", "Brahma", "Indra", "Vaidhriti"};
    private static final String[] KARANAS = {"Bava", "Balava", "Kaulava", "Taitila", "Garaja", "Vanija", "Vishti"};
    private static final String[] MONTHS = {"Chaitra", "Vaishakha", "Jyeshtha", "Ashadha", "Shravana", "Bhadrapada",
            "Ashwin", "Kartika", "Margashirsha", "Pausha", "Magha", "Phalguna"};
    private static final String[] RASHIS = {"Mesha", "Vrishabha", "Mithuna", "Karka", "Simha", "Kanya", "Tula",
            "Vrishchika", "Dhanu", "Makara", "Kumbha", "Meena"};
    /** The eighth of the day that is rahu kalam and gulikai kalam, from Sunday. */
    private static final int[] RAHU = {8, 2, 7, 5, 6, 4, 3}, GULIKA = {7, 6, 5, 4, 3, 2, 1};
    private static final String[] PANCHAKA = {"Good", "Mrityu", "Agni", "Good", "Raja", "Good", "Chora", "Good", "Roga"};
    private static final List<Integer> GOOD_TARA = Arrays.asList(2, 4, 6, 8, 9), GOOD_HOUSE = Arrays.asList(1, 3, 6, 7, 10, 11),
            GRIHA_TITHI = Arrays.asList(1, 2, 4, 6, 9, 10, 12), VIVAH_NAKSHATRA = Arrays.asList(3, 4, 9, 11, 12, 14, 16, 18, 20, 25, 26);
    /** The seed of fixed dates (MM-dd): festivals, and holidays with their group (0 hindu, 1 islamic, 2 christian, 3 government). */
    private static final Map<String, String> FESTIVALS = new HashMap<>();
    private static final Map<String, Object[]> HOLIDAYS = new HashMap<>();

    static {
        FESTIVALS.put("01-14", "Makar Sankranti");
        FESTIVALS.put("04-14", "Baisakhi");
        HOLIDAYS.put("01-14", new Object[]{"Makar Sankranti", 0});
        HOLIDAYS.put("01-26", new Object[]{"Republic Day", 3});
        // Eid dates repeat here every year, while by the Islamic lunar calendar they come about
        // eleven days earlier each year.
        HOLIDAYS.put("03-31", new Object[]{"Eid al-Fitr", 1});
        HOLIDAYS.put("06-07", new Object[]{"Eid al-Adha", 1});
        HOLIDAYS.put("08-15", new Object[]{"Independence Day", 3});
        HOLIDAYS.put("10-02", new Object[]{"Gandhi Jayanti", 3});
        HOLIDAYS.put("12-25", new Object[]{"Christmas", 2});
    }

    void register(ReplacementServer server) {
        server.route("GET", "/api.app.example:3004/api/panchang/{year}/{month}", req -> {
            try {
                return month(YearMonth.of(Integer.parseInt(req.param("year")), Integer.parseInt(req.param("month"))));
            } catch (NumberFormatException | DateTimeException e) {
                throw new ReplacementServer.HttpError(400, "no such month");
            }
        });
    }

    private static Map<String, List<Map<String, Object>>> month(YearMonth month) {
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            LocalDate date = month.atDay(d);
            days.put(KEY.format(date), Collections.singletonList(day(date)));
        }
        return days;
    }

    private static Map<String, Object> day(LocalDate date) {
        // Every tithi here is one thirtieth of the mean synodic month, about 23.6 hours. True
        // tithis are 12-degree steps of the moon's elongation from the sun, and their length
        // varies with the moon's speed.
        double age = ((date.toEpochDay() - NEW_MOON) % SYNODIC + SYNODIC) % SYNODIC;
        int tithi = (int) (age / SYNODIC * 30);
        // An amanta month is named by the sun's rashi at the new moon that begins it (Meena: Chaitra).
        int amanta = (sunRashi(date.minusDays((long) age)) + 1) % 12;
        double moon = ((date.toEpochDay() - NEW_MOON) / SIDEREAL % 1 + 1) % 1;
        int nakshatra = (int) (moon * 27);
        int moonRashi = nakshatra * 4 / 9;
        int sunRashi = sunRashi(date);
        int weekday = date.getDayOfWeek().getValue() % 7;
        // Sunrise and sunset here depend on the date only; real times also depend on the place,
        // which this request does not carry.
        double season = Math.cos(2 * Math.PI * (date.getDayOfYear() + 10) / 365.25);
        int sunrise = 390 + (int) Math.round(30 * season), sunset = 1110 - (int) Math.round(30 * season);
        int part = (sunset - sunrise) / 8;

        Map<String, Object> day = new LinkedHashMap<>();
        day.put("date", KEY.format(date));
        day.put("sunrise", Collections.singletonList(time(sunrise)));
        day.put("sunset", Collections.singletonList(time(sunset)));
        day.put("tithi", Collections.singletonList(tithi == 29 ? "Amavasya" : TITHIS[tithi % 15]));
        day.put("paksha", Collections.singletonList(tithi < 15 ? "Shukla" : "Krishna"));
        day.put("nakshatra", Collections.singletonList(KundaliRoutes.NAKSHATRAS[nakshatra]));
        day.put("yoga", Collections.singletonList(YOGAS[(nakshatra + sunRashi * 9 / 4) % 27]));
        // A panchang's karanas are half-tithis drawn from eleven names, four of them fixed ones
        // that are not in this list; here each day gets one of the seven movable names.
        day.put("karana", Collections.singletonList(KARANAS[2 * tithi % 7]));
        // Purnimanta months turn at the full moon, amanta ones at the new moon.
        day.put("chandramasa", Arrays.asList(MONTHS[(amanta + (tithi < 15 ? 0 : 1)) % 12], MONTHS[amanta]));
        day.put("moonsign", Collections.singletonList(RASHIS[moonRashi]));
        day.put("rahuKalam", Collections.singletonList(span(sunrise + (RAHU[weekday] - 1) * part, part)));
        day.put("gulikaiKalam", Collections.singletonList(span(sunrise + (GULIKA[weekday] - 1) * part, part)));
        List<String> tarabalam = new ArrayList<>(), chandrabalam = new ArrayList<>(), panchaka = new ArrayList<>(), lagna = new ArrayList<>();
        for (int birth = 0; birth < 27; birth++) {
            if (GOOD_TARA.contains(Math.floorMod(nakshatra - birth, 27) % 9 + 1)) {
                tarabalam.add(KundaliRoutes.NAKSHATRAS[birth]);
            }
        }
        for (int rashi = 0; rashi < 12; rashi++) {
            if (GOOD_HOUSE.contains(Math.floorMod(moonRashi - rashi, 12) + 1)) {
                chandrabalam.add(RASHIS[rashi]);
            }
            // Each lagna holds about two hours, from the sun's rashi at sunrise.
            String hours = span(sunrise + rashi * 120, 120);
            // In the sky, lagnas rise in unequal spans that change with latitude; here every one
            // is exactly 120 minutes.
            lagna.add(RASHIS[(sunRashi + rashi) % 12] + " - " + hours);
            panchaka.add(PANCHAKA[(tithi + weekday + nakshatra + sunRashi + rashi + 5) % 9] + " - " + hours);
        }
        day.put("tarabalam", tarabalam);
        day.put("chandrabalam", chandrabalam);
        day.put("panchaka", panchaka);
        day.put("lagna", lagna);

        String monthDay = String.format(Locale.ENGLISH, "%02d-%02d", date.getMonthValue(), date.getDayOfMonth());
        List<String> festivals = new ArrayList<>();
        if (tithi == 10 || tithi == 25) {
            festivals.add((tithi < 15 ? "Shukla" : "Krishna") + " Ekadashi");
        } else if (tithi == 14 || tithi == 29) {
            festivals.add(tithi == 14 ? "Purnima" : "Amavasya");
        } else if (tithi == 18) {
            festivals.add("Sankashti Chaturthi");
        } else if (tithi == 12 || tithi == 27) {
            festivals.add("Pradosh Vrat");
        }
        if (FESTIVALS.containsKey(monthDay)) {
            festivals.add(FESTIVALS.get(monthDay));
        }
        day.put("festivals", festivals.isEmpty() ? Collections.singletonList("NA") : festivals);
        List<Map<String, Object>> holidays = new ArrayList<>();
        if (HOLIDAYS.containsKey(monthDay)) {
            Map<String, Object> holiday = new LinkedHashMap<>();
            holiday.put("title", HOLIDAYS.get(monthDay)[0]);
            holiday.put("category", HOLIDAYS.get(monthDay)[1]);
            holidays.add(holiday);
        }
        day.put("holidays_list", holidays);

        String window = span(sunrise + 60, 120);
        boolean shukla = tithi < 15;
        day.put("vehicle", muhurat(shukla && Arrays.asList(1, 3, 4, 5).contains(weekday), window));
        day.put("property", muhurat((weekday == 4 || weekday == 5) && tithi != 29, window));
        day.put("grihaPravesh", muhurat(shukla && GRIHA_TITHI.contains(tithi), window));
        day.put("vivah", muhurat(VIVAH_NAKSHATRA.contains(nakshatra), span(sunset + 60, 180)));
        return day;
    }

    /** The sidereal sun enters Mesha about 14 April and stays about a month in each rashi. */
    private static int sunRashi(LocalDate date) {
        return Math.floorMod(date.getDayOfYear() - 105, 365) * 12 / 365;
    }

    /** A day's muhurats of one kind: the window when the day is auspicious for it, else "NA". */
    private static List<Map<String, Object>> muhurat(boolean auspicious, String window) {
        return Collections.singletonList(Collections.singletonMap("muhurat", Collections.singletonList(auspicious ? window : "NA")));
    }

    private static String span(int start, int length) {
        return time(start) + " to " + time(start + length);
    }

    private static String time(int minutes) {
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }
}
