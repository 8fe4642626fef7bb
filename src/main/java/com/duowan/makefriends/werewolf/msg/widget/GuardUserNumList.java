/*
 * Shows a horizontal row of number badges, one TextView per entry given to setDatas. setDatas
 * copies the numbers into mNums, and initDatas grows the pool of views in mNumViews to match and
 * fills them. Views past the current count are hidden, not removed, so the pool only grows. Errors
 * are logged and swallowed.
 */
package com.duowan.makefriends.werewolf.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 守护用户的号码列表
 */

public class GuardUserNumList extends LinearLayout {
    public static final String TAG = "GuardUserNumList";

    public GuardUserNumList(Context context) {
        this(context, null);
    }

    public GuardUserNumList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuardUserNumList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Entry i of mNums is shown by view i of mNumViews.
     */
    private List<Integer> mNums = new ArrayList<>();
    private List<TextView> mNumViews = new ArrayList<>();


    private void init() {
        setOrientation(HORIZONTAL);
        initDatas();
    }

    private void initDatas() {
        if (mNums == null || mNums.size() == 0) {
            return;
        }

        try {
            createNumViews();
            updateNumDatas();
        } catch (Exception e) {
            LogFacade.logException(TAG, e);
        }
    }

    /**
     * 创建不同数量的号码控件
     */
    private void createNumViews() {
        // With 2 views and 4 numbers, two more are inflated here. With 4 views and 2 numbers,
        // nothing is added, and updateNumDatas hides the two extras.
        if (mNums.size() > mNumViews.size()) {
            int addNum = mNums.size() - mNumViews.size();
            for (int i = 0; i < addNum; i++) {
                TextView numView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ww_guard_user_num_icon, null);
                mNumViews.add(numView);
                addView(numView);
            }

            // Margins are reapplied to every view but the last after each growth, because the view
            // that used to be last now needs a gap as well. addView gave the inflated views
            // LinearLayout params, which makes the cast valid.
            int count = mNumViews.size();
            for (int i = 0; i < count - 1; i++) {
                LayoutParams params = (LayoutParams) mNumViews.get(i).getLayoutParams();
                params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_5);
                mNumViews.get(i).setLayoutParams(params);
            }
        }
    }

    private void updateNumDatas() {
        for (int i = 0, size = mNumViews.size(); i < size; i++) {
            if (mNums.size() >= i + 1) {
                // The integer addition runs before the string concatenation, so a stored 0 is
                // shown as "1".
                mNumViews.get(i).setText(mNums.get(i) + 1 + "");
                mNumViews.get(i).setVisibility(VISIBLE);
            } else {
                mNumViews.get(i).setVisibility(GONE);
            }
        }
    }

    public void setDatas(List<Integer> numList) {
        // numList must be non-null. Its entries are copied into mNums.
        mNums.clear();
        mNums.addAll(numList);

        initDatas();
    }
}
