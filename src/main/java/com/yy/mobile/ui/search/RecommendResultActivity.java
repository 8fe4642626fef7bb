/*
 * Shows a list of recommended search tags that arrive as a JSON string under EXTRA_DATA. onCreate
 * inflates the layout, then initView wires the title bar and the list. initData then parses the
 * JSON, takes the first parsed model's docs as mItems and attaches the adapter. The adapter picks
 * each row's text and icon by item type and, on click, navigates by type and reports a statistics
 * event.
 */
package com.yy.mobile.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager2;
import com.garvato.core.search.model.BaseSearchResultModel;
import com.garvato.core.search.model.SearchResultModelGameTag;
import com.garvato.core.search.model.SearchModelParser;
import com.garvato.core.statistic.StatisticCore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendResultActivity extends BaseActivity {

    public static final String EXTRA_DATA = "EXTRA_DATA";
    private static final String TAG = "RecommendResultActivity";

    private SimpleTitleBar mTitleBar;
    private RecyclerView mListView;

    /**
     * Stays null when parsing fails or yields nothing, and getItemCount then returns 0.
     */
    private List<SearchResultModelGameTag> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_result);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTitlte(getString(R.string.str_search_recommend));
        mListView = (RecyclerView) findViewById(R.id.rv_list);
    }

    private void initData() {
        try {
            // A JSONException from malformed data is caught and logged, so the screen still opens,
            // showing an empty list.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra(EXTRA_DATA));
            List<BaseSearchResultModel> baseSearchResultModels =
                    SearchModelParser.parse(jsonObject, 125, SearchModelParser.PARSER_GAME_TAG);
            if (!CollectionUtils.isEmpty(baseSearchResultModels)) {
                // Only the first parsed model is used; it is cast to SearchResultModelGameTag and
                // its docs become the rows.
                SearchResultModelGameTag tag = (SearchResultModelGameTag) baseSearchResultModels.get(0);
                // Called on the parent tag before its docs list is taken as the rows.
                tag.copyCommonFieldsToSubItem();
                mItems = tag.docs;
            }
        } catch (JSONException e) {
            Logger.e(TAG, "Init data error", e);
        }
        // Set even after a parse failure; with mItems null the list simply shows no rows.
        mListView.setAdapter(new Adapter());
    }

    private final class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_game_tag, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final SearchResultModelGameTag item = mItems.get(position);

            CharSequence left;
            String right;
            // Type 3 rows show item.word, or a generic all-subjects string when word is empty, and
            // load item.img over a placeholder. Every other type shows all-live text, formatted
            // with word when word is present, and a local icon.
            if (item.type == 3) {
                right = CollectionUtils.isNullOrEmpty(item.word) ? getString(R.string.str_search_all_subject) : item.word;
                ImageLoader.loadImage(holder.mIconView, item.img, R.drawable.search_tag_icon);
            } else {
                right = CollectionUtils.isNullOrEmpty(item.word) ? getString(R.string.str_search_all_live) :
                        String.format(getString(R.string.str_search_all_live_of_word), item.word);
                ImageLoader.loadResource(holder.mIconView, R.drawable.search_tag_icon);
            }

            // Prefers filteWord, then word, then the empty string; for example, an empty filteWord
            // with word "abc" gives "abc", which is then joined with right for the main text.
            String categoryName = CollectionUtils.isNullOrEmpty(item.filteWord) ? (CollectionUtils.isNullOrEmpty(item.word) ? "" : item.word) : item.filteWord;
            left = StringUtils2.joinText(right, categoryName);

            holder.mMainText.setText(left);
            holder.mSubText.setText(getString(R.string.str_search_content_category));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens game search for word, type 2 opens a labelList nav URL built
                    // from word, and type 3 opens the item's own url. Any other type navigates
                    // nowhere but still reports the event below.
                    if (item.type == 1) {
                        NavigationUtils.toSearchGameActivity(RecommendResultActivity.this, -23, item.word);
                    } else if (item.type == 2) {
                        String url = "garvato://YY5LiveIndex/labelList/" + item.word + "/5";
                        NavRestHandler.getInstance().handleNavString(RecommendResultActivity.this, url);
                    } else if (item.type == 3) {
                        NavRestHandler.getInstance().handleNavString(RecommendResultActivity.this, item.url);
                    }

                    // Records the clicked item's type under key1, sent on every click whatever the
                    // type.
                    Property property = new Property();
                    property.putString("key1", String.valueOf(item.type));
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50313", "0001", property);

                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems != null ? mItems.size() : 0;
        }
    }

    /**
     * Holds the icon and both text views, looked up once per inflated row so binding does not
     * search the view tree again.
     */
    private static final class ViewHolder extends RecyclerView.ViewHolder {

        RecycleImageView mIconView;
        TextView mMainText;
        TextView mSubText;

        public ViewHolder(View itemView) {
            super(itemView);
            mIconView = (RecycleImageView) itemView.findViewById(R.id.iv_search_mix_thumb);
            mMainText = (TextView) itemView.findViewById(R.id.tv_search_mix_title_1);
            mSubText = (TextView) itemView.findViewById(R.id.tv_search_mix_title_2);
        }
    }
}
