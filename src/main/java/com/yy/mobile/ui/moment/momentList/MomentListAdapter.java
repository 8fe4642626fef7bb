/*
 * Backs a list of moments with its own copy of the data and hands each row to a
 * MomentLayoutManager, which builds either a live-stream row or an ordinary moment row. Data
 * changes go through setData, addData, deleteData, clearData and refreshCommentData, which redraw
 * the list through notifyDataSetChanged.
 */
package com.yy.mobile.ui.moment.momentList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.mobile.ui.moment.msgParser.MomentLayoutManager;
import com.garvato.core.moment.MomentInfo;

import java.util.ArrayList;
import java.util.List;

public class MomentListAdapter extends BaseAdapter{

    private Context mContext;
    private List<MomentInfo> mDataList;
    private int mLivingNum;
    private MomentListFragment mFragment;
    private MomentLayoutManager momentLayoutManager;

    public MomentListAdapter(Context context,MomentListFragment fragment){
        mContext = context;
        mDataList = new ArrayList<>();
        mFragment = fragment;
        // One layout manager is shared by every row, so its current position and living count are
        // reset before each row is built.
        momentLayoutManager = new MomentLayoutManager(mFragment);
    }

    public void setData(List<MomentInfo> dataList){
        // A null list leaves the current data in place and triggers no redraw; otherwise the
        // contents are copied, so later changes to the passed list do not reach the adapter.
        if(dataList != null) {
            mDataList.clear();
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public void addData(List<MomentInfo> dataList){
        if(dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void deleteData(int position) {

        // Positions at or past the end are ignored, but the list is still redrawn.
        if(mDataList != null && position < mDataList.size()){
            mDataList.remove(position);
        }

        notifyDataSetChanged();
    }

    public void clearData() {

        if(mDataList != null) {
            mDataList.clear();
        }

        notifyDataSetChanged();
    }

    public void setLivingNum(int livingNum){
        mLivingNum = livingNum;
    }

    public void refreshCommentData(int position){
        if(mDataList != null){
            // Raises the comment count only in the local copy, e.g. commNum 3 becomes 4 for that
            // row.
            mDataList.get(position).commNum++;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across insertions or deletions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MomentInfo data = mDataList.get(position);

        momentLayoutManager.setCurrentPos(position);
        momentLayoutManager.setLivingNum(mLivingNum);

        // Two view kinds share recycling. A recycled view whose tag holder is of the other kind is
        // discarded and a new view is built, while a matching one is only rebound with this
        // moment's data.
        if (momentLayoutManager.isLivingMsg(data)) {
            if (convertView == null || convertView.getTag() instanceof MomentLayoutManager.MomentListItemmomentViewHolder) {
                convertView = momentLayoutManager.setMomentLivingView(data);
            } else {
                momentLayoutManager.setMomentLivingData((MomentLayoutManager.MomentLivinglistViewHolder) convertView.getTag(), data);
            }
        } else {
            if (convertView == null || convertView.getTag() instanceof MomentLayoutManager.MomentLivinglistViewHolder) {
                convertView = momentLayoutManager.setTempletMomentView(data);
            } else {
                momentLayoutManager.setTempletMomentData((MomentLayoutManager.MomentListItemmomentViewHolder) convertView.getTag(), data);
            }
        }

        return convertView;
    }

}
