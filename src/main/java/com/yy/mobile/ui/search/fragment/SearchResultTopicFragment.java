/*
 * Lists topic search results for search type 115 with its own BaseAdapter over a local list
 * instead of the shared result adapter. onCreateView inflates the shared search-result layout,
 * shows loading and starts a search when isNeedDoSearch allows. handlerSearchResult accepts
 * deliveries for type 115 and the current key. It cancels the timeout task, then either replaces
 * listDatas and refreshes the adapter or shows the no-data status. Each row shows the highlighted
 * topic name, work and watch counts and an icon, and a tap opens the topic page when a network is
 * available.
 */
package com.yy.mobile.ui.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.search.presenter.SearchResultPresenterCompl;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.search.model.BaseSearchResultModel;
import com.garvato.core.search.model.SearchResultModelTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 神曲话题搜索结果
 *
 */
public class SearchResultTopicFragment extends AbstractSearchResultFragment {

    /**
     * Shared with the inner adapter and cleared and refilled by handlerSearchResult; no paging or
     * refresh listener is set here, so it holds one result set at a time.
     */
    List<BaseSearchResultModel> listDatas = new ArrayList<>();
    private SearchResultTopicAdapter topicAdapter;

    /**
     * instance factory
     *
     * @return the fragment
     */
    public static SearchResultTopicFragment newInstance() {
        return new SearchResultTopicFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new SearchResultPresenterCompl(this);
        // Results for any type other than 115 are ignored by handlerSearchResult.
        this.searchType = 115;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_search_result,
                        container, false);
        list = (PullToRefreshListView) view.findViewById(R.id.list_search_result);
        // No listener is wrapped here, so scrolling this list never loads more pages.
        list.setOnScrollListener(new PauseOnScrollListener(true, true));
        list.setRefreshing(false);
        topicAdapter = new SearchResultTopicAdapter();
        list.setAdapter(topicAdapter);
        showLoading(view);
        // The first search starts from view creation, gated by isNeedDoSearch and by the presenter
        // created in onCreate.
        if (isNeedDoSearch() && presenter != null) {
            presenter.doSearch();
        }
        return view;
    }

    @Override
    protected void handlerSearchResult(int searchType, String searchKey, List<BaseSearchResultModel> resultModels) {
        // The base handler is not called, so all status handling for this tab happens below, and
        // deliveries for another type or an outdated key are dropped.
        if (searchType != this.searchType || !searchKey.equals(getSearchKey())) {
            return;
        }
        Logger.info(this, "[pro] SearchResultTopicFragment handlerSearchResult searchType = " + searchType + " searchKey = " + searchKey + " resultModels = " + resultModels.toString());
        // Cancels the pending TASK_TIME_OUT runnable on the fragment's handler before the status
        // is changed.
        getHandler().removeCallbacks(TASK_TIME_OUT);
        hideStatus();
        // Non-empty results replace the whole list, while an empty delivery keeps whatever
        // listDatas held and shows the no-data status.
        if (!CollectionUtils.isEmpty(resultModels) && listDatas != null) {
            listDatas.clear();
            listDatas.addAll(resultModels);
            if (topicAdapter != null) {
                topicAdapter.notifyDataSetChanged();
            }
        } else {
            showNoData();
        }
    }


    public class SearchResultTopicAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return listDatas.size();
        }

        @Override
        public BaseSearchResultModel getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            return (position >= 0 && position < listDatas.size()) ? listDatas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every item in listDatas must be a SearchResultModelTopic, because the cast result is
            // dereferenced without a null or type check.
            final SearchResultModelTopic topic = (SearchResultModelTopic) getItem(position);
            ViewHolder holder;
            // Child views are looked up once per inflated row and reused from the tag when the
            // list recycles it.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_topiclist, parent, false);
                holder = new ViewHolder();
                holder.topicImage = (RecycleImageView) convertView.findViewById(R.id.iv_search_result_topiclist);
                holder.title = (TextView) convertView.findViewById(R.id.tv_search_result_topiclist_name);
                holder.workCount = (TextView) convertView.findViewById(R.id.tv_search_result_topiclist_content);
                holder.playCount = (TextView) convertView.findViewById(R.id.tv_search_result_topiclist_hot);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Set on every bind rather than only at inflation, so a recycled row opens the topic
            // it now shows, which the listener captures through the final topic.
            convertView.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network a short toast is shown and no navigation happens.
                    if (NetworkUtils2.isNetworkAvailable(getContext())) {
                        NavigationUtils.toVideoTopicGroupActivity(getActivity(), topic.name, 0);
                    } else {
                        Toast.makeText(getContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The topic name is displayed with the current search key highlighted.
            holder.title.setText(StringUtils2.highlight(topic.name, getSearchKey()));
            // For example, work_count 12 displays as "12个作品".
            holder.workCount.setText(String.format("%s个作品", topic.work_count));
            holder.playCount.setText(String.valueOf(topic.watchCount));
            ImageLoader.displayImage(topic.topic_icon, holder.topicImage, ImageOptions.getDefaultOptions(), R.drawable.default_portrait);
            return convertView;
        }

        /**
         * Caches the four child views of one row so getView skips repeated findViewById calls for
         * them.
         */
        class ViewHolder {
            RecycleImageView topicImage;
            TextView title;
            TextView workCount;
            TextView playCount;
        }
    }

}
