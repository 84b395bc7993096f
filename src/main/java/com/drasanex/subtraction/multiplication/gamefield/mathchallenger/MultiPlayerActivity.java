/*
 * Runs a two-player arithmetic race on one screen, where each player answers ten questions of the
 * operation picked by MainActivity.MODE by tapping one of four options. onCreate binds the views,
 * draws the answer slots, and deals each player a first question through P1 and P2. Those pick an
 * operation method to set the operands and answer, then call SetOptions to fill the options with
 * the answer and three distinct wrong values. Each tap goes to WinCondition, which colours the
 * player's next score cell, counts correct answers and deals the next question. Once both players
 * have answered ten, it shows a result dialog that OnHome and OnNext dismiss before leaving the
 * activity.
 */
package com.drasanex.subtraction.multiplication.gamefield.mathchallenger;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class MultiPlayerActivity extends AppCompatActivity {
    /**
     * Player 1's question display (two operands and the operation sign); p1_op1 to p1_op4 are the
     * four tappable answers.
     */
    private TextView p1_var_1,p1_var_2, p1_sign;
    private TextView p1_op1,p1_op2,p1_op3,p1_op4;
    /**
     * Player 1's ten score cells in question order; answering with t1 at k colours cell k+1, so
     * sc11 takes the first answer and sc101 the tenth.
     */
    private LinearLayout sc11, sc21, sc31, sc41, sc51, sc61, sc71, sc81, sc91,sc101;
    /**
     * Player 2's counterparts of the question views and options above.
     */
    private TextView p2_var_1,p2_var_2, p2_sign;
    private TextView p2_op1,p2_op2,p2_op3,p2_op4;
    /**
     * Player 2's ten score cells, used the same way with t2.
     */
    private LinearLayout sc12, sc22, sc32, sc42, sc52, sc62, sc72, sc82, sc92,sc102;
    private Random rand;
    /**
     * Set only when the result dialog is shown; OnHome and OnNext dismiss it, so they need it to
     * be non-null.
     */
    private AlertDialog dialog;
    /**
     * A suffix of 1 means player 1 and 2 means player 2: r11/r21 and r12/r22 are the shown
     * operands, ans1/ans2 the expected results, or11/or21/or31 and or12/or22/or32 the three wrong
     * options, and ra1/ra2 the option slot (1 to 4) that gets the correct answer.
     */
    private int r11,r12,r21,r22,
                ans1,ans2,
                or11,or12,or21,or22,or31,or32,
                ra1,ra2;


    /**
     * Background colours, as opaque ARGB ints, for cells of correct (green) and wrong answers.
     */
    private int win,loss;
    /**
     * t1/t2 count questions answered (0 to 10) and s1/s2 count correct ones. finishedFirst is 0
     * until a player answers a tenth question, then 1 or 2 for whoever did so first.
     */
    private int s1=0,s2=0,t1=0,t2=0,mode,finishedFirst=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_player);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before P1 and P2, which write into the bound TextViews.
        BindViews();
        win=Color.GREEN;
        loss=0xFFF51B00;
        // Read once per activity: 1 gives addition, 2 subtraction, 3 division and any other value
        // multiplication, as chosen in P1 and P2.
        mode= MainActivity.MODE;
        rand=new Random();
        // Slots must exist before the first P1/P2 call, because SetOptions places the answer at
        // slot ra1/ra2.
        ra1=rand.nextInt(4)+1;
        ra2=rand.nextInt(4)+1;
        P1();
        P2();

        // All eight option listeners pass the tapped view and the owning player (1 for p1_op*, 2
        // for p2_op*) to WinCondition.
        p1_op1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(p1_op1, 1);
            }
        });

        p1_op2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(p1_op2, 1);
            }
        });
        p1_op3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(p1_op3, 1);
            }
        });
        p1_op4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(p1_op4, 1);
            }
        });
        p2_op1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(p2_op1, 2);
            }
        });
        p2_op2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(p2_op2, 2);
            }
        });
        p2_op3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(p2_op3, 2);
            }
        });
        p2_op4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinCondition(p2_op4, 2);
            }
        });
    }

    /**
     * Grades one tap by comparing the tapped option's number with that player's answer, then uses
     * the answered count to pick the next score cell. For example, player 1 with t1=3 tapping the
     * right option turns sc41 green, sets t1 to 4, adds one to s1 and deals a new question. When
     * the count is already 10, no branch matches, so the tap only plays a sound and rerolls the
     * slots.
     */
    private void WinCondition(TextView option, int pl) {
        if (pl==1){
            // Option texts are written only by SetOptions as decimal ints, so the parse yields the
            // shown number.
            if (Integer.parseInt(option.getText().toString())==ans1){
                MenuActivity.MakeSound(2);
                if (t1==0){
                    t1++;
                    s1++;
                    sc11.setBackgroundColor(win);
                    P1();
                }
                else if (t1==1){
                    t1++;
                    s1++;
                    sc21.setBackgroundColor(win);
                    P1();
                }
                else if (t1==2){
                    t1++;
                    s1++;
                    sc31.setBackgroundColor(win);
                    P1();
                }
                else if (t1==3){
                    t1++;
                    s1++;
                    sc41.setBackgroundColor(win);
                    P1();
                }
                else if (t1==4){
                    t1++;
                    s1++;
                    sc51.setBackgroundColor(win);
                    P1();
                }
                else if (t1==5){
                    t1++;
                    s1++;
                    sc61.setBackgroundColor(win);
                    P1();
                }
                else if (t1==6){
                    t1++;
                    s1++;
                    sc71.setBackgroundColor(win);
                    P1();
                }
                else if (t1==7){
                    t1++;
                    s1++;
                    sc81.setBackgroundColor(win);
                    P1();
                }
                else if (t1==8){
                    t1++;
                    s1++;
                    sc91.setBackgroundColor(win);
                    P1();
                }
                else if (t1==9){
                    t1++;
                    s1++;
                    sc101.setBackgroundColor(win);
                    if (finishedFirst==0){
                        finishedFirst=1;
                    }
                }
            }
            else {
                MenuActivity.MakeSound(3);
                if (t1==0){
                    t1++;
                    sc11.setBackgroundColor(loss);
                    P1();
                }
                else if (t1==1){
                    t1++;
                    sc21.setBackgroundColor(loss);
                    P1();
                }
                else if (t1==2){
                    t1++;
                    sc31.setBackgroundColor(loss);
                    P1();
                }
                else if (t1==3){
                    t1++;
                    sc41.setBackgroundColor(loss);
                    P1();
                }
                else if (t1==4){
                    t1++;
                    sc51.setBackgroundColor(loss);
                    P1();
                }
                else if (t1==5){
                    t1++;
                    sc61.setBackgroundColor(loss);
                    P1();
                }
                else if (t1==6){
                    t1++;
                    sc71.setBackgroundColor(loss);
                    P1();
                }
                else if (t1==7){
                    t1++;
                    sc81.setBackgroundColor(loss);
                    P1();
                }
                else if (t1==8){
                    t1++;
                    sc91.setBackgroundColor(loss);
                    P1();
                }
                else if (t1==9){
                    t1++;
                    sc101.setBackgroundColor(loss);
                    if (finishedFirst==0){
                        finishedFirst=1;
                    }
                }
            }
        }
        else {
            // Player 2's branch mirrors player 1's. Here P2 runs before the cell is coloured,
            // which makes no difference because P2 never touches score cells.
            if (Integer.parseInt(option.getText().toString())==ans2){
                MenuActivity.MakeSound(2);
                if (t2==0){
                    t2++;
                    s2++;
                    P2();
                    sc12.setBackgroundColor(win);
                }
                else if (t2==1){
                    t2++;
                    s2++;
                    P2();
                    sc22.setBackgroundColor(win);
                }
                else if (t2==2){
                    t2++;
                    s2++;
                    P2();
                    sc32.setBackgroundColor(win);
                }
                else if (t2==3){
                    t2++;
                    s2++;
                    P2();
                    sc42.setBackgroundColor(win);
                }
                else if (t2==4){
                    t2++;
                    s2++;
                    P2();
                    sc52.setBackgroundColor(win);
                }
                else if (t2==5){
                    t2++;
                    s2++;
                    P2();
                    sc62.setBackgroundColor(win);
                }
                else if (t2==6){
                    t2++;
                    s2++;
                    P2();
                    sc72.setBackgroundColor(win);
                }
                else if (t2==7){
                    t2++;
                    s2++;
                    P2();
                    sc82.setBackgroundColor(win);
                }
                else if (t2==8){
                    t2++;
                    s2++;
                    P2();
                    sc92.setBackgroundColor(win);
                }
                else if (t2==9){
                    t2++;
                    s2++;
                    sc102.setBackgroundColor(win);
                    if (finishedFirst==0){
                        finishedFirst=2;
                    }
                }
            }
            else {
                MenuActivity.MakeSound(3);
                if (t2==0){
                    t2++;
                    P2();
                    sc12.setBackgroundColor(loss);
                }
                else if (t2==1){
                    t2++;
                    P2();
                    sc22.setBackgroundColor(loss);
                }
                else if (t2==2){
                    t2++;
                    P2();
                    sc32.setBackgroundColor(loss);
                }
                else if (t2==3){
                    t2++;
                    P2();
                    sc42.setBackgroundColor(loss);
                }
                else if (t2==4){
                    t2++;
                    P2();
                    sc52.setBackgroundColor(loss);
                }
                else if (t2==5){
                    t2++;
                    P2();
                    sc62.setBackgroundColor(loss);
                }
                else if (t2==6){
                    t2++;
                    P2();
                    sc72.setBackgroundColor(loss);
                }
                else if (t2==7){
                    t2++;
                    P2();
                    sc82.setBackgroundColor(loss);
                }
                else if (t2==8){
                    t2++;
                    P2();
                    sc92.setBackgroundColor(loss);
                }
                else if (t2==9){
                    t2++;
                    sc102.setBackgroundColor(loss);
                    if (finishedFirst==0){
                        finishedFirst=2;
                    }
                }
            }
        }
        // Runs after the next question has already been dealt, so the new slots only apply to the
        // question dealt on a later tap. Both players' slots are rerolled, including those of the
        // player who did not tap.
        UpdateRandom();
        // The game ends only when both counts reach 10; a player who finishes early must wait for
        // the other.
        if (t1==10 && t2==10){
            String score_txt = MainActivity.P1_NAME+" : "+s1+"\n"+MainActivity.P2_NAME+" : "+s2,
                    result_txt;
            // More correct answers wins. On a tie, the player who gave a tenth answer first wins,
            // e.g. s1=7, s2=7 and finishedFirst=2 give player 2. finishedFirst is never 0 here,
            // because each player's tenth answer sets it if it was still 0.
            if (s1>s2)
                result_txt="Winner is\n"+MainActivity.P1_NAME;
            else if (s1<s2)
                result_txt="Winner is\n"+MainActivity.P2_NAME;
            else if (finishedFirst==1)
                result_txt="Winner is\n"+MainActivity.P1_NAME;
            else
                result_txt="Winner is\n"+MainActivity.P2_NAME;

            MenuActivity.MakeSound(1);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // Not cancelable, so Back and taps outside cannot close it; it goes away through
            // dismiss in OnHome or OnNext.
            alertDialogBuilder.setCancelable(false);
            // Inflated without a parent because AlertDialog supplies the container once the view
            // is set.
            final View dialogView = getLayoutInflater().inflate(R.layout.dialog_result,null);
            alertDialogBuilder.setView(dialogView);
            TextView result = dialogView.findViewById(R.id.result);
            TextView result_1 = dialogView.findViewById(R.id.result_1);
            result.setText(score_txt);
            result_1.setText(result_txt);
            // show() both displays the dialog and returns it; it is kept for the dismiss calls.
            dialog = alertDialogBuilder.show();
        }
    }
    /**
     * The public View-parameter signature fits an XML onClick handler. It dismisses the result
     * dialog, opens MenuActivity and finishes this game, so it needs the dialog to exist.
     */
    public void OnHome(View v) {
        MenuActivity.MakeSound(2);
        dialog.dismiss();
        startActivity(new Intent(MultiPlayerActivity.this,MenuActivity.class));
        finish();
    }
    /**
     * Replays by starting a new instance of this activity and finishing the current one. The new
     * instance starts with zeroed counters but keeps the same static names and MODE.
     */
    public void OnNext(View v) {
        MenuActivity.MakeSound(2);
        dialog.dismiss();
        startActivity(new Intent(MultiPlayerActivity.this,MultiPlayerActivity.class));
        finish();
    }

    /**
     * nextInt(4)+1 draws each slot uniformly from 1 to 4, matching the four branches in
     * SetOptions.
     */
    private void UpdateRandom() {
        ra1=rand.nextInt(4)+1;
        ra2=rand.nextInt(4)+1;
    }

    /**
     * First operand 11 to 50 and second 1 to 10, so the product is 11 to 500; e.g. 23 and 7 give
     * 161.
     */
    private void Multiplication(int i) {
        if (i==1){
            p1_sign.setText("x");
            r11=rand.nextInt(40)+11;
            r21=rand.nextInt(10)+1;
            ans1=r11*r21;
            p1_var_1.setText(""+r11);
            p1_var_2.setText(""+r21);
        }
        else {
            p2_sign.setText("x");
            r12=rand.nextInt(40)+11;
            r22=rand.nextInt(10)+1;
            ans2=r12*r22;
            p2_var_1.setText(""+r12);
            p2_var_2.setText(""+r22);
        }
    }

    /**
     * Builds the dividend from a drawn divisor and quotient so the division is exact. For example,
     * divisor 4 and quotient 9 show 36 ÷ 4 with answer 9; dividends range from 1 to 100.
     */
    private void Division(int i) {
        if (i==1){
            p1_sign.setText("\u00f7");
            r21=rand.nextInt(10)+1;
            ans1=rand.nextInt(10)+1;
            r11=ans1*r21;
            p1_var_1.setText(""+r11);
            p1_var_2.setText(""+r21);
        }
        else {
            p2_sign.setText("\u00f7");
            r22=rand.nextInt(10)+1;
            ans2=rand.nextInt(10)+1;
            r12=ans2*r22;
            p2_var_1.setText(""+r12);
            p2_var_2.setText(""+r22);
        }
    }

    /**
     * Both operands are drawn from 11 to 50 and swapped when needed so the first is not smaller,
     * keeping the answer between 0 and 39. For example, a draw of 18 and 42 becomes 42 - 18 = 24.
     */
    private void Subtraction(int i) {
        if (i==1){
            p1_sign.setText("-");
            r11=rand.nextInt(40)+11;
            r21=rand.nextInt(40)+11;
            if (r11<r21){
                int t=r11;
                r11=r21;
                r21=t;
            }
            ans1=r11-r21;
            p1_var_1.setText(""+r11);
            p1_var_2.setText(""+r21);
        }
        else {
            p2_sign.setText("-");
            r12=rand.nextInt(40)+11;
            r22=rand.nextInt(40)+11;
            if (r12<r22){
                int t=r12;
                r12=r22;
                r22=t;
            }
            ans2=r12-r22;
            p2_var_1.setText(""+r12);
            p2_var_2.setText(""+r22);
        }
    }

    /**
     * Both operands range from 11 to 50, so sums are 22 to 100.
     */
    private void Addition(int i) {
        if (i==1) {
            p1_sign.setText("+");
            r11 = rand.nextInt(40) + 11;
            r21 = rand.nextInt(40) + 11;
            ans1 = r11 + r21;
            p1_var_1.setText("" + r11);
            p1_var_2.setText("" + r21);
        }
        else {
            p2_sign.setText("+");
            r12 = rand.nextInt(40) + 11;
            r22 = rand.nextInt(40) + 11;
            ans2 = r12 + r22;
            p2_var_1.setText("" + r12);
            p2_var_2.setText("" + r22);
        }
    }

    /**
     * Wrong options are drawn from base = ans - ans/2 up to end = ans + 25, for example 19 to 62
     * when ans is 37. That range holds ans/2 + 26 values, at least 26 because every operation
     * gives ans >= 0, so three distinct wrong values always fit. setOR1, setOR2 and setOR3 must
     * run in this order, because each one checks the values drawn before it.
     */
    private void SetOptions(int p) {
        if (p==1){
            int base = ans1-(ans1/2);
            int end = ans1+25;
            setOR1(end,base, 1);
            setOR2(end,base, 1);
            setOR3(end,base, 1);

            // The answer goes to the slot named by ra, and the wrong values fill the other slots
            // in a fixed pattern; e.g. ra1=3 gives op3=ans, op2=or11, op1=or21, op4=or31.
            if (ra1==1){
                p1_op1.setText(""+ans1);
                p1_op2.setText(""+or11);
                p1_op3.setText(""+or21);
                p1_op4.setText(""+or31);
            }
            else if (ra1==2) {
                p1_op2.setText(""+ans1);
                p1_op1.setText(""+or11);
                p1_op3.setText(""+or21);
                p1_op4.setText(""+or31);
            }
            else if (ra1==3) {
                p1_op3.setText(""+ans1);
                p1_op2.setText(""+or11);
                p1_op1.setText(""+or21);
                p1_op4.setText(""+or31);
            }
            else {
                p1_op4.setText(""+ans1);
                p1_op2.setText(""+or11);
                p1_op3.setText(""+or21);
                p1_op1.setText(""+or31);
            }
        }
        else {
            int base = ans2-(ans2/2);
            int end = ans2+25;
            setOR1(end,base, 2);
            setOR2(end,base, 2);
            setOR3(end,base, 2);

            if (ra2==1){
                p2_op1.setText(""+ans2);
                p2_op2.setText(""+or12);
                p2_op3.setText(""+or22);
                p2_op4.setText(""+or32);
            }
            else if (ra2==2) {
                p2_op2.setText(""+ans2);
                p2_op1.setText(""+or12);
                p2_op3.setText(""+or22);
                p2_op4.setText(""+or32);
            }
            else if (ra2==3) {
                p2_op3.setText(""+ans2);
                p2_op2.setText(""+or12);
                p2_op1.setText(""+or22);
                p2_op4.setText(""+or32);
            }
            else {
                p2_op4.setText(""+ans2);
                p2_op2.setText(""+or12);
                p2_op3.setText(""+or22);
                p2_op1.setText(""+or32);
            }

        }
    }

    /**
     * nextInt(end-base+1)+base draws uniformly from base to end inclusive. The method calls itself
     * and redraws until the value differs from the answer.
     */
    private void setOR1(int end, int base, int p) {
        if (p==1){
            or11=rand.nextInt((end-base)+1)+base;
            if (or11==ans1)
                setOR1(end,base, 1);
        }
        else {
            or12=rand.nextInt((end-base)+1)+base;
            if (or12==ans2)
                setOR1(end,base, 2);
        }
    }

    /**
     * Also redraws when the value matches the first wrong option, so setOR1 must have run first.
     */
    private void setOR2(int end, int base, int p) {
        if (p==1){
            or21=rand.nextInt((end-base)+1)+base;
            if (or21==ans1 || or11==or21)
                setOR2(end,base, 1);
        }
        else {
            or22=rand.nextInt((end-base)+1)+base;
            if (or22==ans2 || or12==or22)
                setOR2(end,base, 2);
        }
    }

    /**
     * Redraws until the value differs from the answer and both earlier wrong options, leaving four
     * distinct option texts.
     */
    private void setOR3(int end, int base, int p) {
        if (p==1){
            or31=rand.nextInt((end-base)+1)+base;
            if (or31==ans1 || or31==or21 || or31==or11)
                setOR3(end,base, 1);
        }
        else {
            or32=rand.nextInt((end-base)+1)+base;
            if (or32==ans2 || or32==or22 || or32==or12)
                setOR3(end,base, 2);
        }
    }
    /**
     * Sets a new player 1 question through the operation method for mode, then fills the options;
     * SetOptions has to follow because it reads the fresh ans1.
     */
    private void P1() {
        if (mode==1){
            Addition(1);
        }
        else if (mode==2){
            Subtraction(1);
        }
        else if (mode==3){
            Division(1);
        }
        else {
            Multiplication(1);
        }
        SetOptions(1);
    }
    /**
     * Same as P1 for player 2, filling ans2 and the p2 options.
     */
    private void P2() {
        if (mode==1){
            Addition(2);
        }
        else if (mode==2){
            Subtraction(2);
        }
        else if (mode==3){
            Division(2);
        }
        else {
            Multiplication(2);
        }
        SetOptions(2);
    }
    /**
     * Looks up every player view and writes the name labels from MainActivity's static names; the
     * "" + concatenation shows a null name as the text "null".
     */
    private void BindViews() {
        p1_var_1=findViewById(R.id.mp1_var_1);
        p1_var_2=findViewById(R.id.mp1_var_2);
        p1_sign=findViewById(R.id.mp1_sign);

        p1_op1=findViewById(R.id.mp1_op_1);
        p1_op2=findViewById(R.id.mp1_op_2);
        p1_op3=findViewById(R.id.mp1_op_3);
        p1_op4=findViewById(R.id.mp1_op_4);

        sc11= findViewById(R.id.sc11);
        sc21= findViewById(R.id.sc21);
        sc31= findViewById(R.id.sc31);
        sc41= findViewById(R.id.sc41);
        sc51= findViewById(R.id.sc51);
        sc61= findViewById(R.id.sc61);
        sc71= findViewById(R.id.sc71);
        sc81= findViewById(R.id.sc81);
        sc91= findViewById(R.id.sc91);
        sc101=findViewById(R.id.sc101);

        p2_var_1=findViewById(R.id.mp2_var_1);
        p2_var_2=findViewById(R.id.mp2_var_2);
        p2_sign=findViewById(R.id.mp2_sign);

        p2_op1=findViewById(R.id.mp2_op_1);
        p2_op2=findViewById(R.id.mp2_op_2);
        p2_op3=findViewById(R.id.mp2_op_3);
        p2_op4=findViewById(R.id.mp2_op_4);

        sc12= findViewById(R.id.sc12);
        sc22= findViewById(R.id.sc22);
        sc32= findViewById(R.id.sc32);
        sc42= findViewById(R.id.sc42);
        sc52= findViewById(R.id.sc52);
        sc62= findViewById(R.id.sc62);
        sc72= findViewById(R.id.sc72);
        sc82= findViewById(R.id.sc82);
        sc92= findViewById(R.id.sc92);
        sc102=findViewById(R.id.sc102);

        TextView p1=findViewById(R.id.pnm_p1);
        TextView p2=findViewById(R.id.pnm_p2);

        p1.setText(""+MainActivity.P1_NAME);
        p2.setText(""+MainActivity.P2_NAME);
    }
}
