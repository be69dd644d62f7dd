// Stand-in for the mediation host (not served by any registry): the ad networks it knows.
package com.tapsdk.tapad.group;

public enum AdNetworkType {
    AD_BD
}
