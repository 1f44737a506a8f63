// Stand-in for the app server's play endpoints (not available): PK and team PK, team fights, the fan club, coin transfers, the game lobby and the room game jackpot.
package com.raldario.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.raldario.stubserver.StubServer.ApiError;
import static com.raldario.stubserver.StubServer.obj;
import static com.raldario.stubserver.StubServer.page;

/**
 * A match (Store.Match) of kind "pk", "pkteam" or "fight": status 0 inviting, 1 running, 2 ended,
 * 3 refused or cancelled. Gifts to a host in a running match add to the host's score; a match
 * past its duration ends on the next call that reads it.
 */
final class PlayRoutes {
    private PlayRoutes() { }

    static final List<Long> DURATIONS = List.of(180L, 300L, 600L); // seconds, as the settings page shows them

    static void register(StubServer s) {
        Store st = s.store;
        // ---- one-to-one PK ----
        s.on("POST /app/pk/startPk", c -> { invite(s, c.me(), st.user(c.need("beInviterUserId")), "pk"); return "ok"; });
        s.on("POST /app/pk/acceptInvite", c -> { accept(s, st.user(c.need("inviterUserId")), c.me(), "pk"); return "ok"; });
        s.on("POST /app/pk/refuseInvite", c -> { close(s, pending(st, c.need("inviterUserId"), c.me().userId, "pk"), 3); return "ok"; });
        s.on("POST /app/pk/cancelPk", c -> { close(s, pending(st, c.me().userId, c.need("beInviterUserId"), "pk"), 11); return "ok"; });
        s.on("PUT /app/pk/exitPk", c -> {
            Store.Match m = match(st, c.need("pkRecordId"));
            if (!m.members.contains(c.me().userId)) throw new ApiError(StubServer.BAD_PARAM, "not in this PK");
            end(s, m, c.me().userId);
            return "ok";
        });
        s.on("POST /app/pk/random/start", c -> { random(s, c.me(), st.randomPkQueue, "pk"); return "ok"; });
        s.on("POST /app/pk/random/exit", c -> { st.randomPkQueue.remove(c.me().userId); return "ok"; });
        s.on("GET /app/pk/getPkInviteStatus", c -> {
            for (Store.Match m : st.matches.values()) if (m.status == 0 && m.kind.startsWith("pk") && m.members.contains(c.me().userId)) return 1;
            return st.randomPkQueue.contains(c.me().userId) ? 2 : 0;
        });
        s.on("POST /app/pk/muteTvAnchor", c -> {
            Store.Match m = match(st, c.need("pkRecordId"));
            String anchor = c.need("participantUserId");
            if (!m.members.contains(anchor)) throw new ApiError(StubServer.BAD_PARAM, "not in this PK");
            publishBoth(s, m, "ROOM_PK_MSG", pkMsg(st, m, 7, obj("muteTvAnchorUserIdList", List.of(anchor), "type", c.num("type", 1))));
            return "ok";
        });
        s.on("GET /app/userPk/getPkConfig", c -> obj("acceptPkFlag", c.me().acceptPk ? 1 : 0, "pkDurationTimeList", DURATIONS,
                "pkDurationTime", (long) c.me().pkConfig.getOrDefault("pkDurationTime", 300)));
        s.on("PUT /app/userPk/updateUserPkConfig", c -> {
            long d = c.num("pkDurationTime", 300);
            if (!DURATIONS.contains(d)) throw new ApiError(StubServer.BAD_PARAM, "unsupported duration");
            c.me().pkConfig.put("pkDurationTime", (int) d);
            c.me().acceptPk = c.num("acceptPkFlag", 1) == 1;
            return obj("acceptPkFlag", c.me().acceptPk ? 1 : 0, "pkDurationTime", d);
        });
        s.on("PUT /app/userPk/updateAcceptPkFlag", c -> { c.me().acceptPk = c.num("acceptPkFlag", 1) == 1; return "ok"; });
        s.on("GET /app/userPk/getAcceptPkFlag", c -> c.me().acceptPk);
        s.on("GET /app/userPk/getPkCount", c -> obj("pkCount", c.me().pkCount));
        s.on("GET /app/userPk/pagePkUser", c -> {
            String q = c.str("searchText");
            List<Object> out = new ArrayList<>();
            for (Store.Room r : st.rooms.values()) {
                Store.User u = st.users.get(r.ownerId);
                if (!r.living || u == c.me() || (q != null && !q.isEmpty() && !u.userNo.equals(q) && !u.nickname.contains(q))) continue;
                out.add(obj("userId", u.userId, "nickName", u.nickname, "sex", u.sex, "avatar", u.avatar, "level", u.level, "onlineNum", r.online.size(),
                        "invitation", pendingOrNull(st, c.me().userId, u.userId) != null, "fancyCode", null, "userNo", u.userNo));
            }
            return out;
        });
        s.on("GET /app/pkParticipation/listRecentPk", c -> {
            List<Object> out = new ArrayList<>();
            for (Store.Match m : st.matches.values()) {
                if (m.status != 2 || !m.kind.startsWith("pk") || !m.members.contains(c.me().userId)) continue;
                List<Object> users = new ArrayList<>();
                for (int i = 0; i < m.members.size(); i++) {
                    Store.User u = st.users.get(m.members.get(i));
                    users.add(obj("userId", u.userId, "nickName", u.nickname, "avatar", u.avatar, "teamNo", teamNo(m, i), "pkValue", m.scores.get(u.userId)));
                }
                out.add(obj("teamType", m.kind.equals("pk") ? 0 : m.teamType, "pkDurationTime", m.durationMs / 1000, "pkWinFlag", c.me().userId.equals(m.winnerId) || m.winnerTeam != null && m.winnerTeam.equals(m.teams.get(c.me().userId)) ? 1 : m.winnerId == null && m.winnerTeam == null ? 2 : 0,
                        "pkUserList", users, "pkValue", m.scores.getOrDefault(c.me().userId, 0L), "startTime", String.valueOf(m.startedAt), "endTime", String.valueOf(m.startedAt + m.durationMs)));
            }
            return out;
        });
        s.on("GET /app/pkParticipation/pagePkParticipant", c -> {
            List<Object> out = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Store.Match m : st.matches.values()) if (m.members.contains(c.me().userId)) seen.addAll(m.members);
            seen.remove(c.me().userId);
            for (String id : seen) {
                Store.User u = st.users.get(id);
                out.add(obj("userId", u.userId, "nickName", u.nickname, "sex", u.sex, "avatar", u.avatar, "level", u.level, "createTime", null));
            }
            return page(out, c);
        });
        s.on("GET /app/pkParticipation/pagePkSpecial", c -> {
            // A row a running PK, as the app reads it: its red side (team 1) then its blue side (team 2), each shown by its first host.
            List<Object> out = new ArrayList<>();
            for (Store.Match m : st.matches.values()) {
                if (m.status != 1 || !m.kind.startsWith("pk")) continue;
                List<Object> sides = new ArrayList<>();
                for (String team : new String[]{"1", "2"}) {
                    Store.User host = null;
                    List<Object> avatars = new ArrayList<>();
                    long value = 0;
                    for (int i = 0; i < m.members.size(); i++) {
                        if (!team.equals(teamNo(m, i))) continue;
                        Store.User u = st.users.get(m.members.get(i));
                        if (host == null) host = u;
                        avatars.add(u.avatar);
                        value += m.scores.getOrDefault(u.userId, 0L);
                    }
                    if (host == null) continue;
                    Store.Room r = st.roomOf(host.userId);
                    sides.add(obj("teamType", m.kind.equals("pk") ? 0 : m.teamType, "teamNo", team, "userId", host.userId, "userNo", host.userNo,
                            "nickName", host.nickname, "coverImg", r == null ? host.avatar : r.coverUrl, "heat", r == null ? "0" : String.valueOf(r.giftCoins + r.online.size() * 10L),
                            "pkValue", value, "allUserAvatarUrlList", avatars, "drawFlag", 0, "winnerTeamNo", null, "pkProgress", 1));
                }
                out.add(obj("pkParticipationUserList", sides));
            }
            return obj("records", page(out, c));
        });

