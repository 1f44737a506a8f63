// Stand-in for the app server's database (not available): users, tokens, rooms, balances and the rest, in memory.
package com.raldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Everything the stand-in server remembers; handlers run holding its lock. */
public final class Store {
    public static final class User {
        public String userId, userNo, phone, nickname, avatar, signature = "", countryCode = "", invitationCode, invitedBy;
        public int sex = 2, level = 1, vipLevel = 0, identityLevel = 0;
        public long birthday, coinBalance, gameCoinBalance, rubyBalance, giftSent, giftReceived, exp;
        public boolean isNew = true, registerRewardTaken, acceptPk = true;
        /** Whether the operators offer this user VIP on the home (the balance's showVipDialog). */
        public boolean vipOffered;
        /** Whether the operators let this user open video rooms (user info's isCanOpenVideo). */
        public boolean canOpenVideo;
        public List<String> avatars = new ArrayList<>();
        public Set<String> following = new LinkedHashSet<>(), blocked = new LinkedHashSet<>(), checkInDays = new LinkedHashSet<>();
        public Map<String, Integer> backpack = new LinkedHashMap<>(), giftsReceived = new LinkedHashMap<>();
        public Map<String, Object> bgmConfig = new LinkedHashMap<>();
        public Map<String, Integer> pkConfig = new LinkedHashMap<>(), teamFightConfig = new LinkedHashMap<>();
        public int pkCount, pkWins, teamFightCount, teamFightWins;
        public String guideStep = "";
        public boolean lossRefundClaimed;
    }

    public static final class Seat {
        public int position;
        public String userId, operatorId, status = "IDLE";
        public boolean muted, locked, videoEnabled = true;
        public long contribution;
    }

    public static final class Room {
        public String roomId, ownerId, title, coverUrl = "", announcement = "", roomType = "VOICE", roomSubType = "COMMON",
                roomTopic = "", gameId = "", liveRecordId;
        public boolean living = true, locked, showWidget;
        /** The game jackpot's round: 1 while it runs, until jackpotEndsAt (ms), then 0. */
        public int jackpotStatus; public long jackpotEndsAt;
        public long startedAt = System.currentTimeMillis(), endedAt, giftCoins, rubyRevenue, likes;
        public double hiChatShareRate;
        public List<Seat> seats = new ArrayList<>();
        public Set<String> online = new LinkedHashSet<>(), admins = new LinkedHashSet<>(), muted = new LinkedHashSet<>(),
                kicked = new LinkedHashSet<>(), browsedBy = new LinkedHashSet<>();
        public Map<String, Long> contributions = new LinkedHashMap<>();
        public Map<String, String> micApplies = new LinkedHashMap<>(), micInvites = new LinkedHashMap<>();
    }

    public static final class SignKey {
        public String secret; public long expiresAt; public Set<String> nonces = new HashSet<>();
    }

    public static final class Order {
        public String orderId, userId, goodsId, googlePid; public long coins; public boolean paid;
    }

    public static final class GoldBag {
        public String id, senderId, roomId; public long coins, left; public int count; public long sendTime;
        public Map<String, Long> opened = new LinkedHashMap<>();
    }

    /** A PK or team-fight match between hosts' rooms. */
    public static final class Match {
        public String id, kind, inviterId, inviteeId; public int status; // 0 inviting, 1 running, 2 ended, 3 refused/cancelled
        public long startedAt, durationMs = 300_000;
        public List<String> members = new ArrayList<>();
        public Set<String> accepted = new LinkedHashSet<>();
        public Map<String, Long> scores = new LinkedHashMap<>();
        public String winnerId;
        public int teamType; public String winnerTeam; public Map<String, String> teams = new LinkedHashMap<>(); // team PK: PkTypeEnum type, winning teamNo, userId -> teamNo
    }

    public static final class Notice {
        public String id, userId, title, content; public int type; public long time; public boolean read;
    }

    public static final class Transfer {
        public String id, fromId, toId; public long amount, coin; public int status; // amount: what arrives (coin less the fee); 0 pending, 1 received, 2 rejected
    }

    /** A game jackpot draw in a room: when (seconds) and its winners ({userInfo, winAmount}). */
    public static final class JackpotDraw {
        public String roomId; public long time; public List<Object> results = new ArrayList<>();
    }

    /** A won game round, as the game platforms report it to the server. */
    public static final class GameWin {
        public String userId, gameId; public long amount, time = System.currentTimeMillis();
    }

