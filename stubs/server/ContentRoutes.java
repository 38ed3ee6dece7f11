package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The replacement server's endpoints for horoscopes, articles, festivals, banners, contests, the
 * discount offer, the weather, and the pictures these name. Readings and weather are plain
 * stand-ins computed from the request; the rest is a small seed, contests dated from the
 * server's start, offers published through POST discount.
 */
final class ContentRoutes {

    private static final String API = "/api.app.example:3004/api/";
    /** Where the pictures are: the app loads them through its server setting. */
    private static final String IMAGES = "https://api.app.example:3004/api/images/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final List<String> SIGNS = Arrays.asList("Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces");
    private static final String[] MOODS = {"A calm day for settling old matters.", "Work asks for patience; results come late in the day.",
            "Good news from family lifts the mood.", "Spend carefully; an unplanned cost is likely.", "A journey or a visit brings a useful contact.",
            "Health needs rest and simple food.", "Old friends get in touch; make time for them.", "A good day to start something new."};
    private static final String[] COLOURS = {"red", "white", "green", "yellow", "orange", "blue", "pink", "purple"};
    private static final String[] SKIES = {"Clear", "Sunny", "Partly cloudy", "Cloudy", "Haze"};

    private final List<Map<String, Object>> articles = new ArrayList<>();
    private final List<Map<String, Object>> festivals = new ArrayList<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private final List<Map<String, Object>> contests = new ArrayList<>();
    private final List<JsonObject> offers = new ArrayList<>();

    ContentRoutes() {
        article("a1", "Why we fast on Ekadashi", "The eleventh day of each half of the lunar month is kept with a fast.",
                "Ekadashi falls twice a month. Devotees keep a fast from grains and pray to Vishnu; the fast is broken on Dwadashi morning.");
        article("a2", "Making a rangoli for Diwali", "Colours, rice flour and a steady hand.",
                "Start from the centre with a dot grid, join the dots, then fill with colour from the inside out.");
        article("a3", "Uttarayan kites", "The sky festival of Gujarat.",
                "On Makar Sankranti the sun turns north; families fly kites from the rooftops all day.");
        festival("makar-sankranti", "Makar Sankranti", "01-14", "The sun enters Makara; kites fill the sky.");
        festival("maha-shivratri", "Maha Shivratri", "02-26", "The great night of Shiva, kept with a fast and a night vigil.");
        festival("holi", "Holi", "03-14", "The festival of colours, after the bonfire of Holika.");
        festival("ram-navami", "Ram Navami", "04-06", "The birth of Rama, on the ninth day of Chaitra.");
        festival("rath-yatra", "Rath Yatra", "06-27", "The chariot festival of Jagannath.");
        festival("guru-purnima", "Guru Purnima", "07-10", "The full moon on which teachers are honoured.");
        festival("raksha-bandhan", "Raksha Bandhan", "08-09", "Sisters tie a rakhi on their brothers' wrists.");
        festival("janmashtami", "Janmashtami", "08-16", "The birth of Krishna, celebrated at midnight.");
        festival("navratri", "Navratri", "10-03", "Nine nights of garba in honour of the goddess.");
        festival("dussehra", "Dussehra", "10-12", "The victory of Rama over Ravana.");
        festival("diwali", "Diwali", "10-31", "The festival of lights.");
        festival("christmas", "Christmas", "12-25", "The birth of Jesus.");
        banner("Festive sale", "Pro at a festive price", "discount_offer", true, null, "sale1", "sale2", "");
        banner("Contest", "contest", "contest;c1;Rangoli photo contest", true, null, "contest1", "", "");
        banner("Festivals", "festival", "diwali", false, null, "festival1", "", "");
        banner("Panchang", "Panchang of the day", "Panchang", false, null, "panchang1", "", "");
        banner("Bharat shop", "bharatshop", "https://shop.devotional.example/", false, "gu", "shop1", "", "");
        LocalDate today = LocalDate.now();
        contest("c1", "Rangoli photo contest", "Share a photo of your rangoli.", today.minusDays(3), today.plusDays(7), "A silver diya", new String[0]);
        contest("c2", "Kite flying quiz", "Ten questions on Uttarayan.", today.plusDays(10), today.plusDays(20), "A kite set", new String[0]);
        contest("c3", "Garba dance video", "Dance a garba and share it.", today.minusDays(40), today.minusDays(30), "A chaniya choli",
                new String[]{"Asha Patel", "Ravi Shah"});
        JsonObject offer = new JsonObject();
        offer.addProperty("title", "Diwali offer");
        offer.addProperty("description", "Pro at half price");
        offer.addProperty("startDate", "2024-10-25T00:00:00.000Z");
        offer.addProperty("endDate", "2024-11-05T00:00:00.000Z");
        offer.addProperty("image", "diwali-offer");
        offers.add(offer);
    }

