/*
 * Supplies a fixed footer row for a list of chat sessions. onViewCreate inflates the footer
 * layout, and onViewUpdate does nothing, so the footer never changes with the session data.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.imrepository.ImSession;
import com.duowan.makefriends.vl.VLListView;

public class VLChatSessionBottomType implements VLListView.VLListViewType<ImSession> {
    @Override
    public View onViewCreate(VLListView list, int position, LayoutInflater layoutInflater, ImSession object, Object updater) {
        // The supplied inflater is not used; a new one is built from the list's context, and the
        // view is inflated with no parent and not attached.
        return LayoutInflater.from(list.getContext()).inflate(R.layout.ww_friend_fragment_footer, null, false);
    }

    @Override
    public void onViewUpdate(VLListView list, int position, View v, ImSession object, Object updater) {
    }
}
