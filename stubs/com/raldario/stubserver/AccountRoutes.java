// Stand-in for the app server's account endpoints (not available): log-in, profiles, follows, blocks, balances, recharge, tasks, notices, uploads.
package com.raldario.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.raldario.stubserver.StubServer.ApiError;
import static com.raldario.stubserver.StubServer.obj;
import static com.raldario.stubserver.StubServer.page;

final class AccountRoutes {
    private AccountRoutes() { }

    static void register(StubServer s) {
        Store st = s.store;
        // ---- start path ----
        s.on("GET /app/common/config", false, c -> obj(
                "commonImageList", new ArrayList<>(), "commonVideoList", new ArrayList<>(),
                "appVersionVo", obj("newVersion", "1.0", "updateContent", "", "jumpUrl", "", "forceUpdateFlag", false),
                "topHostAvatar", topHostAvatar(st), "guideConfig", null, "splashTips", st.campaigns,
                "contactInfo", null, "coinsSeller", null, "auditSwitch", st.auditSwitch));
        s.on("GET /app/ad/screen", false, c -> obj("imageUrl", null, "jumpUrl", null));
        s.on("GET /app/user/listAllCountry", false, c -> {
            String accept = c.headers.getOrDefault("accept-country", "");
            String current = st.countries.get(0).getAsJsonObject().get("countryCode").getAsString();
            for (JsonElement e : st.countries) {
                if (e.getAsJsonObject().get("countryAbbr").getAsString().equalsIgnoreCase(accept)) current = e.getAsJsonObject().get("countryCode").getAsString();
            }
            return obj("currentCode", current, "countryList", st.countries);
        });

        // ---- log-in ----
        s.on("POST /auth/sendSms", false, c -> {
            String phone = phone(c.need("areaCode"), c.need("mobile"));
            String code = String.format("%06d", st.random.nextInt(1_000_000));
            st.smsCodes.put(phone, code);
            System.out.println("stub server: SMS to +" + phone + ": " + code);
            return null;
        });
        s.on("POST /auth/login", false, c -> {
            String phone = phone(c.need("countryCode"), c.need("phoneNumber"));
            String sent = st.smsCodes.get(phone);
            if (sent == null || !sent.equals(c.str("smsCode"))) throw new ApiError(StubServer.BAD_PARAM, "Wrong verification code");
            st.smsCodes.remove(phone);
            Store.User u = st.userByPhone(phone);
            if (u == null) { u = st.newUser(phone); u.countryCode = c.need("countryCode"); }
            return loggedIn(st, u);
        });
        s.on("POST /auth/threeLogin", false, c -> {
            String type = c.need("type"), token = c.need("accessToken");
            String phone = type + ":" + token.hashCode();
            Store.User u = st.userByPhone(phone);
            if (u == null) u = st.newUser(phone);
            return loggedIn(st, u);
        });
        s.on("GET /app/user/imUserSig", c -> obj("userSig", "sig-" + c.me().userId + "-" + Integer.toHexString(st.tokens.hashCode())));
        s.on("POST /auth/submit/deviceToken", c -> null);
        s.on("POST /app/event/report/push", c -> null);

        // ---- signing and uploads ----
        s.on("POST /app/user/getUserPrivateKey", c -> {
            Store.SignKey k = new Store.SignKey();
            k.secret = UUID.randomUUID().toString();
            k.expiresAt = System.currentTimeMillis() + 3_600_000;
            st.signKeys.put(c.me().userId, k);
            return obj("userPrivateKey", s.encryptForApp(k.secret), "timeoutTimeStamp", k.expiresAt,
                    "currentTimeStamp", System.currentTimeMillis(), "singPrivateKey", null, "offsetTimeStamp", 0, "realTimeoutTimeStamp", 0);
        });
        s.signed("POST /app/user/testApiEncrypt", c -> "teamNo=" + c.str("teamNo") + ", avatar=" + c.str("avatar"));
        s.on("GET /oss/sts", c -> {
            String token = UUID.randomUUID().toString();
            st.ossTokens.add(token);
            return obj("endpoint", s.baseUrl() + "oss", "domain", s.baseUrl() + "oss/" + Files.BUCKET, "bucket", Files.BUCKET,
                    "prefix", "upload/" + c.me().userId + "/",
                    "Credentials", obj("SecurityToken", token, "AccessKeyId", "stub-" + c.me().userId, "AccessKeySecret", token.substring(0, 8)));
        });

        // ---- profile ----
        s.on("GET /app/user/info", c -> userInfo(st, c.me(), c.me()));
        s.on("GET /app/user/v4/profile", c -> userInfo(st, c.me(), target(st, c)));
        s.on("GET /app/user/v4/profile/extend", c -> extra(target(st, c)));
        s.on("POST /app/user/improve/user", c -> {
            Store.User u = c.me();
            String nick = c.str("nickname");
            if (nick != null) {
                if (nick.trim().isEmpty()) throw new ApiError(StubServer.BAD_PARAM, "nickname is empty");
                u.nickname = nick.trim();
            }
            if (c.str("avatar") != null) u.avatar = c.str("avatar");
            if (c.body.has("avatars")) u.avatars = c.list("avatars");
            if (c.str("sex") != null) u.sex = (int) c.num("sex", u.sex);
            if (c.str("birthday") != null) u.birthday = c.num("birthday", u.birthday);
            if (c.str("signature") != null) u.signature = c.str("signature");
            u.isNew = false;
            return null;
        });
        s.on("GET /app/user/asset/balance", c -> balance(c.me()));
        s.on("GET /api/gift/wall/profile", c -> {
            Store.User u = target(st, c);
            List<Object> lit = new ArrayList<>();
            for (JsonElement g : st.gifts) if (u.giftsReceived.containsKey(g.getAsJsonObject().get("id").getAsString())) lit.add(obj("img", img(s, g)));
            return obj("giftLightUpCount", String.valueOf(lit.size()), "giftTotalCount", String.valueOf(st.gifts.size()), "gifts", lit);
        });
        s.on("GET /api/user/bgm/config/getByUserId", c -> {
            Map<String, Object> b = c.me().bgmConfig;
            return obj("id", c.me().userId, "userId", c.me().userId, "bgmEnabled", b.getOrDefault("bgmEnabled", 0),
                    "bgmVolume", b.getOrDefault("bgmVolume", 50), "playUrl", new ArrayList<>(), "playCount", 0);
        });
        s.on("POST /api/user/bgm/config/modify", c -> {
            for (String k : new String[]{"bgmEnabled", "bgmVolume"}) if (c.str(k) != null) c.me().bgmConfig.put(k, (int) c.num(k, 0));
            return null;
        });

        // ---- relations ----
        s.on("POST /api/user/follow", c -> {
            Store.User t = st.user(c.need("targetUserId", "userId"));
            if (t == c.me()) throw new ApiError(StubServer.BAD_PARAM, "cannot follow yourself");
            if (t.blocked.contains(c.me().userId)) throw new ApiError(StubServer.BAD_PARAM, "blocked by this user");
            if (c.me().following.add(t.userId)) {
                st.notice(t.userId, 0, "New follower", c.me().nickname + " followed you");
                Store.Room r = st.roomOf(t.userId);
                if (r != null && r.living && r.online.contains(c.me().userId)) {
                    s.events.publish(r.roomId, "ROOM_FOLLOW_MSG", RoomRoutes.roomUser(r, c.me()));
                }
            }
            return null;
        });
        s.on("POST /api/user/unfollow", c -> { c.me().following.remove(c.need("targetUserId", "userId")); return null; });
        s.on("GET /api/user/following/list", c -> obj("users", page(listUsers(st, c.me(), new ArrayList<>(c.me().following)), c)));
        s.on("GET /api/user/followers/list", c -> obj("users", page(listUsers(st, c.me(), followers(st, c.me())), c)));
        s.on("GET /api/user/mutual/list", c -> {
            List<String> mutual = new ArrayList<>();
            for (String id : followers(st, c.me())) if (c.me().following.contains(id)) mutual.add(id);
            return obj("users", page(listUsers(st, c.me(), mutual), c));
        });
        s.on("GET /api/user/listAttention", c -> {
            List<Object> out = new ArrayList<>();
            for (String id : c.list("userIdList")) out.add(obj("userId", id, "attentionFlag", c.me().following.contains(id)));
            return out;
        });
        s.on("GET /app/user/black/list", c -> obj("records", page(listUsers(st, c.me(), new ArrayList<>(c.me().blocked)), c)));
        s.on("POST /app/user/black/add", c -> {
            Store.User t = st.user(c.need("targetUserId", "userId"));
            c.me().blocked.add(t.userId);
            c.me().following.remove(t.userId);
            t.following.remove(c.me().userId);
            return null;
        });
        s.on("POST /app/user/black/remove", c -> { c.me().blocked.remove(c.need("targetUserId", "userId")); return null; });
        s.on("POST /app/chat/private/send", c -> {
            Store.User t = st.user(c.need("receiverId", "toUserId"));
            if (t.blocked.contains(c.me().userId) || c.me().blocked.contains(t.userId)) throw new ApiError(StubServer.BAD_PARAM, "blocked");
            String content = c.str("content");
            return obj("content", content == null ? null : content.replaceAll("(?i)\\b(fuck|shit)\\b", "***"));
        });
        s.on("GET /api/search/user", c -> {
            String q = c.need("userNo");
            List<Object> out = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (!u.userNo.equals(q) && !u.nickname.toLowerCase().contains(q.toLowerCase())) continue;
                Store.Room r = st.roomOf(u.userId);
                out.add(obj("roomId", r != null && r.living ? r.roomId : null, "coverUrl", r == null ? u.avatar : r.coverUrl, "title", r == null ? "" : r.title,
                        "nickname", u.nickname, "level", u.level, "identityLevel", u.identityLevel, "isLocked", r != null && r.locked ? 1 : 0,
                        "userId", u.userId, "userNo", u.userNo, "vipLevel", u.vipLevel));
            }
            return obj("records", page(out, c));
        });
        s.on("GET /api/search/game", c -> {
            String q = c.need("gameName").toLowerCase();
            List<Object> out = new ArrayList<>();
            for (JsonElement g : st.games) {
                JsonObject o = g.getAsJsonObject();
                if (o.get("name").getAsString().toLowerCase().contains(q)) out.add(obj("gameId", o.get("id").getAsString(), "displayMode", 0, "gameName", o.get("name").getAsString(), "gameImage", img(s, g)));
            }
            return obj("records", page(out, c));
        });

