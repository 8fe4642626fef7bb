/*
 * A fragment that lets the user pick a province on the left list and a city on the right list,
 * each snapping to a row when scrolling stops. rightMap holds a "附近" entry followed by
 * LiveNavCore's locate map, and the left list is its keys with two blank rows at each end, so the
 * chosen row is always at the first visible position plus 2. Each snap updates prvOpt and cityOpt
 * and pushes them to LiveNavCore with updateLocateSelection. RightListAdapter.setData reads the
 * province back from LiveNavCore, so the update has to happen before the right list is rebuilt.
 * Confirm saves the selection and closes the fragment, and the shadow or the title only closes it.
 */
package com.yy.mobile.ui.home.navto;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.LocateSelectionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChooseLocateDialog extends Fragment {

    /**
     * 底部左边滑动list
     */
    private ListView leftListView;
    /**
     * 底部右边滑动list
     */
    private ListView rightListView;
    /**
     * 阴影，点击取消list弹出框
     */
    private View shadow;
    /**
     * 点击确定按钮
     */
    private TextView confirm;
    /**
     * 左边list顶部显示本项
     */
    private TextView leftTxt;
    /**
     * 右边list顶部显示本项
     */
    private TextView rightTxt;
    /**
     * 左边数据集
     */
    private List<String> leftList = new ArrayList<>();
    /**
     * 右边数据集，用map区分
     */
    private LinkedHashMap<String, List<String>> rightMap = new LinkedHashMap<>();
    /**
     * 列表的title
     */
    private RelativeLayout rlListTitle;
    /**
     * 确定按钮后保存的一级选项
     */
    private String prvOpt = "附近";
    /**
     * 确定按钮后保存的二级选项
     */
    private String cityOpt = "附近";
    /**
     * 左边regionlist的adapter
     */
    private LeftListAdapter leftListAdapter;
    /**
     * 右边regionlist的adapter
     */
    private RightListAdapter rightListAdapter;
    /**
     * list停止滚动时对齐到下一项的临界距离
     */
    private int scrollBoundary;
    /**
     * Key for every LiveNavCore call; it must be set before onCreateView, since
     * initChooseLocateDialog already reads it.
     */
    private String TAG;

    public static ChooseLocateDialog newInstance() {
        return new ChooseLocateDialog();
    }

    public void setTag(String tag) {
        TAG = tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.choose_locate_dialog, container, false);
        initChooseLocateDialog(view);
        return view;
    }

    void initChooseLocateDialog(View view) {

        shadow = view.findViewById(R.id.near_locate_dialog_shadow);
        confirm = (TextView) view.findViewById(R.id.near_locate_dialog_confirm);
        leftTxt = (TextView) view.findViewById(R.id.txt_above_near_locate_dialog_left);
        rightTxt = (TextView) view.findViewById(R.id.txt_above_near_locate_dialog_right);
        leftListView = (ListView) view.findViewById(R.id.near_locate_dialog_left_list);
        rightListView = (ListView) view.findViewById(R.id.near_locate_dialog_right_list);
        rlListTitle = (RelativeLayout) view.findViewById(R.id.rl_near_locate_dialog_title);
        leftListAdapter = new LeftListAdapter(getActivity());
        leftListView.setAdapter(leftListAdapter);
        rightListAdapter = new RightListAdapter(getActivity());
        rightListView.setAdapter(rightListAdapter);
        leftListView.setSelected(true);
        rightListView.setSelected(true);

        scrollBoundary = DensityUtil.dip2px(getContext(), 35.0F) / 2;

        // LinkedHashMap keeps insertion order, so "附近" stays first even if putAll replaces its
        // value with a list from the locate map.
        rightMap = new LinkedHashMap<>();
        List<String> nearby = new ArrayList<>();
        nearby.add("附近");
        rightMap.put("附近", nearby);
        if (CoreManager2.getCore(LiveNavCore.class).getLocateMap() != null) {
            rightMap.putAll(CoreManager2.getCore(LiveNavCore.class).getLocateMap());
        }

        // The saved selection replaces the "附近" defaults only for the fields that are non-null.
        LocateSelectionInfo lsinfo = CoreManager2.getCore(LiveNavCore.class).getLocateSelection(TAG);
        if (lsinfo != null) {
            if (lsinfo.province != null) {
                prvOpt = lsinfo.province;
            }
            if (lsinfo.city != null) {
                cityOpt = lsinfo.city;
            }
        }

        // Two blank rows at each end let the first and last real entries reach the row at offset
        // 2. Example: keys [附近, A, B] give ["", "", 附近, A, B, "", ""].
        leftList.add("");
        leftList.add("");
        Iterator<Map.Entry<String, List<String>>> iterator = rightMap.entrySet().iterator();
        while (iterator.hasNext()) {
            leftList.add(iterator.next().getKey().toString());
        }
        leftList.add("");
        leftList.add("");

        leftListAdapter.setData(leftList, lsinfo);
        rightListAdapter.setData(false);
        if (lsinfo != null) {
            // Subtracting 2 puts the saved province at offset 2 from the top. Example: A at index
            // 3 gives setSelection(1); a province not in the list gives -1 - 2 = -3, which is
            // clamped to 0.
            int index = leftList.indexOf(lsinfo.province);
            int sel = index - 2;
            sel = (sel) < 0 ? 0 : sel;
            leftListView.setSelection(sel);
        }

        shadow.setOnClickListener(cancelDialog);
        rlListTitle.setOnClickListener(cancelDialog);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListView == null || rightListView == null) {
                    return;
                }
                // Only the pair "附近"/"附近" clears the selected flag; the selection itself is saved
                // in both cases.
                if ("附近".equals(prvOpt) && "附近".equals(cityOpt)) {
                    CoreManager2.getCore(LiveNavCore.class).setLocateSelected(false, TAG);
                } else {
                    CoreManager2.getCore(LiveNavCore.class).setLocateSelected(true, TAG);
                }
                CoreManager2.getCore(LiveNavCore.class).saveLocateSelection(prvOpt, cityOpt, TAG);
                cancelChooseLocateDialog();
            }
        });

        leftListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops, top is the number of pixels of the first row hidden above
                // the list. If more than scrollBoundary is hidden, the list snaps to the next row,
                // otherwise back to this one. Example with a boundary of 35: top 40 moves from
                // position 4 to 5, and top 20 stays at 4.
                if (scrollState == SCROLL_STATE_IDLE) {
                    int firstPosition = leftListView.getFirstVisiblePosition();
                    View firstView = leftListView.getChildAt(0);
                    if (firstView != null) {
                        int top = -firstView.getTop();
                        leftTxt.setVisibility(View.VISIBLE);
                        if (top != 0) {
                            if(top > scrollBoundary){
                                firstPosition = ++firstPosition;
                            }
                            leftListView.setSelection(firstPosition);
                        }
                        // The row at firstPosition + 2 is the one shown as selected, because of
                        // the two leading blanks.
                        prvOpt = leftListAdapter.getItem(firstPosition + 2);
                        leftTxt.setText(prvOpt);
                        // Picking a province resets the city to its first entry and publishes it,
                        // but only when that province has cities. rightListAdapter.setData(true)
                        // then reads the province back from LiveNavCore, so this update must come
                        // first.
                        List<String> tempList = rightMap.get(leftListAdapter.getItem(firstPosition + 2));
                        if (!CollectionUtils.isEmpty(tempList)) {
                            cityOpt = tempList.get(0);
                            CoreManager2.getCore(LiveNavCore.class).updateLocateSelection(prvOpt, cityOpt, TAG);
                        }
                        rightListAdapter.setData(true);
                    }
                } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    // The header text is hidden while the user drags and shown again once the list
                    // settles.
                    leftTxt.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        rightListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    int firstPosition = rightListView.getFirstVisiblePosition();
                    View firstView = rightListView.getChildAt(0);
                    if (firstView != null) {
                        int top = -firstView.getTop();
                        rightTxt.setVisibility(View.VISIBLE);
                        if (top != 0) {
                            if(top > scrollBoundary){
                                firstPosition = ++firstPosition;
                            }
                            rightListView.setSelection(firstPosition);
                        }
                        // Same snapping as the left list; the city at offset 2 becomes cityOpt and
                        // is published together with the current province.
                        cityOpt = rightListAdapter.getItem(firstPosition + 2);
                        rightTxt.setText(cityOpt);
                        CoreManager2.getCore(LiveNavCore.class).updateLocateSelection(prvOpt, cityOpt, TAG);
                    }
                } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    rightTxt.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    View.OnClickListener cancelDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelChooseLocateDialog();
        }
    };

    public void cancelChooseLocateDialog() {
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    private class LeftListAdapter extends BaseAdapter {

        List<String> mData = new ArrayList<>();
        private Context mContext;

        public LeftListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public String getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView textView = null;
            // The TextView is kept as the row's tag so reused rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.near_dialog_left_list_item, parent, false);
                textView = (TextView) convertView.findViewById(R.id.txt_left_list_item);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }
            if (textView != null) {
                textView.setText(getItem(position));
            }
            return convertView;
        }

        /**
         * A null list is ignored completely, and the header text is left unchanged.
         */
        public void setData(List<String> locateList, LocateSelectionInfo lsinfo) {
            if (locateList != null) {
                mData.clear();
                mData.addAll(locateList);
                notifyDataSetChanged();
                if (lsinfo != null) {
                    leftTxt.setText(lsinfo.province);
                } else {
                    leftTxt.setText("附近");
                }
            }
        }
    }

    private class RightListAdapter extends BaseAdapter {

        List<String> mData = new ArrayList<>();
        private Context mContext;

        public RightListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public String getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.near_dialog_right_list_item, parent, false);
                textView = (TextView) convertView.findViewById(R.id.txt_right_list_item);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }
            if (textView != null) {
                textView.setText(getItem(position));
            }
            return convertView;
        }

        /**
         * Rebuilds the city list for the province stored in LiveNavCore ("附近" if none is stored),
         * padded with two blanks at each end. With isClear the list jumps to the top and the first
         * city becomes cityOpt; otherwise the saved city is restored and scrolled into place. If
         * the province is not in rightMap, nothing changes.
         */
        public void setData(boolean isClear) {

            LocateSelectionInfo lsinfo = CoreManager2.getCore(LiveNavCore.class).getLocateSelection(TAG);
            List<String> data = null;
            if (lsinfo == null) {
                data = rightMap.get("附近");
            } else {
                data = rightMap.get(lsinfo.province);
            }
            if (data != null) {
                mData.clear();
                mData.add("");
                mData.add("");
                mData.addAll(data);
                mData.add("");
                mData.add("");
                notifyDataSetChanged();
                if (isClear) {
                    rightListView.setSelection(0);
                    // Index 2 is the first real city; if the province has no cities, it is the
                    // trailing blank, and cityOpt becomes an empty string.
                    cityOpt = mData.get(2);
                } else {
                    if (lsinfo != null) {
                        cityOpt = lsinfo.city;
                    } else {
                        cityOpt = "附近";
                    }
                    if (lsinfo != null) {
                        // Same offset as the left list: a missing city gives -1 - 2, which is
                        // clamped to position 0.
                        int index = mData.indexOf(cityOpt);
                        int sel = index - 2;
                        sel = (sel) < 0 ? 0 : sel;
                        rightListView.setSelection(sel);
                    }
                }
                rightTxt.setText(cityOpt);
                CoreManager2.getCore(LiveNavCore.class).updateLocateSelection(prvOpt, cityOpt, TAG);
            }
        }

    }

}
