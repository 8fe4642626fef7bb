/*
 * Builds the win-point share picture: a vertical, horizontally centered percent layout with its
 * own background that holds a PKRankShareWinPointFlag. initData passes the data on to that flag.
 * generateImage and getImagePath delegate to a ShareImageViewUtils built on this view, so a caller
 * fills the view, generates the image, and reads the path from the callback. The view adds itself
 * to NotificationCenter at construction and removes itself on detach.
 */
package com.duowan.makefriends.pkrank.share.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.common.util.ShareImageViewUtils;
import com.duowan.makefriends.person.PersonModel;
import com.yy.androidlib.util.notification.NotificationCenter;

public class PKRankWinPointShareImageView extends PercentLinearLayout {

    @BindView(R.id.share_flag)
    PKRankShareWinPointFlag mFlag;

    PersonModel mPersonModel;

    ShareImageViewUtils mShareImageViewUtils;

    boolean mIsInit = false;

    long mUid = 0;

    public PKRankWinPointShareImageView(Context context) {
        super(context);
        initLayout();
    }

    public PKRankWinPointShareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PKRankWinPointShareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Runs once per instance. The flag field is bound only after the layout that contains it has
     * been inflated.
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
        LayoutInflater.from(getContext()).inflate(R.layout.ww_pkrank_share_winpoint_image, this, true);
        ButterKnife.bind(this);
        // Any error while loading the background is caught, so construction still finishes, just
        // without the background.
        try {
            setBackgroundResource(R.drawable.ww_pkrank_share_winpoint_bk);
        }catch (OutOfMemoryError | Exception e){

        }
    }

    private void initSelf() {
        PKRankWinPointShareImageView.this.setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Passes false to the flag, which gives it the in-app background.
     */
    public void initData(int winPoint,String gameId, long portrait,String myRank, boolean init) {
        this.mUid = portrait;
        mFlag.initData(winPoint,gameId,portrait,myRank,false);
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
