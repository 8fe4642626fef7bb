/*
 * A non-cancelable quit-confirmation dialog with a fixed tip and two buttons. showDialog creates
 * it, stores the caller's click listener and shows it in the given container. A tap on OK is
 * forwarded to that listener, and a tap on cancel goes to the base class through setBlockClickArg.
 * The listener is only read at click time, so it can be replaced until the user taps.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yy.duowan.voiceroom.R;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike;

public class GameQuitDialog extends BaseRoomDialogLike {

    @BindView(R.id.pk_opt_tip)
    TextView pkOptTip;
    @BindView(R.id.pk_opt_btn_ok)
    View btnOk;
    @BindView(R.id.pk_opt_btn_cancel)
    View btnCancel;

    private View.OnClickListener clickListener;

    /**
     * The listener is set before show, so it is in place by the time the views can be clicked.
     */
    public static void showDialog(int containerId, FragmentManager fragmentManager, View.OnClickListener listener) {
        SLog.info("GameQuitDialog", "[showDialog]");
        GameQuitDialog dialog = new GameQuitDialog();
        dialog.setClickListener(listener);
        dialog.show(containerId, fragmentManager);
    }

    @Override
    protected void initData() {
        super.initData();
        setCancelable(false);
    }

    @Override
    protected void initViews(View view) {
        // The tip text is fixed here and overwrites whatever the shared operation layout contains.
        pkOptTip.setText("现在退出好可惜\n奖金离你只有0.5米的距离");
        btnOk.setBackgroundResource(R.drawable.vr_single_quit);
        btnCancel.setBackgroundResource(R.drawable.vr_single_cancel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vr_dialog_pk_operation;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getStatusBarMode() {
        return 3;
    }

    @OnClick({R.id.pk_opt_btn_ok, R.id.pk_opt_btn_cancel})
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.pk_opt_btn_ok) {
            // With no listener, OK does nothing and the dialog stays open.
            if(clickListener != null) {
                clickListener.onClick(view);
            }
        } else if(id == R.id.pk_opt_btn_cancel) {
            // Cancel does not reach the caller's listener. Its handling is left entirely to
            // setBlockClickArg.
            setBlockClickArg();
        }
    }

}
