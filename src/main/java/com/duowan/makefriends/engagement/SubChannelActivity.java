/*
 * Opens a list of live channels for the current engagement channel. navigateFrom reads the channel
 * asid and the compere uid from EngagementModel into intent extras, and onCreate reads them back
 * to set up the embedded ChannelLiveListFragment.
 */
package com.duowan.makefriends.engagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.main.fragment.ChannelLiveListFragment;
import com.duowan.makefriends.vl.VLApplication;

import nativemap.java.Types;

public class SubChannelActivity extends MakeFriendsActivity {

    private static final String EXTRA_SID = "EXTRA_SID";
    private static final String EXTRA_COMPERE_UID = "EXTRA_COMPERE_UID";

    /**
     * The compere uid stays 0 when the key info or its compereInfo is null. onCreate treats 0 as
     * "no compere".
     */
    public static void navigateFrom(Context context) {
        EngagementModel model = VLApplication.instance().getModel(EngagementModel.class);
        long sid = model.getChannelAsid();
        long compereUid = 0;
        Types.SActivityKeyInfo info = model.getKeyInfo();
        if (info != null) {
            if (info.compereInfo != null) {
                compereUid = info.compereInfo.uid;
            }
        }
        context.startActivity(new Intent(context, SubChannelActivity.class)
                .putExtra(EXTRA_SID, sid)
                .putExtra(EXTRA_COMPERE_UID, compereUid));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.engagement_sub_channel_list_activtiy);
        findViewById(R.id.engagement_sub_channel_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ChannelLiveListFragment fragment = (ChannelLiveListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.engagement_sub_channel_list_fragment);
        // The fragment is declared in the layout, so it exists once setContentView has run. It is
        // then told which channel to search.
        long sid = getIntent().getLongExtra(EXTRA_SID, 0);
        fragment.searchChannelLives(sid);
        fragment.showFavoriteButton();
        long compereUid = getIntent().getLongExtra(EXTRA_COMPERE_UID, 0);
        // Only a positive uid is passed on; a missing or zero extra leaves the fragment's compere
        // unset.
        if (compereUid > 0) {
            fragment.setCompereUid(compereUid);
        }
    }
}
