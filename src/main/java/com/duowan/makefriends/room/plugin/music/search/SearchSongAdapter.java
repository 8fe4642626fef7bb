/*
 * Backs a song search list with paged results. searchSongs resets to page 1 and bumps searchId,
 * then a background task fetches ten songs per page through MusicSDKHelper.searchSongSync and
 * posts the outcome to the UI thread. On that thread, page 1 replaces the list through refresh,
 * and later pages are appended through addSongs. getView starts loadMore when the last row is
 * drawn and the previous result reported more pages. Subclasses create and bind the rows, and two
 * listeners hear success, empty or failure for first searches and for load-more requests
 * respectively.
 */
package com.duowan.makefriends.room.plugin.music.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.duowan.makefriends.room.plugin.music.MusicSDKHelper;
import com.duowan.makefriends.room.plugin.music.XiamiOnlineSong;
import com.duowan.makefriends.room.plugin.music.XiamiSearchResult;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchSongAdapter extends BaseAdapter {

    /**
     * Used both to build rows and to post search results back to the UI thread.
     */
    private Activity activity;

    private List<XiamiOnlineSong> songList;
    private OnQueryListener onSearchListener;
    private OnQueryListener onLoadMoreListener;

    private String searchStr;
    private int page;
    /**
     * Written by the background search task and read by getView on the UI thread, hence volatile;
     * stays false until a result reports that more pages exist.
     */
    private volatile boolean canLoadMore = false;
    /**
     * Bumped on every new search; load-more tasks capture it and drop their page if a newer search
     * started while they ran.
     */
    private int searchId;

    public interface OnQueryListener {
        void onQuerySuccess(XiamiOnlineSong[] songs);
        void onQueryFail();
        void onQueryEmpty();
    }

    public SearchSongAdapter(Activity activity) {
        this.activity = activity;
        songList = new ArrayList<>();
    }

    public abstract View onCreateView(Activity activity, int pos);

    public abstract void onUpdateView(View convertView, int pos);

    public void setOnSearchListener(OnQueryListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public void setOnLoadMoreListener(OnQueryListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Replaces the whole list, and the search listener is told success or empty based on the
     * length of the given array.
     */
    public void refresh(XiamiOnlineSong[] songs) {
        songList.clear();
        for (int i=0; i<songs.length; i++) {
            songList.add(songs[i]);
        }
        // Walks backwards so that removing an element does not shift the ones still to be checked;
        // for example [a, null, b] loses index 1 and becomes [a, b].
        for (int i = songList.size() -1; i > -1; i--) {
            if (songList.get(i) == null) {
                songList.remove(i);
            }
        }
        notifyDataSetInvalidated();

        if (songs.length > 0 && onSearchListener != null) {
            onSearchListener.onQuerySuccess(songs);
        } else if (songs.length == 0 && onSearchListener != null){
            onSearchListener.onQueryEmpty();
        }
    }

    /**
     * Appends the non-null songs of a further page and reports to the load-more listener instead
     * of the search listener.
     */
    public void addSongs(XiamiOnlineSong[] songs) {
        for (int i=0; i<songs.length; i++) {
            if (songs[i] != null) {
                songList.add(songs[i]);
            }
        }
        notifyDataSetChanged();

        if (songs.length > 0 && onLoadMoreListener != null) {
            onLoadMoreListener.onQuerySuccess(songs);
        } else if (songs.length == 0 && onLoadMoreListener != null){
            onLoadMoreListener.onQueryEmpty();
        }
    }

    private void searchSongInPage(final String searchStr, final int page) {
        // Snapshot of the search generation, compared on the UI thread before appending.
        final int id = searchId;
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                // Blocking call, so it runs on the scheduler thread; it requests 10 songs for the
                // given page.
                final XiamiSearchResult result = MusicSDKHelper.searchSongSync(searchStr, 10, page);

                if (result != null) {
                    canLoadMore = result.more;
                    if (result.songs != null) {

                        // The first page goes through refresh, which clears whatever an earlier
                        // search left in the list.
                        if (page == 1) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refresh(result.songs);
                                }
                            });
                        }
                        else {

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (id == searchId) {
                                        addSongs(result.songs);
                                    }
                                }
                            });

                        }

                    }
                }
                else {
                    // A failed later page sets canLoadMore again, so the next time the user
                    // reaches the end, another loadMore is triggered.
                    if (page != 1) {
                        canLoadMore = true;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page == 1 && onSearchListener != null) {
                                onSearchListener.onQueryFail();
                                LogFacade.info(SearchSongAdapter.this, "SearchSongsFail page:1" + " key:%s", searchStr);
                            }
                            else if (page != 1 && onLoadMoreListener != null) {
                                onLoadMoreListener.onQueryFail();
                                LogFacade.info(SearchSongAdapter.this, "LoadMoreFail page:%d" + " key:%s", page, searchStr);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts a new query; incrementing searchId makes pending appends from the old query a no-op.
     */
    public void searchSongs(String searchStr) {
        searchId++;
        this.searchStr = searchStr;
        this.page = 1;
        searchSongInPage(this.searchStr, page);
    }

    /**
     * Requests the next page of the current query; getView calls it after clearing canLoadMore, so
     * one scroll to the end asks for one page.
     */
    public void loadMore() {
        this.page++;
        searchSongInPage(this.searchStr, page);
    }

    @Override
    public int getCount() {
        return songList.size();
    }

    @Override
    public Object getItem(int position) {
        return ((position >= 0 && position < songList.size()) ? songList.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // Uses song_id as the row id, and -1 for positions outside the list.
        return ((position >= 0 && position < songList.size()) ? songList.get(position).song_id : -1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = onCreateView(activity, position);
        }
        onUpdateView(convertView, position);

        // Fires when the last row is bound, with canLoadMore cleared first so that repeated binds
        // of that row do not start duplicate requests before the result arrives.
        if (position >= songList.size() - 1 && canLoadMore) {
            canLoadMore = false;
            loadMore();
        }
        return convertView;
    }

}
