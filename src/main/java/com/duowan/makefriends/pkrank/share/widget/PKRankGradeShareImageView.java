/*
 * Builds the grade share picture: a percent layout with its own background that holds a
 * PKRankShareGradeFlag, the user's nickname and portrait, and up to three game icons. A caller
 * fills it with initData and, optionally, updateViewOftenPlay. It then calls generateImage and
 * reads getImagePath from the callback. The name and portrait first come from PersonModel's cached
 * info for the uid, and user-info notifications for that same uid refresh them later. The view is
 * registered with NotificationCenter from construction until it is detached from the window.
 */
package com.duowan.makefriends.pkrank.share.widget;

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

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ShareImageViewUtils;
import com.duowan.makefriends.person.PersonModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKRankGradeShareImageView extends PercentRelativeLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {
    @BindView(R.id.share_flag)
    PKRankShareGradeFlag mFlag;

    @BindView(R.id.share_image_nickname)
    TextView mNickName;

    @BindView(R.id.share_head)
    ImageView mHead;

    PersonModel mPersonModel;

    @BindViews({R.id.share_game_icon1,R.id.share_game_icon2,R.id.share_game_icon3})
    ImageView[] mGameIcons;
    @BindViews({R.id.share_game_space1,R.id.share_game_space2})
    View[] mGameIconSpaces;

    /**
     * Created in initLayout with this view as its source. generateImage and getImagePath both
     * delegate to it.
     */
    ShareImageViewUtils mShareImageViewUtils;

    /**
     * Makes any later call to initLayout do nothing. Each constructor calls it once.
     */
    boolean mIsInit = false;

    /**
     * The only uid whose user-info notifications are accepted. It stays 0 until initData sets it.
     */
    long mUid = 0;

    public PKRankGradeShareImageView(Context context) {
        super(context);
        initLayout();
    }

    public PKRankGradeShareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PKRankGradeShareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Registers the observer, inflates the layout, then binds. ButterKnife.bind must come after
     * the inflate, because binding looks up the inflated children by id and throws on a missing
     * required one.
     */
    private void initLayout() {
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        mShareImageViewUtils = new ShareImageViewUtils(this);
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        NotificationCenter.INSTANCE.addObserver(this);
        initSelf();
        LayoutInflater.from(getContext()).inflate(R.layout.ww_pkrank_share_grade_image, this, true);
        ButterKnife.bind(this);
        // Any error while loading the background drawable is caught, so construction still
        // finishes, just without this background.
        try {
            setBackgroundResource(R.drawable.ww_pkrank_share_duanwei_bk);
        }catch (OutOfMemoryError | Exception e){

        }
    }

    private void initSelf() {

        PKRankGradeShareImageView.this.setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
    }

    /**
     * Passes false to the flag, so the flag hides its own nickname and uses its in-app background
     * while this view shows the name and portrait itself. If PersonModel has nothing cached for
     * the uid yet, the name and portrait stay as they are until a matching notification arrives.
     */
    public void initData(Types.SPKGradeInfo gradeInfo,long portrait,String myRank) {
        this.mUid = portrait;
        mFlag.initData(gradeInfo,portrait,myRank,false);
        updateViewPersonInfo(mPersonModel.getPersonBaseInfo(mUid));
    }

    /**
     * Shows one icon per URL, up to three, and hides the rest. Example: with two URLs, count is 2,
     * so icons 0 and 1 and space 0 become visible, and the second loop hides icon 2 and space 1.
     * URLs past the third are ignored. A list that FP.empty reports as empty returns at once and
     * leaves the earlier visibility unchanged.
     */
    public void updateViewOftenPlay(List<String> res) {
        if (FP.empty(res)) {
            return;
        }
        int count = Math.min(mGameIcons.length, res.size());
        int i=0;
        for (; i < count; i++) {
            mGameIcons[i].setVisibility(VISIBLE);
            Image.load(res.get(i),mGameIcons[i]);
            // Space i-1 is toggled together with icon i, so a single icon shows no space.
            if (i>0){
                mGameIconSpaces[i-1].setVisibility(VISIBLE);
            }
        }
        for (;i<mGameIcons.length;i++){
            mGameIcons[i].setVisibility(GONE);
            if (i>0){
                mGameIconSpaces[i-1].setVisibility(GONE);
            }
        }
    }

    /**
     * A null info leaves the current name and portrait in place.
     */
    public void updateViewPersonInfo(Types.SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null) {
            mNickName.setText(personBaseInfo.nickname);
            Image.loadPortrait(personBaseInfo.portrait, mHead);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Drops notifications for other uids, so they never overwrite the profile shown here.
        if (personBaseInfo==null||mUid != personBaseInfo.uid) return;
        updateViewPersonInfo(personBaseInfo);
    }

    /**
     * Asks the helper for the bitmap first, then has it generate the image. The helper decides
     * when the callback runs.
     */
    public void generateImage(Runnable callback) {
        mShareImageViewUtils.getBitmap(true);
        mShareImageViewUtils.generateImage(callback);
    }

    public String getImagePath() {
        return mShareImageViewUtils.getImagePath();
    }
}
