// Stand-in for the app server's play endpoints (not available): PK and team PK, team fights, the fan club, coin transfers and the game lobby.
package com.raldario.stubserver;

import java.util.ArrayList;
import java.util.List;

import static com.raldario.stubserver.StubServer.ApiError;
import static com.raldario.stubserver.StubServer.obj;
import static com.raldario.stubserver.StubServer.page;

final class PlayRoutes {
    private PlayRoutes() { }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("GET /game/lobby/list", c -> {
            List<Object> out = new ArrayList<>();
            for (com.google.gson.JsonElement g : st.games) out.add(g);
            return obj("records", page(out, c), "total", out.size());
        });
    }

    /** The PK a host is in, if one is running. */
    static Store.Match runningPk(Store st, String hostId) {
        for (Store.Match m : st.matches.values()) if (m.kind.startsWith("pk") && m.status == 1 && m.members.contains(hostId)) return m;
        return null;
    }
}
