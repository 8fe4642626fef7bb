/*
 * Shows a short-lived, non-modal result card for one seat in the werewolf game: a prophet check
 * (wolf or good), a police election or hand-over result, or a grandma prophet's revealed role.
 * Callers go through show or showGrandmaProphet, which fill the fields through setData or
 * setGrandmaProphet before calling show(). onCreate then builds the window, binds the views and
 * runs initData, which reads those fields. The portrait comes from cached person info, or else
 * from a later user-info notification matched on mUid. Showing schedules dismissBlock after
 * DISMISS_DELAY, and dismissing cancels it and drops the notification observer.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class WerewolfRoleResultDialog extends SafeDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "WerewolfRoleResultDialog";

    ImageView mDecorBg;
    ImageView mPoliceIcon;
    TextView mTitle;
    PersonCircleImageView mPortrait;
    ImageView mRoleDecorView;
    ImageView mPos;
    ImageView mPoliceMiss;
    /**
     * True when the checked player is a wolf; it picks the bad or good check image for
     * TYPE_Prophet and hides mDecorBg for TYPE_GRANDMA_PROPHET.
     */
    boolean isWolf;
    RelativeLayout mRoleContainer;
    TextView mRoleView;

    /**
     * Zero-based seat; initData adds one to it, so -1 becomes 0 and selects the empty police
     * branches.
     */
    int mSeatIndex;
    /**
     * One of the TYPE_ constants, choosing the branch in initData; any other value leaves only the
     * seat image and portrait set.
     */
    int mType;
    /**
     * Role code, read only for TYPE_GRANDMA_PROPHET, where WerewolfUtils.getRoleRes turns it into
     * a background and a full name.
     */
    int mRole;
    /**
     * Player sitting on mSeatIndex, looked up when the data is set; used both to fetch the
     * portrait and to match incoming notifications.
     */
    long mUid;

    public static final int TYPE_Prophet = 0;
    public static final int TYPE_POLICE_ELECTION = 1;
    public static final int TYPE_POLICE_FORWARD = 2;
    public static final int TYPE_GRANDMA_PROPHET = 3;


    /**
     * Marks int parameters that carry one of the TYPE_ constants.
     */
    public @interface RoleDialogType {

    }

    public WerewolfRoleResultDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so initDialog runs first.
        initDialog();
        setContentView(R.layout.ww_dialog_werewolf_role_result);
        findAllViews();
        // Reads the fields set by setData or setGrandmaProphet, so those must be called before the
        // first show(), which is what triggers onCreate.
        initData();
    }

    void initDialog() {
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent background, no dimming and FLAG_NOT_TOUCH_MODAL let touches outside
            // the card reach the screen underneath, while setCanceledOnTouchOutside(false) keeps
            // those touches from closing it.
            getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            setCanceledOnTouchOutside(false);
            setOnDismissListener(this);
            setOnShowListener(this);
        } else {
            LogFacade.error(TAG, "[initDialog], get null window");
        }
    }

    void findAllViews() {
        mPortrait = (PersonCircleImageView) findViewById(R.id.portrait);
        mPos = (ImageView) findViewById(R.id.werewolf_pos);
        mRoleDecorView = (ImageView) findViewById(R.id.role);
        mPoliceIcon = (ImageView) findViewById(R.id.icon_role);
        mTitle = (TextView) findViewById(R.id.title);
        mRoleContainer = (RelativeLayout) findViewById(R.id.role_container);
        mPoliceMiss = (ImageView) findViewById(R.id.werewolf_police_miss);
        mRoleView = (TextView) findViewById(R.id.werewolf_role);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.ww_rhythm_3);
        mRoleView.setPadding(padding, 0, padding, 0);
        mDecorBg = (ImageView) findViewById(R.id.decor_bg);
        // Registered once the views exist, so a user-info notification can update mPortrait;
        // onDismiss removes it.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    void initData() {
        // One-based seat number used only as a has-seat test: index 3 gives 4 and the police
        // image, while index -1 gives 0, hides the role box and shows the miss image.
        int seat = mSeatIndex + 1;
        switch (mType) {
            case TYPE_Prophet:
                mTitle.setText(getContext().getString(R.string.ww_werewolf_role_check_result));
                if (isWolf) {
                    mRoleDecorView.setImageResource(R.drawable.ww_werewolf_role_check_bad);
                } else {
                    mRoleDecorView.setImageResource(R.drawable.ww_werewolf_role_check_good);
                }
                break;
            case TYPE_POLICE_ELECTION:
                if (seat > 0) {
                    mTitle.setText(getContext().getString(R.string.ww_werewolf_police_result));
                    mRoleDecorView.setImageResource(R.drawable.ww_werewolf_role_police);
                } else {
                    mTitle.setText(getContext().getString(R.string.ww_werewolf_police_result_empty));
                    mRoleContainer.setVisibility(View.GONE);
                    mPoliceMiss.setVisibility(View.VISIBLE);
                }

                break;
            case TYPE_POLICE_FORWARD:
                if (seat > 0) {
                    mTitle.setText(getContext().getString(R.string.ww_werewolf_police_forward_result));
                    mRoleDecorView.setVisibility(View.VISIBLE);
                    mRoleDecorView.setImageResource(R.drawable.ww_werewolf_role_police);
                } else {
                    mTitle.setText(getContext().getString(R.string.ww_werewolf_police_dismiss));
                    mRoleContainer.setVisibility(View.GONE);
                    mPoliceMiss.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_GRANDMA_PROPHET:
                // Shows the revealed role as a text badge instead of the decor image.
                mTitle.setText(R.string.ww_werewolf_grandma_check_role);
                mRoleDecorView.setVisibility(View.GONE);
                mRoleView.setVisibility(View.VISIBLE);
                WerewolfUtils.WerewolfRoleRes res = WerewolfUtils.getRoleRes(mRole);
                if (res != null) {
                    mRoleView.setBackgroundResource(res.bgId);
                    mRoleView.setText(res.fullName);
                } else {
                    LogFacade.error(TAG, "[initData] null role res for role: %d", mRole);
                }
                mDecorBg.setVisibility(isWolf ? View.GONE : View.VISIBLE);
                break;
        }

        // A result of 0 or less means there is no image for this seat, so mPos is left as it was.
        int resId = WerewolfUtils.getWerewolfSeatIndexImage(mSeatIndex, false);
        if (resId > 0) {
            mPos.setImageResource(resId);
        }

        // Uses cached info when present; otherwise onUserBaseInfoFetchedNotification loads the
        // portrait once the info arrives.
        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mUid);
        if (personBaseInfo != null) {
            Image.loadPortrait(personBaseInfo.portrait, mPortrait);
        }
    }

    public void setData(int seatIndex, boolean wolf, @RoleDialogType int type) {
        mSeatIndex = seatIndex;
        mUid = WerewolfModel.instance.getUidBySeat(mSeatIndex);
        isWolf = wolf;
        mType = type;
    }

    /**
     * Unlike setData, this derives the wolf flag from the role through WerewolfResultModel.isWolf.
     */
    public void setGrandmaProphet(@IntRange(from = 0) int seatIndex, final int role) {
        mSeatIndex = seatIndex;
        mUid = WerewolfModel.instance.getUidBySeat(mSeatIndex);
        mType = TYPE_GRANDMA_PROPHET;
        isWolf = WerewolfResultModel.isWolf(role);
        mRole = role;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo sPersonBaseInfo) {
        // Notifications arrive for any user, so a null payload is dropped and only a uid equal to
        // mUid updates the portrait.
        if (sPersonBaseInfo == null) {
            return;
        }
        if (sPersonBaseInfo.uid == mUid) {
            Image.loadPortrait(sPersonBaseInfo.portrait, mPortrait);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        NotificationCenter.INSTANCE.removeObserver(this);
        // Cancels the pending auto-close so it does not fire after the dialog has already been
        // dismissed.
        VLScheduler.instance.cancel(dismissBlock, false);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Starts the 1500 ms auto-close timer only once the dialog is actually on screen.
        VLScheduler.instance.schedule(DISMISS_DELAY, 0, dismissBlock);
    }

    final int DISMISS_DELAY = 1500;

    // Closes the dialog automatically once the delay has passed, unless the block was cancelled
    VLBlock dismissBlock = new VLBlock() {

        @Override
        protected void process(boolean isSucceed) {
            if (!isSucceed) {
                dismiss();
            }
        }
    };

    /**
     * Logs and shows nothing when no werewolf activity is available; otherwise the seat, wolf flag
     * and type are set before show() so that onCreate sees them.
     */
    public static void show(int seatIndex, boolean isWolf, @RoleDialogType int type) {
        Activity activity = WerewolfCommonDialog.getWerewolfActivity();
        if (activity != null) {
            WerewolfRoleResultDialog dialog = new WerewolfRoleResultDialog(activity);
            dialog.setData(seatIndex, isWolf, type);
            dialog.show();
        } else {
            LogFacade.error(TAG, "[show], wrong activity state");
        }
    }

    /**
     * Same flow as show, but stores the grandma prophet role instead of a caller-given wolf flag
     * and type.
     */
    public static void showGrandmaProphet(@IntRange(from = 0) int seatIndex, final int role) {
        LogFacade.info(TAG, "[showGrandmaProphet] seat: %d, role: %d", seatIndex, role);
        Activity activity = WerewolfCommonDialog.getWerewolfActivity();
        if (activity != null) {
            WerewolfRoleResultDialog dialog = new WerewolfRoleResultDialog(activity);
            dialog.setGrandmaProphet(seatIndex, role);
            dialog.show();
        } else {
            LogFacade.error(TAG, "[showGrandmaProphet] wrong activity state");
        }

    }
}
