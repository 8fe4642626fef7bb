/*
 * Shows a dialog that collects a four-character room password and, on confirm, enters the room
 * through RoomChatActivity.navigateWithPassword. A static instance holds the most recently created
 * dialog. newInstance dismisses a shown one before storing its replacement, the static helpers act
 * on it, and onDismiss clears it only if it still points to the dismissed dialog. Room id,
 * portrait, tip flag and play type travel in the argument Bundle and are read back in
 * onCreateView, which also wires the buttons. setErrorType must be called before the tip is shown,
 * because updateErrorText reads errorType.
 */
package com.duowan.makefriends.room.password;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.dialog.BaseDialog;
import com.duowan.makefriends.room.RoomChatActivity;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class RoomPasswordDialog extends BaseDialog implements DialogInterface.OnShowListener, PasswordView.OnPasswordChangeListener {

    /**
     * Keys for the argument Bundle, written by newInstance and read back in onCreateView.
     */
    private static final String SID = "sid";
    private static final String SSID = "ssid";
    private static final String PORTRAIT = "portrait";
    private static final String SHOW_TIP = "show_tip";
    private static final String PLAY_TYPE = "play_type";
    /**
     * The most recently created dialog, shared by the static helpers. It is cleared in onDismiss
     * or when newInstance replaces a shown one.
     */
    private static RoomPasswordDialog instance = null;


    private PasswordView pwView;
    private Button bnConfirm;
    private TextView tvPwResult;

    private Types.SRoomId roomId;
    private String portrait;
    /**
     * Holds the last value reported with exactly four characters. It stays set if characters are
     * deleted afterwards, but confirm is then not clickable.
     */
    private String password;
    private boolean showTip;
    /**
     * Used as the fallback when the arguments carry no play type, as with the four-argument
     * newInstance.
     */
    private Types.TPlayType playType = Types.TPlayType.EPlayTypeNormal;

    /**
     * Hides the old dialog's IME before dismissing it so the keyboard does not outlive it. The
     * play type is stored as its int value and turned back into the enum with valueOf in
     * onCreateView.
     */
    public static RoomPasswordDialog newInstance(long sid, long ssid, String portrait, boolean showTip, Types.TPlayType playType) {

        if (instance != null && instance.isShown()) {//已经实例化，且在显示中
            if (instance.pwView != null) {
                instance.pwView.hideIME();
            }
            instance.dismiss();
            instance = null;
        }

        RoomPasswordDialog d = new RoomPasswordDialog();
        Bundle args = new Bundle();
        args.putLong(SID, sid);
        args.putLong(SSID, ssid);
        args.putString(PORTRAIT, portrait);
        args.putBoolean(SHOW_TIP, showTip);
        args.putInt(PLAY_TYPE, playType.getValue());
        d.setArguments(args);
        instance = d;
        return instance;
    }

    /**
     * Same as the other factory but writes no play type, so onCreateView falls back to
     * EPlayTypeNormal.
     */
    public static RoomPasswordDialog newInstance(long sid, long ssid, String portrait, boolean showTip) {
        if (instance != null && instance.isShown()) {//已经实例化，且在显示中
            if (instance.pwView != null) {
                instance.pwView.hideIME();
            }
            instance.dismiss();
            instance = null;
        }

        RoomPasswordDialog d = new RoomPasswordDialog();
        Bundle args = new Bundle();
        args.putLong(SID, sid);
        args.putLong(SSID, ssid);
        args.putString(PORTRAIT, portrait);
        args.putBoolean(SHOW_TIP, showTip);
        d.setArguments(args);
        instance = d;
        return instance;
    }


    private Types.TRoomResultType errorType;

    public void setErrorType(Types.TRoomResultType errorType) {
        this.errorType = errorType;
    }

    /**
     * A wrong-password result shows the error string and a locked-room result shows the input
     * prompt. A null or any other value leaves the text as it is.
     */
    private void updateErrorText() {
        if (errorType == Types.TRoomResultType.kResultTypeRoomPasswordError) {
            tvPwResult.setText(R.string.ww_main_rooms_pw_error);
        } else if (errorType == Types.TRoomResultType.kRoomResultTypeRoomLocked) {
            tvPwResult.setText(R.string.ww_main_rooms_pw_input_tip);
        }
    }

    /**
     * Returns null unless the instance is currently shown, so callers can test for a visible
     * dialog.
     */
    public static RoomPasswordDialog getInstanceShown() {
        return instance != null && instance.isShown() ? instance : null;
    }

    /**
     * Clears the typed password, restarts input and makes the result text visible with the text
     * for the current errorType. It does nothing when no instance exists.
     */
    public static void showErrorTip() {
        if (instance != null) {
            instance.pwView.resetPassword();
            instance.pwView.startInput();
            instance.updateErrorText();
            instance.tvPwResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike newInstance, this does not check isShown and does not null the field; onDismiss
     * clears it.
     */
    public static void dismissInstance() {
        if (instance != null) {
            if (instance.pwView != null) {
                instance.pwView.hideIME();
            }
            instance.dismiss();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ww_layout_room_pw_input_dialog, container, false);
        // Without arguments the dialog dismisses itself and logs, and the inflated view is
        // returned with no listeners or fields set.
        Bundle arg = getArguments();
        if (arg != null) {
            roomId = new Types.SRoomId();
            roomId.sid = arg.getLong(SID);
            roomId.ssid = arg.getLong(SSID);

            portrait = arg.getString(PORTRAIT);
            showTip = arg.getBoolean(SHOW_TIP);
            playType = Types.TPlayType.valueOf(arg.getInt(PLAY_TYPE, Types.TPlayType.EPlayTypeNormal.getValue()));
            // The width is 80% of the screen width, e.g. a 1080 px screen gives 864 px.
            setWidth((int) (DimensionUtil.getScreenWidth(MakeFriendsApplication.getApplication()) * 0.8));
            // The back key and outside taps do not close the dialog; only the close and cancel
            // buttons do.
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setOnShowListener(this);

            v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The 200 ms delay lets the IME hide before the dialog goes away.
                    dismissWithDelay(200);
                }
            });

            v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissWithDelay(200);
                }
            });

            pwView = (PasswordView) v.findViewById(R.id.pv_password);
            bnConfirm = (Button) v.findViewById(R.id.btn_confirm);
            tvPwResult = (TextView) v.findViewById(R.id.tv_pw_result);

            pwView.setOnPasswordChangeListener(this);
            // With showTip, the text for the current errorType appears at once; otherwise the
            // result line takes no space.
            if (showTip) {
                updateErrorText();
                tvPwResult.setVisibility(View.VISIBLE);
            } else {
                tvPwResult.setVisibility(View.GONE);
            }

            bnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the keyboard, then 200 ms later navigates from the current activity
                    // with the stored roomId, portrait, password and play type. The dialog itself
                    // is not dismissed here.
                    pwView.hideIME();
                    MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RoomChatActivity.navigateWithPassword(MakeFriendsApplication.instance().getCurrentActivity(), roomId, portrait, password, playType);
                        }
                    }, 200);
                }
            });
            // Confirm starts disabled and is enabled only by onPasswordChange.
            bnConfirm.setClickable(false);
        } else {
            dismiss();
            LogFacade.error(this, "null arguments");
        }


        return v;
    }

    @Override
    public void onPasswordChange(String password) {
        // Only a length of exactly 4 enables confirm. For example, "123" disables it, while "1234"
        // enables it and stores the value.
        char[] arr = password.toCharArray();
        if (arr.length == 4) {
            bnConfirm.setClickable(true);
            this.password = password;
        } else {
            bnConfirm.setClickable(false);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // pwView is null when the arguments were missing, so input starts only after a normal
        // setup.
        if (pwView != null) {
            pwView.startInput();
        }
    }

    /**
     * Hides the IME now and calls the superclass dismiss after delay ms on the main handler. The
     * superclass call skips any dismiss override in this class.
     */
    public void dismissWithDelay(long delay) {
        pwView.hideIME();
        MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RoomPasswordDialog.super.dismiss();
            }
        }, delay);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Checking identity keeps a dismissed, already-replaced dialog from clearing the reference
        // to the newer one.
        if (instance == this) {
            if (instance.isShown() && instance.pwView != null) {
                instance.pwView.hideIME();
            }
            instance = null;
        }
    }
}
