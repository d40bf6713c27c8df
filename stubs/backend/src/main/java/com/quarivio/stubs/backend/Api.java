/*
 * Answers the app's HTTP endpoints out of a Store. register creates one Api and binds each method
 * and path pattern on the BackendServer to a handler. Each handler reads the Req (its JSON body,
 * query values, path ids, and the user it gets through me or viewer), reads or changes the Store's
 * maps, users and counters, and then either returns JSON, a Served file or null, or throws an
 * ApiError with a status and an error code. Auth handlers issue tokens through Store.issueTokens.
 * Content handlers filter and rank audios, playlists, videos and quotes and turn them into JSON
 * with the Store's own builders. Every handler shares the one Store, so a change made by one
 * request, such as a like, a follow or a new playlist, shows in later answers, and uploadNo
 * numbers profile pictures across requests.
 */
package com.quarivio.stubs.backend;

import com.quarivio.stubs.backend.BackendServer.ApiError;
import com.quarivio.stubs.backend.BackendServer.Req;
import com.quarivio.stubs.backend.Store.Msg;
import com.quarivio.stubs.backend.Store.Room;
import com.quarivio.stubs.backend.Store.User;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import org.json.JSONArray;
import org.json.JSONObject;

/** The endpoints of the app's data/network/*Api.kt, each doing its work on the Store. */
final class Api {
    private static final int PAGE = 20;
    private static final int MESSAGES_PAGE = 50;
    private static final int COMMUTE_SECONDS = 20 * 60;

    private final Store st;
    private int uploadNo;

    private Api(Store st) {
        this.st = st;
    }

