/*
 * Fills four image slots with games picked at random from the local game list and opens a
 * recommendation dialog for the game tapped. The constructor inflates the layout, binds the slots
 * and picks the games, in that order, storing each chosen game item as its slot's tag. onClick
 * reads that tag back and opens the dialog only while clicks are enabled. RecommendGameDialog
 * calls setClickDisable for the copy of this view shown inside the dialog.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.pkgame.PKModel;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import nativemap.java.Types;

/**
 * 推荐的同屏游戏
 */

public class RecommendGamesView extends LinearLayout {
    /**
     * Slots are filled in this order, first to fourth.
     */
    @BindViews({R.id.game_one, R.id.game_two, R.id.game_three, R.id.game_four}) ImageView[] mRecommendGames;
    private boolean mEnable = true;
    public RecommendGamesView(Context context) {
        this(context, null);
    }

    public RecommendGamesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendGamesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ww_recommend_games, this);
        ButterKnife.bind(this);
        initDatas();
    }

    private void initDatas() {

        try {
            List<Types.SPKGameInfoItem> items = PKModel.instance.getLocalPKGameList();
            Random random = new Random();
            Set<Integer> radmonSet = new HashSet<>();
            int i = 0, j = 0;
            // one random pick per game in the list, skipping the entry game and repeats
            for (; i < items.size() && j < mRecommendGames.length; i++) {

                int k = random.nextInt(items.size());
                Types.SPKGameInfoItem gameInfoItem = items.get(k);

                // This game id is never shown as a recommendation.
                if ("tongpingyouxi_tprk".equals(gameInfoItem.gameId)) {
                    continue;
                }
                // The index set keeps the same game from filling two slots.
                if (!radmonSet.contains(k)) {
                    ImageView iv = mRecommendGames[j++];
                    Image.load(gameInfoItem.gameUrl, iv);
                    iv.setTag(gameInfoItem);
                    radmonSet.add(k);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing list, is logged and leaves the remaining slots
            // unfilled.
            LogFacade.exception("RecommendGamesView", "initData error %s", e);
        }
    }

    public void setClickDisable() {
        mEnable = false;
    }

    @OnClick({R.id.game_one, R.id.game_two, R.id.game_three, R.id.game_four})
    public void onClick(View v) {
        if (mEnable)
            RecommendGameDialog.showDialog((Types.SPKGameInfoItem) v.getTag());
    }
}
