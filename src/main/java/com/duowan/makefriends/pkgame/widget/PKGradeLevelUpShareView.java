/*
 * Builds the card shown when the player's PK grade goes up and turns it into a shareable image.
 * init inflates the layout and binds the views, then fills the background, the current user's
 * portrait and nickname, and up to three most-played games; setData later adds the grade badge and
 * stars. The view registers for user-info notifications in init, so a later fetch of the user's
 * own info refreshes the portrait and nickname, and it unregisters in onDetachedFromWindow.
 * generateImage renders the card through the share helper, while getImagePath and saveToAlbum read
 * what that helper holds.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.ShareImageViewUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKGradeLevelUpShareView extends PercentFrameLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    @BindView(R.id.level_up_share_star_bridge)
    GradeStarsBridgeView mStarBridge;
    @BindView(R.id.level_up_share_king_star)
    TextView mKingStarView;
    @BindView(R.id.level_up_share_grade_icon)
    ImageView mGradeIcon;
    @BindView(R.id.level_up_share_grade_name)
    TextView mGradeName;
    @BindView(R.id.level_up_share_portrait)
    PersonCircleImageView mPortrait;
    @BindView(R.id.level_up_share_nick)
    TextView mNickView;
    @BindViews({R.id.level_up_share_game_item_1,R.id.level_up_share_game_item_2,R.id.level_up_share_game_item_3})
    View[] mGameItemArr;

    ShareImageViewUtils mShareUtil;
    /**
     * Throttles generateImage: it is checked before each render and marked after it, so a call
     * that comes too soon after the last render is logged and skipped.
     */
    ActionInterval mGenInterval = new ActionInterval(500);

    public PKGradeLevelUpShareView(@NonNull Context context) {
        this(context, null);
    }

    public PKGradeLevelUpShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout must be inflated before ButterKnife.bind, because binding looks up the ids inside
     * it, and binding must come before the fill calls below, which write to the bound fields.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_pk_grade_share, this, true);
        NotificationCenter.INSTANCE.addObserver(this);
        ButterKnife.bind(this);
        setRefHeight(R.integer.ww_werewolf_ref_height);
        mShareUtil = new ShareImageViewUtils(this);

        setBg();
        // Calls the notification handler directly with whatever base info PersonModel holds for
        // the current user, so the card shows it at once; a later fetch notification fills the
        // same views again.
        onUserBaseInfoFetchedNotification(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(NativeMapModel.myUid()));
        setMostPlayGame(PKModel.instance.getMostPlayGamesTop3());
    }

    /**
     * A null list falls back to a single entry, the current game id. Slots beyond the list, or
     * whose id has no game info, are hidden. For example, two ids give len 2: slots 0 and 1 get an
     * icon and a name, and slot 2 is set to GONE.
     */
    private void setMostPlayGame(@Nullable List<String> gameIds) {
        if (gameIds == null) {
            gameIds = new ArrayList<>();
            gameIds.add(PKModel.instance.getGameId());
        }
        int len = Math.min(3, gameIds.size());
        for (int i = 0; i < mGameItemArr.length; ++i) {
            View gameItem = mGameItemArr[i];
            if (i >= len) {
                gameItem.setVisibility(GONE);
                continue;
            }

            String gameId = gameIds.get(i);
            Types.SPKGameInfoItem itemInfo = PKModel.instance.getGameInfoItemById(gameId);
            if (itemInfo == null) {
                gameItem.setVisibility(GONE);
                continue;
            }

            ImageView gameIcon = (ImageView) gameItem.findViewById(R.id.game_icon);
            TextView gameName = (TextView) gameItem.findViewById(R.id.game_name);
            int cornerRadius = DimensionUtil.getPixelSize(R.dimen.ww_rhythm_10);
            Image.loadRoundImage(itemInfo.gameUrl, gameIcon, cornerRadius);
            gameName.setText(itemInfo.gameName);
        }
    }

    /**
     * A null grade leaves the card unchanged. Grade id 6 shows only the star count, so
     * currentStarNum 3 displays "x3". Any other grade draws nexGradeStarNum stars on the bridge
     * and lights currentStarNum of them.
     */
    public void setData(Types.SPKGradeInfo grade) {
        if (grade != null) {
            // 王者段位只显示星星数量
            if (grade.gradeId == 6) {
                mKingStarView.setVisibility(VISIBLE);
                mKingStarView.setText("x" + grade.currentStarNum);
            } else {
                mStarBridge.setVisibility(VISIBLE);
                mStarBridge.setStarCount(grade.nexGradeStarNum);
                mStarBridge.shineStar(grade.currentStarNum);
            }
            mGradeIcon.setImageResource(PKGradeModel.getGradeIconRes(grade.gradeId, 500));
            mGradeName.setBackgroundResource(PKGradeModel.getGradeNameBgRes(grade.gradeId));
            mGradeName.setText(PKGradeModel.getGradeNameWithLevel(grade.gradeText, grade.gradeLevel));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Catches any Throwable from setting the background and logs it, so the constructor still
     * finishes without the image.
     */
    private void setBg() {
        try {
            setBackgroundResource(R.drawable.ww_pk_level_up_share_bg);
        } catch (Throwable t) {
            LogFacade.exception(this, "[setBg]", t);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Ignores null info, info for any other uid, and uid 0. This matters because the view
        // observes notifications for every user whose info is fetched.
        if (personBaseInfo != null && personBaseInfo.uid == NativeMapModel.myUid() && personBaseInfo.uid != 0) {
            Image.loadPortrait(personBaseInfo.portrait, mPortrait);
            mNickView.setText(personBaseInfo.nickname);
        }
    }

    //分享图片时需要调用
    public String getImagePath(){
        return mShareUtil.getImagePath();
    }

    // 生成分享图片
    public void generateImage(){
        // getBitmap(true) comes before generateImage. The interval is marked only after a render
        // that actually ran.
        if (mGenInterval.checkAction()){
            mShareUtil.getBitmap(true);
            mShareUtil.generateImage();
            mGenInterval.markAction();
        }else{
            LogFacade.error(this, "[generateImage] interval");
        }
    }

    // 分享图片保存到相册
    public void saveToAlbum(){
        // getBitmap(false) is the readiness check: when it returns null, the user gets a warning
        // toast ("content is still being generated, try again later") and nothing is saved.
        if (mShareUtil.getBitmap(false) != null){
            mShareUtil.saveToAlbum();
        }else{
            MFToast.showWarning("分享内容生成中，请稍后重试");
            LogFacade.error(this, "[shareToAlbum] null bitmap");
        }
    }
}
