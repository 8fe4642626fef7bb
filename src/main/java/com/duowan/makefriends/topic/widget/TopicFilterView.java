/*
 * A slide-in panel that lets the user pick a gender filter (female, male or all) and a location
 * scope (all or the user's own city), then hands the choice to an OnTopicFilterListener. Each tap
 * goes through setGenderBackground or setLocationBackground, which store the code in the sex or
 * location field and repaint that row so exactly one option looks selected. The Confirm button
 * passes the two stored codes to onFilter, and Cancel calls onCancel. init(Bundle) restores an
 * earlier choice through the same two methods. show and hide animate the visibility change.
 */
package com.duowan.makefriends.topic.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.StringUtils;

public class TopicFilterView extends LinearLayout {

    /**
     * Bundle keys read by init(Bundle), for the gender code and the location code.
     */
    public static final String SEX_KEY = "sex";
    public static final String LOCATION_KEY = "location";
    
    /**
     * Text colour of unselected options. The selected option uses white text on the selected
     * background instead.
     */
    private static final int NORMAL_COLOR = Color.GRAY;

    private TextView genderAllTextView;
    private TextView genderMaleTextView;
    private TextView genderFemaleTextView;
    
    private TextView locationAllTextView;
    private TextView locationCityTextView;
    
    /**
     * Gender code: 0 is female, 1 is male, and any other value (the "all" button stores 2) means
     * all.
     */
    private int sex;
    /**
     * Location code: 0 is all, and any other value means the user's own city.
     */
    private int location;
    
    private OnTopicFilterListener filterListener;
    
    public void setOnTopicFilterListener(OnTopicFilterListener listener) {
        filterListener = listener;
    }
    
    public TopicFilterView(Context context) {
        super(context);
        init(context);
    }
    
