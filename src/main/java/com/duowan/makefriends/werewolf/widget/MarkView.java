/*
 * Shows a horizontal row of role labels and lets the user mark at most one role, which is held in
 * the static sMarkedRole that every MarkView and row shares. updateMarkRoles fills the adapter and
 * sets the marked role, and clicks on a row toggle it and notify IMarkedRole observers. When the
 * view detaches, the stored index and the current marked role are passed to the callback set with
 * setOnSetMarkRole.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

public class MarkView extends LinearLayout {
    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter mBaseRecyclerAdapter;
    /**
     * Static, so the marked role is shared by every MarkView instance and all rows; -1 means no
     * role is marked.
     */
    private static int sMarkedRole = -1;
    /**
     * Starts as the empty callback and setOnSetMarkRole never stores null, so onDetachedFromWindow
     * can call it without a check.
     */
    private ICallBackTemplate.IP2<Integer, Integer> mOnSetMarkRole = ICallBackTemplate.emptyCallBackP2;
    private int mNeedMarkedIndex;

    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ww_view_mark, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.mark_roles);
        mBaseRecyclerAdapter = new BaseRecyclerAdapter(getContext());
        // RoleData reports the same layout id as its item view type, which is how the adapter
        // pairs each RoleData with a RoleHolder.
        mBaseRecyclerAdapter.registerHolder(RoleHolder.class, R.layout.ww_item_mark_roles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mBaseRecyclerAdapter);
    }

    /**
     * Sets the adapter data and the shared marked role; markedIndex is only stored, to be reported
     * when the view detaches.
     */
    public void updateMarkRoles(List<BaseAdapterData> roleDatas, int markedIndex, int role) {
        mBaseRecyclerAdapter.setData(roleDatas);
        MarkView.sMarkedRole = role;
        mNeedMarkedIndex = markedIndex;
    }

    public static class RoleData implements BaseAdapterData {
        String roleName;
        int role;
        public RoleData(int role) {
            this.role = role;
            roleName = WerewolfUtils.markNameFromRole(role);
        }

        @Override
        public int getItemViewType() {
            return R.layout.ww_item_mark_roles;
        }
    }

    public static class RoleHolder extends BaseViewHolder<RoleData>{

        TextView mRoleView;
        public RoleHolder(View itemView, BaseRecyclerAdapter baseRecyclerAdapter) {
            super(itemView, baseRecyclerAdapter);
            mRoleView = (TextView) itemView.findViewById(R.id.mark_role_tv);
        }

        @Override
        public int getContentViewId() {
            return R.layout.ww_item_mark_roles;
        }

        @Override
        public void updateItem(final RoleData data, int position) {
            mRoleView.setText(data.roleName);
            // Highlight depends only on whether the row's role equals the static sMarkedRole, so
            // rows show the right state only after they are rebound.
            updateSelectView(sMarkedRole == data.role);
            LogFacade.i("MarkView", "updateItem "+(sMarkedRole == data.role) + "MarkedRole:"+sMarkedRole+"role:"+data.role + ";position:"+position);
            mRoleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点 撤销已标记的标
                    if (sMarkedRole == data.role) {
                        updateSelectView(false);
                        sMarkedRole = -1;
                    } else {
                    //点击 标记某个座位,点击其他位置,应该把原来的取消,标记新的位置

                        updateSelectView(true);
                        // Replacing the static value unmarks the old role without touching its row
                        // directly; notifyData() is called after the change, so any rebind it
                        // causes reads the new value.
                        sMarkedRole = data.role;
                    }
                    WereWolfStatistics.reportRoomClickEvent(2, 16);
                    notifyData();
                    // Observers receive no arguments and must read the new mark elsewhere.
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IMarkedRole.class).onMarkedRole();
                }
            });
        }

        private void updateSelectView(boolean isSelect) {
            mRoleView.setBackgroundResource(isSelect ? R.drawable.ww_mark_role_left : R.drawable.ww_mark_role_unselected);
            mRoleView.setTextColor(isSelect ? mRoleView.getResources().getColor(R.color.ww_werewolf_normal_color) : mRoleView.getResources().getColor(R.color.ww_werewolf_30_normal_color));
        }

    }

    public void setOnSetMarkRole(ICallBackTemplate.IP2<Integer, Integer> onSetMarkRole) {
        if(onSetMarkRole == null)
            onSetMarkRole = ICallBackTemplate.emptyCallBackP2;
        mOnSetMarkRole = onSetMarkRole;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reports the stored index and the current shared role, or -1 if nothing is marked, each
        // time the view detaches.
        mOnSetMarkRole.onCallBack(mNeedMarkedIndex, sMarkedRole);
    }
}
