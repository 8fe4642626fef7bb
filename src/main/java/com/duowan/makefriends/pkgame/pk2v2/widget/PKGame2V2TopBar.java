/*
 * Shows the top bar of a two-versus-two PK game: four player portraits, two per side, each built
 * from a decorated head, an emotion view and, on the left side only, a mic-status icon. The
 * constructor inflates the layout, binds the view arrays and wraps each seat in a PortraitHolder.
 * setUid then maps user ids to seats, loads base info from PersonModel and creates a
 * BaseEmotionWrapper whose start and end callbacks switch which emotion view is visible. While
 * attached, the bar observes NotificationCenter so fetched base info can refresh matching heads.
 * Gift and emotion lookups find nothing until setUid has succeeded.
 */
package com.duowan.makefriends.pkgame.pk2v2.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.util.LongSparseArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseEmotionWrapper;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.widget.PKDecorateHead;
import com.duowan.makefriends.pkgame.widget.PKGameEmotionView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKGame2V2TopBar extends RelativeLayout implements BaseEmotionWrapper.EmotionCallback,
        IPKCallback.IUpdateMicStatusCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    public PKGame2V2TopBar(Context context) {
        this(context, null);
    }

    public PKGame2V2TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Maps each user id to its seat. Only setUid fills it, and it is used for gift points,
     * emotions and info updates. If two ids are equal, the later put overwrites the earlier, so
     * the earlier seat cannot be found.
     */
    LongSparseArray<PortraitHolder> portraitList = new LongSparseArray<>();

    BaseEmotionWrapper emotionWrapper;
    PortraitHolder leftPortrait1;
    PortraitHolder leftPortrait2;
    PortraitHolder rightPortrait1;
    PortraitHolder rightPortrait2;
    /**
     * The seat whose emotion view was last made visible, so the next start can hide it first.
     */
    PortraitHolder curEmotionPortrait;

    /**
     * Only the two left seats have mic icons. The order of all three arrays matters because
     * inflatePortraitHolder reads them by index.
     */
    @BindViews({ R.id.head_mic_status_left1, R.id.head_mic_status_left2 })
    ImageView[] micStatusArr;

    @BindViews({ 
            R.id.pk_2v2_left_portrait1, R.id.pk_2v2_left_portrait2, 
            R.id.pk_2v2_right_portrait1, R.id.pk_2v2_right_portrait2 })
    PKDecorateHead[] pkHeadArr;

    @BindViews({ 
            R.id.pk_2v2_emotion_left1, R.id.pk_2v2_emotion_left2, 
            R.id.pk_2v2_emotion_right1, R.id.pk_2v2_emotion_right2 })
    PKGameEmotionView[] pkEmotionArr;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_pkgame_2v2_topbar, this);
        // Must run after inflate so the ids exist. The binding fills the arrays that
        // inflatePortraitHolder reads next.
        ButterKnife.bind(this);

        inflatePortraitHolder();
    }

    private void inflatePortraitHolder() {
        leftPortrait1 = new PortraitHolder(pkHeadArr[0], micStatusArr[0], pkEmotionArr[0]);
        leftPortrait2 = new PortraitHolder(pkHeadArr[1], micStatusArr[1], pkEmotionArr[1]);
        // Right seats get no mic view, so setMicStatus does nothing for them.
        rightPortrait1 = new PortraitHolder(pkHeadArr[2], null, pkEmotionArr[2]);
        rightPortrait2 = new PortraitHolder(pkHeadArr[3], null, pkEmotionArr[3]);
    }

    public void setUid(long l1, long l2, long r1, long r2) {
        LogFacade.info(this, "[setUid] l1: %d, l2: %d, r1: %d, r2: %d", l1, l2, r1, r2);
        // If any id is zero, the whole call does nothing and the previous seats and wrapper are
        // kept.
        if (l1 != 0 && l2 != 0 && r1 != 0 && r2 != 0) {
            // Clearing drops ids from an earlier call, so they no longer resolve to a seat.
            portraitList.clear();

            LongSparseArray<ImageView> emotionIconList = new LongSparseArray<>();
            LongSparseArray<TextView> emotionTxtList = new LongSparseArray<>();

            leftPortrait1.setUid(l1);
            // setUid runs first so the uid check in setPersonBaseInfo passes. Null or mismatched
            // info leaves the head unchanged until the fetched notification supplies it.
            Types.SPersonBaseInfo personInfo1 = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(l1);
            leftPortrait1.setPersonBaseInfo(personInfo1);
            portraitList.put(l1, leftPortrait1);
            emotionIconList.put(l1, leftPortrait1.getEmotionView().getEmotionIconView());
            emotionTxtList.put(l1, leftPortrait1.getEmotionView().getEmotionTxt());

            leftPortrait2.setUid(l2);
            Types.SPersonBaseInfo personInfo2 = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(l2);
            leftPortrait2.setPersonBaseInfo(personInfo2);
            portraitList.put(l2, leftPortrait2);
            emotionIconList.put(l2, leftPortrait2.getEmotionView().getEmotionIconView());
            emotionTxtList.put(l2, leftPortrait2.getEmotionView().getEmotionTxt());

            rightPortrait1.setUid(r1);
            Types.SPersonBaseInfo personInfo3 = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(r1);
            rightPortrait1.setPersonBaseInfo(personInfo3);
            portraitList.put(r1, rightPortrait1);
            emotionIconList.put(r1, rightPortrait1.getEmotionView().getEmotionIconView());
            emotionTxtList.put(r1, rightPortrait1.getEmotionView().getEmotionTxt());

            rightPortrait2.setUid(r2);
            Types.SPersonBaseInfo personInfo4 = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(r2);
            rightPortrait2.setPersonBaseInfo(personInfo4);
            portraitList.put(r2, rightPortrait2);
            emotionIconList.put(r2, rightPortrait2.getEmotionView().getEmotionIconView());
            emotionTxtList.put(r2, rightPortrait2.getEmotionView().getEmotionTxt());

            // The previous wrapper is destroyed before being replaced, so only one is held per
            // bar.
            if (emotionWrapper != null) {
                emotionWrapper.onDestroy();
            }
            // The cast requires the view's context to be a MakeFriendsActivity; any other context
            // throws ClassCastException here.
            emotionWrapper = new BaseEmotionWrapper(1, emotionIconList, emotionTxtList, (MakeFriendsActivity) getContext(), this);
        }
    }
    
    /**
     * Returns two window positions, index 0 for the sender head and 1 for the receiver head. For
     * example, sender l1 and receiver r2 give the locations of the first left and second right
     * heads. If either id has no seat, both entries stay null.
     */
    public Point[] getGiftAnimPoints(long sender, long receiver) {
        Point [] ret = new Point[2];
        
        if (portraitList != null) {
            PortraitHolder senderHolder = portraitList.get(sender);
            PortraitHolder receiverHolder = portraitList.get(receiver);
            
            if (senderHolder != null && receiverHolder != null) {
                int [] senderLocation = ViewUtils.getLocationInWindow(senderHolder.getHeadView());
                ret[0] = new Point(senderLocation[0], senderLocation[1]);
                
                int [] receiverLocation = ViewUtils.getLocationInWindow(receiverHolder.getHeadView());
                ret[1] = new Point(receiverLocation[0], receiverLocation[1]);
            }
        }
        
        return ret;
    }

    @OnClick(R.id.pk_game_icon)
    void onPKGameIconClick() {

    }

    /**
     * Icon and text callbacks both go to the same id-based handlers; the view arguments are not
     * used.
     */
    @Override
    public void onEmotionStart(long uid, ImageView headImg) {
        onEmotionStart(uid);
    }

    @Override
    public void onEmotionEnd(long uid, ImageView headImg) {
        onEmotionEnd(uid);
    }

    @Override
    public void onEmotionTxtStart(long uid, TextView txtView) {
        onEmotionStart(uid);
    }

    @Override
    public void onEmotionTxtEnd(long uid, TextView txtView) {
        onEmotionEnd(uid);
    }

    /**
     * Hides the current emotion view first, so a new start replaces it. An unknown id leaves
     * curEmotionPortrait null and nothing visible.
     */
    private void onEmotionStart(long uid) {
        if (curEmotionPortrait != null) {
            curEmotionPortrait.getEmotionView().setVisibility(View.INVISIBLE);
        }

        curEmotionPortrait = portraitList.get(uid);
        if (curEmotionPortrait != null) {
            curEmotionPortrait.getEmotionView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ending seat's view is always hidden. The current reference is cleared only if that seat
     * is the current one, so a late end for an older emotion keeps the newer one tracked.
     */
    private void onEmotionEnd(long uid) {
        PortraitHolder holder = portraitList.get(uid);
        if (holder != null) {
            holder.getEmotionView().setVisibility(View.INVISIBLE);
            if (holder == curEmotionPortrait) {
                curEmotionPortrait = null;
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Only ids held by current seats are updated, and the holder applies the info only when
        // its uid still matches.
        if (personBaseInfo != null && personBaseInfo.uid > 0) {
            PortraitHolder holder = portraitList.get(personBaseInfo.uid);
            if (holder != null) {
                holder.setPersonBaseInfo(personBaseInfo);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is paired with removal in onDetachedFromWindow, so notifications arrive
        // only while attached.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        NotificationCenter.INSTANCE.removeObserver(this);
        if (emotionWrapper != null) {
            emotionWrapper.onDestroy();
        }
    }

    /**
     * isMyOpen goes to the first left seat and isOppOpen to the second. Right seats have no mic
     * icon to update.
     */
    @Override
    public void onUpdateHeadMicStatus(boolean isMyOpen, boolean isOppOpen) {
        if (leftPortrait1 != null) {
            leftPortrait1.setMicStatus(isMyOpen);
        }

        if (leftPortrait2 != null) {
            leftPortrait2.setMicStatus(isOppOpen);
        }
    }

    /**
     * Groups the views of one seat with the user id last assigned to it.
     */
    private class PortraitHolder {
        private long uid;
        private PKDecorateHead headView;
        private ImageView micStatusView;
        private PKGameEmotionView emotionView;

        public PortraitHolder(PKDecorateHead headView, ImageView micStatusView, PKGameEmotionView emotionView) {
            this.headView = headView;
            this.micStatusView = micStatusView;
            this.emotionView = emotionView;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setMicStatus(boolean isOpen) {
            if (micStatusView != null) {
                micStatusView.setImageResource(isOpen ? R.drawable.ww_speaker_open_header : R.drawable.ww_speaker_close_header);
            }
        }

        public void setPersonBaseInfo(Types.SPersonBaseInfo personBaseInfo) {
            // The uid check drops info for any user other than the one now in this seat.
            if (personBaseInfo != null && personBaseInfo.uid == uid) {
                headView.setHeadData(personBaseInfo.portrait, uid);
            }
        }

        public PKDecorateHead getHeadView() {
            return headView;
        }

        public PKGameEmotionView getEmotionView() {
            return emotionView;
        }
    }
}
