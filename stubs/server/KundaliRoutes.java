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
        server.route("POST", API + "kalsarpa_details", req -> kalsarpa(new Chart(req.json())));
        server.route("POST", API + "manglik", req -> manglik(new Chart(req.json())));
        server.route("POST", API + "pitra_dosha_report", req -> pitraDosha(new Chart(req.json())));
        server.route("POST", API + "sadhesati_current_status", req -> sadhesatiNow(new Chart(req.json()), LocalDate.now()));
        server.route("POST", API + "sadhesati_life_details", req -> sadhesatiLife(new Chart(req.json())));
        server.route("POST", API + "papasamyam_details", req -> papaSamyam(new Chart(req.json())));
        server.route("POST", API + "kundali_pdf", req -> kundaliPdf(new Chart(req.json())));
        match(server, "match_birth_details", (m, f) -> map("male", birth(m), "female", birth(f)));
        match(server, "match_astro_details", (m, f) -> map("male", astro(m), "female", astro(f)));
        match(server, "match_ashtakoot_points", KundaliRoutes::ashtakoot);
        match(server, "match_dashakoot_points", KundaliRoutes::dashakoot);
        match(server, "match_percentage", (m, f) -> {
            double points = (double) ashtakoot(m, f).get("received");
            boolean manglikMatch = manglikPercent(m) >= 50 == manglikPercent(f) >= 50;
            int percent = (int) Math.round((points + (manglikMatch ? 4 : 0)) / 40 * 100);
            return map("percentage", percent, "report", percent + "% of the guna points and the manglik match agree for "
                    + m.name + " and " + f.name + ".");
        });
        match(server, "match_manglik_report", (m, f) -> {
            boolean mm = manglikPercent(m) >= 50, fm = manglikPercent(f) >= 50;
            return map("male", manglik(m), "female", manglik(f), "conclusion", mm == fm
                    ? (mm ? "Both are manglik: the dosha cancels out." : "Neither is manglik: no mangal dosha in this match.")
                    : "Only " + (mm ? m.name : f.name) + " is manglik: remedies are advised before marriage.");
        });
        match(server, "match_making_report", (m, f) -> {
            Map<String, Object> a = ashtakoot(m, f);
            boolean rajju = rajju(m.nakshatra()) == rajju(f.nakshatra());
            boolean vedha = vedha(m.nakshatra(), f.nakshatra());
            boolean manglikMatch = manglikPercent(m) >= 50 == manglikPercent(f) >= 50;
            return map("received", a.get("received"), "manglikMatch", manglikMatch, "rajjuDosha", rajju, "vedhaDosha", vedha,
                    "conclusion", a.get("conclusion") + (manglikMatch ? " The manglik match agrees." : " The manglik match does not agree.")
                            + (rajju ? " Rajju dosha is present." : "") + (vedha ? " Vedha dosha is present." : ""));
        });
        match(server, "match_obstructions", (m, f) -> {
            boolean vedha = vedha(m.nakshatra(), f.nakshatra());
            return map("vedhaPresent", vedha, "report", NAKSHATRAS[m.nakshatra()] + " and " + NAKSHATRAS[f.nakshatra()]
                    + (vedha ? " obstruct each other (vedha): the match meets obstacles." : " do not obstruct each other: no vedha."));
        });
        match(server, "match_simple_report", (m, f) -> {
            Map<String, Object> a = ashtakoot(m, f);
            return map("received", a.get("received"), "total", 36.0, "report", a.get("conclusion"));
        });
        match(server, "match_making_detailed_report", (m, f) -> {
            Map<String, Object> a = ashtakoot(m, f);
            boolean mm = manglikPercent(m) >= 50, fm = manglikPercent(f) >= 50;
            return map("ashtakoot", a, "maleManglik", mm, "femaleManglik", fm, "conclusion", a.get("conclusion")
                    + (mm == fm ? " Manglik status agrees." : " Manglik status differs: remedies are advised."));
        });
        match(server, "partner_report", (m, f) -> map("male", partner(m), "female", partner(f)));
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

    // ---- doshas ----

    /** Kala sarpa: all seven planets on one side of the Rahu-Ketu axis; its kind is Rahu's house. */
    private static Map<String, Object> kalsarpa(Chart c) {
        int ahead = 0;
        for (int p = SUN; p <= SATURN; p++) {
            if (norm(c.planets[p] - c.planets[RAHU]) < 180) {
                ahead++;
            }
        }
        boolean present = ahead == 0 || ahead == 7;
        String type = KALSARPA[c.house(RAHU, c.asc) - 1];
        return map("present", present, "type", type,
                "oneLine", present ? "Kala sarpa dosha (" + type + ") is present: all planets lie between Rahu and Ketu."
                        : "Kala sarpa dosha is not present: the planets lie on both sides of Rahu and Ketu.",
                "report", "Rahu sits in house " + c.house(RAHU, c.asc) + " and Ketu in house " + c.house(KETU, c.asc)
                        + "; " + (7 - ahead) + " planet(s) lie on the Ketu side.");
    }

    static final String[] KALSARPA = {"Anant", "Kulik", "Vasuki", "Shankhpal", "Padma", "Mahapadma", "Takshak",
            "Karkotak", "Shankhachood", "Ghatak", "Vishdhar", "Sheshnag"};

    private static boolean marsHouse(int house) {
        return house == 1 || house == 2 || house == 4 || house == 7 || house == 8 || house == 12;
    }

    /** Mars in 1, 2, 4, 7, 8 or 12 counts 50% from the ascendant and 25% each from the moon and Venus. */
    static int manglikPercent(Chart c) {
        int marsSign = c.sign(MARS);
        if (marsSign == 0 || marsSign == 7 || marsSign == 9) {
            return 0;
        }
        return (marsHouse(c.house(MARS, c.asc)) ? 50 : 0) + (marsHouse(c.house(MARS, c.moonSign())) ? 25 : 0)
                + (marsHouse(c.house(MARS, c.sign(VENUS))) ? 25 : 0);
    }

    private static Map<String, Object> manglik(Chart c) {
        int percent = manglikPercent(c);
        List<String> factors = new ArrayList<>();
        int marsSign = c.sign(MARS);
        if (marsSign == 0 || marsSign == 7 || marsSign == 9) {
            factors.add("Mars is in " + SIGNS[marsSign] + ", its own or exalted sign: the dosha is cancelled");
        }
        String[] from = {"the ascendant", "the moon", "Venus"};
        int[] signs = {c.asc, c.moonSign(), c.sign(VENUS)};
        for (int i = 0; i < 3; i++) {
            int house = c.house(MARS, signs[i]);
            factors.add("Mars is in house " + house + " from " + from[i] + (marsHouse(house) ? " (manglik)" : ""));
        }
        return map("present", percent >= 50, "percentage", percent, "factors", factors,
                "report", percent >= 50 ? "Manglik dosha is present (" + percent + "%)."
                        : percent > 0 ? "A mild manglik influence (" + percent + "%); not a dosha." : "Manglik dosha is not present.");
    }

    /** Pitra dosha: the Sun with Rahu, or Rahu or Saturn in the ninth house. */
    private static Map<String, Object> pitraDosha(Chart c) {
        List<String> causes = new ArrayList<>();
        if (c.sign(SUN) == c.sign(RAHU)) {
            causes.add("the Sun is with Rahu");
        }
        if (c.house(RAHU, c.asc) == 9) {
            causes.add("Rahu is in the ninth house");
        }
        if (c.house(SATURN, c.asc) == 9) {
            causes.add("Saturn is in the ninth house");
        }
        boolean present = !causes.isEmpty();
        return map("present", present, "conclusion", present ? "Pitra dosha is present: " + String.join(", ", causes) + "."
                        : "Pitra dosha is not present.",
                "whatIsPitraDosha", "Pitra dosha marks debts to the ancestors, seen in the Sun, Rahu, Saturn and the ninth house.",
                "remedies", present ? List.of("Offer water and black sesame to the ancestors on Amavasya",
                        "Perform shraddha during Pitru Paksha", "Feed crows, cows and the needy")
                        : List.of("Remember the ancestors during Pitru Paksha"));
    }

    private static String date(LocalDate d) {
        return d.getDayOfMonth() + "/" + d.getMonthValue() + "/" + d.getYear();
    }

    private static Map<String, Object> sadhesatiNow(Chart c, LocalDate today) {
        int saturn = Chart.sign(Chart.saturnAt(today));
        String phase = sadhesatiPhase(c.moonSign(), saturn);
        return map("considerationDate", date(today), "moonSign", SIGNS[c.moonSign()], "saturnSign", SIGNS[saturn],
                "undergoing", phase != null, "status", phase == null ? "Sadhesati is not running now."
                        : "Sadhesati is running now: the " + phase + ".");
    }

    /** Saturn's passages over the moon sign in the 90 years from birth, month by month. */
    private static Map<String, Object> sadhesatiLife(Chart c) {
        List<Map<String, Object>> periods = new ArrayList<>();
        LocalDate birth = LocalDate.of(c.year, c.month, c.day);
        String current = null;
        Map<String, Object> period = null;
        for (LocalDate d = birth; d.isBefore(birth.plusYears(90)); d = d.plusMonths(1)) {
            int saturn = Chart.sign(Chart.saturnAt(d));
            String phase = sadhesatiPhase(c.moonSign(), saturn);
            if (phase != null && !phase.equals(current)) {
                period = map("phase", phase, "saturnSign", SIGNS[saturn], "start", date(d), "end", date(d));
                periods.add(period);
            } else if (phase != null) {
                period.put("end", date(d));
            }
            current = phase;
        }
        return map("moonSign", SIGNS[c.moonSign()], "periods", periods);
    }

    /** Papa samyam: Mars, Saturn, Rahu (one point) and the Sun (half) in 1, 2, 4, 7, 8, 12 from the ascendant, moon and Venus. */
    private static Map<String, Object> papaSamyam(Chart c) {
        Map<String, Object> result = map("name", c.name);
        String[] keys = {"ascendant", "moon", "venus"};
        int[] from = {c.asc, c.moonSign(), c.sign(VENUS)};
        double total = 0;
        for (int i = 0; i < 3; i++) {
            List<Map<String, Object>> dosha = new ArrayList<>();
            double sum = 0;
            for (int p : new int[]{MARS, SATURN, SUN, RAHU}) {
                int house = c.house(p, from[i]);
                if (marsHouse(house)) {
                    double points = p == SUN ? 0.5 : 1;
                    dosha.add(map("planet", PLANETS[p], "house", house, "points", points));
                    sum += points;
                }
            }
            result.put(keys[i], map("dosha", dosha, "total", sum));
            total += sum;
        }
        result.put("total", total);
        return result;
    }

    /** The kundali PDF: one page with the birth details, the planets and the doshas. */
    private static byte[] kundaliPdf(Chart c) {
        List<String> lines = new ArrayList<>(List.of("Kundali of " + c.name,
                "Born " + c.day + "/" + c.month + "/" + c.year + " " + c.hour + ":" + String.format(Locale.ROOT, "%02d", c.min)
                        + " at " + c.lat + ", " + c.lon + " (UTC" + (c.tzone >= 0 ? "+" : "") + c.tzone + ")",
                "Ascendant: " + SIGNS[c.asc], "Moon nakshatra: " + NAKSHATRAS[c.nakshatra()], ""));
        for (int p = 0; p < PLANETS.length; p++) {
            lines.add(PLANETS[p] + ": " + SIGNS[c.sign(p)] + ", house " + c.house(p, c.asc)
                    + String.format(Locale.ROOT, " (%.2f deg)", c.planets[p]));
        }
        lines.add("");
        lines.add((String) manglik(c).get("report"));
        lines.add((String) kalsarpa(c).get("oneLine"));
        lines.add((String) pitraDosha(c).get("conclusion"));
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "-").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    // ---- matching ----

    interface Match {
        Object of(Chart male, Chart female);
    }

    private static void match(ReplacementServer server, String path, Match match) {
        server.route("POST", API + path, req -> {
            JsonObject b = req.json();
            if (!b.has("male") || !b.has("female")) {
                throw new ReplacementServer.HttpError(400, "Both profiles are needed");
            }
            return match.of(new Chart(b.getAsJsonObject("male")), new Chart(b.getAsJsonObject("female")));
        });
    }

    private static String clock(double hours) {
        int minutes = (int) Math.round(((hours % 24) + 24) % 24 * 60);
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    /** Sunrise and sunset from the day's declination and the place's latitude and longitude. */
    private static Map<String, Object> birth(Chart c) {
        int dayOfYear = LocalDate.of(c.year, c.month, c.day).getDayOfYear();
        double decl = Math.toRadians(23.44 * Math.sin(Math.toRadians(360.0 / 365 * (dayOfYear - 81))));
        double cos = -Math.tan(Math.toRadians(c.lat)) * Math.tan(decl);
        double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;
        double noon = 12 - (c.lon / 15 - c.tzone);
        return map("ayanamsha", String.format(Locale.ROOT, "%.2f", c.ayanamsha),
                "sunrise", clock(noon - halfDay), "sunset", clock(noon + halfDay));
    }

    static final String[] VARNA = {"Kshatriya", "Vaishya", "Shudra", "Brahmin"};
    static final String[] VASHYA = {"Chatushpada", "Chatushpada", "Manava", "Jalachara", "Vanachara", "Manava",
            "Manava", "Keeta", "Manava", "Jalachara", "Manava", "Jalachara"};
    static final String[] YONI = {"Horse", "Elephant", "Sheep", "Serpent", "Serpent", "Dog", "Cat", "Sheep", "Cat",
            "Rat", "Rat", "Cow", "Buffalo", "Tiger", "Buffalo", "Tiger", "Deer", "Deer", "Dog", "Monkey", "Mongoose",
            "Monkey", "Lion", "Horse", "Lion", "Cow", "Elephant"};
    static final String YONI_ENEMIES = "Horse-Buffalo Elephant-Lion Sheep-Monkey Serpent-Mongoose Dog-Deer Cat-Rat Cow-Tiger";
    static final String GANA = "DMRMDMDDRRMMDRDRDRRMMDRRMMD";
    static final String[] GANA_NAMES = {"Deva", "Manushya", "Rakshasa"};
    static final String[] NADI = {"Adi", "Madhya", "Antya"};
    /** Natural friendship of the seven planets: Friend, Neutral, Enemy. */
    static final String[] FRIENDS = {"FFFNFEE", "FFNFNNN", "FFFEFNN", "FENFNFN", "FFFEFEN", "EENFNFF", "EEEFNFF"};

    static int varnaRank(int sign) {
        return new int[]{3, 2, 1, 4}[sign % 4];
    }

    static int gana(int nakshatra) {
        return "DMR".indexOf(GANA.charAt(nakshatra));
    }

    static int nadi(int nakshatra) {
        return new int[]{0, 1, 2, 2, 1, 0}[nakshatra % 6];
    }

    static int rajju(int nakshatra) {
        return new int[]{0, 1, 2, 3, 4, 4, 3, 2, 1}[nakshatra % 9];
    }

    static boolean vedha(int a, int b) {
        int[][] pairs = {{0, 17}, {1, 16}, {2, 15}, {3, 14}, {5, 21}, {6, 20}, {7, 19}, {8, 18}, {9, 26}, {10, 25},
                {11, 24}, {12, 23}, {4, 13}, {13, 22}, {4, 22}};
        for (int[] p : pairs) {
            if ((p[0] == a && p[1] == b) || (p[0] == b && p[1] == a)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> astro(Chart c) {
        int moon = c.moonSign(), nak = c.nakshatra();
        return map("ascendant", SIGNS[c.asc], "sign", SIGNS[moon], "signLord", PLANETS[SIGN_LORD[moon]],
                "nakshatra", NAKSHATRAS[nak], "nakshatraLord", PLANETS[NAKSHATRA_LORD[nak % 9]],
                "charan", (int) ((c.planets[MOON] % (360.0 / 27)) / (360.0 / 108)) + 1, "varna", VARNA[moon % 4],
                "vashya", VASHYA[moon], "yoni", YONI[nak], "gan", GANA_NAMES[gana(nak)], "nadi", NADI[nadi(nak)]);
    }

    private static Map<String, Object> koot(String name, String male, String female, double received, double total) {
        return map("name", name, "male", male, "female", female, "received", received, "total", total);
    }

    private static boolean goodTara(int from, int to) {
        int r = ((to - from + 27) % 27 + 1) % 9;
        return r != 3 && r != 5 && r != 7;
    }

    private static double yoniPoints(int m, int f) {
        String a = YONI[m], b = YONI[f];
        if (a.equals(b)) {
            return 4;
        }
        return YONI_ENEMIES.contains(a + "-" + b) || YONI_ENEMIES.contains(b + "-" + a) ? 0 : 2;
    }

    private static double maitri(int mSign, int fSign) {
        int a = SIGN_LORD[mSign], b = SIGN_LORD[fSign];
        String pair = "" + FRIENDS[a].charAt(b) + FRIENDS[b].charAt(a);
        switch (pair) {
            case "FF": return 5;
            case "FN": case "NF": return 4;
            case "NN": return 3;
            case "FE": case "EF": return 1;
            case "NE": case "EN": return 0.5;
            default: return 0;
        }
    }

    private static double ganaPoints(int m, int f) {
        int a = gana(m), b = gana(f);
        if (a == b) {
            return 6;
        }
        int low = Math.min(a, b), high = Math.max(a, b);
        return low == 0 && high == 1 ? 5 : low == 0 ? 1 : 0;
    }

    private static boolean goodBhakoot(int mSign, int fSign) {
        int d = (fSign - mSign + 12) % 12 + 1;
        return d != 2 && d != 12 && d != 5 && d != 9 && d != 6 && d != 8;
    }

    private static double vashyaPoints(int mSign, int fSign) {
        if (VASHYA[mSign].equals(VASHYA[fSign])) {
            return 2;
        }
        return VASHYA[mSign].equals("Manava") || VASHYA[fSign].equals("Manava") ? 1 : 0;
    }

    private static Map<String, Object> kootResult(List<Map<String, Object>> koots) {
        double received = 0;
        for (Map<String, Object> k : koots) {
            received += (double) k.get("received");
        }
        String conclusion = received < 18 ? "The match is not recommended (" + received + " of 36)."
                : received <= 24 ? "An average match (" + received + " of 36)."
                : received <= 32 ? "A good match (" + received + " of 36)." : "An excellent match (" + received + " of 36).";
        return map("koots", koots, "received", received, "total", 36.0, "conclusion", conclusion);
    }

    /** The eight koots of the moon signs and nakshatras. */
    static Map<String, Object> ashtakoot(Chart m, Chart f) {
        int ms = m.moonSign(), fs = f.moonSign(), mn = m.nakshatra(), fn = f.nakshatra();
        List<Map<String, Object>> k = new ArrayList<>();
        k.add(koot("Varna", VARNA[ms % 4], VARNA[fs % 4], varnaRank(ms) >= varnaRank(fs) ? 1 : 0, 1));
        k.add(koot("Vashya", VASHYA[ms], VASHYA[fs], vashyaPoints(ms, fs), 2));
        k.add(koot("Tara", NAKSHATRAS[mn], NAKSHATRAS[fn], (goodTara(fn, mn) ? 1.5 : 0) + (goodTara(mn, fn) ? 1.5 : 0), 3));
        k.add(koot("Yoni", YONI[mn], YONI[fn], yoniPoints(mn, fn), 4));
        k.add(koot("Graha maitri", PLANETS[SIGN_LORD[ms]], PLANETS[SIGN_LORD[fs]], maitri(ms, fs), 5));
        k.add(koot("Gana", GANA_NAMES[gana(mn)], GANA_NAMES[gana(fn)], ganaPoints(mn, fn), 6));
        k.add(koot("Bhakoot", SIGNS[ms], SIGNS[fs], goodBhakoot(ms, fs) ? 7 : 0, 7));
        k.add(koot("Nadi", NADI[nadi(mn)], NADI[nadi(fn)], nadi(mn) == nadi(fn) ? 0 : 8, 8));
        return kootResult(k);
    }

    /** The ten koots (poruthams) of the southern system, counted from the bride's nakshatra. */
    static Map<String, Object> dashakoot(Chart m, Chart f) {
        int ms = m.moonSign(), fs = f.moonSign(), mn = m.nakshatra(), fn = f.nakshatra();
        int count = (mn - fn + 27) % 27 + 1;
        String mName = NAKSHATRAS[mn], fName = NAKSHATRAS[fn];
        List<Map<String, Object>> k = new ArrayList<>();
        k.add(koot("Dina", mName, fName, count % 9 % 2 == 0 ? 3 : 0, 3));
        k.add(koot("Gana", GANA_NAMES[gana(mn)], GANA_NAMES[gana(fn)], ganaPoints(mn, fn), 6));
        k.add(koot("Mahendra", mName, fName, count % 3 == 1 && count > 1 ? 2 : 0, 2));
        k.add(koot("Stree deergha", mName, fName, count > 13 ? 2 : 0, 2));
        k.add(koot("Yoni", YONI[mn], YONI[fn], yoniPoints(mn, fn), 4));
        k.add(koot("Rasi", SIGNS[ms], SIGNS[fs], goodBhakoot(ms, fs) ? 7 : 0, 7));
        k.add(koot("Rasiathipathi", PLANETS[SIGN_LORD[ms]], PLANETS[SIGN_LORD[fs]], maitri(ms, fs), 5));
        k.add(koot("Vasya", VASHYA[ms], VASHYA[fs], vashyaPoints(ms, fs), 2));
        k.add(koot("Rajju", mName, fName, rajju(mn) == rajju(fn) ? 0 : 3, 3));
        k.add(koot("Vedha", mName, fName, vedha(mn, fn) ? 0 : 2, 2));
        return kootResult(k);
    }

    private static String partner(Chart c) {
        int moon = c.moonSign();
        return c.name + ": moon in " + SIGNS[moon] + " (" + NAKSHATRAS[c.nakshatra()] + "), " + TRAITS[moon]
                + "; " + SIGNS[c.asc] + " rising brings a partner who is " + TRAITS[(c.asc + 6) % 12] + ".";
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
