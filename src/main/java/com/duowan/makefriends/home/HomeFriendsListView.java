/*
 * A RecyclerView that installs a horizontal LinearLayoutManager in each of its three constructors,
 * so its items scroll sideways whether the view is built in code or from XML.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HomeFriendsListView extends RecyclerView {

    public HomeFriendsListView(Context context) {
        super(context);
        init(context);
    }

    public HomeFriendsListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeFriendsListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        // false means the items are not laid out in reverse order. A later setLayoutManager call
        // would replace this manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
    }
}
