/*
 * Shows a six-player face-off board of four good-side icons and two werewolf icons, driven by
 * VsView through VsCallback. init marks every icon alive by clearing its tag. getCurDeathView tags
 * and returns only the icons newly dead according to WerewolfModel.instance.mVsData. updateView
 * draws each icon from its tag and sets the player's side tip. A tag of TYPE_MAN or TYPE_WOLF
 * means the icon has already been counted dead.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfVSData;

import java.util.ArrayList;
import java.util.List;

public class VSHappy6View extends FrameLayout implements VsView.VsCallback {
    ImageView goodManMeTip;
    ImageView werewolfMeTip;
    List<ImageView> goodMansView;
    List<ImageView> werewolfView;

    public VSHappy6View(Context context) {
        this(context, null);
    }

    public VSHappy6View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSHappy6View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ww_vs_happy6_layout, this);
        goodManMeTip = (ImageView) findViewById(R.id.good_man_me_tip);
        werewolfMeTip = (ImageView) findViewById(R.id.werewolf_me_tip);
        goodMansView = new ArrayList<>();
        // Icons are added from iv_good_3 down to iv_good_0, so deaths fill them in that order.
        goodMansView.add((ImageView) findViewById(R.id.iv_good_3));
        goodMansView.add((ImageView) findViewById(R.id.iv_good_2));
        goodMansView.add((ImageView) findViewById(R.id.iv_good_1));
        goodMansView.add((ImageView) findViewById(R.id.iv_good_0));
        werewolfView = new ArrayList<>();
        werewolfView.add((ImageView) findViewById(R.id.iv_werewolf_0));
        werewolfView.add((ImageView) findViewById(R.id.iv_werewolf_1));
    }

    @Override
    public void init() {
        // Resetting both image and tag lets the board be reused for a new round.
        if(goodMansView != null) {
            for (ImageView img : goodMansView) {
                if(img != null) {
                    img.setImageResource(R.drawable.ww_vs_good_ic);
                    img.setTag(null);
                }
            }
            for(ImageView img : werewolfView) {
                if(img != null) {
                    img.setImageResource(R.drawable.ww_vs_werewolf_ic);
                    img.setTag(null);
                }
            }
        }
    }

    @Override
    public List<View> getCurDeathView() {
        List<View> curDeathView = new ArrayList<>();
        // Missing views or tips give an empty list rather than null.
        if(FP.empty(goodMansView) || FP.empty(werewolfView)
                || goodManMeTip == null || werewolfMeTip == null) {
            return curDeathView;
        }

        WerewolfVSData vsData = WerewolfModel.instance.mVsData;
        if(vsData == null) {
            return curDeathView;
        }

        // Gods and villagers share one row of icons here, so both dead counts are summed. Example:
        // 1 dead god and 2 dead villagers mark iv_good_3, iv_good_2 and iv_good_1; a sum above
        // four fills every icon and stops there.
        int deadGoodMenCount = vsData.godDeadCount + vsData.villagerDeadCount;

        for (int i = 0; i < goodMansView.size(); ++i) {
            ImageView view = goodMansView.get(i);
            // An icon tagged on an earlier call is skipped, so each death is returned only once.
            if(i < deadGoodMenCount && view.getTag() == null) {
                view.setTag(VsView.TYPE_MAN);
                curDeathView.add(view);
            }
        }

        for(int i = 0; i < werewolfView.size(); ++i) {
            ImageView view = werewolfView.get(i);
            if(i < vsData.werewolfDeadCount && view.getTag() == null) {
                view.setTag(VsView.TYPE_WOLF);
                curDeathView.add(view);
            }
        }

        return curDeathView;
    }

    @Override
    public void updateView() {
        if(FP.empty(goodMansView) || FP.empty(werewolfView)
                || goodManMeTip == null || werewolfMeTip == null) {
            return;
        }

        for (ImageView view : goodMansView) {
            if(view != null) {
                // Draws from the tags alone, so icons tagged by getCurDeathView show as dead here.
                view.setImageResource(view.getTag() == null ? R.drawable.ww_vs_good_ic : R.drawable.ww_vs_dead_ic);
            }
        }
        for(ImageView view : werewolfView) {
            if(view != null) {
                view.setImageResource(view.getTag() == null ? R.drawable.ww_vs_werewolf_ic : R.drawable.ww_vs_dead_ic);
            }
        }

        // When isMyRole(1) holds, only the werewolf tip shows; if isMyRole(0) holds instead,
        // neither tip is changed.
        if (WerewolfModel.instance.isMyRole(1)) {
            goodManMeTip.setVisibility(GONE);
            werewolfMeTip.setVisibility(VISIBLE);
        } else if (!WerewolfModel.instance.isMyRole(0)) {
            goodManMeTip.setVisibility(VISIBLE);
            werewolfMeTip.setVisibility(GONE);
        }
    }
}
