/*
 * Fills up to four icon slots with games drawn at random from the shared PK game list and opens a
 * recommendation dialog for the tapped one. The constructor inflates the layout, binds the four
 * slots and loads them straight away, so the game list must already hold a value when the view is
 * built. Each filled slot carries its GameEntity as its view tag, and onClick reads it back from
 * there. After setClickDisable, taps are ignored for the rest of the view's life.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.R;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RecommendGamesView extends LinearLayout {

    @BindViews({R.id.game_one,R.id.game_two,R.id.game_three,R.id.game_four})
    ImageView[] mRecommendGames;
    /**
     * Starts true, and only setClickDisable changes it; nothing sets it back to true.
     */
    private boolean clickEnabled = true;

    public RecommendGamesView(Context context) {
        this(context, null);
    }

    public RecommendGamesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendGamesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.game_samescreen_recommend, this);
        ButterKnife.bind(this);
        loadRecommendGames();
    }

    /**
     * Each loop pass makes one random draw. A draw that hits the excluded game id or an already
     * used index still uses up a pass, so with N games there are at most N draws. For example,
     * with 5 games and two repeated draws, only three slots get filled.
     */
    private void loadRecommendGames() {
        // Any failure, including a null list value, is only logged and leaves the slots as they
        // were.
        try {
            List<GameEntity> gameEntityList = Transfer.getImpl(IPKGameData.class).takeGames().getValue();
            Random random = new Random();
            Set<Integer> index = new HashSet<>();
            int pos = 0;
            for(int i=0; i<gameEntityList.size() && pos < mRecommendGames.length; i++) {
                int currPos = random.nextInt(gameEntityList.size());
                GameEntity gameEntity = gameEntityList.get(currPos);
                // Entries whose gameId equals this literal are never shown. The index set keeps a
                // game from appearing twice.
                if("tongpingyouxi_tprk".equals(gameEntity.gameId) || index.contains(currPos)) {
                    continue;
                } 

                // pos advances only on an accepted draw, so slots fill in order from the first and
                // any unfilled slots are the last ones.
                ImageView gameIcon = mRecommendGames[pos++];
                Images.with(gameIcon).load(gameEntity.gameIconUrl).into(gameIcon);
                gameIcon.setTag(gameEntity);
                index.add(currPos);
            }
        } catch (Exception e) {
            SLog.e("RecommendGamesView", "initData error %s", e);
        }
    }

    public void setClickDisable() {
        this.clickEnabled = false;
    }

    @OnClick({R.id.game_one, R.id.game_two, R.id.game_three, R.id.game_four})
    public void onClick(View v) {
        if (!clickEnabled) {
            return;
        }
        // The tag was set in loadRecommendGames. The context must be a BaseActivity, or the cast
        // throws.
        GameEntity gameEntity = (GameEntity) v.getTag();
        RecommendGameDialog.showDialog((BaseActivity) getContext(), gameEntity);
    }
}
