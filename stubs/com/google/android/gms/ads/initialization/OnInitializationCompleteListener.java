/*
 * Stand-in for the Google Mobile Ads service, which is not served here: only the members that the
 * app calls. It serves no ads and draws nothing.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
