/*
 * Shows MsgModel's first-class sessions in a RecyclerView through GreetAdpater, with an empty view
 * when there are none. The fragment registers with NotificationCenter in onCreate and unregisters
 * in onDestroy, so session updates can arrive before the views exist or after they are gone. The
 * refresh fills the sessions list in either case, and touches the adapter and empty view only once
 * onCreateView has set them.
 */
package com.duowan.makefriends.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.msg.adapter.GreetAdpater;
import com.duowan.makefriends.msg.imrepository.ImSession;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.werewolf.widget.pager.PagerFragment;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message page of the old main screens (MainActivity's pager, the message centre's first tab):
 * the first-class chat sessions of MsgModel, newest first, in the same session rows as the
 * encounter and greeting lists. The list is re-read whenever MsgModel reports a session update, and
 * the sessions are queried again each time the page resumes.
 */
public class MsgListFragment extends PagerFragment implements MsgCallbacks.UpdateRecentMsgNotification {

    /**
     * The list handed to the adapter; it is refilled in place and never replaced.
     */
    private final List<ImSession> sessions = new ArrayList<>();
    private GreetAdpater adapter;
    private EmptyView emptyView;
    private MsgModel msgModel;

    public static PagerFragment newInstance() {
        return new MsgListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgModel = MakeFriendsApplication.instance().getModel(MsgModel.class);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_list_fragment, container, false);
        emptyView = (EmptyView) view.findViewById(R.id.msg_list_empty_view);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.msg_list_rv);
        adapter = new GreetAdpater(sessions);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        // Sessions refreshed before the view was created show straight away, and so does the empty
        // view when there are none.
        updateEmptyView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only asks the model for sessions; the list itself changes only in
        // onUpdateRecentMsgNotification.
        msgModel.queryImSession();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onUpdateRecentMsgNotification() {
        // Clears and then refills, so sessions that have left the model's list disappear here too.
        sessions.clear();
        sessions.addAll(msgModel.getFirstClassSession());
        // The order comes from ImSession's own compareTo.
        Collections.sort(sessions);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            // Shown when there are no sessions, gone otherwise.
            emptyView.setVisibility(FP.empty(sessions) ? View.VISIBLE : View.GONE);
        }
    }
}
