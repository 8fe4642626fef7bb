/*
 * Searches for channel lives by a numeric channel number typed into a text field. The keyboard's
 * search action and the search button both call searchChannelLives. That method rejects empty or
 * non-numeric text with a toast, hides the keyboard, places the list fragment in the content area
 * and hands it the parsed number. One fragment instance, made in initSearchView, serves every
 * search. The title bar's right button sends the user to login or to the chest screen depending on
 * the login type.
 */
package com.duowan.makefriends.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ImeUtil;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.main.fragment.ChannelLiveListFragment;
import com.duowan.makefriends.person.PersonChestActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.prelogin.components.MFEditText;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;

public class SearchChannelActivity extends MakeFriendsActivity {

    private static final String TAG = "SearchChannelActivity";

    /**
     * 搜索子频道 入口
     * @param context
     */
    public static void navigateFrom(Context context) {
        // The entry event is reported on each navigation, before the activity is started.
        StatisticsLogic.getInstance().reportEvent("v2_EnterSearch_Show");
        Intent intent = new Intent(context, SearchChannelActivity.class);
        context.startActivity(intent);
    }

    private MFEditText mSearchInput;//输入框
    private View mSearch;//搜索按钮
    private ChannelLiveListFragment mChannelLiveListFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_channel_activity);
        initSearchView();
        // Focus is requested only after initSearchView, because that is where mSearchInput is
        // assigned.
        mSearchInput.requestFocus();
    }

    private void initSearchView() {
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.main_me_item_chanel);
        title.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setRightImageBtn(R.drawable.chest_ic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VLApplication.instance().getModelManager();
                PreLoginModel preLoginModel = VLModelManager.getModel(PreLoginModel.class);
                // A login type of 1 opens the login screen; any other value opens the chest
                // screen.
                if (preLoginModel.getLoginType() == 1) {
                    LoginActivity.navigateForm(SearchChannelActivity.this);
                } else {
                    PersonChestActivity.navigateFrom(SearchChannelActivity.this);
                }
            }
        });
        // Created once and reused. Each search replaces the container with this same instance and
        // passes it the new channel number.
        mChannelLiveListFragment = ChannelLiveListFragment.newInstance();
        mSearchInput = (MFEditText) findViewById(R.id.main_search_input);
        mSearchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so the field's own focus and cursor
                // handling still runs.
                return false;
            }
        });

        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int id, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and returns true; any other action
                // returns false and keeps its default behaviour.
                boolean handler = false;
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    searchChannelLives(mSearchInput.getText().toString());
                    handler = true;
                }
                return handler;
            }
        });

        mSearch = findViewById(R.id.main_search);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the button reports this event; the keyboard path skips it. Both paths then
                // report the search event, and only for input that parses.
                StatisticsLogic.getInstance().reportEvent("v3_Search_Discovery");
                searchChannelLives(mSearchInput.getText().toString());
            }
        });
    }

    /**
     * 搜索子频道
     * @param input 频道号
     */
    private void searchChannelLives(String input) {
        // Empty input stops here with the empty-input toast, before any parsing.
        if (FP.empty(input)) {
            MFToast.makeText(this, 3, getString(R.string.main_search_error_input_empty), 2000).show();
            return;
        }
        // The zero is never searched: every path that reaches the search below has assigned the
        // parsed value.
        long value = 0;
        try {
            // Long.parseLong accepts an optional sign, so "-5" parses and is searched as -5. Text
            // with spaces, letters, or a value past the long range such as "9223372036854775808"
            // throws and gets the not-number toast.
            value = Long.parseLong(input);
        } catch (NumberFormatException e) {
            MLog.error(TAG, "input parse long failed: %s, error:%s", input, e.toString());
            MFToast.makeText(this, 3, getString(R.string.main_search_error_not_number), 2000).show();
            return;
        }

        StatisticsLogic.getInstance().reportEvent("v2_Search_Search");// 点击搜索
        // The keyboard is hidden only after validation passes, so on bad input it stays open for
        // correction.
        ImeUtil.hideIME(mSearchInput);
        showFragment(mChannelLiveListFragment);
        mChannelLiveListFragment.searchChannelLives(value);
    }

    private void showFragment(Fragment fragment) {
        // Replace swaps out whatever fragment sits in main_discover_content.
        // commitAllowingStateLoss lets the transaction go through even after state is saved, at
        // the cost that such a change may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_discover_content, fragment)
                .commitAllowingStateLoss();
    }
}
