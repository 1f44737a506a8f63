// Stand-in for Agora RTC SDK's ClientRoleOptions (io.agora.rtc2).
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY;
}
