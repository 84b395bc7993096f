/*
 * Collects both player names, stores them in MainActivity's static P1_NAME and P2_NAME, and opens
 * MultiPlayerActivity, which reads them for its labels and result text; a banner ad is loaded when
 * the screen is created.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PlayerNameActivity extends AppCompatActivity {
    private EditText p1,p2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_name);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdView adView = findViewById(R.id.adView_name);
        adView.loadAd(new AdRequest.Builder().build());
        p1=findViewById(R.id.p1_name);
        p2=findViewById(R.id.p2_name);
    }

    /**
     * Proceeds only when both fields are non-empty, and names of only spaces pass because the text
     * is not trimmed. This activity is not finished, so it stays below the game.
     */
    public void OnSetName(View view) {
        if (!p1.getText().toString().isEmpty() && !p2.getText().toString().isEmpty()){
            MainActivity.P1_NAME=p1.getText().toString();
            MainActivity.P2_NAME=p2.getText().toString();
            startActivity(new Intent(this, MultiPlayerActivity.class));
        }
        else {
            Toast.makeText(this, "Enter the Names.", Toast.LENGTH_SHORT).show();
        }
    }
}
