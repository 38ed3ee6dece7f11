package server;

import static server.UserRoutes.text;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/** The replacement server's endpoints for daily status categories and posts. */
final class PostRoutes {

    private static final String API = "/api.app.example:3004/api/status/";
    private static final String[][] CATEGORIES = {{"morning", "Good morning"}, {"festival", "Festivals"}, {"bhakti", "Bhakti"}};
    /** The app's languages as it sends them: by name for categories, by code for posts by tag. */
    private static final String[][] LANGUAGES = {{"GUJARATI", "GU"}, {"HINDI", "HI"}, {"MARATHI", "MR"}, {"ENGLISH", "EN"}};
    private static final int POSTS_PER_CATEGORY = 25;

    static final class Category {
        String guid, name, language;
    }

    static final class Count {
        String facebook = "0", whatsapp = "0";
    }

    static final class Post {
        String guid, categoryGuid, name, description, image, tags, language;
        long createdAt;
        Count count = new Count();
    }

    private final List<Category> categories = new ArrayList<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();

    PostRoutes() {
        for (String[] language : LANGUAGES) {
            for (String[] seed : CATEGORIES) {
                Category category = new Category();
                category.guid = seed[0] + "-" + language[1].toLowerCase();
                category.name = seed[1];
                category.language = language[0];
                categories.add(category);
                for (int n = 1; n <= POSTS_PER_CATEGORY; n++) {
                    Post post = new Post();
                    post.guid = category.guid + "-" + n;
                    post.categoryGuid = category.guid;
                    post.language = language[1];
                    post.name = seed[1] + " " + n;
                    post.description = "Wishes for today, number " + n;
                    post.tags = seed[0] + (n % 2 == 0 ? ",blessings" : "");
                    post.createdAt = 1_700_000_000_000L + n * 60_000L;
                    posts.put(post.guid, post);
                }
            }
        }
    }

    void register(ReplacementServer server) {
        server.route("GET", API + "categories", request -> {
            String language = request.required("language");
            return data(categories.stream().filter(c -> c.language.equalsIgnoreCase(language)).collect(Collectors.toList()));
        });
        server.route("POST", API + "posts", request -> {
            JsonObject body = request.json();
            String category = ReplacementServer.required(text(body, "categoryGuid"), "categoryGuid");
            boolean ascending = "ASC".equalsIgnoreCase(text(body, "sort"));
            return page(request, p -> p.categoryGuid.equals(category), ascending, body);
        });
        server.route("POST", API + "posts/tag", request -> {
            JsonObject body = request.json();
            String tag = ReplacementServer.required(text(body, "tag"), "tag");
            String language = text(body, "language");
            return page(request, p -> Arrays.asList(p.tags.split(",")).contains(tag)
                    && (language == null || p.language.equalsIgnoreCase(language)), false, body);
        });
        server.route("PUT", API + "posts/update", request -> {
            JsonObject body = request.json();
            Post post;
            synchronized (posts) {
                post = posts.get(ReplacementServer.required(text(body, "guid"), "guid"));
                if (post == null) {
                    throw new ReplacementServer.HttpError(404, "no such post");
                }
                JsonObject count = body.has("count") && body.get("count").isJsonObject() ? body.getAsJsonObject("count") : new JsonObject();
                post.count.facebook = shares(text(count, "facebook"), post.count.facebook);
                post.count.whatsapp = shares(text(count, "whatsapp"), post.count.whatsapp);
            }
            return withImage(request, post);
        });
        server.route("GET", "/api.app.example:3004/images/{name}", request -> png(request.param("name"), 320, 240));
    }

    /** A PNG picture in one colour taken from its name. */
    static byte[] png(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A share count only goes up: a count below the stored one (sent from an older copy) keeps the stored one. */
    private static String shares(String sent, String stored) {
        if (sent == null) {
            return stored;
        }
        try {
            return String.valueOf(Math.max(Integer.parseInt(sent), Integer.parseInt(stored)));
        } catch (NumberFormatException e) {
            throw new ReplacementServer.HttpError(400, "count is not a number: " + sent);
        }
    }

    private Object page(ReplacementServer.Request request, java.util.function.Predicate<Post> filter, boolean ascending, JsonObject body) {
        int offset = number(text(body, "offset"), 0);
        int size = number(text(body, "size"), 10);
        List<Post> rows;
        synchronized (posts) {
            rows = posts.values().stream().filter(filter)
                    .sorted((a, b) -> ascending ? Long.compare(a.createdAt, b.createdAt) : Long.compare(b.createdAt, a.createdAt))
                    .skip(offset).limit(size).map(p -> withImage(request, p)).collect(Collectors.toList());
        }
        JsonObject page = new JsonObject();
        page.add("rows", ReplacementServer.GSON.toJsonTree(rows));
        return data(page);
    }

    /** The post as sent, its picture addressed on this server. */
    private static Post withImage(ReplacementServer.Request request, Post post) {
        Post copy = ReplacementServer.GSON.fromJson(ReplacementServer.GSON.toJson(post), Post.class);
        copy.image = MediaRoutes.image(request, post.guid);
        return copy;
    }

    private static JsonObject data(Object value) {
        JsonObject answer = new JsonObject();
        answer.add("data", ReplacementServer.GSON.toJsonTree(value));
        return answer;
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ReplacementServer.HttpError(400, "not a number: " + value);
        }
    }
}
