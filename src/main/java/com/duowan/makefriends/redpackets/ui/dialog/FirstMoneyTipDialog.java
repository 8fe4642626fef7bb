/*
 * Shows a non-cancelable tip above a parent dialog, with its button and tip texts set in code over
 * the layout's. showFrom records the parent and shows this tip in the parent's root. The close
 * view and the confirm view then both call dismissWithParent, which applies setBlockClickArg to
 * this tip and to the recorded parent.
 */
package com.duowan.makefriends.redpackets.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.redpackets.R;

public class FirstMoneyTipDialog extends DialogLikeSupportFragment {


    private DialogLikeSupportFragment parentDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.rp_dialog_stop_thief_friend;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setCancelable(false);
        rootView.findViewById(R.id.rp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithParent();
            }
        });
        TextView gameView = (TextView) rootView.findViewById(R.id.rp_game);
        gameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithParent();
            }
        });
        gameView.setText("\u786e\u8ba4");
        ((TextView) rootView.findViewById(R.id.rp_tip)).setText("\u8fd9\u662f\u4e00\u4e2a\u5077\u7ea2\u5305\u7684\u6e38\u620f\uff0c\u94b1\u6709\u53ef\u80fd\u4f1a\u88ab\u597d\u53cb\u5077\u8d70\u54e6\uff5e");
    }

    /**
     * Clears the parent reference after use, so a later click only reaches this tip and the parent
     * is no longer held. With no parent, as when the tip is shown without showFrom, only this tip
     * is handled.
     */
    private void dismissWithParent() {
        setBlockClickArg();
        if (parentDialog != null) {
            parentDialog.setBlockClickArg();
            parentDialog = null;
        }
    }

    public void showFrom(DialogLikeSupportFragment parentDialog) {
        this.parentDialog = parentDialog;
        // The parent must also implement IFragmentSupport, or this cast throws ClassCastException.
        showInRoot((IFragmentSupport) this.parentDialog);
    }

}
