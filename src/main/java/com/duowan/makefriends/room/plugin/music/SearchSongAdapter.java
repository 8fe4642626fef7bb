/*
 * Paged list adapter for online song search results: searchSongs starts a search at page 1, and
 * loadMore, triggered from getView when the last row is drawn, fetches the next page. Each page is
 * fetched on a new background thread through a blocking SDK call for 10 songs, and the result is
 * posted to the activity's UI thread, where page 1 replaces the list and later pages are appended.
 * A searchId counter tags each search so later-page results from an older search are dropped, and
 * the loading flag stops overlapping load-more requests. Subclasses build and fill row views.
 */
package com.duowan.makefriends.room.plugin.music;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvanix.sdk.MusicPlayer;
import com.selvanix.sdk.entities.OnlineSong;
import com.selvanix.sdk.entities.QueryInfo;
import com.yy.androidlib.util.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchSongAdapter extends BaseAdapter implements MusicPlayer.OnCompletionListener {
    public interface OnQueryListener {
        public void onQuerySuccess(List<OnlineSong> songs);

        public void onQueryEmpty();

        public void onQueryFail();
    }

    /**
     * Current rows; refresh replaces this list and addSongs extends it, and both strip null
     * entries first.
     */
    private List<OnlineSong> songList;
    // 当前搜索的歌曲名field
    private String searchStr;
    // 当前搜索的歌曲页数
    private int page;

    public SearchSongAdapter(Activity activity) {
        this.activity = activity;
        songList = new ArrayList<OnlineSong>();
    }

    public void setOnSearchListener(OnQueryListener listener) {
        onSearchListener = listener;
    }

    /**
     * Takes ownership of the given list and removes nulls from it in place, walking backwards so
     * removals don't shift indices still to be visited; the search listener then hears success or
     * empty based on the stripped size, e.g. [a, null, b] leaves 2 songs and reports success,
     * [null] reports empty.
     */
    public void refresh(List<OnlineSong> songs) {
        this.songList = songs;
        for (int i = songList.size() - 1; i > -1; i--) {
            if (songList.get(i) == null)
                songList.remove(i);
        }
        notifyDataSetInvalidated();
        if (songs.size() > 0 && onSearchListener != null) {
            onSearchListener.onQuerySuccess(songs);
        } else if (songs.size() == 0 && onSearchListener != null) {
            onSearchListener.onQueryEmpty();
        }
    }

    /**
     * Also mutates the caller's list to drop nulls before appending, and the load-more listener
     * receives that stripped list.
     */
    public void addSongs(List<OnlineSong> songs) {
        for (int i = songs.size() - 1; i > -1; i--) {
            if (songs.get(i) == null)
                songs.remove(i);
        }
        this.songList.addAll(songs);
        this.notifyDataSetChanged();
        if (songs.size() > 0 && onLoadMoreListener != null) {
            onLoadMoreListener.onQuerySuccess(songs);
        } else if (songs.size() == 0 && onLoadMoreListener != null) {
            onLoadMoreListener.onQueryEmpty();
        }
    }

    private void searchSongInPage(final String key, final int page) {
        // Captures the search generation when the request starts; a later page is only applied on
        // the UI thread if no newer searchSongs call has incremented searchId since.
        final int id = searchId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread; a null result is treated as a failed query.
                final Pair<QueryInfo, List<OnlineSong>> result = MusicModel.sdkInstance().searchSongSync(key, 10, page);
                if (result != null) {
                    // Written from the worker thread; a missing QueryInfo means no further pages
                    // are requested.
                    SearchSongAdapter.this.canLoadMore = result.first == null ? false : result.first.isMore();
                    if (page == 1) {        //搜索完第一页后刷新视图
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refresh(result.second);
                            }
                        });
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (id == searchId) {
                                    loading = false;
                                    addSongs(result.second);
                                }
                            }
                        });
                    }
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears loading only for a later page of the current search, so a
                            // newer search's state is left alone.
                            if (page != 1 && id == searchId) loading = false;
                            if (page == 1 && onSearchListener != null) {
                                onSearchListener.onQueryFail();
                                Logger.info(SearchSongAdapter.this, "SearchSongsFail page:1 key:%s",
                                        key);
                            } else if (page != 1 && onLoadMoreListener != null) {
                                onLoadMoreListener.onQueryFail();
                                Logger.info(SearchSongAdapter.this, "LoadMoreFail page:%d key:%s",
                                        page, key);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public void searchSongs(String key) {
        // Incrementing searchId invalidates in-flight later pages of the previous search, and
        // resetting loading lets load-more start for the new one.
        searchId++;
        loading = false;
        this.searchStr = key;
        this.page = 1;
        searchSongInPage(key, page);
    }

    private boolean canLoadMore = false;
    private boolean loading = false;
    private int searchId;

    /**
     * loading is set before the request so repeated getView calls on the last row don't fetch the
     * same page twice; page moves on, e.g. from 1 to 2.
     */
    public void loadMore() {
        loading = true;
        page++;
        searchSongInPage(searchStr, page);
    }

    @Override
    public int getCount() {
        return songList.size();
    }

    @Override
    public Object getItem(int id) {
        // Out-of-range positions give null instead of throwing.
        if (id < 0 || id >= songList.size())
            return null;
        return songList.get(id);
    }

    @Override
    public long getItemId(int id) {
        // Out-of-range positions give -1.
        if (id < 0 || id >= songList.size())
            return -1;
        return songList.get(id).getSongId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = onCreateView(activity, position);
        }
        onUpdateView(convertView, position);
        // Reaching the last row, e.g. position 9 of 10 rows, requests the next page only when the
        // last response said more exist and no load is running.
        if (position >= songList.size() - 1) {
            if (canLoadMore && !loading) {
                loadMore();
            }
        }
        return convertView;
    }

    private OnQueryListener onSearchListener;
    private OnQueryListener onLoadMoreListener;
    private Activity activity;

    public abstract View onCreateView(Activity activity, int position);

    public abstract void onUpdateView(View convertView, int position);
}
