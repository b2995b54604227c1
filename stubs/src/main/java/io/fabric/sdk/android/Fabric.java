package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric, which starts crash-reporting kits; there is no such service here. */
public class Fabric {
    /**
     * Starts no kits.
     */
    public static void with(Context context, Object... kits) {
    }
}
