// Stands in for the backend of the app's commerce half: the calls of shared.app.core.net.HttpClient
// at the paths its Api declares (under /shop/), with the JSON field names of the app's entities.
// Image fields hold keys ("images/...") the app resolves against the server's address.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.StubServer.Fail;
import stub.StubServer.Req;

public final class Commerce {
    static final class Level {
        long levelId;
        String name, color;
    }

    static final class User {
        long userId;
        String mobile, password, nick, avatar;
        long vipExpire;
        Level level;
        boolean bindWechat, bindQQ;
        transient String registrationId;
    }

    static final class Message {
        long messageId, userId, relatedId, time;
        String title, content, type, web;
        boolean unread;
    }

    static final class Meal {
        long mealId;
        String name;
        int realPrice, originalPrice, giftDays;
    }

    /** An order as created: every order stays unpaid, no pay app can be reached from here. */
    public record Order(long orderId, long userId, String payType, long mealId, String albumId, boolean paid) {}

    /** UserEntity. */
    private record UserView(long userId, String nick, String avatar, String mobile, boolean beVip, long expireTime,
                            Level level, boolean bindWechat, boolean bindQQ) {
        UserView(User u) {
            this(u.userId, u.nick, u.avatar, u.mobile, u.vipExpire > System.currentTimeMillis(), u.vipExpire,
                    u.level, u.bindWechat, u.bindQQ);
        }
    }

    static final class Event {
        long eventId;
        String name, content, cover, webLink, btnText;
        boolean allowNormalComment, allowAccessory;
        int maxJoin, accessorySize;
    }

    /** CommentEntity, kept with what it was written on. */
    private record Comment(long targetId, String targetType, UserView author, String details, long time, String mediaType) {}

    /** An entry of a user in an event. */
    public record Entry(long eventId, long userId, String content, String accessory) {}

    /** PageListEntity. */
    private record Page(List<?> content, int totalPages, int totalElements) {}

    private static final int PAGE_SIZE = 10;
    private static final long DAY = 24L * 3600 * 1000;

    private final StubServer server;
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Integer> exchangeCodes = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private List<User> users;
    private List<Message> messages;
    private List<Meal> meals;
    private List<Event> events;
    private final List<Comment> comments = new ArrayList<>();
    private final List<Entry> entries = new ArrayList<>();
    /** How often each keyword was searched. */
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private int uploadCount;
    private JsonObject version;
    private JsonArray ads, rights, vipAlbums, awards, levels;
    private String notice;

    Commerce(StubServer server) {
        this.server = server;
        server.route("GET", "/shop/app/version", r -> version);
        server.route("GET", "/shop/ads/popup", r -> ads);
        server.route("POST", "/shop/user/login", this::login);
        server.route("GET", "/shop/user/info", r -> new UserView(user(r)));
        server.route("POST", "/shop/user/registration", this::bindRegistration);
        server.route("POST", "/shop/user/level", this::submitLevel);
        server.route("GET", "/shop/levels", r -> levels());
        server.route("GET", "/shop/levels/{id}/albums", this::levelAlbums);
        server.route("GET", "/shop/search/hot", r -> hotWords());
        server.route("GET", "/shop/search/albums", this::searchAlbums);
        server.route("GET", "/shop/messages/unread", r -> Map.of("unreadNumber", mine(user(r)).stream().filter(m -> m.unread).count()));
        server.route("GET", "/shop/messages", this::messages);
        server.route("POST", "/shop/messages/{id}/read", this::markRead);
        server.route("GET", "/shop/messages/{id}", this::messageDetails);
        server.route("GET", "/shop/vip/info", this::vipInfo);
        server.route("GET", "/shop/vip/albums", r -> vipAlbums);
        server.route("POST", "/shop/orders", this::createOrder);
        server.route("GET", "/shop/vip/awards", this::awards);
        server.route("POST", "/shop/vip/exchange", this::exchange);
        server.route("GET", "/shop/events/{id}", this::eventInfo);
        server.route("POST", "/shop/comments", this::postComment);
        server.route("GET", "/shop/events/{id}/join", this::joinInfo);
        server.route("POST", "/shop/events/{id}/join", this::join);
        server.route("POST", "/shop/files", this::upload);
        server.route("GET", "/shop/albums/recent", this::recentAlbums);
        server.route("DELETE", "/shop/albums/recent/{id}", this::deleteRecord);
        server.route("GET", "/shop/albums/collected", r -> page(r, albumsOf(shelf(user(r)).collected)));
        server.route("POST", "/shop/albums/{id}/collected", this::setCollected);
        server.route("GET", "/shop/albums/bought", this::boughtAlbums);
        server.route("GET", "/shop/recommend", this::recommend);
        server.route("POST", "/shop/user/logout", this::logout);
        server.route("POST", "/shop/user/bind", this::bindAccount);
        server.route("POST", "/shop/user/info", this::updateUser);
        server.route("GET", "/shop/user/devices", r -> devices.stream().filter(d -> d.userId == user(r).userId).toList());
        server.route("POST", "/shop/user/devices/delete", this::deleteDevice);
        server.route("POST", "/shop/feedback", this::feedback);
        server.route("POST", "/shop/code/send", this::sendCode);
        server.route("POST", "/shop/code/verify", this::verifyCode);
        server.route("POST", "/shop/code/onekey", r -> { throw new Fail(400, "一键验证失败"); });
        server.route("POST", "/shop/user/password", this::modifyPassword);
        server.route("GET", "/shop/albums/{id}", this::albumDetails);
        server.route("GET", "/shop/albums/{id}/comments", this::albumComments);
        server.route("GET", "/shop/works/{id}/play", this::playParams);
        server.route("POST", "/shop/works/{id}/play", this::startPlay);
        server.route("POST", "/shop/albums/{id}/record", this::playRecord);
        server.route("POST", "/shop/albums/{id}/share", r -> ++detail(album(idParam(r)).get("albumId").getAsLong()).shareNum);
        server.route("GET", "/shop/works/{id}/text", r -> work(idParam(r)).get("text"));
        server.route("GET", "/shop/works/{id}/words", r -> work(idParam(r)).get("words"));
        server.route("GET", "/shop/oss/sts", r -> stsToken());
    }