        // ---- team PK: the organiser (team 1) invites hosts into team 1 or 2; the PK starts once every seat is taken and accepted ----
        s.on("POST /app/pk/team/invite", c -> {
            Store.User invitee = st.user(c.need("beInvitedUserId"));
            String id = c.str("pkTeamRecordId"), team = RoomRoutes.or(c.str("teamNo"), "2");
            Store.Match m = id == null || id.isEmpty() ? null : match(st, id);
            if (m != null && (!m.inviterId.equals(c.me().userId) || m.status != 0)) throw new ApiError(StubServer.BAD_PARAM, "only the organiser invites, before the PK");
            int type = m == null ? (int) c.num("pkTeamType", 2) : m.teamType;
            if (type < 1 || type > 3) throw new ApiError(StubServer.BAD_PARAM, "unknown team type");
            int taken = m == null ? (team.equals("1") ? 1 : 0) : java.util.Collections.frequency(m.teams.values(), team);
            if (taken >= teamSize(type, team)) throw new ApiError(StubServer.BAD_PARAM, "this team is full");
            if (m == null) {
                m = newMatch(s, c.me(), invitee, "pkteam");
                m.teamType = type;
                m.teams.put(c.me().userId, "1");
            } else {
                checkFree(st, invitee);
                m.members.add(invitee.userId);
                m.scores.put(invitee.userId, 0L);
            }
            m.teams.put(invitee.userId, team);
            publishBoth(s, m, "ROOM_PK_TEAM_INVITE_MSG", teamInviteMsg(st, m, 1, c.me(), invitee.userId));
            return teamVo(st, m, c.me());
        });
        s.on("POST /app/pk/team/accept", c -> {
            Store.Match m = match(st, c.need("pkTeamRecordId"));
            if (!m.members.contains(c.me().userId) || m.status != 0) throw new ApiError(StubServer.BAD_PARAM, "no such invitation");
            m.accepted.add(c.me().userId);
            publishBoth(s, m, "ROOM_PK_TEAM_INVITE_MSG", teamInviteMsg(st, m, 2, c.me(), c.me().userId));
            if (m.accepted.size() == m.members.size() && m.members.size() == teamSize(m.teamType, "1") + teamSize(m.teamType, "2")) start(s, m);
            return "ok";
        });
        s.on("POST /app/pk/team/refuse", c -> {
            Store.Match m = match(st, c.need("pkTeamRecordId"));
            String who = RoomRoutes.or(c.str("operatorUserId"), c.me().userId);
            boolean withdraw = m.inviterId.equals(c.me().userId) && !who.equals(c.me().userId); // the organiser withdraws one invitation
            if (m.status != 0 || !m.members.contains(who) || m.accepted.contains(who) || !withdraw && !who.equals(c.me().userId)) {
                throw new ApiError(StubServer.BAD_PARAM, "no such invitation");
            }
            publishBoth(s, m, "ROOM_PK_TEAM_INVITE_MSG", teamInviteMsg(st, m, withdraw ? 4 : 3, c.me(), who));
            m.members.remove(who); m.teams.remove(who); m.scores.remove(who);
            return "ok";
        });
        s.on("POST /app/pk/team/exit", c -> {
            Store.Match m = match(st, c.need("pkTeamRecordId"));
            if (!m.members.contains(c.me().userId) || m.status > 1) throw new ApiError(StubServer.BAD_PARAM, "not in this team");
            if (m.status == 1) end(s, m, c.me().userId);
            else {
                m.status = 3;
                publishBoth(s, m, "ROOM_PK_TEAM_INVITE_MSG", teamInviteMsg(st, m, 5, c.me(), null));
            }
            return "ok";
        });
        s.on("GET /app/pk/team/getPkTeamInfo", c -> {
            String id = c.str("pkTeamRecordId");
            Store.Match m = id == null || id.isEmpty() ? current(st, c.me().userId, "pkteam") : match(st, id);
            return m == null ? obj("pkTeamType", (int) c.num("teamType", 0), "status", 0, "pkTeamMembers", new ArrayList<>()) : teamVo(st, m, c.me());
        });

