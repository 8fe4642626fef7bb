/*
 * Shows the message history for one category and passes almost all work to a
 * MessageHistoryPresenter, which receives this activity as its view. onCreate builds the presenter
 * and gives it the launch intent, then sets up the title bar and list, because both read from or
 * hand widgets to the presenter. Lifecycle events, back navigation, clear clicks and reload clicks
 * are forwarded to the presenter, which calls back through showToast and showClearNotifyDailog.
 * navigateFrom is the entry point: it packs the title and classifyId into the intent that the
 * presenter later receives.
 */
package com.yy.mobile.ui.messagenotifycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogConfig;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;

/**
 * 消息历史
 */
public class MessageHistoryActivity extends BaseActivity implements IMessageHistoryView {

    /**
     * Request code that onActivityResult handles; an OK result for it with LoginOnBack set closes
     * this screen.
     */
    private final static int MESSAGE_HISTORY_LOGIN_REQ = 12;
    private IMessageHistoryPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_history);
        // The presenter must exist and have the launch intent before initTitleBar runs, because
        // the title comes from mPresenter.getTitle().
        mPresenter = new MessageHistoryPresenter(this);
        mPresenter.onCreate(savedInstanceState, getIntent());
        initTitleBar();
        initListView();

        //Show login dialog
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This check runs 2000 ms after creation, so it sees the login state at that
                // moment; a user who is logged in by then gets no dialog.
                if (!isLogined()) {
                    showLoginDialog();
                }
            }
        }, 2000);
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onStart() {

        super.onStart();

    }

    private void initTitleBar() {
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.message_history_title_bar);
        titleBar.setTitlte(mPresenter.getTitle());
        // The back icon tells the presenter before finishing, which matches the hardware-key path
        // in onKeyDown.
        titleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onBackPress();
                finish();
            }
        });
        // Inflated without a parent; titleBar.setRightView is what attaches it.
        View rightView = getLayoutInflater().inflate(R.layout.layout_simple_text_title_right, null);
        TextView rightTextView = (TextView) rightView.findViewById(R.id.simple_text_title_right);
        rightTextView.setText(getString(R.string.str_msg_clear));
        rightTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // showClearNotifyDailog is the view method through which a presenter can ask for
                // confirmation with its own listener.
                mPresenter.onClearButtonClicked();
            }
        });
        titleBar.setRightView(rightView);

    }

    private void initListView() {
        PullToRefreshListView listView = (PullToRefreshListView) findViewById(R.id.lv_message_history);
        // The scroll listener is tied to the status layout, and the presenter receives both it and
        // the list to connect them.
        EndlessListScrollListener listener = new EndlessListScrollListener((StatusLayout) findViewById(R.id.message_status_layout));
        mPresenter.initListView(listView, listener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        mPresenter.onBackPress();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {

        // dispose runs before super.onDestroy, while the activity is still intact.
        mPresenter.dispose();
        super.onDestroy();

    }

    @Override
    public void showToast(int tipStringId) {

        Toast.makeText(getContext(), getString(tipStringId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showClearNotifyDailog(ConfirmDialogListener dialogListener) {

        getDialogLinkManager()
                .showDialog(new ConfirmDialogConfig(getString(R.string.str_msg_clear_content), true, dialogListener));
    }

    @Override
    public View.OnClickListener getLoadListener() {

        // Each call returns a new listener, and a click on it asks the presenter to reload.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mPresenter.reLoad();
            }
        };
    }

    /**
     * The extras "title" and "classifyId" are the launch parameters, and the presenter receives
     * them through getIntent() in onCreate.
     */
    public static void navigateFrom(Context context, String title, int classifyId) {

        Intent intent = new Intent(context, MessageHistoryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("classifyId", classifyId);
        NavigationUtils.slideStartActivity(context, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MESSAGE_HISTORY_LOGIN_REQ:
                if (resultCode == RESULT_OK) {
                    // The screen finishes only when the login request returns RESULT_OK with
                    // LoginOnBack true; any other result leaves it open.
                    if (data.getExtras().getBoolean("LoginOnBack")) {
                        finish();
                    }
                }
                break;
        }
    }

}
