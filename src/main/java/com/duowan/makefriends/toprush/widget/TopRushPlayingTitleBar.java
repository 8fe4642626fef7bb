/*
 * Title bar that shows three resurgence-card icons, each drawn filled or empty according to a
 * stored count, plus a back button. setResurgenceCardCount caps the count at three and repaints
 * every icon. useResurgenceCard spends the last filled card and returns that card's center in
 * window coordinates, taken before the icon is emptied.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.ViewUtils;

public class TopRushPlayingTitleBar extends RelativeLayout {

    @BindViews({R.id.top_rush_resurgence_card1, R.id.top_rush_resurgence_card2, R.id.top_rush_resurgence_card3})
    protected ImageView[] topRushCardArray;

    /**
     * Number of filled icons. It is capped at MAX_RESURGENCE_CARD_COUNT, but negative values are
     * not checked.
     */
    private int resurgenceCardCount;
    private static final int MAX_RESURGENCE_CARD_COUNT = 3;

    public TopRushPlayingTitleBar(Context context) {
        super(context);
        initView();
    }

    public TopRushPlayingTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopRushPlayingTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_top_rush_playing_title_bar, this, true);
        // Binding must happen before setResurgenceCardCount(0), because that call walks
        // topRushCardArray.
        ButterKnife.bind(this);
        setResurgenceCardCount(0);
    }

    @Nullable
    public int[] useResurgenceCard() {
        int[] location = null;
        // With no cards the method returns null and leaves the count at zero. For example, a count
        // of 3 takes the center of index 2 and then drops to 2.
        if (resurgenceCardCount != 0) {
            View view = getTopRushCard(resurgenceCardCount - 1);
            if (view != null) {
                location = ViewUtils.getCenterOfViewLocationInWindow(view);
            }
            setResurgenceCardCount(resurgenceCardCount - 1);
        }
        return location;
    }

    private View getTopRushCard(int index) {
        // Returns null for any index outside the array instead of throwing.
        return index < topRushCardArray.length && index >= 0 ? topRushCardArray[index] : null;
    }

    public int getResurgenceCardCount() {
        return resurgenceCardCount;
    }

    public void setResurgenceCardCount(int resurgenceCardCount) {
        // For example, 5 is stored as 3. A negative value is stored as given and leaves every icon
        // empty.
        this.resurgenceCardCount = resurgenceCardCount > MAX_RESURGENCE_CARD_COUNT ?
                MAX_RESURGENCE_CARD_COUNT : resurgenceCardCount;
        for (int i = 0; i < topRushCardArray.length; i++) {
            // Icon i is filled when i is below the count, so a count of 2 fills indices 0 and 1
            // and empties index 2.
            topRushCardArray[i].setImageResource(getResId(i <= this.resurgenceCardCount - 1));
        }
    }

    private int getResId(boolean isResurgenceCard) {
        return isResurgenceCard ?
                R.drawable.ww_top_rush_has_resurgence : R.drawable.ww_top_rush_no_resurgence;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        // Looks up the back view at call time and does nothing if the layout lacks it.
        View view = findViewById(R.id.top_rush_waiting_title_bar_back);
        if (view != null) {
            view.setOnClickListener(listener);
        }

    }
}
