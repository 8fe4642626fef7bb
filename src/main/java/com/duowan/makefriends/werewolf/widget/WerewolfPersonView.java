package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.dialog.WerewolfReportDialog;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 狼人杀玩家信息入口，支持大小两种头像
 */

public class WerewolfPersonView extends PercentRelativeLayout implements View.OnClickListener, WerewolfReportDialog.OnCancelListener, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private final static String TAG = "WerewolfPersonView";
    static final int SIZE_TYPE_NORMAL = 1;
    static final int SIZE_TYPE_BIG = 2;

    public static final int LAYOUT_TYPE_NORMAL = 1;
    public static final int LAYOUT_TYPE_PERCENT = 2;

    @IntDef({SIZE_TYPE_NORMAL, SIZE_TYPE_BIG})
    @Retention(RetentionPolicy.SOURCE)
    @interface SizeType {}

    @IntDef({LAYOUT_TYPE_NORMAL, LAYOUT_TYPE_PERCENT})
    @Retention(RetentionPolicy.SOURCE)
    @interface LayoutType {}

    @IntDef({OPT_NONE, OPT_CLICK_LIKE, OPT_ADD_FRIEND, OPT_REPORT})
    @Retention(RetentionPolicy.SOURCE)
    @interface OperationType {}

    long mUid;
    int mSeat;
    boolean isDeath;
    int mSizeType = SIZE_TYPE_NORMAL;
    int mLayoutType = LAYOUT_TYPE_NORMAL;
    int mRole = 0;
    boolean enableDeathIcon = true;
    boolean enablePoliceBadge = false;
    boolean enableBoomStatus = false;
    boolean enableRoleAnimate = false;
    boolean enableGrayPortrait = false;
    boolean enableSilenceIcon = false;
    boolean enableRoleIcon = false;
    @DrawableRes
    int mRoleIconRes;

    PersonCircleImageView mPortrait;
    ImageView mPosIV;
    ImageView mStatusIV;
    // 角色文字
    TextView mRoleView;
    // 用于动画的假角色文字
    TextView mFakeRoleView;
    // 用于点赞/加好友/举报操作的icon
    ImageView mOptIcon;
    // 警长/角色图标
    ImageView mRoleIcon;
    // 禁言图标
    ImageView mSilenceIcon;
    // 总的portrait容器
    ViewGroup mPortraitContainer;
    // 本局积分增减
    TextView mScoreChangeView;

    RelationModel mRelationModel;

    public static final int OPT_NONE = 0;
    public static final int OPT_CLICK_LIKE = 1;
    public static final int OPT_ADD_FRIEND = 2;
    public static final int OPT_REPORT = 3;
    int mOptType = OPT_NONE; // 当前可执行的操作
    HashSet<Integer> mHasOpted = new HashSet<>();

    // 是否完成基本布局
    boolean hasLayout = false;

    /**
     * This constructor does not call init, so the child views stay null until init runs;
     * newInstance calls init after setting the layout type.
     */
    public WerewolfPersonView(Context context) {
        super(context);
    }

    public WerewolfPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WerewolfPersonView, 0, 0);
        // Reads styleable indices 0 and 1 as size type and layout type, each defaulting to 1
        // (normal).
        mSizeType = typedArray.getInt(0, SIZE_TYPE_NORMAL);
        mLayoutType = typedArray.getInt(1, LAYOUT_TYPE_NORMAL);
        typedArray.recycle();
        // init must follow the read of mLayoutType, because that value picks which layout is
        // inflated.
        init(context);
    }

    public static WerewolfPersonView newInstance(Context context, @LayoutType int layoutType) {
        WerewolfPersonView wv = new WerewolfPersonView(context);
        // Set before init so the matching layout is inflated; mSizeType stays at its normal
        // default here.
        wv.mLayoutType = layoutType;
        wv.init(context);
        return wv;
    }

    private void init(Context context) {
        mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        if (mLayoutType == LAYOUT_TYPE_NORMAL) {
            LayoutInflater.from(context).inflate(R.layout.ww_layout_werewolf_person, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.ww_layout_percent_werewolf_person, this);
        }
        mPortrait = (PersonCircleImageView) findViewById(R.id.werewolf_portrait);
        mStatusIV = (ImageView) findViewById(R.id.werewolf_status);
        mPosIV = (ImageView) findViewById(R.id.werewolf_pos);
        mRoleView = (TextView) findViewById(R.id.werewolf_role);
        mFakeRoleView = (TextView) findViewById(R.id.werewolf_fake_role);
        mPortraitContainer = (ViewGroup) findViewById(R.id.portrait_container);
        mRoleIcon = (ImageView) findViewById(R.id.icon_role);
        mOptIcon = (ImageView) findViewById(R.id.opt_icon);
        mSilenceIcon = (ImageView) findViewById(R.id.silence_icon);
        mScoreChangeView = (TextView) findViewById(R.id.score_change);

        // setType only resizes in the normal layout; the percent layout keeps the sizes from its
        // XML.
        setType(mSizeType);

        NotificationCenter.INSTANCE.addObserver(this);
        setOnClickListener(this);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Flips to true on the first global layout pass and stays true; the listener stays
                // registered.
                if (!hasLayout) hasLayout = true;
            }
        });
    }

    private void setType(@SizeType int type) {
        if (mLayoutType == LAYOUT_TYPE_NORMAL) {
            mSizeType = type;
            TypedArray typedArray =
                mSizeType == SIZE_TYPE_BIG ?
                    getContext().obtainStyledAttributes(R.style.ww_werewolf_person_big, R.styleable.WerewolfPersonView) :
                    getContext().obtainStyledAttributes(R.style.ww_werewolf_person_normal, R.styleable.WerewolfPersonView);
            // Falls back to a 55dp square portrait, a 30x24dp seat image and a 6dp top margin for
            // the container. The layout params are changed in place, and this runs from init
            // before the view is first measured.
            int portraitWidth = typedArray.getDimensionPixelOffset(2, DimensionUtil.dipToPx(55));
            int portraitHeight = typedArray.getDimensionPixelOffset(3, DimensionUtil.dipToPx(55));
            int posWidth = typedArray.getDimensionPixelSize(4, DimensionUtil.dipToPx(30));
            int posHeight = typedArray.getDimensionPixelSize(5, DimensionUtil.dipToPx(24));
            int containerPaddingTop = 6;
            containerPaddingTop = typedArray.getDimensionPixelSize(6, DimensionUtil.dipToPx(containerPaddingTop));

            PercentRelativeLayout.LayoutParams containerParams = (PercentRelativeLayout.LayoutParams) mPortraitContainer.getLayoutParams();
            containerParams.topMargin = containerPaddingTop;

            RelativeLayout.LayoutParams portraitParams = (RelativeLayout.LayoutParams) mPortrait.getLayoutParams();
            portraitParams.width = portraitWidth;
            portraitParams.height = portraitHeight;

            PercentRelativeLayout.LayoutParams posParams = (PercentRelativeLayout.LayoutParams) mPosIV.getLayoutParams();
            posParams.width = posWidth;
            posParams.height = posHeight;

            typedArray.recycle();
        }
    }

    public WerewolfPersonView enableBoomStatus(boolean enable) {
        enableBoomStatus = enable;
        return this;
    }

    public WerewolfPersonView enableDeathIcon(boolean enable) {
        enableDeathIcon = enable;
        return this;
    }

    public WerewolfPersonView enablePoliceBadge(boolean enable) {
        enablePoliceBadge = enable;
        return this;
    }

    /**
     * When disabled, the resource is stored as -1, which updateView treats as having no role icon.
     */
    public WerewolfPersonView enableRoleIcon(boolean enable, @DrawableRes int iconRes) {
        enableRoleIcon = enable;
        if (enableRoleIcon) {
            mRoleIconRes = iconRes;
        }
        else {
            mRoleIconRes = -1;
        }
        return this;
    }

    public WerewolfPersonView setRole(int role) {
        mRole = role;
        return this;
    }

    /**
     * Shows the score view at once. Zero and positive values get the main color, negatives get
     * gray, and "%+d" always prints a sign: 5 becomes "+5", 0 becomes "+0", -3 becomes "-3".
     */
    public WerewolfPersonView setScoreChange(int score) {
        mScoreChangeView.setVisibility(VISIBLE);
        mScoreChangeView.setTextColor(getContext().getResources().getColor(
            score >= 0 ? R.color.ww_werewolf_main_color :
                R.color.ww_werewolf_shallow_gray
        ));
        mScoreChangeView.setText(String.format("%+d", score));
        return this;
    }

    public WerewolfPersonView enableRoleAnim(boolean enable) {
        enableRoleAnimate = enable;
        return this;
    }

    /**
     * Sets the icon image for the type even if the icon ends up hidden.
     */
    public WerewolfPersonView enableOperation(@OperationType int opt) {
        switch (opt) {
            case OPT_CLICK_LIKE:
                mOptIcon.setImageResource(R.drawable.ww_icon_click_like);
                break;
            case OPT_ADD_FRIEND:
                mOptIcon.setImageResource(R.drawable.ww_icon_add_friend);
                break;
            case OPT_REPORT:
                mOptIcon.setImageResource(R.drawable.ww_icon_report);
                break;
            case OPT_NONE:
            default:
                break;
        }
        // An operation already done is not offered again. For example, after a like, mHasOpted
        // holds 1, so enableOperation(OPT_CLICK_LIKE) hides the icon and leaves mOptType at
        // OPT_NONE.
        boolean operable = (opt != OPT_NONE && !mHasOpted.contains(opt));
        // 如果点击动作已经执行，那么隐藏按钮
        boolean hide = !operable ||
                (opt == OPT_ADD_FRIEND && (mRelationModel.isFriend(mUid) || WerewolfModel.instance.hadApplied(mUid)));
        // onClick switches on mOptType, so while the icon is hidden a click does nothing. Add
        // friend is also hidden once the uid is a friend or an application is recorded.
        mOptType = hide ? OPT_NONE : opt;
        mOptIcon.setVisibility(hide ? GONE : VISIBLE);
        return this;
    }

    public WerewolfPersonView enableGrayPortrait(boolean enable) {
        enableGrayPortrait = enable;
        return this;
    }

    public WerewolfPersonView enableSilenceIcon(boolean enable) {
        enableSilenceIcon = enable;
        return this;
    }

    public void setData(long uid, int pos, boolean death) {
        mUid = uid;
        mSeat = pos;
        isDeath = death;
        updateView();
    }

    private void updateView() {
        // A uid of 0 or less, or a negative seat, makes the whole view INVISIBLE, which keeps its
        // space, and skips all rendering.
        if (mUid <= 0) {
            LogFacade.error(TAG, "[showOrHideContentView], illegal uid: %d, pos: %d", mUid, mSeat);
            setVisibility(INVISIBLE);
            return;
        }
        if (mSeat < 0) {
            LogFacade.error(TAG, "[showOrHideContentView], illegal pos: %d, uid: %d", mSeat, mUid);
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);

        // The portrait loads here only if base info is already cached; otherwise the fetched
        // notification loads it later.
        Types.SPersonBaseInfo user = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mUid);
        if (user != null) {
            if (isDeath && enableGrayPortrait) {
                Image.loadGrayPortrait(user.portrait, mPortrait);
            } else {
                Image.loadPortrait(user.portrait, mPortrait);
            }
        }

        // The status icon shows only when the player is dead and the death icon is enabled. With
        // boom status the boom-death drawable is set; otherwise the image is left as it is.
        mStatusIV.setVisibility(isDeath && enableDeathIcon ? VISIBLE : GONE);
        if (enableBoomStatus) {
            mStatusIV.setImageResource(R.drawable.ww_werewolf_boom_death);
        }
        // 设置角色显示
        WerewolfUtils.WerewolfRoleRes res = WerewolfUtils.getRoleRes(mRole);
        // When the role has no resources, both the real and fake labels are hidden. The real label
        // uses the death background when dead, while the fake label always uses the live
        // background and is what startRoleAnim fades out.
        if (res != null) {
            mRoleView.setVisibility(VISIBLE);
            mRoleView.setBackgroundResource(isDeath ? res.dieBgId : res.bgId);
            mRoleView.setText(res.fullName);
            int inRolePadding = getContext().getResources().getDimensionPixelSize(R.dimen.ww_rhythm_3);
            mRoleView.setPadding(inRolePadding, 0, inRolePadding, 0);
            if (enableRoleAnimate) {
                mFakeRoleView.setVisibility(VISIBLE);
                mFakeRoleView.setBackgroundResource(res.bgId);
                mFakeRoleView.setText(res.fullName);
                mFakeRoleView.setPadding(inRolePadding, 0, inRolePadding, 0);
            }
        } else {
            mRoleView.setVisibility(GONE);
            mFakeRoleView.setVisibility(GONE);
        }

        mPosIV.setImageResource(WerewolfUtils.getWerewolfSeatIndexImage(mSeat, isDeath));

        // The badge needs a model instance and key info, a police seat equal to this seat, and a
        // valid seat.
        boolean showPoliceBadge =
                WerewolfModel.instance != null &&
                        WerewolfModel.instance.mKeyInfo != null &&
                        (WerewolfModel.instance.mKeyInfo.policeSeat == mSeat) &&
                        WerewolfModel.instance.isValidSeat(mSeat);
        // The police badge takes priority over a custom role icon; here only visibility changes,
        // so mRoleIcon keeps whatever image it already has.
        if (showPoliceBadge && enablePoliceBadge) {
            mRoleIcon.setVisibility(VISIBLE);
        }
        else {
            if (enableRoleIcon && mRoleIconRes != -1) {
                mRoleIcon.setVisibility(VISIBLE);
                mRoleIcon.setImageResource(mRoleIconRes);
            }
            else {
                mRoleIcon.setVisibility(GONE);
            }
        }
        // Re-applies the current operation so it reflects fresh state, such as hiding add friend
        // once the uid has become a friend.
        enableOperation(mOptType);
        // Muting overrides the role labels; nothing in updateView hides the silence icon again
        // once shown.
        if (enableSilenceIcon) {
            mRoleView.setVisibility(GONE);
            mFakeRoleView.setVisibility(GONE);
            mSilenceIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * 延迟后淡出假角色文字
     */
    public void startRoleAnim(int duration) {
        // The argument is the delay before fading; the fade itself always lasts 1500 ms, and the
        // animator starts without an explicit start call.
        if (mFakeRoleView.getVisibility() == GONE)
            mFakeRoleView.setVisibility(VISIBLE);

        mFakeRoleView.animate()
                .alpha(0)
                .setDuration(1500)
                .setStartDelay(duration);
    }

    /**
     * 隐藏所有动画无关内容
     */
    public void showOnlyRole() {
        // Each child that is visible is tagged true before it is made INVISIBLE, so resumeAll
        // restores only what this call hid and the layout keeps its space.
        mFakeRoleView.setVisibility(VISIBLE);
        mRoleView.setVisibility(VISIBLE);
        if (mPortrait.getVisibility() == VISIBLE) {
            mPortrait.setTag(true);
            mPortrait.setVisibility(INVISIBLE);
        }
        if (mPosIV.getVisibility() == VISIBLE) {
            mPosIV.setTag(true);
            mPosIV.setVisibility(INVISIBLE);
        }
        if (mStatusIV.getVisibility() == VISIBLE) {
            mStatusIV.setTag(true);
            mStatusIV.setVisibility(INVISIBLE);
        }
        if (mRoleIcon.getVisibility() == VISIBLE) {
            mRoleIcon.setTag(true);
            mRoleIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * 恢复showOnlyRole隐藏的内容
     */
    public void resumeAll() {
        clearHide(mPortrait);
        clearHide(mPosIV);
        clearHide(mStatusIV);
        clearHide(mRoleIcon);
    }

    void clearHide(View v) {
        if (v != null) {
            // A null or false tag leaves the view untouched; the tag is reset to false so a later
            // call will not re-show a view that something else hid.
            boolean shouldShow = v.getTag() != null && (boolean)v.getTag();
            if (shouldShow) {
                v.setTag(false);
                v.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo userInfo) {
        // Ignores info for other users and uses the same gray-when-dead rule as updateView.
        if (userInfo != null && userInfo.uid == this.mUid) {
            if (enableGrayPortrait && isDeath) {
                Image.loadGrayPortrait(userInfo.portrait, mPortrait);
            } else {
                Image.loadPortrait(userInfo.portrait, mPortrait);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens only in init, so after detach this view gets no further fetched
        // notifications, even if it is attached again.
        NotificationCenter.INSTANCE.removeObserver(this);

    }

    @Override
    public void onClick(View view) {
        // Like sends a like for the seat and shows the like toast. Add friend reports a statistics
        // event, sends a request with an empty message and records the application, which keeps
        // the icon hidden afterwards. Report opens a dialog that calls back onCancel if the user
        // backs out.
        switch (mOptType) {
            case OPT_CLICK_LIKE:
                WerewolfModel.instance.userModel().sendLike(mSeat);
                WerewolfClickLikeToast.clickLikeOn(mSeat);
                break;
            case OPT_ADD_FRIEND:
                PKStaticsHelper.reportAddFriendEvent("add_friend", mUid).appendKeyValue("page_id", "0").report();
                mRelationModel.addFriend(mUid, "");
                WerewolfModel.instance.applyAddFriend(mUid);
                break;
            case OPT_REPORT:
                new WerewolfReportDialog(getContext(), mUid).setCancelListener(this).show();
                break;
            case OPT_NONE:
            default:
                break;
        }
        // Records the type, OPT_NONE included, and then hides the icon, whichever branch ran.
        mHasOpted.add(mOptType);
        enableOperation(OPT_NONE);
    }

    @Override
    public void onCancel() {
        // Cancelling the report dialog undoes the record so that enableOperation shows the report
        // icon again.
        mHasOpted.remove(OPT_REPORT);
        enableOperation(OPT_REPORT);
    }

    public long getMyUid() {
        return mUid;
    }
}
