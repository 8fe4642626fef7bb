/*
 * Cycles recommended rooms through a banner that slides each new room in from the right. Attaching
 * registers for notifications and queries MainModel; each onRecommendRoomNotification caches the
 * room, and the first one after attach sets the banner height and shows it. Showing a room fills
 * one of two reused child views, starts a ten second clock-hand rotation and posts the next show
 * for when the rotation ends, and every show attempt queries again so the cache holds the latest
 * reply by then. Detaching unregisters, removes the pending show and stops the rotation.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.duowan.makefriends.R;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.SmallRoom;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.password.RoomPasswordDialog;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.util.Image;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.Tag;

import nativemap.java.Types;

public class RecommendRoomBanner extends ViewAnimator implements Callbacks.OnInitReadyCallback, Callbacks.RecommendRoomNotification, RoomCallbacks.UserNameNotice{

    private long deltaTimes;
    private RotateAnimation rotateAnimation;
    private long lastAnimationTime;

    /**
     * False until the first notification starts the cycle; reset on attach and detach so the first
     * notification after reattaching starts it again.
     */
    private boolean hasFirstRoomShown = false;
    private boolean pause = false;
    private View mFirstView, mSecondView;
    /**
     * Latest room from a notification; it is never cleared, so if no new reply arrives before the
     * timer fires the same room is shown again.
     */
    private SmallRoom mCacheRoom;
    /**
     * Last view and room filled by updateView, read by onUserNameNotice to patch the location
     * text.
     */
    private View visibleView;
    private SmallRoom visibleRoom;
    /**
     * Clock hand of the most recently filled view; the rotation runs on it and detach clears it.
     */
    private View clockView;

    public RecommendRoomBanner(Context context) {
        super(context);
        init(context);
    }

    public RecommendRoomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setInAnimation(context, R.anim.misc_translate_in_right);
        setOutAnimation(context, R.anim.misc_translate_out_left);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
        hasFirstRoomShown = false;
        queryRecommendRoom();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
        handler.removeCallbacks(showNextRecommendRoomBlock);
        if(clockView != null) {
            clockView.clearAnimation();
        }
        hasFirstRoomShown = false;
    }

    @Override
    public void onRecommendRoomNotification(SmallRoom commandRoom) {
        if(commandRoom != null) {
            Logger.info("RecommendRoomBanner", "onRecommendRoom: %s", commandRoom.room.name);
            this.mCacheRoom = commandRoom;
            if (!hasFirstRoomShown) {
                // The height is set only here, so the banner takes an item's height once a room
                // has arrived.
                getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.main_small_room_item_height);
                showNextRecommendRoom();
                hasFirstRoomShown = true;
            }
        }
    }

    private void updateView(View view, final SmallRoom data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if(holder == null || data == null) {
            return;
        }
        visibleView = view;
        visibleRoom = data;
        // Fills the owner from PersonModel's info when the room was delivered without it; later
        // updates of the same SmallRoom reuse that value.
        if (data.owner == null && data.room.ownerInfo != null) {
            data.owner = VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.room.ownerInfo.ownerUid);
        }
        if (data.owner == null && data.room.ownerInfo != null) {
            VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.room.ownerInfo.ownerUid);
        }
        // With no owner known the portrait URL is the empty string.
        Image.loadRoom(data.owner == null ? "" : data.owner.portrait, holder.imageView);
        holder.nameView.setText(data.room.name);

        if (data.room.locked) {
            holder.lockView.setVisibility(View.VISIBLE);
        } else {
            holder.lockView.setVisibility(View.INVISIBLE);
        }
        List<Tag> tags = new ArrayList<Tag>();
        if (!FP.empty(data.room.labels)) {
            for (Types.SRoomLabel label : data.room.labels) {
                if (!FP.empty(label.name)) {
                    long color = label.color;
                    // colors without an alpha channel are made fully opaque
                    if (color <= 0x00ffffff) {
                        color += 0xff000000L;
                    }
                    // The cast keeps the low 32 bits, so a label color 0x3366cc becomes the ARGB
                    // int 0xff3366cc.
                    tags.add(new RoomTag(label.name, (int) color));
                }

            }
        }


        // Only the TagAdapter installed by createView receives the tags.
        if (holder.tagView.getAdapter() instanceof TagAdapter) {
            ((TagAdapter) holder.tagView.getAdapter()).setItems(tags);
        }

        if (!FP.empty(tags)) {
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
        final Types.SRoomId roomId = data.room.roomId;

        // The listener is replaced on every update so it opens the room now shown; the cast needs
        // the banner to sit in a FragmentActivity.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.room.locked) {
                    RoomPasswordDialog.newInstance(data.room.roomId.sid, data.room.roomId.ssid, data.logo(), false).show((FragmentActivity) getContext());
                } else {
                    RoomChatActivity.navigateFrom(v.getContext(), roomId, data.logo());
                }
            }
        });

        // The new view's clock hand becomes the rotation target, and a full turn from 0 starts the
        // ten second display timer.
        clockView = holder.clockHand;

        startRotateAnimation(0);

        if (data.owner != null && !FP.empty(data.owner.lbsCity)) {
            holder.locationView.setText(data.owner.lbsCity);
            holder.locationView.setVisibility(View.VISIBLE);
        }else {
            holder.locationView.setVisibility(View.GONE);
        }
    }

    /**
     * The display timer is tied to the rotation: the next show is posted for the rotation's
     * duration, replacing any pending post, so hand and room change together.
     */
    private void startRotateAnimation(float start) {
        if(clockView == null) {
            return;
        }
        if(rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        // Duration scales with the remaining angle over 10000 ms per turn: start 0 gives 10000 ms,
        // start 180 gives 5000 ms.
        int deltaDuration = (int) (((360 - start) / 360) * 10 * 1000);
        rotateAnimation = new RotateAnimation(start, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(deltaDuration);
        rotateAnimation.setFillAfter(true);
        clockView.startAnimation(rotateAnimation);

        handler.removeCallbacks(showNextRecommendRoomBlock);
        handler.postDelayed(showNextRecommendRoomBlock, deltaDuration);
    }

    private void showNextRecommendRoom() {
        if (pause && hasFirstRoomShown) {
            return;
        }
        // Set when any label of the cached room has feature 1; such a room is not displayed, but a
        // new query is still sent below.
        boolean smallRoom = false ;
        if(mCacheRoom != null && mCacheRoom.room != null && mCacheRoom.room.labels != null) {
            for(Types.SRoomLabel label : mCacheRoom.room.labels) {
                if(label.feature == 1) {
                    smallRoom = true;
                }
            }
        }
        if (mCacheRoom != null && !smallRoom) {
            // Two views are created for the first two rooms, then reused alternately: the hidden
            // view gets the new room and becomes the displayed child, so the outgoing view keeps
            // its old content while sliding out; e.g. with child 1 displayed the next room fills
            // mFirstView and shows child 0.
            if (mFirstView == null) { //first room coming
                mFirstView = createView();
                addView(mFirstView);
                updateView(mFirstView, mCacheRoom);
            } else if(mSecondView == null){ //second room coming
                mSecondView = createView();
                addView(mSecondView);
                updateView(mSecondView, mCacheRoom);
                setDisplayedChild(1);
            }else if(getDisplayedChild() == 0){
                updateView(mSecondView, mCacheRoom);
                setDisplayedChild(1);
            }else {
                updateView(mFirstView, mCacheRoom);
                setDisplayedChild(0);
            }
        }
        // Queries after every attempt, shown or not, so a fresh notification updates mCacheRoom
        // before the timer fires again.
        queryRecommendRoom();
    }

    private View createView() {
        // Inflated with this as parent for layout params but not attached; showNextRecommendRoom
        // adds it with addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_small_room_recommend_item, this, false);
        ViewHolder holder = new ViewHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.mainSmallRoomImage);
        holder.lockView = (ImageView) view.findViewById(R.id.mainSmallRoomLock);
        holder.nameView = (TextView) view.findViewById(R.id.mainSmallRoomName);
        holder.tagView = (TagLinearLayout) view.findViewById(R.id.mainSmallRoomTag);
        holder.tagView.setAdapter(new TagAdapter());
        holder.clockHand = (ImageView) view.findViewById(R.id.mainSmallRoomClockHand);
        holder.locationView = (TextView) view.findViewById(R.id.mainSmallRoomLocation);
        view.setTag(holder);
        return view;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView nameView;
        ImageView lockView;
        TagLinearLayout tagView;
        ImageView clockHand;
        TextView locationView;
    }

    /**
     * Posted by startRotateAnimation for when the rotation ends; it restarts the timing fields and
     * shows the cached room.
     */
    Runnable showNextRecommendRoomBlock = new Runnable() {
        @Override
        public void run() {
            deltaTimes = 0;
            lastAnimationTime = System.currentTimeMillis();
            showNextRecommendRoom();
        }
    };

    /**
     * A Handler built without a Looper binds to the thread constructing the banner, so the posted
     * show runs there.
     */
    private Handler handler = new Handler();

    private void queryRecommendRoom(){
        Logger.info("RecommendRoomBanner", "queryRecommendRoom");
        VLApplication.instance().getModel(MainModel.class).queryRecommendRoom();
    }

    @Override
    public void onInitReady() {
        queryRecommendRoom();
    }

    @Override
    public void onUserNameNotice(long uid, Types.SPersonBaseInfo info) {
        // Applies only while the visible room still had no owner at update time and the notice is
        // for its owner's uid; it sets only the location text and does not store the info in
        // visibleRoom.
        if(info != null
                && visibleRoom != null && visibleRoom.owner == null
                && visibleRoom.room != null && visibleRoom.room.ownerInfo != null && visibleRoom.room.ownerInfo.ownerUid == info.uid
                && visibleView != null) {
            ViewHolder holder = (ViewHolder) visibleView.getTag();
            if(holder != null) {
                TextView textView = holder.locationView;
                if(!FP.empty(info.lbsCity)) {
                    textView.setText(info.lbsCity);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }
}
