/*
 * Renders a shareable card of the user's grade and turns the card into an image file through
 * ShareImageViewUtils. The card shows stars or a king star count, the grade icon and name, the
 * user's own portrait and nickname, and up to three most-played games. init inflates and binds the
 * layout, registers for notifications and fills the profile from cached data. The owning dialog
 * then calls setData with grade info, and the notification callbacks update the games and profile
 * as answers arrive. generateImage must produce an image before getImagePath returns one, and
 * saveToAlbum needs a bitmap from ShareImageViewUtils.
 */
package com.duowan.makefriends.person.widget;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PersonSegmentShareView extends PercentFrameLayout implements IPKCallback.MostPlayGameCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private static final String TAG = "PersonSegmentShareView";

    @BindView(R.id.seg_share_star_bridge)
    GradeStarsBridgeView mStarBridge;
    @BindView(R.id.seg_share_king_star)
    TextView mKingStarView;
    @BindView(R.id.seg_share_grade_icon)
    ImageView mGradeIcon;
    @BindView(R.id.seg_share_grade_name)
    TextView mGradeName;
    @BindView(R.id.seg_share_portrait)
    PersonCircleImageView mPortrait;
    @BindView(R.id.seg_share_nick)
    TextView mNickView;
    /**
     * Exactly three slots, filled in order; setMostPlayGame hides any slot it has no game for.
     */
    @BindViews({R.id.seg_share_game_item_1, R.id.seg_share_game_item_2, R.id.seg_share_game_item_3})
    View[] mGameItemArr;

    ShareImageViewUtils mShareUtil;
    /**
     * Rate limit for generateImage, constructed with 500.
     */
    ActionInterval mGenInterval = new ActionInterval(500);

    public PersonSegmentShareView(@NonNull Context context) {
        super(context, null);
        init();
    }

    public PersonSegmentShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating into this view must come before ButterKnife.bind, which looks up the bound
        // fields among the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_person_seg_share, this);
        NotificationCenter.INSTANCE.addObserver(this);
        ButterKnife.bind(this);
        this.setRefHeight(R.integer.ww_werewolf_ref_height);
        mShareUtil = new ShareImageViewUtils(this);
        setBg();
        // Uses whatever PersonModel holds for the current uid. A null result is ignored by the
        // notification handler, leaving the portrait and nickname to a later notification.
        Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(NativeMapModel.myUid());
        onUserBaseInfoFetchedNotification(info);
    }

    @Override
    public void onMostPlayGameAck(List<String> gameIdList) {
        // The slots are filled from PKModel's inherit top-three list.
        List<String> tmpGameIdList = PKModel.instance.getMostPlayGameTop3FromInherit();
        setMostPlayGame(tmpGameIdList);
    }

    private void setMostPlayGame(@Nullable List<String> gameIdList) {
        // With no list, a one-item list holding the current game id is used, so one slot shows and
        // the other two are hidden.
        if (gameIdList == null) {
            gameIdList = new ArrayList<>();
            gameIdList.add(PKModel.instance.getGameId());
        }
        // Example: a list of five ids gives cnt 3 and fills all three slots; a list of two shows
        // slots 0 and 1 and hides slot 2. A slot within cnt is still hidden when PKModel has no
        // info for its id.
        int cnt = Math.min(3, gameIdList.size());
        for (int i = 0; i < mGameItemArr.length; i++) {
            View v = mGameItemArr[i];
            if (i >= cnt) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
                String gameId = gameIdList.get(i);
                Types.SPKGameInfoItem gameInfo = PKModel.instance.getGameInfoItemById(gameId);
                if (gameInfo == null) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                    ImageView iconView = (ImageView) v.findViewById(R.id.game_icon);
                    TextView nameView = (TextView) v.findViewById(R.id.game_name);
                    Image.loadRoundImage(gameInfo.gameUrl, iconView, DimensionUtil.getPixelSize(R.dimen.ww_rhythm_10));
                    nameView.setText(gameInfo.gameName);
                }
            }
        }
    }

    public void setData(Types.SPKGradeInfo gradeInfo) {
        if (gradeInfo != null) {
            // Example: for a new-rank-version grade with gradeId 8 and currentStarNum 12, only the
            // king star text is shown, as "x12". Any other grade shows the star bridge with
            // nexGradeStarNum stars, currentStarNum of them lit. The view that is not chosen keeps
            // its layout visibility, and a null gradeInfo changes nothing.
            int kingGradeId = VersionUtils.isNewRankVersion(gradeInfo) ? 8 : 6;
            if (gradeInfo.gradeId == kingGradeId) {
                mKingStarView.setVisibility(View.VISIBLE);
                mKingStarView.setText("x" + gradeInfo.currentStarNum);
            } else {
                mStarBridge.setVisibility(View.VISIBLE);
                mStarBridge.setStarCount(gradeInfo.nexGradeStarNum);
                mStarBridge.shineStar(gradeInfo.currentStarNum);
            }
            mGradeIcon.setImageResource(PKGradeModel.getGradeIconRes(gradeInfo, 500));
            mGradeName.setBackgroundResource(PKGradeModel.getGradeNameBgRes(gradeInfo));
            mGradeName.setText(PKGradeModel.getGradeNameWithLevel(gradeInfo.gradeText, gradeInfo.gradeLevel));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void setBg() {
        try {
            setBackgroundResource(R.drawable.ww_pk_level_up_share_bg);
        } catch (Throwable e) {
            LogFacade.exception(this, "[setBg]", e);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Only the current user's own info is shown; a null info, uid 0 and notifications for
        // other users are ignored.
        if (info != null && info.uid == NativeMapModel.myUid() && info.uid != 0) {
            Image.loadPortrait(info.portrait, mPortrait);
            mNickView.setText(info.nickname);
        }
    }

    public String getImagePath() {
        return mShareUtil.getImagePath();
    }

    public void generateImage() {
        // A call inside the interval is logged and dropped. Otherwise a bitmap is requested with
        // true, the image is generated, and the action time is recorded.
        if (mGenInterval.checkAction()) {
            mShareUtil.getBitmap(true);
            mShareUtil.generateImage();
            mGenInterval.markAction();
        } else {
            LogFacade.error(this, "[generateImage] interval");
        }
    }

    public void saveToAlbum() {
        // A null bitmap leads to a warning toast and a log entry instead of a save.
        Bitmap bmp = mShareUtil.getBitmap(false);
        if (bmp != null) {
            mShareUtil.saveToAlbum();
        } else {
            MFToast.showWarning("分享内容生成中，请稍后重试");
            LogFacade.error(this, "[shareToAlbum] null bitmap");
        }
    }
}
