/*
 * Compact view that inflates its own layout into itself and shows a sex icon next to an age
 * number.
 */
package com.duowan.makefriends.redpackets.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.redpackets.R;

public class RoomSexAndAgeView extends RelativeLayout {
    private ImageView sexIcon;
    private TextView ageText;

    public RoomSexAndAgeView(@NonNull Context context) {
        this(context, null);
    }

    public RoomSexAndAgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomSexAndAgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing attachToRoot as true places the inflated children directly in this
        // RelativeLayout, which is why findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.rp_sex_age_view_layout,this,true);
        sexIcon = (ImageView) findViewById(R.id.sex);
        ageText = (TextView) findViewById(R.id.age);
    }



    public void setSexAndAge(TSex sex,int age){
        // Only EMale picks the boy icon, and any other value, null included, falls through to the
        // girl icon. The age is shown as its decimal text with no range check, so 25 shows as
        // "25".
        if(sex == TSex.EMale){
            sexIcon.setBackgroundResource(R.drawable.rp_boy_icon);
        }else {
            sexIcon.setBackgroundResource(R.drawable.rp_girl_icon);
        }
        ageText.setText(String.valueOf(age));
    }
}
