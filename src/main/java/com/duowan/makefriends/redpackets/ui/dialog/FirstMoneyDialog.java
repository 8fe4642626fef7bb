/*
 * Shows a non-cancelable dialog for a first cash amount, which is given in hundredths and shown
 * with two decimals. The amount must be set through newInstance or setAmount before the view is
 * built, because initViews reads it once to render the text. The receive button opens
 * FirstMoneyTipDialog with this dialog as its parent, so the tip can act on both. As an
 * IHomeDialog it can be queued through IDialogManager, and showDialog later shows it in the root
 * of the given context.
 */
package com.duowan.makefriends.redpackets.ui.dialog;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.home.api.IDialogManager;
import com.duowan.makefriends.common.provider.home.intf.IHomeDialog;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.redpackets.R;

import java.text.DecimalFormat;

public class FirstMoneyDialog extends DialogLikeSupportFragment implements IHomeDialog {

    private long amount;

    public static FirstMoneyDialog newInstance(long amount) {
        FirstMoneyDialog fragment = new FirstMoneyDialog();
        fragment.setAmount(amount);
        return fragment;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_dialog_first_money;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setCancelable(false);
        // Alpha 0x99 over black gives a semi-transparent dim behind the content.
        setBackgroundColor(Color.parseColor("#99000000"));
        TextView moneyView = (TextView) rootView.findViewById(R.id.rp_first_money);
        // Divides by 100, keeps two decimals and appends one fixed character, so 1234 becomes
        // "12.34" plus that character; an amount that was never set stays 0 and shows "0.00".
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("%s\u5143", new DecimalFormat("0.00").format((double) amount / 100)));
        // Only the last character, the appended suffix, gets the 20dp size; the digits keep the
        // TextView's own size.
        ssb.setSpan(new AbsoluteSizeSpan(DimensionUtil.dipToPx(20.0F)), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyView.setText(ssb);
        rootView.findViewById(R.id.rp_first_money_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FirstMoneyTipDialog().showFrom(FirstMoneyDialog.this);
            }
        });
    }

    @Override
    public void showDialog(IFragmentSupport context) {
        showInRoot(context);
    }

    public void showInQueue() {
        Transfer.getImpl(IDialogManager.class).addToDialogQueue(this);
    }

    @Override
    public int getPriority() {
        return 3;
    }

}
