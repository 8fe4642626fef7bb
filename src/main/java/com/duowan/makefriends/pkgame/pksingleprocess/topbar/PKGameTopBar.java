/*
 * Shows two PK players side by side with portrait, name, sex icon and microphone icon, and gives
 * window positions for gift animations between them. setUid stores the two uids and fills each
 * side from cached base info. Later fetches come in through the presenter and are routed to a side
 * by uid. The view creates its own presenter and forwards its detach to it.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.topbar;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseEmotionWrapper;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.pkgame.pksingleprocess.decoratehead.PKDecorateHead;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class PKGameTopBar extends RelativeLayout implements BaseEmotionWrapper.EmotionCallback, IPKGameTopBarView {

    private static final String TAG = "PKGameTopBar";
    @BindView(R.id.pk_left_portrait) PKDecorateHead mLeftPortrait;
    @BindView(R.id.pk_sex_left)      ImageView mLeftSex;
    @BindView(R.id.pk_name_left)     TextView mLeftName;
    @BindView(R.id.pk_right_portrait) PKDecorateHead mRightPortrait;
    @BindView(R.id.pk_sex_right)     ImageView mRightSex;
    @BindView(R.id.pk_name_right)    TextView mRightName;
    @BindView(R.id.left_head_mic_status) ImageView leftHeadMicStatus;
    @BindView(R.id.right_head_mic_status) ImageView rightHeadMicStatus;
    @BindView(R.id.pk_game_icon)     ImageView pkGameIcon;

    /**
     * Uids of the player on each side. Both stay 0 until setUid runs, so earlier updates match
     * neither side unless their uid is 0.
     */
    private long mLeftUid;
    private long mRightUid;

    private IPKGameTopBarLogic mTopBarLogic;

    public PKGameTopBar(Context context) {
        this(context, null);
    }

    public PKGameTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTopBarLogic = new PKGameTopBarPresenter(this);

        init();
    }

    private void init() {
        // Inflates into this layout before binding the fields. The setInPKView calls must follow
        // bind, since the portrait fields are null until then.
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_pk_game_top_bar, this, true);
        ButterKnife.bind(this);
        mLeftPortrait.setInPKView(true);
        mRightPortrait.setInPKView(true);
    }

    /**
     * Stores both uids before the lookups, because setBaseInfo routes each result by comparing its
     * uid with these fields. A lookup may return null while the info is unknown; that side is then
     * left as is until onUserBaseInfoFetchedNotification brings it.
     */
    public void setUid(long leftUid, long rightUid) {
        LogFacade.info(TAG, "[setUid] leftUid: %d, rightUid: %d", leftUid, rightUid);
       mLeftUid = leftUid;
       mRightUid = rightUid;
       Types.SPersonBaseInfo baseInfo = mTopBarLogic.getPersonBaseInfo(mLeftUid);
       LogFacade.debug(TAG, "left user info:" + LogUtil.jsonForDebug(baseInfo) + ",uid:" + mLeftUid);
       setBaseInfo(baseInfo);
        baseInfo = mTopBarLogic.getPersonBaseInfo(mRightUid);
        LogFacade.debug(TAG, "right user info:" + LogUtil.jsonForDebug(baseInfo) + ",uid:" + mRightUid);
        setBaseInfo(baseInfo);
    }

    /**
     * Ignores null info and info whose uid matches neither side. If both uids are equal, only the
     * left side is filled, since the left test comes first. Any sex other than EMale gets the girl
     * icon.
     */
    private void setBaseInfo(Types.SPersonBaseInfo info) {
        if (info != null) {
            if (info.uid == mLeftUid) {
                mLeftPortrait.setHeadData(info.portrait, info.uid);
                mLeftName.setText(info.nickname);
                if (info.sex == Types.TSex.EMale) {
                    mLeftSex.setImageResource(R.drawable.ww_b_boy_icon);
                } else {
                    mLeftSex.setImageResource(R.drawable.ww_b_girl_icon);
                }
            } else if (info.uid == mRightUid) {
                mRightPortrait.setHeadData(info.portrait, info.uid);
                mRightName.setText(info.nickname);
                if (info.sex == Types.TSex.EMale) {
                    mRightSex.setImageResource(R.drawable.ww_b_boy_icon);
                } else {
                    mRightSex.setImageResource(R.drawable.ww_b_girl_icon);
                }
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        LogFacade.debug(TAG, "onUserBaseInfoFetchedNotification:" + LogUtil.jsonForDebug(info));
        setBaseInfo(info);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The framework's detach runs first, then the presenter is told the view is gone.
        super.onDetachedFromWindow();
        mTopBarLogic.onViewDetachFromWindow();
    }

    @Override
    public void onEmotionStart(long uid, ImageView emotionIv) {
        emotionStart(uid);
    }

    @Override
    public void onEmotionEnd(long uid, ImageView emotionIv) {
        emotionEnd(uid);
    }

    @Override
    public void onEmotionTxtStart(long uid, TextView emotionTxt) {
        emotionStart(uid);
    }

    @Override
    public void onEmotionTxtEnd(long uid, TextView emotionTxt) {
        emotionEnd(uid);
    }

    private void emotionStart(long uid) {
    }

    private void emotionEnd(long uid) {
    }

    /**
     * Returns {from, to} as the window positions of the two portraits, each moved dy pixels down.
     * Example: left portrait at (40, 100), right at (600, 100), dy of 60 px, gift from left to
     * right gives from (40, 160) and to (600, 160). A pair that is not left-to-right or
     * right-to-left, such as a gift to oneself, logs an error and returns null.
     */
    public Point[] getGiftAnimPoints(long fromUid, long toUid) {
        int[] leftPos = ViewUtils.getLocationInWindow(mLeftPortrait);
        int[] rightPos = ViewUtils.getLocationInWindow(mRightPortrait);
        int dy = DimensionUtil.dipToPx(20);
        Point fromPoint = null;
        Point toPoint = null;
        if (fromUid == mLeftUid && toUid == mRightUid) {
            fromPoint = new Point(leftPos[0], leftPos[1] + dy);
            toPoint = new Point(rightPos[0], rightPos[1] + dy);
        } else if (fromUid == mRightUid && toUid == mLeftUid) {
            fromPoint = new Point(rightPos[0], rightPos[1] + dy);
            toPoint = new Point(leftPos[0], leftPos[1] + dy);
        }
        Point[] returnPoint = null;
        // Checking fromPoint alone is enough, because toPoint is set in exactly the same branches.
        if (fromPoint == null) {
            LogFacade.error(this, "[onSendGift] can not find points, fromUid: %d, toUid: %d", fromUid, toUid);
        } else {
            returnPoint = new Point[2];
            returnPoint[0] = fromPoint;
            returnPoint[1] = toPoint;
        }
        return returnPoint;
    }

    @Override
    public void onUpdateHeadMicStatus(boolean mLeftSel, boolean mRightSel) {
        // The first flag belongs to the local user and the second to the opponent, so the flags
        // swap icons when the local user sits on the right. Example: local user on the right,
        // flags true and false, gives an open right icon and a closed left one. If the local uid
        // matches no side, for instance when getMyUid returned 0, nothing changes.
        long uid = mTopBarLogic.getMyUid();
        if(mLeftUid == uid){
            leftHeadMicStatus.setImageResource(mLeftSel ? R.drawable.ww_speaker_open_header : R.drawable.ww_speaker_close_header);
            rightHeadMicStatus.setImageResource(mRightSel ? R.drawable.ww_speaker_open_header : R.drawable.ww_speaker_close_header);
        }else if(mRightUid == uid){
            rightHeadMicStatus.setImageResource(mLeftSel ? R.drawable.ww_speaker_open_header : R.drawable.ww_speaker_close_header);
            leftHeadMicStatus.setImageResource(mRightSel ? R.drawable.ww_speaker_open_header : R.drawable.ww_speaker_close_header);
        }
    }
}
