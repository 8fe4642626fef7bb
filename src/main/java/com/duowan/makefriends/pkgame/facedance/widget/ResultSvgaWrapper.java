/*
 * Plays the end-of-game result SVGA chosen by result code. It fills in both players' scores, the
 * combo and a level badge as dynamic images. When playback starts it shows the view and swaps the
 * background audio for a win or lose sound. A non-null callback on the view marks it busy; clear
 * removes the callback so another result can be shown.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.pkgame.PKGameAudioManager;
import com.duowan.makefriends.werewolf.SvgaController;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.util.log.LogFacade;

public class ResultSvgaWrapper {
    private final int NUMBER_OFFSET = -DimensionUtil.dipToPx(5f);
    private final Point SCORE_DEST_SIZE =  new Point(DimensionUtil.getRhSize(168), DimensionUtil.getRhSize(72));
    private final Point COMBO_DEST_SIZE =  new Point(DimensionUtil.getRhSize(38), DimensionUtil.getRhSize(18));

    SVGAImageView svgaView;

    public ResultSvgaWrapper(SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }

    public void showResult(final int result, int myScore, int otherScore, int combo, int level) {
        LogFacade.info(this, "[showResult] result: %d, myScore: %d, otherScore: %d, combo: %d, level: %d", result, myScore, otherScore, combo, level);
        if (svgaView == null) {
            LogFacade.error(this, "[showResult] null view");
            return;
        } else if (svgaView.getCallback() != null) {
            LogFacade.error(this, "[showResult] is animating");
            return;
        }
        svgaView.setCallback(new SvgaController.SimpleSvgaCallback(){
            @Override
            public void onStart() {
                super.onStart();
                LogFacade.info(ResultSvgaWrapper.this, "[onStart]");
                svgaView.setVisibility(View.VISIBLE);
                PKGameAudioManager.getInstance().stopAudio("gameBg");
                // Code 2 plays the lose sound; every other code, draw included, plays the win
                // sound.
                String dying = result == 2 ? "resultLose" : "resultWin";
                PKGameAudioManager.getInstance().play(dying);
            }
        });
        // Keeps the index inside 0..3, so 5 becomes 3 and -1 becomes 0.
        level = Math.min(Math.max(0, level), 3);
        TypedArray array = MakeFriendsApplication.getApplication().getResources().obtainTypedArray(R.array.ww_xxl_result_level);
        Bitmap levelBitmap = BitmapFactory.decodeResource(MakeFriendsApplication.getApplication().getResources(), array.getResourceId(level, 0));
        // The typed array is released right after its one resource id is read.
        array.recycle();

        int resultId;
        // 3 selects draw, 1 selects win, and any other code selects the fail animation.
        if (result == 3) {
            resultId = R.raw.ww_xxl_result_draw;
        } else if (result == 1) {
            resultId = R.raw.ww_xxl_result_win;
        } else {
            resultId = R.raw.ww_xxl_result_fail;
        }

        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

        Bitmap bitmap = CommonUtils.getImageNumberBitmap(myScore, R.array.ww_xxl_result_score, NUMBER_OFFSET);
        Bitmap scaledBitmap = CommonUtils.getSVGADynamicItem(bitmap, SCORE_DEST_SIZE.x, SCORE_DEST_SIZE.y);
        // A null scaled image leaves that slot with the SVGA's own content.
        if (scaledBitmap != null) {
            dynamicEntity.setDynamicImage(scaledBitmap, "wofang");
        }

        bitmap = CommonUtils.getImageNumberBitmap(otherScore, R.array.ww_xxl_result_score, NUMBER_OFFSET);
        scaledBitmap = CommonUtils.getSVGADynamicItem(bitmap, SCORE_DEST_SIZE.x, SCORE_DEST_SIZE.y);
        if (scaledBitmap != null) {
            dynamicEntity.setDynamicImage(scaledBitmap, "duifang");
        }

        bitmap = CommonUtils.getImageNumberBitmap(combo, R.array.ww_xxl_result_score, NUMBER_OFFSET);
        scaledBitmap = CommonUtils.getSVGADynamicItem(bitmap, COMBO_DEST_SIZE.x, COMBO_DEST_SIZE.y);
        if (scaledBitmap != null) {
            dynamicEntity.setDynamicImage(scaledBitmap, "Bitmap1");
        }

        dynamicEntity.setDynamicImage(levelBitmap, "A");

        // The level badge is always added, while each number slot is filled only when its image
        // was built.
        SvgaController.playSvga(svgaView, resultId, "", dynamicEntity);
    }

    /**
     * Frees the view for the next showResult by removing its callback; visibility is left as it
     * is.
     */
    public void clear() {
        if (svgaView != null) {
            svgaView.clearAnimation();
            svgaView.setImageDrawable(null);
            svgaView.setCallback(null);
        }
    }
}