        // ---- recharge ----
        s.on("GET /api/recharge/product/list", c -> st.products);
        s.signed("POST /api/recharge/order/create", c -> {
            String goodsId = c.need("goodsId");
            JsonObject p = null;
            for (JsonElement e : st.products) if (e.getAsJsonObject().get("id").getAsString().equals(goodsId)) p = e.getAsJsonObject();
            if (p == null) throw new ApiError(StubServer.NOT_FOUND, "no such product: " + goodsId);
            Store.Order o = new Store.Order();
            o.orderId = "ORD" + st.newId(); o.userId = c.me().userId; o.goodsId = goodsId;
            o.googlePid = p.get("googlePid").getAsString(); o.coins = p.get("coins").getAsLong();
            st.orders.put(o.orderId, o);
            return obj("orderId", o.orderId, "goodsId", o.goodsId, "googlePid", o.googlePid);
        });
        s.signed("POST /api/recharge/order/google/verify", c -> {
            Store.Order o = st.orders.get(c.need("orderId"));
            if (o == null || !o.userId.equals(c.me().userId)) throw new ApiError(StubServer.NOT_FOUND, "no such order");
            if (o.paid) throw new ApiError(StubServer.BAD_PARAM, "order already verified");
            JsonObject receipt = JsonParser.parseString(c.need("receiptData")).getAsJsonObject();
            boolean purchased = receipt.has("purchaseState") && receipt.get("purchaseState").getAsInt() == 0;
            if (!purchased || !o.googlePid.equals(receipt.has("productId") ? receipt.get("productId").getAsString() : null)) {
                throw new ApiError(StubServer.BAD_PARAM, "purchase not verified");
            }
            o.paid = true;
            c.me().coinBalance += o.coins;
            return null;
        });

