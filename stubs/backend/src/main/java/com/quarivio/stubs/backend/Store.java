package com.quarivio.stubs.backend;

import java.io.InputStream;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/** The server's whole state, seeded from backend-data.json, and the JSON shapes the app reads. */
final class Store {
    static final long TOKEN_SECONDS = 3600;
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx").withZone(ZoneOffset.UTC);

    final String base;
    final Map<Integer, JSONObject> audios = new LinkedHashMap<>();
    final Map<Integer, JSONObject> videos = new LinkedHashMap<>();
    final Map<Integer, JSONObject> creators = new LinkedHashMap<>();
    final Map<Integer, JSONObject> audioTopics = new LinkedHashMap<>();
    final Map<Integer, JSONObject> videoTopics = new LinkedHashMap<>();
    /** Public playlists and users' own ones (those carry "owner"), in one id space. */
    final Map<Integer, JSONObject> playlists = new LinkedHashMap<>();
    final Map<Integer, JSONObject> quotes = new LinkedHashMap<>();
    final List<JSONObject> ads = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final List<Msg> messages = new ArrayList<>();
    /** Gifts by nonce. */
    final Map<String, JSONObject> gifts = new LinkedHashMap<>();
    final Set<String> mediaNames = new HashSet<>();
    /** Ids of the quote themes whose text is dark, so their background is light. */
    final Set<String> lightThemes = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    int nextPlaylistId = 1000, nextRoomId = 1, nextMessageId = 1;
    private final SecureRandom random = new SecureRandom();

    record Token(String userId, long expiresAt) {}

    static final class User {
        final String id;
        String email, password, name, facebookId, deviceToken, resetToken, profilePicUrl;
        boolean elite;
        /** Chat messages the user sent and the coach's answers to them, as the app counts them. */
        int chatMessages;
        JSONObject configuration = new JSONObject();
        JSONObject topics = new JSONObject().put("audio", new JSONArray()).put("video", new JSONArray());
        final Set<Integer> likedAudios = new LinkedHashSet<>(), likedVideos = new LinkedHashSet<>();
        final Set<Integer> likedQuotes = new LinkedHashSet<>(), followed = new LinkedHashSet<>();
        final Set<Integer> playedVideos = new LinkedHashSet<>();
        /** Last play of each audio, oldest first: audio_id, playlist_id, portion, skipped. */
        final Map<Integer, JSONObject> played = new LinkedHashMap<>();

        User(String id, String email) {
            this.id = id;
            this.email = email;
        }
    }

    static final class Room {
        final int id, peerId;
        final String userId;
        int lastSeen;

        Room(int id, String userId, int peerId) {
            this.id = id;
            this.userId = userId;
            this.peerId = peerId;
        }
    }

    record Msg(int id, int roomId, String nonce, boolean mine, String text, Instant at) {}

    Store(String base) {
        this.base = base;
        JSONObject d;
        try (InputStream in = Store.class.getResourceAsStream("/backend-data.json")) {
            d = new JSONObject(new JSONTokener(in));
        } catch (Exception e) {
            throw new IllegalStateException("backend-data.json", e);
        }
        index(d, "audios", audios);
        index(d, "videos", videos);
        index(d, "creators", creators);
        index(d, "audio_topics", audioTopics);
        index(d, "video_topics", videoTopics);
        index(d, "playlists", playlists);
        index(d, "quotes", quotes);
        for (Object o : d.getJSONArray("ads")) ads.add((JSONObject) o);
        for (Object o : d.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            User user = new User(u.getString("id"), u.getString("email"));
            user.password = u.getString("password");
            user.name = u.optString("name", null);
            users.put(user.id, user);
        }
        for (Object o : d.getJSONArray("light_quote_themes")) lightThemes.add((String) o);
        collectMedia(d);
    }

    private static void index(JSONObject d, String key, Map<Integer, JSONObject> into) {
        for (Object o : d.getJSONArray(key)) into.put(((JSONObject) o).getInt("id"), (JSONObject) o);
    }

    private void collectMedia(Object v) {
        if (v instanceof JSONObject o) for (String k : o.keySet()) collectMedia(o.get(k));
        else if (v instanceof JSONArray a) for (Object e : a) collectMedia(e);
        else if (v instanceof String s && s.startsWith("media/")) mediaNames.add(s.substring(6));
    }

    // ---- users and tokens ----

    User userByEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User userByFacebook(String fbId) {
        for (User u : users.values()) if (fbId.equals(u.facebookId)) return u;
        return null;
    }