    void register(ReplacementServer server) {
        server.route("GET", API + "horoscope/{sign}/{date}", req -> horoscope(req.param("sign"), day(req.param("date"), DAY)));
        server.route("GET", API + "articles", req -> wrap(brief(articles)));
        server.route("GET", API + "articles/{id}", req -> wrap(Arrays.asList(find(articles, req.param("id")))));
        server.route("GET", API + "festivals", req -> festivals(day(req.param("from"), DateTimeFormatter.ISO_LOCAL_DATE)));
        server.route("GET", API + "festivals/{id}", req -> {
            Map<String, Object> f = find(festivals, req.param("id"));
            return occurrence(f, LocalDate.now());
        });
        server.route("GET", API + "banners", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> b : banners) {
                String type = req.param("type");
                if ((b.get("language") == null || b.get("language").equals(req.param("lang")))
                        && (type == null || type.isEmpty() || type.equals(b.get("description")))) {
                    found.add(b);
                }
            }
            return found;
        });
        server.route("GET", API + "contests", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : contests) {
                list.add(contest(c));
            }
            return list;
        });
        server.route("GET", API + "contests/{id}", req -> contest(find(contests, req.param("id"))));
        server.route("GET", API + "discount", req -> discount());
        server.route("POST", API + "discount", req -> {
            JsonObject offer = req.json();
            for (String field : new String[]{"title", "startDate", "endDate"}) {
                if (!offer.has(field)) {
                    throw new ReplacementServer.HttpError(400, field + " is required");
                }
            }
            Instant.parse(offer.get("startDate").getAsString());
            Instant.parse(offer.get("endDate").getAsString());
            synchronized (offers) {
                offers.add(offer);
            }
            return offer;
        });
        server.route("GET", API + "weather", req -> weather(req.param("city"), day(req.param("date"), DateTimeFormatter.ISO_LOCAL_DATE)));
        server.route("GET", API + "images/{name}", req -> PostRoutes.png(req.param("name"), 32, 32));
    }

    private static LocalDate day(String text, DateTimeFormatter format) {
        try {
            return LocalDate.parse(text, format);
        } catch (DateTimeException | NullPointerException e) {
            throw new ReplacementServer.HttpError(400, "bad date: " + text);
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String id) {
        for (Map<String, Object> item : items) {
            if (item.get("_id").equals(id)) {
                return item;
            }
        }
        throw new ReplacementServer.HttpError(404, "no such item: " + id);
    }

    private static Map<String, Object> wrap(List<Map<String, Object>> data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", true);
        answer.put("data", data);
        return answer;
    }

    /** The day's reading of a sign: picked from the sign and the date, so it stays the same all day. */
    private static Map<String, Object> horoscope(String sign, LocalDate date) {
        int index = SIGNS.indexOf(sign);
        if (index < 0) {
            throw new ReplacementServer.HttpError(404, "no such sign: " + sign);
        }
        long seed = date.toEpochDay() * 12 + index;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("date", DAY.format(date));
        answer.put("rashiDescription", sign + ", " + DAY.format(date) + ": " + MOODS[(int) (seed % MOODS.length)] + " "
                + MOODS[(int) ((seed / 3 + 5) % MOODS.length)] + " Lucky number " + (seed % 9 + 1) + ", lucky colour "
                + COLOURS[(int) ((seed / 7) % COLOURS.length)] + ".");
        return answer;
    }

    private void article(String id, String title, String description, String content) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("_id", id);
        a.put("title", title);
        a.put("description", description);
        a.put("content", content);
        a.put("image", IMAGES + "article-" + id);
        articles.add(a);
    }

    /** The list leaves each article's text out. */
    private static List<Map<String, Object>> brief(List<Map<String, Object>> items) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            copy.remove("content");
            list.add(copy);
        }
        return list;
    }

    private void festival(String id, String name, String monthDay, String description) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("_id", id);
        f.put("name", name);
        f.put("monthDay", MonthDay.parse("--" + monthDay));
        f.put("description", description);
        f.put("image", IMAGES + "festival-" + id);
        festivals.add(f);
    }

    /** A festival with the date it next falls on, from the given day. */
    private static Map<String, Object> occurrence(Map<String, Object> f, LocalDate from) {
        LocalDate date = ((MonthDay) f.get("monthDay")).atYear(from.getYear());
        if (date.isBefore(from)) {
            date = ((MonthDay) f.get("monthDay")).atYear(from.getYear() + 1);
        }
        Map<String, Object> answer = new LinkedHashMap<>(f);
        answer.remove("monthDay");
        answer.put("date", date.toString());
        return answer;
    }

    /** The festivals of the thirty days from the given one, soonest first. */
    private List<Map<String, Object>> festivals(LocalDate from) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : festivals) {
            Map<String, Object> next = occurrence(f, from);
            if (LocalDate.parse((String) next.get("date")).isBefore(from.plusDays(30))) {
                list.add(next);
            }
        }
        list.sort(Comparator.comparing(m -> (String) m.get("date")));
        return list;
    }

    private void banner(String title, String description, String link, boolean sharable, String language, String... images) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("title", title);
        b.put("description", description);
        b.put("link", link);
        b.put("issharable", sharable);
        b.put("language", language);
        Map<String, Object> image = new LinkedHashMap<>();
        for (int i = 0; i < images.length; i++) {
            image.put("image" + (i + 1), images[i].isEmpty() ? "" : IMAGES + "banner-" + images[i]);
        }
        b.put("image", image);
        banners.add(b);
    }

    private void contest(String id, String title, String description, LocalDate start, LocalDate end, String prize, String[] winners) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("_id", id);
        c.put("title", title);
        c.put("description", description);
        c.put("startDate", start.toString());
        c.put("endDate", end.toString());
        c.put("prize", prize);
        c.put("winners", Arrays.asList(winners));
        contests.add(c);
    }

    /** A contest with its status on today's date; winners are named once it is over. */
    private static Map<String, Object> contest(Map<String, Object> c) {
        LocalDate today = LocalDate.now();
        Map<String, Object> answer = new LinkedHashMap<>(c);
        String status = today.isBefore(LocalDate.parse((String) c.get("startDate"))) ? "upcoming"
                : today.isAfter(LocalDate.parse((String) c.get("endDate"))) ? "completed" : "running";
        answer.put("status", status);
        if (!status.equals("completed")) {
            answer.put("winners", new ArrayList<>());
        }
        return answer;
    }

    /** The offer running now, or else the latest one, marked inactive ("active": false). */
    private JsonObject discount() {
        Instant now = Instant.now();
        synchronized (offers) {
            JsonObject offer = offers.get(offers.size() - 1);
            boolean active = false;
            for (JsonObject each : offers) {
                if (!now.isBefore(Instant.parse(each.get("startDate").getAsString()))
                        && now.isBefore(Instant.parse(each.get("endDate").getAsString()))) {
                    offer = each;
                    active = true;
                    break;
                }
            }
            JsonObject answer = offer.deepCopy();
            answer.addProperty("active", active);
            JsonObject file = new JsonObject();
            file.addProperty("url", IMAGES + "offer-" + (offer.has("image") ? offer.get("image").getAsString() : "sale"));
            JsonArray files = new JsonArray();
            files.add(file);
            answer.add("file", files);
            return answer;
        }
    }

    /** A day's hourly weather of a city: a daily curve around the city's and the month's mean. */
    private static Map<String, Object> weather(String city, LocalDate date) {
        if (city == null || city.trim().isEmpty()) {
            throw new ReplacementServer.HttpError(400, "city is required");
        }
        int seed = Math.abs(city.trim().toLowerCase(Locale.ROOT).hashCode());
        double mean = 27 + seed % 5 - 6 * Math.cos(2 * Math.PI * (date.getMonthValue() - 5) / 12.0);
        List<Map<String, Object>> hours = new ArrayList<>();
        for (int hour = 0; hour < 24; hour += 3) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("time", String.format(Locale.ROOT, "%02d:00", hour));
            h.put("temperature", (int) Math.round(mean + 5 * Math.sin(Math.PI * (hour - 9) / 12.0)));
            h.put("condition", SKIES[(seed + date.getDayOfYear() + hour / 6) % SKIES.length]);
            hours.add(h);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("city", city.trim());
        answer.put("date", date.toString());
        answer.put("hours", hours);
        return answer;
    }
}
