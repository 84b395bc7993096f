/*
 * Lets the player choose single or multiplayer. Each handler plays a click sound, records the
 * choice in MainActivity.TYPE (1 or 2) and moves on to ModeActivity. When the interstitial loaded
 * in onCreate is ready, it is shown first and its close callback starts ModeActivity instead, so
 * the navigation happens once either way.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TypeActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdView mAdView = findViewById(R.id.adView_type);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Continues the navigation that either handler postponed by showing the ad.
                startActivity(new Intent(TypeActivity.this,ModeActivity.class));
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened () {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClicked () {
            }

        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void OnSinglePlayer(View view) {
        MenuActivity.MakeSound(2);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else{
            startActivity(new Intent(this,ModeActivity.class));
        }
        // Set after the ad or the activity start is requested; the new activity is only created
        // once this click handler returns, so ModeActivity still sees the updated value.
        MainActivity.TYPE = 1;
    }

    public void OnMultiPlayer(View view) {
        MenuActivity.MakeSound(2);
        // Same flow as OnSinglePlayer, differing only in the TYPE value.
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else{
            startActivity(new Intent(this,ModeActivity.class));
        }
        MainActivity.TYPE = 2;
    }
}
