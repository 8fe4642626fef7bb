/*
 * Shows the mobile number bound to the device account, masked by DeviceAccountModel.bindPhoneNum,
 * behind a label. It also wires a rebind button that opens the bind URL in MFWebActivity, and a
 * back arrow and back key that close the screen.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFWebActivity;

public class ChangeBindActivity extends MakeFriendsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prelogin_changebind_activity);

        Button btn = (Button) findViewById(R.id.btn_bind);
        TextView bindNum = (TextView) findViewById(R.id.bind_num);

        MFTitle title = (MFTitle)findViewById(R.id.mf_title);
        title.setTitle(getResources().getString(R.string.prelogin_bind_cellphone),R.color.white);
        title.setLeftBtn(R.drawable.common_back_white_arrow,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Disabled at creation, so the click listener below runs only if the button is enabled
        // later.
        btn.setEnabled(false);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bindUrl = getModel(DeviceAccountModel.class).bindMobileToDeviceAccount();
                // Unlike the prompt screen, this opens MFWebActivity directly and does not finish,
                // so back returns here.
                Intent loginIntent = new Intent(ChangeBindActivity.this,MFWebActivity.class);
                loginIntent.putExtra("url",bindUrl);
                loginIntent.putExtra("title",ChangeBindActivity.this.getResources().getString(R.string.bind_mobile));
                ChangeBindActivity.this.startActivity(loginIntent);
            }
        });

        // Label text followed by the masked number, e.g. the label plus "12345****901".
        bindNum.setText(String.format("%s%s",getResources().getString(R.string.prelogin_already_bind),getModel(DeviceAccountModel.class).bindPhoneNum()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(KeyEvent.KEYCODE_BACK == keyCode) {
            finish();//帮用户选择关闭
        }

        // Returns false even for back, so the key is never reported as handled.
        return false;
    }

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void navigateForm(Context context){
        Intent intent = new Intent(context,ChangeBindActivity.class);
        context.startActivity(intent);
    }

}
