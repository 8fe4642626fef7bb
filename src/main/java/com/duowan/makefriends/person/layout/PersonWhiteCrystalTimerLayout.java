/*
 * Timer view that shows hours, minutes and seconds as six separate digit text views, with two
 * colon views between the pairs. A parent first calls setChildViewSize with its width to size this
 * view, the digits and the colons. It then calls updateTimerText on each change, which splits each
 * value into tens and units digits.
 */
package com.duowan.makefriends.person.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;

public class PersonWhiteCrystalTimerLayout extends FrameLayout{

    private TextView firstHourTextView;
    private TextView secondHourTextView;
    private TextView firstMinuteTextView;
    private TextView secondMinuteTextView;
    private TextView firstSecondTextView;
    private TextView secondSecondTextView;
    private View firstColonView;
    private View secondColonView;
    private View lineView;

    public PersonWhiteCrystalTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.person_layout_white_crystal_timer, this);
        firstHourTextView = (TextView) findViewById(R.id.personWhiteCrystalTimerLayoutFirstHourTextView);
        secondHourTextView = (TextView) findViewById(R.id.personWhiteCrystalTimerLayoutSecondHourTextView);
        firstMinuteTextView = (TextView) findViewById(R.id.personWhiteCrystalTimerLayoutFirstMinuteTextView);
        secondMinuteTextView = (TextView) findViewById(R.id.personWhiteCrystalTimerLayoutSecondMinuteTextView);
        firstSecondTextView = (TextView) findViewById(R.id.personWhiteCrystalTimerLayoutFirstSecondTextView);
        secondSecondTextView = (TextView) findViewById(R.id.personWhiteCrystalTimerLayoutSecondSecondTextView);
        firstColonView = findViewById(R.id.personWhiteCrystalTimerLayoutFirstColonView);
        secondColonView = findViewById(R.id.personWhiteCrystalTimerLayoutSecondColonView);
        lineView = findViewById(R.id.personWhiteCrystalTimerLayoutLineView);
    }

    /**
     * This view's layout params must be LinearLayout.LayoutParams, meaning it sits in a
     * LinearLayout, or the cast throws. Width is half the parent width; height is that half minus
     * 40 density units, divided by 3. Example: parentWidth 1080 and density 3 give width 540 and
     * height (540 - 120) / 3 = 140. Density is cast to int before multiplying, so 2.75 counts as
     * 2.
     */
    public void setChildViewSize(int parentWidth){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.width = parentWidth/2;
        layoutParams.height = ((parentWidth/2 - (int)MakeFriendsApplication.instance().screenDensity() * 40) / 3);
        setLayoutParams(layoutParams);
        firstHourTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.person_crystal_timer_big_text_size));
        secondHourTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.person_crystal_timer_big_text_size));
        firstMinuteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.person_crystal_timer_big_text_size));
        secondMinuteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.person_crystal_timer_big_text_size));
        firstSecondTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.person_crystal_timer_big_text_size));
        secondSecondTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.person_crystal_timer_big_text_size));
        LinearLayout.LayoutParams colonLayoutParams = (LinearLayout.LayoutParams) firstColonView.getLayoutParams();
        // Colons are large (4 by 16 density units) when the parent spans at least half the screen
        // width and small (2 by 8) otherwise. For example, on a 1080-wide screen a parentWidth of
        // 540 already gets the large size.
        if(parentWidth >= MakeFriendsApplication.instance().screenWidth()/2){
            colonLayoutParams.width = (int)MakeFriendsApplication.instance().screenDensity() * 4;
            colonLayoutParams.height = (int)MakeFriendsApplication.instance().screenDensity() * 16;
        }else{
            colonLayoutParams.width = (int)MakeFriendsApplication.instance().screenDensity() * 2;
            colonLayoutParams.height = (int)MakeFriendsApplication.instance().screenDensity() * 8;
        }
        // The same params object is given to both colons, so they always share one size.
        firstColonView.setLayoutParams(colonLayoutParams);
        secondColonView.setLayoutParams(colonLayoutParams);
    }

    public void updateTimerText(int hour, int minute, int second){
        if(hour == 0 && minute == 0 && second == 0){
            lineView.setVisibility(VISIBLE);
        }else{
            lineView.setVisibility(VISIBLE);
        }
        // Integer division and remainder give the tens and units digits: 7 becomes "0" and "7",
        // and 45 becomes "4" and "5". Values above 99 put every leading digit in the first view,
        // so 125 shows "12" and "5".
        int firstHourValue = hour / 10;
        int secondHourValue = hour % 10;
        int firstMinuteValue = minute / 10;
        int secondMinuteValue = minute % 10;
        int firstSecondValue = second / 10;
        int secondSecondValue = second % 10;
        firstHourTextView.setText(String.valueOf(firstHourValue));
        secondHourTextView.setText(String.valueOf(secondHourValue));
        firstMinuteTextView.setText(String.valueOf(firstMinuteValue));
        secondMinuteTextView.setText(String.valueOf(secondMinuteValue));
        firstSecondTextView.setText(String.valueOf(firstSecondValue));
        secondSecondTextView.setText(String.valueOf(secondSecondValue));
    }

}
