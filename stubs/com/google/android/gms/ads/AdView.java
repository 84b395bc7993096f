/*
 * Stand-in for the Google Mobile Ads service, which is not served here: only the members that the
 * app calls. It serves no ads and draws nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner's place in a layout; it stays empty.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the real AdView requests a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
