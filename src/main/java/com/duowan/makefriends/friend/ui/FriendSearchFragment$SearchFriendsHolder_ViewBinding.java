/*
 * Wires the four views of a friend search row into a FriendSearchFragment.SearchFriendsHolder and
 * clears them again. The constructor looks each view up by id in the row's view and casts it to
 * the field's type. unbind nulls the same four fields and may run only once.
 */
package com.duowan.makefriends.friend.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead;
import com.duowan.makefriends.framework.ui.widget.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.friend.R;

public class FriendSearchFragment$SearchFriendsHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private FriendSearchFragment.SearchFriendsHolder target;

    @UiThread
    public FriendSearchFragment$SearchFriendsHolder_ViewBinding(FriendSearchFragment.SearchFriendsHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type. The quoted
        // text names the field in that error message.
        target.nickText = Utils.findRequiredViewAsType(source, R.id.tv_friend_nick, "field 'nickText'", TextView.class);
        target.noteText = Utils.findRequiredViewAsType(source, R.id.tv_friend_note, "field 'noteText'", TextView.class);
        target.portrait = Utils.findRequiredViewAsType(source, R.id.iv_friend_portrait, "field 'portrait'", AvatarFrameHead.class);
        target.personGenderAgeLayout = Utils.findRequiredViewAsType(source, R.id.friend_list_gender_age, "field 'personGenderAgeLayout'", PersonGenderAgeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendSearchFragment.SearchFriendsHolder target = this.target;
        // A second unbind fails here instead of silently nulling fields of a holder that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nickText = null;
        target.noteText = null;
        target.portrait = null;
        target.personGenderAgeLayout = null;
    }
}
