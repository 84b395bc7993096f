/*
 * Main menu screen. On each create it rebuilds the three shared sound players, preloads an
 * interstitial ad, restores the saved sound on/off choice into the static soundState and sets the
 * matching icon. Play shows the ad if one is ready, and TypeActivity then opens from the ad's
 * close callback; otherwise TypeActivity opens directly. The other buttons share the store link,
 * open the developer page or show an info dialog. Each handler plays the click sound through the
 * static MakeSound, which other screens also call and which stays silent unless soundState is 1.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MenuActivity extends AppCompatActivity {

    /**
     * Static so other screens can play sounds through MakeSound; each onCreate here releases and
     * replaces all three.
     */
    public static MediaPlayer WinPlay, RightPlay, LossPlay;
    /**
     * 1 means sound on and 2 means sound off. It is static so the static MakeSound can check it
     * without an instance.
     */
    public static int soundState;
    private ImageView img;
    private SharedPreferences sound;
    private SharedPreferences.Editor editor;
    private InterstitialAd mInterstitialAd;
    /**
     * OnInfo creates this dialog and OnInfoOK dismisses it, so OnInfoOK relies on OnInfo having
     * run first.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu);

        img = findViewById(R.id.img_sound);

        // All three players are assigned together below, so a non-null WinPlay stands for all
        // three.
        if (WinPlay != null) {
            WinPlay.release();
            RightPlay.release();
            LossPlay.release();
        }
        WinPlay = MediaPlayer.create(this, R.raw.win);
        RightPlay = MediaPlayer.create(this, R.raw.right);
        LossPlay = MediaPlayer.create(this, R.raw.loss);

        LoadIntAd();

        // The file and the key are both named "sound". A missing key defaults to 1, so a fresh
        // install starts with sound on. A stored value other than 1 or 2 leaves the layout's
        // default icon in place.
        sound = getSharedPreferences("sound", ContextWrapper.MODE_PRIVATE);
        editor = sound.edit();
        soundState = sound.getInt("sound", 1);
        if (soundState == 1) {
            img.setImageResource(R.drawable.sound_on);
        } else if (soundState == 2) {
            img.setImageResource(R.drawable.sound_off);
        }

    }

    /**
     * The ad is only loaded here, and OnPlay decides whether to show it. When it has been shown,
     * onAdClosed is the only path to TypeActivity.
     */
    private void LoadIntAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                Intent i = new Intent(MenuActivity.this, TypeActivity.class);
                startActivity(i);
            }

            @Override
            public void onAdClicked() {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void OnSound(View v) {
        // soundState changes before MakeSound(2), so the click is heard only when turning sound on.
        if (soundState == 1) {
            soundState = 2;//不播放
            MakeSound(2);
            // commit writes synchronously, so the new choice is saved before the icon changes and
            // survives the next onCreate.
            editor.putInt("sound", 2);
            editor.commit();
            img.setImageResource(R.drawable.sound_off);
        } else if (soundState == 2) {
            soundState = 1;//播放
            MakeSound(2);
            editor.putInt("sound", 1);
            editor.commit();
            img.setImageResource(R.drawable.sound_on);
        }
    }

    /**
     * a = 1 plays win, 2 right, 3 loss. Other values, or sound off (soundState != 1), play nothing.
     */
    public static void MakeSound(int a) {
        if (soundState == 1) {
            if (a == 1) {
                WinPlay.start();
            } else if (a == 2) {
                RightPlay.start();
            } else if (a == 3) {
                LossPlay.start();
            }
        }
    }

    /**
     * Both branches end at TypeActivity: either now, or later through onAdClosed. The click sound
     * plays after either branch.
     */
    public void OnPlay(View v) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent i = new Intent(MenuActivity.this, TypeActivity.class);
            startActivity(i);
        }
        MakeSound(2);
    }

    public void OnShare(View v) {
        MakeSound(2);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The link is built from this app's own package name, so it points to the store listing of
        // whatever package is installed.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    public void OnMore(View v) {
        MakeSound(2);
        Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
        startActivity(i);
    }

    public void OnInfo(View v) {
        MakeSound(2);
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog cannot be cancelled, neither back nor an outside touch closes it;
        // only the OK handler does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_info);
        dialog.show();
    }

    public void OnInfoOK(View v) {
        MakeSound(2);
        dialog.dismiss();
    }

}