    public TopicFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public TopicFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context) {
        inflate(context, R.layout.topic_dialog_filter, this);
        setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the panel is visible, touches that reach the panel itself are consumed, so
                // they don't fall through to views underneath. When hidden it returns false and
                // passes them on.
                if (getVisibility() == View.VISIBLE) {
                    return true;
                }
                return false;
            }
        });
        
        genderAllTextView = (TextView) findViewById(R.id.tv_gender_all);
        genderMaleTextView = (TextView) findViewById(R.id.tv_gender_male);
        genderFemaleTextView = (TextView) findViewById(R.id.tv_gender_female);
        
        locationAllTextView = (TextView) findViewById(R.id.tv_location_all);
        locationCityTextView = (TextView) findViewById(R.id.tv_location_city);
        
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                if (filterListener != null) {
                    filterListener.onCancel();
                }
            }
        });
        
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                if (filterListener != null) {
                    // Sends the codes as they stand at tap time, so the listener gets whatever the
                    // last taps or init(Bundle) left.
                    filterListener.onFilter(sex, location);
                }
            }
        });

        genderAllTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setGenderBackground(2);
            }
        });
        
        genderMaleTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setGenderBackground(1);
            }
        });
        
        genderFemaleTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setGenderBackground(0);
            }
        });
        
        locationAllTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setLocationBackground(0);
            }
        });

        locationCityTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The statistics event is reported on every tap, before the check for whether a
                // city is known.
                StatisticsLogic.getInstance().reportEvent("v3_FilterCity_Dongtai");
                // The city option can only be chosen once LocationLogic has a city. Otherwise a
                // toast is shown and the previous location selection stays as it was.
                if (StringUtils.isNullOrEmpty(LocationLogic.getInstance().getCity())) {
                    if (getContext() != null) {
                        MFToast.makeText(getContext(), 2, getContext().getString(
                                R.string.topic_location_fail), 2000).show();
                    }
                } else {
                    setLocationBackground(1);
                }
            }
        });
        
        // Starts location lookup at construction when no city is known yet, so that a later tap on
        // the city option can succeed.
        if (StringUtils.isNullOrEmpty(LocationLogic.getInstance().getCity()) && getContext() != null) {
            LocationLogic.getInstance().start();
        }
    }

    /**
     * Restores a previous selection. A missing key reads as 0, which selects female for gender and
     * all for location. It must run after construction, because it repaints the views found in
     * init(Context).
     */
    public void init(Bundle bundle) {
        sex = bundle.getInt(SEX_KEY, 0);
        location = bundle.getInt(LOCATION_KEY, 0);
        setGenderBackground(sex);
        setLocationBackground(location);
    }
    
    /**
     * Does nothing if already visible. The view is made visible before the enter animation starts,
     * so the animation plays on a shown view. With fill-after off, the view is left untransformed
     * when the animation ends.
     */
    public void show() {
        if (getVisibility() != View.VISIBLE && getContext() != null) {
            StatisticsLogic.getInstance().reportEvent("v3_Filter_Dongtai");
            Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.prelogin_anim_toast_enter);
            enterAnimation.setFillAfter(false);
            setVisibility(View.VISIBLE);
            startAnimation(enterAnimation);
        }
    }
    
    public void hide() {
        // Starts the exit animation and then sets GONE right away. The guard stops a second hide
        // from restarting the animation.
        if (getVisibility() != View.GONE && getContext() != null) {
            Animation exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.prelogin_anim_toast_exit);
            exitAnimation.setFillAfter(false);
            startAnimation(exitAnimation);
            setVisibility(View.GONE);
        }
    }
    
    /**
     * First resets all three gender buttons to the normal look, then highlights one. For example,
     * gender 5 falls into the else branch and highlights "all", while sex is stored as 5.
     */
    private void setGenderBackground(int gender) {
        sex = gender;
        genderFemaleTextView.setBackgroundResource(R.drawable.topic_filter_bg_normal_text);
        genderFemaleTextView.setTextColor(NORMAL_COLOR);
        genderMaleTextView.setBackgroundResource(R.drawable.topic_filter_bg_normal_text);
        genderMaleTextView.setTextColor(NORMAL_COLOR);
        genderAllTextView.setBackgroundResource(R.drawable.topic_filter_bg_normal_text);
        genderAllTextView.setTextColor(NORMAL_COLOR);
        if (gender == 0) {
            genderFemaleTextView.setBackgroundResource(R.drawable.topic_filter_bg_selected_text);
            genderFemaleTextView.setTextColor(getResources().getColor(R.color.white));
        } else if (gender == 1) {
            genderMaleTextView.setBackgroundResource(R.drawable.topic_filter_bg_selected_text);
            genderMaleTextView.setTextColor(getResources().getColor(R.color.white));
        } else {
            genderAllTextView.setBackgroundResource(R.drawable.topic_filter_bg_selected_text);
            genderAllTextView.setTextColor(getResources().getColor(R.color.white));
        }
    }
    
    /**
     * Same reset-then-highlight pattern for the two location buttons. Only 0 highlights "all", and
     * any other value highlights the city button.
     */
    private void setLocationBackground(int location) {
        this.location = location;
        locationAllTextView.setBackgroundResource(R.drawable.topic_filter_bg_normal_text);
        locationAllTextView.setTextColor(NORMAL_COLOR);
        locationCityTextView.setBackgroundResource(R.drawable.topic_filter_bg_normal_text);
        locationCityTextView.setTextColor(NORMAL_COLOR);
        if (location == 0) {
            locationAllTextView.setBackgroundResource(R.drawable.topic_filter_bg_selected_text);
            locationAllTextView.setTextColor(getResources().getColor(R.color.white));
        } else {
            locationCityTextView.setBackgroundResource(R.drawable.topic_filter_bg_selected_text);
            locationCityTextView.setTextColor(getResources().getColor(R.color.white));
        }
    }
    
    /**
     * Implemented by the host to receive the confirmed codes or the cancel.
     */
    public interface OnTopicFilterListener {
        void onFilter(int sex, int location);
        void onCancel();
    }
}
