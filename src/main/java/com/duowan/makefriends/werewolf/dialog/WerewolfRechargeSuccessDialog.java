/*
 * Shows a non-cancelable recharge-success dialog whose message depends on which gift pack was just
 * bought. When the view is built it reads the pack id from the gift model and renders that pack's
 * contents as colored HTML text. On resume it tells the gift model the success screen was shown,
 * but only for ids in giftActPackageIds. Two buttons, both wired through the generated binding,
 * simply dismiss it.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.werewolf.WerewolfModel;

public class WerewolfRechargeSuccessDialog extends SafeDialogFragment {
    @BindView(R.id.tv_text_content)
    TextView tvTextContent;
    // Gift packs that belong to the recharge activity
    public static int[] giftActPackageIds;
    /**
     * Pack id read from the gift model in onCreateView; onResume compares it against
     * giftActPackageIds, relying on the fragment lifecycle running onCreateView before onResume.
     */
    private long propId;

    static {
        // These are the same two ids that onCreateView has message text for, so every activity
        // pack also gets a non-empty message.
        giftActPackageIds = new int[]{250017, 250018};
    }

    /**
     * The string is the fragment manager tag for this dialog instance.
     */
    public static void show(FragmentActivity act) {
        WerewolfRechargeSuccessDialog dialog = new WerewolfRechargeSuccessDialog();
        dialog.show(act.getSupportFragmentManager(), "WerewolfRechargeSuccessDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Being non-cancelable, back press and outside taps do nothing, so only the two buttons
        // close it.
        setStyle(STYLE_NO_TITLE, R.style.ww_style_werewolf_common_dialog);
        setCancelable(false);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.ww_dialog_recharge_success, container, false);
        ButterKnife.bind(this, rootView);
        // Any pack id other than the two below leaves this empty, so the content view ends up
        // blank rather than showing stale text.
        String text = "";
        // Re-read each time the view is created, so a recreated dialog picks up the current pack
        // id.
        this.propId = WerewolfModel.instance.giftModel().getBuyGiftPackId();
        if (this.propId == 250017) {
            text = "<font color=\"#999999\">获得</font><font color=\"#0b0505\">保护卡</font><font color=\"#fae980\"><b>x14天(每天最多生效10次)</b></font><font color=\"#999999\">、</font><font color=\"#0b0505\">通用角色卡</font><font color=\"#fae980\"><b>x5(14天)</b></font><font color=\"#999999\">、</font><font color=\"#0b0505\">乾坤大挪移</font><font color=\"#fae980\"><b>x14天</b></font><font color=\"#999999\">、</font><font color=\"#0b0505\">开心钻</font><font color=\"#fae980\"><b>x70</b></font><font color=\"#999999\">、</font><font color=\"#0b0505\">开心币</font><font color=\"#fae980\"><b>x1000</b></font>";
        } else if (this.propId == 250018) {
            text = "<font color=\"#999999\">获得</font><font color=\"#0b0505\">钻石话筒</font><font color=\"#fae980\"><b>x30天</b></font><font color=\"#999999\">、</font><font color=\"#0b0505\">开心钻</font><font color=\"#fae980\"><b>x70</b></font><font color=\"#999999\">、</font><font color=\"#0b0505\">糖果</font><font color=\"#fae980\"><b>x10</b></font><font color=\"#999999\">、</font><font color=\"#0b0505\">开心币</font><font color=\"#fae980\"><b>x1000</b></font><font color=\"#999999\">、</font><font color=\"#0b0505\">通用角色卡</font><font color=\"#fae980\"><b>x1(1天)</b></font>";
        }
        this.tvTextContent.setText(Html.fromHtml(text));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the gift model may be told more than once; for a non-activity
        // pack such as id 0 nothing is recorded.
        if (isActPack()) {
            WerewolfModel.instance.giftModel().setShowedActRechargeSuccess();
        }
    }

    private boolean isActPack() {
        for (int id : giftActPackageIds) {
            // The int id is widened to long to match propId; for example 250018 matches a propId
            // of 250018L.
            if (((long) id) == this.propId) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.btn_i_know, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_i_know:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
