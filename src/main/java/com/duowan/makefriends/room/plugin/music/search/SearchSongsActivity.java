/*
 * Screen for searching songs to play in a room. The list first shows play history from
 * JsonPreference inside a LoadingAnimator; the first search swaps the list to SongsAdapter. The
 * search listener then switches the animator between content, empty and failure views and shows or
 * hides the top divider. Songs added from results are recorded in the history, which is saved in
 * onDestroy. The screen closes itself on any network change, on a room-quit notification for
 * non-guest logins, and on resume when the user is not in a room and is not a guest uid.
 */
package com.duowan.makefriends.room.plugin.music.search;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.prelogin.components.MFEditText;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.plugin.music.HistoryAdapter;
import com.duowan.makefriends.room.plugin.music.MusicModel;
import com.duowan.makefriends.room.plugin.music.SongInfo;
import com.duowan.makefriends.room.plugin.music.XiamiOnlineSong;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.LinkedList;

import nativemap.java.NativeMapModel;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 搜索
 */

public class SearchSongsActivity extends MakeFriendsActivity implements NetworkChangeCallbacks, NativeMapModelCallback.SmallRoomQuitNotification {

    /**
     * Built in code rather than in the layout and handed to LoadingAnimator as its content view;
     * it holds either the history adapter or the search adapter.
     */
    private ListView musicLV;
    private SongsAdapter mAdapter;
    private HistoryAdapter historyAdapter;


    private MFEditText inputATV;
    /**
     * Used by onKeyDown so the volume keys adjust the music stream on this screen.
     */
    private AudioManager am;

    private TextView searchTV;
    private View emptyView;
    private View failureView;
    private LoadingAnimator musicContent;
    /**
     * Divider shown only while content is displayed; the empty and failure states hide it.
     */
    private View topDiv;

