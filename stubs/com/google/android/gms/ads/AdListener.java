/*
 * Stand-in for the Google Mobile Ads service, which is not served here: only the members that the
 * app calls. It serves no ads and draws nothing.
 */
package com.google.android.gms.ads;

/**
 * Callbacks of an ad; each does nothing until overridden.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