        // ---- team fight (hi-chat battle) ----
        s.on("POST /app/teamFight/startTeamFight", c -> { invite(s, c.me(), st.user(c.need("beInviterUserId")), "fight"); return null; });
        s.on("POST /app/teamFight/acceptInvite", c -> { accept(s, st.user(c.need("inviterUserId")), c.me(), "fight"); return null; });
        s.on("POST /app/teamFight/refuseInvite", c -> { close(s, pending(st, c.need("inviterUserId"), c.me().userId, "fight"), 3); return null; });
        s.on("POST /app/teamFight/cancelTeamFight", c -> { close(s, pending(st, c.me().userId, c.need("beInviterUserId"), "fight"), 11); return null; });
        s.on("PUT /app/teamFight/exitTeamFight", c -> {
            Store.Match m = match(st, c.need("teamFightId"));
            if (!m.members.contains(c.me().userId)) throw new ApiError(StubServer.BAD_PARAM, "not in this team fight");
            end(s, m, c.me().userId);
            return null;
        });
        s.on("POST /app/teamFight/random/start", c -> { random(s, c.me(), st.randomFightQueue, "fight"); return null; });
        s.on("POST /app/teamFight/random/exit", c -> { st.randomFightQueue.remove(c.me().userId); return null; });
        s.on("GET /app/teamFight/getTeamFightInfo", c -> {
            Store.Match m = current(st, c.me().userId, "fight");
            return m == null ? obj("status", 0, "teamFightId", null, "teamFightAnchorDataList", new ArrayList<>())
                    : obj("status", m.status == 1 ? 2 : 1, "teamFightId", m.id, "teamFightAnchorDataList", anchors(st, m));
        });
        s.on("GET /app/userTeamFight/getTeamFightConfig", c -> obj("acceptTeamFightFlag", c.me().teamFightConfig.getOrDefault("acceptTeamFightFlag", 1),
                "teamFightDurationTimeList", List.of(180, 300, 600), "teamFightDurationTime", c.me().teamFightConfig.getOrDefault("teamFightDurationTime", 300)));
        s.on("PUT /app/userTeamFight/updateUserTeamFightConfig", c -> {
            c.me().teamFightConfig.put("acceptTeamFightFlag", (int) c.num("acceptTeamFightFlag", 1));
            c.me().teamFightConfig.put("teamFightDurationTime", (int) c.num("teamFightDurationTime", 300));
            return null;
        });
        s.on("GET /app/userTeamFight/getTeamFightCount", c -> obj("teamFightCount", String.valueOf(c.me().teamFightCount)));
        s.on("GET /app/userTeamFight/getWinReward", c -> obj("marqueeThreshold", "3", "avatarFrameUrl", null,
                "winStreakTimes", String.valueOf(c.me().teamFightWins), "avatarFrameDays", "7"));
        s.on("GET /app/userTeamFight/pageTeamFightUser", c -> {
            String q = c.str("searchText");
            List<Object> out = new ArrayList<>();
            for (Store.Room r : st.rooms.values()) {
                Store.User u = st.users.get(r.ownerId);
                if (!r.living || u == c.me() || !"VIDEO".equals(r.roomType) || "VIDEO_SEAT_1".equals(r.roomSubType) || (q != null && !q.isEmpty() && !u.userNo.equals(q) && !u.nickname.contains(q))) continue;
                int onMic = 0;
                for (Store.Seat seat : r.seats) if (seat.userId != null) onMic++;
                out.add(obj("userId", u.userId, "userNo", u.userNo, "nickName", u.nickname, "sex", u.sex, "avatar", u.avatar, "level", u.level,
                        "micNum", String.valueOf(onMic), "onlineNum", String.valueOf(r.online.size())));
            }
            return page(out, c);
        });
        s.on("GET /app/teamFightParticipation/listRecentTeamFight", c -> {
            List<Object> out = new ArrayList<>();
            for (Store.Match m : st.matches.values()) {
                if (m.status != 2 || !m.kind.equals("fight") || !m.members.contains(c.me().userId)) continue;
                List<Object> users = new ArrayList<>();
                for (String id : m.members) { Store.User u = st.users.get(id); users.add(obj("nickName", u.nickname, "avatar", u.avatar, "userId", id, "userNo", u.userNo, "micNum", "0")); }
                out.add(obj("teamFightValue", String.valueOf(m.scores.getOrDefault(c.me().userId, 0L)), "endTime", String.valueOf(m.startedAt + m.durationMs),
                        "teamFightWinFlag", c.me().userId.equals(m.winnerId) ? 1 : 0, "teamFightUserList", users));
            }
            return out;
        });

