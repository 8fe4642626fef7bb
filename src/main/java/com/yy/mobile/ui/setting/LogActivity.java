/*
 * Shows the app's log file in a list and lets the user search it. readLog reads the file on a
 * TaskExecutor worker, then LogHandler slices the text into 900-character rows and hands them to
 * the LogAdapter. A search runs calculateStartPos on a worker, which builds one
 * SpannableStringBuilder per row with every match in red and the first in blue, then posts the
 * results back through mHandler; they are installed only while the search string is still
 * mSearchTarget. searchPre and searchNext then move the blue highlight through the matches,
 * wrapping at either end, and update the "n/total" counter.
 */
package com.yy.mobile.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.setting.adpater.LogAdapter;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.ActivityUtils;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.FileUtils3;
import com.yy.mobile.util.log.FLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogActivity extends BaseActivity {

    private final static String TAG = "[LogActivity]";

    /**
     * Number of characters per list row; the log is cut at fixed offsets, so a line or a match can
     * be split across two rows, and such a match is not found.
     */
    private static final int LOG_SLICELINE = 900;

    private static final int HANDLE_MSG_READLOG = 0x01;

    private static final int HANDLE_MSG_SEARCHRESULT = 0x02;

    private Button mPreButton;

    private Button mNextButton;

    private View mSearchBtn;

    private EasyClearEditText mSearchInput;

    private LogAdapter mAdapter;

    private ListView mLogListView;

    private TextView mResultTextView;

    private SimpleTitleBar mTitleBar;

    private List<String> mLogList;

    /**
     * Whole log text, written by the readLog worker and sliced once HANDLE_MSG_READLOG reaches the
     * handler.
     */
    private String mLogContent;

    /**
     * The blue background span currently shown; it lives in the builder of row mCurrentPage, so it
     * must be removed before that index changes.
     */
    private CharacterStyle mLastSpan;

    private int mResultCount;

    /**
     * Row index of the highlighted match, which is also the list position scrolled to and the
     * index into mSpannableList.
     */
    private int mCurrentPage;

    /**
     * Index of the highlighted match within the position list of row mCurrentPage.
     */
    private int mSearchIndex;

    /**
     * One-based ordinal of the highlighted match among all mResultCount matches, shown in the
     * counter.
     */
    private int mGlobalIndex;

    /**
     * Index into mMatchPageList of the row holding the highlighted match.
     */
    private int mMatchPageIndex;

    private String mSearchKey;

    private List<String> mMatchPageList; //存储包含关键字的log条目id

    private HashMap<String, List<String>> mPagePosMap; //每一条日志包含关键字的位置信息

    /**
     * One builder per log row, matching or not, so a row index addresses both this list and
     * mLogList.
     */
    private List<SpannableStringBuilder> mSpannableList;

    /**
     * Search string of the latest search; results are compared to it by reference, so a search
     * started later, even with the same text, makes earlier results stale.
     */
    private String mSearchTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        mMatchPageIndex = 0;
        initTitleBar();
        // readLog only schedules work on a worker; the rows reach the adapter later through
        // mHandler.
        readLog();

        mLogListView = (ListView) findViewById(R.id.log_listview);
        mAdapter = new LogAdapter(this);
        mLogListView.setAdapter(mAdapter);

        mResultTextView = (TextView)findViewById(R.id.result_textview);

        mSearchBtn = findViewById(R.id.search_img);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mSearchInput = (EasyClearEditText)findViewById(R.id.search_input);
        mSearchInput.setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener());
        mSearchInput.setBackgroundResource(R.drawable.bg_search_top_btn_unactived);
        mSearchInput.addTextChangedListener(textWatcher);
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    mSearchKey = mSearchInput.getText().toString();
                    search();
                }
                return false;
            }
        });

        mPreButton = (Button) findViewById(R.id.pre_btn);
        mNextButton = (Button) findViewById(R.id.next_btn);
        mPreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPre();
            }
        });
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchNext();
            }
        });
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte("Log");
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Clears the state of the previous search; mGlobalIndex starts at 1 so the first match reads
     * "1/N", and a null mSearchTarget makes any pending results from an older search stale.
     */
    public void resetData() {
        mSearchIndex = 0;
        mMatchPageIndex = 0;
        mResultCount = 0;
        mGlobalIndex = 1;
        mSearchTarget = null;
        if(mMatchPageList == null){
            mMatchPageList = new ArrayList<String>();
        } else {
            mMatchPageList.clear();
        }
        mSpannableList = new ArrayList<SpannableStringBuilder>();
        if(mPagePosMap == null) {
            mPagePosMap = new HashMap<String, List<String>>();
        } else {
            mPagePosMap.clear();
        }
    }

    /**
     * Runs on the worker started by highlight and fills only local collections; the shared fields
     * are replaced together in the runnable posted to mHandler.
     */
    public void calculateStartPos(final String input){
        boolean looked = false;
        final List<String> matchPageList = new ArrayList<String>();
        final HashMap<String, List<String>> pagePosMap = new HashMap<String, List<String>>();
        final List<SpannableStringBuilder> spannableList = new ArrayList<SpannableStringBuilder>();
        int resultCount = 0;
        CharacterStyle lastSpan = null;
        for(int i = 0; mLogList != null && i < mLogList.size(); i++){
            String line = mLogList.get(i);
            // The key is quoted, so it matches literally and ignoring case; regex characters in it
            // have no special meaning.
            Pattern pattern = Pattern.compile(Pattern.quote(input), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(line);
            String pageNum = String.valueOf(i);

            SpannableStringBuilder builder = new SpannableStringBuilder(line);
            spannableList.add(builder);

            // Example: key "err" found at offsets 10 and 50 of row 3 gives matchPageList ["3"],
            // pagePosMap {"3": ["10", "50"]} and resultCount 2; rows and offsets are scanned in
            // order, so both lists come out ascending.
            while (matcher.find()) {
                resultCount++;
                if(!matchPageList.contains(pageNum)){
                    matchPageList.add(pageNum);
                }

                List<String> startPosQueue = pagePosMap.get(pageNum);
                if(null == startPosQueue) {
                    startPosQueue = new ArrayList<String>();
                    pagePosMap.put(pageNum, startPosQueue);
                }
                startPosQueue.add(String.valueOf(matcher.start()));

                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

                // Only the first match of the whole log gets the blue background, which agrees
                // with scrollToFirst selecting the first matching row and mSearchIndex starting at
                // 0.
                if (!looked) {
                    looked = true;
                    BackgroundColorSpan blueSpan = new BackgroundColorSpan(Color.BLUE);
                    builder.setSpan(blueSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    lastSpan = blueSpan;
                }
                builder.setSpan(redSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The runnable below is queued on mHandler before highlight sends HANDLE_MSG_SEARCHRESULT
        // to the same handler, so the new fields are in place before that message reads them.
        final int count = resultCount;
        final CharacterStyle firstSpan = lastSpan;
        // The results are handed to the UI thread whole; a search started meanwhile makes them stale.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (input == mSearchTarget) {
                    mMatchPageList = matchPageList;
                    mPagePosMap = pagePosMap;
                    mSpannableList = spannableList;
                    mResultCount = count;
                    mLastSpan = firstSpan;
                }
            }
        });
    }

    /**
     * With no matches the counter shows zero and resetTextview hands the adapter an empty span
     * list; otherwise it shows mGlobalIndex out of mResultCount.
     */
    public void updateResultCount() {
        if(mResultCount == 0) {
            mResultTextView.setText("共0条结果");
            resetTextview();
        } else {
            mResultTextView.setText("匹配结果：" + mGlobalIndex + "/" + mResultCount + "条");
        }
    }

    /**
     * Returns the start offset of the index-th match in the given row, or -1 when index is outside
     * that row's list; the map stores offsets as strings keyed by the row number as a string.
     */
    public int startPostion(int page, int index) {
        int startPos = -1;
        if(mPagePosMap != null) {
            List<String> startPosList = mPagePosMap.get(String.valueOf(page));
            if(index >= 0 && index < startPosList.size()) {
                startPos = Integer.parseInt(startPosList.get(index));
            }
        }
        return startPos;
    }

    public List<String> postionList(int page) {
        List<String> list = null;
        if(mPagePosMap != null) {
            list = mPagePosMap.get(String.valueOf(page));
        }
        return list;
    }

    /**
     * Returns the row number, as a string, of the index-th matching row, or null when index is out
     * of range.
     */
    public String matchPage(int index) {
        String page = null;
        if(mMatchPageList != null && index >= 0 && index < mMatchPageList.size()) {
            page = mMatchPageList.get(index);
        }
        return page;
    }

    public SpannableStringBuilder spannableStringBuilder(int index) {
        SpannableStringBuilder builder = null;
        if(mSpannableList != null && index >= 0 && index < mSpannableList.size()) {
            builder = mSpannableList.get(index);
        }
        return builder;
    }

    /**
     * mSearchTarget is set before the task is scheduled, so the results of this call are the ones
     * accepted back on the handler.
     */
    public void highlight(final String target) {
        mSearchTarget = target;
        TaskExecutor executor =  TaskExecutor.getInstance();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                calculateStartPos(target);


                // Sent after calculateStartPos has queued its runnable, so the counter and scroll
                // run only after the new results are installed; the target rides in obj for the
                // staleness check.
                Message msg = new Message();
                msg.what = HANDLE_MSG_SEARCHRESULT;
                msg.obj = target;
                mHandler.sendMessage(msg);
            }
        };
        executor.execute(task, 0);
    }

    public void resetTextview() {
        mSpannableList.clear();
        mAdapter.setSpannableList(mSpannableList);
    }

    /**
     * Resets all search state first; an empty key leaves it reset, hides the search button and
     * starts no background work.
     */
    public void search() {
        ActivityUtils.hideKeyboard(this);
        resetData();                        //重置数据

        mSearchKey = mSearchInput.getText().toString();

        if(mSearchKey != null && mSearchKey.length() > 0){
            mSearchInput.setBackgroundResource(R.drawable.bg_search_top_btn_actived);
            mSearchBtn.setVisibility(View.VISIBLE);
            highlight(mSearchKey);
        } else {
            mSearchInput.setBackgroundResource(R.drawable.bg_search_top_btn_unactived);
            mSearchBtn.setVisibility(View.GONE);
        }
    }

    public void searchPre() {
        if(mMatchPageList == null || mMatchPageList.size() == 0){
            return;
        }
        List<String> queue = postionList(mCurrentPage);
        if(queue == null) {
            FLog.info(TAG, "not exit subList:");
            return;
        }

        // A single matching row with a single position means one match in total, so there is
        // nowhere to move.
        if(mMatchPageList.size() == 1 && queue.size() == 1) {
            return;
        }

        // Removed before mCurrentPage changes, since the old blue span belongs to the current
        // row's builder.
        removeLastHighlightPos();

        //举例，比如每个页中n条记录，此时如果索引为其中一条记录，则以首条记录为当前文章的首条记录;
        //此时需要再做判断，匹配到的多个页
        if(mSearchIndex == 0){
            if(mMatchPageIndex == 0) {
                mMatchPageIndex = mMatchPageList.size() - 1;
            } else {
                mMatchPageIndex--;
            }
            mCurrentPage = Integer.parseInt(matchPage(mMatchPageIndex));
            queue = postionList(mCurrentPage);
            if(queue != null) {
                //此时每页不为空
                mSearchIndex = queue.size() - 1;
            }
        } else {
            mSearchIndex--;
        }

        //以上得到当前页的当前条数，应当在此基础上进行高亮显示
        if(mGlobalIndex == 1) {
            mGlobalIndex = mResultCount;
        } else {
            mGlobalIndex--;
        }

        highlightCurPos();
        updateResultCount();
        scrollToPage(mCurrentPage);
    }

    public void searchNext() {
        if(mMatchPageList == null || mMatchPageList.size() == 0){
            return;
        }
        List<String> queue = postionList(mCurrentPage);
        if(queue == null) {
            FLog.info(TAG, "not exit subList:");
            return;
        }

        if(mMatchPageList.size() == 1 && queue.size() == 1) {
            return;
        }

        removeLastHighlightPos();

        //举例，比如每个页中n条记录，此时如果索引为其中一条记录，则以首条记录为当前文章的首条记录;
        //此时需要再做判断，匹配到的多个页
        if(mSearchIndex == queue.size() - 1){
            if(mMatchPageIndex == (mMatchPageList.size() - 1)) {
                mMatchPageIndex = 0;
            } else {
                mMatchPageIndex++;
            }
            mCurrentPage = Integer.parseInt(matchPage(mMatchPageIndex));
            mSearchIndex = 0;
        } else {
            mSearchIndex++;
        }

        //以上得到当前页的当前条数，应当在此基础上进行高亮显示
        if(mGlobalIndex == mResultCount) {
            mGlobalIndex = 1;
        } else {
            mGlobalIndex++;
        }

        highlightCurPos();
        updateResultCount();
        scrollToPage(mCurrentPage);
    }

    public void removeLastHighlightPos() {
        SpannableStringBuilder builder = spannableStringBuilder(mCurrentPage);
        if(builder != null) {
            builder.removeSpan(mLastSpan);
        }
    }

    /**
     * Puts a new blue span over the selected match, as long as the search key, then hands the list
     * back to the adapter so the row redraws; nothing changes when startPostion returns -1.
     */
    public void highlightCurPos() {
        int startPos = startPostion(mCurrentPage, mSearchIndex);
        if(startPos != -1){
            SpannableStringBuilder builder = spannableStringBuilder(mCurrentPage);
            if(builder != null) {
                BackgroundColorSpan blueSpan = new BackgroundColorSpan(Color.BLUE);
                builder.setSpan(blueSpan, startPos, startPos + mSearchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mLastSpan = blueSpan;
            }
            mAdapter.setSpannableList(mSpannableList);
        }
    }

    public void scrollToPage(int page){
        mLogListView.setSelection(page);
    }

    /**
     * Selects the first matching row, where calculateStartPos already placed the blue span, and
     * shows the new spans.
     */
    public void scrollToFirst() {
        if(mMatchPageList != null && mMatchPageList.size() > 0){
            mCurrentPage = Integer.parseInt(mMatchPageList.get(0));
            mAdapter.setSpannableList(mSpannableList);
            scrollToPage(mCurrentPage);
        }
    }

    /**
     * Cuts mLogContent into rows of LOG_SLICELINE characters with a shorter last row: 2000
     * characters give count 3 and rows [0, 900), [900, 1800), [1800, 2000), while exactly 1800
     * gives two full rows. Empty or null content leaves mLogList untouched.
     */
    public void sliceLog(){
        if(mLogContent != null && mLogContent.length() > 0) {
            if(mLogList == null) {
                mLogList = new ArrayList<String>();
            } else {
                mLogList.clear();
            }

            int count = mLogContent.length() / LOG_SLICELINE;
            if (mLogContent.length() % LOG_SLICELINE != 0) {
                count++;
            }
            String str;
            for (int i = 0; i < count; i++) {
                int start = i * LOG_SLICELINE;
                int end = (i + 1) * LOG_SLICELINE;
                if (i == count - 1) {
                    end = mLogContent.length();
                }
                str = mLogContent.substring(start, end);
                if (str != null && str.length() > 0) {
                    mLogList.add(str);
                }
            }
        }
    }

    /**
     * Only toggles the search button and background as the text changes; it does not start a
     * search.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // trim removes ASCII whitespace and control characters, and the loops strip
            // ideographic spaces U+3000 with trim in between, so input made only of spaces of
            // either kind counts as empty.
            String str = s.toString().trim();
            try {
                while (str.startsWith("\u3000")) {
                    str = str.substring(1, str.length()).trim();
                }
                while (str.endsWith("\u3000")) {
                    str = str.substring(0, str.length() - 1).trim();
                }
            } catch (Exception e) {
                FLog.exception("[AboutActivity]", "数据越界异常: ", e);
            }
            if (str != null && str.length() > 0) {
                mSearchInput.setBackgroundResource(R.drawable.bg_search_top_btn_actived);
                mSearchBtn.setVisibility(View.VISIBLE);
            } else {
                mSearchInput.setBackgroundResource(R.drawable.bg_search_top_btn_unactived);
                mSearchBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Reads the file on a worker and decodes it with the platform default charset; if readFile
     * gives null, no message is sent and the list stays empty.
     */
    public void readLog() {
        TaskExecutor executor =  TaskExecutor.getInstance();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                FLog.info(TAG, "is reading log");
                String dir = FLog.getDir();
                FLog.Options options = FLog.getOptions();
                String file = dir + File.separator + options.fileName;
                FLog.info(TAG, file);
                byte[] buff = FileUtils3.readFile(file);
                if (null != buff) {
                    mLogContent = new String(buff);
                    Message msg = new Message();
                    msg.what = HANDLE_MSG_READLOG;
                    mHandler.sendMessage(msg);
                }
            }
        };
        executor.execute(task, 0);
    }

    public Handler mHandler = new LogHandler(this);

    private static class LogHandler extends UiHandler {

        /**
         * Held weakly so pending messages do not keep a finished activity alive; messages that
         * arrive after it has been collected are dropped.
         */
        WeakReference<LogActivity> mActivity;

        LogHandler(LogActivity activity) {
            this.mActivity = new WeakReference<LogActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LogActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case HANDLE_MSG_READLOG:
                    {
                        activity.sliceLog();
                        activity.mAdapter.setLogList(activity.mLogList);
                        break;
                    }
                    case HANDLE_MSG_SEARCHRESULT: {
                        // Reference comparison with the current target skips the counter and
                        // scroll for results of a search that has since been replaced.
                        if (msg.obj == activity.mSearchTarget) {
                            activity.updateResultCount();
                            activity.scrollToFirst();
                        }
                        break;
                    }
                    default:
                        break;
                }

                super.handleMessage(msg);
            }

        }
    }

}
