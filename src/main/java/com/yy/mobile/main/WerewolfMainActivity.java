/*
 * Standalone screen with a title bar and back button that hosts WerewolfMainFragment and requests
 * the user's werewolf coin balance each time it is created.
 */
package com.yy.mobile.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.werewolf.WerewolfModel;

public class WerewolfMainActivity extends MakeFriendsActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_werewolf_main);
        MFTitle wwTitle = (MFTitle) findViewById(R.id.mf_title);
        wwTitle.setTitle(R.string.ww_main_tab_werewolf);
        wwTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // After recreation the FragmentManager restores the fragment it already holds, so adding
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_werewolf_container, new WerewolfMainFragment()).commit();
        }
        WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
    }

    /**
     * Starts the activity with a plain Intent from any Context.
     */
    public static void navigateFrom(Context activity) {
        activity.startActivity(new Intent(activity, WerewolfMainActivity.class));
    }
}
