/*
 * A text-editing screen that reads its title, hint, initial text, line count and length limit from
 * the launching intent, lets the user edit one field, and returns the text through setResult. The
 * only_sign extra picks the mode: it decides whether length is capped by a filter or by a watcher
 * that counts characters, which checks run when the save button calls ResultNewIntent, and which
 * result code is set. In the artist-name mode saving is asynchronous: saveArtistNameFile sends a
 * request, and onSetUserArtistPropRsp delivers the result and closes the screen.
 */
package com.yy.mobile.ui.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.valid.EmptyCheckUtil;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreEvent;
import com.garvato.core.artistname.IArtistNameClient;
import com.garvato.core.artistname.ArtistNameProtocol;
import com.garvato.core.artistname.IArtistNameCore;
import com.garvato.core.CoreManager;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Callers start this for a result, then read RESULT_INPUT_TEXT from the returned intent; the
 * result code tells which mode produced it (2, 4 or 6).
 */
public class InputTextActivity extends BaseActivity {

    public static final int RESULT_CODE = 2;
    /**
     * 个人资料简介修改
     */
    public static final int RESULT_DESCRIPTION_CODE = 6;
    public static final int RESULT_REMARKS_CODE = 5;


    public static final String RESULT_INPUT_TEXT = "result_input_text";
    public static final String KEY_ANCHOR_UID = "key_anchor_uid";
    public static final String KEY_TIPS_TEXT = "key_tips_text";

    public static final String KEY_SET_TITLE = "key_set_title";
    public static final String KEY_SET_HINT = "key_set_hint";
    public static final String KEY_SET_LINES = "key_set_lines";
    public static final String KEY_SET_SINGLE_LINE = "key_set_single_line";
    public static final String KEY_SET_ONLY_SIGN = "key_set_only_sign";
    public static final String KEY_SET_MAX_TEXT_NUM = "key_set_max_text_num";
    public static final String KEY_SET_TEXT = "key_set_text";
    public static final String KEY_ARTIST_NAME = "key_artist_name";
    public static final String KEY_ARTIST_NAME_DATA = "key_artist_name_date";
    public static final String KEY_ARTIST_UID = "key_artist_uid";
    /**
     * Mode selector from KEY_SET_ONLY_SIGN; null means plain mode, which returns the trimmed text
     * with no checks.
     */
    private String only_sign = "";
    private boolean isArtistName = false;
    public long anchorUid;
    public String strUid = "";
    public String artistName = "";
    /**
     * Holds the KEY_ARTIST_NAME_DATA extra; combined with isArtistName, a value of 1 makes the
     * screen read-only.
     */
    private int artistNameDate;
    /**
     * Limit applied as a LengthFilter in modes other than signature and description, and as the
     * maximum length in remarks mode.
     */
    private int maxTextNum = 20;
    public static final int RESYLT_ADD_CODE = 4;
    private EditText mEtInputText;
    private TextView tipsText;
    /**
     * Static, so it is shared by every instance; onCreate overwrites it, and the text watcher
     * reads it as the weighted-length limit.
     */
    public static int MAX_COUNT = 20;
    private DialogManager dialogManager;
    private String cacheInputText;

    /**
     * Subscriptions disposed and cleared in onDestroy through unregisterEvent.
     */
    List<Disposable> mEventDisposable = new ArrayList<Disposable>();

    private void registerEvent() {
    }

