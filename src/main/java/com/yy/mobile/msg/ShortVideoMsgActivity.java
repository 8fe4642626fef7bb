/*
 * Screen that lists short-video interaction notices, acting as the passive view of a
 * view/presenter pair. onCreate reads the title extra, creates SVMsgPresenter and starts it, then
 * builds the title bar and hands the list and its endless-scroll listener to the presenter. The
 * presenter calls back into needToShowEmptyView and showClearNotifyDialog, the clear button
 * forwards to the presenter, and onDestroy stops it. navigateFrom is the entry point that supplies
 * the title.
 */
package com.yy.mobile.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.dialog.DialogManagerProxy;
import com.yy.mobile.ui.utils.dialog.ConfirmDialog;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.LogUtil;
import com.garvato.core.NoticeStatistics;

public class ShortVideoMsgActivity extends MakeFriendsActivity implements IShortVideoMsg.IShortVideoMsgView {
    private final String TAG = "ShortVideoMsgActivity";
    private static final String DEFAULT_TITLE = "互动通知";
    private IShortVideoMsg.IShortVideoMsgPresenter mPresenter;
    private MFTitle mMfTitle;
    private EmptyView mEmptyView;

    /**
     * Replaced in onCreate by the value navigateFrom puts in the "title" extra.
     */
    private String title = DEFAULT_TITLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_short_video_msg);

        title = getIntent().getStringExtra("title");

        // Must come before initListView and before any click handler, all of which call through
        // mPresenter.
        setPresenter(new SVMsgPresenter(this));
        mPresenter.start();

        initTitleBar();
        initListView();
        mEmptyView = (EmptyView) findViewById(R.id.view_empty);
    }

    public static void navigateFrom(Context context,String title){
        Intent intent = new Intent(context, ShortVideoMsgActivity.class);
        // The key must match the one onCreate reads.
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    private void initTitleBar() {
        mMfTitle = (MFTitle) findViewById(R.id.mf_title);
        mMfTitle.setTitle(title);
        mMfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Records a statistics click, then lets the presenter decide, which may lead to
        // showClearNotifyDialog.
        mMfTitle.setRightTextBtn(R.string.ww_messages_clear, R.color.ww_werewolf_highlight_yellow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeStatistics.getInstance().interactingNoticeClearClick();
                mPresenter.onClearButtonClicked();
            }
        });
    }

    private void initListView() {
        PullToRefreshListView listView = (PullToRefreshListView) findViewById(R.id.lv_message_short_video);
        EndlessListScrollListener edListener = new EndlessListScrollListener((StatusLayout) findViewById(R.id.message_status_layout));
        // The presenter takes over the list and the scroll listener that wraps the StatusLayout.
        mPresenter.initListView(listView, edListener);
    }

    /*bind the view and presenter*/
    @Override
    public void setPresenter(@NonNull IShortVideoMsg.IShortVideoMsgPresenter presenter) {
        mPresenter = presenter;
    }

    /*show EmptyView*/
    @Override
    public void needToShowEmptyView(boolean isEmpty) {
        // The login check comes before isEmpty, so a logged-out user sees theme 2 even when items
        // exist; both empty states hide the clear button so it is not offered with nothing to
        // clear.
        if (!SdkWrapper.instance().isUserLogin()) {
            LogUtil.debug(TAG, "mEmptyView !isUserLogin");
            mEmptyView.changeEmptyTheme(2);  //未登录
            mMfTitle.hideRightButton();
        } else if (isEmpty) {
            LogUtil.debug(TAG, "mEmptyView isEmpty");
            mEmptyView.changeEmptyTheme(3);  //无消息
            mMfTitle.hideRightButton();
        } else {
            LogUtil.debug(TAG, "mEmptyView default");
            // Only the non-empty, logged-in branch hides the empty view.
            mEmptyView.setVisibility(View.GONE);
            mMfTitle.showRightButton();
        }
    }

    @Override
    public void showClearNotifyDialog(ConfirmDialogListener listener) {
        // What happens on confirm or cancel is left to the presenter's listener.
        ConfirmDialog dialog = new ConfirmDialog(getString(R.string.str_msg_clear_content), true, listener);
        DialogManagerProxy.INSTANCE.getDialogManager(ShortVideoMsgActivity.this).showDialog(dialog);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stop();
    }
}
