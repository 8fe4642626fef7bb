/*
 * Shows a non-negative coin count as a row of digit views that spin through random numbers before
 * settling on the real digits, left to right. setCoinCount rebuilds the row and posts one
 * TurnRunnable per digit. The runners share mCurrentIndex, which counts settled digits and decides
 * which digit is currently counting toward its stop.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TurnCoinView extends LinearLayout {

    private List<String> countItems;
    private int mCurrentIndex;
    private Handler handler;
    private List<TextView> allTextView;

    public TurnCoinView(Context context) {
        this(context,null,0);
    }

    public TurnCoinView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TurnCoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        handler = VLApplication.instance().getMainHandler();
    }

    public void setCoinCount(int coinCount){
        // Negative counts are logged and leave the current row untouched.
        if(coinCount < 0){
            LogFacade.error(this,"coin count is too small");
            return;
        }
        reset();
        Random random = new Random();
        String fillString = String.valueOf(coinCount);
        for(int i=0;i<fillString.length();i++){
            TextView textView = getTextView();
            addView(textView);

            allTextView.add(textView);
            // Every runner starts with the shared index at 0, so at first only the first digit
            // counts toward stopping.
            mCurrentIndex = 0;
            countItems.add(String.valueOf(fillString.charAt(i)));
            // Each digit starts spinning from a random value 0 to 8.
            handler.post(new TurnRunnable(textView,i,random.nextInt(9)));
        }
    }

    private void reset(){
        removeAllViews();
        allTextView = new ArrayList<>();
        countItems = new ArrayList<>();
    }

    private TextView getTextView(){
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.getPaint().setFakeBoldText(true);
        textView.setTextSize(21);
        return textView;
    }


    /**
     * Advances one digit every 20 ms until it has counted enough ticks, then shows the digit's
     * real value.
     */
    private class TurnRunnable implements Runnable{

        private TextView textView;
        private int index;
        private int mTurnCount;
        private int mTurnNum;

        public TurnRunnable(TextView textView, int index, int random) {
            this.textView = textView;
            this.index = index;
            mTurnNum = random;

        }

        @Override
        public void run() {
            handler.removeCallbacks(this);
            // After 20 counted ticks the digit shows its real value and raises mCurrentIndex,
            // which lets the next digit start counting. For 125 the digits settle roughly 0.4, 0.8
            // and 1.2 s after start, and later digits keep spinning meanwhile.
            if(mTurnCount >= 20){
                mCurrentIndex++;
                // Guards against the digit list having been replaced by a later setCoinCount call
                // with fewer digits.
                if(index<countItems.size()){
                    textView.setText(countItems.get(index));
                }

            }else {
                // Spinning values cycle from 0 to 8, so 9 appears only as a final digit.
                if(mTurnNum >=9){
                    mTurnNum = 0;
                }
                textView.setText(String.valueOf(mTurnNum++));
                // Ticks count toward stopping only once every earlier digit has settled.
                if(mCurrentIndex >= index){
                    mTurnCount++;
                }
                handler.postDelayed(this,20);
            }
        }
    }
}
