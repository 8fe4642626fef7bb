/*
 * Shows a notice page in a WebView under a titled header with a back button, and when the user
 * taps confirm, asks RoomModel to open the user's own appointment-template room and records a
 * setting marking the notice as shown. The screen finishes itself whenever it is paused, so any
 * screen coming to the front ends it.
 */
package com.duowan.makefriends.room;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLApplication;

import nativemap.java.Types;

public class FirstRoomDate extends MakeFriendsActivity {
    private WebView webView;
    private TextView txtSure;
    private MFTitle mTitle;
    private final String title = "开启须知";
    private final String url = "http://page.app.example/xh_sovenir_card/xq_introduce.html ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_room_date);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here means leaving for another screen, or going to the background, always
        // removes this activity.
        finish();
    }

    private void init() {
        txtSure = (TextView) findViewById(R.id.tv_sure_date_room);
        webView = (WebView) findViewById(R.id.date_room_webview);
        mTitle = (MFTitle) findViewById(R.id.first_date_title);
        mTitle.setTitle(title, R.color.white);
        mTitle.setLeftBtn(R.drawable.common_back_white_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        // JavaScript, script-opened windows and DOM storage are turned on so the page's scripts
        // can run; wide viewport with overview mode fits the page width to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        webView.loadUrl(url);
        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this activity, the current user's portrait URL and the appointment
                // template type.
                MakeFriendsApplication.instance().getModel(RoomModel.class).goMyTemplateRoom(FirstRoomDate.this
                        , MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPortraitUrl()
                        , Types.TTemplateType.ETemplateTypeAppointment);
                // Stores "showed" under "first_date_room" once the user confirms.
                VLApplication.instance().getModel(RoomModel.class).setSetting("first_date_room", "showed");
            }
        });
    }
}
