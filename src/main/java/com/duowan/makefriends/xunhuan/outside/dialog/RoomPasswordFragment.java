/*
 * Runs a four-digit room password screen: it locks an unlocked room with a new password, shows the
 * password of a locked room, unlocks it, or resets the password. On start it reads the current
 * room info; for a locked room it asks the view model for the password and shows a loading box.
 * The view model's LiveData results come back through the observers registered in
 * getTargetDelegate, and these switch the screen between modes with setMode. The confirm button
 * acts by the current mode. Leaving always goes through exit, which detaches the layout listener
 * and hides the keyboard before the fragment is popped.
 */
package com.duowan.makefriends.xunhuan.outside.dialog;

import android.arch.lifecycle.Observer;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.xunhuan.R;
import com.duowan.makefriends.xunhuan.common.BaseComponent;
import com.duowan.makefriends.xunhuan.outside.view.XhPasswordView;
import com.duowan.makefriends.xunhuan.outside.viewmodel.InputJoinRoomPwdFragmentViewModel;
import com.duowan.makefriends.xunhuan.statics.XhStatics;
import com.silencedut.taskscheduler.TaskScheduler;

public class RoomPasswordFragment extends BaseComponent implements View.OnClickListener {

    /**
     * Mode values are 0, 1, 3 and 4; setMode only acts on these four, and onClick branches on the
     * same field.
     */
    private static final int MODE_LOCKED = 1;
    private boolean locking = false;
    /**
     * Refers to a constant declared further down; this compiles because static final int constants
     * are inlined.
     */
    private int mode = MODE_UNLOCK;

    private static final int MODE_UNLOCK = 0;
    private static final int MODE_RESET_PASSWORD = 3;
    private static final int MODE_QUERY_PASSWORD_ERROR = 4;

    private MFTitle titleBar;
    private TextView queryErrorView;
    private XhPasswordView passwordView;
    private Button confirmButton;
    private LoadingTipBox loadingTipBox;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private InputJoinRoomPwdFragmentViewModel viewModel;

