/*
 * Asks the player to confirm sending a paid emotion, naming the currency of the currently selected
 * gift. A toggle's selected state decides, on confirm, whether a preference is written through
 * PreferenceUtil. The constructor applies the transparent style and the layout, then initView
 * binds the views. OK dismisses the dialog, saves that preference if the toggle is selected, and
 * calls the OnConfirmListener.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.gift.ui.GiftHolder;
import com.duowan.makefriends.werewolf.gift.ui.WWSendGiftModel;

public class WerewolfSendEmotionTipDialog extends SafeDialog implements View.OnClickListener {
    OnConfirmListener onConfirmListener;
    View selectView;
    TextView contentView;
    View cancelView;
    View confirmView;

    public WerewolfSendEmotionTipDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context, R.style.ww_style_transparent_bg_dialog);
        setContentView(R.layout.ww_send_werewolf_emotion_tip_dialog);
        setCanceledOnTouchOutside(true);
        onConfirmListener = listener;
        initView();
    }

    private void initView() {
        GiftHolder.GameGiftData selectGiftData = VLModelManager.getModel(WWSendGiftModel.class).getSelectedGiftData();
        // With no selected gift, the dialog dismisses itself and leaves the views unbound.
        if (selectGiftData == null) {
            dismiss();
            return;
        }
        selectView = findViewById(R.id.iv_select);
        // Starts selected, so confirming without touching the toggle stores the preference.
        selectView.setSelected(true);
        selectView.setOnClickListener(this);
        contentView = (TextView) findViewById(R.id.tv_smiles_send_info);
        // The currency label depends on useCoinPay and is inserted into an HTML string resource.
        String coin = selectGiftData.useCoinPay ? "开心币" : "开心钻";
        contentView.setText(Html.fromHtml(getContext().getString(R.string.ww_werewolf_send_emotion_tip_content, coin)));
        cancelView = findViewById(R.id.iv_smiles_cancel);
        cancelView.setOnClickListener(this);
        confirmView = findViewById(R.id.iv_smiles_ok);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                selectView.setSelected(!selectView.isSelected());
                break;
            // Cancel only closes; neither the preference nor the listener is touched.
            case R.id.iv_smiles_cancel:
                dismiss();
                break;
            case R.id.iv_smiles_ok:
                // The dialog is dismissed before the preference is saved and before the listener
                // runs.
                dismiss();

                if (selectView.isSelected()) {
                    PreferenceUtil.setShowSendWerewolfEmotionDialog();
                }

                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                break;
        }
    }


    public interface OnConfirmListener{
        void onConfirm();
    }

}
