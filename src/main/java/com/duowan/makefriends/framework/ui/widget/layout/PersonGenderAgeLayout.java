/*
 * Inflates a small gender-and-age badge into this frame and fills it in. The age is shown as text,
 * and the gender code picks an icon and a background.
 */
package com.duowan.makefriends.framework.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;

/**
 * 用户性别和年龄显示
 *
 */
public class PersonGenderAgeLayout extends FrameLayout {

    private TextView ageView;
    private ImageView genderView;
    private View genderAgeContainer;
	public PersonGenderAgeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
        // The layout is inflated straight into this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.fw_person_layout_gender_age, this);
        ageView = (TextView)findViewById(R.id.tv_age);
        genderView = (ImageView)findViewById(R.id.iv_gender);
        genderAgeContainer = findViewById(R.id.ll_gender_age);
	}

    public void setGenderAgeView(int gender, int age) {
        ageView.setText(String.valueOf(age));
        // Gender 1 gets the male icon and background. Every other value, including unknown ones,
        // gets the female pair.
        if (gender == 1) {
            genderView.setImageResource(R.drawable.fw_icon_male);
            genderAgeContainer.setBackgroundResource(R.drawable.fw_main_me_bg_gender_male);
        } else {
            genderView.setImageResource(R.drawable.fw_common_female);
            genderAgeContainer.setBackgroundResource(R.drawable.fw_main_me_bg_gender_female);
        }
    }

}
