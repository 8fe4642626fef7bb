/*
 * A search screen where the user types a numeric id. While the text is not empty, a two-row option
 * list (channel or small room) is shown. The keyboard search action and the search button both
 * search channels; tapping an option routes to a channel or small-room search. Each search parses
 * the text as a long, hides the option list and keyboard, swaps the matching fragment into
 * main_discover_content and hands it the id. Both fragments are created once and reused.
 */
package com.duowan.makefriends.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.main.fragment.ChannelLiveListFragment;
import com.duowan.makefriends.main.fragment.SearchSmallRoomFragment;
import com.duowan.makefriends.prelogin.components.MFEditText;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ImeUtil;
import com.yy.androidlib.util.logging.Logger;

import java.util.Arrays;

public class SearchActivity extends MakeFriendsActivity {

    public static void navigateFrom(Context context) {
        // The entry event is reported before the activity starts.
        StatisticsLogic.getInstance().reportEvent("v2_EnterSearch_Show");
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }




    private MFEditText mSearchInput;
    private ExpandableListView mSearchOptionListView;

    private View mSearchCancel;
    private View mSearch;

    private ChannelLiveListFragment mChannelLiveListFragment;
    private SearchSmallRoomFragment mSearchSmallRoomFragment;

    private SearchOptionAdapter mSearchOptionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_search_activity);
        initSearchView();

        // Focus goes to the input so typing can begin at once.
        mSearchInput.requestFocus();
    }


    private void initSearchView() {
        mChannelLiveListFragment = ChannelLiveListFragment.newInstance();
        mSearchSmallRoomFragment = SearchSmallRoomFragment.newInstance();

        mSearchInput = (MFEditText) findViewById(R.id.main_search_input);
        mSearchInput.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            }
            return false;
        });
        // Only the search action is consumed; other actions return false and keep their default
        // handling.
        mSearchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchChannelLives(mSearchInput.getText().toString());
                return true;
            }
            return false;
        });
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke, so the option list follows the current text.
                updateSearchOptionList(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mSearchOptionListView = (ExpandableListView) findViewById(R.id.main_discover_search_options);

        mSearchCancel = findViewById(R.id.main_search_cancel);
        mSearchCancel.setOnClickListener(v -> finish());
        mSearch = findViewById(R.id.main_search);
        // The button reports its own event and then runs the same channel search as the keyboard
        // action.
        mSearch.setOnClickListener(v -> {
            StatisticsLogic.getInstance().reportEvent("v3_Search_Discovery");
            searchChannelLives(mSearchInput.getText().toString());
        });
    }

    private void updateSearchOptionList(CharSequence searchText) {
        // The adapter is built on the first text change with CHANNEL and SMALL_ROOM options; the
        // group click reads the adapter's searchText rather than the EditText, so setSearchText
        // below must run on every change.
        if (mSearchOptionAdapter == null) {
            mSearchOptionAdapter = new SearchOptionAdapter();
            mSearchOptionAdapter.setSearchOptions(Arrays.asList(
                    new SearchOptionAdapter.SearchOption(SearchOptionAdapter.SearchOption.Type.CHANNEL, getString(R.string.main_search_channel)),
                    new SearchOptionAdapter.SearchOption(SearchOptionAdapter.SearchOption.Type.SMALL_ROOM, getString(R.string.main_search_small_room))
            ));
            mSearchOptionListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                SearchOptionAdapter.SearchOption searchOption = (SearchOptionAdapter.SearchOption) mSearchOptionAdapter.getGroup(groupPosition);
                onSearch(searchOption, mSearchOptionAdapter.searchText);
                // Returning false lets ExpandableListView also apply its default group click
                // handling.
                return false;
            });
            mSearchOptionListView.setAdapter(mSearchOptionAdapter);
        }

        mSearchOptionAdapter.setSearchText(searchText.toString());

        // For example, deleting the last character hides the list and typing one shows it again.
        if (FP.empty(searchText)) {
            mSearchOptionListView.setVisibility(View.GONE);
        } else {
            mSearchOptionListView.setVisibility(View.VISIBLE);
        }
    }

    private void onSearch(SearchOptionAdapter.SearchOption searchOption, String text) {
        // Option types other than CHANNEL and SMALL_ROOM are ignored.
        if (searchOption.type == SearchOptionAdapter.SearchOption.Type.CHANNEL) {
            searchChannelLives(text);
        } else if (searchOption.type == SearchOptionAdapter.SearchOption.Type.SMALL_ROOM) {
            searchSmallRoom(text);
        }
    }

    /**
     * Empty text shows a warning. Text such as "abc", or a value beyond the long range, fails to
     * parse, shows a toast and leaves the content unchanged. "12345" searches room 12345.
     */
    private void searchSmallRoom(String searchText) {
        if (FP.empty(searchText)) {
            MFToast.showWarning(this, R.string.main_search_error_input_empty_room_id);
        } else {
            StatisticsLogic.getInstance().reportEvent("v3_SeachRoom_Discovery");
            final long vid;
            try {
                vid = Long.parseLong(searchText);
            } catch (NumberFormatException e) {
                Logger.error("SearchActivity", "input parse long failed: %s", searchText, e);
                MFToast.makeText(this, 3, getString(R.string.main_search_error_not_number), 2000).show();
                return;
            }

            StatisticsLogic.getInstance().reportEvent("v2_Search_Search");
            // The keyboard and option list are hidden before the result fragment is shown.
            ImeUtil.hideIME(mSearchInput);
            mSearchOptionListView.setVisibility(View.GONE);
            showFragment(mSearchSmallRoomFragment);
            mSearchSmallRoomFragment.searchSmallRoom(vid);
        }
    }

    private void searchChannelLives(String searchText) {
        // Mirrors searchSmallRoom but uses a different empty-input message and skips the room
        // event; an empty input shows a toast and nothing else.
        if (FP.empty(searchText)) {
            MFToast.makeText(this, 3, getString(R.string.main_search_error_input_empty), 2000).show();
        } else {
            final long sid;
            try {
                sid = Long.parseLong(searchText);
            } catch (NumberFormatException e) {
                Logger.error("SearchActivity", "input parse long failed: %s", searchText, e);
                MFToast.makeText(this, 3, getString(R.string.main_search_error_not_number), 2000).show();
                return;
            }

            StatisticsLogic.getInstance().reportEvent("v2_Search_Search");
            mSearchOptionListView.setVisibility(View.GONE);
            ImeUtil.hideIME(mSearchInput);
            showFragment(mChannelLiveListFragment);
            mChannelLiveListFragment.searchChannelLives(sid);
        }
    }

    private void showFragment(android.support.v4.app.Fragment fragment) {
        // replace drops whichever search fragment is currently in the container.
        // commitAllowingStateLoss lets the swap go ahead even after state is saved, but then it
        // may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_discover_content, fragment).commitAllowingStateLoss();
    }
}
