/*
 * Lays out a shareable grade card and turns it into a saved image: flag, nickname, portrait and up
 * to three game icons over a fixed background. Callers fill it with bindGrade or setUserInfo and
 * with setGameIcons, then call generateImage with a runnable for the save step, and read the file
 * location with getImagePath. Each constructor runs init, which creates the share helper, sets the
 * reference height, inflates the layout into this view and binds the fields.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ShareImageViewUtils;
import com.duowan.makefriends.game.R;

import java.util.List;

public class PKRankGradeShareImageView extends PercentRelativeLayout {
    @BindView(R.id.share_flag)
    PKRankShareGradeFlag mFlag;
    @BindView(R.id.share_image_nickname)
    TextView mNickName;
    @BindView(R.id.share_head)
    ImageView mHead;
    @BindViews({R.id.share_game_icon1, R.id.share_game_icon2, R.id.share_game_icon3})
    ImageView[] mGameIcons;
    @BindViews({R.id.share_game_space1, R.id.share_game_space2})
    View[] mGameIconSpaces;

    ShareImageViewUtils shareUtils;
    public PKRankGradeShareImageView(Context context) {
        super(context);
        init();
    }

    public PKRankGradeShareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PKRankGradeShareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The guard makes init run at most once per instance, so the layout is never inflated or bound
     * twice.
     */
    boolean initialized = false;
    private void init(){
        if (initialized) return;
        initialized = true;
        shareUtils = new ShareImageViewUtils(this);
        initRefHeight();
        LayoutInflater.from(getContext()).inflate(R.layout.game_pkrank_share_grade_image, this, true);
        ButterKnife.bind(this);
        // A failed background load, including OutOfMemoryError, is swallowed, leaving the card
        // without a background rather than failing construction.
        try {
            setBackgroundResource(R.drawable.game_pkrank_share_duanwei_bk);
        } catch (OutOfMemoryError e){
        } catch (Exception e) {
        }
    }

    private void initRefHeight(){
        setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
    }

    public void bindGrade(PKGradeInfo gradeInfo, UserInfo userInfo, String friend){
        mFlag.bindData(gradeInfo, userInfo, friend, false);
        setUserInfo(userInfo);
    }

    /**
     * A null or empty list returns early and leaves the current icons as they are. Space i-1 sits
     * before icon i. With two URLs, icons 0 and 1 and space 0 are shown, and icon 2 and space 1
     * are hidden.
     */
    public void setGameIcons(List<String> gameUrl){
        if (FP.isEmpty(gameUrl))return;
        int size = Math.min(mGameIcons.length, gameUrl.size());
        int i;
        for (i = 0; i < size; i++) {
            mGameIcons[i].setVisibility(VISIBLE);
            Images.with(mGameIcons[i].getContext()).load(gameUrl.get(i)).into(mGameIcons[i]);
            if (i > 0) {
                mGameIconSpaces[i - 1].setVisibility(VISIBLE);
            }
        }
        // Hiding the unused slots keeps icons from a longer earlier list from staying on screen.
        for (; i < mGameIcons.length; i++) {
            mGameIcons[i].setVisibility(GONE);
            if (i > 0) {
                mGameIconSpaces[i - 1].setVisibility(GONE);
            }
        }

    }

    /**
     * A null user leaves the previous nickname and portrait in place.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) return;
        mNickName.setText(userInfo.nickname);
        Images.with(mHead.getContext()).loadPortrait(userInfo.portrait).into(mHead);
    }

    /**
     * Captures the bitmap before the save call, which receives the caller's runnable.
     */
    public void generateImage(Runnable runnable){
        shareUtils.getBitmap(true);
        shareUtils.saveImageWithCallback(runnable);
    }

    public String getImagePath(){
        return shareUtils.getSavedPath();
    }
}
