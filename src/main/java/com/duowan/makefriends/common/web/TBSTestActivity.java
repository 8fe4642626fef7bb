/*
 * Debug screen that opens a full-screen ScrollView holding one X5WebView and loads a fixed
 * diagnostics URL into it. navigateFrom starts it from any Context. onCreate builds the view
 * hierarchy in code instead of from a layout, and the web view is constructed with the application
 * context, not the activity.
 */
package com.duowan.makefriends.common.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.pkgame.gameweb.X5WebView;

public class TBSTestActivity extends MakeFriendsActivity {


    public static void navigateFrom(Context context){
        Intent intent = new Intent(context,TBSTestActivity.class);
        context.startActivity(intent);
    }
    X5WebView x5View;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScrollView sv = new ScrollView(this);
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The web view is built from the application context, so it does not hold a reference to
        // this activity.
        x5View = new X5WebView(MakeFriendsApplication.getApplication().getApplicationContext());
        sv.addView(x5View);
        x5View.loadUrl("http://debugx5.qq.com");
        setContentView(sv);
    }

}
