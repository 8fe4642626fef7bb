/*
 * Shows the favourite-rooms screen from the ww_misc_activity_favourite layout, setting its title
 * and a back button that finishes the activity; everything else on the screen comes from the
 * layout.
 */
package com.duowan.makefriends.misc;

import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class FavouriteActivity extends MakeFriendsActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_misc_activity_favourite);
        MFTitle mfTitle = (MFTitle) findViewById(R.id.favourite_title);
        mfTitle.setTitle(getString(R.string.ww_misc_favourite_room));
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }
}
