/*
 * Shows the list of top-level feedback classifies. Every onCreate asks ISuggestCore to request the
 * classifies, and onCreateView fills the adapter from the core's cached list. When the core later
 * delivers a non-empty list through onFeedbackClassify, the adapter is refilled. A click removes
 * the header offset, checks bounds, logs a statistic for a classify with no sub-classifies, and
 * asks the hosting SuggestActivity to show its detail fragment.
 */
package com.yy.mobile.ui.setting.suggest;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseFragment;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.setting.ISuggestClient;
import com.garvato.core.setting.ISuggestCore;
import com.garvato.core.setting.SuggestClassify;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

public class SuggestClassifyFragment extends BaseFragment {
    private static final String TAG = SuggestClassifyFragment.class.getSimpleName();
    private View rootView;
    private PullToRefreshListView mListView;
    private View mFootView;
    /**
     * Replaced on restore in onCreate, in onCreateView and in onFeedbackClassify. The adapter
     * keeps its own copy, so changes to this list only show after setSuggestClassifyData.
     */
    private ArrayList<SuggestClassify> mSuggestClassifies = new ArrayList<>();
    private SuggestClassifyListAdapter classifyListAdapter;
    public static SuggestClassifyFragment newInstance() {

        SuggestClassifyFragment mSuggestClassifyFragment = new SuggestClassifyFragment();
        return mSuggestClassifyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached list is read only when restoring, but the request below is sent on every
        // creation.
        if (savedInstanceState != null) {
            mSuggestClassifies = CoreManager.getCore(ISuggestCore.class).getSuggestClassifies();
        }
        //显示其他问题类型（获取基本分类列表的数据）
        CoreManager.getCore(ISuggestCore.class).requestSuggestClassifies(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_layout_suggest_classify, container, false);
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.list_suggest_classify);
        // DISABLED turns off the pull gestures, so the widget acts as a plain list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mListView.setLongClickable(false);
        ((ListView) mListView.getRefreshableView()).setDivider(null);
        // The footer appears after the rows and is not counted by the adapter. Clicks on it fall
        // outside the range check in onItemClick.
        mFootView = inflater.inflate(R.layout.layout_suggest_classifylist_foot, null);
        ((ListView) mListView.getRefreshableView()).addFooterView(mFootView);
        ((ListView) mListView.getRefreshableView()).setFooterDividersEnabled(false);
        TextView textView = (TextView) mFootView.findViewById(R.id.feedback_suggestion_description2);
        String textString = getResources().getString(R.string.str_feedback_suggestion_description2);
        SpannableStringBuilder builder = new SpannableStringBuilder(textString);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.bg_high_light));
        // Tints characters 0 to 4, the first five. The string resource must have at least five
        // characters, or setSpan throws.
        builder.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        //初始化问题集合
        mSuggestClassifies = CoreManager.getCore(ISuggestCore.class).getSuggestClassifies();
        classifyListAdapter = new SuggestClassifyListAdapter(getActivity());
        mListView.setAdapter(classifyListAdapter);
        // The adapter copies the list and refreshes itself.
        classifyListAdapter.setSuggestClassifyData(mSuggestClassifies);
        mListView.setOnItemClickListener(onItemClickListener);
        return rootView;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (checkActivityValid()) {
                if (checkActivityValid()) {
                    // Click positions include the ListView header rows. With one header, tapping
                    // the first row gives 1, which becomes 0 here.
                    position -= ((ListView) mListView.getRefreshableView()).getHeaderViewsCount();
                    // Rejects clicks that land outside the rows. For example, with 3 rows and one
                    // header, the footer click arrives as 4, becomes 3 here and returns because 3
                    // >= getCount().
                    if (position >= classifyListAdapter.getCount() || position < 0) {
                        return;
                    }

                    if (classifyListAdapter.getetSuggestClassifyData().size() > 0) {
                        SuggestClassify classify = classifyListAdapter.getSuggestClassifyDataInPosition(position);
                        // The statistic is logged only when the classify is null or its
                        // getmClassify list is null or empty. The detail fragment is shown in
                        // every case.
                        if (classify != null && classify.getmClassify() != null && classify.getmClassify().size() != 0) {
                        } else {
                            CoreManager.getCore(StatisticCore.class).statEvent(LoginUtil.getUid(), "50206", "0001");
                        }

                        ((SuggestActivity) getActivity()).showSuggestClassifyDetailed(classifyListAdapter.getSuggestClassifyDataInPosition(position));
                    }
                }
            }
        }
    };


    /**
     * Delivered through CoreEvent once the requested classifies arrive. An empty list is ignored,
     * so rows that are already shown stay.
     */
    @CoreEvent(coreClientInterface = ISuggestClient.class)
    public void onFeedbackClassify(ArrayList<SuggestClassify> sets) {
        if (sets.size() > 0) {
            mSuggestClassifies = sets;
            classifyListAdapter.setSuggestClassifyData(mSuggestClassifies);
            classifyListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps its own list, filled by copying in setSuggestClassifyData.
     */
    public class SuggestClassifyListAdapter extends BaseAdapter {
        //反馈分类
        public List<SuggestClassify> mSuggestClassifyArrayList = new ArrayList<>();
        public Context mContext;

        public SuggestClassifyListAdapter(Context context) {
            mContext = context;
        }

        public void setSuggestClassifyData(List<SuggestClassify> data) {
            // Null or empty input clears the rows. Both paths notify the list view.
            if (data != null && data.size() > 0) {
                mSuggestClassifyArrayList.clear();
                mSuggestClassifyArrayList.addAll(data);
            } else {
                mSuggestClassifyArrayList.clear();
            }
            notifyDataSetChanged();
        }

        public List<SuggestClassify> getetSuggestClassifyData() {
            return mSuggestClassifyArrayList;
        }

        /**
         * Returns null for an empty list. On a non-empty list, an index out of range throws, which
         * is why onItemClick checks bounds first.
         */
        public SuggestClassify getSuggestClassifyDataInPosition(int position) {
            return (mSuggestClassifyArrayList != null && mSuggestClassifyArrayList.size() > 0) ? mSuggestClassifyArrayList.get(position) : null;
        }

        @Override
        public int getCount() {
            return (mSuggestClassifyArrayList != null && mSuggestClassifyArrayList.size() > 0) ? mSuggestClassifyArrayList.size() : 0;
        }

        @Override
        public SuggestClassify getItem(int position) {
            return (mSuggestClassifyArrayList != null && mSuggestClassifyArrayList.size() > 0) ? mSuggestClassifyArrayList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row view is inflated only when none is recycled. Its TextViews are cached in a
            // ViewHolder stored as the view's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_suggest_classify_item, null);
                viewHolder.tvMessage = (TextView) convertView.findViewById(R.id.suggest_text);
                viewHolder.suggest_placeholder_text = (TextView) convertView.findViewById(R.id.suggest_placeholder_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (mSuggestClassifyArrayList != null && mSuggestClassifyArrayList.size() > 0 && position < mSuggestClassifyArrayList.size()) {
                final SuggestClassify model = getItem(position);
                // Labels are numbered from 1: position 0 with super-classify "A" shows "1. A".
                if (!TextUtils.isEmpty(model.getSuperClassify()))
                    viewHolder.tvMessage.setText((position + 1) + ". " + model.getSuperClassify());
                if (!TextUtils.isEmpty(model.getPlaceholder()))
                    viewHolder.suggest_placeholder_text.setText(model.getPlaceholder());
            }
            // Only the last row hides its divider. With 3 rows, position 2 hides it and positions
            // 0 and 1 keep it.
            if (position == getCount() - 1) {
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Caches the two TextViews of a row so that recycled views skip findViewById.
     */
    public class ViewHolder {
        public TextView tvMessage;
        public TextView suggest_placeholder_text;
    }
}
