package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The replacement server's endpoints for social events (create, edit, lists, attending) and search. */
final class SocialRoutes {

    private static final String API = "/api.app.example:3004/api/";
    private static final Set<String> STATUSES = Set.of("attending", "may be attending", "not attending");

    private final UserRoutes users;
    private final Map<String, JsonObject> events = new LinkedHashMap<>();
    /** event id -> (user id -> status) */
    private final Map<String, Map<String, String>> answers = new LinkedHashMap<>();
    private int ids;

    SocialRoutes(UserRoutes users) {
        this.users = users;
    }

    void register(ReplacementServer server) {
        server.route("POST", API + "events", request -> save(request, null));
        server.route("PUT", API + "events/{id}", request -> save(request, request.param("id")));
        server.route("DELETE", API + "events/{id}", request -> {
            synchronized (this) {
                owned(request, request.param("id"));
                events.remove(request.param("id"));
                answers.remove(request.param("id"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            return answer;
        });
        server.route("GET", API + "events/{id}", request -> {
            JsonArray one = new JsonArray();
            one.add(shown(event(request.param("id"))));
            return one;
        });
        server.route("GET", API + "events/list/{kind}", this::list);
        server.route("POST", API + "events/popular", request -> {
            JsonObject body = request.json();
            return sorted(request, body.has("nearBy") && body.get("nearBy").getAsBoolean(), number(body, "lat"),
                    number(body, "lng"), number(body, "distance"), UserRoutes.text(body, "userId"), null, "",
                    Comparator.comparingLong(e -> -attendingCount(e)));
        });
        server.route("GET", API + "events/mine/{type}", request -> {
            String me = signedIn(request);
            JsonArray mine = new JsonArray();
            synchronized (this) {
                events.values().stream().filter(e -> !ended(e))
                        .filter(e -> me.equals(UserRoutes.text(e, "usersId")) || answers.get(UserRoutes.text(e, "_id")).containsKey(me)
                                && !"not attending".equals(answers.get(UserRoutes.text(e, "_id")).get(me)))
                        .sorted(Comparator.comparing(e -> UserRoutes.text(e, "startDate")))
                        .forEach(e -> mine.add(shown(e)));
            }
            return mine;
        });
        server.route("POST", API + "events/attending", request -> {
            JsonObject body = request.json();
            String status = UserRoutes.text(body, "status");
            String user = UserRoutes.text(body, "usersId");
            if (!STATUSES.contains(status)) {
                throw new ReplacementServer.HttpError(400, "status must be one of " + STATUSES);
            }
            users.user(user);
            String caller = users.caller(request);
            if (caller != null && !caller.equals(user)) {
                throw new ReplacementServer.HttpError(403, "a user answers only for themselves");
            }
            synchronized (this) {
                event(UserRoutes.text(body, "eventId"));
                answers.get(UserRoutes.text(body, "eventId")).put(user, status);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", status);
            return answer;
        });
        server.route("GET", API + "events/{id}/attending/{userId}", request -> {
            JsonObject answer = new JsonObject();
            synchronized (this) {
                event(request.param("id"));
                answer.addProperty("userStatus", answers.get(request.param("id")).get(request.param("userId")));
            }
            return answer;
        });
        server.route("GET", API + "events/{id}/participants", request -> {
            JsonArray list = new JsonArray();
            synchronized (this) {
                event(request.param("id"));
                for (Map.Entry<String, String> answer : answers.get(request.param("id")).entrySet()) {
                    JsonObject participant = new JsonObject();
                    participant.add("usersId", person(answer.getKey()));
                    participant.addProperty("status", answer.getValue());
                    list.add(participant);
                }
            }
            return list;
        });
        server.route("GET", API + "search/users", request -> {
            String text = lower(request.param("text"));
            JsonArray found = new JsonArray();
            for (JsonObject user : users.users()) {
                String names = lower(UserRoutes.text(user, "userName")) + " " + lower(UserRoutes.text(user, "firstName"))
                        + " " + lower(UserRoutes.text(user, "lastName"));
                if (!text.isEmpty() && UserRoutes.text(user, "userName") != null && names.contains(text)) {
                    found.add(user);
                }
            }
            return found;
        });
        server.route("GET", API + "search/events", request -> {
            String text = lower(request.param("text"));
            JsonArray found = new JsonArray();
            synchronized (this) {
                for (JsonObject e : events.values()) {
                    String words = lower(UserRoutes.text(e, "title")) + " " + lower(UserRoutes.text(e, "description"))
                            + " " + lower(UserRoutes.text(e, "address"));
                    if (!text.isEmpty() && !e.get("isPrivate").getAsBoolean() && words.contains(text)) {
                        JsonObject row = new JsonObject();
                        for (String field : new String[]{"_id", "title", "startDate", "address", "imageURL"}) {
                            row.add(field, e.get(field));
                        }
                        found.add(row);
                    }
                }
            }
            return found;
        });
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }

    private static double number(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
    }

    private synchronized JsonObject event(String id) {
        JsonObject event = id == null ? null : events.get(id);
        if (event == null) {
            throw new ReplacementServer.HttpError(404, "no event " + id);
        }
        return event;
    }

    /** The user whose token the request carries (401 without one). */
    private String signedIn(ReplacementServer.Request request) {
        String caller = users.caller(request);
        if (caller == null) {
            throw new ReplacementServer.HttpError(401, "login required");
        }
        return caller;
    }

    /** The event, when the request's token is its organizer's. */
    private JsonObject owned(ReplacementServer.Request request, String id) {
        JsonObject event = event(id);
        String caller = signedIn(request);
        if (!caller.equals(UserRoutes.text(event, "usersId"))) {
            throw new ReplacementServer.HttpError(403, "only the organizer changes an event");
        }
        return event;
    }

    /** Creates the event (organized by the request's user) or replaces an owned one's fields. */
    private JsonObject save(ReplacementServer.Request request, String id) {
        JsonObject body = request.json();
        String title = UserRoutes.text(body, "title");
        JsonElement coordinates = body.has("location") && body.get("location").isJsonObject()
                ? body.getAsJsonObject("location").get("coordinates") : null;
        try {
            if (title == null || title.trim().isEmpty() || coordinates == null || coordinates.getAsJsonArray().size() != 2
                    || at(body, "end").isBefore(at(body, "start"))) {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            throw new ReplacementServer.HttpError(400, "title, start and end dates and times, and the location are required");
        }
        String me = signedIn(request);
        synchronized (this) {
            JsonObject event = id == null ? new JsonObject() : owned(request, id);
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                if (!Set.of("_id", "usersId", "vipUser").contains(field.getKey())) {
                    event.add(field.getKey(), field.getValue());
                }
            }
            JsonElement category = body.get("categoryId");
            event.addProperty("categoryId", category == null || category.isJsonNull() ? null
                    : category.isJsonObject() ? UserRoutes.text(category.getAsJsonObject(), "_id") : category.getAsString());
            event.addProperty("isPrivate", body.has("isPrivate") && body.get("isPrivate").getAsBoolean());
            JsonArray attachments = body.has("attachments") && body.get("attachments").isJsonArray()
                    ? body.getAsJsonArray("attachments") : new JsonArray();
            for (JsonElement attachment : attachments) {
                if (UserRoutes.text(attachment.getAsJsonObject(), "_id") == null) {
                    attachment.getAsJsonObject().addProperty("_id", "a" + (++ids));
                }
            }
            event.add("attachments", attachments);
            if (id == null) {
                String newId = "e" + (++ids);
                event.addProperty("_id", newId);
                event.addProperty("usersId", me);
                events.put(newId, event);
                answers.put(newId, new LinkedHashMap<>());
            }
            return shown(event);
        }
    }

    /** The event's start or end ({@code which}: "start" or "end"), from its date and time fields. */
    private static Instant at(JsonObject e, String which) {
        return LocalDate.parse(UserRoutes.text(e, which + "Date").substring(0, 10))
                .atTime(LocalTime.parse(pad(UserRoutes.text(e, which + "Time")))).toInstant(ZoneOffset.UTC);
    }

    /** "9:05" as "09:05". */
    private static String pad(String time) {
        return time.length() == 4 ? "0" + time : time;
    }

    private static boolean ended(JsonObject e) {
        return at(e, "end").isBefore(Instant.now());
    }

    private long attendingCount(JsonObject e) {
        return answers.get(UserRoutes.text(e, "_id")).values().stream().filter("attending"::equals).count();
    }

    /** Metres between the event's place and a point. */
    private static double distance(JsonObject e, double lat, double lon) {
        JsonArray c = e.getAsJsonObject("location").getAsJsonArray("coordinates");
        double lat2 = Math.toRadians(c.get(1).getAsDouble());
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(c.get(0).getAsDouble() - lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** Nearby events (by distance), or featured ones: those of VIP organizers near the point or in the city or district. */
    private JsonArray list(ReplacementServer.Request request) {
        double lat = Double.parseDouble(request.param("lat"));
        double lon = Double.parseDouble(request.param("lon"));
        double distance = Double.parseDouble(request.param("distance"));
        boolean nearBy = Boolean.parseBoolean(request.param("nearBy"));
        String text = request.param("text") == null ? "" : request.param("text");
        if ("featured".equals(request.param("kind"))) {
            JsonArray featured = new JsonArray();
            for (JsonElement e : sorted(request, false, lat, lon, distance, request.param("userId"), request.param("categoryId"), text,
                    Comparator.comparingDouble(ev -> distance(ev, lat, lon)))) {
                JsonObject event = e.getAsJsonObject();
                String place = lower(UserRoutes.text(event, "address2"));
                if (event.get("vipUser").getAsBoolean() && (distance(event, lat, lon) <= distance
                        || place.equals(lower(request.param("city"))) || place.equals(lower(request.param("district"))))) {
                    featured.add(event);
                }
            }
            return featured;
        }
        return sorted(request, nearBy, lat, lon, distance, request.param("userId"), request.param("categoryId"), text,
                Comparator.comparingDouble(e -> distance(e, lat, lon)));
    }

    /** The events a user may see (public, or their own) that haven't ended, filtered and in the given order. */
    private synchronized JsonArray sorted(ReplacementServer.Request request, boolean nearBy, double lat, double lon, double distance,
                                          String userId, String categoryId, String text, Comparator<JsonObject> order) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject e : events.values()) {
            boolean visible = !e.get("isPrivate").getAsBoolean() || UserRoutes.text(e, "usersId").equals(userId);
            boolean matches = (categoryId == null || categoryId.equals(UserRoutes.text(e, "categoryId")))
                    && (text.isEmpty() || lower(UserRoutes.text(e, "title")).contains(lower(text)));
            if (visible && matches && !ended(e) && (!nearBy || distance(e, lat, lon) <= distance)) {
                chosen.add(e);
            }
        }
        chosen.sort(order);
        JsonArray list = new JsonArray();
        chosen.forEach(e -> list.add(shown(e)));
        return list;
    }

    /** The event as the app reads it: organizer and category filled in. */
    private JsonObject shown(JsonObject event) {
        JsonObject shown = event.deepCopy();
        String organizer = UserRoutes.text(event, "usersId");
        shown.add("usersId", person(organizer));
        JsonElement vip = users.user(organizer).get("vipUser");
        shown.addProperty("vipUser", vip != null && !vip.isJsonNull() && vip.getAsBoolean());
        shown.add("categoryId", users.category(UserRoutes.text(event, "categoryId")));
        return shown;
    }

    private JsonObject person(String id) {
        JsonObject user = users.user(id);
        JsonObject person = new JsonObject();
        for (String field : new String[]{"_id", "userName", "firstName", "lastName", "imageURL", "userMob", "userEmail", "isVerified"}) {
            if (user.has(field)) {
                person.add(field, user.get(field));
            }
        }
        return person;
    }
}
