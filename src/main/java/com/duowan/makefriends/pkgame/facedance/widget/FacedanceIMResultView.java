/*
 * Renders a face-dance game result as a shareable card. The card shows the player's own nickname
 * and portrait, a win or fail background, a title, a level badge, the best or worst face, the
 * match rate, the max combo and the score. setData stores the result and fills the result views.
 * The own profile is filled once at construction, then again whenever a notification for the own
 * uid arrives while the view is still registered. Image generation, album saving and the image
 * path all go through one ShareImageViewUtils built on this view.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.ShareImageViewUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.facedance.db.FacedanceGameResult;
import com.duowan.makefriends.pkgame.facedance.logic.FacedanceLogic;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class FacedanceIMResultView extends FrameLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {
    @BindView(R.id.fd_result_bg)
    ImageView resultBgIV;   // 背景图
    @BindView(R.id.fd_result_portrait)
    PersonCircleImageView portraitView;    // 头像
    @BindView(R.id.fd_result_nick)
    TextView nickTV;    // 昵称

    @BindView(R.id.fd_result_title)
    ImageView resultTitleIV;    // 结果标题图片
    @BindView(R.id.fd_result_score_level)
    ImageView scoreLevelIV; // 得分等级
    @BindView(R.id.fd_result_face_title)
    ImageView faceTitleIV;  // 最好/最次的表情标题
    @BindView(R.id.fd_result_face)
    ImageView faceIV;   // 最好/最次的表情
    @BindView(R.id.fd_result_match_rate)
    TextView matchRateTV;   // 匹配率
    @BindView(R.id.fd_result_combo)
    TextView comboTV;   // 最大连击次数
    @BindView(R.id.fd_result_score)
    TextView scoreTV;   // 得分

    @BindView(R.id.fd_result_share_bg)
    View bgView;

    private ShareImageViewUtils shareUtils;
    private FacedanceGameResult gameResult;

    /**
     * This is the gate for generateImage, created with an interval of 500.
     */
    private ActionInterval genInterval = new ActionInterval(500);

    public FacedanceIMResultView(@NonNull Context context) {
        this(context, null);
    }

    public FacedanceIMResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacedanceIMResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views must be inflated and bound before the immediate profile fill touches nickTV and
     * portraitView. The observer is registered before that fill, so a later profile update still
     * lands.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_fd_im_result, this);
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);
        onUserBaseInfoFetchedNotification(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(NativeMapModel.myUid()));
        shareUtils = new ShareImageViewUtils(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens only in init, so reattaching does not restore profile updates.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Null and other users' profiles are ignored, so only the own uid updates the header.
        if (personBaseInfo != null && personBaseInfo.uid == NativeMapModel.myUid()) {
            nickTV.setText(personBaseInfo.nickname);
            Image.loadPortrait(personBaseInfo.portrait, portraitView);
        }
    }

    public void showBackground(boolean show) {
        bgView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setData(FacedanceGameResult result) {
        gameResult = result;
        updateUI();
    }

    private void updateUI() {
        // A null result leaves whatever was shown before unchanged.
        if (gameResult != null) {
            // Level 2 or higher counts as a win here and uses the win background, the best-face
            // title and the best face type. Below 2 uses the fail set and the worst face type.
            resultBgIV.setImageResource(gameResult.getLevel() >= 2 ? R.drawable.ww_fd_result_win_bg : R.drawable.ww_fd_result_fail_bg);
            int resTitle = gameResult.getTitleRes();
            // A non-positive id is logged instead of applied, so the old image stays.
            if (resTitle > 0) {
                resultTitleIV.setImageResource(resTitle);
            } else {
                LogFacade.error(this, "[updateUI] wrong res: %d for title, level: %d", resTitle, gameResult.getLevel());
            }
            // The level is used as the index into the ww_xxl_result_level array.
            int resLevel = CommonUtils.getResIdFromTypedArray(R.array.ww_xxl_result_level, gameResult.getLevel());
            if (resLevel > 0) {
                scoreLevelIV.setImageResource(resLevel);
            } else {
                LogFacade.error(this, "[updateUI] wrong res: %d for level, level: %d", resLevel, gameResult.getLevel());
            }
            faceTitleIV.setImageResource(gameResult.getLevel() >= 2 ? R.drawable.ww_fd_result_best_face_title : R.drawable.ww_fd_result_worst_face_title);
            String uri = "file://" + FacedanceLogic.getLocalFacePath(gameResult.getLevel() >= 2 ? gameResult.getBestFaceType() : gameResult.getWorstFaceType());
            LogFacade.debug(this, "[updateUI] uri: %s", uri);
            Image.displayImageInThread(uri, faceIV, null);
            // The int cast drops any fraction, so 87.9 would show as "87%". A combo of 12 shows as
            // "x12".
            matchRateTV.setText(String.format("%d%%", (int) gameResult.getMatchRate()));
            comboTV.setText(String.format("x%d", gameResult.getMaxCombo()));
            scoreTV.setText(gameResult.getScore() + "");
        }
    }

    public void generateImage() {
        // The gate is marked only after a generation runs, so calls rejected within the interval
        // do not extend the wait.
        if (genInterval.checkAction()) {
            shareUtils.getBitmap(true);
            shareUtils.generateImage();
            genInterval.markAction();
        } else {
            LogFacade.info(this, "[generateImage] interval");
        }
    }

    public void saveToAlbum() {
        // getBitmap(false) serves as a readiness check; if there is no bitmap yet, a waiting
        // warning toast is shown instead of saving.
        if (shareUtils.getBitmap(false) != null) {
            shareUtils.saveToAlbum();
        } else {
            MFToast.showWarning(R.string.ww_share_img_waiting);
        }
    }

    public String getImagePath() {
        return shareUtils.getImagePath();
    }

}