    /**
     * Opens the screen with a plain intent and no extras.
     */
    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, SearchSongsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ww_activity_search_songs);
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated without a parent because LoadingAnimator receives it through createEmptyView.
        emptyView = inflater.inflate(R.layout.ww_layout_song_empty, null);
        topDiv = findViewById(R.id.v_top_div);

        musicLV = new ListView(this);
        mAdapter = new SongsAdapter(this);
        historyAdapter = new HistoryAdapter(this);
        // Loads the saved history list stored under the SONGS key; the TypeToken carries the
        // generic LinkedList<SongInfo> type for Gson.
        JsonPreference.get(JsonPreference.Key.SONGS.name(), new TypeToken<LinkedList<SongInfo>>(){}.getType(), new JsonPreference.JsonFetchListener<LinkedList<SongInfo>>() {
            @Override
            public void onJsonFetch(LinkedList<SongInfo> object) {
                historyAdapter.refresh(object);
            }
        });

        // Registers the adapter for NotificationCenter events; it is paired with removeObserver in
        // onDestroy.
        NotificationCenter.INSTANCE.addObserver(mAdapter);

        // Reports an event and asks for confirmation, and the confirm button opens the configured
        // web page only while the network is available.
        findViewById(R.id.tv_xiami).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsLogic.getInstance().reportEvent("v2_4_XiaMi_RoomMusic");
                final MessageBox msgbox = new MessageBox(SearchSongsActivity.this);
                msgbox.setText(R.string.ww_song_xiami_tip);

                msgbox.setButtonText(R.string.ww_song_to_xiami, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        msgbox.hideMsgBox();
                        if(NetworkUtils.isNetworkAvailable(SearchSongsActivity.this)) {
                            WebActivity.navigateFrom(SearchSongsActivity.this, getString(R.string.ww_song_xiami_url));
                        }
                    }
                }, R.string.ww_common_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        msgbox.hideMsgBox();
                    }
                });

                msgbox.showMsgBox();
            }
        });

        // Maps the outcome of a first-page search onto the loading view states; musicContent is
        // assigned further down but before any search can run.
        mAdapter.setOnSearchListener(new SearchSongAdapter.OnQueryListener() {
            @Override
            public void onQuerySuccess(XiamiOnlineSong[] songs) {
                musicContent.showContent();
                topDiv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onQueryFail() {
                musicContent.showFailure();
                topDiv.setVisibility(View.GONE);
            }

            @Override
            public void onQueryEmpty() {
                musicContent.showEmpty();
                topDiv.setVisibility(View.GONE);
            }
        });

        // Each song added from the search results is also recorded in the history adapter.
        mAdapter.setOnAddSongListener(new SongsAdapter.OnAddSongListener() {
            @Override
            public void onAddSong(long songId) {
                historyAdapter.addSong(songId);
            }
        });

        // History is shown until the first search swaps in the search adapter.
        musicLV.setAdapter(historyAdapter);
        musicLV.setSelector(R.drawable.ww_common_empty_list_selector);
        musicLV.setDivider(null);
        musicLV.setDividerHeight(0);

        musicContent = (LoadingAnimator) findViewById(R.id.la_music_list);
        // The factory supplies the views LoadingAnimator switches between, and reload backs the
        // retry button on the failure view.
        musicContent.setViewFactory(new CommonViewFactory(this) {

            @Override
            protected void reload() {
                // Repeats the search button's flow without the statistics event, so a retry uses
                // the current text in the input box.
                if(NetworkUtils.isNetworkAvailable(SearchSongsActivity.this)) {
                    // The adapter is swapped before the input is checked, so even rejected input
                    // leaves the history view for good.
                    if (musicLV.getAdapter() instanceof HistoryAdapter) {
                        musicLV.setAdapter(mAdapter);
                    }
                    final String s = inputATV.getText().toString();
                    if (StringUtils.isNullOrEmpty(s)) {
                        // 提示用户输入
                        MFToast.showWarning(SearchSongsActivity.this, R.string.ww_song_empty_key_alert);
                    } else if (StringUtils.isAllWhitespaces(s)) {
                        // 全空格不能搜索
                        MFToast.showWarning(SearchSongsActivity.this, R.string.ww_song_all_white_alert);
                    } else {
                        // Show loading first; the search listener later replaces it with content,
                        // empty or failure.
                        musicContent.showLoading();
                        mAdapter.searchSongs(s);
                        ImeUtil.hideIME(SearchSongsActivity.this);
                    }
                }
            }

            @Override
            protected View createContentView(Context context) {
                return musicLV;
            }

            @Override
            protected View createEmptyView(Context context) {
                return emptyView;
            }

            @Override
            protected View createFailureView(Context context) {
                // Created once and cached, so the retry and failure texts are overridden only on
                // the first call.
                if (failureView == null) {
                    failureView = super.createFailureView(context);
                    ((TextView)failureView.findViewById(R.id.mainListFailureReload)).setText(R.string.ww_song_research);
                    ((TextView)failureView.findViewById(R.id.tv_show_failure)).setText(R.string.ww_song_search_fail);
                }
                return failureView;
            }
        });

        findViewById(R.id.tv_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImeUtil.hideIME(SearchSongsActivity.this);
                finish();
            }
        });

        searchTV = (TextView) findViewById(R.id.tv_search_confirm);
        inputATV = (MFEditText) findViewById(R.id.atv_search_input);
        inputATV.requestFocus();
        searchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection, the click is ignored silently.
                if(NetworkUtils.isNetworkAvailable(SearchSongsActivity.this)) {
                    StatisticsLogic.getInstance().reportEvent("v2_4_SearchMusic_RoomMusic");
                    if (musicLV.getAdapter() instanceof HistoryAdapter) {
                        musicLV.setAdapter(mAdapter);
                    }
                    final String s = inputATV.getText().toString();
                    if (StringUtils.isNullOrEmpty(s)) {
                        // 提示用户输入
                        MFToast.showWarning(SearchSongsActivity.this, R.string.ww_song_empty_key_alert);
                    } else if (StringUtils.isAllWhitespaces(s)) {
                        // 全空格不能搜索
                        MFToast.showWarning(SearchSongsActivity.this, R.string.ww_song_all_white_alert);
                    } else {
                        musicContent.showLoading();
                        mAdapter.searchSongs(s);
                        ImeUtil.hideIME(SearchSongsActivity.this);
                    }
                }
            }
        });
        // Returning false leaves touch handling to the edit text itself.
        inputATV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // Handles the keyboard's search action with the same validation as the button; it consumes
        // the action even when offline or when the input is rejected.
        inputATV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before the network and input checks, unlike the
                    // button path, which hides it only after starting a search.
                    ImeUtil.hideIME(SearchSongsActivity.this);
                    if(NetworkUtils.isNetworkAvailable(SearchSongsActivity.this)) {
                        if (musicLV.getAdapter() instanceof HistoryAdapter) {
                            musicLV.setAdapter(mAdapter);
                        }
                        final String s = inputATV.getText().toString();
                        if (StringUtils.isNullOrEmpty(s)) {
                            // 提示用户输入
                            MFToast.showWarning(SearchSongsActivity.this, R.string.ww_song_empty_key_alert);
                        } else if (StringUtils.isAllWhitespaces(s)) {
                            // 全空格不能搜索
                            MFToast.showWarning(SearchSongsActivity.this, R.string.ww_song_all_white_alert);
                        } else {
                            musicContent.showLoading();
                            mAdapter.searchSongs(s);
                        }
                    }
                    return true;
                }
                return false;
            }

        });

        inputATV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sets the search button's text colour after every edit.
                if (editable.length() > 0) {
                    searchTV.setTextColor(getResources().getColor(R.color.ww_main_title_text));
                }
                else {
                    searchTV.setTextColor(getResources().getColor(R.color.ww_main_title_text));
                }
            }
        });

        // Initial state shows the history list with the divider visible.
        musicContent.showContent();
        topDiv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Users who are not in a room leave the screen unless their uid is a guest uid.
        if(!getModel(RoomModel.class).isInRoom()){
            CommonModel commonModel = getModel(CommonModel.class);
            if(!CommonModel.isGuestUid(NativeMapModel.myUid())){
                finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Pauses SDK playback, persists the history and unregisters the adapter before the
        // activity goes away.
        getModel(MusicModel.class).pauseMusicBySDK();
        historyAdapter.saveHistory();
        NotificationCenter.INSTANCE.removeObserver(mAdapter);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are always consumed here and adjust the music stream with the system volume
        // UI; other keys fall through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (am != null) {
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (am != null) {
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Any network state change, lost or regained, closes the screen.
     */
    @Override
    public void onNetWorkStateChanged(boolean isAlive) {
        finish();
    }

    @Override
    public void onSmallRoomQuitNotification() {

        // Only non-guest logins leave the screen when the small room is quit.
        if (!NativeMapModel.isGuestLogin()) {
            finish();
        }
    }
}