    /**
     * The null check and clear() let this run more than once without disposing a subscription
     * twice.
     */
    private void unregisterEvent() {
        if (mEventDisposable != null) {
            for (Disposable disposable : mEventDisposable) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mEventDisposable.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvent();
        setContentView(R.layout.layout_input_text_activity);
        Intent data = getIntent();
        String title = getString(R.string.str_input_text_activity_title);
        String hint = "";
        String text = "";
        boolean singleLine = false;
        int lines = 100;
        // Every extra has a default except title, hint, uid and only_sign, which become null when
        // absent; the title string set above is replaced whenever an intent exists.
        if (data != null) {
            anchorUid = data.getLongExtra(KEY_ANCHOR_UID, 0);
            strUid = data.getStringExtra(KEY_ARTIST_UID);
            title = data.getStringExtra(KEY_SET_TITLE);
            hint = data.getStringExtra(KEY_SET_HINT);
            only_sign = data.getStringExtra(KEY_SET_ONLY_SIGN);
            isArtistName = data.getBooleanExtra(KEY_ARTIST_NAME, false);
            singleLine = data.getBooleanExtra(KEY_SET_SINGLE_LINE, false);
            // The limit is stored both per instance and in the static field read by the watcher;
            // the default is 20.
            MAX_COUNT = maxTextNum = data.getIntExtra(KEY_SET_MAX_TEXT_NUM, 20);
            lines = data.getIntExtra(KEY_SET_LINES, 100);
            // The initial text also becomes artistName, so in artist mode an unchanged name can be
            // rejected before anything is sent.
            if (!StringUtils3.isNullOrEmpty(data.getStringExtra(KEY_SET_TEXT))) {
                text = data.getStringExtra(KEY_SET_TEXT);
                artistName = text;
            }
            if (data.getIntExtra(KEY_ARTIST_NAME_DATA, 0) != 0) {
                artistNameDate = data.getIntExtra(KEY_ARTIST_NAME_DATA, 0);
            }
        }
        final SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitlte(title);
        titleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputTextActivity.this.finish();
            }
        });
        View view = getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra, null);
        final TextView tvTextBtn = (TextView) view.findViewById(R.id.tv_right_button);
        tvTextBtn.setText("保存");
        tvTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside signature and description, newlines are removed before saving; setText
                // puts the cleaned text back so later reads of the field see it.
                if (!"SIGNATURE".equals(only_sign) && !"DESCRIPTION".equals(only_sign)) {
                    String enter = mEtInputText.getText().toString().replaceAll("\n", "");
                    mEtInputText.setText(enter);
                }
                ResultNewIntent();
            }
        });
        titleBar.setRightView(view);

        tipsText = findViewById(R.id.tips_text);
        mEtInputText = (EditText) findViewById(R.id.edt_input_text);
        if (!StringUtils2.isEmpty(hint)) {
            mEtInputText.setHint(hint);
        }
        // 签名和简介按字数计算，提示剩余字数并截断超出部分
        if (only_sign != null && (only_sign.equals("SIGNATURE") || only_sign.equals("DESCRIPTION"))) {
            mEtInputText.addTextChangedListener(mTextWatcher);
        } else {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxTextNum)};
            mEtInputText.setFilters(filters);
        }
        mEtInputText.setLines(lines);
        mEtInputText.setSingleLine(singleLine);
        // Setting the text after the watcher is attached makes it show the remaining count for any
        // preset text straight away.
        mEtInputText.setText(text);
        mEtInputText.setSelection(mEtInputText.length());

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置只读,不显示保存按钮
        if (isArtistName && artistNameDate == 1) {
            tvTextBtn.setVisibility(View.GONE);
            mEtInputText.setEnabled(false);
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        // editStart and editEnd are never read; cursor handling uses the Selection of the Editable
        // instead.
        private int editStart = 0;

        private int editEnd = 0;

        String tips = "还可以输入";

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The remaining count can briefly be negative, but the setText below re-enters this
            // method with the cut text and overwrites the tip with a correct value.
            if (s.length() == 0) {
                tipsText.setVisibility(View.GONE);
            } else {
                tipsText.setText(tips + (MAX_COUNT - calculateLength(s.toString())) + "字");
                tipsText.setVisibility(View.VISIBLE);
            }
            // The cut is from the end of the text, not at the cursor: with a limit of 2 and "中中a",
            // the weighted length is round(2.5) = 3, so the final "a" is dropped, leaving 2.
            if (calculateLength(s.toString()) > MAX_COUNT) {

                int selEndIndex = Selection.getSelectionEnd(s);
                String str = s.toString();
                while (calculateLength(str) > MAX_COUNT) {
                    str = str.substring(0, str.length() - 1);
                }
                // setText calls afterTextChanged again; that nested call does not cut again,
                // because the text now fits.
                mEtInputText.setText(str);
                // 新字符串的长度
                Editable newable = mEtInputText.getText();
                int len = newable.length();
                // 旧光标位置超过字符串长度
                if (selEndIndex > len) {
                    selEndIndex = len;
                }
                // 设置新光标所在的位置
                Selection.setSelection(newable, selEndIndex);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    /**
     * 计算内容的长度，非ASCII字符（如汉字）长度为1，ASCII字符长度为0.5，结果四舍五入
     *
     * @param c
     *            传入字符串
     * @return 字符串长度 按字符个数计算
     */
    private long calculateLength(CharSequence c) {
        // Chars 1 to 126 add 0.5 and every other char, including 0 and 127, adds 1; "ab中" gives
        // 2.0 and "abc" gives 1.5, which Math.round turns into 2.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    /**
     * Each branch validates the trimmed text and, on success, sets a result code and finishes; on
     * failure it shows a toast and leaves the screen open. An only_sign value that matches no
     * branch does nothing.
     */
    public void ResultNewIntent() {
        LogFacade.debug(this, "ly--ResultNewIntent=" + only_sign);
        if (only_sign != null) {
            if (only_sign.equals("SIGNATURE")) {
                String inputText = mEtInputText.getText().toString().trim();
                LogFacade.debug(this, "zs-- ResultNewIntent " + inputText);
                // Signature is rejected if it contains a high-sensitivity word; otherwise it is
                // returned with code 4 (RESYLT_ADD_CODE).
                if (CoreManager.getCore(ISensitiveWordsCore.class).containHighSensitiveWord(inputText)) {
                    LogFacade.info("containHighSensitiveWord", inputText);
                    toast(R.string.str_forbid_save_with_sensitive_word);
                } else {
                    Intent output = new Intent();
                    output.putExtra(RESULT_INPUT_TEXT, inputText);
                    setResult(RESYLT_ADD_CODE, output);
                    finish();
                }
            } else if (only_sign.equals("DESCRIPTION")) {
                String inputText = mEtInputText.getText().toString().trim();
                LogFacade.debug(this, "zs-- ResultNewIntent " + inputText);
                // Description follows the same sensitive-word check as signature but returns code
                // 6.
                if (CoreManager.getCore(ISensitiveWordsCore.class).containHighSensitiveWord(inputText)) {
                    LogFacade.info("containHighSensitiveWord", inputText);
                    toast(R.string.str_forbid_save_with_sensitive_word);
                } else {
                    Intent output = new Intent();
                    output.putExtra(RESULT_INPUT_TEXT, inputText);
                    this.setResult(RESULT_DESCRIPTION_CODE, output);
                    finish();
                }
            } else if (only_sign.equals("NICKNAME")) {
                String inputText = mEtInputText.getText().toString().trim();
                // A nickname must be non-empty and free of high-sensitivity words, and is returned
                // with code 2.
                if (EmptyCheckUtil.isEmpty(inputText)) {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (CoreManager.getCore(ISensitiveWordsCore.class).containHighSensitiveWord(inputText)) {
                    LogFacade.info("containHighSensitiveWord", inputText);
                    toast(R.string.str_forbid_save_with_sensitive_word);
                } else {
                    Intent output = new Intent();
                    output.putExtra(RESULT_INPUT_TEXT, inputText);
                    setResult(RESULT_CODE, output);
                    finish();
                }
            } else if (only_sign.equals("ARTIST")) {
                // The artist name is checked in this order: network, non-empty, changed from the
                // initial text, sensitive words, allowed characters, then a limit of 10 weighted
                // characters. The first failure returns.
                if (!checkNetToast()) {
                    return;
                }

                String inputText = mEtInputText.getText().toString().trim();
                if (EmptyCheckUtil.isEmpty(inputText)) {
                    Toast.makeText(this, "艺名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (inputText.equals(artistName)) {
                    Toast.makeText(this, "艺名没有修改", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (CoreManager.getCore(ISensitiveWordsCore.class).containHighSensitiveWord(inputText)) {
                    LogFacade.info("isArtistName containHighSensitiveWord", inputText);
                    toast(R.string.str_forbid_save_with_sensitive_word);
                    return;
                }

                if (!validateUserName(inputText)) {
                    LogFacade.info("isArtistName validateUserName", inputText);
                    Toast.makeText(this, "艺名不能包含非法字符", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!characterCheck("艺名", 10, inputText)) {
                    return;
                }
                // artistName is updated before the request so that onSetUserArtistPropRsp returns
                // the new value; a failed request leaves it changed, so retrying the same text is
                // then refused as "not modified".
                artistName = inputText;
                if (dialogManager == null) {
                    dialogManager = getDialogManager();
                }
                // The progress dialog is non-cancelable and stays until the response handler or
                // onDestroy hides it.
                if (!dialogManager.isDialogShowing()) {
                    dialogManager.showProgressDialog(this, "正在保存", false);
                }
                saveArtistNameFile(artistName);

            } else if (only_sign.equals("ADDREMARKS")) {

                String inputText = mEtInputText.getText().toString().trim();
                // The remarks limit counts plain chars of the trimmed text, not weighted length.
                if (inputText.length() > maxTextNum) {
                    Toast.makeText(this, "修改备注不能超过%d个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 没有网络不修改,不执行事件
                if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                    Toast.makeText(this, getString(R.string.str_network_not_capable), Toast.LENGTH_SHORT).show();
                } else {
                    // Remarks mode only logs when the uid is positive; it sets no result and does
                    // not finish.
                    if (anchorUid > 0) {
                        LogFacade.info(this, "feng --  updateRemark  Uid = " + anchorUid + ", remark=" + inputText);
                    }
                }
            }

        } else {
            // With no mode, the text is returned unchecked with code 2.
            String inputText = mEtInputText.getText().toString().trim();
            Intent output = new Intent();
            output.putExtra(RESULT_INPUT_TEXT, inputText);
            setResult(RESULT_CODE, output);
            finish();
        }
    }

    /**
     * getCharacterNum weighs non-single-byte chars as 2, so with maxNumber 10, "张三abc" counts 7
     * and passes, while six Chinese chars count 12 and fail.
     */
    private boolean characterCheck(String tag, int maxNumber, String text) {
        if (getCharacterNum(text) > maxNumber) {
            Toast.makeText(this, String.format("修改%s不能超过%d个字符，一个中文等于两个字符", tag, maxNumber), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean validateUserName(String name) {
        // 只允许字母、数字、下划线、横线、汉字和全角字母
        String regEx = "^[\\w\\-－＿[0-9]一-鿻Ａ-Ｚａ-ｚ]+$";
        return matcher(regEx, name);
    }

    private static boolean matcher(String regEx, String input) {
        // The pattern is compiled on each call; matches() requires the whole input to match, not
        // just a part.
        Pattern pattern = Pattern.compile(regEx);
        return pattern.matcher(input).matches();
    }


    private void saveArtistNameFile(String name) {
        Map<Uint32, String> props = new HashMap<>();
        Map<String, String> desc = new HashMap<>();
        // If the name or strUid is empty, both maps stay empty but the request is still sent.
        if (!StringUtils3.isNullOrEmpty(name)
                && !StringUtils3.isNullOrEmpty(strUid)) {
            desc.put("uid", strUid);
            desc.put("artistName", name);
            props.put(ArtistNameProtocol.SetUserArtistPropReq.artistPropType, name);
        }
        CoreManager.getCore(IArtistNameCore.class).setUserArtistPropReq(props, desc);
    }

    @CoreEvent(client = IArtistNameClient.class)
    public void onSetUserArtistPropRsp(long rspCode, Map<String, String> desc) {
        if (dialogManager != null && dialogManager.isDialogShowing()) {
            dialogManager.hideProgressDialog();
            dialogManager.dismissDialog();
        }
        if (!isResume()) {
            return;
        }
        if (rspCode == 0) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_INPUT_TEXT, artistName);
            setResult(RESULT_CODE, intent);
            finish();
        } else {
            // Nonzero codes are narrowed to int and mapped to a toast.
            showFailToast((int) rspCode);
        }
    }

    private void showFailToast(int rspCode) {
        // Codes 1 to 8 each have their own message string; any other value, negatives included,
        // shows the default message.
        switch (rspCode) {
            case 1:
                Toast.makeText(this, getString(R.string.arist_fail1_tips), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, getString(R.string.arist_fail2_tips), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, getString(R.string.arist_fail3_tips), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this, getString(R.string.arist_fail4_tips), Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(this, getString(R.string.arist_fail5_tips), Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(this, getString(R.string.arist_fail6_tips), Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(this, getString(R.string.arist_fail7_tips), Toast.LENGTH_SHORT).show();
                break;
            case 8:
                Toast.makeText(this, getString(R.string.arist_fail8_tips), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, getString(R.string.arist_fail_default_tips), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 获取一段文字的实际长度，一个汉字等于两个英文
     *
     * @param str
     *            要计算的文本内容
     */
    public static int getCharacterNum(final String str) {
        // The length plus the count of non-single-byte chars, so each such char counts twice:
        // "ab中" gives 3 + 1 = 4. Null and empty give 0.
        return (str == null || "".equals(str)) ? 0 : (str.length() + getChineseNum(str));
    }

    /**
     * 计算非单字节字符（如汉字）的个数
     *
     * @param s
     *            要检测的文本内容
     */
    public static int getChineseNum(String s) {
        int num = 0;
        char[] myChar = s.toCharArray();
        for (int i = 0; i < myChar.length; i++) {
            // Casting to byte and back to char keeps chars 0 to 127 unchanged, so they are not
            // counted; '中' (U+4E2D) narrows to 0x2D and is counted.
            if ((char) (byte) myChar[i] != myChar[i]) {
                num++;
            }
        }
        return num;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a dialog still open from a pending artist-name request, so it does not outlive the
        // activity.
        if (dialogManager != null && dialogManager.isDialogShowing()) {
            dialogManager.hideProgressDialog();
            dialogManager.dismissDialog();
        }
        unregisterEvent();
    }
}
