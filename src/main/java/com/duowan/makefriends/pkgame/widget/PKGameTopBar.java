/*
 * Shows the two PK players side by side at the top of the game, each with an avatar, name, sex
 * icon, mic status and an emotion bubble, keyed by uid. setUid records which uid sits on which
 * side. Once both uids are positive it builds a BaseEmotionWrapper that maps each uid to its
 * emotion icon and text, and later calls add any uids it lacks. Person info is applied from the
 * PersonModel cache in setUid and again from user-info notifications. The emotion callbacks show
 * and hide the matching bubble, and getGiftAnimPoints gives window coordinates for a gift
 * animation between the two avatars. Detaching removes the observer and destroys the wrapper.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.util.LongSparseArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseEmotionWrapper;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKGameTopBar extends RelativeLayout implements BaseEmotionWrapper.EmotionCallback, IPKCallback.IUpdateMicStatusCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification{
    @BindView(R.id.pk_left_portrait)
    PKDecorateHead mLeftPortrait;

    /**
     * Uid shown on the left; every side lookup compares against this and mRightUid.
     */
    private long mLeftUid;

    @BindView(R.id.pk_sex_left)
    ImageView mLeftSex;

    @BindView(R.id.pk_name_left)
    TextView mLeftName;

    @BindView(R.id.pk_emotion_left)
    PKGameEmotionView mLeftEmotionView;

    @BindView(R.id.pk_right_portrait)
    PKDecorateHead mRightPortrait;

    private long mRightUid;

    @BindView(R.id.pk_sex_right)
    ImageView mRightSex;

    @BindView(R.id.pk_name_right)
    TextView mRightName;

    @BindView(R.id.pk_emotion_right)
    PKGameEmotionView mRightEmotionView;

    @BindView(R.id.left_head_mic_status)
    ImageView leftHeadMicStatus;

    @BindView(R.id.right_head_mic_status)
    ImageView rightHeadMicStatus;

    @BindView(R.id.pk_game_icon)
    ImageView pkGameIcon;

    /**
     * Stays null until setUid receives two positive uids, and is destroyed on detach.
     */
    private BaseEmotionWrapper mEmotionWrapper;

    public PKGameTopBar(Context context) {
        this(context, null);
    }

    public PKGameTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The observer is registered once per construction, so notifications can reach setBaseInfo
     * before setUid; those are dropped until a uid matches.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.p12_pk_game_top_bar_widget, this, true);
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Example: setUid(100, 0) builds no wrapper, and a later setUid(100, 200) builds it with both
     * players. After that, setUid(100, 300) adds only 300, because 100 is already contained. The
     * cast requires the view's context to be a MakeFriendsActivity, or a ClassCastException is
     * thrown.
     */
    public void setUid(long leftUid, long rightUid){
        mLeftUid = leftUid;
        mRightUid = rightUid;
        if(mEmotionWrapper == null && mLeftUid > 0 && mRightUid > 0){
            LongSparseArray<ImageView> emotionIcons = new LongSparseArray<>();
            emotionIcons.put(mLeftUid, mLeftEmotionView.getEmotionIconView());
            emotionIcons.put(mRightUid, mRightEmotionView.getEmotionIconView());
            LongSparseArray<TextView> emotionTxts = new LongSparseArray<>();
            emotionTxts.put(mLeftUid, mLeftEmotionView.getEmotionTxt());
            emotionTxts.put(mRightUid, mRightEmotionView.getEmotionTxt());
            mEmotionWrapper = new BaseEmotionWrapper(1, emotionIcons, emotionTxts, (MakeFriendsActivity) getContext(), this);
        } else if(mEmotionWrapper != null) {
            if(mLeftUid > 0 && !mEmotionWrapper.contain(mLeftUid)) {
                mEmotionWrapper.addEmotionIcon(mLeftUid, mLeftEmotionView.getEmotionIconView());
                mEmotionWrapper.addEmotionTxt(mLeftUid, mLeftEmotionView.getEmotionTxt());
            }
            if(mRightUid > 0 && !mEmotionWrapper.contain(mRightUid)) {
                mEmotionWrapper.addEmotionIcon(mRightUid, mRightEmotionView.getEmotionIconView());
                mEmotionWrapper.addEmotionTxt(mRightUid, mRightEmotionView.getEmotionTxt());
            }
        }
        // Cached info is applied for both sides; a side whose uid has no cached entry gets null
        // and waits for a notification.
        setBaseInfo(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mLeftUid));
        setBaseInfo(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mRightUid));
    }

    /**
     * The left uid is checked first, so if both sides hold the same uid only the left is filled.
     * Any sex value other than EMale shows the girl icon.
     */
    private void setBaseInfo(Types.SPersonBaseInfo person) {
        if(person == null){
            return;
        }
        if(person.uid == mLeftUid) {
            mLeftPortrait.setHeadData(person.portrait, person.uid);
            mLeftName.setText(person.nickname);
            if(person.sex == Types.TSex.EMale) {
                mLeftSex.setImageResource(R.drawable.ww_b_boy_icon);
            } else {
                mLeftSex.setImageResource(R.drawable.ww_b_girl_icon);
            }
        } else if(person.uid == mRightUid) {
            mRightPortrait.setHeadData(person.portrait, person.uid);
            mRightName.setText(person.nickname);
            if(person.sex == Types.TSex.EMale) {
                mRightSex.setImageResource(R.drawable.ww_b_boy_icon);
            } else {
                mRightSex.setImageResource(R.drawable.ww_b_girl_icon);
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo person) {
        setBaseInfo(person);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
        if(mEmotionWrapper != null) {
            mEmotionWrapper.onDestroy();
        }
    }

    /**
     * Icon and text callbacks both go to the same show and hide helpers, so a bubble is shown or
     * hidden whichever part of the emotion starts or ends.
     */
    @Override
    public void onEmotionStart(long from, ImageView iconView) {
        emotionStart(from);
    }

    @Override
    public void onEmotionEnd(long from, ImageView iconView) {
        emotionEnd(from);
    }

    @Override
    public void onEmotionTxtStart(long from, TextView emotionTxt) {
        emotionStart(from);
    }

    @Override
    public void onEmotionTxtEnd(long from, TextView emotionTxt) {
        emotionEnd(from);
    }

    /**
     * A uid on neither side is ignored.
     */
    private void emotionStart(long from){
        if(from == mLeftUid) {
            mLeftEmotionView.setVisibility(VISIBLE);
        } else if(from == mRightUid){
            mRightEmotionView.setVisibility(VISIBLE);
        }
    }

    private void emotionEnd(long from){
        if(from == mLeftUid) {
            mLeftEmotionView.setVisibility(GONE);
        } else if(from == mRightUid){
            mRightEmotionView.setVisibility(GONE);
        }
    }

    /**
     * Returns {from, to} window points for a gift sent from one player to the other, or null with
     * an error log when the pair is not exactly left and right in either order. Only the
     * left-to-right case adds adjustY; for example, if 7dp is 21px and the avatars are at (20,
     * 100) and (300, 100), the result is (20, 121) to (300, 121), while right to left gives (300,
     * 100) to (20, 100).
     */
    public Point[] getGiftAnimPoints(long fromPlayerUid, long toPlayerUid) {
        Point[] points = null;
        int[] leftLocation = ViewUtils.getLocationInWindow(mLeftPortrait);
        int[] rightLocation = ViewUtils.getLocationInWindow(mRightPortrait);
        Point fromPoint;
        Point toPoint;
        int adjustY = DimensionUtil.dipToPx(7.0f);
        if(fromPlayerUid == mLeftUid && toPlayerUid == mRightUid){
            //left to right
            fromPoint = new Point(leftLocation[0], leftLocation[1] + adjustY);
            toPoint = new Point(rightLocation[0], rightLocation[1] + adjustY);
        } else if(fromPlayerUid == mRightUid && toPlayerUid == mLeftUid) {
            //right to left;
            fromPoint = new Point(rightLocation[0], rightLocation[1]);
            toPoint = new Point(leftLocation[0], leftLocation[1]);
        } else {
            toPoint = fromPoint = null;
        }
        if(fromPoint == null) {
            LogFacade.error(this, "[onSendGift] can not find points, fromUid: %d, toUid: %d", fromPlayerUid, toPlayerUid);
        } else {
            points = new Point[2];
            points[0] = fromPoint;
            points[1] = toPoint;
        }
        return points;
    }

    /**
     * Maps "my turn" and "other's turn" onto the left or right mic icon, depending on which side
     * holds the local uid. If neither side is the local user, both icons stay unchanged.
     */
    @Override
    public void onUpdateHeadMicStatus(boolean isMyTurn, boolean isOtherTurn) {
        long myUid = VLApplication.instance().getModel(PersonModel.class).myUid();
        if (mLeftUid == myUid) {
            leftHeadMicStatus.setImageResource(isMyTurn ? R.drawable.ww_speaker_open_header : R.drawable.ww_speaker_close_header);
            rightHeadMicStatus.setImageResource(isOtherTurn ? R.drawable.ww_speaker_open_header : R.drawable.ww_speaker_close_header);
        } else if (mRightUid == myUid) {
            rightHeadMicStatus.setImageResource(isMyTurn ? R.drawable.ww_speaker_open_header : R.drawable.ww_speaker_close_header);
            leftHeadMicStatus.setImageResource(isOtherTurn ? R.drawable.ww_speaker_open_header : R.drawable.ww_speaker_close_header);
        }
    }

}
