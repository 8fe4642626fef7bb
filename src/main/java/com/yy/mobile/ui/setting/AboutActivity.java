/*
 * Shows the About screen: the app version, a link that opens the policy page through an
 * ACTION_VIEW intent, and a button that calls the inherited checkUpdate. It also hides a way into
 * the log viewer: each view passed to onClickButton adds its tag to a buffer, and handleInput
 * opens LogActivity when the last four characters fit the current time.
 */
package com.yy.mobile.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.AppInfoUtils;
import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.AppVersionUtil;
import com.garvato.core.UrlConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutActivity extends UpdateActivity {
    private View mPolicyView;
    private SimpleTitleBar mTitleBar;

    /**
     * Every tag passed to handleInput is appended here; only its last four characters are
     * compared, and it is emptied after a match.
     */
    private String mInputString;

    private View btnCheck;
    private TextView mNewVersionTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        initTitleBar();

        mPolicyView = findViewById(R.id.policy);
        mPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy page URL gets the app channel appended as a fragment after '#'.
                String url = UrlConfig.declareUrl + "#"
                        + AppInfoUtils.getChannel(getContext());
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        TextView versionText = (TextView) findViewById(R.id.version);
        AppVersionUtil.VersionInfo versions = AppVersionUtil.getVersionInfo(getContext());
        versionText.setText(
                getString(R.string.str_about_version_str_prefix) +
                        versions.getVersionName(this));

        btnCheck = findViewById(R.id.btn_check_new_version);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        mNewVersionTip = ((TextView) findViewById(R.id.text_new_version));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte(getString(R.string.str_about));
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Takes the tapped view's tag as the input character; a view with no tag gives null, which
     * handleInput ignores.
     */
    public void onClickButton(View view) {
        String input = (String) view.getTag();
        handleInput(input);
    }

    /**
     * Formats the clock as hours and minutes and drops the colon, so 09:35 gives "0935", four
     * characters to line up with the input.
     */
    private String getCurrentTime() {
        SimpleDateFormat sdf = DateFormatUtils.getDateFormat("HH:mm");
        String current = sdf.format(new Date(System.currentTimeMillis()));
        return current.replace(":", "");
    }

    // Opens the log screen once the last four inputs match the current time (HHmm, '0' digits are wildcards)
    private void handleInput(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }

        if (mInputString == null) {
            mInputString = new String();
        }
        mInputString += input;

        // Example at 09:35: the time is "0935"; after inputs ending in "7935" the first position
        // holds '0' in the time and accepts the '7', the other three are equal, so the log screen
        // opens.
        int strLen = mInputString.length();
        if(strLen >= 4){
            String currentTime = getCurrentTime();
            String subString = mInputString.substring(strLen - 4, strLen);
            final int len = subString.length();
            boolean match = true;
            for (int i = 0; i < len; i++) {
                char c1 = subString.charAt(i);
                char c2 = currentTime.charAt(i);
                if (c2 != '0' && c1 != c2) {
                    match = false;
                    break;
                }
            }

            if (match) {
                goLog();
                // Starts a new sequence, so inputs before this match no longer count toward the
                // next one.
                mInputString = "";
            }
        }
    }

    private void goLog() {
        startActivity(new Intent(this, LogActivity.class));
    }
}
