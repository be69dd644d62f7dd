// Stand-in for the Baidu ad SDK (not served by any registry): what its ads share. load() answers at once: an empty placement id
// fails with ERROR_NO_PLACEMENT, any other loads. The price is what ecpmLevel is set to; bidding calls keep what they
// were sent. The newest ad is in last, so that the example and tests can act on it as the user would.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;
import java.util.UUID;

public abstract class StandInAd {
    public static final int ERROR_NO_PLACEMENT = 1040001;
    public static StandInAd last;

    public final String placeId;
    public String ecpmLevel = "0";
    public boolean ready;
    public LinkedHashMap<String, Object> biddingSuccessInfo, biddingFailInfo;
    private final String requestId = UUID.randomUUID().toString();

    StandInAd(String placeId) {
        this.placeId = placeId;
        last = this;
    }

    /**
     * Answers synchronously on the calling thread, unlike the SDK, which loads over the network
     * and calls back later.
     */
    public void load() {
        if (placeId == null || placeId.isEmpty()) {
            failed(ERROR_NO_PLACEMENT, "placement id is empty");
        } else {
            ready = true;
            loaded();
        }
    }

    void loaded() {
    }

    void failed(int code, String message) {
    }

    public boolean isReady() { return ready; }

    public String getECPMLevel() { return ecpmLevel; }

    public String getAdDataForKey(String key) { return "request_id".equals(key) ? requestId : null; }

    /**
     * Both bidding calls only store the map and ignore the listener, whereas the SDK reports the
     * bidding result.
     */
    public void biddingSuccess(LinkedHashMap<String, Object> secondInfo, Object biddingListener) { biddingSuccessInfo = secondInfo; }

    public void biddingFail(LinkedHashMap<String, Object> winInfo, Object biddingListener) { biddingFailInfo = winInfo; }
}