        // ---- rewards, tasks, vip ----
        s.on("POST /api/market/activity/register-reward/take", c -> {
            Store.User u = c.me();
            if (u.registerRewardTaken) throw new ApiError(StubServer.BAD_PARAM, "already taken");
            u.registerRewardTaken = true;
            u.coinBalance += st.registerReward;
            return balance(u);
        });
        s.on("POST /api/market/activity/register-reward/items", c -> registerItems(s, c.me()));
        s.on("POST /api/market/activity/register-reward/allow-items", false, c -> c.me() != null && c.me().registerRewardTaken ? obj() : registerItems(s, c.me()));
        s.on("POST /api/market/activity/register-reward/syncGuideStep", c -> { c.me().guideStep = c.need("newUserGuideStep", "step"); return c.me().guideStep; });
        s.on("GET /app/invitation/invite", c -> obj("inviteCode", c.me().invitationCode));
        s.on("POST /app/invitation/bindInvite", c -> {
            String code = c.need("inviteCode");
            Store.User inviter = null;
            for (Store.User u : st.users.values()) if (code.equalsIgnoreCase(u.invitationCode)) inviter = u;
            if (inviter == null || inviter == c.me()) throw new ApiError(StubServer.BAD_PARAM, "invalid invitation code");
            if (c.me().invitedBy != null) throw new ApiError(StubServer.BAD_PARAM, "already bound");
            c.me().invitedBy = inviter.userId;
            inviter.coinBalance += 100; c.me().coinBalance += 100;
            Store.Room r = st.roomOf(inviter.userId);
            // The app enters the inviter's room with inviterNo (LiveServiceProvider.enterLiveRoom).
            return obj("inviterLiveInfo", obj("inviterNo", r != null ? r.roomId : inviter.userNo, "avatar", inviter.avatar, "roomStatus", r != null && r.living ? "LIVING" : "OFFLINE", "inviterName", inviter.nickname),
                    "rewardItems", List.of(obj("img", "", "amount", "100")));
        });
        s.on("GET /api/task/active", c -> checkIn(c.me(), st));
        s.on("POST /api/task/active/claim", c -> {
            if (!c.me().checkInDays.add(LocalDate.now().toString())) throw new ApiError(StubServer.BAD_PARAM, "already claimed today");
            c.me().coinBalance += st.checkInReward;
            return checkIn(c.me(), st);
        });
        s.on("GET /api/task/item/check/action", c -> obj("taskItemStatus", c.me().checkInDays.contains(LocalDate.now().toString()) ? "COMPLETED" : "UNFINISHED"));
        s.on("GET /game/dailyLossRefund/status", c -> obj("status", c.me().lossRefundClaimed ? 2 : 1, "countdown", 0));
        s.on("POST /game/dailyLossRefund/claim", c -> {
            if (c.me().lossRefundClaimed) throw new ApiError(StubServer.BAD_PARAM, "already claimed");
            c.me().lossRefundClaimed = true;
            return obj("status", 2, "userCoins", c.me().coinBalance, "receiveGoldCoins", 0, "extraCoins", 0, "vipLevel", c.me().vipLevel, "isWeekly", false);
        });
        s.on("GET /app/vip/status", c -> obj("vipStatus", c.me().vipLevel > 0, "vipLevel", c.me().vipLevel));
        s.on("GET /app/vip/goods", c -> {
            JsonObject p = st.products.get(0).getAsJsonObject();
            return obj("goodsId", p.get("id").getAsString(), "coins", p.get("coins").getAsString(), "price", "0.99", "discountPrice", "0.99",
                    "productId", p.get("googlePid").getAsString(), "currency", "USD");
        });

