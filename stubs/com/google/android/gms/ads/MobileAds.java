/*
 * Stand-in for the Google Mobile Ads service, which is not served here: only the members that the
 * app calls. It serves no ads and draws nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once; the real SDK calls after initialising.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
