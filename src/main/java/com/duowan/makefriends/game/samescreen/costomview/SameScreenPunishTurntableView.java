/*
 * Lays the punishment item icons out as a ring. setItemData applies the fixed arc settings, clears
 * the old children and adds one 85dp square image per URL, each loaded through the image helper.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.ui.widget.layout.ArcLayout;
import com.duowan.makefriends.framework.util.DimensionUtil;

import java.util.List;

/**
 * 惩罚转盘，子View排列在 360 度的圆弧上。
 */
public class SameScreenPunishTurntableView extends ArcLayout {

    public SameScreenPunishTurntableView(Context context) {
        super(context,null);
    }

    public SameScreenPunishTurntableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void configureArc() {
        setEntad(true);
        setSwapAngle(360f);
        setStartAngle(0f);
        setRadius(DimensionUtil.dpToPx(126.25f)); // 半径
    }

    public void setItemData(int itemNum, List<String> iconUrls) {
        // The arc settings are reapplied on every call, before any early return.
        configureArc();

        removeAllViews();

        // Children are removed before this check, so a null list or a count that differs from
        // itemNum leaves the ring empty.
        if (iconUrls == null || iconUrls.size() != itemNum) {
            return;
        }

        for (int i = 0; i < itemNum; ++i) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            String url = iconUrls.get(i);
            Images.with(imageView).load(url).into(imageView);

            addView(imageView, DimensionUtil.dpToPx(85f), DimensionUtil.dpToPx(85f));
        }
    }

}
