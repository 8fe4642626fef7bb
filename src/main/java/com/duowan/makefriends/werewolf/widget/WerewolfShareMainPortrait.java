/*
 * Draws the large result-share portrait for one seat, styled by whether that seat's role won the
 * given game result. setData reads the seat's uid and role from the shared WerewolfResultModel. It
 * then applies either the winner look (colour portrait, crown or combo badge, win border, wind
 * image) or the loser look (grey portrait, skull, fail border). The person's base info may not be
 * cached yet, so the view registers with NotificationCenter when built and fills in the name and
 * portrait in onUserBaseInfoFetchedNotification. It unregisters on detach.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class WerewolfShareMainPortrait extends RelativeLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification{
    PersonCircleImageView mPortrait;
    ImageView mBorder;
    TextView mRole;
    ImageView mPortraitDecor;
    TextView mName;
    ImageView mWind;
    View mComboContainer;
    TextView mComboFlag;

    WerewolfResultModel mShareModel;
    int mSeat;
    long mUid;
    /**
     * Stays -1 until setData stores the real result, and isWin reads it.
     */
    int mGameResult = -1;

    public WerewolfShareMainPortrait(Context context) {
        super(context);

        init(context);
    }

    public WerewolfShareMainPortrait(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Both constructors call this. It inflates the layout into this view, caches the children, and
     * starts the notification registration that lasts until onDetachedFromWindow.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_layout_werewolf_share_main_portrait, this);
        mPortrait = findViewById(R.id.portrait);
        mBorder = findViewById(R.id.portrait_border);
        mRole = findViewById(R.id.tv_role);
        mPortraitDecor = findViewById(R.id.portrait_decor);
        mName = findViewById(R.id.nick_name);
        mWind = findViewById(R.id.portrait_wind);
        mComboContainer = findViewById(R.id.combo_container);
        mComboFlag = findViewById(R.id.combo_flag);

        NotificationCenter.INSTANCE.addObserver(this);

        mShareModel = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * mGameResult and mSeat are stored first because every isWin call below reads both. A uid of
     * zero or less changes nothing except hiding a wolf's role label, and mUid keeps its earlier
     * value.
     */
    public void setData(int seat, int result) {
        mGameResult = result;
        mSeat = seat;
        long uid = mShareModel.getUidBySeat(seat);
        WerewolfUtils.WerewolfRoleRes roleRes = WerewolfUtils.getRoleRes(mShareModel.getRole(seat));
        // role 1 is the wolf
        boolean isWolf = mShareModel.getRole(seat) == 1;
        // Wolves never get a role tag: it is hidden here, and the role block below also skips
        // them.
        if(isWolf) {
            mRole.setVisibility(INVISIBLE);
        }
        if (uid > 0) {
            mUid = uid;
            Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
            // If the info is not cached yet, only the styling is drawn now. The notification later
            // fills in the name and portrait.
            if (isWin()) {
                if (personBaseInfo != null) {
                    Image.loadPortrait(personBaseInfo.portrait, mPortrait);
                }
                mName.setTextColor(getContext().getResources().getColor(R.color.ww_werewolf_share_main_portrait_name));
                // The maximum name width scales with screen height. For example, a 1920 px tall
                // screen gives (int)(0.193199383 × 1920) = 370 px.
                mName.setMaxWidth((int) (0.193199383f * DimensionUtil.getScreenHeight(getContext())));
                mPortraitDecor.setImageResource(R.drawable.ww_werewolf_share_crown_main);
                mBorder.setImageResource(R.drawable.ww_werewolf_share_border_win);
                mWind.setVisibility(VISIBLE);
                mWind.setImageResource(isWolf ? R.drawable.ww_werewolf_result_wolf_win : R.drawable.ww_werewolf_result_man_win);
                // The combo comes from the user model rather than from this seat, and it is
                // applied only on the winning side.
                setCombo(WerewolfModel.instance.userModel().getMyCombo(isWin()));
            } else {
                if (personBaseInfo != null) {
                    Image.loadGrayPortrait(personBaseInfo.portrait, mPortrait);
                }
                mName.setTextColor(0xffffffff);
                mPortraitDecor.setImageResource(R.drawable.ww_werewolf_share_skull);
                mBorder.setImageResource(R.drawable.ww_werewolf_share_border_fail);
                mWind.setVisibility(GONE);
            }

            if (personBaseInfo != null) {
                mName.setText(personBaseInfo.nickname);
            }

            if (roleRes != null && !isWolf) {
                mRole.setText(roleRes.fullName);
                // A win uses the normal background and a loss the dying one. The padding is
                // horizontal only.
                mRole.setBackgroundResource(isWin() ? roleRes.bgId : roleRes.dieBgId);
                int padding = getContext().getResources().getDimensionPixelSize(R.dimen.ww_rhythm_4);
                mRole.setPadding(padding, 0, padding, 0);
            }
        }
    }

    /**
     * The crown is swapped for a combo badge only when the capped value is above 2. For example,
     * 150 shows 99, while 2 leaves the crown. Nothing here hides a badge shown by an earlier call.
     */
    private void setCombo(int combo) {
        // combo shown is capped at 99
        int shownCombo = Math.min(combo, 99);
        if(shownCombo > 2){
            mPortraitDecor.setVisibility(GONE);
            mComboContainer.setVisibility(VISIBLE);
            mComboFlag.setText(String.valueOf(shownCombo));
        }

    }

    private boolean isWin() {
        return WerewolfResultModel.isWin(mShareModel.getRole(mSeat), mGameResult);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Only info for the stored uid is applied. The colour or grey choice repeats the one made
        // in setData.
        if (personBaseInfo != null && personBaseInfo.uid == mUid) {
            mName.setText(personBaseInfo.nickname);
            if (isWin()) {
                Image.loadPortrait(personBaseInfo.portrait, mPortrait);
            } else {
                Image.loadGrayPortrait(personBaseInfo.portrait, mPortrait);
            }
        }
    }
}
