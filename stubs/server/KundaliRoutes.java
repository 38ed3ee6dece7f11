package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The replacement server's endpoints for astrology: places, time zones, reports, matching and
 * doshas. The astrology is a plain stand-in computed from the birth details in the request: mean
 * planetary longitudes on circular orbits, a fixed-rate ayanamsha and the rising sign from the
 * local sidereal time; the reports are composed from the signs and houses that gives.
 */
final class KundaliRoutes {
    private static final String API = "/astro.app.example/api/";

    static final String[] SIGNS = {"Mesha (Aries)", "Vrishabha (Taurus)", "Mithuna (Gemini)", "Karka (Cancer)",
            "Simha (Leo)", "Kanya (Virgo)", "Tula (Libra)", "Vrishchika (Scorpio)", "Dhanu (Sagittarius)",
            "Makara (Capricorn)", "Kumbha (Aquarius)", "Meena (Pisces)"};
    static final String[] PLANETS = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu"};
    static final int SUN = 0, MOON = 1, MARS = 2, MERCURY = 3, JUPITER = 4, VENUS = 5, SATURN = 6, RAHU = 7, KETU = 8;
    /** The planet that rules each sign. */
    static final int[] SIGN_LORD = {MARS, VENUS, MERCURY, MOON, SUN, MERCURY, VENUS, MARS, JUPITER, SATURN, SATURN, JUPITER};
    static final String[] NAKSHATRAS = {"Ashwini", "Bharani", "Krittika", "Rohini", "Mrigashira", "Ardra", "Punarvasu",
            "Pushya", "Ashlesha", "Magha", "Purva Phalguni", "Uttara Phalguni", "Hasta", "Chitra", "Swati", "Vishakha",
            "Anuradha", "Jyeshtha", "Mula", "Purva Ashadha", "Uttara Ashadha", "Shravana", "Dhanishta", "Shatabhisha",
            "Purva Bhadrapada", "Uttara Bhadrapada", "Revati"};
    /** Nakshatra lords repeat every nine: Ketu, Venus, Sun, Moon, Mars, Rahu, Jupiter, Saturn, Mercury. */
    static final int[] NAKSHATRA_LORD = {KETU, VENUS, SUN, MOON, MARS, RAHU, JUPITER, SATURN, MERCURY};
    static final String[] TRAITS = {"bold, quick to start and fond of leading", "steady, patient and fond of comfort",
            "curious, talkative and quick of mind", "caring, sensitive and attached to home",
            "proud, generous and fond of being seen", "careful, practical and fond of order",
            "fair, sociable and fond of harmony", "intense, private and determined", "open, hopeful and fond of learning",
            "ambitious, disciplined and reserved", "independent, inventive and friendly", "gentle, imaginative and giving"};
    static final String[][] GEMS = {{"Ruby", "ring", "gold", "Sunday"}, {"Pearl", "little", "silver", "Monday"},
            {"Red coral", "ring", "copper", "Tuesday"}, {"Emerald", "little", "gold", "Wednesday"},
            {"Yellow sapphire", "index", "gold", "Thursday"}, {"Diamond", "middle", "platinum", "Friday"},
            {"Blue sapphire", "middle", "silver", "Saturday"}, {"Hessonite", "middle", "silver", "Saturday"},
            {"Cat's eye", "little", "silver", "Tuesday"}};
    static final String[] PUJAS = {"Surya puja", "Chandra puja", "Mangal puja", "Budh puja", "Guru puja", "Shukra puja",
            "Shani puja", "Rahu shanti puja", "Ketu shanti puja"};
    /** Numerology by number 1-9: ruler, day, stone, colour, friendly numbers. */
    static final String[][] NUMBERS = {{"Sun", "Sunday", "Ruby", "Gold", "1, 2, 3, 9"},
            {"Moon", "Monday", "Pearl", "White", "1, 2, 7"}, {"Jupiter", "Thursday", "Yellow sapphire", "Yellow", "1, 3, 6, 9"},
            {"Rahu", "Saturday", "Hessonite", "Blue", "1, 4, 5, 8"}, {"Mercury", "Wednesday", "Emerald", "Green", "1, 5, 6"},
            {"Venus", "Friday", "Diamond", "Pink", "3, 5, 6, 9"}, {"Ketu", "Monday", "Cat's eye", "Grey", "1, 2, 7"},
            {"Saturn", "Saturday", "Blue sapphire", "Black", "4, 5, 8"}, {"Mars", "Tuesday", "Red coral", "Red", "1, 3, 6, 9"}};
    /** Letter values of the Chaldean system, a to z. */
    static final int[] LETTERS = {1, 2, 3, 4, 5, 8, 3, 5, 1, 1, 2, 3, 4, 5, 7, 8, 1, 2, 3, 4, 6, 6, 6, 5, 1, 7};

