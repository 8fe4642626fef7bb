/*
 * Fills a full-circle arc layout with one image per punishment icon URL. setItemData resets the
 * arc geometry, clears the old children, then adds one 85 dp square ImageView for each URL.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.ArcLayout;
import com.duowan.makefriends.common.util.DimensionUtil;

import java.util.List;

/**
 * 惩罚的转盘
 */
public class SameScreenPunishTurntableView extends ArcLayout {

    private static final String TAG = "SameScreenPunishTurntab";

    public SameScreenPunishTurntableView(Context context) {
        super(context, null);
    }

    public SameScreenPunishTurntableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs on every setItemData call, so the ring always spans 360 degrees from angle 0 with a
     * 126.25 dp radius.
     */
    private void initAngle() {
        setEntad(true);
        setSwapAngle(360);
        setStartAngle(0);
        setRadius(DimensionUtil.dipToPx(126.25f));
    }

    public void setItemData(int count, List<String> imageUrlList) {
        initAngle();
        // Children are cleared before the check below, so a null list, or a size that differs from
        // count, leaves the wheel empty.
        removeAllViews();
        if (imageUrlList == null || imageUrlList.size() != count) {
            return;
        }

        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Image.load(imageUrlList.get(i), imageView);
            addView(imageView, DimensionUtil.dipToPx(85f), DimensionUtil.dipToPx(85f));
        }
    }
}
