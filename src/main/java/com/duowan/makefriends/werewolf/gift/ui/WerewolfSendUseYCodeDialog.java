/*
 * Shows a transparent confirmation dialog for paying with Y coins, displaying the remaining
 * balance read from the gift model. A select view starts checked, and each click toggles it.
 * Cancel only dismisses. Confirm dismisses, then calls
 * PreferenceUtil.setShowSendWerewolfUseYCodeDialog if the select view is still selected, then
 * notifies the listener, which may be null.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.werewolf.WerewolfModel;

public class WerewolfSendUseYCodeDialog extends SafeDialog implements View.OnClickListener{

    View selectView;
    TextView contentView;
    View cancelView;
    View confirmView;
    TextView mYcodeRemain;

    OnConfirmListener onConfirmListener;

    public interface OnConfirmListener{
        void onConfirm();
    }

    public WerewolfSendUseYCodeDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context, R.style.ww_style_transparent_bg_dialog);
        setContentView(R.layout.ww_send_werewolf_ycode_pay_dialog);
        setCanceledOnTouchOutside(true);
        onConfirmListener = listener;
        initView();
    }

    private void initView() {
        selectView = findViewById(R.id.iv_select);
        mYcodeRemain = (TextView)findViewById(R.id.ww_ycode_remain);
        // Starts selected, so confirming without touching it still triggers the preference call.
        selectView.setSelected(true);
        selectView.setOnClickListener(this);
        contentView = (TextView)findViewById(R.id.tv_ycode_pay_info);
        contentView.setText(Html.fromHtml(getContext().getString(R.string.ww_werewolf_use_ycode_content)));
        cancelView = findViewById(R.id.iv_ycode_cancel);
        cancelView.setOnClickListener(this);
        confirmView = findViewById(R.id.iv_ycode_ok);
        confirmView.setOnClickListener(this);
        // The count is treated as hundredths and shown with two decimals.
        long ycount = WerewolfModel.instance.giftModel().getWerewolfYCount();
        StringBuilder displayChargeStr = new StringBuilder();
        // Values from 0 to 9 get two leading zeros; for example, 7 becomes "0.07".
        if(ycount < 10l && ycount >= 0){
            displayChargeStr.append("0.0").append(ycount);
        } else if (ycount < 100l ){
            // Values from 10 to 99 fill both decimal places; for example, 45 becomes "0.45".
            displayChargeStr.append("0.").append(ycount);
        } else {
            // Splits whole units and hundredths; for example, 1205 gives yuan 12 and piont 5.
            long yuan = ycount / 100l;
            long piont = ycount % 100l;
            displayChargeStr.append(yuan).append(".");
            // two decimal places
            if (piont < 10l) {
                // Pads single-digit hundredths, so 1205 shows "12.05" rather than "12.5".
                displayChargeStr.append("0");
            }
            displayChargeStr.append(piont);
        }
        // The cap checks the raw count, so 12345 shows "9999+" instead of "123.45".
        mYcodeRemain.setText("(Y币余额：" + (ycount > 9999l ? "9999+" : displayChargeStr.toString()) + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select:
                selectView.setSelected(!selectView.isSelected());
                break;
            case R.id.iv_ycode_cancel:
                dismiss();
                break;
            case R.id.iv_ycode_ok:
                // Dismisses before checking the toggle, so the listener runs after the dialog is
                // closed.
                dismiss();
                if(selectView.isSelected()) {
                    PreferenceUtil.setShowSendWerewolfUseYCodeDialog();
                }
                if(onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                break;
        }
    }
}
