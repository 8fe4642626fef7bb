/*
 * Provides the screen where a user types a PK invitation code. navigateFrom opens it only when the
 * common config allows. onCreate binds the views, adds a skip button, enables submit whenever the
 * field has text, and pre-fills the field from the clipboard. Submitting checks the network and
 * the code pattern, then sends the request through PKModel. The outcome comes back in
 * onRegisterPKCode, which either shows the reward and closes the screen after a delay or shows an
 * error message. Closing always notifies FinishCompletePersonInfoCallback observers, and on
 * success a small info card opens 1.5 s later.
 */
package com.duowan.makefriends.pkgame;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.prelogin.PreLoginCallback;
import com.duowan.makefriends.prelogin.dialog.SmallInfoCardDialog;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.commonconfig.WerewolfCommonConfig;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.regex.Pattern;

import nativemap.java.Types;

public class WritePkCodeActivity extends MakeFriendsActivity implements IPKCallback.RegisterWithPKCodeCallback {
    private static String TAG = "WritePkCodeActivity";
    /**
     * The pattern is compiled once per activity instance in the constructor, before onCreate runs,
     * so it is ready for updateClipContent and onClick.
     */
    private Pattern pattern;
    @BindView(R.id.mf_title)
    MFTitle mfTitle;

    @BindView(R.id.pk_code_tip)
    TextView pkCodeTip;

    @BindView(R.id.input_pk_code)
    EditText inputPkCode;
    @BindView(R.id.pk_logo)
    ImageView pkLogo;
    @BindView(R.id.pk_reward)
    TextView pkReward;
    @BindView(R.id.pk_code_submit_success_content)
    LinearLayout pkCodeSubmitSuccessContent;
    @BindView(R.id.pk_code_submit)
    TextView pkCodeSubmit;
    @BindView(R.id.commit_content)
    LinearLayout commitContent;
    /**
     * Matches a whole string of three or more ASCII letters or digits. "a1B" passes, while "ab"
     * and "ab-1" fail.
     */
    private static String PATTREN_FLAG = "^([0-9a-zA-Z]{3,})$";

    public WritePkCodeActivity() {
        pattern = Pattern.compile(PATTREN_FLAG);
    }

    /**
     * When canJumpToWriteCode is false, the call does nothing and gives the user no feedback.
     */
    public static void navigateFrom(Context context) {

        if (WerewolfCommonConfig.getInstance().canJumpToWriteCode()) {
            Intent intent = new Intent(context, WritePkCodeActivity.class);
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_write_pk_code);
        ButterKnife.bind(this);
        mfTitle.setTitle(R.string.ww_write_pk_code_title);
        // The skip button closes the screen without the info card.
        mfTitle.setRightTextBtn(R.string.ww_person_complete_info_pass, R.color.ww_person_complete_info_pass, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithFinishCompleteInfo(false);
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
                // Enables submit for any non-empty text, even text that fails the pattern; onClick
                // rejects such text later. Clearing the tip removes an old hint or error as soon
                // as the user edits.
                pkCodeSubmit.setEnabled(FP.size(inputPkCode.getText().toString()) > 0);
                pkCodeTip.setText("");
            }


        });
        // Runs after the TextWatcher is added, so a pre-filled code also enables submit.
        updateClipContent();
    }

    /**
     * Notifies observers before finishing. When showSmallCard is set, the card shows 1500 ms later
     * with whatever text is in the input field at that time.
     */
    private void finishWithFinishCompleteInfo(boolean showSmallCard) {
        NotificationCenter.INSTANCE.getObserver(PreLoginCallback.FinishCompletePersonInfoCallback.class).onFinishCompletePersonInfo();
        finish();
        if (showSmallCard) {
            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SmallInfoCardDialog.showDialog(inputPkCode.getText().toString());
                }
            }, 1500);
        }
    }

    // pre-fills the input with a code-like text found on the clipboard
    private void updateClipContent() {
        // Resets the tip to the neutral colour, because the error path in onRegisterPKCode turns
        // it red.
        pkCodeTip.setTextColor(getResources().getColor(R.color.ww_main_title_no_selected));
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence clipStr = clip.getText();
        // TextUtils.isEmpty also covers a null clipboard text. Only clipboard text that matches
        // the code pattern is used.
        if (!TextUtils.isEmpty(clipStr) && pattern.matcher(clipStr).matches()) {
            // setText fires afterTextChanged, which clears the tip. The hint must therefore be set
            // on the next line, after this call; in the reverse order it would be erased at once.
            inputPkCode.setText(clipStr);
            pkCodeTip.setText(R.string.ww_write_pk_code_write_code);
        } else {
            pkCodeTip.setText("");
        }

    }

    @OnClick(R.id.pk_code_submit)
    public void onClick() {
        // Without a network the tap is silently ignored and the button stays enabled.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (inputPkCode != null) {
            String pkCode = inputPkCode.getText().toString();
            if (TextUtils.isEmpty(pkCode)) {
                ToastUtil.show("邀请码不能为空");
            } else if (!pattern.matcher(pkCode).matches()) {
                // Sends a malformed code through the same path as a server rejection. The third
                // argument is the message that onRegisterPKCode shows in red, and because this
                // error code is not "already registered", submit stays enabled.
                onRegisterPKCode(Types.TRoomResultType.kResultTypePkCodeNotExists, "", getString(R.string.ww_write_pk_code_no_exit));
            } else {
                // Disabled until onRegisterPKCode turns it back on after a failure, which prevents
                // a second submit while the request is pending.
                pkCodeSubmit.setEnabled(false);
                PKStaticsHelper.reportPkCodeEvent("pk_write", pkCode, 0L).report();
                // onRegisterPKCode, the RegisterWithPKCodeCallback method this activity
                // implements, handles the outcome of this request.
                PKModel.instance.sendPKRegisterWithPKCodeReq(pkCode);
            }
        }


    }

    @Override
    public void onRegisterPKCode(Types.TRoomResultType errorCode, String award, String pkCode) {
        // If the views are not bound, the callback has nothing to update and returns.
        if (pkCodeSubmitSuccessContent == null) {
            return;
        }
        if (errorCode == Types.TRoomResultType.kRoomResultTypeOk) {
            pkCodeSubmitSuccessContent.setVisibility(View.VISIBLE);
            commitContent.setVisibility(View.GONE);
            // Replaces the back button with a transparent image and no listener, so the user waits
            // for the automatic close.
            mfTitle.setLeftBtn(R.drawable.transparent, null);
            pkReward.setText(Html.fromHtml(award));
            // Closes 2000 ms after success. Because of the card's own 1500 ms delay, the card
            // appears about 3.5 s after the reply.
            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishWithFinishCompleteInfo(true);
                }
            }, 2000);
            ToastUtil.showNormalToast("恭喜增加每日游戏1次");
        } else {
            // The third parameter holds the message to show. If it is empty, only the button is
            // re-enabled and the tip stays as it was.
            if (!StringUtils.isNullOrEmpty(pkCode)) {
                pkCodeTip.setText(pkCode);
                pkCodeTip.setTextColor(getResources().getColor(R.color.ww_werewolf_red));
                // A code that is already registered closes the screen the same way a success does,
                // so submit is left disabled.
                if (errorCode == Types.TRoomResultType.kResultTypePkAlreadyRegisterWithCode) {
                    VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithFinishCompleteInfo(true);
                        }
                    }, 2000);
                } else {
                    pkCodeSubmit.setEnabled(true);
                }
            } else {
                pkCodeSubmit.setEnabled(true);
            }
        }
    }
}