    /** The places the search knows: address, latitude, longitude, time zone. */
    private static final Object[][] PLACES = {
            {"Ahmedabad, Gujarat, India", 23.0225, 72.5714, "5.5"}, {"Surat, Gujarat, India", 21.1702, 72.8311, "5.5"},
            {"Vadodara, Gujarat, India", 22.3072, 73.1812, "5.5"}, {"Rajkot, Gujarat, India", 22.3039, 70.8022, "5.5"},
            {"Bhavnagar, Gujarat, India", 21.7645, 72.1519, "5.5"}, {"Mumbai, Maharashtra, India", 19.0760, 72.8777, "5.5"},
            {"Pune, Maharashtra, India", 18.5204, 73.8567, "5.5"}, {"New Delhi, Delhi, India", 28.6139, 77.2090, "5.5"},
            {"Kolkata, West Bengal, India", 22.5726, 88.3639, "5.5"}, {"Chennai, Tamil Nadu, India", 13.0827, 80.2707, "5.5"},
            {"Kathmandu, Nepal", 27.7172, 85.3240, "5.75"}, {"Dubai, United Arab Emirates", 25.2048, 55.2708, "4.0"},
            {"London, United Kingdom", 51.5074, -0.1278, "0.0"}, {"New York, United States", 40.7128, -74.0060, "-5.0"},
            {"Toronto, Canada", 43.6532, -79.3832, "-5.0"}, {"Sydney, Australia", -33.8688, 151.2093, "10.0"}};

    void register(ReplacementServer server) {
        server.route("GET", API + "places", req -> places(req.param("q")));
        server.route("GET", API + "timezone", req -> timeZone(number(req.param("lat")), number(req.param("lng"))));
        server.route("POST", API + "ascendant_report", req -> ascendant(new Chart(req.json())));
        server.route("POST", API + "numero_table", req -> numeroTable(req.json()));
        server.route("POST", API + "basic_gem_suggestion", req -> gems(new Chart(req.json())));
        server.route("POST", API + "puja_suggestion", req -> pujas(new Chart(req.json())));
        server.route("POST", API + "rudraksha_suggestion", req -> rudraksha(new Chart(req.json())));
        server.route("POST", API + "sadhesati_remedies", req -> sadhesatiRemedies(new Chart(req.json())));
    }

    // ---- places ----

