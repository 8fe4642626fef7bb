/*
 * Shows the pre-match page for one single-player game: the game's name, a background built from a
 * blurred copy of its icon, and the player's grade, best score, weekly score and rank. It also
 * offers buttons to go back, open the rank page or start the game. initView must run first, since
 * it inflates and binds the layout and looks up the game info that the later steps depend on. Each
 * onResume asks SingleGameManager for middle-page info, and onGetSingleGameMiddlePageInfo is the
 * middle-page callback that fills the stat fields. The view registers with NotificationCenter when
 * it is constructed and unregisters when it is detached.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StatusBarUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.singlegame.SingleGameManager;
import com.duowan.makefriends.singlegame.callback.SingleGameCallback;
import com.duowan.makefriends.singlegame.data.SingleGameInfo;
import com.duowan.makefriends.toprush.NoNavWebActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import nativemap.java.Types;

public class PKMatchBeforeSingleGameView extends FrameLayout implements SingleGameCallback.MiddlePageCallback {
    @BindView(R.id.before_single_game_bg_iv)
    ImageView bgIv;
    @BindView(R.id.before_single_game_back_iv)
    ImageView backIv;
    @BindView(R.id.before_single_game_name_tv)
    TextView nameTv;

    @BindView(R.id.before_single_game_cup_iv)
    ImageView cupIv;
    @BindView(R.id.personal_grade_tv)
    TextView gradeTv;
    @BindView(R.id.before_single_game_score_tv)
    TextView scoreTv;
    @BindView(R.id.before_single_game_unit_tv)
    TextView unitTv;
    @BindView(R.id.personal_recent_rank_tv)
    TextView recentRankTv;
    @BindView(R.id.personal_recnet_unit_tv)
    TextView recnetUnitTv;
    @BindView(R.id.personal_positon_tv)
    TextView positonTv;
    @BindView(R.id.before_single_game_start_iv)
    Button startIv;
    @BindView(R.id.before_single_game_title)
    RelativeLayout mTitle;

    @BindView(R.id.personal_grade_container_ll)
    LinearLayout personalGradeContainerLl;
    @BindView(R.id.before_single_game_containter_ll)
    LinearLayout dataContainterLl;
    @BindView(R.id.before_single_game_best_tv) 
    TextView beforeSingleGameBestTv;
    @BindView(R.id.before_single_game_board) 
    TextView beforeSingleGameBoard;

    /**
     * Null when the manager has no info for the id. In that case the name and background are never
     * set, and initData sends no request.
     */
    SingleGameInfo infoItem;
    String singleGameId;

    public PKMatchBeforeSingleGameView(@NonNull Context context) {
        super(context);
        // Paired with the removeObserver call in onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Sends the request only when initView found game info; before initView runs, infoItem is null
     * and this does nothing.
     */
    public void initData() {
        if (infoItem != null) {
            SingleGameManager.getInstance().requestMiddlePageInfo(singleGameId);
        }
    }

    public void initView(String singleGameId) {
        // Each call inflates another copy of the layout and attaches it to this FrameLayout, so
        // call this once per view.
        LayoutInflater.from(getContext()).inflate(R.layout.ww_pkmatch_before_single_game_view, this, true);
        // Binding has to follow inflation, because the bound ids only exist after the layout is
        // attached.
        ButterKnife.bind(this);

        StatusBarUtil.setTitleMarginTop(mTitle);

        infoItem = SingleGameManager.getInstance().getGameInfo(singleGameId);
        this.singleGameId = singleGameId;
        Logger.info(this, "initView SingleGameId:%s  infoItem isNull:%b", this.singleGameId, infoItem == null);
        if (infoItem != null) {
            nameTv.setText(infoItem.info.game_name);
            // Blurred game icon layered under the page backgrounds
            TaskScheduler.execute(new TaskScheduler.Task<Bitmap>() {
                @Override
                public Bitmap doInBackground() {
                    long time = System.currentTimeMillis();
                    // Runs off the main thread because it loads the icon from its URL and then
                    // blurs it with strength 20f.
                    Bitmap blurBitmap = YYImageUtils.blurBitmap(Image.loadBitmapFromUrl(infoItem.info.game_icon_url), 20f);
                    Logger.debug(this, "blur time:" + (System.currentTimeMillis() - time));
                    return blurBitmap;
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    // A null bitmap from a failed load or blur leaves the background as it was.
                    if (bitmap != null) {
                        // LayerDrawable draws its layers in array order, so index 0 is painted
                        // first and the two resource drawables are painted over it.
                        Drawable[] drawables = {new BitmapDrawable(bitmap), getContext().getResources().getDrawable(R.drawable.ww_pkmatch_before_bg1)
                        , getContext().getResources().getDrawable(R.drawable.ww_pkmatch_before_single_game_bg)};
                        LayerDrawable layerDrawable = new LayerDrawable(drawables);
                        bgIv.setImageDrawable(layerDrawable);
                    }
                }
            });
        }
    }

    /**
     * The board text and the grade container share one branch, and both open the rank page.
     */
    @OnClick(value = {R.id.personal_grade_container_ll, R.id.before_single_game_start_iv, R.id.before_single_game_back_iv, R.id.before_single_game_board})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.before_single_game_back_iv:
                // Finishes whichever activity the application reports as current.
                MakeFriendsApplication.instance().getCurrentActivity().finish();
                break;
            case R.id.before_single_game_board:
            case R.id.personal_grade_container_ll:
                WebActivity.navigateFrom(getContext(), SingleGameManager.getRankUrl(singleGameId));
                // The rank page opens even without game info; only the statistics event needs
                // infoItem.
                if (infoItem != null) {
                    PKStaticsHelper.reportPKMatchBeforeEvent("single_rank_ent_click", infoItem.gameId);
                }
                break;
            case R.id.before_single_game_start_iv:
                NoNavWebActivity.navigateFrom(getContext(), SingleGameManager.getGameUrl(singleGameId));
                if (infoItem != null) {
                    PKStaticsHelper.reportPKMatchBeforeEvent("start_game_click", infoItem.gameId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetSingleGameMiddlePageInfo(Types.SPKSingleGetMiddlePageInfoRes result) {
        // A null result leaves every stat field unchanged.
        if (result != null) {
            gradeTv.setText(result.title);
            // The grade icon loads asynchronously and becomes the background of the grade text.
            Image.loadBitmapASyncBg(result.title_icon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    gradeTv.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            });
            // With no best score, the score becomes INVISIBLE (so it keeps its space), a
            // placeholder label is set, the board entry is shown and the data container is hidden.
            // The else branch reverses each of these.
            if (FP.empty(result.best_score)) {
                scoreTv.setVisibility(View.INVISIBLE);
                beforeSingleGameBestTv.setText("暂无成绩");
                beforeSingleGameBoard.setVisibility(View.VISIBLE);
                dataContainterLl.setVisibility(View.INVISIBLE);
            } else {
                scoreTv.setVisibility(View.VISIBLE);
                beforeSingleGameBestTv.setText("历史最佳");
                scoreTv.setText(result.best_score);
                unitTv.setText(result.scoreUnit);
                beforeSingleGameBoard.setVisibility(View.GONE);
                dataContainterLl.setVisibility(View.VISIBLE);
            }

            // An empty weekly score shows a dash and clears the unit, so no unit is left without a
            // number.
            if (FP.empty(result.week_score)) {
                recentRankTv.setText(" -");
                recnetUnitTv.setText("");
            } else {
                recentRankTv.setText(result.week_score);
                recnetUnitTv.setText(result.scoreUnit);
            }

            // An empty rank shows a fixed not-ranked label in place of the number.
            if (FP.empty(result.rank)) {
                positonTv.setText("未上榜");
            } else {
                positonTv.setText(result.rank);
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in the constructor.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Asks for middle-page info again on every resume, so the stats are refreshed each time.
     */
    public void onResume() {
        initData();
    }
}
