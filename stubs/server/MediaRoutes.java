package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** The replacement server's endpoints for music, the Bhakti store, promotions. */
final class MediaRoutes {

    private static final String MANTRA = "/api.app.example:3004/api/mantra/";
    private static final String[] GODS = {"Ganesh", "Shiva", "Krishna", "Hanuman"};
    private static final String[] CATEGORIES = {"mantra", "aarti"};
    private static final String[][] STORE = {
            // id, name, price, sold, featured
            {"rudraksha-mala", "Rudraksha mala", "499", "120", "true"},
            {"brass-diya", "Brass diya", "299", "340", "false"},
            {"ganesh-idol", "Ganesh idol", "899", "75", "true"},
            {"incense-sticks", "Incense sticks", "99", "910", "false"},
            {"puja-thali", "Puja thali", "649", "150", "true"},
            {"tulsi-mala", "Tulsi mala", "199", "260", "false"}};
    private static final String[][] APPS = {
            // bundle id, title, active, popup, exit, menu
            {"com.bharat.hindicalendar", "Hindi Calendar", "true", "true", "true", "true"},
            {"com.bharat.marathicalendar", "Marathi Calendar", "true", "true", "false", "true"},
            {"com.bharat.tamilcalendar", "Tamil Calendar", "false", "true", "true", "true"},
            {"com.bharat.bhaktisongs", "Bhakti Songs", "true", "true", "true", "false"},
            {"com.panchang.gujaraticalender", "Gujarati Calendar", "true", "true", "true", "true"}};

    void register(ReplacementServer server) {
        server.route("GET", MANTRA + "gods", request -> {
            String language = request.required("language");
            JsonArray gods = new JsonArray();
            for (int i = 0; i < GODS.length; i++) {
                JsonObject god = new JsonObject();
                god.addProperty("id", i + 1);
                god.addProperty("name", GODS[i]);
                god.addProperty("image", image(request, "god-" + GODS[i]));
                god.addProperty("language", language.toUpperCase());
                gods.add(god);
            }
            return gods;
        });
        server.route("GET", MANTRA + "music", request -> {
            String language = request.required("language").toUpperCase();
            String god = request.required("god");
            String category = request.required("category");
            int g = List.of(GODS).indexOf(god);
            int c = List.of(CATEGORIES).indexOf(category);
            JsonArray tracks = new JsonArray();
            for (int n = 1; g >= 0 && c >= 0 && n <= 3; n++) {
                long id = 1000L * (g + 1) + 100L * c + n;
                JsonObject track = new JsonObject();
                track.addProperty("id", id);
                track.addProperty("title", god + " " + category + " " + n);
                track.addProperty("url", request.base() + "/api.app.example:3004/audio/" + id + ".wav");
                track.addProperty("god", god);
                track.addProperty("category", category);
                track.addProperty("language", language);
                tracks.add(track);
            }
            return tracks;
        });
        server.route("GET", "/api.app.example:3004/audio/{name}", request -> silence(1 + request.param("name").length() % 3));

        server.route("GET", "/api.app.example:5200/store/items", request -> store(request, false));
        server.route("GET", "/api.app.example:5200/store/featured", request -> store(request, true));

        server.route("GET", "/api.promotions.example:3004/api/bhakti/promotions", request -> {
            String language = request.required("language").toLowerCase();
            JsonArray data = new JsonArray();
            for (int n = 1; n <= 3; n++) {
                JsonObject promotion = new JsonObject();
                promotion.addProperty("is_active", String.valueOf(n != 3));
                promotion.addProperty("background_url", image(request, "bhakti-promotion-" + language + "-" + n));
                promotion.addProperty("link_url", "https://shop.app.example/offers/" + language + "-" + n);
                data.add(promotion);
            }
            JsonObject root = new JsonObject();
            root.add("data", data);
            return root;
        });
        server.route("GET", "/api.promotions.example:3004/api/apps", request -> {
            String type = request.required("type");
            int kind = List.of("POPUP", "EXIT", "MENU").indexOf(type);
            if (kind < 0) {
                throw new ReplacementServer.HttpError(400, "unknown promotion type " + type);
            }
            JsonArray promotions = new JsonArray();
            for (String[] app : APPS) {
                if (!Boolean.parseBoolean(app[3 + kind]) || app[0].equals(request.param("package"))) {
                    continue;
                }
                JsonObject promoted = new JsonObject();
                promoted.addProperty("title", app[1]);
                promoted.addProperty("description", app[1] + ": festivals, panchang and more in your language.");
                promoted.addProperty("bannerURL", image(request, "banner-" + app[0]));
                promoted.addProperty("iconURL", image(request, "icon-" + app[0]));
                promoted.addProperty("appURL", "https://play.google.com/store/apps/details?id=");
                promoted.addProperty("bundleId", app[0]);
                promoted.addProperty("status", Boolean.parseBoolean(app[2]));
                JsonObject promotion = new JsonObject();
                promotion.add("appToPromoteObject", promoted);
                promotion.addProperty("popup", Boolean.parseBoolean(app[3]));
                promotion.addProperty("exit", Boolean.parseBoolean(app[4]));
                promotion.addProperty("menu", Boolean.parseBoolean(app[5]));
                promotions.add(promotion);
            }
            return promotions;
        });
    }

    /** The popular items (most sold first) or today's featured ones. */
    private static Object store(ReplacementServer.Request request, boolean featured) {
        List<String[]> items = new ArrayList<>(List.of(STORE));
        if (featured) {
            items.removeIf(item -> !Boolean.parseBoolean(item[4]));
        } else {
            items.sort(Comparator.comparingInt((String[] item) -> Integer.parseInt(item[3])).reversed());
        }
        return items.stream().map(item -> {
            JsonObject o = new JsonObject();
            o.addProperty("_id", item[0]);
            o.addProperty("name", item[1]);
            o.addProperty("price", "₹" + item[2]);
            o.addProperty("image", image(request, "store-" + item[0]));
            return o;
        }).collect(Collectors.toList());
    }

    /** A picture on this server (the post routes draw it). */
    static String image(ReplacementServer.Request request, String name) {
        return request.base() + "/api.app.example:3004/images/" + name + ".png";
    }

    /** Seconds of silence as a WAV file (8 kHz, 8 bit, mono). */
    private static byte[] silence(int seconds) {
        int samples = 8000 * seconds;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header.array());
        byte[] quiet = new byte[samples];
        java.util.Arrays.fill(quiet, (byte) 128);
        out.writeBytes(quiet);
        return out.toByteArray();
    }
}
