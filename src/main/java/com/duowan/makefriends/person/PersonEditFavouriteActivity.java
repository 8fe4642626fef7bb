/*
 * Lets the user search Douban for a movie, music title or book and return the chosen title as this
 * activity's result. A caller starts it with navigateFrom, passing the current favourites, a
 * search type and a title resource. The search button or the keyboard's search action resets
 * paging and calls the matching PersonDoubanModel search, and pulling up the list footer fetches
 * the next page from mStartIndex. Results come back through the OnSearchResult callbacks, which
 * drop titles already in the favourites, replace or append rows depending on the offset, and
 * advance mStartIndex. Tapping a row returns RESULT_OK with the row's name and url; the back
 * button returns RESULT_CANCELED.
 */
package com.duowan.makefriends.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.person.callback.DoubanCallback;
import com.duowan.makefriends.person.data.DoubanBookData;
import com.duowan.makefriends.person.data.DoubanMovieData;
import com.duowan.makefriends.person.data.DoubanMusicData;
import com.duowan.makefriends.prelogin.components.MFEditText;
import com.duowan.makefriends.vl.VLListView;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonEditFavouriteActivity extends MakeFriendsActivity implements DoubanCallback.OnSearchResult {

    /**
     * Keys of the extras in the result intent built by onClickAddItem.
     */
    public static final String RESULT_INTENT_NAME = "name";
    public static final String RESULT_INTENT_URL = "url";

    private static final String START_PARAM_TITLE = "title";
    private static final String START_PARAM_SEARCH_TYPE = "search_type";
    private static final String START_PARAM_FAV_LIST = "fav_list";
    /**
     * Search type values passed through navigateFrom; with any other value loadDatas sends no
     * request.
     */
    public static final int SEARCH_TYPE_MOVIE = 0;
    public static final int SEARCH_TYPE_MUSIC = 1;
    public static final int SEARCH_TYPE_BOOK = 2;
    private int mSearchType = SEARCH_TYPE_MOVIE;
    /**
     * Favourites supplied by the caller, used only to filter results; every callback calls size()
     * on it, so the caller must pass a non-null list.
     */
    private ArrayList<TFavItem> mFavList;

    /**
     * Serializable so the list can travel as an intent extra; name is compared with result titles,
     * and for movies url is compared with the result's picture.
     */
    public static final class TFavItem implements Serializable {
        String name;
        String url;
    }
    /**
     * One result row; url is only filled for movies and stays null for books and music.
     */
    public static final class TItemInfo {
        public String name;
        public String url;
    }
    private MFEditText mEditSearch;
    private VLListView mListSearchResult;
    private View mViewSearchEmpty;
    /**
     * Offset for the next page request; reset to 0 by a user search and set by each callback to
     * the offset plus the number of entries the server returned, not the number shown after
     * filtering.
     */
    private int mStartIndex = 0;

    /**
     * Does nothing when the network is unavailable, so the caller then gets no result for
     * requestCode; title is a string resource id.
     */
    public static void navigateFrom(final Activity activity, final ArrayList<TFavItem> favList, final int searchType, final int requestCode, final int title) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, PersonEditFavouriteActivity.class);
            intent.putExtra(START_PARAM_SEARCH_TYPE, searchType);
            intent.putExtra(START_PARAM_FAV_LIST, favList);
            intent.putExtra(START_PARAM_TITLE, title);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any search can start so the broadcast callbacks reach this activity;
        // undone in onDestroy.
        NotificationCenter.INSTANCE.addObserver(this);

        mSearchType = getIntent().getIntExtra(START_PARAM_SEARCH_TYPE, SEARCH_TYPE_MOVIE);
        mFavList = (ArrayList<TFavItem>) getIntent().getSerializableExtra(START_PARAM_FAV_LIST);
        // Falls back to the generic search title when the caller passed none.
        int title = getIntent().getIntExtra(START_PARAM_TITLE, R.string.ww_main_search);
        setContentView(R.layout.ww_person_edit_favourite_activity);
        mEditSearch = (MFEditText) findViewById(R.id.search_input);
        mListSearchResult = (VLListView)findViewById(R.id.search_result_list);
        mViewSearchEmpty = findViewById(R.id.person_fav_search_empty_area);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // are left to the editor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchChannelLives(mEditSearch.getText().toString(), true);
                    return true;
                }
                return false;
            }
        });

        VLListFooterCommon listFooter =  new VLListFooterCommon();
        // Paging reuses the current text with userAction false, so mStartIndex is kept; this path
        // skips the empty-text check and the loading dialog.
        listFooter.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                loadDatas(mEditSearch.getText().toString(), false);
            }
        });
        mListSearchResult.setListFooter(listFooter);


        MFTitle titleView = (MFTitle) findViewById(R.id.layout_title);
        titleView.setTitle(title);
        titleView.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                ImeUtil.hideIME(mEditSearch);
                finish();
            }
        });

        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchChannelLives(mEditSearch.getText().toString(), true);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without this, results arriving after the activity is destroyed would still be delivered
        // to it.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * An empty key only shows a toast naming the category (movie by default, music or book by
     * search type); otherwise it hides the keyboard, starts a first-page search and shows the
     * loading dialog.
     */
    private void searchChannelLives(final String key, final boolean userAction) {
        int lableTip = R.string.ww_person_label_title_movie;
        if (FP.empty(key)) {
            switch (mSearchType) {
                case SEARCH_TYPE_MUSIC:
                    lableTip = R.string.ww_person_label_title_music;
                    break;
                case SEARCH_TYPE_BOOK:
                    lableTip = R.string.ww_person_label_title_book;
                    break;
            }
            MFToast.makeText(this, 4, getString(R.string.ww_person_fav_search_error_input_empty, getString(lableTip)), 2000).show();
        } else {
            ImeUtil.hideIME(mEditSearch);
            loadDatas(key, userAction);
            showSearchingDialog();
        }
    }


    /**
     * userAction true restarts at offset 0; false continues from the offset left by the last
     * callback.
     */
    private void loadDatas(final String key, final boolean userAction) {
        if (userAction) {
            mStartIndex = 0;
        }
        switch (mSearchType) {
            case SEARCH_TYPE_MOVIE:
                PersonDoubanModel.searchMovies(key, mStartIndex);
                break;
            case SEARCH_TYPE_MUSIC:
                PersonDoubanModel.searchMusics(key, mStartIndex);
                break;
            case SEARCH_TYPE_BOOK:
                PersonDoubanModel.searchBooks(key, mStartIndex);
                break;
        }
    }

    /**
     * Example: offset 0, server returns 20 titles and 3 are already favourites: the list is
     * cleared, 17 rows are shown, mStartIndex becomes 20, and the next pull-up asks for start=20.
     */
    @Override
    public void onBooks(final List<DoubanBookData> datas, final int offset) {
        hideSearchingDialog();

        mListSearchResult.getListFooter().reset();

        final int count = datas.size();
        final int favSize = mFavList.size();
        List<TItemInfo> items = new ArrayList<TItemInfo>();
        for (int i = 0; i < count; ++i) {
            // 将已经存在favlist中的过滤掉
            boolean existIndavlist = false;
            // Books are treated as duplicates when the name alone matches a favourite.
            for (int j = 0; j < favSize; ++j) {
                if (mFavList.get(j).name.equals(datas.get(i).name)) {
                    existIndavlist = true;
                    break;
                }
            }
            if (existIndavlist) {
                continue;
            }
            TItemInfo itemInfo = new TItemInfo();
            itemInfo.name = datas.get(i).name;
            items.add(itemInfo);
        }
        // A zero offset means a new search, so old rows are cleared; any other offset appends to
        // the rows already shown.
        if (offset == 0) {
            mListSearchResult.dataClear();
            mListSearchResult.datasAddTail(VLTypePersonFavSearchResult.class, items);
            mListSearchResult.dataCommit(0);
        } else {
            mListSearchResult.datasAddTail(VLTypePersonFavSearchResult.class, items);
            mListSearchResult.dataCommit(2);
        }

        mStartIndex = offset + datas.size();
        // Shows the empty placeholder instead of the list when no rows remain, for example when
        // every result was filtered out.
        showEmptyView(mListSearchResult.isEmpty());
    }

    @Override
    public void onMovies(final List<DoubanMovieData> datas, final int offset) {
        hideSearchingDialog();

        mListSearchResult.getListFooter().reset();

        final int count = datas.size();
        final int favSize = mFavList.size();
        List<TItemInfo> items = new ArrayList<TItemInfo>();
        for (int i = 0; i < count; ++i) {
            // 将已经存在favlist中的过滤掉
            boolean existIndavlist = false;
            for (int j = 0; j < favSize; ++j) {
                // For movies both the name and the picture url must match, so the same title with
                // a different picture is still offered.
                if (mFavList.get(j).name.equals(datas.get(i).name) && mFavList.get(j).url.equals(datas.get(i).pic)) {
                    existIndavlist = true;
                    break;
                }
            }
            if (existIndavlist) {
                continue;
            }
            TItemInfo itemInfo = new TItemInfo();
            itemInfo.name = datas.get(i).name;
            itemInfo.url = datas.get(i).pic;
            items.add(itemInfo);
        }
        if (offset == 0) {
            mListSearchResult.dataClear();
            mListSearchResult.datasAddTail(VLTypePersonFavSearchResult.class, items);
            mListSearchResult.dataCommit(0);
        } else {
            mListSearchResult.datasAddTail(VLTypePersonFavSearchResult.class, items);
            mListSearchResult.dataCommit(2);
        }
        mStartIndex = offset + datas.size();
        showEmptyView(mListSearchResult.isEmpty());
    }

    @Override
    public void onMusics(final List<DoubanMusicData> datas, final int offset) {
        hideSearchingDialog();

        mListSearchResult.getListFooter().reset();

        final int count = datas.size();
        final int favSize = mFavList.size();
        List<TItemInfo> items = new ArrayList<TItemInfo>();
        for (int i = 0; i < count; ++i) {
            // 将已经存在favlist中的过滤掉
            boolean existIndavlist = false;
            for (int j = 0; j < favSize; ++j) {
                // Music, like books, matches on the name only.
                if (mFavList.get(j).name.equals(datas.get(i).name)) {
                    existIndavlist = true;
                    break;
                }
            }
            if (existIndavlist) {
                continue;
            }
            TItemInfo itemInfo = new TItemInfo();
            itemInfo.name = datas.get(i).name;
            items.add(itemInfo);
        }
        if (offset == 0) {
            mListSearchResult.dataClear();
            mListSearchResult.datasAddTail(VLTypePersonFavSearchResult.class, items);
            mListSearchResult.dataCommit(0);
        } else {
            mListSearchResult.datasAddTail(VLTypePersonFavSearchResult.class, items);
            mListSearchResult.dataCommit(2);
        }
        mStartIndex = offset + datas.size();
        showEmptyView(mListSearchResult.isEmpty());
    }

    /**
     * Dialog of the most recent search; showSearchingDialog replaces it with a new one each time.
     */
    private LoadingTipBox loadingTipBox;

    private void showSearchingDialog() {
        loadingTipBox = new LoadingTipBox(this);
        loadingTipBox.setText(getString(R.string.ww_person_fav_searching_tip));
        loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                Toast.makeText(PersonEditFavouriteActivity.this, R.string.ww_person_fav_searching_timeout, Toast.LENGTH_SHORT).show();
            }
        });
        // 1000 * 60 * 1 = 60000 is handed to showDialog, and when it times out a toast reports
        // that the search took too long.
        loadingTipBox.showDialog(1000 * 60 * 1);
    }

    /**
     * The null check covers callbacks that arrive before any dialog was created, such as a page
     * loaded by pull-up when no search was made with the button or keyboard.
     */
    private void hideSearchingDialog() {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
    }

    /**
     * Ends the activity with the tapped row as the result; url is null for books and music.
     */
    private void onClickAddItem(final TItemInfo item) {
        Intent resultinfo = new Intent();
        resultinfo.putExtra(RESULT_INTENT_NAME, item.name);
        resultinfo.putExtra(RESULT_INTENT_URL, item.url);
        setResult(Activity.RESULT_OK, resultinfo);
        ImeUtil.hideIME(mEditSearch);
        finish();
    }

    /**
     * Exactly one of the list and the empty placeholder is visible.
     */
    private void showEmptyView(final boolean empty) {
        mListSearchResult.setVisibility(empty ? View.GONE : View.VISIBLE);
        mViewSearchEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Row type for the result list: onViewCreate inflates the row and attaches the click handler,
     * and onViewUpdate stores the current item under the ViewTag1 tag, so a reused row's click
     * reads the item it now shows.
     */
    public static class VLTypePersonFavSearchResult implements VLListView.VLListViewType<TItemInfo> {
        private static class ViewHolder {
            public View itemRoot;
            public TextView itemName;
        }

        @Override
        public View onViewCreate(final VLListView listView, final int index, final LayoutInflater inflater, final TItemInfo item, final Object state) {
            View convertView = inflater.inflate(R.layout.ww_person_info_fav_search_result_item, null, false);
            ViewHolder holder = new ViewHolder();
            holder.itemRoot = convertView;
            holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            holder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        TItemInfo item = (TItemInfo) v.getTag(R.id.ViewTag1);
                        // The list's context is cast to this activity; any failure in the cast or
                        // lookup is caught and printed, so a tap then does nothing.
                        PersonEditFavouriteActivity activity = (PersonEditFavouriteActivity) listView.getContext();
                        if (activity != null) {
                            activity.onClickAddItem(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            convertView.setTag(holder);
            return convertView;
        }

        @Override
        public void onViewUpdate(final VLListView listView, final int index, final View convertView, final TItemInfo item, final Object state) {
            // The holder is the tag set in onViewCreate; a view without it is left unchanged.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder != null) {
                holder.itemRoot.setTag(R.id.ViewTag1, item);
                holder.itemName.setText(item.name);
            }
        }
    }

}
