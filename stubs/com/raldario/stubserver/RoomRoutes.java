// Stand-in for the app server's room endpoints (not available): rooms, seats, video mics, admins, gifts, gold bags, ranks and room lists.
package com.raldario.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.raldario.stubserver.StubServer.ApiError;
import static com.raldario.stubserver.StubServer.obj;
import static com.raldario.stubserver.StubServer.page;

final class RoomRoutes {
    private RoomRoutes() { }

    static final int MAX_ADMINS = 10;

    static void register(StubServer s) {
        Store st = s.store;
        // ---- the room's life ----
        s.on("GET /api/room/v2/preview", c -> {
            Store.Room r = st.roomOf(c.me().userId);
            return obj("roomId", r == null ? null : r.roomId, "title", r == null ? c.me().nickname : r.title,
                    "coverUrl", r == null ? c.me().avatar : r.coverUrl, "announcement", r == null ? "" : r.announcement,
                    "hiChatShareInfo", shareInfo(r));
        });
        s.on("POST /api/room/v2/create", c -> {
            Store.User me = c.me();
            Store.Room r = st.roomOf(me.userId);
            if (r == null) { r = new Store.Room(); r.roomId = st.newId(); r.ownerId = me.userId; st.rooms.put(r.roomId, r); }
            r.title = or(c.str("title"), or(r.title, me.nickname));
            r.coverUrl = or(c.str("coverUrl"), r.coverUrl);
            r.announcement = or(c.str("announcement"), r.announcement);
            r.roomType = or(c.str("roomType"), "VOICE");
            r.roomSubType = or(c.str("roomSubType"), "VOICE".equals(r.roomType) ? "COMMON" : r.roomSubType);
            r.roomTopic = or(c.str("roomTopic"), r.roomTopic);
            r.gameId = or(c.str("gameId"), r.gameId);
            r.living = true; r.startedAt = System.currentTimeMillis(); r.liveRecordId = st.newId();
            r.giftCoins = 0; r.rubyRevenue = 0; r.contributions.clear(); r.online.clear(); r.micApplies.clear(); r.micInvites.clear();
            st.resetSeats(r);
            r.online.add(me.userId);
            return roomInfo(st, r, me);
        });
        s.on("GET /api/room/v2/join", c -> {
            Store.Room r = living(st, c);
            Store.User me = c.me();
            if (r.kicked.contains(me.userId)) throw new ApiError(5454, "You have been removed from this room");
            for (Store.Room other : st.rooms.values()) {
                if (other != r && other.online.remove(me.userId)) {
                    leaveSeats(s, other, me.userId, me.userId);
                    s.events.publish(other.roomId, "USER_ONLINE_CHANGE", online(st, other));
                }
            }
            if (r.online.add(me.userId)) {
                r.browsedBy.add(me.userId);
                // the app reads the joining user's fields at the top of the message
                Map<String, Object> joined = roomUser(r, me);
                joined.put("onlineCount", r.online.size());
                s.events.publish(r.roomId, "USER_JOIN_LIVE_ROOM", joined);
                s.events.publish(r.roomId, "USER_ONLINE_CHANGE", online(st, r));
            }
            return roomInfo(st, r, me);
        });
        s.on("GET /api/room/v2/detail", c -> roomInfo(st, st.room(c.need("roomId")), c.me()));
        s.on("GET /api/room/leave", c -> {
            Store.Room r = st.room(c.need("roomId"));
            if (r.online.remove(c.me().userId)) {
                leaveSeats(s, r, c.me().userId, c.me().userId);
                s.events.publish(r.roomId, "USER_ONLINE_CHANGE", online(st, r));
            }
            return null;
        });
        s.on("POST /api/room/v2/close", c -> {
            Store.Room r = null;
            String rec = c.str("liveRecordId"), id = c.str("roomId");
            for (Store.Room x : st.rooms.values()) if (x.roomId.equals(id) || (rec != null && rec.equals(x.liveRecordId))) r = x;
            if (r == null) r = st.roomOf(c.me().userId);
            if (r == null) throw new ApiError(StubServer.ROOM_UNAVAILABLE, "no room to close");
            if (!r.ownerId.equals(c.me().userId)) throw new ApiError(StubServer.BAD_PARAM, "only the host can close the room");
            if (r.living) {
                r.living = false; r.endedAt = System.currentTimeMillis();
                for (Store.Seat seat : r.seats) { seat.userId = null; seat.status = "IDLE"; }
                r.online.clear();
                s.events.dismissed(r.roomId, c.me().userId);
            }
            return endInfo(st, r, c.me());
        });
        s.on("GET /api/room/v2/getClosedData", c -> {
            Store.Room r = st.room(c.need("roomId"));
            return endInfo(st, r, c.me());
        });
        s.on("GET /api/room/living/status", c -> obj("status", st.room(c.need("roomId")).living ? 1 : 0));
        s.on("POST /api/room/operator/handlerLock", c -> {
            Store.Room r = managed(st, c);
            r.locked = c.num("isLocked", r.locked ? 0 : 1) == 1;
            s.events.publish(r.roomId, "ROOM_INFO_MODIFY", obj("roomId", r.roomId, "isLocked", r.locked ? 1 : 0));
            return null;
        });
        s.on("POST /api/room/modify", c -> {
            Store.Room r = managed(st, c);
            r.title = or(c.str("title"), r.title);
            r.coverUrl = or(c.str("coverUrl"), r.coverUrl);
            r.announcement = or(c.str("announcement"), r.announcement);
            r.roomTopic = or(c.str("roomTopic"), r.roomTopic);
            if (c.str("roomSubType") != null && !c.str("roomSubType").equals(r.roomSubType)) {
                r.roomSubType = c.str("roomSubType");
                st.resetSeats(r);
                seatsChanged(s, r);
            }
            s.events.publish(r.roomId, "ROOM_INFO_MODIFY", obj("roomId", r.roomId, "title", r.title, "coverUrl", r.coverUrl,
                    "announcement", r.announcement, "roomSubType", r.roomSubType));
            return null;
        });
        s.on("POST /api/room/v2/updateHiChatShareRate", c -> {
            Store.Room r = st.roomOf(c.me().userId);
            if (r == null) throw new ApiError(StubServer.ROOM_UNAVAILABLE, "no room");
            double rate = Double.parseDouble(c.need("hiChatShareRate"));
            if (rate < 0 || rate > 1) throw new ApiError(StubServer.BAD_PARAM, "rate out of range");
            r.hiChatShareRate = rate;
            return null;
        });
        s.on("GET /api/room/online-users", c -> {
            Store.Room r = st.room(c.need("roomId"));
            return obj("users", page(onlineUsers(st, r), c));
        });
        s.on("POST /api/room/msgBroadcaster", c -> {
            Store.Room r = living(st, c);
            if (r.muted.contains(c.me().userId)) throw new ApiError(StubServer.BAD_PARAM, "You are muted in this room");
            String msg = c.need("msg");
            return obj("msg", msg.replaceAll("(?i)\\b(fuck|shit)\\b", "***"));
        });

        // ---- seats (voice rooms) ----
        s.on("GET /api/mic/positions", c -> seats(st, st.room(c.need("roomId"))));
        s.on("POST /api/mic/apply", c -> {
            Store.Room r = living(st, c);
            take(s, r, seat(r, c), c.me().userId, c.me().userId);
            return null;
        });
        s.on("POST /api/mic/ownerOccupy", c -> {
            Store.Room r = living(st, c);
            String who = or(c.str("userId"), c.me().userId);
            if (!who.equals(c.me().userId)) requireManager(r, c.me());
            take(s, r, c.str("position") == null ? r.seats.get(0) : seat(r, c), who, c.me().userId);
            return null;
        });
        s.on("POST /api/mic/release", c -> {
            Store.Room r = living(st, c);
            Store.Seat seat = seat(r, c);
            if (seat.userId == null) throw new ApiError(StubServer.BAD_PARAM, "seat is empty");
            if (!seat.userId.equals(c.me().userId)) requireManager(r, c.me());
            leaveSeats(s, r, seat.userId, c.me().userId);
            return null;
        });
        s.on("POST /api/mic/mute", c -> { mute(s, c, true); return null; });
        s.on("POST /api/mic/unmute", c -> { mute(s, c, false); return null; });
        s.on("POST /api/mic/invite", c -> {
            Store.Room r = living(st, c);
            requireManager(r, c.me());
            String invitee = c.need("inviteUserId", "userId");
            if (!r.online.contains(invitee)) throw new ApiError(StubServer.BAD_PARAM, "user is not in the room");
            String inviteId = st.newId();
            r.micInvites.put(inviteId, invitee);
            s.events.publish(r.roomId, "ROOM_SEAT_INVITATION", obj("inviteId", inviteId, "ownerUserInfo", roomUser(r, c.me()),
                    "userInfo", roomUser(r, st.user(invitee))));
            return null;
        });
        s.on("POST /api/mic/handleInvite", c -> {
            Store.Room r = living(st, c);
            String invitee = r.micInvites.get(c.need("inviteId"));
            if (invitee == null || !invitee.equals(c.me().userId)) throw new ApiError(StubServer.BAD_PARAM, "no such invitation");
            r.micInvites.remove(c.str("inviteId"));
            if (accepted(c)) take(s, r, freeSeat(r), invitee, invitee);
            return null;
        });

        // ---- video mics ----
        s.on("GET /api/video/mic/positions", c -> videoSeats(st, st.room(c.need("roomId"))));
        s.on("POST /api/video/mic/apply", c -> {
            Store.Room r = living(st, c);
            if (seatOf(r, c.me().userId) != null) throw new ApiError(StubServer.BAD_PARAM, "already on a mic");
            r.micApplies.put(c.me().userId, c.str("position"));
            s.events.publish(r.roomId, "ROOM_VIDEO_MIC_APPLY", obj("roomId", r.roomId, "userInfo", roomUser(r, c.me())));
            return null;
        });
        s.on("POST /api/video/mic/cancelApply", c -> { living(st, c).micApplies.remove(c.me().userId); return null; });
        s.on("POST /api/video/mic/handleApply", c -> {
            Store.Room r = living(st, c);
            requireManager(r, c.me());
            String who = c.need("targetUserId", "userId", "applyUserId");
            if (!r.micApplies.containsKey(who)) throw new ApiError(StubServer.BAD_PARAM, "no such application");
            String pos = r.micApplies.remove(who);
            if (accepted(c)) {
                Store.Seat seat = pos == null ? freeSeat(r) : r.seats.get(Math.min(r.seats.size() - 1, Integer.parseInt(pos)));
                take(s, r, seat, who, c.me().userId);
            } else {
                s.events.publish(r.roomId, "ROOM_VIDEO_MIC_APPLY_REJECTED", obj("applyId", who, "applicantId", who, "roomId", r.roomId));
            }
            return null;
        });
        s.on("POST /api/video/mic/invite", c -> {
            Store.Room r = living(st, c);
            requireManager(r, c.me());
            String invitee = c.need("inviteUserId", "userId");
            String inviteId = st.newId();
            r.micInvites.put(inviteId, invitee);
            s.events.publish(r.roomId, "ROOM_VIDEO_MIC_INVITE", obj("inviteId", inviteId, "inviteUserId", invitee, "roomId", r.roomId,
                    "waitSeconds", 30, "inviteeInfo", roomUser(r, st.user(invitee)), "isOpenVideo", 1, "openVideoTips", null));
            return null;
        });
        s.on("POST /api/video/mic/handleInvite", c -> {
            Store.Room r = living(st, c);
            String inviteId = c.need("inviteId");
            String invitee = r.micInvites.get(inviteId);
            if (invitee == null) throw new ApiError(StubServer.BAD_PARAM, "no such invitation");
            if (c.num("handleType", 0) == 3) requireManager(r, c.me()); // the inviter withdraws it
            else if (!invitee.equals(c.me().userId)) throw new ApiError(StubServer.BAD_PARAM, "no such invitation");
            r.micInvites.remove(inviteId);
            if (accepted(c)) take(s, r, freeSeat(r), invitee, invitee);
            return null;
        });
        s.on("POST /api/video/mic/leave", c -> {
            Store.Room r = living(st, c);
            String who = or(c.str("targetUserId"), c.me().userId);
            if (!who.equals(c.me().userId)) requireManager(r, c.me());
            leaveSeats(s, r, who, c.me().userId);
            return null;
        });
        s.on("POST /api/video/mic/kick", c -> {
            Store.Room r = living(st, c);
            requireManager(r, c.me());
            String who = c.need("targetUserId", "userId", "kickUserId");
            Store.Seat seat = seatOf(r, who);
            if (seat == null) throw new ApiError(StubServer.BAD_PARAM, "user is not on a mic");
            String position = String.valueOf(seat.position);
            leaveSeats(s, r, who, c.me().userId);
            s.events.publish(r.roomId, "ROOM_VIDEO_MIC_KICK", obj("roomId", r.roomId, "userId", who, "position", position));
            return null;
        });
        s.on("POST /api/video/mic/lock", c -> {
            Store.Room r = living(st, c);
            requireManager(r, c.me());
            Store.Seat seat = seat(r, c);
            seat.locked = c.num("isLocked", 1) == 1;
            if (seat.locked && seat.userId != null) leaveSeats(s, r, seat.userId, c.me().userId);
            seatsChanged(s, r);
            return null;
        });
        s.on("POST /api/video/mic/ownerOccupy", c -> {
            Store.Room r = living(st, c);
            if (!r.ownerId.equals(c.me().userId)) throw new ApiError(StubServer.BAD_PARAM, "only the host");
            take(s, r, c.str("position") == null ? r.seats.get(0) : seat(r, c), c.me().userId, c.me().userId);
            return null;
        });
        s.on("POST /api/video/mic/mute", c -> { mute(s, c, c.num("isMuted", 1) == 1); return null; });
        s.on("POST /api/video/mic/videoEnabled", c -> {
            Store.Room r = living(st, c);
            Store.Seat seat = seatOf(r, or(c.str("userId"), c.me().userId));
            if (seat == null) throw new ApiError(StubServer.BAD_PARAM, "not on a mic");
            seat.videoEnabled = c.num("isVideoOff", c.num("videoEnabled", 1) == 1 ? 0 : 1) == 0;
            seatsChanged(s, r);
            return null;
        });

        // ---- admins, mutes, kick-outs ----
        s.on("POST /api/room/admin/add", c -> {
            Store.Room r = own(st, c.me());
            Store.User u = st.user(c.need("userId"));
            if (r.admins.size() >= MAX_ADMINS) throw new ApiError(StubServer.BAD_PARAM, "admin list is full");
            if (r.admins.add(u.userId)) s.events.publish(r.roomId, "ROOM_SET_ADMIN_MSG", publicScreen(r, u, u.nickname + " is now an admin"));
            return null;
        });
        s.on("POST /api/room/admin/remove", c -> { own(st, c.me()).admins.remove(c.need("userId")); return null; });
        s.on("GET /api/room/admin/list", c -> {
            Store.Room r = own(st, c.me());
            return obj("currentCount", String.valueOf(r.admins.size()), "maxCount", String.valueOf(MAX_ADMINS),
                    "list", page(adminUsers(st, r, new ArrayList<>(r.admins)), c), "isVip", c.me().vipLevel > 0);
        });
        s.on("GET /api/room/admin/byUserNo", c -> {
            String no = c.need("userNo");
            Store.Room r = own(st, c.me());
            for (Store.User u : st.users.values()) if (u.userNo.equals(no)) return adminUsers(st, r, List.of(u.userId)).get(0);
            throw new ApiError(StubServer.NOT_FOUND, "no user with that number");
        });
        s.on("POST /api/room/mute/add", c -> {
            Store.Room r = living(st, c);
            requireManager(r, c.me());
            Store.User u = st.user(c.need("userId"));
            if (u.vipLevel > c.me().vipLevel) throw new ApiError(StubServer.MUTE_VIP, "A VIP of higher level cannot be muted");
            if (r.muted.add(u.userId)) s.events.publish(r.roomId, "ROOM_SET_USER_SILENCE_MSG", obj("userId", u.userId, "isMute", true));
            return null;
        });
        s.on("POST /api/room/mute/remove", c -> {
            Store.Room r = living(st, c);
            requireManager(r, c.me());
            if (r.muted.remove(c.need("userId"))) s.events.publish(r.roomId, "ROOM_SET_USER_SILENCE_MSG", obj("userId", c.str("userId"), "isMute", false));
            return null;
        });
        s.on("GET /api/room/mute/list", c -> {
            Store.Room r = st.room(c.need("roomId"));
            return obj("currentCount", String.valueOf(r.muted.size()), "maxCount", "100", "list", page(adminUsers(st, r, new ArrayList<>(r.muted)), c), "isVip", c.me().vipLevel > 0);
        });
        s.on("POST /api/room/kickOut/add", c -> {
            Store.Room r = living(st, c);
            requireManager(r, c.me());
            Store.User u = st.user(c.need("userId"));
            if (u.userId.equals(r.ownerId)) throw new ApiError(StubServer.BAD_PARAM, "cannot remove the host");
            if (u.vipLevel > c.me().vipLevel) throw new ApiError(StubServer.KICK_VIP, "A VIP of higher level cannot be removed");
            r.kicked.add(u.userId);
            leaveSeats(s, r, u.userId, c.me().userId);
            r.online.remove(u.userId);
            s.events.publish(r.roomId, "ROOM_USER_KICKOUT", roomUser(r, u));
            return null;
        });

        // ---- gifts ----
        s.on("GET /api/gift/categories/all", c -> st.giftCategories);
        s.on("GET /api/gift/categories/idol", c -> st.giftCategories);
        s.on("GET /api/gift/categories/by-type", c -> giftList(s, c.me(), "giftType", c.str("giftType")));
        s.on("GET /api/gift/categories/by-category", c -> giftList(s, c.me(), "categoryId", c.str("CategoryId")));
        s.signed("POST /api/gift/send", c -> {
            Store.Room r = living(st, c);
            sendGift(s, r, c.me(), c.need("giftId"), (int) c.num("quantity", 1), recipients(r, c), false);
            return obj("goldBalance", c.me().coinBalance);
        });
        s.signed("POST /api/gift/backpack/send", c -> {
            Store.Room r = living(st, c);
            String giftId = c.need("giftId");
            int qty = (int) c.num("quantity", 1);
            List<String> to = recipients(r, c);
            int have = c.me().backpack.getOrDefault(giftId, 0);
            if (have < qty * to.size()) throw new ApiError(StubServer.BAD_PARAM, "not enough of this gift in the backpack");
            sendGift(s, r, c.me(), giftId, qty, to, true);
            c.me().backpack.put(giftId, have - qty * to.size());
            return obj("quantity", have - qty * to.size(), "handleTime", System.currentTimeMillis());
        });
        s.signed("POST /api/gift/multiSend", c -> {
            Store.Room r = living(st, c);
            List<String> to = recipients(r, c);
            long total = 0;
            int points = 0;
            Map<String, Object> images = new LinkedHashMap<>();
            for (JsonElement e : c.body.getAsJsonArray("giftItems")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject gift = st.gift(it.get("giftId").getAsString());
                total += gift.get("price").getAsLong() * it.get("quantity").getAsInt() * to.size();
                points += it.get("quantity").getAsInt();
                images.putIfAbsent(it.get("giftId").getAsString(), obj("giftId", it.get("giftId").getAsString(), "giftImg", AccountRoutes.img(s, gift)));
            }
            st.charge(c.me(), total);
            for (JsonElement e : c.body.getAsJsonArray("giftItems")) {
                JsonObject it = e.getAsJsonObject();
                credit(s, r, c.me(), it.get("giftId").getAsString(), st.gift(it.get("giftId").getAsString()).get("price").getAsLong() * it.get("quantity").getAsInt(), to);
            }
            // The replay's images (giftMapping) and the combo line (giftInfo: the first stroke's gift, every point counted).
            JsonObject first = st.gift(c.body.getAsJsonArray("giftItems").get(0).getAsJsonObject().get("giftId").getAsString());
            JsonObject msg = c.body.deepCopy();
            msg.add("giftMapping", StubServer.GSON.toJsonTree(new ArrayList<>(images.values())));
            msg.add("giftInfo", StubServer.GSON.toJsonTree(obj("id", first.get("id").getAsString(), "effect", null, "effectType", 0, "img", AccountRoutes.img(s, first),
                    "name", first.get("name").getAsString(), "quantity", points, "totalQuantity", points * to.size(), "userNum", to.size(),
                    "giftType", first.get("giftType").getAsInt(), "luckyGiftWin", null)));
            msg.add("sender", StubServer.GSON.toJsonTree(roomUser(r, c.me())));
            s.events.publish(r.roomId, "ROOM_DRAW_GIFT_MSG", msg);
            return null;
        });
        s.on("GET /api/gift/jackpot/pool", c -> st.jackpotPool);

        // ---- gold bags ----
        // An amount whose effect is 1 makes a global bag.
        List<Map<String, Object>> coinConfig = List.of(obj("coins", 1000L, "sendCntConfig", new long[]{5, 10}, "effect", 1, "coinsEnum", "SMALL"),
                obj("coins", 10000L, "sendCntConfig", new long[]{10, 20, 50}, "effect", 2, "coinsEnum", "BIG"));
        s.on("GET /api/red/packet/config", c -> obj(
                "coinConfig", coinConfig,
                "timerConfig", List.of(obj("timer", "0"), obj("timer", "60"), obj("timer", "180"))));
        s.signed("POST /api/red/packet/send", c -> {
            Store.User host = st.user(c.need("hostId"));
            Store.Room r = st.roomOf(host.userId);
            if (r == null || !r.living) throw new ApiError(StubServer.ROOM_UNAVAILABLE, "host is not live");
            long coins = c.num("faceAmount", 0);
            int count = (int) c.num("count", 1);
            if (coins <= 0 || count <= 0 || coins < count) throw new ApiError(StubServer.BAD_PARAM, "bad amount or count");
            st.charge(c.me(), coins);
            Store.GoldBag b = new Store.GoldBag();
            b.id = st.newId(); b.senderId = c.me().userId; b.roomId = r.roomId; b.coins = coins; b.left = coins; b.count = count;
            b.sendTime = System.currentTimeMillis() + 1000 * c.num("timer", 0);
            st.goldBags.put(b.id, b);
            Map<String, Object> msg = roomUser(r, c.me());
            msg.putAll(obj("redPacketId", b.id, "coins", coins, "count", count, "sendTime", b.sendTime, "roomId", r.roomId, "hostId", host.userId,
                    "senderId", c.me().userId, "senderName", c.me().nickname, "headPicture", c.me().avatar,
                    "global", coinConfig.stream().anyMatch(k -> k.get("coins").equals(coins) && k.get("effect").equals(1))));
            s.events.publish(r.roomId, "ROOM_GOLD_BAG_SEND", msg);
            return obj("redPacketId", b.id);
        });
        s.on("GET /api/red/packet/fetch", c -> {
            Store.Room r = st.roomOf(c.need("hostId"));
            Store.GoldBag open = null;
            if (r != null) for (Store.GoldBag b : st.goldBags.values()) if (b.roomId.equals(r.roomId) && b.left > 0 && !b.opened.containsKey(c.me().userId)) open = b;
            return open == null ? obj("redPacketId", null, "sendTime", null) : obj("redPacketId", open.id, "sendTime", open.sendTime);
        });
        s.on("GET /api/red/packet/detail", c -> {
            Store.GoldBag b = bag(st, c.need("redPacketId"));
            Store.User u = st.user(b.senderId);
            return obj("redPacketId", b.id, "userId", u.userId, "nickName", u.nickname, "avatar", u.avatar, "headPicture", u.avatar,
                    "coins", b.coins, "sendTime", b.sendTime);
        });
        s.signed("POST /api/red/packet/open", c -> {
            Store.GoldBag b = bag(st, c.need("redPacketId"));
            if (System.currentTimeMillis() < b.sendTime) throw new ApiError(StubServer.BAD_PARAM, "not open yet");
            if (b.opened.containsKey(c.me().userId)) throw new ApiError(StubServer.BAD_PARAM, "already opened");
            long got = 0;
            int leftCount = b.count - b.opened.size();
            if (leftCount > 0 && b.left > 0) {
                got = leftCount == 1 ? b.left : 1 + (long) (st.random.nextDouble() * (2.0 * b.left / leftCount - 1));
                got = Math.min(got, b.left - (leftCount - 1));
            }
            b.left -= got;
            b.opened.put(c.me().userId, got);
            c.me().coinBalance += got;
            Store.Room r = st.rooms.get(b.roomId);
            Map<String, Object> msg = roomUser(r, c.me());
            msg.putAll(obj("redPacketId", b.id, "coins", got, "roomId", b.roomId, "senderId", b.senderId, "senderName", st.user(b.senderId).nickname));
            if (got > 0) s.events.publish(b.roomId, "ROOM_GOLD_BAG_OPEN", msg);
            return obj("coins", got);
        });

        // ---- ranks and lists ----
        for (String p : new String[]{"daily", "weekly", "monthly", "gift/daily", "gift/weekly", "gift/monthly"}) {
            s.on("GET /api/ranks/" + p, c -> ranks(st, st.room(c.need("roomId"))));
        }
        s.on("GET /api/task/host/sum/reward", c -> {
            Store.Room r = st.roomOf(c.me().userId);
            return r == null ? 0 : (int) (r.rubyRevenue / 10);
        });
        s.on("GET /game/live/topics", c -> st.topics);
        s.on("GET /api/room/getConditionTopics", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement t : st.topics) out.add(obj("code", t.getAsJsonObject().get("topicCode").getAsString(), "desc", t.getAsJsonObject().get("topicDesc").getAsString()));
            return out;
        });
        s.on("GET /api/live/video/v2/category", c -> List.of(obj("code", "ALL", "name", "All", "iconUrl", null)));
        s.on("GET /api/room/user/list", c -> roomList(st, c.me(), null, null));
        s.on("GET /api/room/page", c -> obj("list", page(roomList(st, c.me(), c.str("roomTopic"), null), c), "total", roomList(st, c.me(), c.str("roomTopic"), null).size()));
        s.on("GET /api/live/video/live/recommend", c -> obj("list", roomList(st, c.me(), c.str("roomTopic"), null), "total", roomList(st, c.me(), c.str("roomTopic"), null).size()));
        s.on("GET /api/room/user/recent-browsing", c -> {
            List<Object> out = new ArrayList<>();
            for (Store.Room r : st.rooms.values()) if (r.browsedBy.contains(c.me().userId)) out.add(listItem(st, r));
            return out;
        });
        s.on("GET /api/room/user/follow", c -> page(roomList(st, c.me(), null, c.me().following), c));
        s.on("GET /api/live/video/follow", c -> {
            List<Object> rooms = roomList(st, c.me(), null, c.me().following);
            return obj("records", page(rooms, c), "total", rooms.size());
        });
        s.on("GET /api/live/video/live/page", c -> {
            // The hall's pages name their category as secondCateCode; ALL, the stand-in's one category, is every room.
            String code = or(c.str("secondCateCode"), c.str("categoryId"));
            List<Object> rooms = Boolean.parseBoolean(c.str("star")) ? roomList(st, c.me(), null, c.me().following) : roomList(st, c.me(), "ALL".equals(code) ? null : code, null);
            return obj("bannerList", new ArrayList<>(), "roomStreamPage", obj("records", page(rooms, c), "total", rooms.size()));
        });
        for (String p : new String[]{"/api/live/video/live/idol", "/api/live/video/live/supreme"}) {
            s.on("GET " + p, c -> {
                List<Object> rooms = roomList(st, c.me(), null, null);
                return obj("bannerList", new ArrayList<>(), "roomStreamPage", obj("records", rooms, "total", rooms.size()));
            });
        }
        s.on("GET /api/live/video/random/page", c -> {
            List<Object> out = new ArrayList<>();
            for (Store.Room r : st.rooms.values()) {
                if (r.living && "VIDEO".equals(r.roomType) && !r.ownerId.equals(c.me().userId)) out.add(obj("roomId", r.roomId, "coverUrl", r.coverUrl));
            }
            java.util.Collections.shuffle(out, st.random);
            return obj("records", page(out, c));
        });
        for (String p : new String[]{"/api/star/list", "/api/star/banner", "/api/star/live/supreme"}) {
            s.on("GET " + p, c -> {
                List<Object> out = new ArrayList<>();
                List<Store.User> hosts = new ArrayList<>(st.users.values());
                hosts.sort(Comparator.comparingLong((Store.User u) -> u.giftReceived).reversed());
                for (Store.User u : hosts.subList(0, Math.min(10, hosts.size()))) {
                    Store.Room r = st.roomOf(u.userId);
                    if (r == null) continue;
                    out.add(obj("title", r.title, "pic1", r.coverUrl, "roomId", r.roomId, "isLiving", r.living ? 1 : 0, "avatar", u.avatar,
                            "tagImg", null, "nickName", u.nickname, "countryFlagUrl", null, "livingStatus", r.living ? 1 : 0));
                }
                return out;
            });
        }
    }

    // ---- rules ----

    static String or(String v, String def) { return v == null || v.isEmpty() ? def : v; }

    static Store.Room living(Store st, StubServer.Call c) {
        Store.Room r = st.room(c.need("roomId", "hostRoomId"));
        if (!r.living) throw new ApiError(StubServer.ROOM_UNAVAILABLE, "The live has ended");
        return r;
    }

    /** An answer to an invitation or application: handleType 1, isAccepted 1 or agree 1 accept. */
    static boolean accepted(StubServer.Call c) {
        return c.num("handleType", 0) == 1 || c.num("isAccepted", 0) == 1 || c.num("agree", 0) == 1;
    }

    static Store.Room own(Store st, Store.User me) {
        Store.Room r = st.roomOf(me.userId);
        if (r == null) throw new ApiError(StubServer.ROOM_UNAVAILABLE, "you have no room");
        return r;
    }

    /** The room named by the call, which the caller hosts or administers. */
    static Store.Room managed(Store st, StubServer.Call c) {
        String id = c.str("roomId");
        Store.Room r = id == null ? own(st, c.me()) : st.room(id);
        requireManager(r, c.me());
        return r;
    }

    static void requireManager(Store.Room r, Store.User u) {
        if (!r.ownerId.equals(u.userId) && !r.admins.contains(u.userId)) throw new ApiError(StubServer.BAD_PARAM, "only the host or an admin may do this");
    }

    static Store.Seat seat(Store.Room r, StubServer.Call c) {
        int p = (int) c.num("position", -1);
        if (p < 0 || p >= r.seats.size()) throw new ApiError(StubServer.BAD_PARAM, "no such seat");
        return r.seats.get(p);
    }

    static Store.Seat seatOf(Store.Room r, String userId) {
        for (Store.Seat seat : r.seats) if (userId.equals(seat.userId)) return seat;
        return null;
    }

    static Store.Seat freeSeat(Store.Room r) {
        for (Store.Seat seat : r.seats) if (seat.userId == null && !seat.locked && seat.position > 0) return seat;
        throw new ApiError(StubServer.BAD_PARAM, "no free seat");
    }

    static void take(StubServer s, Store.Room r, Store.Seat seat, String userId, String operatorId) {
        if (seat.locked) throw new ApiError(StubServer.BAD_PARAM, "seat is locked");
        if (seat.userId != null && !seat.userId.equals(userId)) throw new ApiError(StubServer.BAD_PARAM, "seat is taken");
        if (seat.position == 0 && !userId.equals(r.ownerId)) throw new ApiError(StubServer.BAD_PARAM, "the host's seat");
        if (!r.online.contains(userId)) throw new ApiError(StubServer.BAD_PARAM, "user is not in the room");
        Store.Seat old = seatOf(r, userId);
        if (old != null) { old.userId = null; old.status = "IDLE"; old.muted = false; }
        seat.userId = userId; seat.status = "OCCUPIED"; seat.operatorId = operatorId; seat.contribution = 0;
        r.micApplies.remove(userId);
        seatsChanged(s, r);
    }

    static void leaveSeats(StubServer s, Store.Room r, String userId, String operatorId) {
        Store.Seat seat = seatOf(r, userId);
        if (seat == null) return;
        seat.userId = null; seat.status = "IDLE"; seat.muted = false; seat.operatorId = operatorId;
        s.events.publish(r.roomId, "ROOM_SEAT_RELEASE", obj("operatorId", operatorId, "userInfo", roomUser(r, s.store.users.get(userId))));
        seatsChanged(s, r);
    }

    static void mute(StubServer s, StubServer.Call c, boolean muted) {
        Store.Room r = living(s.store, c);
        Store.Seat seat = seat(r, c);
        if (seat.userId == null) throw new ApiError(StubServer.BAD_PARAM, "seat is empty");
        if (!seat.userId.equals(c.me().userId)) requireManager(r, c.me());
        seat.muted = muted; seat.operatorId = c.me().userId;
        seatsChanged(s, r);
    }

    static void seatsChanged(StubServer s, Store.Room r) {
        if (r.roomType.equals("VIDEO")) s.events.publish(r.roomId, "ROOM_VIDEO_MIC_POSITION_CHANGE", videoSeats(s.store, r));
        else s.events.publish(r.roomId, "ROOM_SEAT_CHANGE", obj("positions", seats(s.store, r)));
    }

    static List<String> recipients(Store.Room r, StubServer.Call c) {
        List<String> to = c.list("recipients");
        if (to.isEmpty()) to.add(or(c.str("anchorUserId"), r.ownerId));
        for (String id : to) if (!r.online.contains(id)) throw new ApiError(StubServer.BAD_PARAM, "recipient is not in the room");
        return to;
    }

    static void sendGift(StubServer s, Store.Room r, Store.User from, String giftId, int qty, List<String> to, boolean backpack) {
        Store st = s.store;
        if (qty <= 0) throw new ApiError(StubServer.BAD_PARAM, "quantity must be positive");
        JsonObject gift = st.gift(giftId);
        if (gift.has("offSale") && gift.get("offSale").getAsBoolean()) throw new ApiError(StubServer.GIFT_OFF_SALE, "This gift is no longer available");
        long each = gift.get("price").getAsLong() * qty;
        if (!backpack) st.charge(from, each * to.size());
        credit(s, r, from, giftId, each, to);
        boolean lucky = gift.get("giftType").getAsInt() == 2;
        Map<String, Object> luck = null;
        if (lucky && !backpack) {
            st.jackpotPool += each * to.size() / 10;
            st.luckySenders.merge(from.userId, each * to.size(), Long::sum);
            int rate = st.luckyRates[st.random.nextInt(st.luckyRates.length)];
            if (rate > 0) {
                long win = Math.min(st.jackpotPool, each * rate);
                st.jackpotPool -= win;
                from.coinBalance += win;
                luck = obj("winRate", String.valueOf(rate), "effectLevel", rate >= 100 ? 3 : rate >= 10 ? 2 : 1, "winAmount", String.valueOf(win));
            }
        }
        List<Object> recv = new ArrayList<>();
        for (String id : to) recv.add(roomUser(r, st.users.get(id)));
        Map<String, Object> info = obj("id", giftId, "effect", gift.has("effect") ? gift.get("effect").getAsString() : null,
                "effectType", gift.has("effectType") ? gift.get("effectType").getAsInt() : 0, "img", AccountRoutes.img(s, gift), "name", gift.get("name").getAsString(),
                "quantity", qty, "totalQuantity", qty * to.size(), "userNum", to.size(), "giftType", gift.get("giftType").getAsInt(),
                "luckyGiftWin", luck, "customReceiveGiftsUserIds", String.join(",", to));
        Map<String, Object> msg = obj("giftInfo", info, "sender", roomUser(r, from), "recipients", recv);
        s.events.publish(r.roomId, "ROOM_SEND_GIFT_MSG", msg);
        if (luck != null) s.events.publish(r.roomId, "ROOM_SEND_LUCK_GIFT_WIN_MSG", msg);
        if (lucky && st.jackpotPool >= st.jackpotDrawAt) drawJackpot(s, r);
        seatsChanged(s, r);
    }

    /** The pool goes to the lucky senders since the last draw, each by their share of what was sent, the biggest first. */
    static void drawJackpot(StubServer s, Store.Room r) {
        Store st = s.store;
        long sent = 0, pool = st.jackpotPool;
        for (long v : st.luckySenders.values()) sent += v;
        List<Map.Entry<String, Long>> senders = new ArrayList<>(st.luckySenders.entrySet());
        senders.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<Object> winners = new ArrayList<>();
        for (Map.Entry<String, Long> e : senders) {
            Store.User u = st.users.get(e.getKey());
            long win = pool * e.getValue() / sent;
            u.coinBalance += win;
            st.jackpotPool -= win;
            winners.add(obj("userId", u.userId, "avatar", u.avatar, "nickname", u.nickname, "winAmount", win));
        }
        st.luckySenders.clear();
        s.events.publish(r.roomId, "ROOM_LUCKY_GIFT_JACKPOT_WINNER_MSG", obj("winners", winners));
    }

    /** Each recipient gets the gift's value as rubies; the sender's contribution grows. */
    static void credit(StubServer s, Store.Room r, Store.User from, String giftId, long each, List<String> to) {
        Store st = s.store;
        for (String id : to) {
            PlayRoutes.score(s, id, each);
            Store.User u = st.users.get(id);
            u.rubyBalance += each; u.giftReceived += each;
            u.giftsReceived.merge(giftId, 1, Integer::sum);
            Store.Seat seat = seatOf(r, id);
            if (seat != null) seat.contribution += each;
        }
        from.giftSent += each * to.size();
        r.giftCoins += each * to.size();
        r.rubyRevenue += each * to.size();
        r.contributions.merge(from.userId, each * to.size(), Long::sum);
    }

    static Store.GoldBag bag(Store st, String id) {
        Store.GoldBag b = st.goldBags.get(id);
        if (b == null) throw new ApiError(StubServer.NOT_FOUND, "no such gold bag");
        return b;
    }

    // ---- views ----

    static Map<String, Object> roomUser(Store.Room r, Store.User u) {
        if (u == null) return null;
        String role = r == null ? "AUDIENCE" : u.userId.equals(r.ownerId) ? "STREAMER" : r.admins.contains(u.userId) ? "ADMIN" : "AUDIENCE";
        return obj("userId", u.userId, "userNo", u.userNo, "nickname", u.nickname, "avatar", u.avatar, "avatarFrameUrl", null,
                "sex", u.sex, "age", AccountRoutes.age(u), "level", u.level, "vipLevel", u.vipLevel, "identityLevel", u.identityLevel,
                "countryFlagUrl", null, "medalUrls", new ArrayList<>(), "userRole", role, "guardInfo", null);
    }

    static Object shareInfo(Store.Room r) {
        return obj("hiChatShareSwitch", true, "giftShareRates", List.of(0.0, 0.1, 0.2, 0.3), "hiChatShareRate", r == null ? 0.0 : r.hiChatShareRate,
                "hiChatShareRateSet", r != null && r.hiChatShareRate > 0);
    }

    static Map<String, Object> roomInfo(Store st, Store.Room r, Store.User me) {
        Store.User owner = st.user(r.ownerId);
        Map<String, Object> room = obj("roomId", r.roomId, "thirdRoomId", "room_" + r.roomId, "gameId", r.gameId, "roomTopic", r.roomTopic,
                "title", r.title, "coverUrl", r.coverUrl, "announcement", r.announcement, "sysMsg", "Welcome! Be kind in the room.",
                "csGuideContent", null, "roomType", r.roomType, "roomSubType", r.roomSubType, "rubyRevenue", String.valueOf(r.rubyRevenue),
                "isLocked", r.locked ? 1 : 0, "totalBetCoin", "0", "totalGiftCoin", String.valueOf(r.giftCoins), "liveRecordId", r.liveRecordId,
                "monthRank", 0, "weeklyGameRank", 0, "showWidgetFlag", r.showWidget, "hiChatShareInfo", shareInfo(r));
        Map<String, Object> ownerInfo = obj("userId", owner.userId, "thirdUserId", owner.userId, "userNo", owner.userNo, "thirdUserNo", owner.userNo,
                "nickname", owner.nickname, "avatar", owner.avatar, "avatarFrameUrl", null, "hostLevelIcon", null, "identityLevel", owner.identityLevel);
        Map<String, Object> self = roomUser(r, me);
        self.put("level", String.valueOf(me.level));
        self.put("isFollow", me.following.contains(owner.userId) ? 1 : 0);
        Set<String> club = st.fanClubs.get(owner.userId);
        self.put("isClubJoin", club != null && club.contains(me.userId) ? 1 : 0);
        self.put("fanClub", club != null && club.contains(me.userId) ? obj("clubName", st.fanClubNames.getOrDefault(owner.userId, owner.nickname), "level", 1) : null);
        self.put("isGiftSelf", 0);
        self.put("isMute", r.muted.contains(me.userId));
        self.put("userTicket", "ticket-" + me.userId + "-" + r.roomId);
        return obj("room", room, "ownerInfo", ownerInfo, "game", r.gameId == null ? null : PlayRoutes.gameConfig(st.server, me, r.gameId), "currentUser", self, "pkTeamInviteInfoBo", null, "pkTeamVo", null,
                "source", null, "teamFightInviteInfoBo", null);
    }

    static List<Object> seats(Store st, Store.Room r) {
        List<Object> out = new ArrayList<>();
        for (Store.Seat seat : r.seats) {
            out.add(obj("position", seat.position, "positionDesc", null, "rubyRevenue", String.valueOf(seat.contribution), "isMuted", seat.muted ? 1 : 0,
                    "userId", seat.userId, "userInfo", seat.userId == null ? null : roomUser(r, st.users.get(seat.userId)),
                    "status", seat.locked ? "LOCKED" : seat.status, "operatorId", seat.operatorId, "contribution", String.valueOf(seat.contribution),
                    "isTypingForbidden", seat.userId != null && r.muted.contains(seat.userId)));
        }
        return out;
    }

    static Object videoSeats(Store st, Store.Room r) {
        List<Object> out = new ArrayList<>();
        for (Store.Seat seat : r.seats) {
            out.add(obj("position", seat.position, "positionDesc", null, "userId", seat.userId, "micMode", 1, "isMuted", seat.muted ? 1 : 0,
                    "isVideoOff", seat.videoEnabled ? 0 : 1, "userInfo", seat.userId == null ? null : roomUser(r, st.users.get(seat.userId)),
                    "status", seat.locked ? "LOCKED" : seat.status, "rubyRevenue", String.valueOf(seat.contribution), "operatorId", seat.operatorId,
                    "videoOperatorId", null, "inviteId", null, "inviteeId", null, "isOpenVideo", 1, "openVideoTips", null,
                    "isTypingForbidden", seat.userId != null && r.muted.contains(seat.userId)));
        }
        return obj("roomId", r.roomId, "roomType", r.roomType, "roomTopic", r.roomTopic, "roomSubType", r.roomSubType, "positions", out);
    }

    static List<Object> onlineUsers(Store st, Store.Room r) {
        List<String> ids = new ArrayList<>(r.online);
        ids.sort(Comparator.comparingLong((String id) -> r.contributions.getOrDefault(id, 0L)).reversed());
        List<Object> out = new ArrayList<>();
        for (String id : ids) out.add(onlineUser(st, r, id));
        return out;
    }

    static Map<String, Object> onlineUser(Store st, Store.Room r, String id) {
        Store.User u = st.users.get(id);
        return obj("avatar", u.avatar, "avatarFrameUrl", null, "nickname", u.nickname, "userId", u.userId, "sex", u.sex, "level", u.level,
                "identityLevel", u.identityLevel, "contribution", String.valueOf(r.contributions.getOrDefault(id, 0L)), "countryFlagUrl", null,
                "micStatus", seatOf(r, id) == null ? 0 : 1, "vipLevel", u.vipLevel, "medalUrls", new ArrayList<>());
    }

    static Object online(Store st, Store.Room r) {
        return obj("onlineCount", r.online.size(), "onlineUsers", onlineUsers(st, r), "guardStarUser", null);
    }

    static List<Object> ranks(Store st, Store.Room r) {
        List<String> ids = new ArrayList<>(r.contributions.keySet());
        ids.sort(Comparator.comparingLong((String id) -> r.contributions.get(id)).reversed());
        List<Object> out = new ArrayList<>();
        for (String id : ids) out.add(onlineUser(st, r, id));
        return out;
    }

    static List<Object> adminUsers(Store st, Store.Room r, List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Store.User u = st.users.get(id);
            if (u != null) out.add(obj("userId", u.userId, "userNo", u.userNo, "nickname", u.nickname, "avatar", u.avatar, "isAdmin", r.admins.contains(id)));
        }
        return out;
    }

    static Object endInfo(Store st, Store.Room r, Store.User me) {
        Store.User owner = st.user(r.ownerId);
        long end = r.living ? System.currentTimeMillis() : r.endedAt;
        return obj("userId", owner.userId, "roomId", r.roomId, "nickName", owner.nickname, "avatar", owner.avatar,
                "giftRuby", String.valueOf(r.rubyRevenue), "gameRuby", "0", "gameCoin", "0", "roomRuby", String.valueOf(r.rubyRevenue),
                "duration", (end - r.startedAt) / 1000, "followedFlag", me.following.contains(owner.userId));
    }

    static Map<String, Object> listItem(Store st, Store.Room r) {
        Store.User owner = st.user(r.ownerId);
        boolean bag = false;
        for (Store.GoldBag b : st.goldBags.values()) if (b.roomId.equals(r.roomId) && b.left > 0) bag = true;
        Store.Match m = PlayRoutes.runningPk(st, r.ownerId);
        return obj("roomId", r.roomId, "title", r.title, "coverUrl", r.coverUrl, "avatar", owner.avatar, "countryFlagUrl", null,
                "heatValue", r.giftCoins + r.online.size() * 10L, "onlineCount", r.online.size(), "hostLevelIcon", null, "gameIcon", null,
                "isLocked", r.locked ? 1 : 0, "haveRedPacket", bag, "roomLivePKBean", m == null ? null : obj("pkRecordId", m.id));
    }

    /** Living rooms, hottest first; topic filters by roomTopic, owners by host. */
    static List<Object> roomList(Store st, Store.User me, String topic, java.util.Collection<String> owners) {
        List<Store.Room> rooms = new ArrayList<>();
        for (Store.Room r : st.rooms.values()) {
            if (!r.living || me.blocked.contains(r.ownerId)) continue;
            if (topic != null && !topic.isEmpty() && !topic.equals(r.roomTopic) && !topic.equals(r.roomType)) continue;
            if (owners != null && !owners.contains(r.ownerId)) continue;
            rooms.add(r);
        }
        rooms.sort(Comparator.comparingLong((Store.Room r) -> r.giftCoins + r.online.size() * 10L).reversed());
        List<Object> out = new ArrayList<>();
        for (Store.Room r : rooms) out.add(listItem(st, r));
        return out;
    }

    static List<Object> giftList(StubServer s, Store.User me, String field, String value) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.store.gifts) {
            JsonObject g = e.getAsJsonObject();
            if (value != null && !value.isEmpty() && !g.get(field).getAsString().equals(value)) continue;
            out.add(obj("id", g.get("id").getAsString(), "name", g.get("name").getAsString(), "price", g.get("price").getAsInt(),
                    "img", AccountRoutes.img(s, g), "ltMarkIcon", null, "markIcon", null, "categoryId", g.get("categoryId").getAsString(),
                    "groupSendStatus", 1, "locked", 0, "giftType", g.get("giftType").getAsInt(),
                    "quantity", me.backpack.getOrDefault(g.get("id").getAsString(), 0)));
        }
        return out;
    }

    /** A public-screen line (LiveRoomPublicScreenBean) by user u. */
    static Object publicScreen(Store.Room r, Store.User u, String text) {
        return obj("avatar", u.avatar, "msg", text, "nickname", u.nickname, "sex", u.sex, "vipLevel", u.vipLevel,
                "identityLevel", u.identityLevel, "isAdmin", r.admins.contains(u.userId), "userId", u.userId, "userNo", u.userNo,
                "level", u.level, "msgType", 0);
    }
}
