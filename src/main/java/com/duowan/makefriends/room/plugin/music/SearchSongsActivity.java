/*
 * Song search screen for a room: a ListView inside a LoadingAnimator first shows the history
 * adapter, and the first search swaps it for the SongsAdapter, whose query callbacks switch the
 * animator between content, empty and failure views. Songs added from results are recorded in the
 * history adapter, which is saved in onDestroy along with pausing music, unregistering the adapter
 * from NotificationCenter and clearing the player's completion listener. The search button, the
 * keyboard search action and the failure view's reload run the same steps: check network, swap
 * adapter, validate the key, show loading and start the search. The screen finishes on network
 * changes, on a small-room quit notification for non-guests, and on resume when a non-guest user
 * is not in a room.
 */
package com.duowan.makefriends.room.plugin.music;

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
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.prelogin.components.MFEditText;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.util.ToastUtil;
import com.selvanix.sdk.entities.OnlineSong;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.callback.NativeMapModelCallback;

public class SearchSongsActivity extends MakeFriendsActivity implements NetworkChangeCallbacks,
        NativeMapModelCallback.SmallRoomQuitNotification {
    /**
     * Built in code and handed to the LoadingAnimator as its content view; its adapter starts as
     * history and is replaced once by the first search.
     */
    private ListView musicLV;
    private TextView searchTV;
    private MFEditText inputATV;
    private LoadingAnimator musicContent;
    private SongsAdapter mAdapter;
    private HistoryAdapter historyAdapter;
    private AudioManager am;
    /**
     * failureView is created lazily by createFailureView and then reused.
     */
    private View emptyView, failureView;
    private View topDiv;

    public static void navigateFrom(Context context) {
        Intent starter = new Intent(context, SearchSongsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_songs);
        // Used by onKeyDown to route the volume keys to the music stream.
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent because the animator receives it through createEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_song_empty, null);
        topDiv = findViewById(R.id.v_top_div);
        musicLV = new ListView(this);
        mAdapter = new SongsAdapter(this);
        historyAdapter = new HistoryAdapter(this);
        // Registered here and removed in onDestroy, so these two calls must stay paired or the
        // adapter would keep receiving notifications after the screen is gone.
        NotificationCenter.INSTANCE.addObserver(mAdapter);
        findViewById(R.id.tv_xiami).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tap, then asks for confirmation before opening the configured web
                // page.
                StatisticsLogic.getInstance().reportEvent("v2_4_XiaMi_RoomMusic");
                final MessageBox msgbox = new MessageBox(SearchSongsActivity.this);
                msgbox.setText(R.string.song_xiami_tip);
                msgbox.setButtonText(R.string.song_to_xiami, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgbox.hideMsgBox();
                        // The box is hidden before the network check, so a failed check still
                        // dismisses the dialog.
                        if (!NetworkUtils.isNetworkAvailable(SearchSongsActivity.this)) {
                            ToastUtil.showNetworkError(SearchSongsActivity.this);
                            return;
                        }
                        WebActivity.navigateFrom(SearchSongsActivity.this,
                                SearchSongsActivity.this.getString(R.string.song_xiami_url));
                    }
                }, R.string.common_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgbox.hideMsgBox();
                    }
                });
                msgbox.showMsgBox();
            }
        });
        // The top divider is shown only when results are visible and hidden for the empty and
        // failure states.
        mAdapter.setOnSearchListener(new SearchSongAdapter.OnQueryListener() {
            @Override
            public void onQuerySuccess(List<OnlineSong> songs) {
                musicContent.showContent();
                topDiv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onQueryEmpty() {
                musicContent.showEmpty();
                topDiv.setVisibility(View.GONE);
            }

            @Override
            public void onQueryFail() {
                musicContent.showFailure();
                topDiv.setVisibility(View.GONE);
            }
        });
        // Each song added from the results is recorded by id in history, which is saved in
        // onDestroy.
        mAdapter.setOnAddSongListener(new SongsAdapter.OnAddSongListener() {
            @Override
            public void onAddSong(long songID) {
                historyAdapter.addSong(songID);
            }
        });
        // History is the initial adapter; each search path tests for it by type and replaces it
        // with mAdapter, so the swap happens once.
        musicLV.setAdapter(historyAdapter);
        musicLV.setSelector(R.drawable.common_empty_list_selector);
        musicLV.setDivider(null);
        musicLV.setDividerHeight(0);
        musicContent = (LoadingAnimator) findViewById(R.id.la_music_list);
        musicContent.setViewFactory(new CommonViewFactory(this) {
            @Override
            protected void reload() {
                // Same steps as the search button without the statistics event: without network
                // only a toast is shown, empty or all-whitespace keys get a warning, otherwise
                // loading is shown, the search starts and the keyboard is hidden.
                if (!NetworkUtils.isNetworkAvailable(SearchSongsActivity.this)) {
                    ToastUtil.showNetworkError(SearchSongsActivity.this);
                } else {
                    if (musicLV.getAdapter() instanceof HistoryAdapter) {
                        musicLV.setAdapter(mAdapter);
                    }
                    String key = inputATV.getText().toString();
                    if (StringUtils.isNullOrEmpty(key)) {
                        MFToast.showWarning(SearchSongsActivity.this, R.string.song_empty_key_alert);
                    } else if (StringUtils.isAllWhitespaces(key)) {
                        MFToast.showWarning(SearchSongsActivity.this, R.string.song_all_white_alert);
                    } else {
                        musicContent.showLoading();
                        mAdapter.searchSongs(key);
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
                // Built once from the default failure view with its reload button and message text
                // replaced by search-specific strings.
                if (failureView == null) {
                    failureView = super.createFailureView(context);
                    ((TextView) failureView.findViewById(R.id.mainListFailureReload)).
                            setText(R.string.song_research);
                    ((TextView) failureView.findViewById(R.id.tv_show_failure)).
                            setText(R.string.song_search_fail);
                }
                return failureView;
            }
        });
        findViewById(R.id.tv_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImeUtil.hideIME(SearchSongsActivity.this);
                SearchSongsActivity.this.finish();
            }
        });

        searchTV = (TextView) findViewById(R.id.tv_search_confirm);
        inputATV = (MFEditText) findViewById(R.id.atv_search_input);
        // Focuses the input on open so the user can type immediately.
        inputATV.requestFocus();
        searchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(SearchSongsActivity.this)) {
                    ToastUtil.showNetworkError(SearchSongsActivity.this);
                } else {
                    // The event is reported only when the network is available, before the key is
                    // validated.
                    StatisticsLogic.getInstance().reportEvent("v2_4_SearchMusic_RoomMusic");
                    if (musicLV.getAdapter() instanceof HistoryAdapter) {
                        musicLV.setAdapter(mAdapter);
                    }
                    String key = inputATV.getText().toString();
                    if (StringUtils.isNullOrEmpty(key)) {
                        MFToast.showWarning(SearchSongsActivity.this, R.string.song_empty_key_alert);
                    } else if (StringUtils.isAllWhitespaces(key)) {
                        MFToast.showWarning(SearchSongsActivity.this, R.string.song_all_white_alert);
                    } else {
                        musicContent.showLoading();
                        mAdapter.searchSongs(key);
                        ImeUtil.hideIME(SearchSongsActivity.this);
                    }
                }
            }
        });
        inputATV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch handling to the EditText itself.
                return false;
            }
        });
        inputATV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so default handling applies. Here the keyboard is hidden before the
                // network check, and no statistics event is sent.
                boolean result = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        ImeUtil.hideIME(SearchSongsActivity.this);
                        result = true;
                        if (!NetworkUtils.isNetworkAvailable(SearchSongsActivity.this)) {
                            ToastUtil.showNetworkError(SearchSongsActivity.this);
                        } else {
                            if (musicLV.getAdapter() instanceof HistoryAdapter) {
                                musicLV.setAdapter(mAdapter);
                            }
                            String key = inputATV.getText().toString();
                            if (StringUtils.isNullOrEmpty(key)) {
                                MFToast.showWarning(SearchSongsActivity.this, R.string.song_empty_key_alert);
                            } else if (StringUtils.isAllWhitespaces(key)) {
                                MFToast.showWarning(SearchSongsActivity.this, R.string.song_all_white_alert);
                            } else {
                                musicContent.showLoading();
                                mAdapter.searchSongs(key);
                            }
                        }
                        break;
                }
                return result;
            }
        });
        inputATV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button text is white when there is input and uses the white50 color
                // when the field is empty.
                if (s.length() > 0) {
                    searchTV.setTextColor(getResources().getColor(R.color.white));
                } else {
                    searchTV.setTextColor(getResources().getColor(R.color.white50));
                }
            }
        });
        // Starts on the content view, which at this point holds the history list, with the top
        // divider shown.
        musicContent.showContent();
        topDiv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaves the screen on resume when not in a room, unless the current uid is a guest uid.
        if(!getModel(RoomModel.class).isInRoom()){
            CommonModel commonModel = getModel(CommonModel.class);
            if(!CommonModel.isGuestUid(NativeMapModel.myUid())){
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown pauses music, persists history, unregisters the adapter and detaches the
        // player's completion listener before the superclass runs.
        MusicModel.pauseMusicByXiami();
        historyAdapter.saveHistory();
        NotificationCenter.INSTANCE.removeObserver(mAdapter);
        MusicModel.playerInstance().setOnCompletionListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed and adjust the music stream with the system volume UI; if the
        // AudioManager is missing they are still consumed but do nothing, and every other key goes
        // to the superclass.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (am != null)
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (am != null)
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_SHOW_UI);
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onNetWorkStateChanged(boolean hasNetWork) {
        // Any network state change, gained or lost, closes the screen.
        finish();
    }

    @Override
    public void onSmallRoomQuitNotification() {
        // Guest logins keep the screen open when the small room is quit.
        if (!NativeMapModel.isGuestLogin()) {
            finish();
        }
    }

}
