/*
 * Overlay panel that shows the grade rules and starts hidden. On construction it inflates its
 * layout and fills five text views with rules from string resources. Html.fromHtml renders the
 * markup in those strings as styled text. Tapping the area outside the content hides the panel
 * again; showView and hideView just toggle visibility between VISIBLE and GONE.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

public class GradeDescriptionView extends FrameLayout {

    public GradeDescriptionView(@NonNull Context context) {
        // The shorter constructors chain to the three-argument one, so init runs exactly once
        // whichever is used.
        this(context, null);
    }

    public GradeDescriptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeDescriptionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Hiding first means the panel is never drawn until showView is called.
        hideView();
        inflate(getContext(), R.layout.ww_layout_grade_description, this);
        TextView textView = (TextView) findViewById(R.id.grade_desc_rule1);
        textView.setText(Html.fromHtml(getContext().getString(R.string.ww_grade_desc_rule1)));
        textView = (TextView) findViewById(R.id.grade_desc_rule2);
        textView.setText(Html.fromHtml(getContext().getString(R.string.ww_grade_desc_rule2)));
        textView = (TextView) findViewById(R.id.grade_desc_increase_point_rule);
        textView.setText(Html.fromHtml(getContext().getString(R.string.ww_grade_desc_increase_point_rule)));
        textView = (TextView) findViewById(R.id.grade_desc_decrease_point_rule);
        textView.setText(Html.fromHtml(getContext().getString(R.string.ww_grade_desc_decrease_point_rule)));
        textView = (TextView) findViewById(R.id.grade_desc_point_limit);
        textView.setText(Html.fromHtml(getContext().getString(R.string.ww_grade_desc_point_limit)));

        // This view fills the space around the content, so a tap outside the rules closes the
        // panel.
        findViewById(R.id.grade_outside_touch_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });
    }

    public void showView() {
        setVisibility(VISIBLE);
    }

    public void hideView() {
        setVisibility(GONE);
    }
}
