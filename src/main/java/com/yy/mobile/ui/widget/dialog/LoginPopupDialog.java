/*
 * Fills a dialog with a login chooser anchored to the bottom of the screen and sends each button
 * tap to an ILoginPopupDialogPresenter. The presenter is either passed in or built as a
 * LoginPopupDialogPresenter from a context, optionally with the two long values. configure keeps
 * the dialog so that onClick can close it after forwarding the tap. The Xiaomi entry shows only on
 * MIUI.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.login.LoginPopupDialogPresenter;
import com.yy.mobile.ui.login.xiaomi.XiaoMiAuthModule;
import com.yy.mobile.ui.utils.dialog.DialogConfigurator;

/**
 * QQ/微博/用户名密码登录对话框
 */
public class LoginPopupDialog implements View.OnClickListener, DialogConfigurator {
    private final ILoginPopupDialogPresenter mPresenter;
    /**
     * Set by configure and null until then, so a tap before configure is only forwarded.
     */
    private Dialog mDialog;

    public LoginPopupDialog(ILoginPopupDialogPresenter presenter) {
        mPresenter = presenter;
    }

    public LoginPopupDialog(Context ctx) {
        mPresenter = new LoginPopupDialogPresenter(ctx);
    }

    public LoginPopupDialog(Context ctx, long uid, long pwd) {
        mPresenter = new LoginPopupDialogPresenter(ctx, uid, pwd);
    }

    @Override
    public void configure(Dialog dialog) {
        mDialog = dialog;
        // configure does not show the dialog; it expects one that is already shown, as showDialog
        // provides.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_login_popup_dialog);

        // One listener serves all five images; onClick tells them apart by view id.
        ImageView id = (ImageView) window.findViewById(R.id.iv_yy);
        id.setOnClickListener(this);
        id = (ImageView) window.findViewById(R.id.iv_weibo);
        id.setOnClickListener(this);
        id = (ImageView) window.findViewById(R.id.iv_qq);
        id.setOnClickListener(this);
        id = (ImageView) window.findViewById(R.id.wechat_login);
        id.setOnClickListener(this);
        id = (ImageView) window.findViewById(R.id.iv_xiaomi);
        id.setOnClickListener(this);
        View xiaomiLayout = window.findViewById(R.id.iv_xiaomi_layout);
        // GONE rather than INVISIBLE, so the hidden Xiaomi entry takes no space.
        if (XiaoMiAuthModule.isMIUI()) {
            xiaomiLayout.setVisibility(View.VISIBLE);
        } else {
            xiaomiLayout.setVisibility(View.GONE);
        }
        // Zero decor padding plus MATCH_PARENT width let the sheet reach both screen edges at the
        // bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        LayoutParams lp = window.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_yy) {
            mPresenter.onClickLogin();
        } else if (v.getId() == R.id.iv_weibo) {
            mPresenter.onClickWeibo();
        } else if (v.getId() == R.id.iv_qq) {
            mPresenter.onClickQQ();
        } else if (v.getId() == R.id.wechat_login) {
            mPresenter.onClickWechat();
        } else if (v.getId() == R.id.iv_xiaomi) {
            mPresenter.onClickXiaomi();
        }
        // Every tap, even one whose id matched nothing, closes the popup after the presenter call.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
