/*
 * Title bar that shows the alive-user count as a row of digit images instead of plain text.
 * setAliveUserCount formats the number with Util.getDotNumber and then covers each character of
 * the result with an ImageSpan holding the matching digit or separator drawable.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.yy.mobile.util.log.LogFacade;

public class TopRushAliveCountTitleBar extends RelativeLayout {
    private static final String TAG = "TopRushAliveCountTitleBar";

    @BindView(R.id.top_rush_live_user) protected TextView topRushLiveUser;

    public TopRushAliveCountTitleBar(Context context) {
        super(context);
        initView();
    }

    public TopRushAliveCountTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public TopRushAliveCountTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Every constructor calls this. It inflates the bar into this view and then binds
     * topRushLiveUser, so that field exists only after inflation.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_top_rush_alive_count_title_bar, this, true);
        ButterKnife.bind(this);
    }

    public void setAliveUserCount(int count) {
        LogFacade.debug(TAG, "setAliveUserCount: " + count);
        // Each character of the formatted text is replaced by an image.
        topRushLiveUser.setText(getSpannable(Util.getDotNumber(count)));
    }


    private CharSequence getSpannable(CharSequence sourceDataText) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(sourceDataText);
        // One ImageSpan per character, so the string's length equals the number of images drawn.
        for (int i = 0; i < sourceDataText.length(); i++) {
            spannable.setSpan(getSpan(sourceDataText.charAt(i)), i, (i + 1), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    private ImageSpan getSpan(char number) {
        return new ImageSpan(getContext(), getResourceId(number));
    }

    /**
     * Maps '1' to '9' and ',' to their drawables. '0' and any other character fall through to the
     * zero image. Example: "1,024" draws 1, separator, 0, 2, 4.
     */
    private int getResourceId(char number) {
        int resId = R.drawable.ww_top_rush_live_user_number_0;
        switch (number) {
            case '1':
                resId = R.drawable.ww_top_rush_live_user_number_1;
                break;
            case '2':
                resId = R.drawable.ww_top_rush_live_user_number_2;
                break;
            case '3':
                resId = R.drawable.ww_top_rush_live_user_number_3;
                break;
            case '4':
                resId = R.drawable.ww_top_rush_live_user_number_4;
                break;
            case '5':
                resId = R.drawable.ww_top_rush_live_user_number_5;
                break;
            case '6':
                resId = R.drawable.ww_top_rush_live_user_number_6;
                break;
            case '7':
                resId = R.drawable.ww_top_rush_live_user_number_7;
                break;
            case '8':
                resId = R.drawable.ww_top_rush_live_user_number_8;
                break;
            case '9':
                resId = R.drawable.ww_top_rush_live_user_number_9;
                break;
            case ',':
                resId = R.drawable.ww_top_rush_live_user_number_dot;
                break;
        }
        return resId;
    }

    /**
     * Returns the character's position in "1234567890,", for example 9 for '0' and 10 for ','. It
     * returns -1 for any other character.
     */
    private int getIndex(char number) {
        String numbers = "1234567890,";
        return numbers.indexOf(number);
    }
}
