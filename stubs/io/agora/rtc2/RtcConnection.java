// Stand-in for Agora RTC SDK's RtcConnection (io.agora.rtc2): a channel id and local uid pair.
package io.agora.rtc2;

import java.util.Objects;

public class RtcConnection {
    public String channelId;
    public int localUid;

    public RtcConnection() { }

    public RtcConnection(String channelId, int localUid) {
        this.channelId = channelId;
        this.localUid = localUid;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof RtcConnection)) return false;
        RtcConnection c = (RtcConnection) o;
        return localUid == c.localUid && Objects.equals(channelId, c.channelId);
    }

    @Override public int hashCode() { return Objects.hash(channelId, localUid); }

    @Override public String toString() { return "RtcConnection{channelId='" + channelId + "', localUid=" + localUid + "}"; }
}
