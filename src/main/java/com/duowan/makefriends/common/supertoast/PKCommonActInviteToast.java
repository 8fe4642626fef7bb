/*
 * Shows a generic activity invitation toast whose logo, title and optional content come from an
 * OnlyToastMessage. ButterKnife binds the views and the click handler in onCreateView, and the
 * constructor fills them after the superclass constructor returns. The jump button opens the
 * message's URL in WebActivity when one is set, and both buttons dismiss the toast.
 */
package com.duowan.makefriends.common.supertoast;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.msg.bean.OnlyToastMessage;
import com.yy.mobile.util.log.LogFacade;

public class PKCommonActInviteToast extends WerewolfBaseSuperToast {

    private static final String TAG = "PKCommonActInviteToast";
    /**
     * Assigned by the generated binding during ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.common_act_logo)
    ImageView commonActLogo;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_content)
    TextView commonContent;

    private OnlyToastMessage message;
    public PKCommonActInviteToast(@NonNull Context context, OnlyToastMessage message) {
        super(context);
        this.message = message;
        // Uses the bound views, so onCreateView must have run by the end of super(context).
        Image.load(message.getLogo(), commonActLogo);
        commonTitle.setText(message.getTitle());
        commonContent.setText(message.getContent());
        // Null or empty content hides the line with GONE so that it takes no space.
        commonContent.setVisibility(StringUtils.isNullOrEmpty(message.getContent()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View onCreateView(Context context, LayoutInflater inflate) {
        View view = inflate.inflate(R.layout.ww_common_act_invite_toast, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDismiss() {
        LogFacade.info(TAG, "on dissmiss");

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected void onRemove() {

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected boolean canShow() {
        return super.canShow();
    }

    /**
     * Both buttons end in dismiss; the ignore case only skips navigation. A null message or an
     * empty jump URL also just dismisses.
     */
    @OnClick({R.id.common_jump, R.id.common_ignore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_jump:
                if (message != null  && !StringUtils.isNullOrEmpty(message.getJumpUrl())) {
                    WebActivity.navigateFrom(getContext(), message.getJumpUrl());
                }
                break;
            case R.id.common_ignore:
                break;
        }
        dismiss();
    }
}
