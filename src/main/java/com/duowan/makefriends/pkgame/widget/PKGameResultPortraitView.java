/*
 * Shows one player's portrait card on the PK game result screen: result frame, avatar, name with a
 * sex icon, a leave or ready cover, an emotion bubble, a "play again" bubble, and either an
 * add-friend button or an entry-type label. The owner calls setData first, which stores the uid
 * and entry type and then draws the result, the person info and the button state. Person info
 * comes from the PersonModel cache when setData runs, and again from user-info notifications whose
 * uid matches mUid. The isLeave flag is shared between the status methods and setPersonInfo, and
 * it picks a gray or a color avatar on the next load.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKType;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKGameResultPortraitView extends PercentRelativeLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {
    /**
     * Views injected by ButterKnife.bind in init; they are null until that call and again after
     * the binding is unbound.
     */
    @BindView(R.id.pk_portrait_bg)
    ImageView mPortraitBg;
    @BindView(R.id.pk_portrait)
    PersonCircleImageView mPortrait;
    @BindView(R.id.pk_portrait_name)
    TextView mNameView;
    @BindView(R.id.pk_add_friend_btn)
    Button mAddFriendBtn;
    @BindView(R.id.pk_portrait_leave_cover)
    ImageView mStatusCover;
    @BindView(R.id.pk_portrait_emotion)
    PKGameEmotionView mEmotionView;
    @BindView(R.id.pk_again)
    View mEmotionViewPkAgain;
    @BindView(R.id.pk_entry_type)
    TextView mEntryTypeView;

    /**
     * Used both to check friendship in refreshAddFriendBtn and to send the friend request on
     * click.
     */
    RelationModel mRelationModel;
    /**
     * Set by showLeave and cleared by hideStatus and showReady; setPersonInfo reads it to choose a
     * gray or a color avatar.
     */
    boolean isLeave = false;
    long mUid;
    /**
     * Last value passed to setGameResult; 2 and 3 pick other frames, and any other value keeps the
     * default frame.
     */
    int mGameResult;
    /**
     * Passed to PKType.getEntryStr; a non-empty string replaces the add-friend button with a
     * label.
     */
    int mEntryType;
    public PKGameResultPortraitView(Context context) {
        this(context, null);
    }

    public PKGameResultPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with this as the root must come before ButterKnife.bind, or the required views
     * would not be found and binding would throw. Observer registration happens here, so it is
     * done once per construction, while removal happens on every detach.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_pk_game_result_portrait, this);
        setRefWidth(getResources().getInteger(R.integer.ww_werewolf_ref_width));
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);
        mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo person) {
        setPersonInfo(person);
    }

    /**
     * Notifications for every fetched user arrive here, so the uid check drops those for other
     * players. A null person, for example an uncached uid passed from setData, leaves the views as
     * they were.
     */
    private void setPersonInfo(Types.SPersonBaseInfo person) {
        if(person != null && person.uid == mUid) {
            if(isLeave) {
                Image.loadGrayPortrait(person.portrait, mPortrait);
            } else {
                Image.loadPortrait(person.portrait, mPortrait);
            }
            mNameView.setText(person.nickname);
            // Any sex value other than EMale gets the female icon, drawn at the end (right) side
            // of the name text.
            mNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, person.sex == Types.TSex.EMale ? R.drawable.ww_pk_result_icon_male : R.drawable.ww_pk_result_female, 0);
        }
    }

    /**
     * mUid must be stored before setPersonInfo and refreshAddFriendBtn run, because both read it.
     * The same holds for mEntryType before refreshAddFriendBtn.
     */
    public void setData(long uid, int game_result, int entryType){
        mUid = uid;
        mEntryType = entryType;
        Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mUid);
        setPersonInfo(info);

        setGameResult(game_result);

        //添加好友按钮
        refreshAddFriendBtn();

        // The emotion bubble and the play-again bubble are aligned to the left edge of the
        // portrait frame for the local user and to the right edge for the other player, and the
        // emotion view is given direction 1 or 0 to match.
        PercentRelativeLayout.LayoutParams emotionLp = (LayoutParams) mEmotionView.getLayoutParams();
        int rule = mUid == NativeMapModel.myUid() ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT;
        emotionLp.addRule(rule, R.id.pk_portrait_bg);
        mEmotionView.setDirection(mUid == NativeMapModel.myUid() ? 1 : 0);
        PercentRelativeLayout.LayoutParams lp = (LayoutParams) mEmotionViewPkAgain.getLayoutParams();
        lp.addRule(mUid == NativeMapModel.myUid() ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT, R.id.pk_portrait_bg);
        mEmotionViewPkAgain.setLayoutParams(lp);
        // The play-again bubble starts hidden on each setData call, and only showEmotionPkAgain
        // makes it visible.
        mEmotionViewPkAgain.setVisibility(GONE);
        if(mUid == NativeMapModel.myUid()){
            mEmotionViewPkAgain.setBackgroundResource(R.drawable.ww_pkgam_playagain_left);
        } else {
            mEmotionViewPkAgain.setBackgroundResource(R.drawable.ww_pkgam_playagain_right);
        }
    }

    /**
     * Created lazily and then reused, so removeCallbacks can cancel an earlier pending hide.
     */
    private Runnable mRunnableShowPkAgain;
    /**
     * Shows the play-again bubble and hides it delayTime milliseconds later. A second call before
     * that cancels the first hide, so the timer restarts; for example, calls at 0 ms and 1000 ms
     * with 3000 hide it at 4000 ms, not at 3000 ms.
     */
    public void showEmotionPkAgain(int delayTime){
        mEmotionViewPkAgain.setVisibility(VISIBLE);
        if(mRunnableShowPkAgain == null) {
            mRunnableShowPkAgain = new Runnable() {
                @Override
                public void run() {
                    mEmotionViewPkAgain.setVisibility(GONE);
                }
            };
        } else {
            mEmotionViewPkAgain.removeCallbacks(mRunnableShowPkAgain);
        }
        mEmotionViewPkAgain.postDelayed(mRunnableShowPkAgain, delayTime);
    }

    //头像小花的位置会变
    public void setGameResult(int gameResult) {
        mGameResult = gameResult;
        // Defaults to the win frame with an 82-unit top margin; case 1 restates that margin.
        // Example: gameResult 2 selects the fail frame and 88, 3 selects the deuce frame and 88,
        // and 0 or 5 keep the win frame and 82.
        int topMargin = DimensionUtil.getRwSize(82);
        int pkGameResultPortraitResId = R.drawable.ww_pk_game_result_win_portrait;
        switch (mGameResult) {
            case 2:
                pkGameResultPortraitResId = R.drawable.ww_pk_game_result_fail_portrait;
                topMargin = DimensionUtil.getRwSize(88);
                break;
            case 3:
                pkGameResultPortraitResId = R.drawable.ww_pk_game_result_deuce_portrait;
                topMargin = DimensionUtil.getRwSize(88);
                break;
            case 1:
                topMargin = DimensionUtil.getRwSize(82);
                break;
        }

        mPortraitBg.setImageResource(pkGameResultPortraitResId);
        PercentRelativeLayout.LayoutParams lp = (LayoutParams) mPortrait.getLayoutParams();
        // The margin is written into the avatar's existing layout params object, moving the avatar
        // against the frame chosen above.
        lp.topMargin = topMargin;
    }


    @OnClick(R.id.pk_add_friend_btn)
    void onAddFriendClick(View v) {
        // The button is disabled and given its "done" background before the request is sent, so it
        // cannot be tapped twice.
        v.setEnabled(false);
        v.setBackgroundResource(R.drawable.ww_pk_add_friend_done);
        PKStaticsHelper.reportAddFriendEvent("add_friend", mUid)
                .appendKeyValue("page_id", "0")
                .appendKeyValue("gid", PKModel.instance.getGameId())
                .report();
        // Sends the friend request through RelationModel with an empty second argument, and also
        // tells WerewolfModel about it.
        mRelationModel.addFriend(mUid, "");
        WerewolfModel.instance.applyAddFriend(mUid);
    }

    /**
     * isLeave is set before the cached info is reloaded, so the avatar is redrawn gray.
     */
    public void showLeave() {
        mStatusCover.setImageResource(R.drawable.ww_pk_result_player_leave);
        mStatusCover.setVisibility(VISIBLE);
        isLeave = true;
        setPersonInfo(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mUid));
    }

    /**
     * Clears the leave flag without reloading, so a gray avatar stays until the next matching
     * person info arrives.
     */
    public void hideStatus() {
        isLeave = false;
        mStatusCover.setVisibility(GONE);
    }

    public void showReady() {
        isLeave = false;
        mStatusCover.setImageResource(R.drawable.ww_pk_result_player_ready);
        mStatusCover.setVisibility(VISIBLE);
    }

    public View getEmotionContainer() {
        return mEmotionView;
    }

    public ImageView getEmotionIconView() {
        return mEmotionView.getEmotionIconView();
    }

    /**
     * Window coordinates of the avatar as [x, y], as returned by ViewUtils.getLocationInWindow.
     */
    public int[] getPortraitLocation() {
        return ViewUtils.getLocationInWindow(mPortrait);
    }

    /**
     * Has no effect for the local user's own card. For another player, an empty entry string shows
     * the add-friend button only if they are not yet a friend, and a non-empty string shows the
     * label instead. INVISIBLE rather than GONE keeps each view's space in the layout.
     */
    public void refreshAddFriendBtn() {
        String entryStr = PKType.getEntryStr(mEntryType);
        if(mUid != NativeMapModel.myUid()) {
            if(TextUtils.isEmpty(entryStr)) {
                mEntryTypeView.setVisibility(INVISIBLE);
                mAddFriendBtn.setVisibility(mRelationModel.isFriend(mUid) ? INVISIBLE : VISIBLE); //非好友则显示添加好友按钮
            } else {
                mAddFriendBtn.setVisibility(INVISIBLE);
                mEntryTypeView.setText(entryStr);
                mEntryTypeView.setVisibility(VISIBLE);
            }
        }
    }

    public long getUid() {
        return mUid;
    }
}
