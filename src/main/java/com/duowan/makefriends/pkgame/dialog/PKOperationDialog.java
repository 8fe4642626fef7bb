/*
 * Shows a confirm dialog whose tip text and button images are chosen by an integer operation type.
 * Callers use show with a FragmentManager, or showDialog, which looks up the top activity. Either
 * path builds a PKOperation from the type and listener before the fragment is shown, and
 * onCreateView then applies it to the bound views. Pressing OK runs the caller's listener and
 * dismisses, while Cancel only dismisses. On Marshmallow or later the dialog goes full screen with
 * the system bars hidden, and onDestroyView releases the bindings, the listener and the immersion
 * bar.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.framework.util.StatusBarUtil;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.game.R;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

public class PKOperationDialog extends SafeDialogFragment {
    @BindView(R.id.pk_opt_tip) TextView pkOptTip;
    @BindView(R.id.pk_opt_btn_ok) View btnOk;
    @BindView(R.id.pk_opt_btn_cancel) View btnCancel;
    private PKOperation operation;
    Unbinder unbinder;
    private ImmersionBar immersionBar;

    /**
     * Builds a new dialog on each call; if the manager is null or already destroyed, nothing is
     * shown and only a log line is written.
     */
    public static void show(int type, FragmentManager supportFragmentManager, View.OnClickListener onClickListener) {
        SLog.info("PKOperationDialog", "[showDialog] 1, type: %d", type);
        PKOperationDialog pkOperationDialog = new PKOperationDialog();
        if (supportFragmentManager != null && !supportFragmentManager.isDestroyed()) {
            pkOperationDialog.setOperation(type, onClickListener);
            pkOperationDialog.show(supportFragmentManager, "");
        } else {
            SLog.info("PKOperationDialog", "activity is null or finished");
        }
    }

    /** Shows the dialog on the current screen of the app (the activity on top). */
    public static void showDialog(int type, View.OnClickListener onClickListener) {
        android.app.Activity current = com.duowan.makefriends.vl.VLApplication.instance().getCurrentActivity();
        // Only a FragmentActivity offers a support FragmentManager; for any other activity, or a
        // null one, the manager is null and show just logs.
        FragmentManager manager = current instanceof android.support.v4.app.FragmentActivity
                ? ((android.support.v4.app.FragmentActivity) current).getSupportFragmentManager() : null;
        show(type, manager, onClickListener);
    }

    public PKOperationDialog() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.game_dialog_pk_operation, container, false);
        unbinder = ButterKnife.bind(this, root);
        // operation is null unless setOperation ran before the view was created; in that case the
        // layout's own text and images stay.
        if (operation != null) {
            if (!StringUtils.isEmpty(operation.tipText)) {
                pkOptTip.setText(operation.tipText);
            }
            // The two images are replaced only as a pair, and only when both resource ids are
            // positive.
            if (operation.cancelButtonRes > 0 && operation.okButtonRes > 0) {
                btnOk.setBackgroundResource(operation.okButtonRes);
                btnCancel.setBackgroundResource(operation.cancelButtonRes);
            }
        }
        // Touching outside does not close the dialog; back still cancels it, but with no cancel
        // listener attached.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnCancelListener(null);
        // Full-screen immersion is applied only on Marshmallow or later; any exception from it is
        // swallowed so the view is still returned.
        try {
            if (StatusBarUtil.isMarshmallowOrLater()) {
                immersionBar = ImmersionBar.with(this, getDialog());
                immersionBar.fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
            }
        } catch (Exception e) {

        }
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog itself is created, to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.game_style_werewolf_common_dialog);
    }


    /**
     * Replaces any earlier operation; it must run before onCreateView, which is where the type's
     * text and images are applied.
     */
    public void setOperation(int type, View.OnClickListener onClickListener) {
        this.operation = new PKOperation(type, onClickListener);
    }

    /**
     * OK calls the caller's listener first and then dismisses; Cancel skips the listener and goes
     * straight to dismiss.
     */
    @OnClick({R.id.pk_opt_btn_ok, R.id.pk_opt_btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pk_opt_btn_ok:
                if (operation != null && operation.clickListener != null) {
                    operation.clickListener.onClick(v);
                }
                break;
            case R.id.pk_opt_btn_cancel:
                break;
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dropping the listener and the operation once the view is gone releases the caller's
        // listener; a later view would fall back to the layout defaults.
        if (operation != null) {
            operation.clickListener = null;
            operation = null;
        }
        //关闭
        if (immersionBar != null) {
            // Errors from destroy are ignored so teardown still finishes.
            try {
                immersionBar.destroy();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Holds the per-type tip text, the two drawable ids and the OK listener, all fixed in the
     * constructor through configure.
     */
    private static class PKOperation {
        String tipText;
        /**
         * These default images survive only for an unknown type, which takes the default branch.
         */
        int okButtonRes = R.drawable.game_opt_btn_ok;
        int cancelButtonRes = R.drawable.game_opt_btn_cancel;
        private View.OnClickListener clickListener;

        public PKOperation(int type, View.OnClickListener onClickListener) {
            this.clickListener = onClickListener;
            this.configure(type);
        }

        // picks the button images and tip text for the operation type
        private void configure(int type) {
            switch (type) {
                // Type 0 uses the PK quit/continue images and asks whether quitting counts as
                // conceding; types 1 to 4 share the single-game quit/cancel images and differ only
                // in their text.
                case 0:
                    okButtonRes = R.drawable.game_pk_quit;
                    cancelButtonRes = R.drawable.game_pk_continue;
                    tipText = "退出游戏记为认输,\n是否承认自己输了?";
                    break;
                case 1:
                    okButtonRes = R.drawable.game_single_quit;
                    cancelButtonRes = R.drawable.game_single_cancel;
                    tipText = "游戏还没结束\n是否要退出";
                    break;
                case 2:
                    okButtonRes = R.drawable.game_single_quit;
                    cancelButtonRes = R.drawable.game_single_cancel;
                    tipText = "确定退出组队吗\n房间将解散";
                    break;
                case 3:
                    okButtonRes = R.drawable.game_single_quit;
                    cancelButtonRes = R.drawable.game_single_cancel;
                    tipText = "确定退出组队吗";
                    break;
                case 4:
                    okButtonRes = R.drawable.game_single_quit;
                    cancelButtonRes = R.drawable.game_single_cancel;
                    tipText = "确定退出吗";
                    break;
                // Unknown types keep the default images and show a placeholder tip saying an
                // operation type is required.
                default:
                    tipText = "必须有个操作类型，否则显示这个";
            }
        }
    }
}
