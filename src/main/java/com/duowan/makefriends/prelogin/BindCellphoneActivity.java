/*
 * Prompt screen for binding a mobile number to the device account. Its button builds the bind URL
 * from DeviceAccountModel and opens it in BindWebActivity with a title, then finishes. The title's
 * back button and the back key both close the screen.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class BindCellphoneActivity extends MakeFriendsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prelogin_bind_cellphone_activity);

        Button btn = (Button) findViewById(R.id.btn_bind);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL carries the account fields held by DeviceAccountModel; see
                // bindMobileToDeviceAccount.
                String bindUrl = getModel(DeviceAccountModel.class).bindMobileToDeviceAccount();
                Intent loginIntent = new Intent(BindCellphoneActivity.this,BindWebActivity.class);
                loginIntent.putExtra("url",bindUrl);
                loginIntent.putExtra("title",BindCellphoneActivity.this.getResources().getString(R.string.bind_mobile));
                BindCellphoneActivity.this.startActivity(loginIntent);
                // Finishing keeps this screen off the back stack. BindWebActivity's back handling
                // starts a new instance of this screen.
                BindCellphoneActivity.this.finish();
            }
        });

        MFTitle title = (MFTitle)findViewById(R.id.mf_title);
        title.setTitle(getResources().getString(R.string.prelogin_bind_cellphone),R.color.white);
        title.setLeftBtn(R.drawable.common_back_white_arrow,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindCellphoneActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns false for every key, back included, so no key is reported as handled.
        if(KeyEvent.KEYCODE_BACK == keyCode) {
            finish();//帮用户选择关闭
        }

        return false;
    }

    /**
     * Starts this screen from any Context with no extras, since onCreate reads none.
     */
    public static void navigateForm(Context context){
        Intent intent = new Intent(context,BindCellphoneActivity.class);
        context.startActivity(intent);
    }
}
