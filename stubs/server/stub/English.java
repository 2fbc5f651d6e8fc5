// Stands in for the backend of the app's English half: the calls of MainApi and WeixinApi
// (com.alretia.english.api) at their declared paths, with JSON field names of the app's models.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import stub.StubServer.Fail;
import stub.StubServer.Part;
import stub.StubServer.Req;

/**
 * Serves an in-memory backend on StubServer: the constructor registers each route, open handlers
 * taking only the request and authed ones wrapped so that an unknown token header throws Fail 502
 * and, outside UNBOUND_OK, an account without a bound mobile throws Fail 511. load must run before
 * any request, since it fills users, comments and the JSON lists from a seed object and clears
 * sessions, WeChat codes and the avatar counter, so each load starts from the seed with nobody
 * logged in. Logging in maps a fresh server token to a Session and stores it as the user's
 * lastToken, which tokenOf and isLoggedIn read back; a password reset or change ends every session
 * of that user. Refusals are thrown as Fail, mostly with status 400, and each new user or comment
 * id is one above the current maximum. Event and comment lists are cut into pages by Pager, with
 * comments sorted newest first by their ISO time text and, on equal times, higher id first.
 */
final class English {
    /** A stored account; admin accounts also have a username for admin/user/login. */
    static final class User {
        int id;
        String mobile, username, password, nickname, email, avatar;
        int gender;
        boolean mobileBind;
        List<Auth> sns = new ArrayList<>();
        transient String lastToken;
    }

    /** BaseUserAuthInfo. */
    static final class Auth {
        String authType;
        String nickName;
    }

    static final class Comment {
        int id, eventId, userId;
        String comment, time;
    }

    private record Session(User user, boolean admin) {}

    // ---- answer shapes, named as the app's models ----

    /** BaseUserInfo. */
    private record UserInfo(String avatar, String email, String mobile, String nickname, int gender, boolean mobileBind) {
        UserInfo(User u) {
            this(u.avatar, u.email, u.mobile, u.nickname, u.gender, u.mobileBind);
        }
    }

    private record UserToken(String token, UserInfo user) {}

    /** XlUserInfo inside XlEventComment. */
    private record CommentUser(String userId, String nickname, String avatar, Byte gender) {
        CommentUser(User u) {
            this(String.valueOf(u.id), u.nickname, u.avatar, (byte) u.gender);
        }
    }

    /**
     * XlEventComment. Times are ISO 8601 in UTC: the app's plain new Gson() falls back to ISO 8601
     * when its locale formats fail, so they parse in any locale and JDK.
     */
    private record CommentView(Integer id, Integer eventId, String comment, String time, CommentUser user) {
        CommentView(Comment c, User u) {
            this(c.id, c.eventId, c.comment, c.time, u == null ? null : new CommentUser(u));
        }
    }

    /** PagerResult. */
    private static final class Pager {
        int currentPage, pageSize, startIndex, totalNum, totalPage;
        boolean hasMore;
        List<?> items;

        Pager(List<?> all, int page, int size) {
            currentPage = page;
            pageSize = size;
            totalNum = all.size();
            totalPage = (totalNum + size - 1) / size;
            startIndex = (page - 1) * size;
            hasMore = page < totalPage;
            items = all.subList(Math.min(startIndex, totalNum), Math.min(startIndex + size, totalNum));
        }
    }

    /** /rest/ calls a user without a bound mobile may still make (anything else answers 511). */
    private static final List<String> UNBOUND_OK = Arrays.asList(
            "/rest/user", "/rest/user/bind", "/rest/verifycode/send", "/rest/user/logout");

    private final StubServer server;
    private final SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, User> weixinCodes = new HashMap<>();
    private List<User> users;
    private List<Comment> comments;
    private JsonArray banners, ads, events, versions;
    private int avatarVersion;

