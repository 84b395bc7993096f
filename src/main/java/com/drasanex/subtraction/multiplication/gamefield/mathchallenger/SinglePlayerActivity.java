/*
 * Runs one single-player arithmetic question. onCreate reads the mode from MainActivity.MODE and
 * builds a question with the matching operation. SetOptions then fills four option views with the
 * answer and three distinct distractors, with the answer in a randomly chosen slot. Tapping an
 * option goes through WinCondition, which plays a sound and shows a win or loss dialog kept in a
 * field; OnHome or OnNext later dismiss it and leave for the menu or for a fresh instance of this
 * activity. OnHint shows an interstitial ad whose close callback reveals the answer in the hint
 * view.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SinglePlayerActivity extends AppCompatActivity {

    /**
     * Shared by the question builders, the slot choice and the distractor draws.
     */
    private Random rand;
    /**
     * ra is the option slot (1 to 4) that holds the correct answer; r1 and r2 are the shown
     * operands and or1 to or3 the wrong options.
     */
    private int mode,ra,r1,r2,answer,or1,or2,or3;
    private TextView firstNumber,secondNumber,sign,op1,op2,op3,op4;
    private InterstitialAd mInterstitialAd ;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_player);

        AdView mAdView = findViewById(R.id.adView_sp);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reveals the answer only once the ad has been closed; answer is the field set
                // when the question was built.
                TextView t = findViewById(R.id.hint);
                t.setText("Answer : " + answer);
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

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        rand = new Random();
        // Picked once per activity instance, so each new question started through OnNext gets a
        // fresh slot.
        ra = rand.nextInt(4) + 1;   // 1 2 3 or 4

        // Views must be bound before the builders below write to them.
        BindViews();
        mode = MainActivity.MODE;
        // Modes 1 to 3 choose addition, subtraction and division; any other value falls through to
        // multiplication.
        if(mode == 1){
            Addition();
        }else if(mode == 2){
            Subtraction();
        }else if(mode == 3){
            Division();
        }else{
            Multiplication();
        }
        // Must follow the builder, since the distractor range is derived from answer.
        SetOptions();

        op1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(op1);
            }
        });

        op2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(op2);
            }
        });

        op3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(op3);
            }
        });

        op4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(op4);
            }
        });

    }

    private void WinCondition(TextView op) {
        // Option texts are always plain integers written by SetOptions, so the parse recovers the
        // number shown.
        int b = Integer.parseInt(op.getText().toString());
        if(b == answer){
            MenuActivity.MakeSound(1);
            dialog = new Dialog(SinglePlayerActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Non-cancelable, so the back key cannot close it; it stays up until dismissed in
            // code, as OnHome and OnNext do.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_win);
            dialog.show();
        }else {
            MenuActivity.MakeSound(3);
            dialog = new Dialog(SinglePlayerActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_loss);
            dialog.show();
        }
    }

    private void SetOptions() {
        // Distractors are drawn from answer - answer/2 up to answer + 25; for answer 37 that is 19
        // to 62, and for a subtraction answer of 0 it is 0 to 25.
        int lower = answer - (answer/2);
        int higher = answer + 25;
        // Order matters: setOR2 checks against or1 and setOR3 against or1 and or2, so each must
        // run after the earlier ones.
        setOR1(higher,lower);
        setOR2(higher,lower);
        setOR3(higher,lower);

        // The answer goes to slot ra and the distractors fill the other three; for ra = 3, op1
        // gets or2, op2 gets or1 and op4 gets or3.
        if(ra == 1) {
            op1.setText("" + answer);
            op2.setText("" + or1);
            op3.setText("" + or2);
            op4.setText("" + or3);
        }else if(ra == 2){
            op2.setText("" + answer);
            op1.setText("" + or1);
            op3.setText("" + or2);
            op4.setText("" + or3);
        }else if(ra == 3){
            op3.setText("" + answer);
            op2.setText("" + or1);
            op1.setText("" + or2);
            op4.setText("" + or3);
        }else{
            op4.setText("" + answer);
            op2.setText("" + or1);
            op3.setText("" + or2);
            op1.setText("" + or3);
        }
    }
    public void OnHome(View view) {
        MenuActivity.MakeSound(2);
        // dialog is assigned only in WinCondition, so this expects an option to have been tapped
        // first.
        dialog.dismiss();
        Intent i = new Intent(SinglePlayerActivity.this,MenuActivity.class);
        startActivity(i);
        finish();
    }

    public void OnNext(View view) {
        MenuActivity.MakeSound(2);
        dialog.dismiss();
        // Starting this activity again and finishing the current one yields a new question, a new
        // mode read and a new answer slot.
        Intent i = new Intent(SinglePlayerActivity.this,SinglePlayerActivity.class);
        startActivity(i);
        finish();
    }

    private void setOR3(int higher, int lower) {
        // Draws uniformly within lower to higher inclusive, and redraws recursively until the
        // value differs from the answer and from both earlier distractors.
        or3 = rand.nextInt(higher-lower + 1) + lower;
        if(or3 == answer || or3 == or2 || or3 == or1){
            setOR3(higher,lower);
        }
    }

    private void setOR2(int higher, int lower) {
        // Redraws until the value is distinct from both the answer and or1.
        or2 = rand.nextInt(higher-lower + 1) + lower;
        if(or2 == answer || or1 == or2 ){
            setOR2(higher,lower);
        }
    }

    private void setOR1(int higher, int lower) {
        // Only the answer is excluded here, since no other distractor exists yet.
        or1 = rand.nextInt(higher-lower + 1) + lower;
        if(or1 == answer){
            setOR1(higher,lower);
        }
    }

    private void Multiplication() {
        sign.setText("x");
        r1 = rand.nextInt(40) + 11; // 11 - 50
        r2 = rand.nextInt(10) + 1;  // 1 - 10
        // Products therefore range from 11 to 500.
        answer = r1 * r2;
        firstNumber.setText(r1+"");
        secondNumber.setText(r2+"");
    }

    private void Division() {
        sign.setText("÷");
        r2 = rand.nextInt(10) + 1;  // 1 - 10
        // The quotient is chosen first and the dividend is built from it, so the division is
        // always exact: r2 = 4 and answer = 7 show 28 ÷ 4.
        answer = rand.nextInt(10) + 1;
        r1 = answer * r2;
        firstNumber.setText(r1+"");
        secondNumber.setText(r2+"");
    }

    private void Subtraction() {
        sign.setText("-");
        r1 = rand.nextInt(40) + 11; // 11 - 50
        r2 = rand.nextInt(40) + 11;  // 11 - 50
        // Ordering the operands keeps the answer non-negative; for example, 15 and 42 become 42 -
        // 15 = 27.
        if(r1 < r2) {
            // swap
            int temp = r1;
            r1 = r2;
            r2 = temp;
        }
        answer = r1 - r2;
        firstNumber.setText(r1+"");
        secondNumber.setText(r2+"");
    }

    private void Addition() {
        sign.setText("+");
        r1 = rand.nextInt(40) + 11; // 11 - 50
        r2 = rand.nextInt(40) + 11;  // 11 - 50
        // Sums range from 22 to 100.
        answer = r1 + r2;
        firstNumber.setText(r1+"");
        secondNumber.setText(r2+"");
    }

    private void BindViews() {
        firstNumber = findViewById(R.id.sp_var_1);
        secondNumber = findViewById(R.id.sp_var_2);
        sign = findViewById(R.id.sp_sign);
        op1 = findViewById(R.id.sp_op_1);
        op2 = findViewById(R.id.sp_op_2);
        op3 = findViewById(R.id.sp_op_3);
        op4 = findViewById(R.id.sp_op_4);
    }

    public void OnHint(View view) {
        // Without a loaded ad the hint is refused and the answer stays hidden; the only load
        // request is made in onCreate.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(this, "Ad is not Loaded.", Toast.LENGTH_SHORT).show();
        }
    }
}
