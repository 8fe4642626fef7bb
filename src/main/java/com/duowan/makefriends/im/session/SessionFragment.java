package com.duowan.makefriends.im.session;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.cp.callback.ICpStatusCallback;
import com.duowan.makefriends.common.provider.cp.data.CpNotifyBean;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.session.ui.NormalSessionHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SessionFragment extends BaseSupportFragment implements ICpStatusCallback.ICpNotfyCallback {

    @BindView(com.duowan.makefriends.im.R.id.im_session_list)
    RecyclerView mSessionView;
    @BindView(com.duowan.makefriends.im.R.id.im_session_empty)
    EmptyView mSessionEmptyView;
    @BindView(R.id.im_session_data_migration)
    View mDataMigrationView;
    private BaseRecyclerAdapter adapter;
    SessionViewModel viewModel;

    public static SessionFragment getTargetDelegate() {
        return new SessionFragment();
    }

    @Override
    public boolean isRootPaddingTop() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return com.duowan.makefriends.im.R.layout.im_fragment_session;
    }

    @Override
    protected void initViews(View rootView) {
        SLog.info("SessionFragment", "initViews");
        Transfer.register(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        SLog.info("SessionFragment", "onLazyInitView");
        viewModel = ModelProvider.getModel(this, SessionViewModel.class);
        mSessionView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<>(this);
        adapter.registerHolder(NormalSessionHolder.class, SessionConstant.SessionViewId.layoutId);
        mSessionView.setAdapter(adapter);

        viewModel.sessionsLiveData.observe(this, new Observer<List<Session>>() {
            @Override
            public void onChanged(@Nullable List<Session> sessions) {
                onSessionsChanged(sessions);
            }
            public void onSessionsChanged(@Nullable List<Session> sessions) {
                if (sessions == null || sessions.size()<=2){
                    mSessionEmptyView.setVisibility(View.VISIBLE);
                    mSessionEmptyView.setTheme(3);
                }else{
                    mSessionEmptyView.setVisibility(View.GONE);
                }
                adapter.setData(sessions);
            }
        });
        viewModel.notifySessions();
        ViewUtils.addGlideScrollListener(mSessionView, (FragmentActivity) getContext());

        viewModel.getNeedMigration().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                onMigrationChanged(aBoolean);
            }

            public void onMigrationChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null){
                    mDataMigrationView.setVisibility(aBoolean?View.VISIBLE: View.GONE);
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        SLog.info("SessionFragment", "onResume");
        Transfer.getImpl(ISessionLogic.class).queryOnLine(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        Transfer.getImpl(ISessionLogic.class).queryOnLine(false);
    }

    @Override
    public void onCpNotify(@NotNull CpNotifyBean bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Transfer.unregister(this);
    }
}