    English(StubServer server) {
        this.server = server;
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        open("GET", "/banners", this::banners);
        open("GET", "/ads", this::ads);
        open("GET", "/events", this::events);
        open("GET", "/events/comments", this::comments);
        authed("POST", "/rest/events/comments", this::postComment);
        authed("DELETE", "/rest/events/comments/{id}", this::deleteComment);
        authed("POST", "/rest/event/collections", this::createCollection);
        open("POST", "/feedback", this::feedback);
        open("GET", "/verifycode/send", this::sendCode);
        authed("GET", "/rest/verifycode/send", this::sendCodeAuthed);
        open("GET", "/user/exist", this::userExist);
        open("POST", "/user", this::register);
        open("POST", "/user/login", this::login);
        open("POST", "/admin/user/login", this::adminLogin);
        open("POST", "/user/resetpwd", this::resetPassword);
        authed("POST", "/rest/user/logout", this::logout);
        authed("GET", "/rest/user", (r, s) -> new UserInfo(s.user()));
        authed("POST", "/rest/user/info", this::updateInfo);
        authed("POST", "/rest/user/pwd", this::changePassword);
        authed("POST", "/rest/user/bind", this::bindMobile);
        authed("POST", "/rest/user/avatar", this::uploadAvatar);
        authed("GET", "/rest/user/snsauth", (r, s) -> s.user().sns);
        // WeChat cannot be reached: a login code is valid only when a test issued it, a binding code never.
        open("GET", "/sns/weixin/login", this::loginWeixin);
        authed("GET", "/rest/sns/weixin/bind", (r, s) -> refuse("invalid code"));
        authed("GET", "/rest/sns/weixin/unbind", this::unbindWeixin);
        open("GET", "/versions", this::version);
    }

    void load(JsonObject seed) {
        users = StubServer.GSON.fromJson(seed.get("users"), new TypeToken<List<User>>() {}.getType());
        comments = StubServer.GSON.fromJson(seed.get("comments"), new TypeToken<List<Comment>>() {}.getType());
        banners = seed.getAsJsonArray("banners");
        ads = seed.getAsJsonArray("ads");
        events = seed.getAsJsonArray("events");
        versions = seed.getAsJsonArray("versions");
        sessions.clear();
        weixinCodes.clear();
        avatarVersion = 0;
    }

    /** A WeChat authorisation code that a test issues: it logs in a new account with no mobile. */
    void addWeixinCode(String code, String nickname) {
        User u = new User();
        u.nickname = nickname;
        weixinCodes.put(code, u);
    }

    private Object loginWeixin(Req r) {
        User u = weixinCodes.remove(String.valueOf(r.query.get("code")));
        if (u == null) return refuse("invalid code");
        u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        users.add(u);
        return logIn(u, false);
    }

    String tokenOf(String mobile) {
        User u = byMobile(mobile);
        return u != null && sessions.containsKey(u.lastToken) ? u.lastToken : null;
    }

    boolean isLoggedIn(String token) {
        return token != null && sessions.containsKey(token);
    }

    // ---- routing helpers ----

    private interface Authed {
        Object handle(Req r, Session s) throws java.io.IOException;
    }

    private void open(String method, String path, StubServer.Handler h) {
        server.route(method, path, h);
    }

    /** A /rest/ call: needs a live token (else 502) and, mostly, a bound mobile (else 511). */
    private void authed(String method, String path, Authed h) {
        server.route(method, path, r -> {
            Session s = sessions.get(r.header("token"));
            if (s == null) throw new Fail(502, "token invalid");
            if (!s.user().mobileBind && !UNBOUND_OK.contains(path)) throw new Fail(511, "mobile binding needed");
            return h.handle(r, s);
        });
    }

    private static Object refuse(String msg) {
        throw new Fail(400, msg);
    }

    private static String need(String value, String msg) {
        if (value == null || value.trim().isEmpty()) throw new Fail(400, msg);
        return value.trim();
    }

    private static String mobile(String m) {
        if (m == null || !m.matches("1\\d{10}")) throw new Fail(400, "invalid mobile");
        return m;
    }

