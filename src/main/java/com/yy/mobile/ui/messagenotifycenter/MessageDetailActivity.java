package com.yy.mobile.ui.messagenotifycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.ui.widget.MTextView;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticCore;

public class MessageDetailActivity extends BaseActivity {
    private SimpleTitleBar mTitleBar;
    private MTextView msgDetail;
    private TextView msgDetailMore;
    private String messageDetailAction;
    private int messageTemplateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initTitleBar();
        initContentView();
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.message_center_title_bar);
        mTitleBar.setTitlte(getString(R.string.str_msg_detail));
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initContentView() {
        msgDetail = findViewById(R.id.msg_content_detail);
        msgDetailMore = findViewById(R.id.mes_content_more);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String content = bundle.getString("content");
            if (!TextUtils.isEmpty(content)) {
                msgDetail.setMText(content);
            }
            messageDetailAction = bundle.getString("messageDetailAction");
            messageTemplateId = bundle.getInt("messageTemplateId");
        }

        if (!TextUtils.isEmpty(messageDetailAction) && messageTemplateId == 10) {
            msgDetailMore.setVisibility(View.VISIBLE);
            msgDetailMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "1803", "0004");
                    NavRestHandler.getInstance().handleNavString(MessageDetailActivity.this, messageDetailAction);
                }
            });
        } else {
            msgDetailMore.setVisibility(View.GONE);
        }

    }
}
