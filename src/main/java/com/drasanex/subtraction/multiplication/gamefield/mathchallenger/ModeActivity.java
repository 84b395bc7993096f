/*
 * Operation choice screen. It copies MainActivity.TYPE once in onCreate and loads a banner ad.
 * Each of the four button handlers plays the click sound, stores its own code from 1 to 4 in
 * MainActivity.MODE, then opens SinglePlayerActivity when type is 1 or PlayerNameActivity for any
 * other value. The handlers differ only in the code they store.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ModeActivity extends AppCompatActivity {

    /**
     * This is read only in onCreate. If MainActivity.TYPE changes while this screen is open,
     * routing is not affected.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode);

        type = MainActivity.TYPE;

        AdView adView = findViewById(R.id.adView_mode);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    public void OnAdd(View v) {
        MenuActivity.MakeSound(2);
        // MODE is set before the next activity starts, so that screen finds the chosen operation
        // already in place.
        MainActivity.MODE = 1;
        if(type == 1){
            Intent i = new Intent(ModeActivity.this, SinglePlayerActivity.class);
            startActivity(i);
        }else{
            Intent i = new Intent(ModeActivity.this, PlayerNameActivity.class);
            startActivity(i);
        }
    }

    public void OnSub(View v) {
        MenuActivity.MakeSound(2);
        // Same routing as OnAdd, with MODE code 2.
        MainActivity.MODE = 2;
        if(type == 1){
            Intent i = new Intent(ModeActivity.this, SinglePlayerActivity.class);
            startActivity(i);
        }else{
            Intent i = new Intent(ModeActivity.this, PlayerNameActivity.class);
            startActivity(i);
        }
    }

    public void OnDiv(View v) {
        MenuActivity.MakeSound(2);
        // Same routing as OnAdd, with MODE code 3.
        MainActivity.MODE = 3;
        if(type == 1){
            Intent i = new Intent(ModeActivity.this, SinglePlayerActivity.class);
            startActivity(i);
        }else{
            Intent i = new Intent(ModeActivity.this, PlayerNameActivity.class);
            startActivity(i);
        }
    }

    public void OnMulti(View v) {
        MenuActivity.MakeSound(2);
        // Same routing as OnAdd, with MODE code 4.
        MainActivity.MODE = 4;
        if(type == 1){
            Intent i = new Intent(ModeActivity.this, SinglePlayerActivity.class);
            startActivity(i);
        }else{
            Intent i = new Intent(ModeActivity.this, PlayerNameActivity.class);
            startActivity(i);
        }
    }
}