        // ---- notices ----
        s.on("GET /app/notice/outer", c -> {
            List<Store.Notice> mine = notices(st, c.me(), -1);
            int unread = 0;
            for (Store.Notice n : mine) if (!n.read) unread++;
            return obj("unreadCount", unread, "lastContent", mine.isEmpty() ? null : mine.get(mine.size() - 1).content);
        });
        s.on("GET /app/notice/detail", c -> {
            List<Object> out = new ArrayList<>();
            List<Store.Notice> mine = notices(st, c.me(), (int) c.num("type", -1));
            for (Store.Notice n : mine) { n.read = true; out.add(obj("id", n.id, "title", n.title, "content", n.content, "createTime", n.time)); }
            return obj("records", page(out, c), "total", out.size());
        });
        s.on("GET /app/notice/all", c -> {
            int unread = 0;
            for (Store.Notice n : notices(st, c.me(), -1)) if (!n.read) unread++;
            boolean claimable = !c.me().checkInDays.contains(LocalDate.now().toString());
            return obj("eventNotice", unread > 0, "unreadNum", unread, "activityDayFreeCoin", obj("status", claimable ? "CLAIMABLE" : "CLAIMED"),
                    "vipDailyCoin", obj("status", 0), "taskRewardClaim", obj("status", 0, "infos", new ArrayList<>()),
                    "gamePoint", obj("totalPoints", 0, "onSaleGoodsCount", 0), "claimableRewardCnt", claimable ? 1 : 0);
        });
    }

    /** TikTok's token endpoint, reached through app.env.redirect: answers in TikTok's own shape. */
    static Object tikTokToken(StubServer s, StubServer.Call c) {
        String code = c.str("code");
        // A real TikTok token endpoint checks the authorization code it issued and the client
        // secret. This one accepts any non-empty code once a client_key is present, and derives
        // access_token and open_id from the code's hash. So sending the same code twice returns
        // the same tt- token and open_id each time, while refresh_token is new on every call.
        if (code == null || code.isEmpty() || c.str("client_key") == null) return obj("error", "invalid_request", "error_description", "code is required");
        return obj("access_token", "tt-" + Integer.toHexString(code.hashCode()), "expires_in", 86400, "open_id", "open-" + Integer.toHexString(code.hashCode()),
                "refresh_expires_in", 31536000, "refresh_token", UUID.randomUUID().toString(), "scope", "user.info.basic", "token_type", "Bearer");
    }

    static String phone(String area, String mobile) { return area.replace("+", "") + " " + mobile; }

    static Object loggedIn(Store st, Store.User u) {
        String token = st.newToken();
        st.tokens.put(token, u.userId);
        Map<String, Object> info = userInfo(st, u, u);
        info.put("access_token", token);
        return info;
    }

    static Store.User target(Store st, StubServer.Call c) {
        String id = c.str("userId");
        return id == null || id.isEmpty() ? c.me() : st.user(id);
    }

    static List<String> followers(Store st, Store.User u) {
        List<String> out = new ArrayList<>();
        for (Store.User o : st.users.values()) if (o.following.contains(u.userId)) out.add(o.userId);
        return out;
    }

    static List<Object> listUsers(Store st, Store.User me, List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Store.User u = st.users.get(id);
            if (u == null) continue;
            boolean iFollow = me.following.contains(id), followsMe = u.following.contains(me.userId);
            out.add(obj("userId", u.userId, "userNo", u.userNo, "nickname", u.nickname, "avatar", u.avatar, "avatarFrameUrl", null,
                    "age", age(u), "sex", u.sex, "relation", iFollow && followsMe ? "MUTUAL" : iFollow ? "FOLLOWING" : followsMe ? "FOLLOWER" : "NONE",
                    "level", u.level, "identityLevel", u.identityLevel, "countryFlagUrl", null, "vipLevel", u.vipLevel, "medalUrls", new ArrayList<>()));
        }
        return out;
    }

    static String age(Store.User u) {
        if (u.birthday <= 0) return null;
        return String.valueOf((System.currentTimeMillis() - u.birthday) / (365L * 24 * 3600 * 1000));
    }

    static Map<String, Object> userInfo(Store st, Store.User me, Store.User u) {
        Store.Room r = st.roomOf(u.userId);
        List<Object> followers = new ArrayList<>(), following = new ArrayList<>();
        for (String id : followers(st, u)) followers.add(obj("userId", id, "nickname", st.users.get(id).nickname, "avatar", st.users.get(id).avatar));
        for (String id : u.following) if (st.users.containsKey(id)) following.add(obj("userId", id, "nickname", st.users.get(id).nickname, "avatar", st.users.get(id).avatar));
        Map<String, Object> m = obj("userId", u.userId, "userNo", u.userNo, "nickname", u.nickname, "avatar", u.avatar,
                "age", age(u), "sex", u.sex, "birthday", u.birthday, "signature", u.signature, "countryName", u.countryCode,
                "level", u.level, "identityLevel", u.identityLevel, "vipLevel", u.vipLevel, "isNewUser", u.isNew, "isCanOpenVideo", u.canOpenVideo,
                "coinBalance", u == me ? u.coinBalance : null, "gameCoinBalance", u == me ? u.gameCoinBalance : null,
                "isFollow", me.following.contains(u.userId) ? 1 : 0, "isBlack", me.blocked.contains(u.userId) ? 1 : 0,
                "album", u.avatars, "avatars", u.avatars, "totalSendGift", String.valueOf(u.giftSent),
                "giftLightUpCount", u.giftsReceived.size(), "giftTotalCount", st.gifts.size(),
                "userVip", obj("vipLevel", u.vipLevel, "nextLevelRatio", 0f),
                "userFollower", obj("totalCount", followers.size(), "list", followers),
                "userFollowing", obj("totalCount", following.size(), "list", following),
                "roomBaseInfoVO", r == null || !r.living ? null : obj("roomId", r.roomId, "roomType", r.roomType, "roomSubType", r.roomSubType));
        return m;
    }

    static Object extra(Store.User u) {
        long base = (u.level - 1) * 1000L;
        return obj("totalSendGift", String.valueOf(u.giftSent), "totalGameBet", "0",
                "userLevel", obj("level", u.level, "nextLevel", u.level + 1, "currentExp", u.exp, "nextLevelExp", base + 1000, "currentLevelExp", base),
                "userVip", obj("vipLevel", u.vipLevel, "nextLevelRatio", 0f),
                "userIdentity", obj("reached", u.identityLevel > 0, "level", u.identityLevel, "name", "L" + u.identityLevel, "nextLevelRatio", 0f, "displayFlag", 1),
                "guardAvatars", new ArrayList<>(), "medalInfo", obj("medals", new ArrayList<>(), "totalCount", "0", "obtainedCount", "0"));
    }

    static Object balance(Store.User u) {
        return obj("coinBalance", u.coinBalance, "gameCoinBalance", u.gameCoinBalance, "rubyBalance", u.rubyBalance, "showGameTab", true,
                "userVip", obj("vipLevel", u.vipLevel, "nextLevelRatio", 0f),
                "userIdentity", obj("reached", u.identityLevel > 0, "level", u.identityLevel, "name", "L" + u.identityLevel), "showVipDialog", u.vipOffered);
    }

    static Object registerItems(StubServer s, Store.User u) {
        Map<String, Object> major = obj("amount", s.store.registerReward, "days", 1, "img", "");
        return obj("registerRewardItems", u != null && u.registerRewardTaken ? null : obj("major", major, "subs", new ArrayList<>()), "newUserGuideRewardItems", null);
    }

    static Object checkIn(Store.User u, Store st) {
        boolean claimed = u.checkInDays.contains(LocalDate.now().toString());
        int days = u.checkInDays.size();
        return obj("loginDays", days, "loginRewards", String.valueOf(st.checkInReward), "inviteUserBonus", "100", "depositBonus", "0",
                "rouletteRewards", 0, "totalRewards", (int) (days * st.checkInReward), "claimed", claimed, "rouletteLevels", new ArrayList<>(),
                "rouletteIndex", new ArrayList<>(), "balance", u.coinBalance, "cycleDay", days % 7);
    }

    static List<Store.Notice> notices(Store st, Store.User u, int type) {
        List<Store.Notice> out = new ArrayList<>();
        for (Store.Notice n : st.notices) if (n.userId.equals(u.userId) && (type < 0 || n.type == type)) out.add(n);
        return out;
    }

    static String topHostAvatar(Store st) {
        Store.User top = null;
        for (Store.User u : st.users.values()) if (top == null || u.giftReceived > top.giftReceived) top = u;
        return top == null ? null : top.avatar;
    }

    static String img(StubServer s, JsonElement item) {
        JsonObject o = item.getAsJsonObject();
        return o.has("img") ? o.get("img").getAsString() : s.baseUrl() + "oss/winwin/img/" + o.get("id").getAsString() + ".png";
    }
}