    void load(JsonObject seed) {
        users = StubServer.GSON.fromJson(seed.get("users"), new TypeToken<List<User>>() {}.getType());
        messages = StubServer.GSON.fromJson(seed.get("messages"), new TypeToken<List<Message>>() {}.getType());
        meals = StubServer.GSON.fromJson(seed.get("meals"), new TypeToken<List<Meal>>() {}.getType());
        version = seed.getAsJsonObject("version").deepCopy();
        version.addProperty("url", StubServer.BASE + "/download/XLEnglish.apk");
        ads = seed.getAsJsonArray("ads");
        rights = seed.getAsJsonArray("rights");
        vipAlbums = seed.getAsJsonArray("vipAlbums");
        levels = seed.getAsJsonArray("levels");
        awards = seed.getAsJsonArray("awards");
        notice = seed.get("notice").getAsString();
        events = StubServer.GSON.fromJson(seed.get("events"), new TypeToken<List<Event>>() {}.getType());
        comments.clear();
        entries.clear();
        uploadCount = 0;
        sessions.clear();
        exchangeCodes.clear();
        orders.clear();
        loadAlbums(seed);
        searches.clear();
        searches.putAll(StubServer.GSON.<Map<String, Integer>>fromJson(seed.get("searches"), new TypeToken<Map<String, Integer>>() {}.getType()));
        loadAlbumDetails(seed);
        devices = StubServer.GSON.fromJson(seed.get("devices"), new TypeToken<List<Device>>() {}.getType());
        feedbacks.clear();
        tickets.clear();
        stsTokens.clear();
    }

    // ---- for tests and the start: state a test sets or reads ----

    /** Makes a code redeemable once, for days of VIP. */
    public synchronized void addExchangeCode(String code, int days) {
        exchangeCodes.put(code, days);
    }

