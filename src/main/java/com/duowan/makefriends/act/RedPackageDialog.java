/*
 * Shows a dialog that cannot be cancelled and that announces a red-package amount in one of two
 * kinds, chosen by an int. showRedPackageDialog builds the fragment only when a resumed current
 * activity exists and the amount is positive. It stores the kind and amount both in fields and in
 * the argument Bundle. onCreate reads them back from the Bundle, and onCreateView binds the views
 * with ButterKnife and fills them. The single action image opens a web page for the register kind
 * and closes the dialog in every case.
 */
package com.duowan.makefriends.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * 红包对话框
 */
public class RedPackageDialog extends SafeDialogFragment {

    /**
     * Source-retained marker for ints meant to be one of the two kind constants below; it has no
     * members and checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GetRedPackageType {

    }

    public static final int RedPackageRegister = 1; // 注册得红包
    public static final int RedPackagePlayOneGame = 2; // 好友拆红包进入并下载并玩一场游戏得红包


    /**
     * Defaults to the register kind when no argument overrides it.
     */
    @GetRedPackageType
    private int getType = RedPackageRegister;


    private double moneyCount;


    public static void showRedPackageDialog(@GetRedPackageType int getType, double money) {
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        // A missing activity, one not resumed, or a zero or negative amount means nothing is
        // shown; only a log line records the skipped call.
        if (activity != null && activity.isMFActivityResumed() && money > 0) {
            RedPackageDialog accountRegisterAddMoneyDialog = new RedPackageDialog();
            accountRegisterAddMoneyDialog.getType = getType;
            accountRegisterAddMoneyDialog.moneyCount = money;
            Bundle args = new Bundle();
            args.putInt("getType", getType);
            args.putDouble("moneyCount", money);
            accountRegisterAddMoneyDialog.setArguments(args);
            accountRegisterAddMoneyDialog.show(activity.getSupportFragmentManager(), "RedPackageDialog");
        } else {
            Logger.info("RedPackageDialog", "RedPackageDialog showRedPackageDialog activity null or not resume money " + money);
        }
    }


    @BindView(R.id.iv_action)
    ImageView ivAction;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.tv_friend_download_and_money_to_account)
    TextView tvFriendDownloadAndMoneyToAccount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_style_werewolf_common_dialog);
        Bundle args = getArguments();
        if (args != null) {
            // Reading the Bundle restores kind and amount when the system recreates the fragment
            // and the directly assigned fields are lost; the amount falls back to the current
            // field value.
            getType = args.getInt("getType", RedPackageRegister);
            moneyCount = args.getDouble("moneyCount", moneyCount);
        }
        // Back presses and outside taps cannot close it, so the action image is the only way out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_act_red_package, container, false);
        ButterKnife.bind(this, view);
        updateView();
        return view;
    }


    private void updateView() {
        ivAction.setImageResource(getType == RedPackageRegister ? R.drawable.ww_act_red_package_look_info : R.drawable.ww_act_red_package_i_known);
        // INVISIBLE rather than GONE keeps the friend line's space in the layout for the register
        // kind.
        tvFriendDownloadAndMoneyToAccount.setVisibility(getType == RedPackagePlayOneGame ? View.VISIBLE : View.INVISIBLE);
        // Uses two decimals and the default locale, so 12.5 shows as 12.50 after the prefix
        // character, with a comma separator in some locales.
        tvMoneyCount.setText(String.format(Locale.getDefault(), "\uffe5%.2f", moneyCount));
    }

    @OnClick(R.id.iv_action)
    public void onClick() {
        // Any kind other than register only dismisses.
        if (getType == RedPackageRegister) {
            WebActivity.navigateFrom(getContext(), HttpUrl.getWerewolfRedPackete());
        }
        dismiss();
    }


}