    User newUser(String email) {
        User u = new User(UUID.randomUUID().toString(), email);
        users.put(u.id, u);
        return u;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        accessTokens.values().removeIf(t -> t.userId().equals(u.id));
        refreshTokens.values().removeIf(u.id::equals);
        rooms.values().removeIf(r -> {
            if (!r.userId.equals(u.id)) return false;
            messages.removeIf(m -> m.roomId() == r.id);
            return true;
        });
        playlists.values().removeIf(p -> u.id.equals(p.optString("owner", null)));
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** A new access token; the refresh token given (on refresh) stays valid, else a new one is made. */
    JSONObject issueTokens(User u, String refresh) {
        String access = newToken();
        accessTokens.put(access, new Token(u.id, System.currentTimeMillis() + TOKEN_SECONDS * 1000));
        if (refresh == null) refreshTokens.put(refresh = newToken(), u.id);
        return new JSONObject().put("token_type", "Bearer").put("access_token", access)
                .put("refresh_token", refresh).put("expires_in", TOKEN_SECONDS).put("user_id", u.id);
    }

    // ---- JSON shapes ----

    Object url(String s) {
        if (s == null || s.isEmpty()) return JSONObject.NULL;
        return s.startsWith("http") ? s : base + s;
    }

    static String time(Instant at) {
        return TIME.format(at.truncatedTo(ChronoUnit.SECONDS));
    }

    JSONObject audio(JSONObject a, User me) {
        JSONObject c = creators.get(a.getInt("creator_id"));
        JSONObject o = new JSONObject()
                .put("id", a.getInt("id")).put("title", a.getString("title"))
                .put("audio_url", url(a.getString("audio_url"))).put("image_url", url(a.optString("image_url", null)))
                .put("creator_title", c.getString("title")).put("duration", a.getInt("duration"))
                .put("score", a.getInt("score")).put("like_count", a.getInt("like_count"))
                .put("play_count", a.getInt("play_count")).put("explicit", a.optBoolean("explicit"))
                .put("is_new", a.optBoolean("is_new")).put("creator_id", c.getInt("id"))
                .put("creator_profile_pic_url", url(c.optString("thumbnail_url", null)))
                .put("premium", a.optBoolean("premium"))
                .put("liked_by_me", me != null && me.likedAudios.contains(a.getInt("id")));
        return o;
    }

    JSONArray audios(Collection<Integer> ids, User me) {
        JSONArray out = new JSONArray();
        for (int id : ids) if (audios.containsKey(id)) out.put(audio(audios.get(id), me));
        return out;
    }

    List<Integer> audioIds(JSONObject playlist) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : playlist.getJSONArray("audio_ids")) ids.add(((Number) o).intValue());
        return ids;
    }

    JSONObject playlist(JSONObject p, User me) {
        List<Integer> ids = audioIds(p);
        int badges = 0;
        for (int id : ids) if (audios.containsKey(id) && audios.get(id).optBoolean("is_new")) badges++;
        return new JSONObject()
                .put("id", p.getInt("id")).put("title", p.getString("title")).put("score", p.optInt("score"))
                .put("image_url", url(p.optString("image_url", null)))
                .put("description", p.has("description") ? p.getString("description") : JSONObject.NULL)
                .put("subscribed_count", p.optInt("subscribed_count"))
                .put("creator_id", p.has("creator_id") ? p.getInt("creator_id") : JSONObject.NULL)
                .put("badge_count", badges).put("premium", p.optBoolean("premium"))
                .put("followed_by_me", me != null && me.followed.contains(p.getInt("id")))
                .put("ordered_audio_ids", new JSONArray(ids))
                .put("creator_user_id", p.has("owner") ? p.getString("owner") : JSONObject.NULL)
                .put("audio_count", ids.size());
    }

    JSONArray playlists(Collection<JSONObject> list, User me) {
        JSONArray out = new JSONArray();
        for (JSONObject p : list) out.put(playlist(p, me));
        return out;
    }

    JSONObject video(JSONObject v, User me) {
        return new JSONObject()
                .put("id", v.getInt("id")).put("title", v.getString("title"))
                .put("video_url", url(v.getString("video_url"))).put("thumbnail_url", url(v.optString("thumbnail_url", null)))
                .put("teaser_url", url(v.optString("teaser_url", null))).put("premium", v.optBoolean("premium"))
                .put("play_count", v.getInt("play_count")).put("score", v.getInt("score"))
                .put("created_at", v.getString("created_at")).put("like_count", v.getInt("like_count"))
                .put("liked_by_me", me != null && me.likedVideos.contains(v.getInt("id")))
                .put("description", v.has("description") ? v.getString("description") : JSONObject.NULL);
    }

    JSONArray videos(Collection<JSONObject> list, User me) {
        JSONArray out = new JSONArray();
        for (JSONObject v : list) out.put(video(v, me));
        return out;
    }

    JSONObject creator(JSONObject c) {
        JSONObject o = new JSONObject();
        for (String k : c.keySet()) {
            if (k.equals("prime") || k.equals("coach")) continue;
            o.put(k, k.endsWith("_url") ? url(c.getString(k)) : c.get(k));
        }
        return o;
    }

    JSONObject quote(JSONObject q, User me) {
        return new JSONObject().put("id", q.getInt("id")).put("text", q.getString("text"))
                .put("author_name", q.getString("author_name"))
                .put("is_liked", me != null && me.likedQuotes.contains(q.getInt("id")));
    }

    JSONObject user(User u) {
        return new JSONObject().put("id", u.id).put("name", u.name).put("email", u.email)
                .put("profile_pic_url", u.profilePicUrl).put("facebook_user_id", u.facebookId)
                .put("is_lifetime", u.elite).put("configuration", u.configuration).put("topic_ids", u.topics);
    }

    JSONObject message(Msg m) {
        return new JSONObject().put("id", m.id()).put("chatroom_id", m.roomId())
                .put("client_nonce", m.nonce() == null ? JSONObject.NULL : m.nonce())
                .put("is_mine", m.mine()).put("text", m.text()).put("created_at", time(m.at()));
    }

    JSONObject room(Room r) {
        Msg last = null;
        int unread = 0;
        for (Msg m : messages) {
            if (m.roomId() != r.id) continue;
            last = m;
            if (!m.mine() && m.id() > r.lastSeen) unread++;
        }
        return new JSONObject().put("id", r.id).put("peer_id", r.peerId)
                .put("last_message_id", last == null ? 0 : last.id()).put("last_seen_message_id", r.lastSeen)
                .put("unread_count", unread)
                .put("last_message_is_mine", last == null ? null : last.mine())
                .put("last_message_text", last == null ? null : last.text())
                .put("last_message_at", last == null ? null : time(last.at()));
    }
}
