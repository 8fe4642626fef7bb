package com.duowan.makefriends.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFWebActivity;

public class XunHuanRuleActivity extends MakeFriendsActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.misc_activity_xunhuan_rule);
        MFTitle titleLayout = (MFTitle) findViewById(R.id.mf_title);
        titleLayout.setTitle(R.string.misc_setting_xunhuan_rule, R.color.white);
        titleLayout.setLeftBtn(R.drawable.common_back_white_arrow, new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.rl_mood_rule).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(XunHuanRuleActivity.this, MFWebActivity.class);
                intent.putExtra("url", "http://pages.example/help/rule_feed.html");
                intent.putExtra("title", getResources().getString(R.string.misc_setting_page_mood_rule));
                intent.putExtra("titlecolorid", R.color.primary_color);
                intent.putExtra("showbackbnt", true);
                intent.putExtra("titletextcolorid", R.color.white);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_room_rule).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(XunHuanRuleActivity.this, MFWebActivity.class);
                intent.putExtra("url", "http://pages.example/help/rule_room.html");
                intent.putExtra("title", getResources().getString(R.string.misc_setting_page_room_rule));
                intent.putExtra("titlecolorid", R.color.primary_color);
                intent.putExtra("showbackbnt", true);
                intent.putExtra("titletextcolorid", R.color.white);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
