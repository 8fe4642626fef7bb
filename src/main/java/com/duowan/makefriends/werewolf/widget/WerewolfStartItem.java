/*
 * Shows one slot of the room star ranking: a seat label, nickname, portrait and score for a ranked
 * user, or an empty-slot text when the slot has no user. The caller sizes the slot with setLevel
 * and fills it with setData. setData takes the nickname and portrait from PersonModel's cache.
 * While the view is attached it observes NotificationCenter, so a later user-info-fetched callback
 * for the same uid reruns setData with the stored rank info. Taps on the portrait are passed on by
 * uid to the registered listener.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper.PercentLayoutInfo;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper.PercentLayoutInfo.PercentVal;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.Locale;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class WerewolfStartItem extends RelativeLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    @BindView(R.id.tv_seat_num)
    TextView tvSeatNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_user_info_name)
    LinearLayout llUserInfoName;
    @BindView(R.id.star_portrait)
    PersonCircleImageView starPortrait;
    @BindView(R.id.tv_star_no_person)
    TextView tvStarNoPerson;
    @BindView(R.id.tv_room_star)
    TextView tvRoomStar;
    @BindView(R.id.ll_start_content)
    LinearLayout llStartContent;
    @BindView(R.id.star_bg)
    ImageView starBg;
    @BindView(R.id.portrait_container)
    PercentFrameLayout portraitContainer;
    /**
     * Last rank info given to setData. The fetch callback reuses it to refresh, and onClick reads
     * its uid. It stays null until setData gets a non-null value.
     */
    private Types.SRoomStarRankInfo mRoomStarRankInfo;

    /**
     * Optional; onClick does nothing while it is null.
     */
    private OnClickStarItemListener onClickStarItemListener;

    public void setOnClickStarItemListener(OnClickStarItemListener onClickStarItemListener) {
        this.onClickStarItemListener = onClickStarItemListener;
    }

    public WerewolfStartItem(@NonNull Context context) {
        this(context,null);
    }

    public WerewolfStartItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WerewolfStartItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate into this view before binding, because ButterKnife looks the bound views up
        // among the inflated children; binding first would not find them.
        LayoutInflater.from(context).inflate(R.layout.ww_room_star_item,this);
        ButterKnife.bind(this);

        // Start in the empty state: uid 0 hides the user views and shows the no-person text.
        updateViewVisible(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observe only while attached, so callbacks stop once the item is detached and removed
        // from the notification center.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    // Sizes the portrait, its container and the star background by rank level
    public void setLevel(int level){
        // The casts assume the portrait sits in a PercentFrameLayout and the background and
        // container sit in a PercentRelativeLayout; a layout with other parents would fail with
        // ClassCastException.
        PercentFrameLayout .LayoutParams portraitParams = (PercentFrameLayout.LayoutParams) starPortrait.getLayoutParams();
        PercentLayoutInfo starPortraitInfo = portraitParams.getPercentLayoutInfo();

        PercentRelativeLayout.LayoutParams starBgParams = (PercentRelativeLayout.LayoutParams) starBg.getLayoutParams();
        PercentLayoutInfo starBgInfo = starBgParams.getPercentLayoutInfo();

        PercentRelativeLayout.LayoutParams containerParams = (PercentRelativeLayout.LayoutParams) portraitContainer.getLayoutParams();
        PercentLayoutInfo containerInfo = containerParams.getPercentLayoutInfo();

        int starBgRes;
        int containerRes;

        // Levels 0, 1 and 2 have their own sizes and drawables, and any other value, negatives
        // included, takes the default. Example: level 0 gives a 96 by 96 portrait, a container top
        // margin of 67 and a background 190 high by 180 wide, all as REF_HEIGHT percent values.
        // Level 7 gives 60, 25 and 100 by 110 with the last-place drawables.
        switch (level){
            case 0:
                starPortraitInfo.heightPercent=new PercentVal(96,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starPortraitInfo.widthPercent=new PercentVal(96,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                containerInfo.topMarginPercent =new PercentVal(67,PercentLayoutInfo.BASEMODE.REF_HEIGHT);

                starBgInfo.heightPercent=new PercentVal(190,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starBgInfo.widthPercent=new PercentVal(180,PercentLayoutInfo.BASEMODE.REF_HEIGHT);

                starBgRes = R.drawable.ww_werewolf_star_1;
                containerRes = R.drawable.ww_werewolf_star_round_first;
                break;
            case 1:
                starPortraitInfo.heightPercent=new PercentVal(70,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starPortraitInfo.widthPercent=new PercentVal(70,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                containerInfo.topMarginPercent =new PercentVal(45,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starBgInfo.heightPercent=new PercentVal(140,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starBgInfo.widthPercent=new PercentVal(130,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starBgRes = R.drawable.ww_werewolf_star_2;
                containerRes = R.drawable.ww_werewolf_star_round_second;
                break;
            case 2:
                starPortraitInfo.heightPercent=new PercentVal(70,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starPortraitInfo.widthPercent=new PercentVal(70,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                containerInfo.topMarginPercent =new PercentVal(48,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starBgInfo.heightPercent=new PercentVal(140,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starBgInfo.widthPercent=new PercentVal(130,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starBgRes = R.drawable.ww_werewolf_star_3;
                containerRes = R.drawable.ww_werewolf_star_round_third;
                break;
            default:
                starPortraitInfo.heightPercent=new PercentVal(60,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starPortraitInfo.widthPercent=new PercentVal(60,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                containerInfo.topMarginPercent =new PercentVal(25,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starBgInfo.heightPercent=new PercentVal(100,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starBgInfo.widthPercent=new PercentVal(110,PercentLayoutInfo.BASEMODE.REF_HEIGHT);
                starBgRes = R.drawable.ww_werewolf_star_last;
                containerRes = R.drawable.ww_werewolf_star_round_last;
                break;
        }
        // The params objects were edited in place, and reassigning them is what makes the views
        // lay out again with the new percentages.
        portraitContainer.setLayoutParams(containerParams);
        starPortrait.setLayoutParams(portraitParams);
        starBg.setLayoutParams(starBgParams);
        starBg.setImageResource(starBgRes);
        portraitContainer.setBackgroundResource(containerRes);
    }


    /**
     * A null argument is ignored and leaves the previous data on screen. For a uid above 0, the
     * nickname and portrait come from the cached base info and are left unchanged if it is not
     * cached yet. When a fetched notification for this uid arrives, setData runs again. Score and
     * seat label are set whether or not the cache has the user.
     */
    public void setData(Types.SRoomStarRankInfo star){
        if(star == null) {
            return;
        }
        this.mRoomStarRankInfo = star;
        updateViewVisible(star.uid);
        if(star.uid > 0) {
            Types.SPersonBaseInfo temp = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(star.uid);
            if (temp != null) {
                tvName.setText(temp.nickname);
                Image.loadPortrait(temp.portrait, starPortrait);
            }
            tvRoomStar.setText(String.valueOf(star.score));
            // Adds 1 to the index from the star model, so index 2 shows 3号.
            tvSeatNum.setText(String.format(Locale.getDefault(),"%d号",WerewolfRoomStarModel.instance.getStarSeatIndex(star.uid) + 1));
        }
    }

    private void updateViewVisible(long uid) {
        // Any uid of 0 or below counts as an empty slot, which shows only the no-person text.
        boolean visible = uid > 0;
        llStartContent.setVisibility(visible ? VISIBLE : GONE);
        llUserInfoName.setVisibility(visible ? VISIBLE : GONE);
        starPortrait.setVisibility(visible ? VISIBLE : GONE);
        tvStarNoPerson.setVisibility(visible ? GONE : VISIBLE);
        portraitContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    @OnClick(R.id.star_portrait)
    public void onClick() {
        // Taps are ignored before data is set, on a slot with uid 0, or when no listener is
        // registered.
        if (mRoomStarRankInfo != null && mRoomStarRankInfo.uid != 0 && onClickStarItemListener != null) {
            onClickStarItemListener.onClickStarItem(mRoomStarRankInfo.uid);
        }
    }


    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Only a notification for the uid currently shown refreshes the item. setData then reads
        // PersonModel again instead of using this info object directly.
        if(info != null && mRoomStarRankInfo != null && info.uid == mRoomStarRankInfo.uid) {
            setData(mRoomStarRankInfo);
        }
    }


    /**
     * Receives the uid of the user whose portrait was tapped.
     */
    public interface OnClickStarItemListener {

        void onClickStarItem(long uid);
    }
}