        // ---- fan club ----
        s.on("GET /app/fan/club/intro", c -> {
            Store.User host = st.user(c.need("hostId"));
            Set<String> club = st.fanClubs.computeIfAbsent(host.userId, k -> new LinkedHashSet<>());
            return obj("joined", club.contains(c.me().userId),
                    "club", obj("avatar", host.avatar, "name", st.fanClubNames.getOrDefault(host.userId, host.nickname + "'s club"), "coins", "100", "memberCnt", club.size()),
                    "task", obj("items", new ArrayList<>()), "user", obj("avatar", c.me().avatar, "level", 1, "exp", 0, "levelUpExp", 100, "maxLevel", false));
        });
        s.on("GET /app/fan/club/fans", c -> {
            Store.User host = st.user(c.need("hostId"));
            List<Object> out = new ArrayList<>();
            for (String id : st.fanClubs.getOrDefault(host.userId, Set.of())) {
                Store.User u = st.users.get(id);
                out.add(obj("userId", id, "nickName", u.nickname, "avatar", u.avatar, "userNo", u.userNo, "sex", u.sex, "age", AccountRoutes.age(u),
                        "level", 1, "userLevel", u.level, "clubName", st.fanClubNames.getOrDefault(host.userId, host.nickname + "'s club"), "stayDays", 0));
            }
            return obj("records", page(out, c), "total", String.valueOf(out.size()));
        });
        s.on("POST /app/fan/club/join", c -> {
            Store.User host = st.user(c.need("hostId"));
            if (host == c.me()) throw new ApiError(StubServer.BAD_PARAM, "cannot join your own club");
            Set<String> club = st.fanClubs.computeIfAbsent(host.userId, k -> new LinkedHashSet<>());
            if (club.contains(c.me().userId)) throw new ApiError(StubServer.BAD_PARAM, "already a member");
            st.charge(c.me(), 100);
            host.rubyBalance += 100;
            club.add(c.me().userId);
            Store.Room r = st.roomOf(host.userId);
            if (r != null && r.living) {
                // type 1: a new member (the room plays the join animation and writes a line)
                Map<String, Object> msg = RoomRoutes.roomUser(r, c.me());
                msg.putAll(obj("type", 1, "fanClub", obj("clubName", st.fanClubNames.getOrDefault(host.userId, host.nickname + "'s club"), "level", 1)));
                s.events.publish(r.roomId, "ROOM_USER_CHERISH_INFO_SYNC_MSG", msg);
            }
            return null;
        });
        s.on("POST /app/fan/club/edit", c -> {
            String name = c.need("name").trim();
            if (name.isEmpty() || name.length() > 12) throw new ApiError(StubServer.BAD_PARAM, "name must be 1 to 12 characters");
            st.fanClubNames.put(c.me().userId, name);
            return null;
        });
        s.on("POST /app/fan/club/leave", c -> {
            Set<String> club = st.fanClubs.get(c.need("hostId"));
            if (club == null || !club.remove(c.me().userId)) throw new ApiError(StubServer.BAD_PARAM, "not a member");
            return null;
        });

        // ---- coin transfer ----
        s.on("GET /api/transfer/check-qualification", c -> qualification(c.me()));
        s.on("POST /api/transfer/order-amount", c -> {
            long amount = c.num("amount", 0);
            long fee = amount * 5 / 100;
            return obj("feeAmount", String.valueOf(fee), "feeRate", "0.05", "finalAmount", String.valueOf(amount - fee), "originalAmount", String.valueOf(amount));
        });
        s.on("POST /api/transfer/initiate", c -> {
            Store.User to = st.user(c.need("toUserId"));
            long amount = c.num("amount", 0);
            if (to == c.me() || c.me().level < 2) throw new ApiError(StubServer.TRANSFER_REFUSED, "Transfers need level 2 and another user");
            if (amount < 100) throw new ApiError(StubServer.BAD_PARAM, "minimum is 100");
            st.charge(c.me(), amount);
            Store.Transfer t = new Store.Transfer();
            t.id = st.newId(); t.fromId = c.me().userId; t.toId = to.userId; t.coin = amount; t.amount = amount - amount * 5 / 100;
            st.transfers.put(t.id, t);
            st.notice(to.userId, 0, "Coins received", c.me().nickname + " sent you " + t.amount + " coins (order " + t.id + ")");
            s.events.c2c(t.fromId, t.toId, transferMsg(t, "send"));
            return qualification(c.me());
        });
        for (String op : new String[]{"receive", "confirm", "reject"}) {
            s.on("POST /api/transfer/" + op, c -> {
                Store.Transfer t = st.transfers.get(c.need("orderId"));
                if (t == null || !t.toId.equals(c.me().userId) || t.status != 0) throw new ApiError(StubServer.BAD_PARAM, "no pending transfer");
                if (op.equals("reject")) { t.status = 2; st.user(t.fromId).coinBalance += t.coin; }
                else { t.status = 1; c.me().coinBalance += t.amount; }
                s.events.c2c(t.toId, t.fromId, transferMsg(t, "reply"));
                return null;
            });
        }