    /** Publishes a newer version of the app. */
    public synchronized void publishVersion(int versionCode, String versionName, boolean mandatory) {
        version.addProperty("versionCode", String.valueOf(versionCode));
        version.addProperty("versionName", versionName);
        version.addProperty("mandatory", mandatory);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    /** Makes the user VIP until expire (ms), as a paid membership would. */
    public synchronized void setVipExpire(String mobile, long expire) {
        byMobile(mobile).vipExpire = expire;
    }

    /** Adds an album to the user's bought albums, as a paid album order would. */
    public synchronized void addBought(String mobile, long albumId) {
        shelf(byMobile(mobile)).bought.add(albumId);
    }

    public synchronized long vipExpireOf(String mobile) {
        return byMobile(mobile).vipExpire;
    }

    public synchronized String registrationIdOf(String mobile) {
        return byMobile(mobile).registrationId;
    }

    public synchronized boolean isUnread(long messageId) {
        return message(messageId).unread;
    }

    public synchronized List<Entry> entries() {
        return new ArrayList<>(entries);
    }

    // ---- calls ----

    private User byMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** The user of the request's token; refused without a live one. */
    private User user(Req r) {
        User u = sessions.get(r.header("token"));
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    private List<Message> mine(User u) {
        return messages.stream().filter(m -> m.userId == u.userId).toList();
    }

    private Message message(long id) {
        for (Message m : messages) if (m.messageId == id) return m;
        throw new Fail(400, "消息不存在");
    }

    private Object login(Req r) {
        User in = r.json(User.class);
        User u = in.mobile == null ? null : byMobile(in.mobile);
        if (u == null) throw new Fail(400, "该手机号未注册");
        if (!u.password.equals(in.password)) throw new Fail(400, "密码错误");
        String token = server.newToken();
        sessions.put(token, u);
        recordDevice(u, r.json(JsonObject.class));
        return token;
    }

    private Object bindRegistration(Req r) {
        User u = user(r);
        JsonObject in = r.json(JsonObject.class);
        if (!in.has("registrationId")) throw new Fail(400, "registrationId missing");
        u.registrationId = in.get("registrationId").getAsString();
        return "ok";
    }

    /** LeveDataEntity list: each level with the albums of that level. */
    private Object levels() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement level : levels) {
            long id = level.getAsJsonObject().get("levelId").getAsLong();
            JsonArray albums = new JsonArray();
            for (JsonElement album : vipAlbums) {
                JsonElement of = album.getAsJsonObject().get("level");
                if (of != null && of.isJsonObject() && of.getAsJsonObject().get("levelId").getAsLong() == id) albums.add(album);
            }
            out.add(Map.of("level", level, "albums", albums));
        }
        return out;
    }

    /** All albums of one level, paged. */
    private Object levelAlbums(Req r) {
        long id = idParam(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement album : albums) {
            JsonElement of = album.getAsJsonObject().get("level");
            if (of != null && of.isJsonObject() && of.getAsJsonObject().get("levelId").getAsLong() == id) out.add(album.getAsJsonObject());
        }
        return page(r, out);
    }

    /** The ten keywords searched most, the most searched first. */
    private List<String> hotWords() {
        return searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .limit(10).map(Map.Entry::getKey).toList();
    }

