/*
 * Startup screen that goes full screen, starts the mobile ads SDK and requests an interstitial ad
 * as soon as it is created. When the ad loads it is shown at once. If the load fails, or once the
 * shown ad is closed, OpenMenu starts MenuActivity and this screen finishes. The public static
 * fields act as shared state that later screens read and write to pass the player's choices along.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    /**
     * ModeActivity writes MODE (1 to 4, one code per operation button) and reads TYPE. A TYPE of 1
     * routes to SinglePlayerActivity, and any other value routes to PlayerNameActivity.
     */
    public static int MODE, TYPE;
    public static String P1_NAME, P2_NAME;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown immediately, so the menu does not open until the user closes it
                // and onAdClosed runs.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The failure and close callbacks both lead through OpenMenu, so the menu opens
                // with or without an ad.
                OpenMenu();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                OpenMenu();
            }

            @Override
            public void onAdClicked() {
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void OpenMenu() {
        Intent i = new Intent(MainActivity.this, MenuActivity.class);
        startActivity(i);
        // Finishing this screen removes it from the back stack, so pressing back from the menu
        // does not return to this screen or its ad.
        finish();
    }
}
