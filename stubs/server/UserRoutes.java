package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The replacement server's endpoints for users: login, profiles, follows, guests, uploads, categories. */
final class UserRoutes {

    private static final String API = "/api.app.example:3004/api/";

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** "follower>followed" pairs. */
    private final Set<String> follows = new LinkedHashSet<>();
    private final Map<String, JsonObject> guests = new HashMap<>();
    /** Users whose profile was saved once. */
    private final Set<String> profiled = new LinkedHashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonArray categories = new JsonArray();

    UserRoutes() {
        String[] names = {"Festival", "Religious", "Cultural", "Satsang", "Community", "Charity"};
        for (int i = 0; i < names.length; i++) {
            JsonObject category = new JsonObject();
            category.addProperty("_id", "c" + (i + 1));
            category.addProperty("categoryName", names[i]);
            categories.add(category);
        }
    }

    /** A user by id; a 404 when there is none. */
    synchronized JsonObject user(String id) {
        JsonObject user = id == null ? null : users.get(id);
        if (user == null) {
            throw new ReplacementServer.HttpError(404, "no user " + id);
        }
        return user;
    }

    synchronized List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    synchronized JsonObject category(String id) {
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose token the request carries; null without one. */
    synchronized String caller(ReplacementServer.Request request) {
        String auth = request.header("Authorization");
        return auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    void register(ReplacementServer server) {
        server.route("POST", API + "users/login", request -> login(request.json()));
        server.route("PUT", API + "users/update", this::update);
        server.route("PUT", API + "users/profile", request -> {
            JsonObject change = request.json();
            synchronized (this) {
                JsonObject user = user(text(change, "userId"));
                for (String field : new String[]{"pro", "vipUser"}) {
                    if (change.has(field) && !change.get(field).isJsonNull()) {
                        user.add(field, change.get(field));
                    }
                }
                return answer("Profile updated", user, token(user), false);
            }
        });
        server.route("POST", API + "users/guest", request -> {
            JsonObject guest = request.json();
            if (text(guest, "deviceId") == null) {
                throw new ReplacementServer.HttpError(400, "deviceId is required");
            }
            synchronized (this) {
                guests.put(text(guest, "deviceId"), guest);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            answer.addProperty("message", "Guest registered");
            return answer;
        });
        server.route("GET", API + "users/{id}", request -> user(request.param("id")));
        server.route("POST", API + "users/follow", request -> {
            JsonObject body = request.json();
            String follower = text(body, "followerId");
            String followed = text(body, "followingId");
            synchronized (this) {
                user(follower);
                user(followed);
                if (follower.equals(followed)) {
                    throw new ReplacementServer.HttpError(400, "a user can't follow themselves");
                }
                if (!follows.remove(follower + ">" + followed)) {
                    follows.add(follower + ">" + followed);
                }
                return list(follower, false);
            }
        });
        server.route("GET", API + "users/{id}/followers", request -> list(request.param("id"), true));
        server.route("GET", API + "users/{id}/following", request -> list(request.param("id"), false));
        server.route("GET", API + "categories", request -> categories);
        server.route("POST", API + "files/upload", this::upload);
        server.route("GET", API + "files/{name}", request -> {
            byte[] file;
            synchronized (this) {
                file = files.get(request.param("name"));
            }
            if (file == null) {
                throw new ReplacementServer.HttpError(404, "no file " + request.param("name"));
            }
            return file;
        });
    }

    /** Logs in the user of this email (Google, login type 1) or mobile number (2), creating them when new. */
    private synchronized JsonObject login(JsonObject body) {
        int loginType = body.has("loginType") && !body.get("loginType").isJsonNull() ? body.get("loginType").getAsInt() : 0;
        String key = loginType == 1 ? "userEmail" : loginType == 2 ? "userMob" : null;
        if (key == null || text(body, key) == null || text(body, key).isEmpty()) {
            throw new ReplacementServer.HttpError(400, "loginType 1 needs userEmail, 2 needs userMob");
        }
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (text(body, key).equals(text(u, key))) {
                user = u;
            }
        }
        if (user == null) {
            user = body.deepCopy();
            String id = "u" + (users.size() + 1);
            user.addProperty("_id", id);
            user.addProperty("userId", id);
            user.addProperty("joinDate", java.time.Instant.now().toString());
            users.put(id, user);
        }
        // New until their profile was saved once.
        boolean isNew = !profiled.contains(text(user, "_id"));
        String token = UUID.randomUUID().toString();
        tokens.put(token, text(user, "_id"));
        return answer("Logged in", user, token, isNew);
    }

    /** Saves the profile the app sends: the user's own (by id; a token, when sent, must be theirs). */
    private synchronized JsonObject update(ReplacementServer.Request request) {
        JsonObject body = request.json();
        JsonObject user = user(text(body, "userId"));
        String caller = caller(request);
        if (request.header("Authorization") != null && !text(user, "_id").equals(caller)) {
            throw new ReplacementServer.HttpError(401, "not this user's token");
        }
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!field.getValue().isJsonNull() && !field.getKey().equals("_id") && !field.getKey().equals("userId")
                    && !field.getKey().equals("loginType") && !field.getKey().equals("joinDate")) {
                user.add(field.getKey(), field.getValue());
            }
        }
        profiled.add(text(user, "_id"));
        return answer("Profile saved", user, token(user), false);
    }

    private String token(JsonObject user) {
        for (Map.Entry<String, String> t : tokens.entrySet()) {
            if (t.getValue().equals(text(user, "_id"))) {
                return t.getKey();
            }
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, text(user, "_id"));
        return token;
    }

    private static JsonObject answer(String message, JsonObject user, String token, boolean isNew) {
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.addProperty("token", token);
        data.addProperty("isNewUser", isNew);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    /** A user's followers, or the users they follow. */
    private synchronized JsonArray list(String id, boolean followers) {
        user(id);
        JsonArray list = new JsonArray();
        for (String pair : follows) {
            String[] ends = pair.split(">");
            if (ends[followers ? 1 : 0].equals(id)) {
                list.add(users.get(ends[followers ? 0 : 1]));
            }
        }
        return list;
    }

    /** Keeps each part of a multipart upload and answers where each now is. */
    private JsonObject upload(ReplacementServer.Request request) {
        String type = request.header("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            throw new ReplacementServer.HttpError(400, "a multipart body is required");
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        JsonArray urls = new JsonArray();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0 || !part.contains("filename=")) {
                continue;
            }
            String content = part.substring(start + 4, part.lastIndexOf("\r\n"));
            String name;
            synchronized (this) {
                name = "f" + (files.size() + 1);
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            }
            JsonObject file = new JsonObject();
            file.addProperty("url", request.base() + API + "files/" + name);
            urls.add(file);
        }
        if (urls.isEmpty()) {
            throw new ReplacementServer.HttpError(400, "no file in the upload");
        }
        JsonObject answer = new JsonObject();
        answer.add("files", urls);
        return answer;
    }
}
