/*
 * Inflates a fixed layout into this frame and offers one call that shows an age number and picks a
 * male or female icon and background from a gender code. The three child views are looked up once
 * in the constructor, so setGenderAgeView relies on the inflated layout containing all three ids.
 */
package com.duowan.makefriends.person.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;

import nativemap.java.Types;

public class PersonGenderAgeLayout extends FrameLayout {

    private TextView ageTextView;
    private ImageView genderImageView;
    private View genderAgeView;


    public PersonGenderAgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ww_person_layout_gender_age, this);
        ageTextView = (TextView) findViewById(R.id.tv_age);
        genderImageView = (ImageView) findViewById(R.id.iv_gender);
        genderAgeView = findViewById(R.id.ll_gender_age);
    }

    public void setGenderAgeView(int gender, int age){
        ageTextView.setText(String.valueOf(age));
        // Only the male code selects the male pair; any other gender value, including unknown
        // ones, falls through to the female icon and background.
        if(gender == Types.TSex.EMale.getValue()){
            genderImageView.setImageResource(R.drawable.ww_common_male);
            genderAgeView.setBackgroundResource(R.drawable.ww_main_me_bg_gender_male);
        }else {
            genderImageView.setImageResource(R.drawable.ww_common_female);
            genderAgeView.setBackgroundResource(R.drawable.ww_main_me_bg_gender_female);
        }
    }


}
