/*
 * Shows a sliding tip with the current user's win-point standing in one game. init(String) sends a
 * rank-list request. The reply reaches sendGetWinPointRankListReq because init(Context) registered
 * the view with NotificationCenter, and updateView then sets shouldShow and fills the two texts.
 * show() slides the view in from its right edge and posts fadeOutTask, which slides it back out
 * after 3 seconds and hides it. show() displays something only if a qualifying reply arrived
 * before it was called; onDetachedFromWindow cancels the animations, drops the pending task and
 * removes the registration.
 */
package com.duowan.makefriends.msg.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKRankLogic;
import com.duowan.makefriends.pkrank.PKGradeRankActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class IMGameRankTipView extends LinearLayout implements IPKCallback.IPKSendGetWinPointRankListReqCallBack {

    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_rank)
    TextView tvGameRank;

    /**
     * Written only by updateView and read by show(); stays false until a matching reply with more
     * than 1100 win points arrives.
     */
    private boolean shouldShow = false;

    public IMGameRankTipView(Context context) {
        super(context);
        init(context);
    }

    public IMGameRankTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public IMGameRankTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Null until init(String); used to filter replies and passed to the rank screen on click.
     */
    private String gameId;


    public void init(String mGameId) {
        this.gameId = mGameId;
        // The tip names the city's rank when the city is known, the national one otherwise.
        PKRankLogic.getInstance().sendGetWinPointRankListReq(gameId, TextUtils.isEmpty(LocationLogic.getInstance().getCity())
                ? Types.EPKLocationRankType.EPKLocationRankType_all : Types.EPKLocationRankType.EPKLocationRankType_city);
    }


    /**
     * Starts GONE so nothing is visible before show(). The observer registration added here must
     * be balanced by the removal in onDetachedFromWindow.
     */
    private void init(Context context) {
        setVisibility(GONE);
        inflate(context, R.layout.ww_layout_im_game_rank_tip, this);
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.ww_im_game_rank_tips);
        setOrientation(HORIZONTAL);
        NotificationCenter.INSTANCE.addObserver(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PKGradeRankActivity.navigateFrom(VLApplication.instance().getCurrentActivity(),gameId);
            }
        });
    }

    private Animator fadeInAnimator;
    private Animator fadeOutAnimator;

    /**
     * Rebuilt on each show() because the slide distance is the current getWidth(); with width 300
     * the view moves from x 300 to 0 in 200 ms, while an unmeasured width of 0 gives no movement.
     */
    private void initAnimator() {
        cancelAnimation();
        fadeInAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_X, getWidth(), 0);
        fadeInAnimator.setDuration(200);
        fadeOutAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_X, 0, getWidth());
        fadeOutAnimator.setDuration(200);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        });
    }

    public void show() {
        initAnimator();
        if (shouldShow) {
            setVisibility(VISIBLE);
            fadeInAnimator.start();
            MakeFriendsApplication.instance().getMainHandler().postDelayed(fadeOutTask, 3000);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Always ends with the view VISIBLE, so show() sets the final visibility after calling it
     * through initAnimator.
     */
    public void cancelAnimation() {
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
        }
        setVisibility(VISIBLE);
    }

    /**
     * Does nothing before the first show(), since fadeOutAnimator is still null then.
     */
    private void hide() {
        if (fadeOutAnimator != null) {
            fadeOutAnimator.start();
        }
    }

    /**
     * Kept as a single field instance so onDetachedFromWindow can remove exactly this posted
     * callback.
     */
    private Runnable fadeOutTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    public void sendGetWinPointRankListReq(Types.TRoomResultType type, Types.SPKGetWinPointRankListRes res) {
        // Failed replies and replies for another game are ignored, so a reply for another game id
        // leaves this tip unchanged.
        if (type == Types.TRoomResultType.kRoomResultTypeOk && FP.eq(gameId, res.gameid)) {
            updateView(res);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
        MakeFriendsApplication.instance().getMainHandler().removeCallbacks(fadeOutTask);
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * If the last list entry has 1500 points and the user has 1450, the diff is 50 and the tip
     * reads "<game>离上榜还差50战力" with the rank text hidden. A diff of 100 or more returns without
     * touching the texts.
     */
    private void updateView(Types.SPKGetWinPointRankListRes res) {
        if (res.win_point > 1100) {
            shouldShow = true;
            int diffScore = rankDiffScore(res);
            if(diffScore > 0){
                if(diffScore < 100){
                    String nextRankTip = PKModel.instance.getGameNameById(gameId) + "离上榜还差" + diffScore + "战力";
                    tvGameName.setText(nextRankTip);
                    tvGameRank.setVisibility(GONE);
                }
                return;
            }
            tvGameRank.setVisibility(VISIBLE);
            tvGameName.setText(PKModel.instance.getGameNameById(gameId) + "战力");
            int rank = getRank(res);
            // "市" is stripped first. A remaining name longer than two characters becomes "全市", and
            // an empty name falls through to the national wording.
            String cityName = LocationLogic.getInstance().getCity().replace("市","");
            if(cityName.length() > 2){
                cityName = "全市";
            }
            if (!TextUtils.isEmpty(cityName)) {
                tvGameRank.setText(cityName + "第" + rank);
            } else {
                tvGameRank.setText("全国第" + rank);
            }
        } else {
            shouldShow = false;
        }
    }

    /**
     * A positive result means the user is below the last listed entry. An empty list yields the
     * negated win points, which is negative here because updateView calls this only above 1100.
     */
    private int rankDiffScore(Types.SPKGetWinPointRankListRes res){
        if(!FP.empty(res.list)){
            return res.list.get(res.list.size() - 1).win_point - res.win_point;
        }
        return -res.win_point;
    }

    /**
     * Returns the user's 1-based position in the list, or the list size if the user is not found.
     */
    private int getRank( Types.SPKGetWinPointRankListRes res) {
        int rank = 0;
        for (Types.SPKRankItem item : res.list) {
            ++rank;
            if (item.uid == NativeMapModel.myUid()) {
                return rank;
            }
        }
        return rank;
    }
}
