/*
 * Renders a user's win-point result card. Each constructor runs init, which sets up a vertical,
 * horizontally centred percent layout, inflates a fixed layout into it and binds five child views.
 * showResult then fills the nickname, portrait, rank, win points and game name, and picks the
 * background. showResult needs that binding to be done, and the view to already have layout
 * parameters, because it resizes itself in place.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.game.R;

public class PKRankShareWinPointFlag extends PercentLinearLayout {

    /**
     * Set by the first init call, so a repeated call returns early instead of inflating and
     * binding the layout a second time.
     */
    boolean initialized = false;

    @BindView(R.id.flag_portrait)
    ImageView mPortrait;
    @BindView(R.id.flag_nike_name)
    TextView mNickName;
    @BindView(R.id.my_win_point)
    TextView mWinPoint;
    @BindView(R.id.flag_gamename)
    TextView mGameName;
    @BindView(R.id.my_rank)
    TextView mMyRank;

    public PKRankShareWinPointFlag(Context context) {
        super(context);
        init();
    }

    public PKRankShareWinPointFlag(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PKRankShareWinPointFlag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        configure();
        // attachToRoot is true, so the inflated views become children of this view, and
        // ButterKnife.bind looks up the five annotated fields among them.
        LayoutInflater.from(getContext()).inflate(R.layout.game_pkrank_share_winpoint_flag, this, true);
        ButterKnife.bind(this);
    }

    private void configure() {
        setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Fills the card for one result. nRank is shown as given, and nWinPoint is formatted into the
     * game_current_win_point string. oppIsVictory only chooses the background, since both branches
     * set the same size. A null userInfo or an unknown gameId leaves the earlier nickname,
     * portrait or game name in place.
     */
    public void showResult(int nWinPoint,
                           String gameId,
                           UserInfo userInfo,
                           String nRank,
                           boolean oppIsVictory) {
        loadUser(userInfo); //加载自己的
        mMyRank.setText(nRank);
        mWinPoint.setText(getResources().getString(R.string.game_current_win_point, nWinPoint));

        loadGameName(gameId);

        if (oppIsVictory == true) {
            //加载自己的， 显示自己的战旗
            loadUser(userInfo);
            setBackgroundResource(R.drawable.game_pkrank_share_bk_winpoint);
            // getLayoutParams is used without a null check, so the view must already be inside a
            // parent. The size is fixed at 352 by 341 dp, converted to pixels. When the params are
            // percent params, the reference-height size is also set to 705 by 683, about twice the
            // dp values.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = DimensionUtil.dipToPx(352);
            params.height = DimensionUtil.dipToPx(341);
            if (params instanceof PercentLayoutHelper.PercentLayoutParams) {
                ((PercentLayoutHelper.PercentLayoutParams)params).setWidthForRH(705);
                ((PercentLayoutHelper.PercentLayoutParams)params).setHeightForRH(683);
            }
            // Reassigning the params makes the view lay out again at the new size.
            setLayoutParams(params);

        } else {
            setBackgroundResource(R.drawable.game_pkrank_share_bk_app_grade);
            // Same sizing as the other branch; only the background drawable differs.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = DimensionUtil.dipToPx(352);
            params.height = DimensionUtil.dipToPx(341);
            if (params instanceof PercentLayoutHelper.PercentLayoutParams) {
                ((PercentLayoutHelper.PercentLayoutParams)params).setWidthForRH(705);
                ((PercentLayoutHelper.PercentLayoutParams)params).setHeightForRH(683);
            }
            setLayoutParams(params);
        }
    }

    /**
     * Looks up the game through the IPKGameData implementation obtained from Transfer. When no
     * entity comes back, the game-name text keeps its earlier value.
     */
    private void loadGameName(String gameId) {
        GameEntity gameEntity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        if (gameEntity == null) {
            return;
        }
        mGameName.setText(gameEntity.gameName);
    }

    /**
     * A null user changes nothing; otherwise the nickname is set and the portrait is loaded into
     * the image view through Images.
     */
    private void loadUser(UserInfo user) {
        if (user == null) {
            return;
        }
        mNickName.setText(user.nickname);
        Images.with(mPortrait.getContext())
                .loadPortrait(user.portrait)
                .into(mPortrait);
    }

}
