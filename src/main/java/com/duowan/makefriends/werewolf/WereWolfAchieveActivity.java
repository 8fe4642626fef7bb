/*
 * Shows the achievement wall for the current user. navigateFrom launches it, and onCreate inflates
 * the layout, wires the back button to finish(), sets the title, places the wall fragment for
 * NativeMapModel.myUid() in the content container and reports a show event.
 */
package com.duowan.makefriends.werewolf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.achievement.WerewolfAchieveWallFragment;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

import nativemap.java.NativeMapModel;

/**
 * 狼人杀成就墙Activity
 *
 */
public class WereWolfAchieveActivity extends MakeFriendsActivity {

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, WereWolfAchieveActivity.class);
        // Android requires NEW_TASK when starting an activity from a non-Activity context such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_werewolf_achieve);

        findViewById(R.id.back_to_front).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.ww_werewolf_achieve_title)).setText(getString(R.string.ww_werewolf_achieve_wall));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the container, including one restored from
        // savedInstanceState, so only one wall is shown.
        ft.replace(R.id.ww_achieve_content, WerewolfAchieveWallFragment.newFragment(NativeMapModel.myUid()));
        ft.commit();

        // Runs on every onCreate, so a recreated activity reports the event again.
        WereWolfStatistics.reportAchieveWallShowEvent();
    }

}