    final StubServer server;
    final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, SignKey> signKeys = new HashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, GoldBag> goldBags = new LinkedHashMap<>();
    public final Map<String, Match> matches = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Map<String, Transfer> transfers = new LinkedHashMap<>();
    public final List<GameWin> gameWins = new ArrayList<>();
    public final List<JackpotDraw> jackpotDraws = new ArrayList<>();
    public final Map<String, Set<String>> fanClubs = new LinkedHashMap<>();
    public final Map<String, String> fanClubNames = new HashMap<>();
    public final Set<String> ossTokens = new HashSet<>();
    public final Map<String, byte[]> ossObjects = new HashMap<>();
    public final List<String> randomPkQueue = new ArrayList<>(), randomFightQueue = new ArrayList<>();
    /** Catalogues from the seed (or the built-in seed below). */
    public JsonArray gifts, giftCategories, products, countries, topics, games;
    public long registerReward = 1000, checkInReward = 100, jackpotPool, jackpotRoundSeconds = 60;
    /**
     * The lucky gifts' odds: each lucky send draws one entry, the multiple of its value won (0 none).
     * The pool is drawn once it holds jackpotDrawAt coins, shared among the lucky senders since the last draw.
     */
    public int[] luckyRates = {0, 0, 0, 0, 0, 0, 0, 0, 0, 5};
    public long jackpotDrawAt = Long.MAX_VALUE;
    public final Map<String, Long> luckySenders = new LinkedHashMap<>();
    /** The operators' settings that the app config hands out: campaign tips ({id, coverUrl, jump}) and the audit switch. */
    public final JsonArray campaigns = new JsonArray();
    public boolean auditSwitch;
    private long nextId = 100000;

    Store(StubServer server) {
        this.server = server;
        JsonObject def = JsonParser.parseString(DEFAULT_SEED).getAsJsonObject();
        gifts = def.getAsJsonArray("gifts"); giftCategories = def.getAsJsonArray("giftCategories");
        products = def.getAsJsonArray("products"); countries = def.getAsJsonArray("countries");
        topics = def.getAsJsonArray("topics"); games = def.getAsJsonArray("games");
    }

    synchronized String newId() { return String.valueOf(++nextId); }

    String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    public synchronized User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User user(String userId) {
        User u = userId == null ? null : users.get(userId);
        if (u == null) throw new StubServer.ApiError(StubServer.NOT_FOUND, "no such user: " + userId);
        return u;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    public User newUser(String phone) {
        User u = new User();
        u.userId = newId();
        u.userNo = String.valueOf(1_000_000 + random.nextInt(9_000_000));
        u.phone = phone;
        u.nickname = "user" + u.userNo;
        u.invitationCode = Long.toString(Long.parseLong(u.userId) * 7919, 36).toUpperCase();
        u.avatar = server.baseUrl() + "oss/winwin/avatar/default.png";
        users.put(u.userId, u);
        return u;
    }

    public Room room(String roomId) {
        Room r = roomId == null ? null : rooms.get(roomId);
        if (r == null) throw new StubServer.ApiError(StubServer.ROOM_UNAVAILABLE, "room not found: " + roomId);
        return r;
    }

    public Room roomOf(String ownerId) {
        for (Room r : rooms.values()) if (r.ownerId.equals(ownerId)) return r;
        return null;
    }

    static int seatCount(String roomType, String subType) {
        if (subType != null && subType.startsWith("VIDEO_SEAT_")) return Integer.parseInt(subType.substring(11));
        return "VOICE".equals(roomType) ? 9 : 1;
    }

    public void resetSeats(Room r) {
        r.seats.clear();
        for (int i = 0; i < seatCount(r.roomType, r.roomSubType); i++) {
            Seat s = new Seat(); s.position = i; r.seats.add(s);
        }
        Seat host = r.seats.get(0); host.userId = r.ownerId; host.status = "OCCUPIED";
    }

    /** Takes coins (or game coins) from a user; 10014 when short. */
    public void charge(User u, long coins) {
        if (coins < 0) throw new StubServer.ApiError(StubServer.BAD_PARAM, "negative amount");
        if (u.coinBalance < coins) throw new StubServer.ApiError(StubServer.INSUFFICIENT_BALANCE, "Insufficient balance");
        u.coinBalance -= coins;
        u.exp += coins;
        u.level = 1 + (int) (u.exp / 1000);
    }

    public JsonObject gift(String giftId) {
        for (JsonElement e : gifts) if (e.getAsJsonObject().get("id").getAsString().equals(giftId)) return e.getAsJsonObject();
        throw new StubServer.ApiError(StubServer.NOT_FOUND, "no such gift: " + giftId);
    }

    public void notice(String userId, int type, String title, String content) {
        Notice n = new Notice();
        n.id = newId(); n.userId = userId; n.type = type; n.title = title; n.content = content; n.time = System.currentTimeMillis();
        notices.add(n);
    }

    /** Seed file: {"users":[{phone, nickname, coinBalance, ...}], "rooms":[{roomId, ownerId, title, roomType, roomSubType}], "gameWins":[{userId, gameId, amount}], "gifts":[...], ...}. */
    void loadSeed(String path) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(Path.of(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        if (seed.has("users")) for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.has("phone") ? o.get("phone").getAsString().replace("+", "") : null);
            if (o.has("userId")) { users.remove(u.userId); u.userId = o.get("userId").getAsString(); users.put(u.userId, u); }
            if (o.has("userNo")) u.userNo = o.get("userNo").getAsString();
            if (o.has("nickname")) u.nickname = o.get("nickname").getAsString();
            if (o.has("avatar")) u.avatar = o.get("avatar").getAsString();
            if (o.has("sex")) u.sex = o.get("sex").getAsInt();
            if (o.has("coinBalance")) u.coinBalance = o.get("coinBalance").getAsLong();
            if (o.has("gameCoinBalance")) u.gameCoinBalance = o.get("gameCoinBalance").getAsLong();
            if (o.has("level")) u.level = o.get("level").getAsInt();
            if (o.has("token")) tokens.put(o.get("token").getAsString(), u.userId);
            u.isNew = false;
        }
        if (seed.has("rooms")) for (JsonElement e : seed.getAsJsonArray("rooms")) {
            JsonObject o = e.getAsJsonObject();
            Room r = new Room();
            r.roomId = o.has("roomId") ? o.get("roomId").getAsString() : newId();
            r.ownerId = o.get("ownerId").getAsString();
            user(r.ownerId);
            r.title = o.has("title") ? o.get("title").getAsString() : users.get(r.ownerId).nickname;
            if (o.has("roomType")) r.roomType = o.get("roomType").getAsString();
            if (o.has("roomSubType")) r.roomSubType = o.get("roomSubType").getAsString();
            if (o.has("roomTopic")) r.roomTopic = o.get("roomTopic").getAsString();
            if (o.has("announcement")) r.announcement = o.get("announcement").getAsString();
            r.liveRecordId = newId();
            resetSeats(r);
            r.online.add(r.ownerId);
            rooms.put(r.roomId, r);
        }
        if (seed.has("gameWins")) for (JsonElement e : seed.getAsJsonArray("gameWins")) {
            JsonObject o = e.getAsJsonObject();
            GameWin w = new GameWin();
            w.userId = user(o.get("userId").getAsString()).userId; w.gameId = o.get("gameId").getAsString(); w.amount = o.get("amount").getAsLong();
            gameWins.add(w);
        }
        for (String k : new String[]{"gifts", "giftCategories", "products", "countries", "topics", "games"}) {
            if (!seed.has(k)) continue;
            JsonArray a = seed.getAsJsonArray(k);
            switch (k) {
                case "gifts": gifts = a; break;
                case "giftCategories": giftCategories = a; break;
                case "products": products = a; break;
                case "countries": countries = a; break;
                case "topics": topics = a; break;
                default: games = a;
            }
        }
    }

