/*
 * A pager page whose list always has 30 rows, each labelled with a fixed text plus its index;
 * tapping a row's head icon shows a toast and tapping the row does nothing. The static helper
 * computes a list's full content height by measuring every row the adapter produces.
 */
package com.yy.mobile.ui.moment.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.widget.pager.PagerFragment;

public class MomentDetailSendOtherMomentMsgFragment extends PagerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReMeasureListView listView = new ReMeasureListView(getContext());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setAdapter(new mPagerAdapter(getContext()));
        return listView;
    }
    /**
     * Inflates a fresh view for each position, measures it with unspecified width and height, and
     * sums the heights plus one divider between each pair; e.g. 3 rows of 100 px with a 2 px
     * divider give 304.
     */
    public static int getListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        totalHeight += (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        return totalHeight;
    }


    public class mPagerAdapter extends BaseAdapter {
        Context mContext;

        public mPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // The count is fixed and not backed by data, so getItem returns null and every id is
            // 0.
            return 30;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row; the passed view is not reused.
            View item = View.inflate(mContext, R.layout.item_moment_detail_send_other_moment, null);
            TextView nickName = (TextView) item.findViewById(R.id.nickname);
            nickName.setText("哈哈"+i);
            item.findViewById(R.id.icon_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toast("dd");
                }
            });
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            return item;
        }
    }
}
