/*
 * Fragment base that calls application init each time a fragment is created.
 */
package com.duowan.makefriends;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class MakeFriendsFragment extends Fragment  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MakeFriendsApplication.instance().init();
    }


}
