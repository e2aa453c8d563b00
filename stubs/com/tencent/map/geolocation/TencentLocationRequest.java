// Stand-in for the Tencent Location SDK's com.tencent.map.geolocation.TencentLocationRequest.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    private long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /**
     * Kept but unread here; the real SDK uses the interval to pace updates.
     */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