    public static void open(IFragmentSupport support) {
        if (support != null) {
            support.start(new RoomPasswordFragment());
        } else {
            SLog.e("RoomPasswordFragment", "[navigateFrom] null support");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xh_fragment_room_password;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before initViews calls showQueryLoading, which uses viewModel.
        getTargetDelegate();

    }
    private void getTargetDelegate() {
        viewModel = ModelProvider.getModel(this, InputJoinRoomPwdFragmentViewModel.class);
        // The value is set back to empty once shown, so a later redelivery of the same value does
        // not call showPassword again.
        viewModel.getPassword().safeObserve(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!FP.empty(s)) {
                    showPassword(s);
                    viewModel.getPassword().safeSetValue("");
                }
            }
        });
        viewModel.getQueryState().safeObserve(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Zero means idle and is ignored; 2 is a failed query, 3 a timeout, and any other
                // value is set back to 0.
                if (integer.intValue() == 0) return;
                switch (integer) {
                    case 2:
                        onQueryPasswordFail();
                        break;
                    case 3:
                        onQueryPasswordTimeout();
                        break;
                    default:
                        viewModel.getQueryState().safeSetValue(Integer.valueOf(0));
                }
            }
        });
        viewModel.getSetState().safeObserve(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // 1 is success, 2 a failed set, 3 a failed reset; other non-zero values are set
                // back to 0.
                if (integer.intValue() == 0) return;
                switch (integer) {
                    case 1:
                        onSetPasswordSuccess();
                        break;
                    case 2:
                        onSetPasswordFail();
                        break;
                    case 3:
                        onResetPasswordFail();
                        break;
                    default:
                        viewModel.getSetState().safeSetValue(Integer.valueOf(0));
                }
            }
        });
        viewModel.getUnlockState().safeObserve(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer.intValue() == 0) return;
                switch (integer) {
                    case 1:
                        onUnlockSuccess();
                        break;
                    default:
                        viewModel.getUnlockState().safeSetValue(Integer.valueOf(0));
                }
            }
        });
        // A non-null string is an unlock failure message; it is set back to null after handling so
        // it fires once.
        viewModel.getUnlockError().safeObserve(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s != null) {
                    onUnlockFail(s);
                    viewModel.getUnlockError().safeSetValue((String) null);
                }
            }
        });


    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);

        loadingTipBox = new LoadingTipBox(getContext());
        titleBar = root.findViewById(R.id.mf_title);
        passwordView = root.findViewById(R.id.pv_password);
        confirmButton = root.findViewById(R.id.btn_password_confirm);
        confirmButton.setOnClickListener(this);

        titleBar.setLeftBtn(R.drawable.common_back_white_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        titleBar.setRightTextBtn(R.string.xh_room_reset_password, android.R.color.white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(MODE_RESET_PASSWORD);
            }
        });

        queryErrorView = root.findViewById(R.id.tv_query_error);
        // Tapping the error text retries the password query.
        queryErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQueryLoading();
            }
        });

        RoomInfo roomInfo = Transfer.getImpl(IXhRoomApi.class).getMyXhRoomInfo();

        // A missing room info still starts a query; a locked room queries and shows the locked
        // layout; an unlocked room goes straight to choosing a lock password.
        if (roomInfo == null) {
            showQueryLoading();
            SLog.e("RoomPasswordFragment", "get null RoomInfo");
        } else if (roomInfo.isLocked()) {
            showQueryLoading();
            setMode(MODE_LOCKED);
        } else {
            setMode(MODE_UNLOCK);
        }

        // Runs on every layout pass while attached, so the keyboard is pulled up for an unlocked
        // room once it has laid out; exit removes it.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RoomInfo roomInfo = Transfer.getImpl(IXhRoomApi.class).getMyXhRoomInfo();
                if (roomInfo == null) return;
                if (roomInfo.isLocked()) {
                    return;
                }
                passwordView.requestInputFocus();
            }
        };
        passwordView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
    private void showQueryLoading() {

        // The request goes out first; any visible tip box is then dismissed and shown again with
        // new text and a 20 000 ms timeout.
        viewModel.sendQueryRoomPassword();
        if (loadingTipBox.isShowing()) {
            loadingTipBox.dismiss();
        }
        // The locking field is only read here, and it selects the tip text.
        if (locking) {
            loadingTipBox.setTipText(R.string.xh_locking);
        } else {
            loadingTipBox.setTipText(R.string.xh_querying_password);
        }
        loadingTipBox.showWithTimeout(20 * 1000L);
    }//查询
    /**
     * On timeout the screen leaves after a toast, instead of switching to the retry layout as a
     * plain failure does.
     */
    private void onQueryPasswordTimeout() {
        MFToast.showError(R.string.xh_query_password_fail);
        SLog.e("RoomPasswordFragment", "query room password timeout");
        exit();
    }
    private void onQueryPasswordFail() {
        if (loadingTipBox.isShowing()) {
            loadingTipBox.dismiss();
        }
        MFToast.showError(R.string.xh_query_password_fail);
        SLog.e("RoomPasswordFragment", "query room password fail");
        // Switches to the error layout, where the password boxes are hidden and tapping the error
        // text retries.
        setMode(MODE_QUERY_PASSWORD_ERROR);
    }
    private void showPassword(String password) {
        if (loadingTipBox.isShowing()) {
            loadingTipBox.dismiss();
        }
        // The locked layout is set before the digits are written, so the boxes show the room's
        // current password.
        setMode(MODE_LOCKED);
        // An empty password is shown as "0000".
        password = FP.empty(password) ? "0000" : password;
        passwordView.setPassword(password);
    }

    private void resetPassword(String password) {
        viewModel.sendSetRoomPassword(password);
        if (loadingTipBox.isShowing()) {
            loadingTipBox.dismiss();
        }
        loadingTipBox.setTipText(R.string.xh_resetting_password);
        loadingTipBox.showWithTimeout(20 * 1000L);
    }//重置密码
    private void onResetPasswordFail() {
        if (loadingTipBox.isShowing()) {
            loadingTipBox.dismiss();
        }
        MFToast.showError(R.string.xh_reset_password_fail);
        SLog.e("RoomPasswordFragment", "sendSetRoomPasswordReq reset password fail");
    }

    private void onSetPasswordFail() {
        if (loadingTipBox.isShowing()) {
            loadingTipBox.dismiss();
        }
        // In MODE_UNLOCK the set request was a lock attempt, so the lock failure message is shown;
        // in any other mode it counts as a reset failure.
        if (mode == MODE_UNLOCK) {
            MFToast.showError(R.string.xh_room_lock_fail);
            SLog.e("RoomPasswordFragment", "sendSetRoomPasswordReq room lock fail");
        } else {
            MFToast.showError(R.string.xh_reset_password_fail);
            SLog.e("RoomPasswordFragment", "sendSetRoomPasswordReq reset password fail");
        }
    }//设置
    /**
     * Success switches to the locked layout and then leaves.
     */
    private void onSetPasswordSuccess() {
        if (loadingTipBox.isShowing()) {
            loadingTipBox.dismiss();
        }
        if (mode == MODE_UNLOCK) {
            MFToast.showSuccess(getString(R.string.xh_room_lock_success));
        } else if (mode == MODE_RESET_PASSWORD) {
            MFToast.showSuccess(getString(R.string.xh_reset_password_success));
        }
        setMode(MODE_LOCKED);
        exit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The tip box may still be showing with its timeout, so it is dismissed when the view goes
        // away.
        if (loadingTipBox != null) {
            loadingTipBox.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        RoomInfo roomInfo = Transfer.getImpl(IXhRoomApi.class).getMyXhRoomInfo();
        // Read before the null check; the room info must exist for any action.
        String password = passwordView.getCurrentPassword();
        if (roomInfo == null) {
            SLog.e("RoomPasswordFragment", "get null RoomInfo while click confirm button");
            return;
        }
        // Locking and resetting both send the entered password
        switch (mode) {
            case MODE_UNLOCK:
            case MODE_RESET_PASSWORD:
                break;
            case MODE_LOCKED: {
                unlockRoom(roomInfo);
            } return;
            default:
                return;
        }
        // Exactly four characters are required. Empty boxes add nothing to the string, so boxes
        // "1", "", "3", "4" give "134", length 3, and only the error toast is shown.
        if (password.length() != 4) {
            MFToast.showError(R.string.xh_error_incomplete_password);
            return;
        }
        resetPassword(password);
        // Reports the room template to statistics after the set request is sent.
        XhStatics.getInstance().switchRoomTemplate(roomInfo.getTemplate().getValue());
    }

    private void unlockRoom(RoomInfo roomInfo) {
        // The local room info is marked unlocked before the request; onUnlockFail sets it back to
        // locked.
        roomInfo.setLocked(false);
        viewModel.unlockRoom();
    }

    private void onUnlockFail(String errorString) {
        RoomInfo roomInfo = Transfer.getImpl(IXhRoomApi.class).getMyXhRoomInfo();
        if (roomInfo != null) {
            roomInfo.setLocked(true);
        }
        // Shows the server's message when there is one, otherwise a generic unlock failure text.
        MFToast.showText(FP.empty(errorString) ? getResources().getString(R.string.xh_unlock_fail) : errorString);
        SLog.e("RoomPasswordFragment", "room unlock fail");
    }

    private void onUnlockSuccess() {
        MFToast.showSuccess(getString(R.string.xh_unlock_success));
        // Switches to the unlocked layout, then leaves.
        setMode(MODE_UNLOCK);
        exit();
    }

    /**
     * Each mode sets the title, the right "reset" button and the confirm text. Only LOCKED and
     * QUERY_PASSWORD_ERROR change the visibility of the boxes and error view and whether confirm
     * is clickable. LOCKED disables input so the boxes are display-only.
     */
    private void setMode(int mode) {
        switch (mode) {
            case MODE_UNLOCK: {
                this.mode = MODE_UNLOCK;
                titleBar.setTitle(R.string.xh_room_lock_password, android.R.color.white);
                titleBar.setRightBtnVisibility(View.GONE);
                confirmButton.setText(R.string.xh_room_lock_password);
                passwordView.clear();
                passwordView.hideKeyboard();
            } break;
            case MODE_LOCKED: {
                this.mode = MODE_LOCKED;
                titleBar.setTitle(R.string.xh_room_unlock_password, android.R.color.white);
                titleBar.setRightBtnVisibility(View.VISIBLE);
                confirmButton.setText(R.string.xh_room_unlock_password);
                confirmButton.setClickable(true);
                queryErrorView.setVisibility(View.GONE);
                passwordView.setVisibility(View.VISIBLE);
                passwordView.setInputEnable(false);
            } break;
            case MODE_RESET_PASSWORD: {
                this.mode = MODE_RESET_PASSWORD;
                titleBar.setTitle(R.string.xh_room_reset_password, android.R.color.white);
                titleBar.setRightBtnVisibility(View.GONE);
                confirmButton.setText(R.string.xh_room_apply_password);
                passwordView.clear();
                passwordView.requestInputFocus();
            } break;
            case MODE_QUERY_PASSWORD_ERROR: {
                this.mode = MODE_QUERY_PASSWORD_ERROR;
                titleBar.setTitle(R.string.xh_room_lock_password, android.R.color.white);
                titleBar.setRightBtnVisibility(View.GONE);
                passwordView.setVisibility(View.INVISIBLE);
                queryErrorView.setVisibility(View.VISIBLE);
                confirmButton.setClickable(false);
            } break;
        }
    }

    /**
     * Safe to call before the views exist, because passwordView is null-checked.
     */
    private void exit() {
        if (passwordView != null) {
            removeLayoutListener(passwordView, layoutListener);
            passwordView.hideKeyboard();
        }
        // Give the keyboard time to hide before leaving
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                popSelf();
            }
        }, 300L);
    }

    private void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        // Before API 16 the remove method had a different name, so the version check picks the one
        // the platform has.
        if (Build.VERSION.SDK_INT < 16) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        exit();
        return true;
    }

    @Override
    public int getStatusBarMode() {
        return 1;
    }

    @Override
    public boolean isDarkFont() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBar(false, true, R.color.fw_white);
    }
}
