package com.duowan.makefriends.werewolf.widget.pager;

import com.duowan.makefriends.MakeFriendsFragment;

/**
 * Base of the fragments shown as pages of the old main screen's view pager (find page, room
 * lists): a MakeFriendsFragment whose visibility follows the pager (setUserVisibleHint).
 */
public class PagerFragment extends MakeFriendsFragment {

    /** Whether this page is the one the pager shows. */
    public boolean isPageVisible() {
        return getUserVisibleHint();
    }
}
