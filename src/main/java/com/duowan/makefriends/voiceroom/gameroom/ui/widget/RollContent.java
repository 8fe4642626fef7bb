/*
 * Shows rolling notice text in a marquee and reacts to room roll callbacks. The constructor
 * subscribes the view to Transfer as a RollCallback and inflates a layout holding the MarqueeView.
 * onDetachedFromWindow unsubscribes and stops flipping, so subscribe and unsubscribe pair over the
 * view's attached life. Between those, setRollList feeds the text, the RollCallback methods hide
 * or show only the marquee, and visibility changes start or stop its flipping. The static
 * buildRankRewardText builds highlighted reward text that callers can put in that list.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.marquee.MarqueeView;
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks;
import com.yy.duowan.voiceroom.R;

import java.util.List;

public class RollContent extends FrameLayout implements GameRoomCallbacks.RollCallback{
    private MarqueeView marqueeView;
    
    public RollContent(Context context) {
        this(context, null);
    }

    public RollContent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers before inflation; the matching unSubscribe is in onDetachedFromWindow.
        Transfer.subscribe(this);
        inflate(context, R.layout.vr_callboard_roll_content, this);
        marqueeView = (MarqueeView) findViewById(R.id.marqueeView);
    }

    /**
     * The fixed prefix is three characters, so both spans start at index 3. Example: rank 10 with
     * percent gives 排名前10%均可获奖, and len is 3+3=6, so the colour covers "10%". Without percent the
     * text is 排名前10均可获奖, and len is 2+3=5, so the colour covers "10".
     */
    public static CharSequence buildRankRewardText(int rank, boolean percent) {
        String showText;
        int len;
        if (percent) {
            showText = "排名前" + rank + "%均可获奖";
            len = ("" + rank + "%").length();
            len += 3;
        } else {
            showText = "排名前" + rank + "均可获奖";
            len = Integer.toString(rank).length();
            len += 3;
        }
        String highlightColor = "#ffd618";
        SpannableString spannableString = new SpannableString(showText);
        // Exclusive at both ends, so text inserted at either edge is not coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), 3, len, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size span's end is always computed from the percent form plus 5. For rank 10 that is
        // 3+5=8 in both branches, which covers "10%均可" with percent and "10均可获" without.
        spannableString.setSpan(new RelativeSizeSpan(1.06f), 3, ("" + rank + "%").length() + 5, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void setRollList(List<CharSequence> listRollTexts) {
        // A single text is shown statically and loses the marquee background. Any other count,
        // including zero, goes to showNotices. A null list throws here.
        if (listRollTexts.size() == 1) {
            marqueeView.setSingleText(listRollTexts.get(0));
            marqueeView.setBackgroundDrawable(null);
        } else {
            marqueeView.showNotices(listRollTexts);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // marqueeView is assigned only at the end of the constructor, so a visibility callback
        // arriving before that must be skipped.
        if (marqueeView != null) {
            if (visibility == View.VISIBLE) {
                marqueeView.startFlipping();
            } else {
                marqueeView.stopFlipping();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unSubscribe(this);
        marqueeView.stopFlipping();
    }

    /**
     * Hides only the marquee child; this container keeps its own visibility.
     */
    @Override
    public void disMissRollContent() {
        marqueeView.setVisibility(GONE);
    }

    @Override
    public void showRollContent() {
        marqueeView.setVisibility(VISIBLE);
    }
}