    static void register(BackendServer s, Store st) {
        Api a = new Api(st);
        // AuthApi
        s.on("POST", "auth/register", a::registerUser);
        s.on("POST", "auth/login", a::login);
        s.on("POST", "auth/refresh", r -> a.refresh(r.json()));
        s.on("POST", "auth/logout", a::logout);
        s.on("POST", "auth/detach", a::detach);
        s.on("POST", "auth/replace", a::replace);
        s.on("POST", "auth/reset-password", a::resetPassword);
        s.on("POST", "auth/delete-account", r -> {
            st.deleteUser(r.me());
            return null;
        });
        // AudioApi, AdsApi, UserAudioApi, SearchApi, PlaylistApi (literal paths before {id} ones)
        s.on("GET", "audio/topics2", r -> a.audioTopics());
        s.on("GET", "audio/ads", r -> a.ads());
        s.on("GET", "audio/popular", r -> st.audios(a.audioIdsBy(x -> x.getInt("play_count")), r.viewer()));
        s.on("GET", "audio/recent", r -> st.audios(a.audioIdsBy(x -> x.getInt("id")), r.viewer()));
        s.on("GET", "audio/search2", a::search);
        s.on("GET", "audio/{id}", r -> st.audio(find(st.audios, r.id("id")), r.viewer()));
        s.on("GET", "audio/playlist/{id}", r -> st.playlist(a.visiblePlaylist(r.id("id"), r.viewer()), r.viewer()));
        s.on("GET", "audio/{id}/playlists2", a::playlistsWithAudio);
        s.on("GET", "audio/topics/{id}/playlists2", a::topicPlaylists);
        s.on("GET", "audio/playlists/{id}/audios2",
                r -> st.audios(st.audioIds(a.visiblePlaylist(r.id("id"), r.viewer())), r.viewer()));
        s.on("GET", "audio/playlists/{id}/recommendations2", a::playlistRecommendations);
        // CreatorApi, VideoApi
        s.on("GET", "creators/prime", r -> a.creators(st.creators.values(), c -> c.optBoolean("prime")));
        s.on("GET", "creators/{id}", r -> st.creator(find(st.creators, r.id("id"))));
        s.on("GET", "creators/{id}/videos", r -> {
            int id = find(st.creators, r.id("id")).getInt("id");
            return st.videos(filter(st.videos.values(), v -> has(v, "creator_ids", id)), r.viewer());
        });
        s.on("GET", "video", r -> st.videos(st.videos.values(), r.viewer()));
        s.on("GET", "video/topics", r -> a.videoTopics());
        s.on("GET", "video/{id}/attributions",
                r -> a.creators(st.creators.values(), c -> has(find(st.videos, r.id("id")), "creator_ids", c.getInt("id"))));
        s.on("GET", "video/topics/{id}/videos", r -> {
            int id = find(st.videoTopics, r.id("id")).getInt("id");
            return st.videos(filter(st.videos.values(), v -> has(v, "topic_ids", id)), r.viewer());
        });
        // QuotesApi, UsersApi, media files
        s.on("GET", "quotes/feed2", a::quoteFeed);
        s.on("GET", "quotes/{id}", r -> st.quote(find(st.quotes, r.id("id")), r.viewer()));
        s.on("GET", "users/home-recommended2", r -> a.recommendations(r.viewer(), false));
        s.on("GET", "media/{name}", a::media);
        s.on("GET", "themes/{name}", a::themeImage);
        // ProfileApi
        s.on("GET", "users/me", r -> st.user(r.me()));
        s.on("POST", "users/me/like-audio", r -> like(r.me().likedAudios, find(st.audios, r.json().getInt("audio_id")), r));
        s.on("POST", "users/me/like-video", r -> like(r.me().likedVideos, find(st.videos, r.json().getInt("video_id")), r));
        s.on("POST", "users/me/like-quote", r -> like(r.me().likedQuotes, find(st.quotes, r.json().getInt("quote_id")), r));
        s.on("GET", "users/me/liked-audios2", r -> st.audios(page(r.me().likedAudios, r), r.me()));
        s.on("GET", "users/me/liked-videos", r -> st.videos(a.existing(st.videos, page(r.me().likedVideos, r)), r.me()));
        s.on("GET", "users/me/liked-quotes", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject q : a.existing(st.quotes, page(r.me().likedQuotes, r))) out.put(st.quote(q, r.me()));
            return out;
        });
        s.on("GET", "users/me/playlists2",
                r -> st.playlists(filter(st.playlists.values(), p -> r.me().id.equals(p.optString("owner"))), r.me()));
        s.on("GET", "users/me/played-audios", a::playedAudios);
        s.on("POST", "users/me/log-played-video", r -> {
            JSONObject v = find(st.videos, r.json().getInt("video_id"));
            v.put("play_count", v.getInt("play_count") + 1);
            r.me().playedVideos.add(v.getInt("id"));
            return null;
        });
        s.on("POST", "users/me/log-played-audio", a::logPlayedAudio);
        s.on("GET", "users/me/recommended-videos", a::recommendedVideos);
        s.on("GET", "users/me/home-recommended2", r -> a.recommendations(r.me(), r.q("commute") != null));
        s.on("POST", "users/me/set-config", r -> {
            r.me().configuration = r.json();
            return null;
        });
        s.on("POST", "users/me/playlists/{playlist}/audios", a::updateAudios);
        s.on("POST", "users/me/follow-playlist", a::followPlaylist);
        s.on("GET", "users/me/followed-playlists2",
                r -> st.playlists(a.existing(st.playlists, newestFirst(r.me().followed)), r.me()));
        s.on("POST", "users/me/playlists/create", a::createPlaylist);
        s.on("POST", "users/me/playlists/delete", r -> {
            JSONObject p = a.ownPlaylist(r.me(), r.json().getInt("id"));
            st.playlists.remove(p.getInt("id"));
            for (User u : st.users.values()) u.followed.remove(p.getInt("id"));
            return null;
        });
        s.on("POST", "users/me/playlists/rename", r -> {
            a.ownPlaylist(r.me(), r.json().getInt("id")).put("title", name(r.json()));
            return null;
        });
        s.on("POST", "users/me/set-topic-ids", r -> {
            JSONObject b = r.json();
            r.me().topics = new JSONObject().put("audio", ints(b.optJSONArray("audio")))
                    .put("video", ints(b.optJSONArray("video")));
            return null;
        });
        s.on("POST", "users/me/set-name", r -> {
            r.me().name = r.json().getString("name").trim();
            return null;
        });
        s.on("PUT", "users/me/set-profile-pic", a::setProfilePic);
        s.on("POST", "users/me/set-android-device-token", r -> {
            r.me().deviceToken = r.json().getString("device_token");
            return null;
        });
        s.on("POST", "users/me/redeem", r -> {
            r.me();
            r.json().getString("code");
            // No code grants anything here: only the server's makeElite makes a user elite.
            throw new ApiError(400, "invalid_code");
        });
        // ChatApi
        s.on("GET", "coach/personas", r -> {
            r.me();
            return new JSONArray(filter(st.creators.values(), c -> c.optBoolean("coach")).stream().map(c -> c.getInt("id")).toList());
        });
        s.on("GET", "coach/chatrooms", r -> {
            JSONArray out = new JSONArray();
            for (Room room : st.rooms.values()) if (room.userId.equals(r.me().id)) out.put(st.room(room));
            return out;
        });
        s.on("POST", "coach/chatrooms/create", a::createRoom);
        s.on("POST", "coach/chatrooms/delete", r -> {
            Room room = a.room(r, r.json().getInt("chatroom_id"));
            st.rooms.remove(room.id);
            st.messages.removeIf(m -> m.roomId() == room.id);
            return null;
        });
        s.on("GET", "coach/chatrooms/{chatroomId}/messages", a::messages);
        s.on("POST", "coach/chatrooms/{chatroomId}/messages/create", a::createMessage);
        s.on("POST", "coach/chatrooms/{chatroomId}/seen", r -> {
            Room room = a.room(r, r.id("chatroomId"));
            for (Msg m : st.messages) if (m.roomId() == room.id) room.lastSeen = Math.max(room.lastSeen, m.id());
            return null;
        });
        s.on("GET", "coach/stats", r -> new JSONObject().put("total_messages", r.me().chatMessages));
        // GiftsApi
        s.on("POST", "gifts/create", a::createGift);
        s.on("POST", "gifts/redeem", a::redeemGift);
    }

    // ---- auth ----

    private Object registerUser(Req r) {
        JSONObject b = r.json();
        String email = b.optString("email").trim();
        String password = b.optString("password", null);
        String fb = b.optString("facebook_user_id", null);
        if (!email.matches("[^@\\s]+@[^@\\s]+")) throw new ApiError(400, "invalid_email");
        if (st.userByEmail(email) != null || (fb != null && st.userByFacebook(fb) != null)) {
            throw new ApiError(409, "user_already_exists");
        }
        if (fb != null && b.optString("facebook_token").isEmpty()) throw new ApiError(401, "invalid_token_signature");
        if (fb == null && (password == null || password.length() < 6)) throw new ApiError(400, "invalid_password");
        User u = st.newUser(email);
        u.password = password;
        u.facebookId = fb;
        return st.issueTokens(u, null);
    }

    private Object login(Req r) {
        JSONObject b = r.json();
        switch (b.optString("grant_type", "password")) {
            case "password": {
                User u = st.userByEmail(b.optString("email").trim());
                if (u == null) throw new ApiError(404, "user_not_found");
                if (u.password == null || !u.password.equals(b.optString("password"))) throw new ApiError(401, "invalid_password");
                return st.issueTokens(u, null);
            }
            case "facebook": {
                String fb = b.optString("facebook_user_id");
                if (fb.isEmpty() || b.optString("facebook_token").isEmpty()) throw new ApiError(401, "invalid_token_signature");
                User u = st.userByFacebook(fb);
                if (u == null) throw new ApiError(404, "user_not_found");
                return st.issueTokens(u, null);
            }
            case "reset_token": {
                User u = st.users.get(b.optString("user_id"));
                if (u == null) throw new ApiError(400, "invalid_user_id");
                if (u.resetToken == null || !u.resetToken.equals(b.optString("reset_token"))) {
                    throw new ApiError(401, "invalid_reset_token");
                }
                String password = b.optString("password", null);
                if (password != null) {
                    if (password.length() < 6) throw new ApiError(400, "invalid_password");
                    u.password = password;
                }
                u.resetToken = null;
                return st.issueTokens(u, null);
            }
            case "refresh_token":
                return refresh(b);
            default:
                throw new ApiError(400, "unsupported_grant_type");
        }
    }

    private Object refresh(JSONObject b) {
        String token = b.optString("refresh_token");
        String userId = st.refreshTokens.get(token);
        if (userId == null || !st.users.containsKey(userId)) throw new ApiError(401, "invalid_refresh_token");
        return st.issueTokens(st.users.get(userId), token);
    }

    private Object logout(Req r) {
        String access = r.bearer();
        if (access != null) st.accessTokens.remove(access);
        st.refreshTokens.remove(r.json().optString("refresh_token"));
        return null;
    }

    private Object detach(Req r) {
        User me = r.me();
        String id = r.json().optString("user_id");
        if (me.facebookId == null || !(id.equals(me.facebookId) || id.equals(me.id))) throw new ApiError(400, "invalid_user_id");
        me.facebookId = null;
        return null;
    }

    private Object replace(Req r) {
        User me = r.me();
        JSONObject b = r.json();
        String fb = b.optString("facebook_user_id");
        if (fb.isEmpty() || b.optString("facebook_token").isEmpty()) throw new ApiError(401, "invalid_token_signature");
        for (User u : st.users.values()) if (fb.equals(u.facebookId)) u.facebookId = null;
        me.facebookId = fb;
        return null;
    }

    private Object resetPassword(Req r) {
        User u = st.userByEmail(r.json().optString("email").trim());
        if (u == null) throw new ApiError(404, "user_not_found");
        u.resetToken = st.newToken();
        return null;
    }

    // ---- content ----

    private JSONArray audioTopics() {
        JSONArray out = new JSONArray();
        for (JSONObject t : st.audioTopics.values()) {
            int id = t.getInt("id");
            JSONArray paywall = new JSONArray();
            for (Object u : t.optJSONArray("paywall_image_urls", new JSONArray())) paywall.put(st.url((String) u));
            out.put(new JSONObject().put("id", id).put("title", t.getString("title")).put("score", t.getInt("score"))
                    .put("onboarding", t.optBoolean("onboarding"))
                    .put("playlist_count", filter(st.playlists.values(), p -> has(p, "topic_ids", id)).size())
                    .put("image_url", st.url(t.optString("image_url", null))).put("paywall_image_urls", paywall));
        }
        return out;
    }

    private JSONArray videoTopics() {
        JSONArray out = new JSONArray();
        for (JSONObject t : st.videoTopics.values()) {
            int id = t.getInt("id");
            out.put(new JSONObject().put("id", id).put("title", t.getString("title"))
                    .put("video_count", filter(st.videos.values(), v -> has(v, "topic_ids", id)).size())
                    .put("image_url", st.url(t.optString("image_url", null))));
        }
        return out;
    }

    private JSONArray ads() {
        JSONArray out = new JSONArray();
        for (JSONObject ad : st.ads) {
            out.put(new JSONObject().put("id", ad.getInt("id")).put("title", ad.optString("title", null))
                    .put("audio_url", st.url(ad.getString("audio_url"))));
        }
        return out;
    }

    private JSONArray creators(Collection<JSONObject> all, Predicate<JSONObject> which) {
        JSONArray out = new JSONArray();
        for (JSONObject c : all) if (which.test(c)) out.put(st.creator(c));
        return out;
    }

    private List<Integer> audioIdsBy(ToIntFunction<JSONObject> key) {
        return st.audios.values().stream().sorted(Comparator.comparingInt(key).reversed())
                .map(x -> x.getInt("id")).toList();
    }

    private Object search(Req r) {
        User me = r.viewer();
        String q = r.q("q") == null ? "" : r.q("q").trim().toLowerCase(Locale.ROOT);
        JSONObject out = new JSONObject();
        List<Integer> ids = new ArrayList<>();
        for (JSONObject a : st.audios.values()) {
            String creator = st.creators.get(a.getInt("creator_id")).getString("title");
            if (!q.isEmpty() && (contains(a.getString("title"), q) || contains(creator, q))) ids.add(a.getInt("id"));
        }
        out.put("audios", st.audios(ids, me));
        if (!"audios".equals(r.q("sets"))) {
            out.put("playlists", st.playlists(filter(st.playlists.values(), p -> !p.has("owner") && !q.isEmpty()
                    && (contains(p.getString("title"), q) || contains(p.optString("description"), q))), me));
        }
        return out;
    }

    private boolean visible(JSONObject p, User me) {
        return !p.has("owner") || (me != null && me.id.equals(p.getString("owner")));
    }

    private JSONObject visiblePlaylist(int id, User me) {
        JSONObject p = st.playlists.get(id);
        if (p == null || !visible(p, me)) throw new ApiError(404, "not_found");
        return p;
    }

    private JSONObject ownPlaylist(User me, int id) {
        JSONObject p = st.playlists.get(id);
        if (p == null || !me.id.equals(p.optString("owner"))) throw new ApiError(404, "not_found");
        return p;
    }

    private Object playlistsWithAudio(Req r) {
        User me = r.viewer();
        int id = find(st.audios, r.id("id")).getInt("id");
        return st.playlists(filter(st.playlists.values(), p -> visible(p, me) && has(p, "audio_ids", id)), me);
    }

    private Object topicPlaylists(Req r) {
        int id = find(st.audioTopics, r.id("id")).getInt("id");
        List<JSONObject> list = filter(st.playlists.values(), p -> has(p, "topic_ids", id));
        list.sort(Comparator.comparingInt((JSONObject p) -> p.optInt("score")).reversed());
        return st.playlists(list, r.viewer());
    }

    private Object playlistRecommendations(Req r) {
        User me = r.viewer();
        JSONObject playlist = visiblePlaylist(r.id("id"), me);
        List<Integer> in = st.audioIds(playlist);
        Set<Integer> creators = new HashSet<>();
        for (int id : in) if (st.audios.containsKey(id)) creators.add(st.audios.get(id).getInt("creator_id"));
        List<Integer> audios = st.audios.values().stream().filter(a -> !in.contains(a.getInt("id")))
                .sorted(Comparator.comparingInt((JSONObject a) -> (creators.contains(a.getInt("creator_id")) ? 1000 : 0)
                        + a.getInt("score")).reversed())
                .limit(10).map(a -> a.getInt("id")).toList();
        Set<Integer> topics = intSet(playlist.optJSONArray("topic_ids"));
        List<JSONObject> playlists = st.playlists.values().stream()
                .filter(p -> !p.has("owner") && p != playlist)
                .sorted(Comparator.comparingInt((JSONObject p) -> (overlaps(p, "topic_ids", topics) ? 1000 : 0)
                        + p.optInt("score")).reversed())
                .limit(5).toList();
        return new JSONObject().put("audios", st.audios(audios, me)).put("playlists", st.playlists(playlists, me));
    }

    /** Audios ranked by score, the user's speakers and topics first, without fully played ones. */
    private JSONObject recommendations(User me, boolean commute) {
        Set<Integer> topics = intSet(me == null ? null : me.topics.optJSONArray("audio"));
        Set<Integer> speakers = intSet(me == null ? null : me.configuration.optJSONArray("speakers"));
        Set<Integer> topicAudios = new HashSet<>();
        for (JSONObject p : st.playlists.values()) if (!p.has("owner") && overlaps(p, "topic_ids", topics)) topicAudios.addAll(st.audioIds(p));
        List<Integer> audios = st.audios.values().stream()
                .filter(a -> !commute || a.getInt("duration") <= COMMUTE_SECONDS)
                .filter(a -> me == null || !me.played.containsKey(a.getInt("id"))
                        || me.played.get(a.getInt("id")).getDouble("portion") < 0.95)
                .sorted(Comparator.comparingInt((JSONObject a) -> a.getInt("score")
                        + (speakers.contains(a.getInt("creator_id")) ? 100 : 0)
                        + (topicAudios.contains(a.getInt("id")) ? 50 : 0)).reversed())
                .limit(10).map(a -> a.getInt("id")).toList();
        List<JSONObject> playlists = st.playlists.values().stream().filter(p -> !p.has("owner"))
                .sorted(Comparator.comparingInt((JSONObject p) -> (overlaps(p, "topic_ids", topics) ? 1000 : 0)
                        + p.optInt("score")).reversed())
                .limit(6).toList();
        return new JSONObject().put("audios", st.audios(audios, me)).put("playlists", st.playlists(playlists, me));
    }

    private Object quoteFeed(Req r) {
        int n = intQuery(r, "n", 10), len = intQuery(r, "len", 0);
        List<JSONObject> list = filter(st.quotes.values(), q -> len <= 0 || q.getString("text").length() <= len);
        Collections.shuffle(list);
        JSONArray out = new JSONArray();
        for (JSONObject q : list.subList(0, Math.min(Math.max(n, 0), list.size()))) out.put(st.quote(q, r.viewer()));
        return out;
    }

    /** A quote theme's background: a plain image, dark for a dark theme, light for a light one. */
    private Object themeImage(Req r) {
        String name = r.path.get("name");
        if (!name.endsWith(".jpg")) throw new ApiError(404, "not_found");
        boolean light = st.lightThemes.contains(name.substring(0, name.length() - 4));
        return new BackendServer.Served(Media.contentType(name), Media.theme(name, light));
    }

    private Object media(Req r) {
        String name = r.path.get("name");
        byte[] bytes = st.uploads.get(name);
        if (bytes == null && st.mediaNames.contains(name)) st.uploads.put(name, bytes = Media.make(name));
        if (bytes == null) throw new ApiError(404, "not_found");
        return new BackendServer.Served(Media.contentType(name), bytes);
    }

    // ---- users/me ----

    private static Object like(Set<Integer> set, JSONObject item, Req r) {
        int id = item.getInt("id");
        boolean changed = r.json().getBoolean("like") ? set.add(id) : set.remove(id);
        if (changed && item.has("like_count")) {
            item.put("like_count", Math.max(0, item.getInt("like_count") + (set.contains(id) ? 1 : -1)));
        }
        return null;
    }

    private Object playedAudios(Req r) {
        User me = r.me();
        JSONArray out = new JSONArray();
        for (JSONObject p : newestFirst(me.played.values())) {
            JSONObject a = st.audios.get(p.getInt("audio_id"));
            if (a != null) out.put(st.audio(a, me).put("portion", p.getDouble("portion")).put("skipped", p.getBoolean("skipped")));
        }
        return out;
    }

    private Object logPlayedAudio(Req r) {
        User me = r.me();
        JSONObject b = r.json();
        JSONObject a = find(st.audios, b.getInt("audio_id"));
        JSONObject entry = new JSONObject().put("audio_id", a.getInt("id")).put("playlist_id", b.opt("playlist_id"))
                .put("portion", b.getDouble("portion")).put("skipped", b.getBoolean("skipped"));
        a.put("play_count", a.getInt("play_count") + 1);
        me.played.remove(a.getInt("id"));
        me.played.put(a.getInt("id"), entry);
        return null;
    }

    private Object recommendedVideos(Req r) {
        User me = r.me();
        return st.videos(st.videos.values().stream()
                .sorted(Comparator.comparingInt((JSONObject v) -> (me.playedVideos.contains(v.getInt("id")) ? 0 : 1000)
                        + v.getInt("score")).reversed()).toList(), me);
    }

    private Object updateAudios(Req r) {
        JSONObject p = ownPlaylist(r.me(), r.id("playlist"));
        JSONArray ids = r.json().getJSONArray("audio_ids");
        for (Object id : ids) find(st.audios, ((Number) id).intValue());
        p.put("audio_ids", ids);
        return null;
    }

    private Object followPlaylist(Req r) {
        User me = r.me();
        JSONObject b = r.json();
        JSONObject p = visiblePlaylist(b.getInt("playlist_id"), me);
        int id = p.getInt("id");
        if (b.getBoolean("follow") ? me.followed.add(id) : me.followed.remove(id)) {
            p.put("subscribed_count", Math.max(0, p.optInt("subscribed_count") + (me.followed.contains(id) ? 1 : -1)));
        }
        return null;
    }

    private Object createPlaylist(Req r) {
        User me = r.me();
        int id = st.nextPlaylistId++;
        st.playlists.put(id, new JSONObject().put("id", id).put("title", name(r.json())).put("score", 0)
                .put("owner", me.id).put("audio_ids", new JSONArray()));
        return new JSONObject().put("id", id);
    }

    private Object setProfilePic(Req r) {
        User me = r.me();
        String ext = r.q("ext") == null ? "jpg" : r.q("ext");
        if (Media.contentType("x." + ext) == null || !Media.contentType("x." + ext).startsWith("image/")) {
            throw new ApiError(400, "invalid_image_type");
        }
        if (r.body.length == 0) throw new ApiError(400, "empty_image");
        if (me.profilePicUrl != null) st.uploads.remove(me.profilePicUrl.substring(me.profilePicUrl.lastIndexOf('/') + 1));
        String name = "profile-" + me.id + "-" + (++uploadNo) + "." + ext;
        st.uploads.put(name, r.body);
        me.profilePicUrl = st.base + "media/" + name;
        return null;
    }

    // ---- coach ----

    private Room room(Req r, int id) {
        Room room = st.rooms.get(id);
        if (room == null || !room.userId.equals(r.me().id)) throw new ApiError(404, "not_found");
        return room;
    }

    private Object createRoom(Req r) {
        User me = r.me();
        int peer = r.json().getInt("peer_id");
        JSONObject coach = st.creators.get(peer);
        if (coach == null || !coach.optBoolean("coach")) throw new ApiError(404, "not_found");
        for (Room room : st.rooms.values()) if (room.userId.equals(me.id) && room.peerId == peer) return null;
        Room room = new Room(st.nextRoomId++, me.id, peer);
        st.rooms.put(room.id, room);
        st.messages.add(new Msg(st.nextMessageId++, room.id, null, false, "Hi, I'm " + coach.getString("title") + ". "
                + coach.optString("tagline", "What would you like to work on?"), Instant.now()));
        return null;
    }

    private Object messages(Req r) {
        Room room = room(r, r.id("chatroomId"));
        int before = intQuery(r, "before", Integer.MAX_VALUE), after = intQuery(r, "after", Integer.MIN_VALUE);
        List<Msg> list = st.messages.stream().filter(m -> m.roomId() == room.id && m.id() < before && m.id() > after).toList();
        if (r.q("after") == null) list = list.subList(Math.max(0, list.size() - MESSAGES_PAGE), list.size());
        JSONArray out = new JSONArray();
        for (Msg m : list) out.put(st.message(m));
        return out;
    }

    private Object createMessage(Req r) {
        User me = r.me();
        Room room = room(r, r.id("chatroomId"));
        JSONObject b = r.json();
        String text = b.getString("text").trim(), nonce = b.optString("client_nonce", null);
        if (text.isEmpty()) throw new ApiError(400, "empty_message");
        for (Msg m : st.messages) if (m.roomId() == room.id && m.mine() && nonce != null && nonce.equals(m.nonce())) return st.message(m);
        Msg sent = new Msg(st.nextMessageId++, room.id, nonce, true, text, Instant.now());
        st.messages.add(sent);
        st.messages.add(new Msg(st.nextMessageId++, room.id, null, false, reply(text), Instant.now()));
        me.chatMessages += 2;
        return st.message(sent);
    }

    /** The coach's answer, made from what was sent. */
    private static String reply(String text) {
        String gist = text.length() > 80 ? text.substring(0, 80) + "..." : text;
        if (text.endsWith("?")) {
            return "Good question: \"" + gist + "\". Start with the smallest step you can take today, and tell me how it went.";
        }
        return "I hear you: \"" + gist + "\". What is one thing you could do about it in the next hour?";
    }

    // ---- gifts ----

    private Object createGift(Req r) {
        r.me();
        JSONObject b = r.json();
        String nonce = b.getString("nonce");
        if (!b.getString("recipient_email").contains("@")) throw new ApiError(400, "invalid_email");
        if (nonce.isEmpty() || b.getString("product_id").isEmpty() || b.getString("transaction_id").isEmpty()) {
            throw new ApiError(400, "bad_request");
        }
        String signed = nonce + b.getLong("created_at") + b.getString("transaction_id") + b.getString("client_secret");
        if (!sha256(signed).equals(b.getString("hash"))) throw new ApiError(400, "invalid_hash");
        // No store can confirm the purchase here (buying gifts is off in the app), so no gift is
        // made: only a test's own BackendServer.addGift adds one.
        throw new ApiError(402, "payment_required");
    }

    private Object redeemGift(Req r) {
        User me = r.me();
        JSONObject b = r.json();
        String id = b.getString("id");
        JSONObject gift = st.gifts.get(id);
        for (JSONObject g : st.gifts.values()) if (gift == null && id.equals(g.getString("transaction_id"))) gift = g;
        if (gift == null || !gift.getString("product_id").equals(b.getString("product_id"))
                || !gift.getString("from_user_id").equals(b.getString("from_user_id"))) {
            throw new ApiError(404, "not_found");
        }
        if (gift.has("redeemed_by")) throw new ApiError(409, "already_redeemed");
        gift.put("redeemed_by", me.id);
        me.elite = true;
        return null;
    }

    // ---- helpers ----

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject find(Map<Integer, JSONObject> map, int id) {
        JSONObject o = map.get(id);
        if (o == null) throw new ApiError(404, "not_found");
        return o;
    }

    private List<JSONObject> existing(Map<Integer, JSONObject> map, Collection<Integer> ids) {
        List<JSONObject> out = new ArrayList<>();
        for (int id : ids) if (map.containsKey(id)) out.add(map.get(id));
        return out;
    }

    static List<JSONObject> filter(Collection<JSONObject> all, Predicate<JSONObject> which) {
        return all.stream().filter(which).collect(Collectors.toCollection(ArrayList::new));
    }

    static boolean has(JSONObject o, String key, int id) {
        for (Object x : o.optJSONArray(key, new JSONArray())) if (((Number) x).intValue() == id) return true;
        return false;
    }

    private static boolean overlaps(JSONObject o, String key, Set<Integer> ids) {
        for (int id : ids) if (has(o, key, id)) return true;
        return false;
    }

    private static boolean contains(String text, String q) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(q);
    }

    private static JSONArray ints(JSONArray a) {
        JSONArray out = new JSONArray();
        if (a != null) for (Object o : a) out.put(((Number) o).intValue());
        return out;
    }

    private static Set<Integer> intSet(JSONArray a) {
        Set<Integer> out = new HashSet<>();
        if (a != null) for (Object o : a) out.add(((Number) o).intValue());
        return out;
    }

    private static String name(JSONObject b) {
        String name = b.getString("name").trim();
        if (name.isEmpty()) throw new ApiError(400, "invalid_name");
        return name;
    }

    private static <T> List<T> newestFirst(Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        return list;
    }

    private static List<Integer> page(Set<Integer> ids, Req r) {
        List<Integer> list = newestFirst(ids);
        int offset = Math.min(Math.max(intQuery(r, "offset", 0), 0), list.size());
        return list.subList(offset, Math.min(offset + PAGE, list.size()));
    }

    private static int intQuery(Req r, String name, int fallback) {
        String v = r.q(name);
        if (v == null) return fallback;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "bad_request");
        }
    }
}
