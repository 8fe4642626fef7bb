/*
 * Displays one grade rule as a title followed by description lines, filled from a JSON object with
 * a title string and a list array. The title view is inflated once at construction. update()
 * writes the title, then reuses the description TextViews created by earlier calls and appends new
 * ones only when the array has more entries than there are views.
 */
package com.duowan.makefriends.home.homeB;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GradeRuleItemLayout extends LinearLayout {
    TextView mTitleTextView;
    /**
     * Description views in display order: view i shows list entry i, and the list only grows.
     */
    List<TextView> mDesTextViewList = new ArrayList<>();
    public GradeRuleItemLayout(Context context) {
        super(context);
        init(context);
    }

    public GradeRuleItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GradeRuleItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.ww_item_game_rule, this);
        setOrientation(VERTICAL);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Example: a first call with three entries creates three views, and a later call with two
     * entries rewrites the first two and leaves the third with its old text. An array with zero or
     * one entries touches only the first view, creating it if needed. A missing list leaves the
     * description views alone, and any exception ends the update without notice.
     */
    public void update(JSONObject jsonObject) {
        try {
            mTitleTextView.setText(jsonObject.optString("title"));
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            if (jsonArray != null) {
                if (jsonArray.length() > 1) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String des = jsonArray.optString(i);
                        if (i >= mDesTextViewList.size()) {
                            addDesTextView(des);
                        } else {
                            mDesTextViewList.get(i).setText(des);
                        }
                    }

                } else {
                    String des = jsonArray.optString(0);
                    if (mDesTextViewList.isEmpty()) {
                        addDesTextView(des);
                    } else {
                        mDesTextViewList.get(0).setText(des);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void addDesTextView(int idx, String text) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(new TextView(getContext()));
        addView(linearLayout);
    }

    /**
     * Adds the view at full width below the existing children and records it, so later updates
     * rewrite it instead of adding another.
     */
    private void addDesTextView(String text) {
        TextView desView = new TextView(getContext());
        desView.setText(text);
        mDesTextViewList.add(desView);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(desView, lp);
    }
}
