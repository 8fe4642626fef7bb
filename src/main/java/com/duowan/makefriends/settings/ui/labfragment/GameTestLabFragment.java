/*
 * Runs a lab page for remote game debugging and game search. The debugger API comes once from
 * Transfer.getImpl when the fragment is built. initViews fills the host and game-id boxes from
 * that API and wires save and clear buttons that write the box text, or null, back to it. The
 * Enter key and the search button both call searchGame, which launches GameSearchFragment. A
 * static field remembers the last query, so a new instance refills the search box.
 */
package com.duowan.makefriends.settings.ui.labfragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.game.IRemoteGameDebuggerApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ImeUtil;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.settings.R;
import com.duowan.makefriends.settings.ui.fragment.GameSearchFragment;

public class GameTestLabFragment extends BaseLabFragment {

    /**
     * Returns a new fragment with no arguments set.
     */
    public static GameTestLabFragment setBlockClickArg() {
        return new GameTestLabFragment();
    }

    /**
     * This is static, so it outlives single fragment instances; only a search that launches
     * updates it.
     */
    private static String lastSearchText = "";
    /**
     * Resolved when the field is set up, before initViews reads from it.
     */
    private IRemoteGameDebuggerApi remoteDebuggerApi = Transfer.getImpl(IRemoteGameDebuggerApi.class);
    private TextView remoteIpView;
    private TextView gameIdView;
    private EditText searchEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.settings_fragment_env_game_test;
    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    protected void initViews(View root) {
        remoteIpView = (TextView) root.findViewById(R.id.et_remote_debug_ip);
        // Edits to this box reach the API only when the save button is pressed.
        remoteIpView.setText(remoteDebuggerApi.getRemoteHost());

        TextView localDebugIdView = (TextView) root.findViewById(R.id.game_local_debug);
        localDebugIdView.setText("远程调试ID:" + remoteDebuggerApi.getId());

        root.findViewById(R.id.btn_remote_debug_ip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed on as typed, without trimming, so an empty box saves an empty
                // string, while the clear button passes null.
                String ip = remoteIpView.getText().toString();
                remoteDebuggerApi.setRemoteHost(ip);
            }
        });

        root.findViewById(R.id.btn_remote_debug_ip_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remoteIpView.setText("");
                // The clear button empties the box and resets the API with null rather than an
                // empty string.
                remoteDebuggerApi.setRemoteHost(null);
            }
        });

        gameIdView = (TextView) root.findViewById(R.id.et_remote_debug_gameId);
        // The game-id box follows the same save and clear pattern as the host box.
        gameIdView.setText(remoteDebuggerApi.getGameId());

        root.findViewById(R.id.btn_remote_debug_gameId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip = gameIdView.getText().toString();
                remoteDebuggerApi.setGameId(ip);
            }
        });

        root.findViewById(R.id.btn_remote_debug_gameId_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameIdView.setText("");
                remoteDebuggerApi.setGameId(null);
            }
        });

        searchEdit = (EditText) root.findViewById(R.id.game_search_tv);
        // The saved query is restored only when it is non-empty.
        if (!FP.isEmpty(lastSearchText)) {
            searchEdit.setText(lastSearchText);
        }
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The listener acts only on ACTION_DOWN, so one Enter press searches once and not
                // again on key-up; returning true consumes that event.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchGame();
                    return true;
                }
                return false;
            }
        });

        root.findViewById(R.id.game_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchGame();
            }
        });
    }

    private void searchGame() {
        ImeUtil.hideKeyboard(searchEdit);
        String searchText = searchEdit.getText().toString();
        // On empty input, a toast is shown and no search is launched.
        if (TextUtils.isEmpty(searchText)) {
            ToastUtil.showCenteredToast("请输入搜索内容");
        } else {
            // Both casts assume the host context implements IFragmentSupport and that its default
            // root is a BaseSupportFragment; otherwise they throw ClassCastException.
            GameSearchFragment.launch((BaseSupportFragment) ((IFragmentSupport) getContext()).getDefaultRoot(), searchText);
            lastSearchText = searchText;
        }
    }

    @Override
    public String getTargetDelegate() {
        // Returns a fixed label for this lab page.
        return "游戏测试";
    }
}
