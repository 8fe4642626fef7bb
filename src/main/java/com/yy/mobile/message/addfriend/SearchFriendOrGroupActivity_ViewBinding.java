/*
 * Binds the search screen's views into the activity's fields and sends their clicks to its
 * methods, then undoes all of that in unbind. The constructor looks up each view by id in the
 * given source view and stores it on the target. For the four clickable views it also keeps its
 * own reference, so that unbind can detach their listeners. Construction must come before unbind,
 * and unbind may run only once: a second call finds target null and throws.
 */
package com.yy.mobile.message.addfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.prelogin.components.MFEditText;
import com.duowan.makefriends.tribe.widget.FriendRecommendView;

public class SearchFriendOrGroupActivity_ViewBinding<T extends SearchFriendOrGroupActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;
    /**
     * Held apart from the activity's field so that unbind can still remove the listener after the
     * activity's fields have been set to null.
     */
    private View searchCancelView;
    private View face2FaceEntranceView;
    private View searchThirdQqView;
    private View searchThirdWxView;

    @UiThread
    public SearchFriendOrGroupActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view has another
        // type. A layout change that drops one of these ids therefore fails here, when binding,
        // rather than later inside the activity.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditText'", MFEditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'mSearchCancel' and method 'searchCancel'");
        target.mSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'mSearchCancel'", TextView.class);
        searchCancelView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession after one it has
        // just handled, so rapid taps call searchCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchCancel();
            }
        });
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mEmptyView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.face2face_entrance, "field 'mFace2FaceEntrance' and method 'toFaceToFace'");
        target.mFace2FaceEntrance = Utils.castView(view, R.id.face2face_entrance, "field 'mFace2FaceEntrance'", RelativeLayout.class);
        face2FaceEntranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFaceToFace();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_third_qq, "field 'searchThirdQq' and method 'onClick'");
        target.searchThirdQq = Utils.castView(view, R.id.search_third_qq, "field 'searchThirdQq'", RelativeLayout.class);
        searchThirdQqView = view;
        // Both third-party entries call the same onClick with the clicked view. The activity must
        // tell the two apart by the view it receives, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_third_wx, "field 'searchThirdWx' and method 'onClick'");
        target.searchThirdWx = Utils.castView(view, R.id.search_third_wx, "field 'searchThirdWx'", RelativeLayout.class);
        searchThirdWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.friendRecommendView = Utils.findRequiredViewAsType(source, R.id.friend_recommend_view, "field 'friendRecommendView'", FriendRecommendView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        t.mEditText = null;
        t.mSearchCancel = null;
        t.mEmptyView = null;
        t.mRecyclerView = null;
        t.mFace2FaceEntrance = null;
        t.searchThirdQq = null;
        t.searchThirdWx = null;
        t.friendRecommendView = null;

        // Each listener closes over the target, so detaching it lets the activity be released even
        // if a view outlives it.
        this.searchCancelView.setOnClickListener(null);
        this.searchCancelView = null;
        this.face2FaceEntranceView.setOnClickListener(null);
        this.face2FaceEntranceView = null;
        this.searchThirdQqView.setOnClickListener(null);
        this.searchThirdQqView = null;
        this.searchThirdWxView.setOnClickListener(null);
        this.searchThirdWxView = null;
        // Clearing target last marks the binding as spent; a second unbind reaches the null check
        // above and throws IllegalStateException.
        this.target = null;
    }
}