    /** The albums whose name holds the keyword, paged; a search (its first page) counts toward the hot words. */
    private Object searchAlbums(Req r) {
        String keyword = r.query.getOrDefault("keyword", "").trim();
        if (keyword.isEmpty()) throw new Fail(400, "keyword missing");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement album : albums) {
            if (album.getAsJsonObject().get("name").getAsString().contains(keyword)) out.add(album.getAsJsonObject());
        }
        if (r.intQuery("page", 1) == 1) searches.merge(keyword, 1, Integer::sum);
        return page(r, out);
    }

    private Object submitLevel(Req r) {
        User u = user(r);
        JsonObject in = r.json(JsonObject.class);
        if (!in.has("level")) throw new Fail(400, "level missing");
        long level = in.get("level").getAsLong();
        if (level < 1 || level > 5) throw new Fail(400, "level out of range");
        u.level = new Level();
        u.level.levelId = level;
        u.level.name = "L" + level;
        return "ok";
    }

    private Object messages(Req r) {
        List<Message> mine = new ArrayList<>(mine(user(r)));
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        return page(r, mine);
    }

    private Object markRead(Req r) {
        User u = user(r);
        long id;
        try {
            id = Long.parseLong(r.params.get("id"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "invalid message id");
        }
        Message m = message(id);
        if (m.userId != u.userId) throw new Fail(400, "消息不存在");
        m.unread = false;
        return "ok";
    }

    /** One of the user's messages. */
    private Object messageDetails(Req r) {
        User u = user(r);
        Message m = message(idParam(r));
        if (m.userId != u.userId) throw new Fail(400, "消息不存在");
        return m;
    }

    /** VipInfoEntity; without a token the plans show as for a user who never joined. */
    private Object vipInfo(Req r) {
        User u = sessions.get(r.header("token"));
        JsonObject o = new JsonObject();
        o.addProperty("noticeText", notice);
        o.addProperty("opened", u != null && u.vipExpire > 0);
        o.addProperty("beVip", u != null && u.vipExpire > System.currentTimeMillis());
        o.addProperty("expireTime", u == null ? 0 : u.vipExpire);
        o.add("meal", StubServer.GSON.toJsonTree(meals));
        o.add("rights", rights);
        return o;
    }

    private Object createOrder(Req r) {
        User u = user(r);
        JsonObject in = r.json(JsonObject.class);
        String payType = in.has("payType") ? in.get("payType").getAsString() : "";
        if (!payType.equals("ALI") && !payType.equals("WX")) throw new Fail(400, "不支持的支付方式");
        long mealId = in.has("mealId") ? in.get("mealId").getAsLong() : 0;
        String albumId = in.has("albumId") ? in.get("albumId").getAsString() : null;
        Meal meal = meals.stream().filter(m -> m.mealId == mealId).findFirst().orElse(null);
        if (meal == null && albumId == null) throw new Fail(400, "套餐不存在");
        // an album order is for an album the shop has, at its price
        long amount = meal != null ? meal.realPrice : detail(album(albumId.matches("\\d+") ? Long.parseLong(albumId) : 0).get("albumId").getAsLong()).albumPriceAndroid;
        long orderId = 1000 + orders.size() + 1;
        orders.add(new Order(orderId, u.userId, payType, mealId, albumId, false));
        JsonObject pay = new JsonObject();
        pay.addProperty("payType", payType);
        if (payType.equals("ALI")) {
            pay.addProperty("sign", "out_trade_no=" + orderId + "&total_amount=" + amount);
        } else {
            pay.addProperty("appid", "wx-stub");
            pay.addProperty("partnerid", "stub");
            pay.addProperty("prepayid", "prepay-" + orderId);
            pay.addProperty("noncestr", server.newToken());
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("packageValue", "Sign=WXPay");
            pay.addProperty("paySign", server.newToken());
        }
        return pay;
    }

    /** The awards of a paid order of the meal; none while the user's orders stay unpaid. */
    private Object awards(Req r) {
        User u = user(r);
        long mealId = r.intQuery("mealId", 0);
        boolean paid = orders.stream().anyMatch(o -> o.userId() == u.userId && o.mealId() == mealId && o.paid());
        return paid ? awards : new JsonArray();
    }

    private Object exchange(Req r) {
        User u = user(r);
        JsonObject in = r.json(JsonObject.class);
        String code = in.has("code") ? in.get("code").getAsString().trim() : "";
        Integer days = exchangeCodes.remove(code);
        if (days == null) throw new Fail(400, "兑换码无效或已使用");
        u.vipExpire = Math.max(u.vipExpire, System.currentTimeMillis()) + days * DAY;
        return "兑换成功，会员已延长" + days + "天";
    }

    private static long idParam(Req r) {
        try {
            return Long.parseLong(r.params.get("id"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "invalid id");
        }
    }

    private Event event(long id) {
        for (Event e : events) if (e.eventId == id) return e;
        throw new Fail(400, "活动不存在");
    }

    /** EventInfoEntity: the event as the asking user sees it, and a page of its comments, newest first. */
    private Object eventInfo(Req r) {
        Event e = event(idParam(r));
        User u = sessions.get(r.header("token"));
        JsonObject event = StubServer.GSON.toJsonTree(e).getAsJsonObject();
        event.addProperty("selfBeVip", u != null && u.vipExpire > System.currentTimeMillis());
        event.addProperty("allowJoin", u == null || entriesOf(e.eventId, u.userId) < e.maxJoin);
        event.addProperty("participation", u != null && entriesOf(e.eventId, u.userId) > 0);
        List<Comment> list = new ArrayList<>(comments.stream()
                .filter(c -> c.targetType.equals("EVENT") && c.targetId == e.eventId).toList());
        list.sort((a, b) -> Long.compare(b.time, a.time));
        JsonObject o = new JsonObject();
        o.add("event", event);
        o.add("pageData", StubServer.GSON.toJsonTree(page(r, list)));
        return o;
    }

    private long entriesOf(long eventId, long userId) {
        return entries.stream().filter(x -> x.eventId == eventId && x.userId == userId).count();
    }

    /** A text comment on an event or album; normal comments only where it allows them, else VIP only. */
    private Object postComment(Req r) {
        User u = user(r);
        JsonObject in = r.json(JsonObject.class);
        String type = in.has("type") ? in.get("type").getAsString() : "";
        String details = in.has("details") ? in.get("details").getAsString().trim() : "";
        long targetId = in.has("targetId") ? in.get("targetId").getAsLong() : 0;
        if (!type.equals("EVENT") && !type.equals("ALBUM")) throw new Fail(400, "不支持的评论对象");
        if (details.isEmpty()) throw new Fail(400, "评论内容不能为空");
        boolean allowed = type.equals("EVENT") ? event(targetId).allowNormalComment : detail(album(targetId).get("albumId").getAsLong()).allowNormalComment;
        if (!allowed && u.vipExpire <= System.currentTimeMillis()) throw new Fail(400, "非VIP用户暂时无法评论");
        comments.add(new Comment(targetId, type, new UserView(u), details, System.currentTimeMillis() + comments.size(), "TEXT"));
        return "ok";
    }

    /** JoinEventInfo: the user's last entry, if any, and how many attachments the event takes. */
    private Object joinInfo(Req r) {
        User u = user(r);
        Event e = event(idParam(r));
        JsonObject o = new JsonObject();
        o.addProperty("accessorySize", e.accessorySize);
        o.addProperty("allowAccessory", e.allowAccessory);
        JsonArray accessory = new JsonArray();
        for (Entry x : entries) {
            if (x.eventId == e.eventId && x.userId == u.userId) {
                o.addProperty("content", x.content);
                accessory = StubServer.GSON.fromJson(x.accessory, JsonArray.class);
            }
        }
        o.add("accessory", accessory);
        return o;
    }

    private Object join(Req r) {
        User u = user(r);
        Event e = event(idParam(r));
        JsonObject in = r.json(JsonObject.class);
        String content = in.has("content") ? in.get("content").getAsString().trim() : "";
        if (content.isEmpty()) throw new Fail(400, "请输入内容");
        if (entriesOf(e.eventId, u.userId) >= e.maxJoin) throw new Fail(400, "您参加次数超过了限制");
        String accessory = in.has("accessory") ? in.get("accessory").getAsString() : "[]";
        JsonArray files = StubServer.GSON.fromJson(accessory, JsonArray.class);
        if (files != null && files.size() > (e.allowAccessory ? e.accessorySize : 0)) throw new Fail(400, "附件过多");
        entries.add(new Entry(e.eventId, u.userId, content, accessory));
        return "ok";
    }

    /** Keeps an uploaded file under its key (folders joined by '-') and answers its image key. */
    private Object upload(Req r) {
        user(r);
        StubServer.Part key = StubServer.part(r.parts(), "key");
        StubServer.Part file = StubServer.part(r.parts(), "file");
        if (key == null || file == null || file.data.length == 0) throw new Fail(400, "file missing");
        String ext = file.filename != null && file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')) : "";
        String name = key.text().replace('/', '-') + (++uploadCount) + ext;
        server.putUpload(name, file.data);
        return "images/" + name;
    }

    // ---- a user's album lists: played, collected, bought ----

    static final class Played {
        long albumId, playTime, workId;
        int time;
    }

    static final class Shelf {
        long userId;
        List<Played> recent = new ArrayList<>();
        List<Long> collected = new ArrayList<>(), bought = new ArrayList<>();
    }

    private JsonArray albums;
    private List<Shelf> shelves;
    private JsonObject recommend;

    private void loadAlbums(JsonObject seed) {
        albums = seed.getAsJsonArray("albums");
        shelves = StubServer.GSON.fromJson(seed.get("shelves"), new TypeToken<List<Shelf>>() {}.getType());
        recommend = seed.getAsJsonObject("recommend");
    }

    /** The albums a user has collected, in the order collected. */
    public synchronized List<Long> collectedOf(String mobile) {
        return new ArrayList<>(shelf(byMobile(mobile)).collected);
    }

    private Shelf shelf(User u) {
        for (Shelf s : shelves) if (s.userId == u.userId) return s;
        Shelf s = new Shelf();
        s.userId = u.userId;
        shelves.add(s);
        return s;
    }

    /** AlbumEntity. */
    private JsonObject album(long id) {
        for (JsonElement a : albums) if (a.getAsJsonObject().get("albumId").getAsLong() == id) return a.getAsJsonObject().deepCopy();
        throw new Fail(400, "专辑不存在");
    }

    private List<JsonObject> albumsOf(List<Long> ids) {
        return ids.stream().map(this::album).toList();
    }

    /** The page the request asks for, PAGE_SIZE a page. */
    private static Page page(Req r, List<?> all) {
        int page = r.intQuery("page", 1);
        if (page < 1) throw new Fail(400, "invalid page");
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return new Page(all.subList(from, Math.min(from + PAGE_SIZE, all.size())),
                (all.size() + PAGE_SIZE - 1) / PAGE_SIZE, all.size());
    }

    /** The played albums, the latest first, each with when it was played. */
    private Object recentAlbums(Req r) {
        List<Played> recent = new ArrayList<>(shelf(user(r)).recent);
        recent.sort((a, b) -> Long.compare(b.playTime, a.playTime));
        List<JsonObject> out = new ArrayList<>();
        for (Played p : recent) {
            JsonObject a = album(p.albumId);
            a.addProperty("playTime", p.playTime);
            out.add(a);
        }
        return out;
    }

    private Object deleteRecord(Req r) {
        long id = idParam(r);
        if (!shelf(user(r)).recent.removeIf(p -> p.albumId == id)) throw new Fail(400, "播放记录不存在");
        return "ok";
    }

    private Object setCollected(Req r) {
        Shelf s = shelf(user(r));
        long id = idParam(r);
        album(id);
        JsonObject in = r.json(JsonObject.class);
        if (!in.has("collected")) throw new Fail(400, "collected missing");
        s.collected.remove(Long.valueOf(id));
        if (in.get("collected").getAsBoolean()) s.collected.add(id);
        return "ok";
    }

    /** AlbumBoughtEntity pages. */
    private Object boughtAlbums(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject a : albumsOf(shelf(user(r)).bought)) {
            out.add(Map.of("id", a.get("albumId"), "name", a.get("name"), "desc", a.get("description"),
                    "coverImage", a.get("cover"), "squareCover", a.get("squareCover"),
                    "level", a.getAsJsonObject("level").get("levelId")));
        }
        return page(r, out);
    }

    /** RecommendDataEntity: the seed's banners and picks; played is the asking user's, empty without a token. */
    private Object recommend(Req r) {
        List<Long> updates = StubServer.GSON.fromJson(recommend.get("updates"), new TypeToken<List<Long>>() {}.getType());
        List<Long> picks = StubServer.GSON.fromJson(recommend.get("recommend"), new TypeToken<List<Long>>() {}.getType());
        Object played = sessions.containsKey(r.header("token")) ? recentAlbums(r) : List.of();
        return Map.of("banner", recommend.get("banner"), "updates", albumsOf(updates), "played", played, "recommend", albumsOf(picks));
    }

    // ---- settings: sign-out, bound accounts, profile, devices, feedback ----

    /** DeveiceEntity, with the user it belongs to. */
    static final class Device {
        long objectId, userId, time;
        String deviceId, deviceName;
    }

    /** Feedback as sent: imgs is the joined image list, or null. */
    public record Feedback(long userId, String content, String imgs) {}

    private List<Device> devices;
    private final List<Feedback> feedbacks = new ArrayList<>();

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized boolean isBound(String mobile, String platform) {
        User u = byMobile(mobile);
        return platform.equals("WX") ? u.bindWechat : u.bindQQ;
    }

    public synchronized String nickOf(String mobile) {
        return byMobile(mobile).nick;
    }

    /** Ends the session of the request's token. */
    private Object logout(Req r) {
        user(r);
        sessions.remove(r.header("token"));
        return "ok";
    }

    /** Binds ("bind" true, with the platform's token) or unbinds the user's WX or QQ account. */
    private Object bindAccount(Req r) {
        User u = user(r);
        JsonObject in = r.json(JsonObject.class);
        boolean bind = in.has("bind") && in.get("bind").getAsBoolean();
        String platform = in.has("platform") ? in.get("platform").getAsString() : "";
        String token = in.has("token") ? in.get("token").getAsString() : "";
        if (!platform.equals("WX") && !platform.equals("QQ")) throw new Fail(400, "不支持的平台");
        if (bind && token.isEmpty()) throw new Fail(400, "授权失败");
        if (platform.equals("WX")) u.bindWechat = bind;
        else u.bindQQ = bind;
        return bind ? "绑定成功" : "解绑成功";
    }

    private Object updateUser(Req r) {
        User u = user(r);
        JsonObject in = r.json(JsonObject.class);
        String nick = in.has("nick") ? in.get("nick").getAsString().trim() : "";
        if (nick.isEmpty() || nick.length() > 10) throw new Fail(400, "昵称须为1到10个字");
        u.nick = nick;
        if (in.has("avatar")) u.avatar = in.get("avatar").getAsString();
        return new UserView(u);
    }

    /** The handset a login names ("machineCode", "deviceName") heads the user's devices. */
    private void recordDevice(User u, JsonObject in) {
        if (!in.has("machineCode")) return;
        Device d = new Device();
        d.objectId = devices.stream().mapToLong(x -> x.objectId).max().orElse(0) + 1;
        d.userId = u.userId;
        d.deviceId = in.get("machineCode").getAsString();
        d.deviceName = in.has("deviceName") ? in.get("deviceName").getAsString() : d.deviceId;
        d.time = System.currentTimeMillis();
        devices.removeIf(x -> x.userId == u.userId && x.deviceId.equals(d.deviceId));
        devices.add(0, d);
    }

    private Object deleteDevice(Req r) {
        User u = user(r);
        JsonObject in = r.json(JsonObject.class);
        long objectId = in.has("objectId") ? in.get("objectId").getAsLong() : 0;
        String deviceId = in.has("deviceId") ? in.get("deviceId").getAsString() : "";
        if (!devices.removeIf(d -> d.userId == u.userId && d.objectId == objectId && d.deviceId.equals(deviceId))) {
            throw new Fail(400, "设备不存在");
        }
        return "ok";
    }

    private Object feedback(Req r) {
        User u = user(r);
        JsonObject in = r.json(JsonObject.class);
        String content = in.has("content") ? in.get("content").getAsString().trim() : "";
        if (content.isEmpty()) throw new Fail(400, "请输入反馈内容");
        feedbacks.add(new Feedback(u.userId, content, in.has("imgs") ? in.get("imgs").getAsString() : null));
        return "ok";
    }

    // ---- mobile check, then a new password ----

    /** Tickets a verified code opens, one password change each. */
    private final Map<Integer, User> tickets = new HashMap<>();

    /** Texts a code to a registered mobile. */
    private Object sendCode(Req r) {
        JsonObject in = r.json(JsonObject.class);
        String mobile = in.has("mobile") ? in.get("mobile").getAsString().trim() : "";
        if (byMobile(mobile) == null) throw new Fail(400, "该手机号未注册");
        server.sendCode(mobile);
        return "ok";
    }

    /** VerifyCodeResult: for the code texted to the user's mobile, a ticket for the password change. */
    private Object verifyCode(Req r) {
        User u = user(r);
        JsonObject in = r.json(JsonObject.class);
        if (!server.useCode(u.mobile, in.has("code") ? in.get("code").getAsString() : null)) throw new Fail(400, "验证码错误");
        int ticket = java.util.concurrent.ThreadLocalRandom.current().nextInt(100000, 1000000);
        tickets.put(ticket, u);
        return Map.of("code", ticket, "msg", "ok");
    }

    private Object modifyPassword(Req r) {
        User u = user(r);
        JsonObject in = r.json(JsonObject.class);
        int ticket = in.has("verifyCode") ? in.get("verifyCode").getAsInt() : 0;
        String password = in.has("password") ? in.get("password").getAsString() : "";
        if (tickets.get(ticket) != u) throw new Fail(400, "请先验证手机号");
        if (password.length() < 6) throw new Fail(400, "密码至少6位");
        tickets.remove(ticket);
        u.password = password;
        return "ok";
    }

    // ---- the album player: an album's works, its comments, play credentials, play records, shares ----

    /** What the album page adds to an album: works (each with its text and words), sale, comments, shares. */
    static final class AlbumDetail {
        long albumId, albumPriceAndroid, shareNum;
        boolean allowNormalComment, isSelling;
        String sellUrl;
        JsonArray works = new JsonArray();
    }

    static final class SeedComment {
        long albumId, userId, time;
        String details;
    }

    private List<AlbumDetail> albumDetails;
    private final List<String> playStarts = new ArrayList<>();

    private void loadAlbumDetails(JsonObject seed) {
        albumDetails = StubServer.GSON.fromJson(seed.get("albumDetails"), new TypeToken<List<AlbumDetail>>() {}.getType());
        List<SeedComment> seeded = StubServer.GSON.fromJson(seed.get("albumComments"), new TypeToken<List<SeedComment>>() {}.getType());
        for (SeedComment c : seeded) {
            User u = users.stream().filter(x -> x.userId == c.userId).findFirst().orElseThrow();
            comments.add(new Comment(c.albumId, "ALBUM", new UserView(u), c.details, c.time, "TEXT"));
        }
        playStarts.clear();
    }

    /** The albums a user played, in the order recorded. */
    public synchronized List<Long> recentOf(String mobile) {
        return shelf(byMobile(mobile)).recent.stream().map(p -> p.albumId).toList();
    }

    /** The works a client reported starting, as "workId/type". */
    public synchronized List<String> playStarts() {
        return new ArrayList<>(playStarts);
    }

    private AlbumDetail detail(long albumId) {
        for (AlbumDetail d : albumDetails) if (d.albumId == albumId) return d;
        AlbumDetail d = new AlbumDetail();
        d.albumId = albumId;
        albumDetails.add(d);
        return d;
    }

    private AlbumDetail albumOfWork(long workId) {
        for (AlbumDetail d : albumDetails) {
            for (JsonElement w : d.works) if (w.getAsJsonObject().get("workId").getAsLong() == workId) return d;
        }
        throw new Fail(400, "作品不存在");
    }

    private JsonObject work(long workId) {
        for (JsonElement w : albumOfWork(workId).works) {
            if (w.getAsJsonObject().get("workId").getAsLong() == workId) return w.getAsJsonObject();
        }
        throw new Fail(400, "作品不存在");
    }

    private static boolean isVip(User u) {
        return u != null && u.vipExpire > System.currentTimeMillis();
    }

    /** AlbumDetailsEntity as the asking user sees it: collected, VIP, and where they stopped (playWork is 1-based). */
    private Object albumDetails(Req r) {
        JsonObject a = album(idParam(r));
        long id = a.get("albumId").getAsLong();
        AlbumDetail d = detail(id);
        User u = sessions.get(r.header("token"));
        JsonArray works = new JsonArray();
        for (JsonElement w : d.works) {
            JsonObject o = w.getAsJsonObject().deepCopy();
            o.remove("text");
            o.remove("words");
            works.add(o);
        }
        a.add("works", works);
        a.addProperty("isSelling", d.isSelling);
        a.addProperty("sellUrl", d.sellUrl);
        a.addProperty("albumPriceAndroid", d.albumPriceAndroid);
        a.addProperty("allowNormalComment", d.allowNormalComment);
        a.addProperty("shareNum", d.shareNum);
        a.addProperty("collectionNum", shelves.stream().filter(s -> s.collected.contains(id)).count());
        a.addProperty("collected", u != null && shelf(u).collected.contains(id));
        a.addProperty("selfBeVip", isVip(u));
        for (Played p : u == null ? List.<Played>of() : shelf(u).recent) {
            for (int i = 0; p.albumId == id && i < works.size(); i++) {
                if (works.get(i).getAsJsonObject().get("workId").getAsLong() == p.workId) {
                    a.addProperty("playWork", i + 1);
                    a.addProperty("playTime", p.time);
                }
            }
        }
        return a;
    }

    /** A page of the album's comments, newest first. */
    private Object albumComments(Req r) {
        long id = album(idParam(r)).get("albumId").getAsLong();
        List<Comment> list = new ArrayList<>(comments.stream().filter(c -> c.targetType.equals("ALBUM") && c.targetId == id).toList());
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return page(r, list);
    }

    /** PlayParamsEntity: a fresh play credential; a VIP-only work needs VIP or the bought album. */
    private Object playParams(Req r) {
        long workId = idParam(r);
        JsonObject w = work(workId);
        User u = sessions.get(r.header("token"));
        if (!w.get("videoId").getAsString().equals(r.query.get("videoId"))) throw new Fail(400, "视频不存在");
        if (w.get("vipUsed").getAsBoolean() && !isVip(u) && (u == null || !shelf(u).bought.contains(albumOfWork(workId).albumId))) {
            throw new Fail(400, "请先开通VIP");
        }
        JsonObject o = new JsonObject();
        for (String key : new String[]{"workId", "videoId", "name", "captionsLink", "cover"}) o.add(key, w.get(key));
        o.addProperty("playAuth", java.util.UUID.randomUUID().toString());
        return o;
    }

    private Object startPlay(Req r) {
        long workId = idParam(r);
        work(workId);
        JsonObject in = r.json(JsonObject.class);
        String type = in.has("type") ? in.get("type").getAsString() : "";
        if (!type.equals("VIDEO") && !type.equals("AUDIO")) throw new Fail(400, "invalid type");
        playStarts.add(workId + "/" + type);
        return "ok";
    }

    /** Where the user stopped: the album moves to the front of their recently played. */
    private Object playRecord(Req r) {
        Shelf s = shelf(user(r));
        long id = album(idParam(r)).get("albumId").getAsLong();
        JsonObject in = r.json(JsonObject.class);
        Played p = new Played();
        p.albumId = id;
        p.workId = in.get("workId").getAsLong();
        if (albumOfWork(p.workId).albumId != id) throw new Fail(400, "作品不存在");
        p.time = in.get("time").getAsInt();
        p.playTime = System.currentTimeMillis();
        s.recent.removeIf(x -> x.albumId == id);
        s.recent.add(p);
        return "ok";
    }

    // ---- OSS: temporary credentials, new ones on every call ----
    private final List<String> stsTokens = new ArrayList<>();

    /** The security token issued last, or null. */
    public synchronized String lastStsToken() {
        return stsTokens.isEmpty() ? null : stsTokens.get(stsTokens.size() - 1);
    }

    private Object stsToken() {
        JsonObject o = new JsonObject();
        o.addProperty("accessKeyId", "STS." + java.util.UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("accessKeySecret", java.util.UUID.randomUUID().toString().replace("-", ""));
        String token = java.util.UUID.randomUUID().toString();
        o.addProperty("securityToken", token);
        o.addProperty("expiration", System.currentTimeMillis() + 3600_000L);
        stsTokens.add(token);
        return o;
    }
}
