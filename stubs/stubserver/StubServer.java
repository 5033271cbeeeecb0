/*
 * Stands in for the conference's HTTP server (not available here): answers the endpoints that the
 * app's Retrofit services in pro.zensatro.zensatro.api.services declare, on loopback, from the data
 * in server-data.json, and keeps in memory what the app posts. Run: main(port), default 8089.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StubServer extends Dispatcher {

    /**
     * Plain list endpoints: endpoint → table, rows narrowed to the request's eventId when it has
     * one.
     */
    private static final Map<String, String> LISTS = new HashMap<>();

    static {
        LISTS.put("getPhotos", "photos");
        LISTS.put("getMaps", "maps");
        LISTS.put("getPartners", "partners");
        LISTS.put("getAdverts", "adverts");
        LISTS.put("getBanners", "banners");
    }

    private final JsonObject db;
    private final Map<String, Integer> sessions = new HashMap<>();

    public StubServer() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("server-data.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/stubserver/server-data.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    public static MockWebServer start(int port) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new StubServer());
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        MockWebServer server = start(port);
        System.out.println("Stub server: " + server.url("/"));
        Thread.currentThread().join();
    }

    /** A refusal, sent to the app in the error form ApiResponse.handleError reads. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        if (path.startsWith("files/")) {
            return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setBody("Stand-in content of " + path.substring(6) + "\n");
        }
        Map<String, String> p = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            p.put(name, url.queryParameter(name));
        }
        try {
            for (String pair : request.getBody().readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        String lang = "en".equals(p.get("lang")) ? "en" : "ru";
        JsonObject answer = new JsonObject();
        try {
            answer.addProperty("code", 0);
            answer.add("data", localize(handle(path, p), lang));
        } catch (Refusal r) {
            answer.addProperty("code", r.code);
            answer.add("message", localize(text(r.getMessage()), lang));
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(answer.toString());
    }

    private JsonElement handle(String path, Map<String, String> p) {
        if (LISTS.containsKey(path)) {
            return rows(LISTS.get(path), "eventId", p.get("eventId"));
        }
        switch (path) {
            case "getEvents": {
                // "inSchedule": the events the signed-in user takes part in.
                Integer userId = sessions.get(p.get("session"));
                JsonArray mine = userId == null ? new JsonArray() : first("users", "id", userId.toString()).getAsJsonArray("eventIds");
                JsonArray events = rows("events", null, null);
                for (JsonElement event : events) {
                    event.getAsJsonObject().addProperty("inSchedule", mine.contains(event.getAsJsonObject().get("id")));
                }
                return events;
            }
            case "getEventInfo":
                return event(p);
            case "getSpeeches": {
                JsonObject data = new JsonObject();
                data.add("eventInfo", event(p));
                for (String table : new String[]{"speakers", "halls", "places", "sections"}) {
                    data.add(table, rows(table, "eventId", p.get("eventId")));
                }
                JsonArray speeches = rows("speeches", "eventId", p.get("eventId"));
                int userId = sessions.containsKey(p.get("session")) ? sessions.get(p.get("session")) : 0;
                for (JsonElement speech : speeches) {
                    JsonObject s = speech.getAsJsonObject();
                    String speechId = s.get("id").getAsString();
                    s.addProperty("averageRating", averageRating(speechId));
                    JsonObject own = first("ratings", "speechId", speechId, "userId", String.valueOf(userId));
                    s.addProperty("yourRating", own == null ? 0 : own.get("rate").getAsInt());
                }
                data.add("speeches", speeches);
                return data;
            }
            case "loadQuestions": {
                Integer userId = sessions.get(p.get("session"));
                JsonArray questions = rows("questions", "speechId", need(p, "speechId"));
                for (JsonElement question : questions) {
                    JsonObject q = question.getAsJsonObject();
                    String questionId = q.get("id").getAsString();
                    q.addProperty("likesCount", rows("questionLikes", "questionId", questionId).size());
                    q.addProperty("liked", userId != null
                            && first("questionLikes", "questionId", questionId, "userId", userId.toString()) != null);
                }
                return questions;
            }
            case "likeQuestion": {
                String userId = user(p).get("id").getAsString();
                String questionId = need(p, "questionId");
                remove("questionLikes", "questionId", questionId, "userId", userId);
                if ("1".equals(p.get("like"))) {
                    insert("questionLikes", row("questionId", questionId, "userId", userId));
                }
                return null;
            }
            case "postQuestion": {
                JsonObject user = user(p);
                String text = p.get("question") == null ? "" : p.get("question").trim();
                if (text.isEmpty()) {
                    throw new Refusal(400, "emptyQuestion");
                }
                JsonObject q = row("speechId", need(p, "speechId"), "userId", user.get("id").getAsString(),
                        "parentQuestion", p.containsKey("parentQuestion") ? p.get("parentQuestion") : "0");
                q.addProperty("content", text);
                q.addProperty("authorName", user.get("name").getAsString());
                insert("questions", q);
                return null;
            }
            case "addFavourite":
            case "removeFavourite": {
                String[] key = {"userId", user(p).get("id").getAsString(), "nodeId", need(p, "nodeId"),
                        "eventId", need(p, "eventId"), "recId", need(p, "recId")};
                remove("favourites", key);
                if (path.equals("addFavourite")) {
                    insert("favourites", row(key));
                }
                return null;
            }
            case "getFavourite": {
                JsonArray result = new JsonArray();
                String userId = user(p).get("id").getAsString();
                for (JsonElement f : rows("favourites", "userId", userId)) {
                    if (is(f, "nodeId", need(p, "nodeId")) && is(f, "eventId", need(p, "eventId"))) {
                        result.add(f);
                    }
                }
                return result;
            }
            case "rateSpeech": {
                String userId = user(p).get("id").getAsString();
                int rate = Integer.parseInt(need(p, "rate"));
                if (rate < 1 || rate > 5) {
                    throw new Refusal(400, "badRating");
                }
                remove("ratings", "speechId", need(p, "speechId"), "userId", userId);
                insert("ratings", row("speechId", p.get("speechId"), "userId", userId, "rate", String.valueOf(rate)));
                return null;
            }
            case "getSpeechRating": {
                JsonObject data = new JsonObject();
                data.addProperty("rating", averageRating(need(p, "speechId")));
                return data;
            }
            case "signIn": {
                JsonObject user = first("users", "email", p.get("email") == null ? "" : p.get("email").trim());
                if (user == null || !user.get("password").getAsString().equals(p.get("password"))
                        || p.get("password").isEmpty()) {
                    throw new Refusal(401, "badCredentials");
                }
                String session = UUID.randomUUID().toString();
                sessions.put(session, user.get("id").getAsInt());
                JsonObject data = new JsonObject();
                data.addProperty("session", session);
                data.add("user", profile(user));
                return data;
            }
            case "getProfile": {
                // With the user's team, for the profile's team block.
                JsonObject profile = profile(user(p));
                profile.add("team", first("teams", "id", profile.get("teamId").getAsString()));
                return profile;
            }
            case "setProfile": {
                JsonObject user = user(p);
                for (Map.Entry<String, String> field : p.entrySet()) {
                    String name = field.getKey();
                    // An extra field's value comes as "additionalFields[<field id>]".
                    if (name.matches("additionalFields\\[\\d+]")) {
                        for (JsonElement extra : user.getAsJsonArray("additionalFields")) {
                            if (is(extra, "id", name.substring(17, name.length() - 1))) {
                                extra.getAsJsonObject().addProperty("value", field.getValue());
                            }
                        }
                        continue;
                    }
                    JsonElement old = user.get(name);
                    // The user's identity, password and points are not theirs to set here.
                    if (old == null || !old.isJsonPrimitive()
                            || name.matches("id|email|password|session|lang|teamId|points|spentPoints|balance")) {
                        continue;
                    }
                    JsonPrimitive was = old.getAsJsonPrimitive();
                    user.add(name, was.isBoolean() ? new JsonPrimitive(Boolean.parseBoolean(field.getValue()))
                            : was.isNumber() ? new JsonPrimitive(Long.parseLong(field.getValue()))
                            : new JsonPrimitive(field.getValue()));
                }
                return null;
            }
            case "changePass": {
                JsonObject user = user(p);
                String current = user.get("password").getAsString();
                if (!current.isEmpty() && !current.equals(p.get("currentPass"))) {
                    throw new Refusal(403, "badPassword");
                }
                if (p.get("newPass") == null || p.get("newPass").isEmpty()) {
                    throw new Refusal(400, "emptyPassword");
                }
                user.addProperty("password", p.get("newPass"));
                return null;
            }
            case "getSurveys": {
                // Narrowed by a non-zero questionnaireId / speechId; "voted" is the session user's.
                Integer userId = sessions.get(p.get("session"));
                JsonArray result = new JsonArray();
                for (JsonElement survey : rows("surveys", "eventId", need(p, "eventId"))) {
                    JsonObject s = survey.getAsJsonObject();
                    if (!"0".equals(p.getOrDefault("questionnaireId", "0")) && !is(s, "questionnaireId", p.get("questionnaireId"))
                            || !"0".equals(p.getOrDefault("speechId", "0")) && !is(s, "speechId", p.get("speechId"))) {
                        continue;
                    }
                    s.addProperty("answersCount", s.getAsJsonArray("answers").size());
                    s.addProperty("voted", userId != null
                            && first("votes", "surveyId", s.get("id").getAsString(), "userId", userId.toString()) != null ? 1 : 0);
                    result.add(s);
                }
                return result;
            }
            case "getSurvey": {
                JsonObject survey = first("surveys", "id", need(p, "surveyId"));
                if (survey == null) {
                    throw new Refusal(404, "unknownSurvey");
                }
                return survey.getAsJsonArray("answers").deepCopy();
            }
            case "vote": {
                // One vote per user and survey: a new one replaces the old.
                String userId = user(p).get("id").getAsString();
                JsonObject survey = first("surveys", "id", need(p, "surveyId"));
                if (survey == null || survey.get("state").getAsInt() != 1) {
                    throw new Refusal(403, "surveyClosed");
                }
                remove("votes", "surveyId", p.get("surveyId"), "userId", userId);
                String ids = p.containsKey("answersIds") ? p.get("answersIds") : need(p, "answerId");
                for (String answerId : ids.isEmpty() ? new String[]{"0"} : ids.split(",")) {
                    JsonObject vote = row("surveyId", p.get("surveyId"), "userId", userId, "answerId", answerId);
                    vote.addProperty("customAnswer", p.containsKey("customAnswer") ? p.get("customAnswer") : "");
                    insert("votes", vote);
                }
                return null;
            }
            case "getQuestionnaires": {
                Integer userId = sessions.get(p.get("session"));
                JsonArray questionnaires = rows("questionnaires", "eventId", need(p, "eventId"));
                for (JsonElement q : questionnaires) {
                    q.getAsJsonObject().addProperty("finished", userId != null && first("completedQuestionnaires",
                            "questionnaireId", q.getAsJsonObject().get("id").getAsString(), "userId", userId.toString()) != null);
                }
                return questionnaires;
            }
            case "completeQuestionnaire": {
                String[] key = {"questionnaireId", need(p, "questionnaireId"), "userId", user(p).get("id").getAsString()};
                remove("completedQuestionnaires", key);
                insert("completedQuestionnaires", row(key));
                return null;
            }
            case "getAttendees": {
                // Each attendee carries its team as "team" (Attendee.getTeam()).
                JsonArray attendees = rows("attendees", "eventId", need(p, "eventId"));
                for (JsonElement a : attendees) {
                    JsonElement teamId = a.getAsJsonObject().get("teamId");
                    JsonObject team = teamId == null ? null : first("teams", "id", teamId.getAsString());
                    if (team != null) a.getAsJsonObject().add("team", team.deepCopy());
                }
                return attendees;
            }
            case "getMeetings": {
                JsonArray result = new JsonArray();
                for (JsonElement m : rows("meetings", "userId", user(p).get("id").getAsString())) {
                    if (is(m, "eventId", need(p, "eventId"))) result.add(m);
                }
                return result;
            }
            case "addMeeting": {
                // A proposal (status 0) of the signed-in user to meetingUserId; meetings are keyed by meetingId.
                JsonObject m = row("eventId", need(p, "eventId"), "userId", user(p).get("id").getAsString(), "meetingStatus", "0");
                m.addProperty("meetingUserId", need(p, "meetingUserId"));
                m.addProperty("meetingTime", need(p, "meetingTime"));
                m.addProperty("message", p.containsKey("message") ? p.get("message") : "");
                int id = 0;
                for (JsonElement r : table("meetings")) id = Math.max(id, r.getAsJsonObject().get("meetingId").getAsInt());
                m.addProperty("meetingId", id + 1);
                table("meetings").add(m);
                return null;
            }
            case "getMessages": {
                String me = user(p).get("id").getAsString(), other = need(p, "userId");
                JsonArray result = new JsonArray();
                for (JsonElement m : rows("messages", "eventId", need(p, "eventId"))) {
                    if (is(m, "fromUserId", me) && is(m, "toUserId", other) || is(m, "fromUserId", other) && is(m, "toUserId", me)) {
                        result.add(m);
                    }
                }
                // They are shown now: the other's messages to the user are read.
                for (JsonElement m : table("messages")) {
                    if (is(m, "fromUserId", other) && is(m, "toUserId", me)) m.getAsJsonObject().addProperty("read", true);
                }
                return result;
            }
            case "getUnreadMessagesCount": {
                int count = 0;
                for (JsonElement m : rows("messages", "toUserId", user(p).get("id").getAsString())) {
                    if (is(m, "eventId", need(p, "eventId")) && !m.getAsJsonObject().has("read")) count++;
                }
                return new JsonPrimitive(count);
            }
            case "sendMessage": {
                String from = user(p).get("id").getAsString();
                String text = p.get("text") == null ? "" : p.get("text").trim();
                if (text.isEmpty()) {
                    throw new Refusal(400, "emptyMessage");
                }
                JsonObject m = row("eventId", need(p, "eventId"), "fromUserId", from, "toUserId", need(p, "userId"));
                m.addProperty("text", text);
                m.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
                insert("messages", m);
                return null;
            }
            default:
                throw new Refusal(404, "unknownEndpoint");
        }
    }

    private JsonObject event(Map<String, String> p) {
        JsonObject event = first("events", "id", need(p, "eventId"));
        if (event == null) {
            throw new Refusal(404, "unknownEvent");
        }
        return event;
    }

    /** The signed-in user of the request's session; refuses without a known session. */
    private JsonObject user(Map<String, String> p) {
        Integer userId = sessions.get(p.get("session"));
        if (userId == null) {
            throw new Refusal(401, p.containsKey("session") ? "unknownSession" : "signInFirst");
        }
        return first("users", "id", userId.toString());
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.addProperty("hasPass", !user.get("password").getAsString().isEmpty());
        return profile;
    }

    private String averageRating(String speechId) {
        JsonArray ratings = rows("ratings", "speechId", speechId);
        double sum = 0;
        for (JsonElement r : ratings) {
            sum += r.getAsJsonObject().get("rate").getAsInt();
        }
        return ratings.size() == 0 ? "0" : String.format(java.util.Locale.US, "%.1f", sum / ratings.size());
    }

    private static String need(Map<String, String> p, String name) {
        if (p.get(name) == null) {
            throw new Refusal(400, "missingField");
        }
        return p.get(name);
    }

    private static boolean is(JsonElement row, String field, String value) {
        JsonElement v = row.getAsJsonObject().get(field);
        return v != null && v.isJsonPrimitive() && v.getAsString().equals(value);
    }

    private JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** Copies of the rows whose field equals the value (all rows when the value is null). */
    private JsonArray rows(String table, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement row : table(table)) {
            if (value == null || is(row, field, value)) {
                result.add(row.deepCopy());
            }
        }
        return result;
    }

    /** The stored row (not a copy) matching every field/value pair, or null. */
    private JsonObject first(String table, String... match) {
        for (JsonElement row : table(table)) {
            boolean all = true;
            for (int i = 0; i < match.length; i += 2) {
                all &= is(row, match[i], match[i + 1]);
            }
            if (all) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private void remove(String table, String... match) {
        JsonObject row;
        while ((row = first(table, match)) != null) {
            table(table).remove(row);
        }
    }

    /** Adds the row with the next free id. */
    private void insert(String table, JsonObject row) {
        int id = 0;
        for (JsonElement r : table(table)) {
            if (r.getAsJsonObject().has("id")) {
                id = Math.max(id, r.getAsJsonObject().get("id").getAsInt());
            }
        }
        row.addProperty("id", id + 1);
        table(table).add(row);
    }

    /** A row of numeric fields from field/value pairs. */
    private static JsonObject row(String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], Integer.parseInt(pairs[i + 1]));
        }
        return row;
    }

    /** A refusal text of the data file, by key. */
    private JsonElement text(String key) {
        return db.getAsJsonObject("refusals").get(key);
    }

    /** Replaces each {"ru": …, "en": …} object by the text of the language. */
    private static JsonElement localize(JsonElement e, String lang) {
        if (e == null) {
            return null;
        }
        if (e.isJsonArray()) {
            JsonArray result = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                result.add(localize(item, lang));
            }
            return result;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.size() == 2 && o.has("ru") && o.has("en")) {
            return o.get(lang);
        }
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> field : o.entrySet()) {
            result.add(field.getKey(), localize(field.getValue(), lang));
        }
        return result;
    }
}
