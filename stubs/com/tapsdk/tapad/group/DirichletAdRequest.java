// Stand-in for the mediation host (not served by any registry): what the app asks of one ad load.
package com.tapsdk.tapad.group;

public class DirichletAdRequest {
    public String userId;
    public String extra1;
    public int rewardAmount;
    public String rewardName;
    public int expressViewAcceptedWidth;
    public int expressViewAcceptedHeight;
}
