/*
 * Draws the win-point badge used on share pictures: portrait, nickname, formatted win points, game
 * name and rank. initData stores the uid, fills these from PersonModel's cache and PKModel's game
 * list, then sizes the badge and picks one of two backgrounds based on its boolean argument. The
 * badge is registered with NotificationCenter from construction until it is detached. During that
 * time, user-info notifications for the stored uid refresh the name and portrait.
 */
package com.duowan.makefriends.pkrank.share.widget;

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

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKRankShareWinPointFlag extends PercentLinearLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    @BindView(R.id.flag_nike_name)
    TextView mNickName;

    @BindView(R.id.my_win_point)
    TextView mWinPoint;

    @BindView(R.id.flag_portrait)
    ImageView mPortrait;

    @BindView(R.id.flag_gamename)
    TextView mGameName;


    @BindView(R.id.my_rank)
    TextView mMyRank; //当前名次

    boolean mIsInit = false;

    /**
     * Uid used to filter notifications. It defaults to 0 until initData runs.
     */
    long mUid;
    PersonModel mPersonModel;

    public PKRankShareWinPointFlag(Context context) {
        super(context);
        initLayout();
    }

    public PKRankShareWinPointFlag(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PKRankShareWinPointFlag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Runs once per instance. Binding follows the inflate so that the required child views can be
     * found.
     */
    private void initLayout() {
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        initSelf();
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        NotificationCenter.INSTANCE.addObserver(this);
        LayoutInflater.from(getContext()).inflate(R.layout.ww_pkrank_share_winpoint_flag, this, true);
        ButterKnife.bind(this);
    }

    private void initSelf() {
        PKRankShareWinPointFlag.this.setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Both modes set the badge to 352 by 341 dp and, for percent params, to 705 and 683. The only
     * difference between them is the background drawable. Unlike the grade badge, the nickname
     * stays visible in both modes. The view must already have layout params, because they are read
     * and changed here.
     */
    public void initData(int winPoint,String gameId, long portrait,String myRank,boolean init) {
        mUid = portrait;
        updateViewPersonInfo(mPersonModel.getPersonBaseInfo(mUid));
        mMyRank.setText(myRank);
        // The win point is the format argument of ww_current_win_point. For example, winPoint 37
        // is inserted as 37 into that string.
        mWinPoint.setText(getResources().getString(R.string.ww_current_win_point,winPoint));
        updateViewGameItemInfo(gameId);
        if (init) {
            updateViewPersonInfo(mPersonModel.getPersonBaseInfo(portrait));
            this.setBackgroundResource(R.drawable.ww_pkrank_share_bk_winpoint);

            ViewGroup.LayoutParams layoutParams = PKRankShareWinPointFlag.this.getLayoutParams();
            layoutParams.width = DimensionUtil.dpToPx(352);
            layoutParams.height = DimensionUtil.dpToPx(341);

            // The reference-based sizes apply only when the params are PercentLayoutParams.
            // Otherwise only the dp size is set.
            if (layoutParams instanceof PercentLayoutHelper.PercentLayoutParams) {
                PercentLayoutHelper.PercentLayoutParams percentLayoutParams = (PercentLayoutHelper.PercentLayoutParams) layoutParams;
                percentLayoutParams.setWidthForRH(705);
                percentLayoutParams.setHeightForRH(683);
            }
            PKRankShareWinPointFlag.this.setLayoutParams(layoutParams);
        } else {
            this.setBackgroundResource(R.drawable.ww_pkrank_share_bk_app_winpoint);

            ViewGroup.LayoutParams layoutParams = PKRankShareWinPointFlag.this.getLayoutParams();
            layoutParams.width = DimensionUtil.dpToPx(352);
            layoutParams.height = DimensionUtil.dpToPx(341);

            if (layoutParams instanceof PercentLayoutHelper.PercentLayoutParams) {
                PercentLayoutHelper.PercentLayoutParams percentLayoutParams = (PercentLayoutHelper.PercentLayoutParams) layoutParams;
                percentLayoutParams.setWidthForRH(705);
                percentLayoutParams.setHeightForRH(683);
            }
            PKRankShareWinPointFlag.this.setLayoutParams(layoutParams);
        }
    }

    /**
     * Looks the game up by id in PKModel. An unknown id leaves the game name that was shown
     * before.
     */
    private void updateViewGameItemInfo(String gameId) {
        Types.SPKGameInfoItem gameInfo = PKModel.instance.getGameInfoItemById(gameId);
        if (gameInfo != null) {
            mGameName.setText(gameInfo.gameName);
        }
    }

    /**
     * A null info leaves the current name and portrait unchanged.
     */
    private void updateViewPersonInfo(Types.SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null) {
            mNickName.setText(personBaseInfo.nickname);
            Image.loadPortrait(personBaseInfo.portrait, mPortrait);
        }
    }


    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Ignores info for any uid other than the one stored by initData.
        if (personBaseInfo != null && personBaseInfo.uid == mUid) {
            updateViewPersonInfo(personBaseInfo);
        }
    }

}
