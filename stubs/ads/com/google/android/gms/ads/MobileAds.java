// Stand-in for Google Mobile Ads, which is not served here: it shows no ad and reaches nothing outside.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "stand-in initialized for " + appId);
    }
}
