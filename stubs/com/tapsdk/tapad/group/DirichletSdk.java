// Stand-in for the mediation host (not served by any registry): its version, which adapters compare with theirs.
package com.tapsdk.tapad.group;

public class DirichletSdk {
    public static long getVersion() {
        return 50102003L;
    }
}
