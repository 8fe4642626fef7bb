/*
 * Shows a message and a confirm button whose texts are string resources passed as fragment
 * arguments. newInstance packs the two ids into a Bundle, and initViews reads them back after the
 * settings_common_msg_dialog layout is inflated. The close button and the confirm button both
 * close the dialog through dismissDialog.
 */
package com.duowan.makefriends.settings.ui.dialog;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment;
import com.duowan.makefriends.settings.R;

/**
 * 显示提示文字与确认按钮的Dialog
 */
public class CommonMessageDialog extends DialogLikeSupportFragment {
    /**
     * Both values must be string resource ids, because initViews passes them straight to setText;
     * the two bundle keys must match those read there.
     */
    public static CommonMessageDialog newInstance(@StringRes int msgRes, @StringRes int okBtn) {
        Bundle bundle = new Bundle();
        bundle.putInt("common_msg_text", msgRes);
        bundle.putInt("common_ok_text", okBtn);

        CommonMessageDialog dialog = new CommonMessageDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_common_msg_dialog;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // 必须点击按钮才能关闭
        setCancelable(false);
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        TextView okButton = (TextView) view.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                    }
                }
        );
        Bundle bundle = getArguments();
        // With no arguments set, both buttons still close the dialog, but the texts stay as the
        // layout defines them.
        if (bundle == null) {
            return;
        }
        okButton.setText(bundle.getInt("common_ok_text"));
        TextView tipText = (TextView) view.findViewById(R.id.tip_msg);
        tipText.setText(bundle.getInt("common_msg_text"));
    }

    /**
     * The close button and the confirm button both end here, so changing how the dialog closes
     * only needs this one method.
     */
    private void dismissDialog() {
        setBlockClickArg();
    }
}
