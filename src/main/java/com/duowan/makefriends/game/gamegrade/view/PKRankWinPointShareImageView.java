/*
 * Wraps a PKRankShareWinPointFlag in a shareable card. Setup inflates the layout once, binds the
 * flag and sets a background. showResult hands the result to the flag, and share renders the view
 * to a bitmap and saves it through ShareImageViewUtils. Call share before getImagePath, which
 * reports the path that helper saved.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.framework.util.ShareImageViewUtils;
import com.duowan.makefriends.game.R;

public class PKRankWinPointShareImageView extends PercentLinearLayout {

    boolean initialized = false;

    @BindView(2131493535)
    PKRankShareWinPointFlag mFlag;

    ShareImageViewUtils shareUtils;

    public PKRankWinPointShareImageView(Context context) {
        super(context);
        init();
    }

    public PKRankWinPointShareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PKRankWinPointShareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // The helper is created before inflation and holds this view, which share later captures
        // as an image.
        shareUtils = new ShareImageViewUtils(this);
        configure();
        LayoutInflater.from(getContext()).inflate(R.layout.game_pkrank_share_winpoint_image, this, true);
        ButterKnife.bind(this);
        // If loading the background drawable fails, even by running out of memory, the error is
        // swallowed and the card stays without that background.
        try {
            setBackgroundResource(R.drawable.game_pkrank_share_duanwei_bk);
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {

        }
    }

    private void configure() {
        setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * oppIsVictory is ignored and false is always passed, so the flag always gets its app-grade
     * background.
     */
    public void showResult(int nWinPoint,
                           String gameId,
                           UserInfo userInfo,
                           String nRank,
                           boolean oppIsVictory) {
        mFlag.showResult(nWinPoint, gameId, userInfo, nRank, false);
    }

    /**
     * getBitmap(true) runs before saveImageWithCallback, which is given the runnable to call.
     */
    public void share(Runnable runnable) {
        shareUtils.getBitmap(true);
        shareUtils.saveImageWithCallback(runnable);
    }

    public String getImagePath() {
        return shareUtils.getSavedPath();
    }

}
