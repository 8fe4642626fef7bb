/*
 * First page, listing report types. onCreateView sets up an empty adapter and asks the config core
 * for the list. The list arrives through updateReportTypeList as a map of type id to label, and
 * its order sets the row order. Tapping a row looks up that row's type id and sends it as the
 * style, with next page 1, to the activity's listener.
 */
package com.yy.mobile.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.report.listener.ReportViewPageChangedListener;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.report.IReportClient;
import com.garvato.core.report.config.IReportListConfigCore;

import java.util.LinkedHashMap;

public class ReportTypeFragment extends ReportPagerFragment {

    private View mRootView;
    private ListView lvReportTypes;
    private ReportTypeAdapter rtAdapter;
    private ReportViewPageChangedListener mListener;

    public static ReportTypeFragment newInstance() {
        ReportTypeFragment fragment = new ReportTypeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @CoreEvent(coreClientClass = IReportClient.class)
    public void updateReportTypeList(LinkedHashMap<Integer, String> retList) {
        // Lists that arrive before onCreateView, while rtAdapter is still null, are dropped. The
        // bottom line is shown for a non-empty list and is never hidden again.
        if (rtAdapter != null) {
            rtAdapter.setDatas(retList);
            if (!CollectionUtils.isEmpty(retList)) {
                if (mRootView != null) {
                    mRootView.findViewById(R.id.line_im_type_bottom).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setReportViewPageChangedListener(ReportViewPageChangedListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_report_type, container, false);

        lvReportTypes = (ListView) mRootView.findViewById(R.id.lv_im_report_types);
        rtAdapter = new ReportTypeAdapter();
        lvReportTypes.setAdapter(rtAdapter);
        // The answer comes back asynchronously through updateReportTypeList.
        CoreManager3.getCore(IReportListConfigCore.class).getReportListConfig(false);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreManager3.getCore(IReportListConfigCore.class).onDestory();
    }

    protected class ReportTypeAdapter extends BaseAdapter {
        /**
         * Maps type id to label; the order keys were first added gives the row order.
         */
        protected LinkedHashMap<Integer, String> typeArray = new LinkedHashMap<Integer, String>();

        public void setDatas(LinkedHashMap<Integer, String> arr) {
            // Merges rather than replaces. Existing keys get the new label but keep their place,
            // new keys go at the end, and missing keys stay. For example, {1:"A"} merged with
            // {2:"B",1:"C"} gives {1:"C",2:"B"}.
            typeArray.putAll(arr);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return typeArray.size();
        }

        @Override
        public String getItem(int position) {
            // Turns the row index into a key and then a label. An index past the end gives a null
            // key and so a null label.
            return typeArray.get(findKey(position));
        }

        /**
         * Walks the keys in order until the count reaches position. For keys {5,7,9}, position 2
         * gives 9 and position 3 gives null, so each call costs time in proportion to the row
         * index.
         */
        private Integer findKey(int position) {
            int idx = 0;
            Integer currentKey = null;
            for (Integer position2 : typeArray.keySet()) {
                if (idx == position) {
                    currentKey = position2;
                    break;
                }
                idx++;
            }
            return currentKey;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHodler hodler = null;
            if (convertView == null) {
                hodler = new ViewHodler();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_report_type, parent, false);
                hodler.tvType = (TextView) convertView.findViewById(R.id.tv_im_report_type);
                hodler.ivArr = (ImageView) convertView.findViewById(R.id.iv_im_report_type_arr);
                hodler.vline = convertView.findViewById(R.id.iv_im_report_type_line);
                convertView.setTag(hodler);
                // The listener is attached only when the row view is created. It reads the
                // holder's position at click time, because a recycled view may show a different
                // row.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.OnReportViewPageChanged(1, findKey(((ViewHodler) v.getTag()).position));
                        }
                    }
                });
            } else {
                hodler = (ViewHodler) convertView.getTag();
            }
            // Updated on every bind so the click listener uses the row now shown.
            hodler.position = position;
            hodler.tvType.setText(getItem(position));
            // Only the last row hides its separator line.
            if (position + 1 >= getCount()) {
                hodler.vline.setVisibility(View.GONE);
            } else {
                hodler.vline.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

    }

    /**
     * Caches the row's views and the position it currently shows.
     */
    static class ViewHodler {
        TextView tvType;
        ImageView ivArr;
        View vline;
        int position;
    }
}