        // ---- game lobby ----
        s.on("GET /game/lobby/list", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement g : st.games) {
                JsonObject o = g.getAsJsonObject();
                String cat = c.str("category"), brand = c.str("brand");
                if ((cat == null || cat.isEmpty() || cat.equals(o.get("category").getAsString())) && (brand == null || brand.isEmpty() || brand.equals(o.get("brand").getAsString()))) out.add(game(s, o, c.me()));
            }
            return obj("records", page(out, c));
        });
        s.on("GET /game/lobby/topRecommend", c -> games(s, c.me()));
        s.on("GET /game/lobby/home/v2", c -> {
            // The lobby's hot square: the games on top and below, a platform a brand, and the expert and new-game fields (the user is no expert).
            Set<String> brands = new LinkedHashSet<>();
            for (JsonElement g : st.games) brands.add(g.getAsJsonObject().get("brand").getAsString());
            List<Object> platforms = new ArrayList<>();
            for (String b : brands) platforms.add(obj("platformCode", b, "name", b, "selectedImgUrl", null, "unselectedImgUrl", null));
            return obj("topGames", games(s, c.me()), "moreHotGames", games(s, c.me()), "brands", platforms, "masterConfig", obj("master", false), "newGameConfig", obj("master", false));
        });
        for (String p : new String[]{"/game/live/category/list", "/game/category/list"}) {
            s.on("GET " + p, c -> {
                Set<String> cats = new LinkedHashSet<>();
                for (JsonElement g : st.games) cats.add(g.getAsJsonObject().get("category").getAsString());
                List<Object> out = new ArrayList<>();
                for (String k : cats) out.add(obj("categoryKey", k, "categoryName", k, "selectedImgUrl", null, "unselectedImgUrl", null));
                return out;
            });
        }
        s.on("GET /game/live/game/list", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement g : st.games) {
                String k = c.str("categoryKey");
                if (k == null || k.isEmpty() || k.equals(g.getAsJsonObject().get("category").getAsString())) out.add(obj("gameId", g.getAsJsonObject().get("id").getAsString(), "gameImage", AccountRoutes.img(s, g)));
            }
            return out;
        });
        s.on("GET /game/live/list/byTopic", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement g : st.games) out.add(obj("gameId", g.getAsJsonObject().get("id").getAsString(), "gameImage", AccountRoutes.img(s, g)));
            return out;
        });
        s.on("GET /game/start/config", c -> {
            Map<String, Object> config = gameConfig(s, c.me(), c.need("id"));
            if (config == null) throw new ApiError(StubServer.NOT_FOUND, "no such game");
            return config;
        });
        s.on("GET /game/win/record/list", c -> {
            List<Object> out = new ArrayList<>();
            for (Store.GameWin w : wins(st, Comparator.comparingLong((Store.GameWin x) -> x.time).reversed())) {
                Store.User u = st.users.get(w.userId);
                JsonObject g = catalogueGame(st, w.gameId);
                out.add(obj("gameName", g.get("name").getAsString(), "nickname", u.nickname, "gameIcon", AccountRoutes.img(s, g),
                        "amount", String.valueOf(w.amount), "gameId", w.gameId, "displayMode", 0, "vipLevel", u.vipLevel));
            }
            return out;
        });
        // The biggest win of each game, then the biggest wins of all.
        s.on("GET /game/win/bigwin", c -> {
            List<Object> out = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Store.GameWin w : wins(st, BIGGEST)) if (seen.add(w.gameId)) out.add(bigWin(s, w));
            return out;
        });
        s.on("GET /game/win/record/bigWinner", c -> {
            List<Object> out = new ArrayList<>();
            for (Store.GameWin w : wins(st, BIGGEST)) out.add(bigWin(s, w));
            return out;
        });
        s.on("GET /api/guide/content", c -> {
            // The live room's game guide recommends the catalogue's first game; other guides have nothing to show.
            if (!"LIVE_GAME".equals(c.str("guideType")) || st.games.isEmpty()) return obj("guideContent", null);
            JsonObject g = st.games.get(0).getAsJsonObject();
            return obj("guideContent", obj("avatar", AccountRoutes.img(s, g), "subjectId", g.get("id").getAsString(), "recommend", g.get("name").getAsString(),
                    "playerAvatars", "", "multiplierStr", null));
        });
        s.on("POST /api/guide/report", c -> null);
        s.on("GET /api/market/activity/gamestar", c -> obj("remainSeconds", 7 * 24 * 3600 - (System.currentTimeMillis() / 1000) % (7 * 24 * 3600), "rankList", new ArrayList<>()));
        // ---- the room game jackpot: the host starts a round; when it ends the pool goes to the room's top three contributors ----
        s.on("GET /api/jackpot/today/times", c -> {
            String roomId = c.need("roomId");
            List<Long> times = new ArrayList<>();
            for (Store.JackpotDraw d : st.jackpotDraws) {
                if (d.roomId.equals(roomId) && LocalDate.ofInstant(Instant.ofEpochSecond(d.time), ZoneId.systemDefault()).equals(LocalDate.now())) times.add(0, d.time);
            }
            return obj("latestTime", times.isEmpty() ? null : times.get(0), "recordTimes", times);
        });
        s.on("GET /api/jackpot/info", c -> jackpotInfo(st, st.room(c.need("roomId"))));
        s.on("GET /api/jackpot/history/today", c -> {
            String roomId = c.need("roomId");
            long time = c.num("jackpotTime", -1);
            for (Store.JackpotDraw d : st.jackpotDraws) if (d.roomId.equals(roomId) && d.time == time) return d.results;
            return new ArrayList<>();
        });
        s.on("POST /api/jackpot/start", c -> {
            Store.Room r = st.room(c.need("roomId"));
            if (!r.ownerId.equals(c.me().userId) || !"JACKPOT".equals(r.roomSubType)) throw new ApiError(StubServer.BAD_PARAM, "only the host of a jackpot room starts it");
            if (r.jackpotStatus != 0) throw new ApiError(StubServer.BAD_PARAM, "the jackpot is already running");
            r.jackpotStatus = 1;
            r.jackpotEndsAt = System.currentTimeMillis() + st.jackpotRoundSeconds * 1000;
            s.events.publish(r.roomId, "ROOM_GAME_JACKPOT_CHANGE", jackpotInfo(st, r));
            DRAWS.schedule(() -> { synchronized (st) { drawJackpot(s, r); } }, st.jackpotRoundSeconds, TimeUnit.SECONDS);
            return null;
        });
    }

    /** How a user starts a game of the catalogue (null if there is none): its H5 page; status 1 plays, a game's own other "status" is maintenance. */
    static Map<String, Object> gameConfig(StubServer s, Store.User me, String id) {
        JsonObject g = null;
        for (JsonElement e : s.store.games) if (e.getAsJsonObject().get("id").getAsString().equals(id)) g = e.getAsJsonObject();
        if (g == null) return null;
        return obj("loadMode", 1, "platform", g.get("brand").getAsString(), "loadUrl", s.baseUrl() + "h5/game/" + g.get("id").getAsString() + "?uid=" + me.userId,
                "gameId", g.get("id").getAsString(), "status", g.has("status") ? g.get("status").getAsInt() : 1, "code", null, "width", 750, "height", 1334, "background", null,
                "baishunGameDetail", null, "yomi", null, "displayMode", 0, "joinTips", null);
    }

    // ---- the game jackpot ----

    private static final ScheduledExecutorService DRAWS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-server-jackpot"); t.setDaemon(true); return t;
    });

    /** The room's top contributors (most first), at most three. */
    static List<String> jackpotTop(Store.Room r) {
        List<String> ids = new ArrayList<>(r.contributions.keySet());
        ids.sort(Comparator.comparingLong((String id) -> r.contributions.get(id)).reversed());
        return ids.subList(0, Math.min(3, ids.size()));
    }

    static Map<String, Object> jackpotInfo(Store st, Store.Room r) {
        List<Object> top = new ArrayList<>();
        for (String id : jackpotTop(r)) top.add(obj("userInfo", RoomRoutes.roomUser(r, st.users.get(id))));
        long left = r.jackpotStatus == 0 ? 0 : Math.max(0, (r.jackpotEndsAt - System.currentTimeMillis() + 999) / 1000);
        return obj("jackpotTotal", st.jackpotPool, "status", r.jackpotStatus, "remainingSeconds", left, "topUserList", top);
    }

    /** Ends the room's round: the pool is shared by the top contributors in proportion to what they gave; without any it stays. */
    static void drawJackpot(StubServer s, Store.Room r) {
        Store st = s.store;
        Store.JackpotDraw d = new Store.JackpotDraw();
        d.roomId = r.roomId;
        d.time = System.currentTimeMillis() / 1000;
        List<String> top = jackpotTop(r);
        long given = 0, pool = st.jackpotPool;
        for (String id : top) given += r.contributions.get(id);
        for (String id : top) {
            long win = given == 0 ? 0 : pool * r.contributions.get(id) / given;
            Store.User u = st.users.get(id);
            u.coinBalance += win;
            st.jackpotPool -= win;
            d.results.add(obj("userInfo", RoomRoutes.roomUser(r, u), "winAmount", String.valueOf(win)));
        }
        st.jackpotDraws.add(d);
        r.jackpotStatus = 0;
        s.events.publish(r.roomId, "ROOM_GAME_JACKPOT_REWARDS", obj("resultList", d.results));
        s.events.publish(r.roomId, "ROOM_GAME_JACKPOT_CHANGE", jackpotInfo(st, r));
        s.events.publish(r.roomId, "ROOM_GAME_JACKPOT_COIN_CHANGE", jackpotInfo(st, r));
    }

    // ---- match rules ----

    static void checkFree(Store st, Store.User host) {
        Store.Room r = st.roomOf(host.userId);
        if (r == null || !r.living) throw new ApiError(StubServer.ROOM_UNAVAILABLE, "host is not live");
        for (Store.Match m : st.matches.values()) if (m.status <= 1 && m.members.contains(host.userId)) throw new ApiError(StubServer.BAD_PARAM, "host is busy");
    }

    static Store.Match invite(StubServer s, Store.User from, Store.User to, String kind) {
        Store.Match m = newMatch(s, from, to, kind);
        publishBoth(s, m, event(kind), kind.equals("fight") ? fightMsg(s.store, m, 1) : pkMsg(s.store, m, 1, obj()));
        return m;
    }

    /** A match of [from] and [to], not yet announced. */
    static Store.Match newMatch(StubServer s, Store.User from, Store.User to, String kind) {
        Store st = s.store;
        if (from == to) throw new ApiError(StubServer.BAD_PARAM, "cannot invite yourself");
        checkFree(st, from);
        checkFree(st, to);
        if (!kind.equals("fight") ? !to.acceptPk : to.teamFightConfig.getOrDefault("acceptTeamFightFlag", 1) == 0) {
            throw new ApiError(StubServer.BAD_PARAM, "this host does not accept invitations");
        }
        Store.Match m = new Store.Match();
        m.id = st.newId(); m.kind = kind; m.inviterId = from.userId; m.inviteeId = to.userId; m.status = 0;
        m.durationMs = kind.equals("fight") ? 1000L * from.teamFightConfig.getOrDefault("teamFightDurationTime", 300) : 1000L * from.pkConfig.getOrDefault("pkDurationTime", 300);
        m.members.add(from.userId); m.members.add(to.userId);
        m.accepted.add(from.userId);
        m.scores.put(from.userId, 0L); m.scores.put(to.userId, 0L);
        st.matches.put(m.id, m);
        return m;
    }

    static void accept(StubServer s, Store.User inviter, Store.User me, String kind) {
        Store.Match m = pending(s.store, inviter.userId, me.userId, kind);
        m.accepted.add(me.userId);
        start(s, m);
    }

    static void start(StubServer s, Store.Match m) {
        m.status = 1; m.startedAt = System.currentTimeMillis();
        for (String id : m.members) {
            Store.User u = s.store.users.get(id);
            if (m.kind.equals("fight")) u.teamFightCount++; else u.pkCount++;
        }
        publishBoth(s, m, event(m.kind), m.kind.equals("fight") ? fightMsg(s.store, m, 2) : pkMsg(s.store, m, 4, obj()));
    }

    static void random(StubServer s, Store.User me, List<String> queue, String kind) {
        checkFree(s.store, me);
        if (queue.contains(me.userId)) return;
        for (String other : new ArrayList<>(queue)) {
            queue.remove(other);
            try {
                checkFree(s.store, s.store.user(other));
            } catch (ApiError gone) { // no longer live, or in another match: out of the queue
                continue;
            }
            Store.Match m = newMatch(s, s.store.user(other), me, kind);
            m.accepted.add(me.userId);
            start(s, m);
            return;
        }
        queue.add(me.userId);
    }

    /** Closes an open invitation: type 3 refused, 11 cancelled by the inviter. */
    static void close(StubServer s, Store.Match m, int type) {
        if (m.status != 0) throw new ApiError(StubServer.BAD_PARAM, "invitation is no longer open");
        m.status = 3;
        publishBoth(s, m, event(m.kind), m.kind.equals("fight") ? fightMsg(s.store, m, type) : pkMsg(s.store, m, type, obj()));
    }

    /** Ends a running match; the one who leaves early loses. */
    static void end(StubServer s, Store.Match m, String leaverId) {
        if (m.status != 1) throw new ApiError(StubServer.BAD_PARAM, "not running");
        m.status = 2;
        boolean early = leaverId != null && System.currentTimeMillis() < m.startedAt + m.durationMs;
        String best = null;
        long top = -1;
        boolean draw = false;
        for (String id : m.members) {
            if (early && id.equals(leaverId)) continue;
            long v = m.scores.getOrDefault(id, 0L);
            if (v > top) { top = v; best = id; draw = false; } else if (v == top) draw = true;
        }
        m.winnerId = draw ? null : best;
        if (m.kind.equals("pkteam")) { // teams win by their summed scores; a team whose host leaves early loses
            long red = 0, blue = 0;
            for (String id : m.members) if ("1".equals(m.teams.get(id))) red += m.scores.getOrDefault(id, 0L); else blue += m.scores.getOrDefault(id, 0L);
            m.winnerTeam = early ? ("1".equals(m.teams.get(leaverId)) ? "2" : "1") : red == blue ? null : red > blue ? "1" : "2";
            m.winnerId = null;
            draw = m.winnerTeam == null;
            if (m.winnerTeam != null) for (String id : m.members) if (m.winnerTeam.equals(m.teams.get(id))) s.store.users.get(id).pkWins++;
        }
        if (m.winnerId != null) {
            Store.User w = s.store.users.get(m.winnerId);
            if (m.kind.equals("fight")) w.teamFightWins++; else w.pkWins++;
        }
        publishBoth(s, m, event(m.kind), m.kind.equals("fight") ? fightMsg(s.store, m, 3)
                : pkMsg(s.store, m, 8, obj("winnerUserId", m.winnerId, "drawFlag", draw ? 1 : 0, "abNormalEndFlag", early ? 1 : 0, "abNormalEndUserId", early ? leaverId : null)));
    }

    /** Called for every gift: a host in a running match scores its value; a match past its time ends. */
    static void score(StubServer s, String hostId, long value) {
        for (Store.Match m : new ArrayList<>(s.store.matches.values())) {
            if (m.status != 1 || !m.members.contains(hostId)) continue;
            if (System.currentTimeMillis() > m.startedAt + m.durationMs) { end(s, m, null); continue; }
            m.scores.merge(hostId, value, Long::sum);
            publishBoth(s, m, event(m.kind), m.kind.equals("fight") ? fightMsg(s.store, m, 2) : pkMsg(s.store, m, 6, obj()));
        }
    }

    static String event(String kind) {
        return kind.equals("fight") ? "ROOM_HI_CHAT_BATTLE_INFO_MSG" : kind.equals("pkteam") ? "ROOM_PK_TEAM_MSG" : "ROOM_PK_MSG";
    }

    static void publishBoth(StubServer s, Store.Match m, String event, Object msg) {
        for (String id : m.members) {
            Store.Room r = s.store.roomOf(id);
            if (r != null && r.living) s.events.publish(r.roomId, event, msg);
        }
    }

    static Store.Match match(Store st, String id) {
        Store.Match m = st.matches.get(id);
        if (m == null) throw new ApiError(StubServer.NOT_FOUND, "no such match");
        return m;
    }

    static Store.Match pendingOrNull(Store st, String inviterId, String inviteeId) {
        for (Store.Match m : st.matches.values()) if (m.status == 0 && m.inviterId.equals(inviterId) && m.members.contains(inviteeId)) return m;
        return null;
    }

    static Store.Match pending(Store st, String inviterId, String inviteeId, String kind) {
        Store.Match m = pendingOrNull(st, inviterId, inviteeId);
        if (m == null || !m.kind.equals(kind)) throw new ApiError(StubServer.BAD_PARAM, "no such invitation");
        return m;
    }

    static Store.Match current(Store st, String userId, String kind) {
        Store.Match found = null;
        for (Store.Match m : st.matches.values()) if (m.kind.equals(kind) && m.status <= 1 && m.members.contains(userId)) found = m;
        return found;
    }

    static Store.Match runningPk(Store st, String hostId) {
        for (Store.Match m : st.matches.values()) if (m.kind.startsWith("pk") && m.status == 1 && m.members.contains(hostId)) return m;
        return null;
    }

    static String teamNo(Store.Match m, int index) {
        return m.kind.equals("pkteam") ? m.teams.get(m.members.get(index)) : String.valueOf(index + 1);
    }

    /** Seats of [team] ("1" or "2") in a team PK of [type]: 1v2, 2v2 or 3v3. */
    static int teamSize(int type, String team) {
        if (!team.equals("1") && !team.equals("2")) return 0;
        return type == 1 ? (team.equals("1") ? 1 : 2) : type;
    }

    static List<Object> anchors(Store st, Store.Match m) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < m.members.size(); i++) {
            Store.User u = st.users.get(m.members.get(i));
            out.add(obj("userId", u.userId, "userNo", u.userNo, "avatar", u.avatar, "nickName", u.nickname, "teamNo", teamNo(m, i),
                    "winStreakTimes", m.kind.equals("fight") ? u.teamFightWins : u.pkWins, "pkValue", m.scores.getOrDefault(u.userId, 0L),
                    "teamFightValue", m.scores.getOrDefault(u.userId, 0L)));
        }
        return out;
    }

    /** The PK message the app parses (PkIMMessage), messageType as PkImMessageTypeEnum: 1 invite, 3 refused, 4 start, 6 score, 7 mute, 8 end, 11 cancelled. */
    static Map<String, Object> pkMsg(Store st, Store.Match m, int type, Map<String, Object> extra) {
        Store.User inviter = st.users.get(m.inviterId);
        long remain = m.status == 1 ? Math.max(0, (m.startedAt + m.durationMs - System.currentTimeMillis()) / 1000) : m.durationMs / 1000;
        Map<String, Object> msg = obj("messageType", type, "pkRecordId", m.id, "pkTeamType", m.kind.equals("pkteam") ? m.teamType : 0,
                "pkProgress", m.status == 2 ? 2 : 1, "remainTime", remain,
                "inviteUserId", m.inviterId, "inviteNickName", inviter.nickname, "inviteAvatar", inviter.avatar, "beInviteUserId", m.inviteeId,
                "pkAnchorDataBoList", anchors(st, m), "winnerUserId", m.winnerId, "winnerTeamNo", m.winnerTeam);
        msg.putAll(extra);
        return msg;
    }

    /** The team-fight message the app parses (HiChatBattleInfoMsgBean): messageType 1 invite, 2 progress, 3 refused or ended, 11 cancelled. */
    static Map<String, Object> fightMsg(Store st, Store.Match m, int type) {
        Store.User inviter = st.users.get(m.inviterId);
        return obj("msgTime", String.valueOf(System.currentTimeMillis()), "messageType", type, "inviteUserId", m.inviterId,
                "inviteNickName", inviter.nickname, "inviteAvatar", inviter.avatar,
                "remainTime", m.status == 1 ? Math.max(0, (m.startedAt + m.durationMs - System.currentTimeMillis()) / 1000) : m.durationMs / 1000,
                "teamFightDurationTime", m.durationMs / 1000, "inviteMicNum", "0", "drawFlag", m.status == 2 && m.winnerId == null ? 1 : 0,
                "winnerTeamNo", m.winnerId == null ? null : teamNo(m, m.members.indexOf(m.winnerId)), "firstKillAvatar", null,
                "teamFightProgress", m.status == 1 ? 2 : m.status == 2 ? 3 : 1, "abNormalEndUserId", null, "oneMorePkFlag", false,
                "teamFightAnchorDataList", anchors(st, m), "teamFightId", m.id);
    }

    static List<Object> teamMembers(Store st, Store.Match m) {
        List<Object> members = new ArrayList<>();
        for (int i = 0; i < m.members.size(); i++) {
            Store.User u = st.users.get(m.members.get(i));
            members.add(obj("userId", u.userId, "userNo", u.userNo, "nickname", u.nickname, "avatar", u.avatar, "teamNo", teamNo(m, i),
                    "status", m.accepted.contains(u.userId) ? 1 : 0, "inviteUserFlag", u.userId.equals(m.inviterId)));
        }
        return members;
    }

    static Object teamVo(Store st, Store.Match m, Store.User me) {
        return obj("pkTeamType", m.teamType, "pkTeamRecordId", m.id, "status", m.status, "pkTeamMembers", teamMembers(st, m), "pkRecordId", m.status >= 1 ? m.id : null, "randomPkFlag", false);
    }

    /** The team invitation message the app parses (PkInviteImMessage), messageType as PkTeamInviteTypeEnum: 1 invite, 2 accept, 3 refuse, 4 cancel, 5 exit. */
    static Map<String, Object> teamInviteMsg(Store st, Store.Match m, int type, Store.User operator, String invitedId) {
        return obj("pkTeamRecordId", m.id, "messageType", type, "pkTeamType", m.teamType, "teamNo", invitedId == null ? null : m.teams.get(invitedId),
                "operatorUserId", operator.userId, "operatorNickName", operator.nickname, "beInvitedUserId", invitedId, "pkTeamInviteAnchorList", teamMembers(st, m));
    }

    /** A transfer's chat message, the custom message that the app registers by businessID ("send" or "reply"); state is the transfer's status. */
    static Object transferMsg(Store.Transfer t, String businessID) {
        return obj("businessID", businessID, "orderId", t.id, "sendUseId", t.fromId, "coin", String.valueOf(t.coin), "finalAmount", String.valueOf(t.amount), "state", String.valueOf(t.status));
    }

    static Object qualification(Store.User u) {
        return obj("allowed", u.level >= 2, "minAmount", 100, "feeDesc", "5% fee", "hideTransferEntry", false);
    }

    static Object game(StubServer s, JsonObject g, Store.User me) {
        String img = AccountRoutes.img(s, g);
        int need = g.has("lockRequireLevel") ? g.get("lockRequireLevel").getAsInt() : 0;
        return obj("id", g.get("id").getAsString(), "gameId", g.get("id").getAsString(), "name", g.get("name").getAsString(), "icon", img, "coverUrl", img,
                "tag", g.get("category").getAsString(), "locked", me.level < need, "lockRequireLevel", need, "masterVipGame", false);
    }

    static final Comparator<Store.GameWin> BIGGEST = Comparator.comparingLong((Store.GameWin w) -> w.amount).reversed();

    /** The recorded wins of games still in the catalogue, in [order], at most 20. */
    static List<Store.GameWin> wins(Store st, Comparator<Store.GameWin> order) {
        List<Store.GameWin> out = new ArrayList<>();
        for (Store.GameWin w : st.gameWins) if (catalogueGame(st, w.gameId) != null && st.users.containsKey(w.userId)) out.add(w);
        out.sort(order);
        return out.subList(0, Math.min(20, out.size()));
    }

    static JsonObject catalogueGame(Store st, String id) {
        for (JsonElement e : st.games) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    static Object bigWin(StubServer s, Store.GameWin w) {
        Store.User u = s.store.users.get(w.userId);
        JsonObject g = catalogueGame(s.store, w.gameId);
        return obj("gameId", w.gameId, "userId", u.userId, "gameName", g.get("name").getAsString(), "amount", w.amount, "amountStr", String.valueOf(w.amount),
                "gameIcon", AccountRoutes.img(s, g), "avatar", u.avatar, "avatarFrameUrl", null, "timestamp", w.time);
    }

    static List<Object> games(StubServer s, Store.User me) {
        List<Object> out = new ArrayList<>();
        for (JsonElement g : s.store.games) out.add(game(s, g.getAsJsonObject(), me));
        return out;
    }
}
