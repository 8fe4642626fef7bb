/*
 * Screen where the user enters a PK invite code and submits it for registration. On setup it
 * registers with Transfer, wires the back button and a text watcher, and pre-fills the input from
 * the clipboard when the clipboard holds a valid-looking code. Submitting checks the format
 * locally, disables the button and sends the code with the user's uid and hdid through
 * PKInfoDispatcher. The result arrives in onRegisterWithPKCode, which shows the reward and closes
 * the screen after 2 s, closes it after 2 s on code 6003, or otherwise shows the error tip and
 * re-enables the button.
 */
package com.duowan.makefriends.game.pkcode;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.statis.IStatis;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.dispather.PKInfoDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;

import java.util.regex.Pattern;

/**
 * 类说明：填写PK邀请码的页面
 */

public class WritePkCodeFragment extends BaseSupportFragment implements RegisterWithPKCodeCallback {
    /**
     * The whole string must be three or more ASCII letters or digits: "ab1" matches, but "ab" and
     * "ab-1" do not.
     */
    private static String pkCodeRegex = "^([0-9a-zA-Z]{3,})$";
    @BindView(R.id.mf_title)
    MFTitle mfTitle;
    @BindView(R.id.pk_logo)
    ImageView pkLogo;
    @BindView(R.id.input_pk_code)
    EditText inputPkCode;
    @BindView(R.id.pk_code_tip)
    TextView pkCodeTip;
    @BindView(R.id.pk_code_submit)
    TextView pkCodeSubmit;
    @BindView(R.id.commit_content)
    LinearLayout commitContent;
    @BindView(R.id.pk_reward)
    TextView pkReward;
    @BindView(R.id.pk_code_submit_success_content)
    LinearLayout pkCodeSubmitSuccessContent;

    private Pattern pkCodePattern = Pattern.compile(pkCodeRegex);

    /**
     * The context must implement IFragmentSupport, or the cast throws.
     */
    public static void open(Context curt) {
        start3((IFragmentSupport) curt, null);
    }

    private static void start3(IFragmentSupport curt, Bundle bundle) {
        WritePkCodeFragment fragmentss = new WritePkCodeFragment();
        fragmentss.setArguments(bundle);
        curt.start(fragmentss);
    }

    private void initViews3(View view) {
        // Paired with Transfer.unregister in onDestroyView.
        Transfer.register(this);
        ButterKnife.bind(view);
        mfTitle.setTitle(R.string.game_write_pk_code_title);
        mfTitle.setLeftBtn(R.drawable.fw_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });
        inputPkCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the tip, and submitting is possible only with non-empty text.
                pkCodeSubmit.setEnabled(!TextUtils.isEmpty(inputPkCode.getText().toString()));
                pkCodeTip.setText("");
            }
        });
        // This runs after the watcher is attached, so filling the input triggers afterTextChanged
        // and clears the tip. The tip text is set after setText for that reason.
        getTargetDelegate();
    }

    // 剪贴板内容符合邀请码格式时自动填入
    private void getTargetDelegate() {
        // The tip colour is reset to the neutral colour because failures turn it red.
        pkCodeTip.setTextColor(getResources().getColor(R.color.game_write_pk_main_title_no_selected));
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = clipboard.getText();
        // TextUtils.isEmpty also covers a null clipboard text.
        if (!TextUtils.isEmpty(text) && pkCodePattern.matcher(text).matches()) {
            inputPkCode.setText(text);
            pkCodeTip.setText(R.string.game_write_pk_code_write_code);
        } else {
            pkCodeTip.setText("");
        }
    }

    @OnClick(R.id.pk_code_submit)
    public void onClick() {
        // Clicks arriving after the views were unbound are ignored.
        if (inputPkCode == null) {
            return;
        }
        String pkCode = inputPkCode.getText().toString();
        if (TextUtils.isEmpty(pkCode)) {
            ToastUtil.show6("邀请码不能为空");
            return;
        }
        if (!pkCodePattern.matcher(pkCode).matches()) {
            // A bad format is routed through the server-result path: with code 6001 and a
            // non-empty tip it shows the red tip and re-enables submit.
            onRegisterWithPKCode(6001, "", getString(R.string.game_write_pk_code_no_exit));
            return;
        }
        // Stays disabled until the result callback re-enables it or the screen closes, which
        // blocks duplicate requests.
        pkCodeSubmit.setEnabled(false);
        SvcDispatcher.INSTANCE.getDispatcher(PKInfoDispatcher.class)
                .sendRegisterWithPKCodeReq(Transfer.getImpl(ILogin.class).getMyUid(), pkCode, Transfer.getImpl(IStatis.class).getHdid());
    }

    @Override
    public void onRegisterWithPKCode(int errorCode, String rule, String tip) {
        // Results that arrive after the views are gone are dropped.
        if (pkCodeSubmitSuccessContent == null) {
            return;
        }
        if (errorCode == 0) { //成功
            pkCodeSubmitSuccessContent.setVisibility(View.VISIBLE);
            commitContent.setVisibility(View.GONE);
            // A transparent icon and a null listener take away the back button during the 2 s
            // before the automatic close.
            mfTitle.setLeftBtn(R.drawable.game_transparent_drawable, null);
            // The rule string is rendered as HTML.
            pkReward.setText(Html.fromHtml(rule));
            mfTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popSelf();
                }
            }, 2000);
        } else {  //失败
            if (!TextUtils.isEmpty(tip)) {
                pkCodeTip.setText(tip);
                pkCodeTip.setTextColor(getResources().getColor(R.color.game_werewolf_red));
                // With code 6003 the tip is shown and the screen closes after 2 s; submit is not
                // re-enabled.
                if (errorCode == 6003) {
                    mfTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popSelf();
                        }
                    }, 2000);
                } else {
                    pkCodeSubmit.setEnabled(true);
                }
            } else {
                // With no tip, only the button comes back and the previous tip stays.
                pkCodeSubmit.setEnabled(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Transfer.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_write_pk_code_activity;
    }

    @Override
    protected void initViews(View view) {
        initViews3(view);
    }
}
