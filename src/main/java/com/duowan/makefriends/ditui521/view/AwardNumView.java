/*
 * A compound view of four TextViews that shows a number one digit per view, padded on the left
 * with zeros.
 */
package com.duowan.makefriends.ditui521.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

import java.util.ArrayList;

public class AwardNumView extends LinearLayout{
    /**
     * Filled num1 to num4, so index 0 is the leftmost digit used by setNum.
     */
    private ArrayList<TextView> mNumViews = new ArrayList<TextView>();

    public AwardNumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View rootView = LayoutInflater.from(context).inflate(R.layout.ditui521_award_num_view, this, true);
        mNumViews.add((TextView) rootView.findViewById(R.id.num1));
        mNumViews.add((TextView) rootView.findViewById(R.id.num2));
        mNumViews.add((TextView) rootView.findViewById(R.id.num3));
        mNumViews.add((TextView) rootView.findViewById(R.id.num4));
    }

    public AwardNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwardNumView(Context context) {
        this(context, null);
    }

    /**
     * For example, 7 becomes "0007" and 1234 is shown as is; with more than four characters, only
     * the first four are shown.
     */
    public void setNum(long num){
        String strNum = String.valueOf(num);
        int strCount = strNum.length();
        int zeroToAppend = 4 - strCount;
        // left-pad with zeros to four digits
        if(strCount < 4){
            while(zeroToAppend-- > 0){
                strNum = "0" + strNum;
            }
        }
        for(int i=0; i<4; i++){
            mNumViews.get(i).setText(String.valueOf(strNum.charAt(i)));
        }

    }

}