    private User byMobile(String mobile) {
        for (User u : users) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    private User byId(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    private JsonObject event(int id) {
        for (JsonElement e : events) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new Fail(400, "no such event");
    }

    private void checkCode(String mobile, String code) {
        if (!server.useCode(mobile, code)) throw new Fail(400, "wrong verification code");
    }

    private UserToken logIn(User u, boolean admin) {
        String token = server.newToken();
        sessions.put(token, new Session(u, admin));
        u.lastToken = token;
        return new UserToken(token, new UserInfo(u));
    }

    private void logOutEverywhere(User u) {
        sessions.values().removeIf(x -> x.user() == u);
    }

    private static String password(String p) {
        if (p == null || p.length() < 6) throw new Fail(400, "password too short");
        return p;
    }

    // ---- content ----

    private Object banners(Req r) {
        String category = r.query.get("category");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement b : banners) {
            JsonElement c = b.getAsJsonObject().get("category");
            if (category == null || category.isEmpty() || (!c.isJsonNull() && category.equals(c.getAsString()))) out.add(b);
        }
        return out;
    }

    /** The first active ad (status 1); null when none is. */
    private Object ads(Req r) {
        for (JsonElement a : ads) {
            if (a.getAsJsonObject().get("status").getAsInt() == 1) return a;
        }
        return null;
    }

    private int[] paging(Req r) {
        int page = r.intQuery("page", 1), size = r.intQuery("pageSize", 10);
        if (page < 1 || size < 1 || size > 100) throw new Fail(400, "invalid page or pageSize");
        return new int[] {page, size};
    }

    private Object events(Req r) {
        int[] p = paging(r);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : events) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            int id = o.get("id").getAsInt();
            o.addProperty("commentCount", comments.stream().filter(c -> c.eventId == id).count());
            all.add(o);
        }
        return new Pager(all, p[0], p[1]);
    }

    /** Newest first. */
    private Object comments(Req r) {
        int eventId = r.intQuery("eventId", -1);
        event(eventId);
        int[] p = paging(r);
        List<CommentView> all = new ArrayList<>();
        for (Comment c : comments) if (c.eventId == eventId) all.add(new CommentView(c, byId(c.userId)));
        all.sort((a, b) -> a.time().equals(b.time()) ? b.id() - a.id() : b.time().compareTo(a.time()));
        return new Pager(all, p[0], p[1]);
    }

    private Object postComment(Req r, Session s) {
        Comment in = r.json(Comment.class);
        int eventId = in.eventId;
        event(eventId);
        String text = need(in.comment, "comment is empty");
        if (text.length() > 500) throw new Fail(400, "comment too long");
        Comment c = new Comment();
        c.id = comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.eventId = eventId;
        c.userId = s.user().id;
        c.comment = text;
        c.time = iso.format(new Date());
        comments.add(c);
        return "";
    }

    private Object deleteComment(Req r, Session s) {
        if (!s.admin()) throw new Fail(400, "only an administrator may delete comments");
        int id;
        try {
            id = Integer.parseInt(r.params.get("id"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "invalid comment id");
        }
        if (!comments.removeIf(c -> c.id == id)) throw new Fail(400, "no such comment");
        return "";
    }

    private Object createCollection(Req r, Session s) {
        List<Part> parts = r.parts();
        Part idPart = StubServer.part(parts, "eventId");
        JsonObject event;
        try {
            event = event(Integer.parseInt(need(idPart == null ? null : idPart.text(), "eventId missing")));
        } catch (NumberFormatException e) {
            throw new Fail(400, "invalid eventId");
        }
        if (event.get("type").getAsInt() != 3) throw new Fail(400, "this event takes no submissions");
        Part content = StubServer.part(parts, "content");
        int files = (int) parts.stream().filter(p -> p.filename != null && p.data.length > 0).count();
        if (files > event.get("collectionCount").getAsInt()) throw new Fail(400, "too many files");
        if (files == 0 && (content == null || content.text().trim().isEmpty())) throw new Fail(400, "nothing to submit");
        server.countSubmission("collection");
        return "";
    }

    /** Anyone may send feedback; the token, if any, is not needed. */
    private Object feedback(Req r) {
        Part content = StubServer.part(r.parts(), "content");
        need(content == null ? null : content.text(), "feedback is empty");
        server.countSubmission("feedback");
        return "";
    }

    // ---- users ----

    private Object sendCode(Req r) {
        String code = server.sendCode(mobile(r.query.get("mobile")));
        return "true".equals(r.query.get("returncode")) ? code : "";
    }

    private Object sendCodeAuthed(Req r, Session s) {
        if (s.user().mobile == null) throw new Fail(400, "no mobile bound");
        server.sendCode(s.user().mobile);
        return "";
    }

    private Object userExist(Req r) {
        return byMobile(mobile(r.query.get("mobile"))) != null;
    }

    private Object register(Req r) {
        User in = r.json(User.class);
        mobile(in.mobile);
        if (byMobile(in.mobile) != null) throw new Fail(400, "mobile already registered");
        password(in.password);
        checkCode(in.mobile, r.query.get("code"));
        User u = new User();
        u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.mobile = in.mobile;
        u.password = in.password;
        u.nickname = in.nickname == null || in.nickname.trim().isEmpty() ? "User" + in.mobile.substring(7) : in.nickname.trim();
        u.email = in.email;
        u.avatar = StubServer.BASE + "/images/user-" + u.id + ".png";
        u.mobileBind = true;
        users.add(u);
        return "";
    }

    private Object login(Req r) {
        User in = r.json(User.class);
        User u = byMobile(need(in.mobile, "mobile missing"));
        if (u == null) throw new Fail(400, "user not registered");
        if (!u.password.equals(in.password)) throw new Fail(400, "wrong password");
        return logIn(u, false);
    }

    private Object adminLogin(Req r) {
        User in = r.json(User.class);
        String name = need(in.username, "username missing");
        for (User u : users) {
            if (name.equals(u.username)) {
                if (!u.password.equals(in.password)) throw new Fail(400, "wrong password");
                return logIn(u, true);
            }
        }
        throw new Fail(400, "no such administrator");
    }

    private Object resetPassword(Req r) {
        User in = r.json(User.class);
        User u = byMobile(mobile(in.mobile));
        if (u == null) throw new Fail(400, "user not registered");
        password(in.password);
        checkCode(in.mobile, r.query.get("code"));
        u.password = in.password;
        logOutEverywhere(u);
        return "";
    }

    private Object logout(Req r, Session s) {
        sessions.remove(r.header("token"));
        return "";
    }

    private Object updateInfo(Req r, Session s) {
        User u = s.user();
        User in = r.json(User.class);
        if (in.nickname != null) u.nickname = need(in.nickname, "nickname is empty");
        if (in.email != null) {
            if (!in.email.isEmpty() && !in.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "invalid email");
            u.email = in.email;
        }
        return new UserInfo(u);
    }

    /** The code was sent to the user's own mobile; all other sessions end and a new token is issued. */
    private Object changePassword(Req r, Session s) {
        User u = s.user();
        User in = r.json(User.class);
        password(in.password);
        checkCode(u.mobile, r.query.get("code"));
        u.password = in.password;
        logOutEverywhere(u);
        return logIn(u, s.admin());
    }

    private Object bindMobile(Req r, Session s) {
        User u = s.user();
        User in = r.json(User.class);
        mobile(in.mobile);
        User owner = byMobile(in.mobile);
        if (owner != null && owner != u) throw new Fail(400, "mobile already registered");
        if (in.password != null && !in.password.isEmpty()) password(in.password);
        checkCode(in.mobile, r.query.get("code"));
        u.mobile = in.mobile;
        u.mobileBind = true;
        if (in.password != null && !in.password.isEmpty()) u.password = in.password;
        if (in.nickname != null && !in.nickname.trim().isEmpty()) u.nickname = in.nickname.trim();
        if (in.email != null && !in.email.isEmpty()) u.email = in.email;
        return new UserInfo(u);
    }

    private Object uploadAvatar(Req r, Session s) {
        User u = s.user();
        Part file = StubServer.part(r.parts(), "file");
        if (file == null || file.data.length == 0) throw new Fail(400, "no image uploaded");
        String name = "avatar-" + u.id + ".jpg";
        server.putUpload(name, file.data);
        // The version query makes image caches load the new picture.
        u.avatar = StubServer.BASE + "/images/" + name + "?v=" + (++avatarVersion);
        return new UserInfo(u);
    }

    private Object unbindWeixin(Req r, Session s) {
        if (!s.user().sns.removeIf(a -> "weixin".equalsIgnoreCase(a.authType))) throw new Fail(400, "weixin not bound");
        return "";
    }

    private Object version(Req r) {
        String platform = need(r.query.get("platform"), "platform missing");
        for (JsonElement v : versions) {
            if (platform.equalsIgnoreCase(v.getAsJsonObject().get("platform").getAsString())) return v;
        }
        throw new Fail(400, "no release for " + platform);
    }
}
