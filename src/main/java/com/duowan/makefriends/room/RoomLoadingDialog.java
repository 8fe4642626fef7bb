/*
 * Full-screen, non-cancelable dialog shown while a small room is being joined. It animates the
 * owner portrait and a tip, then waits for a join-result notification or a 20-second timeout. Its
 * arguments give the room's sid and ssid, the owner portrait URL and the play type, which are
 * reused to reopen the password dialog. The observer and the timeout are registered in
 * onCreateView and removed in onDestroyView. Success, failure and timeout each close it through
 * doDimiss.
 */
package com.duowan.makefriends.room;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.room.password.RoomPasswordDialog;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class RoomLoadingDialog extends SafeDialogFragment implements NativeMapModelCallback.SmallRoomJoinFailedNotification, NativeMapModelCallback.SmallRoomJoinSuccessNotification {

    /**
     * Bundle keys read in onCreateView.
     */
    public static final String SID = "sid";
    public static final String SSID = "ssid";
    public static final String OWNER_PORTRAIT_URL = "ower_portrait_url";
    public static final String PLAYTYPE = "playtype";
    static final int TRANSLATE_ANIMATION_DURATION = 300;
    static final int ROTATE_ANIMATION_DURATION = 500;
    /**
     * Milliseconds to wait for a join result before giving up.
     */
    static final int JOIN_TIME_LIMIT = 20000;

    TranslateAnimation imageTranslateAnimation;
    TranslateAnimation textTranslateAnimation;
    RotateAnimation rotateAnimation;

    View portraitContainerView;
    ImageView borderImageView;
    ImageView portraitImageView;
    TextView tipTextView;

    long sid;
    long ssid;
    String portrait = "";

    Types.TPlayType playType = Types.TPlayType.EPlayTypeNormal;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_random_nick_portrait_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is used without a dialog; otherwise the window is
        // stretched to fill the screen.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and removed in onDestroyView, so join notifications reach this dialog
        // only while its view exists.
        NotificationCenter.INSTANCE.addObserver(this);
        View view = inflater.inflate(R.layout.ww_room_loading_dialog, container, false);
        portraitContainerView = view.findViewById(R.id.rl_portrait_container);
        borderImageView = (ImageView) view.findViewById(R.id.iv_portrait_border);
        portraitImageView = (ImageView) view.findViewById(R.id.iv_portrait);
        tipTextView = (TextView) view.findViewById(R.id.tv_tip);
        // The user cannot back out; the dialog closes only through a join result or the timeout.
        setCancelable(false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            portrait = bundle.getString(OWNER_PORTRAIT_URL);
            sid = bundle.getLong(SID);
            ssid = bundle.getLong(SSID);
            Types.SRoomInfo info = MakeFriendsApplication.instance().getModel(RoomModel.class).getMyRoomInfo();
            // When the target sid and ssid match the user's own room, a different tip string is
            // shown.
            boolean myRoomTicket = info != null && (info.roomId != null) && (info.roomId.sid == sid && info.roomId.ssid == ssid);
            if (myRoomTicket) {
                tipTextView.setText(getContext().getString(R.string.ww_my_room_loading_tip));
            }
            // A missing play type falls back to the normal play type's value before conversion.
            playType = Types.TPlayType.valueOf(bundle.getInt(PLAYTYPE, Types.TPlayType.EPlayTypeNormal.getValue()));
            if (StringUtils.isNullOrEmpty(portrait)) {
                portraitImageView.setImageResource(R.drawable.ww_default_portrait);
            } else {
                Image.loadPortrait(portrait, portraitImageView);
            }
        }

        startTranslateAnimation();
        // The timeout starts together with the animation; doDimiss and onDestroyView cancel it.
        VLScheduler.instance.schedule(JOIN_TIME_LIMIT, 0, timeOutBlock);
        return view;
    }

    void startTranslateAnimation() {
        // The portrait slides in from half a screen above its place and the tip from half a screen
        // below, both in 300 ms. A 1920-pixel-high screen gives offsets of -960 and +960.
        int screenHeightDiv2 = MakeFriendsApplication.instance().screenHeight() / 2;
        imageTranslateAnimation = new TranslateAnimation(0, 0, -screenHeightDiv2, 0);
        imageTranslateAnimation.setDuration(TRANSLATE_ANIMATION_DURATION);
        textTranslateAnimation = new TranslateAnimation(0, 0, +screenHeightDiv2, 0);
        textTranslateAnimation.setDuration(TRANSLATE_ANIMATION_DURATION);

        // Spins from 360 to 0 degrees around the border's own centre at constant speed, 500 ms per
        // turn, repeating until cancelled. It starts only after the 300 ms slide-in.
        rotateAnimation = new RotateAnimation(360.0f,
                0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(ROTATE_ANIMATION_DURATION);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        portraitContainerView.startAnimation(imageTranslateAnimation);
        tipTextView.startAnimation(textTranslateAnimation);
        borderImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                borderImageView.startAnimation(rotateAnimation);
            }
        }, TRANSLATE_ANIMATION_DURATION);

    }

    /**
     * Does its work only when process gets false: it closes the dialog, leaves the small room and,
     * if still attached, shows a join-failed toast.
     */
    VLBlock timeOutBlock = new VLBlock() {
        @Override
        protected void process(boolean didTimeOut) {
            if (!didTimeOut) {
                doDimiss();
                SmallRoomModel.quitSmallRoom();
                if (isAdded()) {
                    MFToast.makeText(getActivity(), 3, getActivity().getString(R.string.ww_room_join_fail), 2000)
                            .show();
                }
            }
        }
    };

    void stopAnimation() {
        if (imageTranslateAnimation != null) imageTranslateAnimation.cancel();
        if (textTranslateAnimation != null) textTranslateAnimation.cancel();
        if (rotateAnimation != null) rotateAnimation.cancel();
    }

    /**
     * Cancelling the timer here stops the timeout from quitting the room after a success or
     * failure result has already arrived.
     */
    void doDimiss() {
        dismiss();
        stopAnimation();
        VLScheduler.instance.cancel(timeOutBlock, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopAnimation();
        VLScheduler.instance.cancel(timeOutBlock, false);
        NotificationCenter.INSTANCE.removeObserver(this);
    }


    @Override
    public void onSmallRoomJoinSuccessNotification() {
        doDimiss();
        // Any password dialog used for this join is closed before entering the room; the chat
        // screen opens only while attached to an activity.
        RoomPasswordDialog.dismissInstance();
        if (isAdded()) {
            RoomChatActivity.goInto(getActivity());
        }
    }

    @Override
    public void onSmallRoomJoinFailedNotification(Types.SJoinRoomFailReason reason) {
        // Every failure is reported to statistics and closes this dialog; everything after that
        // needs an attached activity.
        StatisticsLogic.getInstance().reportEvent("v2_EnterRoomFailed_Room");
        doDimiss();
        if (isAdded()) {
            MFToast toast;
            FragmentActivity activity = getActivity();
            String reasonStr = RoomModel.getRoomCodeDescription(reason);
            final Types.TRoomResultType roomResultType = reason.roomCode;
            if (roomResultType == Types.TRoomResultType.kRoomResultTypeRoomPermissionDeny) {
                //被踢
                toast = MFToast.makeImageToast(MakeFriendsApplication.getApplication(), R.drawable.ww_room_kick, 2000);
                toast.show();
            } else if (roomResultType == Types.TRoomResultType.kResultTypeRoomPasswordError
                    || roomResultType == Types.TRoomResultType.kRoomResultTypeRoomLocked) {
                //密码错误
                RoomPasswordDialog shownDialog = RoomPasswordDialog.getInstanceShown();
                // For a wrong password or a locked room, an already visible password dialog gets
                // the error type and shows its error tip. Otherwise a new one opens for the same
                // room, portrait and play type.
                if (shownDialog != null) {
                    shownDialog.setErrorType(roomResultType);
                    RoomPasswordDialog.showErrorTip();
                } else {
                    RoomPasswordDialog instance = RoomPasswordDialog.newInstance(sid, ssid, portrait, true, playType);
                    instance.setErrorType(roomResultType);
                    instance.show(getActivity());
                }
            } else {
                // Any other result code shows the text from RoomModel.getRoomCodeDescription.
                toast = MFToast.makeText(activity, 3, reasonStr, 2000);
                toast.show();
            }
        }
    }
}