    private static Map<String, Object> places(String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object[] p : PLACES) {
            if (!q.isEmpty() && ((String) p[0]).toLowerCase(Locale.ROOT).contains(q)) {
                found.add(map("formatted_address", p[0], "lat", p[1], "lng", p[2]));
            }
        }
        return map("candidates", found);
    }

    /** The time zone of the known place nearest to the position. */
    private static Map<String, Object> timeZone(double lat, double lng) {
        Object[] nearest = PLACES[0];
        double best = Double.MAX_VALUE;
        for (Object[] p : PLACES) {
            double d = Math.pow(lat - (double) p[1], 2) + Math.pow(lng - (double) p[2], 2);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        return map("timezone", nearest[3]);
    }

    // ---- one profile's reports ----

    private static Map<String, Object> ascendant(Chart c) {
        int lord = SIGN_LORD[c.asc];
        return map("ascendant", SIGNS[c.asc], "lord", PLANETS[lord],
                "element", new String[]{"Fire", "Earth", "Air", "Water"}[c.asc % 4],
                "report", "With " + SIGNS[c.asc] + " rising, ruled by " + PLANETS[lord] + ", " + c.name + " is "
                        + TRAITS[c.asc] + ". " + PLANETS[lord] + " sits in house " + c.house(lord, c.asc)
                        + ", where the ascendant's strength is spent.");
    }

    private static Map<String, Object> numeroTable(JsonObject b) {
        Chart c = new Chart(b);
        int radical = reduce(c.day);
        int destiny = reduce(digits(c.day) + digits(c.month) + digits(c.year));
        int letters = 0;
        for (char ch : c.name.toLowerCase(Locale.ROOT).toCharArray()) {
            if (ch >= 'a' && ch <= 'z') {
                letters += LETTERS[ch - 'a'];
            }
        }
        String[] n = NUMBERS[radical - 1];
        return map("name", c.name, "date", c.day + "/" + c.month + "/" + c.year, "radicalNumber", radical,
                "destinyNumber", destiny, "nameNumber", reduce(Math.max(letters, 1)), "radicalRuler", n[0],
                "favDay", n[1], "favStone", n[2], "favColor", n[3], "friendlyNumbers", n[4]);
    }

    private static Map<String, Object> gem(int planet) {
        String[] g = GEMS[planet];
        return map("name", g[0], "planet", PLANETS[planet], "finger", g[1], "metal", g[2], "day", g[3]);
    }

    /** Life, benefic and lucky stones: the lords of the first, fifth and ninth signs from the ascendant. */
    private static Map<String, Object> gems(Chart c) {
        return map("life", gem(SIGN_LORD[c.asc]), "benefic", gem(SIGN_LORD[(c.asc + 4) % 12]),
                "lucky", gem(SIGN_LORD[(c.asc + 8) % 12]));
    }

    /** A puja for each planet in the sixth, eighth or twelfth house from the ascendant. */
    private static Map<String, Object> pujas(Chart c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int p = 0; p < PLANETS.length; p++) {
            int house = c.house(p, c.asc);
            if (house == 6 || house == 8 || house == 12) {
                list.add(map("title", PUJAS[p], "summary", PLANETS[p] + " sits in house " + house
                        + " from the ascendant; the " + PUJAS[p] + " on a " + GEMS[p][3] + " eases it."));
            }
        }
        if (list.isEmpty()) {
            list.add(map("title", "Ganesh puja", "summary", "No planet sits in a difficult house; a Ganesh puja keeps beginnings smooth."));
        }
        return map("summary", list.size() + " puja(s) suggested for " + c.name + ".", "suggestions", list);
    }

    private static Map<String, Object> rudraksha(Chart c) {
        int lord = SIGN_LORD[c.asc];
        int mukhi = lord + 1;
        return map("name", mukhi + " Mukhi Rudraksha",
                "recommend", "Suits " + SIGNS[c.asc] + " rising, whose lord is " + PLANETS[lord] + ".",
                "detail", "Wear it on a " + GEMS[lord][3] + " morning after a short prayer to " + PLANETS[lord]
                        + ", strung in silk or " + GEMS[lord][2] + ".");
    }

    private static Map<String, Object> sadhesatiRemedies(Chart c) {
        String phase = sadhesatiPhase(c.moonSign(), Chart.sign(Chart.saturnAt(LocalDate.now())));
        List<String> remedies = new ArrayList<>(List.of("Light a sesame-oil lamp under a peepal tree on Saturdays",
                "Recite the Hanuman Chalisa", "Give black sesame, black cloth or iron to the needy on Saturdays",
                "Keep Saturday fasts"));
        if (phase != null) {
            remedies.add("Chant \"Om Sham Shanaishcharaya Namah\" 108 times daily while the " + phase + " lasts");
            remedies.add("Wear a 7 Mukhi Rudraksha");
        }
        return map("whatIsSadhesati", "Sadhesati is the seven and a half years in which Saturn passes the twelfth, first"
                        + " and second signs from the moon sign, " + SIGNS[c.moonSign()] + ". "
                        + (phase == null ? "It is not running now." : "It is running now: the " + phase + "."),
                "remedies", remedies);
    }

    /** The sadhesati phase for Saturn's sign against the moon sign, or null outside sadhesati. */
    static String sadhesatiPhase(int moonSign, int saturnSign) {
        switch ((saturnSign - moonSign + 12) % 12) {
            case 11: return "rising phase";
            case 0: return "peak phase";
            case 1: return "setting phase";
            default: return null;
        }
    }

    // ---- the chart ----

    /** Planet longitudes (sidereal degrees) and the rising sign for a birth. */
    static final class Chart {
        final String name;
        final int day, month, year, hour, min;
        final double lat, lon, tzone, ayanamsha;
        final double[] planets = new double[9];
        final int asc;

        Chart(JsonObject b) {
            name = b.has("name") && !b.get("name").isJsonNull() ? b.get("name").getAsString() : "";
            day = integer(b, "day");
            month = integer(b, "month");
            year = integer(b, "year");
            hour = integer(b, "hour");
            min = integer(b, "min");
            lat = b.has("lat") ? b.get("lat").getAsDouble() : 0;
            lon = b.has("lon") ? b.get("lon").getAsDouble() : 0;
            tzone = b.has("tzone") ? b.get("tzone").getAsDouble() : 0;
            if (day < 1 || month < 1 || month > 12 || year < 1 || hour < 0 || hour > 23 || min < 0 || min > 59) {
                throw new ReplacementServer.HttpError(400, "Incomplete birth details");
            }
            double d = days(LocalDateTime.of(year, month, day, hour, min).toEpochSecond(ZoneOffset.ofTotalSeconds((int) Math.round(tzone * 3600))));
            ayanamsha = ayanamsha(d);
            double[] tropical = tropical(d);
            for (int i = 0; i < 9; i++) {
                planets[i] = norm(tropical[i] - ayanamsha);
            }
            double lst = Math.toRadians(280.46061837 + 360.98564736629 * d + lon);
            double eps = Math.toRadians(23.4393);
            double ascendant = Math.toDegrees(Math.atan2(Math.cos(lst),
                    -(Math.sin(lst) * Math.cos(eps) + Math.tan(Math.toRadians(lat)) * Math.sin(eps))));
            asc = sign(ascendant - ayanamsha);
        }

        int sign(int planet) {
            return sign(planets[planet]);
        }

        int moonSign() {
            return sign(MOON);
        }

        int nakshatra() {
            return (int) (planets[MOON] / (360.0 / 27));
        }

        /** The house (1-12) of the planet counted from the sign. */
        int house(int planet, int fromSign) {
            return (sign(planet) - fromSign + 12) % 12 + 1;
        }

        static int sign(double longitude) {
            return (int) (norm(longitude) / 30) % 12;
        }

        /** Days since 2000-01-01 12:00 UT. */
        static double days(long epochSecond) {
            return epochSecond / 86400.0 - 10957.5;
        }

        static double ayanamsha(double d) {
            return 23.853 + 0.013968 * d / 365.25;
        }

        /** Saturn's sidereal longitude at noon UT on the date. */
        static double saturnAt(LocalDate date) {
            double d = days(date.atTime(12, 0).toEpochSecond(ZoneOffset.UTC));
            return norm(tropical(d)[SATURN] - ayanamsha(d));
        }

        /** Mean tropical longitudes: Sun and Moon directly, the planets seen from the Earth on circular orbits. */
        static double[] tropical(double d) {
            double[] t = new double[9];
            double earth = Math.toRadians(100.4664 + 0.9856474 * d);
            t[SUN] = norm(280.460 + 0.9856474 * d);
            t[MOON] = norm(218.316 + 13.176396 * d);
            double[][] orbits = {{MERCURY, 252.2509, 4.0923344, 0.387}, {VENUS, 181.9798, 1.6021302, 0.723},
                    {MARS, 355.4330, 0.5240208, 1.524}, {JUPITER, 34.3515, 0.0830853, 5.203}, {SATURN, 50.0775, 0.0334442, 9.537}};
            for (double[] o : orbits) {
                double l = Math.toRadians(o[1] + o[2] * d);
                t[(int) o[0]] = norm(Math.toDegrees(Math.atan2(o[3] * Math.sin(l) - Math.sin(earth), o[3] * Math.cos(l) - Math.cos(earth))));
            }
            t[RAHU] = norm(125.0445 - 0.0529538 * d);
            t[KETU] = norm(t[RAHU] + 180);
            return t;
        }
    }

    // ---- helpers ----

    static double norm(double degrees) {
        double x = degrees % 360;
        return x < 0 ? x + 360 : x;
    }

    static int digits(int n) {
        int s = 0;
        for (n = Math.abs(n); n > 0; n /= 10) {
            s += n % 10;
        }
        return s;
    }

    /** Adds the digits until one is left (1-9). */
    static int reduce(int n) {
        while (n > 9) {
            n = digits(n);
        }
        return Math.max(n, 1);
    }

    private static int integer(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsInt() : -1;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            throw new ReplacementServer.HttpError(400, "lat and lng are numbers");
        }
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
