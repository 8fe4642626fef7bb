/*
 * Room search screen: it takes a keyword from the input box, the search button, the keyboard's
 * search action or a tapped hot keyword, and hands it to a presenter that reports back through the
 * view methods. Two panels share the area below the input. One is the hot keyword grid shown while
 * idle. The other is a result list that shows loading, results, failure or further pages. The
 * presenter is registered in onCreate and unregistered in onDestroy, so model notifications stop
 * reaching a finished screen. Clearing the input returns to the idle panel.
 */
package com.duowan.makefriends.main.roomsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.prelogin.components.MFEditText;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;

public class RoomSearchActivity extends MakeFriendsActivity implements IRoomSearchView, RoomSearchCallback.RoomSearchRecommendItemClickListener, RoomSearchCallback.RoomSearchResultCallback {
    private static final String TAG = "RoomSearchActivity";
    private TextView mSearch;
    private TextView mSearchCancel;
    private MFEditText mSearchInput;
    private RoomSearchPresenter mPresenter;
    private RoomSearchResultView mResultView;
    private TagsAdapter mTagsAdapter;
    private GridView mTagsGV;
    private LinearLayout mSearchRecommend;
    private ThemeModel mThemeModel;
    private LinearLayout mTitleBg;

    /**
     * The entry event is reported before launching, so each navigation through this helper is
     * counted.
     */
    public static void navigateFrom(Context context) {
        StatisticsLogic.getInstance().reportEvent("v2_EnterSearch_Show");
        context.startActivity(new Intent(context, RoomSearchActivity.class));
    }

    /**
     * Order matters here: the result view and the recommend panel are looked up before
     * changeToInitStatus runs, because that method toggles both of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_main_search_activity);
        initSearchView();
        initTagsView();
        mSearchInput.requestFocus();
        mResultView = (RoomSearchResultView) findViewById(R.id.room_search_result);
        mResultView.setCallback(this);
        mSearchRecommend = (LinearLayout) findViewById(R.id.ll_search_recommend);
        mPresenter = RoomSearchPresenter.register(this);
        changeToInitStatus();
        // getHotKeywords starts a fresh query but returns what the model had cached, which may be
        // empty. The fresh list arrives later through showHotKeywords.
        showHotKeywords(mPresenter.getHotKeywords());
    }

    private void initTagsView() {
        mTagsGV = (GridView) findViewById(R.id.grid_tag);
        mTagsAdapter = new TagsAdapter();
        mTagsAdapter.setOnItemClickListener(this);
        mTagsGV.setAdapter(mTagsAdapter);
    }

    private void initSearchView() {
        mSearchInput = (MFEditText) findViewById(R.id.main_search_input);
        // Returning false leaves the touch unconsumed, so the edit text keeps its normal focus and
        // cursor handling.
        mSearchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean result = false;
                // Only the keyboard's search action starts a search, and returning true marks it
                // handled. Other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mSearchInput.getText().toString();
                    searchSmallRoom(keyword);
                    result = true;
                }
                return result;
            }
        });
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box, by deleting or by setText with empty text, hides results and
                // shows the hot keyword panel again. Non-empty edits do nothing here.
                if (FP.empty(editable)) {
                    changeToInitStatus();
                }
            }
        });
        mSearchCancel = (TextView) findViewById(R.id.main_search_cancel);
        mSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSearch = (TextView) findViewById(R.id.main_search);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsLogic.getInstance().reportEvent("v3_Search_Discovery");
                String keyword = mSearchInput.getText().toString();
                searchSmallRoom(keyword);
            }
        });
        // The title bar background and the cancel and search labels take their colours from the
        // theme model.
        mThemeModel = VLApplication.instance().getModel(ThemeModel.class);
        mTitleBg = (LinearLayout) findViewById(R.id.search_layout);
        mThemeModel.setTitleBackground(mTitleBg);
        mThemeModel.setTitleTextColor(mSearchCancel);
        mThemeModel.setTitleTextColor(mSearch);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unregister();
    }

    /**
     * Shared by the search button, the keyboard action and hot keyword taps. Both events are
     * reported before the empty check, so blank attempts are counted too. A blank keyword only
     * shows a warning and sends no request.
     */
    private void searchSmallRoom(String keyword) {
        StatisticsLogic.getInstance().reportEvent("v3_SeachRoom_Discovery");
        StatisticsLogic.getInstance().reportEvent("v2_Search_Search");
        if (FP.empty(keyword)) {
            MFToast.showWarning(MakeFriendsApplication.getApplication(), R.string.ww_room_search_empty_keyword);
            return;
        }
        // The keyboard is hidden and the result panel switched to loading before the request, so
        // the answer lands in a visible result view.
        ImeUtil.hideIME(this.mSearchInput);
        showLoading();
        mPresenter.searchRoom(keyword);
    }

    /**
     * Called by the result view when the user pulls up for the next page. The presenter continues
     * from the model's current offset.
     */
    @Override
    public void loadMore() {
        mPresenter.loadMore();
    }

    /**
     * Called by the result view to retry. The presenter repeats the last keyword from the first
     * page.
     */
    @Override
    public void reload() {
        mPresenter.reload();
    }

    @Override
    public void showSearchResult(List<RoomSearchResult> results) {
        mSearchRecommend.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        mResultView.setData(results);
    }

    /**
     * Reached only for first-page failures. A censored-word result also shows the sensitive word
     * tip. A timeout arrives with a null type, which shows the failure view without that tip.
     */
    @Override
    public void showSearchFailure(Types.TRoomResultType type) {
        mSearchRecommend.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        mResultView.showFailure();
        if(type==Types.TRoomResultType.kRoomResultTypeCensorWords){
            MFToast.makeText(this,3,getString(R.string.ww_common_sensitive_word_tips),2000).show();
        }
    }

    public void showLoading() {
        mSearchRecommend.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        mResultView.showLoading();
    }

    /**
     * Hands the next page to the result view to end its pull-up refresh. A failed later page
     * arrives here as an empty list.
     */
    @Override
    public void showMoreData(List<RoomSearchResult> results) {
        mResultView.endPullUpToRefresh(results);
    }

    /**
     * Called once with the cached list and again when the query answers. An empty list hides the
     * panel without clearing the adapter.
     */
    @Override
    public void showHotKeywords(List<String> keywords) {
        if (FP.empty(keywords)) {
            mSearchRecommend.setVisibility(View.GONE);
        } else {
            mSearchRecommend.setVisibility(View.VISIBLE);
            mTagsAdapter.setData(keywords);
        }
    }

    /**
     * The idle state shows the hot keyword panel only when the adapter already holds keywords, and
     * it always hides the result view.
     */
    @Override
    public void changeToInitStatus() {
        if (mTagsAdapter != null && mTagsAdapter.getCount() > 0) {
            mSearchRecommend.setVisibility(View.VISIBLE);
        } else {
            mSearchRecommend.setVisibility(View.GONE);
        }
        mResultView.setVisibility(View.GONE);
    }

    @Override
    public void onRoomSearchRecommendItemClick(String keyword) {
        if (FP.empty(keyword)) {
            LogFacade.error(TAG, "[onRoomSearchRecommendItemClick], empty tag");
        } else {
            // Putting the tapped keyword in the box first keeps the input and results consistent.
            // Because the text is non-empty, afterTextChanged does not reset the screen.
            mSearchInput.setText(keyword);
            searchSmallRoom(keyword);
        }
    }
}
