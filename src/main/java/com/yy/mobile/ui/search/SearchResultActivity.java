/*
 * Channel search screen opened with a keyword under KEY_WORD. initView puts the keyword into the
 * input, wires the search button, the IME search action and back, attaches the result adapter and
 * requests hot tags from SearchCore; onCreate then shows a progress dialog. goSearch hides the
 * keyboard and, if the network check passes, sends an all-digit query straight to that channel or
 * otherwise repeats the request. The adapter renders each result with the search key highlighted
 * in its title and opens the channel on tap.
 */
package com.yy.mobile.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.dialog.TimeOutProgressDialog;
import com.yy.mobile.util.InputMethodUtils;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManager;
import com.garvato.core.search.SearchResultProtocol;
import com.garvato.core.search.SearchCore;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    public static final String TAG = "SearchActivity";
    public static final String KEY_WORD = "keyWord";

    // search data
    private String mSearchKey;

    // search head
    private EasyClearEditText mSearchInput;
    private ImageView mSearchCancel;
    private ImageView mSearchBtn;

    // search result
    private ListView mResults;
    private SearchResultListAdapter resultListAdapter;
    private View mNoReasultView;
    private TextView mNoResultTips;

    private TimeOutProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // 15 * 1000 = 15000 is passed as the dialog's timeout value.
        progressDialog = new TimeOutProgressDialog(this,getString(R.string.str_wait_a_min_plz), 15*1000);

        initView();

        progressDialog.showProcessProgress();
    }

    private void initView() {
        // With no intent or no extra, mSearchKey stays null and the input shows empty text, since
        // TextView treats null text as empty.
        if (getIntent() != null) {
            mSearchKey = getIntent().getStringExtra(SearchResultActivity.KEY_WORD);
        }
        mSearchBtn = (ImageView) findViewById(R.id.search_img);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goSearch();
            }
        });

        mSearchInput = (EasyClearEditText) findViewById(R.id.search_input);
        mSearchInput.setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener());
        mSearchInput.setText(mSearchKey);

        // Keeps the input from holding focus when the screen opens.
        mSearchInput.clearFocus();
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                // Returning false leaves the action to the default editor handling as well.
                return false;
            }
        });

        mSearchCancel = (ImageView) findViewById(R.id.search_back_img);
        mSearchCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mNoReasultView = findViewById(R.id.no_search_result_container);
        mNoResultTips = (TextView) findViewById(R.id.no_search_result);

        mResults = (ListView) findViewById(R.id.result_list);
        // The adapter starts with an empty list, so the ListView shows nothing until setData
        // supplies results.
        resultListAdapter = new SearchResultListAdapter(getContext());
        mResults.setAdapter(resultListAdapter);

        CoreManager.getCore(SearchCore.class).reqHotTagShenqu();
    }

    private void goSearch() {

        InputMethodUtils.hideKeyboard(SearchResultActivity.this);

        // Stops here when the network check fails; the keyboard has already been hidden.
        if (!checkNetToast()) {
            return;
        }

        String key = mSearchInput.getText().toString();
        // All-digit text is treated as a channel number. A value beyond Integer.MAX_VALUE
        // (2147483647), such as "3000000000", makes parseInt throw, and that is caught and shown
        // as a toast.
        if (StringUtils2.isNumeric(key)) {
            try {
                NavigationUtils.toChannel(getContext(), Integer.parseInt(key), 0, "13000", null);
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), "仅支持频道号搜索~~", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other text repeats the hot-tag request and shows the progress dialog again.
            CoreManager.getCore(SearchCore.class).reqHotTagShenqu();
            progressDialog.showProcessProgress();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Hides the dialog before the activity goes away so it is not left attached to a finished
        // window.
        if (progressDialog != null) {
            progressDialog.hideProcessProgress();
        }
        super.onDestroy();
    }

    private class SearchResultListAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Starts as an empty list so getCount works before any data is set.
         */
        private List<SearchResultProtocol.SearchResultMarshall> results = new ArrayList<SearchResultProtocol.SearchResultMarshall>();
        private String searchKey;

        public SearchResultListAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * clear() empties the list object held until now before the reference is replaced, so a
         * list handed in by an earlier call is emptied too.
         */
        public void setData(String searchKey, List<SearchResultProtocol.SearchResultMarshall> resultMarshall) {
            this.searchKey = searchKey;
            results.clear();
            this.results = resultMarshall;
        }

        public int getCount() {
            return results.size();
        }

        public Object getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            if (position >= 0 && position < results.size()) {
                return results.get(position);
            } else {
                return null;
            }
        }

        /**
         * Ids are just positions; the items have no stable id.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, final ViewGroup parent) {
            final HeaderViewHolder holder;

            // A row is inflated and its views cached in a holder only when no recycled view is
            // offered; recycled rows reuse the holder stored in their tag.
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.serach_item_title);
                holder.channel = (TextView) convertView.findViewById(R.id.serach_item_channel_num);
                holder.icon = (RecycleImageView) convertView.findViewById(R.id.channel_icon);
                convertView.setTag(holder);

            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }

            String title = results.get(position).title;

            // highlight every case-insensitive occurrence of the search key in the title
            SpannableString ss = new SpannableString(title);
            // Walks every start index where the key could fit, comparing case-insensitively.
            // Example with title "abcAbc" and key "abc": i=0 gives "abc", highlighted over 0..3,
            // and i moves on to 3. At i=3 the else branch runs because 6 > 5, so substring(3) =
            // "Abc", which has the same length and is highlighted over 3..6.
            for (int i = 0; i < title.length() - searchKey.length() + 1; i++) {
                String sub;
                if (i + searchKey.length() <= title.length() - 1) {
                    sub = title.substring(i, i + searchKey.length());
                } else {
                    sub = title.substring(i);
                }

                if (sub.equalsIgnoreCase((searchKey))) {
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.top_bar_line_color)), i, i + searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Skipping past a match stops overlapping occurrences from being highlighted;
                    // with the loop's own i++ the next check starts right after the match.
                    i += searchKey.length() - 1;
                }
            }

            if (title.length() == searchKey.length() && title.equalsIgnoreCase(searchKey)) {
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.top_bar_line_color)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.title.setText(ss);
            holder.channel.setText(results.get(position).topCid);
            ImageLoader.displayImage(results.get(position).icon, holder.icon, ImageOptions.getDefaultOptions(), R.drawable.icon_default_live, R.drawable.channel_icon_default);

            // Ids are copied into finals so each row's click listener opens the channel for that
            // row's position.
            final long topId = results.get(position).getTopChid();
            final long subId = results.get(position).getSubChid();
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtils.toChannel(getContext(), topId, subId, "13002", null);
                }
            });

            return convertView;
        }

        /**
         * Caches the three views of one row so getView does not look them up again.
         */
        class HeaderViewHolder {
            public TextView title;
            TextView channel;
            RecycleImageView icon;
        }
    }
}
