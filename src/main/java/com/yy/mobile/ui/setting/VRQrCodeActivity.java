/*
 * Shows a QR code built from the "push" extra of the launching intent, under a title bar that
 * takes its title from the "title" extra. onCreate inflates the layout, then sets up the title bar
 * and the code image in that order.
 */
package com.yy.mobile.ui.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.duowan.mobile.R;
import com.prinoto.activity.QrCodeUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * VR二维码
 */
public class VRQrCodeActivity extends BaseActivity {

    private ImageView imgQrCode;
    private SimpleTitleBar mTitleBar;
    private String push;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_qr_code);
        imgQrCode = (ImageView) findViewById(R.id.img_qr_code);
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        initTitleBar();
        initQrCode();
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        // The title is set only when the intent carries extras; the back button and background are
        // set in every case.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            mTitleBar.setTitle(data.getString("title"), getResources().getColor(R.color.tv_vr_code_bar));
        }
        mTitleBar.setLeftButton(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.bg_vr_code));
    }

    private void initQrCode() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            push = data.getString("push");
        }
        // push stays null when the intent has no extras, and that value is passed on as it is; the
        // bitmap is requested at 320 by 320.
        Bitmap qrBitmap = QrCodeUtil.createQrCode(push, 320, 320, null);
        imgQrCode.setImageBitmap(qrBitmap);
    }
}
