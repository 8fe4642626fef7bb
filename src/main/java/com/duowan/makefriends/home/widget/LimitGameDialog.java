/*
 * Shows a dialog telling the user a PK game is locked, with the game's name, icon, recommendation
 * text, a blurred copy of its image, the grade that unlocks it and how many grade tiers the user
 * still needs. The constructor stores the lock info and looks up the game by id. onCreate sets up
 * the window, binds the views and fills them through updateView. Showing the dialog and both
 * button clicks are reported through PKStaticsHelper.
 */
package com.duowan.makefriends.home.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.data.LockInfoBean;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.scheduler.TaskScheduler;

import nativemap.java.Types;

public class LimitGameDialog extends SafeDialog implements DialogInterface.OnCancelListener {

    @BindView(R.id.limit_game_bg)
    RoundedImageView limitGameBg;
    @BindView(R.id.limit_game_name_tv)
    TextView limitGameNameTv;
    @BindView(R.id.limit_game_head_iv)
    ImageView limitGameHeadIv;
    @BindView(R.id.limit_game_recommend_tv)
    TextView limitGameRecommendTv;
    @BindView(R.id.limit_game_update_tv)
    TextView limitGameUpdateTv;
    @BindView(R.id.limit_game_grade_tv)
    TextView limitGameGradeTv;
    @BindView(R.id.limit_game_more_tv)
    TextView limitGameMoreTv;
    @BindView(R.id.close)
    ImageView close;

    /**
     * Null when PKModel has no game for the id; updateView then leaves every view as the layout
     * defines it.
     */
    Types.SPKGameInfoItem infoItem;
    LockInfoBean lockInfoBean;

    public LimitGameDialog(@NonNull Context context, LockInfoBean bean, String gameId) {
        super(context);
        lockInfoBean = bean;
        infoItem = PKModel.instance.getGameInfoItemById(gameId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Android rejects feature requests once content is set, so this must come before
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setOnCancelListener(this);
        setContentView(R.layout.ww_dialog_limit_game);
        // Binding needs the inflated content, so it follows setContentView, and updateView relies
        // on the bound fields.
        ButterKnife.bind(this);
        updateView();
        PKStaticsHelper.reportGameLimitEvent("show");
    }

    private void updateView() {
        if (infoItem != null) {
            limitGameNameTv.setText(infoItem.gameName);
            Image.load(infoItem.gameUrl, limitGameHeadIv);
            limitGameRecommendTv.setText(infoItem.recommendText);
            // The unlock-condition resource is a format string whose argument is gradeText
            // followed by getRomeNumber of gradeLevel; Html.fromHtml renders any markup in the
            // result.
            limitGameGradeTv.setText(Html.fromHtml(String.format(getContext().getResources().getString(R.string.ww_pk_game_unlock_condition), lockInfoBean.gradeText +
                    CommonUtils.getRomeNumber(lockInfoBean.gradeLevel))));

            // Loading the bitmap from the game URL and blurring it happen in doInBackground;
            // onSuccess sets the result as limitGameBg's image.
            TaskScheduler.execute(new TaskScheduler.Task<Bitmap>() {
                @Override
                public Bitmap doInBackground() {
                    return YYImageUtils.blurBitmap(Image.loadBitmapFromUrl(infoItem.gameUrl), 15);
                }
                @Override
                public void onSuccess(Bitmap result) {
                    limitGameBg.setImageDrawable(new BitmapDrawable(result));
                }
            });

            // A grade record built from the lock info lets getGradeInfoDifference compare the
            // required grade with the user's own; the returned count fills the %d of the hint.
            Types.SPKGradeInfo grade = new Types.SPKGradeInfo();
            grade.gradeId = lockInfoBean.gradeId;
            grade.gradeLevel = lockInfoBean.gradeLevel;
            limitGameUpdateTv.setText(String.format("玩游戏升级%d个段位",PKGradeModel.getInstance().
                    getGradeInfoDifference(grade,PKGradeModel.getInstance().getMyGradeInfo())));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog also dismisses it here.
        dismiss();
    }

    @OnClick({R.id.limit_game_more_tv, R.id.close})
    public void onViewClicked(View view) {
        // The binding routes both clicks here through debounced listeners; the view id selects the
        // action and the event name reported.
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                PKStaticsHelper.reportGameLimitEvent("close_click");
                break;
            case R.id.limit_game_more_tv:
                PKGradeModel.goToGradeUnlockWebView();
                PKStaticsHelper.reportGameLimitEvent("restriction_click");
                break;
        }
    }
}