    /** The built-in seed catalogues, used where the seed file names none. */
    static final String DEFAULT_SEED = "{"
            + "\"giftCategories\":[{\"id\":\"1\",\"name\":\"Popular\",\"headerType\":\"COMMON\"},{\"id\":\"2\",\"name\":\"Lucky\",\"headerType\":\"LUCKY_GIFT_JACKPOT\"}],"
            + "\"gifts\":["
            + "{\"id\":\"1\",\"name\":\"Rose\",\"price\":1,\"categoryId\":\"1\",\"giftType\":1},"
            + "{\"id\":\"2\",\"name\":\"Heart\",\"price\":10,\"categoryId\":\"1\",\"giftType\":1},"
            + "{\"id\":\"3\",\"name\":\"Car\",\"price\":500,\"categoryId\":\"1\",\"giftType\":1},"
            + "{\"id\":\"4\",\"name\":\"Clover\",\"price\":5,\"categoryId\":\"2\",\"giftType\":2},"
            + "{\"id\":\"5\",\"name\":\"Star\",\"price\":2,\"categoryId\":\"1\",\"giftType\":6}],"
            + "\"products\":[{\"id\":1,\"googlePid\":\"com.raldario.winwin.product1\",\"coins\":100},"
            + "{\"id\":2,\"googlePid\":\"com.raldario.winwin.product6\",\"coins\":5000}],"
            + "\"countries\":[{\"countryCode\":\"1\",\"countryAbbr\":\"US\",\"countryName\":\"United States\"},"
            + "{\"countryCode\":\"44\",\"countryAbbr\":\"GB\",\"countryName\":\"United Kingdom\"},"
            + "{\"countryCode\":\"91\",\"countryAbbr\":\"IN\",\"countryName\":\"India\"}],"
            + "\"topics\":[{\"topicType\":\"VOICE\",\"topicCode\":\"CHAT\",\"topicDesc\":\"Chat\",\"topicLevel\":\"1\"},"
            + "{\"topicType\":\"GAME\",\"topicCode\":\"GAME\",\"topicDesc\":\"Games\",\"topicLevel\":\"1\"}],"
            + "\"games\":[{\"id\":\"1\",\"name\":\"Dice\",\"category\":\"CASUAL\",\"brand\":\"stub\"},"
            + "{\"id\":\"2\",\"name\":\"Wheel\",\"category\":\"CASUAL\",\"brand\":\"stub\"}]"
            + "}";
}
