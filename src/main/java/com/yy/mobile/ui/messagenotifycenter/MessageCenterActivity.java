package com.yy.mobile.ui.messagenotifycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogConfig;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.NetworkUtils2;

/**
 * 消息中心
 */
@Route(path = "/MessageCenter/MessageMainPage")
public class MessageCenterActivity extends BaseActivity implements IMessageCenterView {

    private static final int MESSAGE_CENTER_LOGIN_REQ = 0xf6;
    private IMessageCenterPresenter mPresenter;
    public static final String LOGIN_SUCCEED_FROM_MES_CENTER = "LOGIN_SUCCEED_FROM_MES_CENTER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        mPresenter = new MessageCenterPresenter(this);
        mPresenter.onCreate();
        initTitleBar();
        initListView();

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLogined()) {
                    showLoginDialog();
                }
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /*初始化标题栏*/
    private void initTitleBar() {
        SimpleTitleBar navigationTitleBar = (SimpleTitleBar) findViewById(R.id.message_center_title_bar);
        navigationTitleBar.setTitlte(getString(R.string.str_msg_center));
        navigationTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LayoutInflater li = getLayoutInflater();
        View tv = li.inflate(R.layout.layout_simple_text_title_right, null);
        TextView txt = tv.findViewById(R.id.simple_text_title_right);
        txt.setText(getString(R.string.str_msg_ignore));
        txt.setTextSize(16);

        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClearButtonClicked();
            }
        });
        navigationTitleBar.setRightView(tv);
    }

    private void initListView() {
        PullToRefreshListView plv = (PullToRefreshListView) findViewById(R.id.lv_message_center);
        mPresenter.initListView(plv);
    }


    @Override
    protected void onDestroy() {
        mPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void showToast(int strRes) {
        Toast.makeText(getContext(), getResources().getString(strRes), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isActivityAvailable() {
        return checkActivityValid();
    }

    @Override
    public boolean isNetWorkAvailable() {
        return NetworkUtils2.isNetworkAvailable(getContext());
    }

    @Override
    public void showNotData() {
        showNoData(R.drawable.no_message_bg, R.string.no_data_mesaage);
    }

    @Override
    public void showClearNotifyDialog(ConfirmDialogListener confirmListener) {
        getDialogLinkManager().showDialog(new ConfirmDialogConfig(getString(R.string.str_msg_ignore_content), true, confirmListener));

    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.reLoad();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MESSAGE_CENTER_LOGIN_REQ:
                if (resultCode == RESULT_OK && data.getExtras().getBoolean("LoginOnBack")) {
                    finish();
                }
                break;
        }
    }
}
