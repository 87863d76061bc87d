// Stand-in for the mobile ads SDK (an ad service, not on this machine): no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to set up: the stand-in's ads are answered on the device itself. */
    public static void initialize(Context context, String applicationId) {
    }
}
