/*
 * Runs a three-page report flow in a ReportViewPager and hands the final submission to an
 * ImReportModule. Fragments on the pages call back through one shared listener: a page change
 * records the chosen style and moves the pager, a submission records the text and triggers
 * validation, and a close deletes the screenshot file and finishes. submitReport checks the file
 * path and text before the module uploads and sends. The module's success moves to page 2, and its
 * failures show a toast per error code. The uids, style, text and file path are saved and restored
 * across recreation.
 */
package com.yy.mobile.ui.report;

import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.duowan.mobile.utils.FileUtils;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.report.listener.ReportViewPageChangedListener;
import com.yy.mobile.ui.report.module.ImReportModule;
import com.yy.mobile.ui.report.module.ImReportModuleListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class ImReportActivity extends BaseActivity {
    /**
     * These keys name both the Intent extras and the saved-state entries.
     */
    public static final String REPORT_STYLE = "report_style";
    public static final String REPORT_MINE_UID = "report_mine_uid";
    public static final String REPORT_USER_UID = "report_user_uid";
    public static final String REPORT_CONTENT = "report_content";
    public static final String REPORT_FILEPATH = "report_filepath";

    private long mMineUid;
    private long mUserUid;
    private int mStyle;
    private String mReportContent;
    private String mReportFilePath;

    private ReportViewPager mReportPager;
    private ImReportAdapter mReportAdapter;
    private SimpleTitleBar mTitleBar;
    private ImReportModule mImReportModule;
    /**
     * Set only when a submission passes validation, and read only in the success callback.
     */
    private boolean mIsShielding = false;

    /**
     * 举报流程各页对应的 fragment
     */
    public List<ReportPagerFragment> mPageFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are read first, and saved state then restores the fields on recreation.
        // Extras carry no style or content, so a fresh launch starts with style 0 and null content.
        // Missing uids default to 0, which the module rejects on submit.
        if (getIntent() != null){
            mMineUid = getIntent().getLongExtra(REPORT_MINE_UID, 0);
            mUserUid = getIntent().getLongExtra(REPORT_USER_UID, 0);
            mReportFilePath = getIntent().getStringExtra(REPORT_FILEPATH);
        }
        if (savedInstanceState != null){
            mMineUid = savedInstanceState.getLong(REPORT_MINE_UID);
            mUserUid = savedInstanceState.getLong(REPORT_USER_UID);
            mStyle = savedInstanceState.getInt(REPORT_STYLE);
            mReportContent = savedInstanceState.getString(REPORT_CONTENT);
            mReportFilePath = savedInstanceState.getString(REPORT_FILEPATH);
        }
        setContentView(R.layout.activity_im_report);

        mTitleBar = findViewById(R.id.im_report_title_bar);
        mTitleBar.setTitlte(getString(R.string.str_report_type));
        mTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From page 1, back returns to page 0; from page 0 or 2 it deletes the file at
                // mReportFilePath and closes the activity.
                if (mReportPager !=null && mReportPager.getCurrentItem() == 1) {
                    changeReportViewPage(0);
                } else {
                    FileUtils.deleteFile(mReportFilePath);
                    finish();
                }
            }
        });

        // The fragments are registered before the adapter is attached, because getItem serves
        // pages straight from mPageFragmentList.
        registerPagerFragment();
        mReportPager = findViewById(R.id.im_report_fragment_pager);
        mReportAdapter = new ImReportAdapter(getSupportFragmentManager());
        mReportPager.setAdapter(mReportAdapter);
        mReportPager.setPageTransformer(true, new ReportPageTransformer());

        // Built after extras and saved state are applied, so the module gets the final uids; it
        // registers for core events in its constructor and is released in onDestroy.
        mImReportModule = new ImReportModule(mMineUid, mUserUid);
        mImReportModule.setImReportModuleListener(new ImReportModuleListener() {
            @Override
            public void reportSuccessed() {
                if (mIsShielding) {
                    // 屏蔽对象的处理尚未实现
                }
                // Success always moves to page 2, whatever the shielding flag.
                changeReportViewPage(2);
            }

            @Override
            public void reportFailed(int errorCode) {
                // Only the three listener constants produce a toast; any other code is ignored
                // here.
                if (errorCode == ERROR_CODE_FAILED) {
                    Toast.makeText(getContext(), com.ixnofen.R.string.str_report_fail, Toast.LENGTH_SHORT).show();
                } else if (errorCode == ERROR_CODE_EXCEPTION) {
                    Toast.makeText(getContext(), com.ixnofen.R.string.str_report_exception, Toast.LENGTH_SHORT).show();
                } else if (errorCode == ERROR_CODE_REPEATED) {
                    Toast.makeText(getContext(), com.ixnofen.R.string.str_report_repeat, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Writes the same five fields that onCreate restores, under the same keys.
        savedInstanceState.putInt(REPORT_STYLE, mStyle);
        savedInstanceState.putLong(REPORT_MINE_UID, mMineUid);
        savedInstanceState.putLong(REPORT_USER_UID, mUserUid);
        savedInstanceState.putString(REPORT_CONTENT, mReportContent);
        savedInstanceState.putString(REPORT_FILEPATH, mReportFilePath);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkNetToast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImReportModule != null) {
            // Unregisters the module from CoreManager so its event handlers stop firing for this
            // finished activity.
            mImReportModule.destroy();
        }
    }

    /**
     * Clearing first keeps a repeated call from appending duplicates. The add order fixes the
     * pager positions: type is 0, submit is 1 and feedback is 2, and the last two receive the
     * reported user's uid.
     */
    private void registerPagerFragment() {
        mPageFragmentList.clear();
        mPageFragmentList.add(ReportTypeFragment.newInstance());
        mPageFragmentList.add(ReportSubmitFragment.newInstance(mUserUid));
        mPageFragmentList.add(ReportFeedbackFragment.newInstance(mUserUid));
    }

    public class ImReportAdapter extends FixedFragmentStatePagerAdapter {
        /**
         * Fixed at 3, matching the three fragments registered in registerPagerFragment.
         */
        private final int count = 3;

        public ImReportAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 页面保留，不销毁
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every item as changed whenever the data set is
            // reported changed.
            return POSITION_NONE;
        }

        /**
         * @return 返回传过来的fragment
         */
        @Override
        public PagerFragment getItem(int position) {
            // A position beyond the list, or a null entry, yields null. Each fragment returned
            // gets the activity's page listener attached again each time it is fetched.
            if (mPageFragmentList != null && mPageFragmentList.size() > position) {
                ReportPagerFragment fragment = mPageFragmentList.get(position);
                if (fragment != null) {
                    fragment.setReportViewPageChangedListener(mReportViewPageChangedListener);
                    return fragment;
                } else {
                    Logger.warn(this, "ReportPagerFragment is null!");
                }
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * The single listener shared by all pages; it updates activity state before acting, so the
     * style and text are set before a page change or a submit uses them.
     */
    private ReportViewPageChangedListener mReportViewPageChangedListener = new ReportViewPageChangedListener() {
        @Override
        public void OnReportViewPageChanged(int curItem, int style) {
            mStyle = style;
            changeReportViewPage(curItem);
        }

        @Override
        public void OnReportViewPageSubmited(int curItem, boolean isShielding, String content) {
            mReportContent = content;
            submitReport(isShielding);
        }

        @Override
        public void OnReportViewPageClosed() {
            FileUtils.deleteFile(mReportFilePath);
            finish();
        }
    };

    /**
     * The title defaults to the type text, so an index other than 1 or 2 shows it; for example
     * curItem 2 sets str_report_title and curItem 1 sets str_report_cause.
     */
    private void changeReportViewPage(int curItem) {
        if (mReportPager != null) {
            mReportPager.setCurrentItem(curItem, true);
        }
        String text = getString(R.string.str_report_type);
        if (curItem == 0) {
            text = getString(R.string.str_report_type);
        } else if (curItem == 1) {
            text = getString(R.string.str_report_cause);
        } else if (curItem == 2) {
            text = getString(R.string.str_report_title);
        }
        if (mTitleBar != null) {
            mTitleBar.setTitlte(text);
        }
    }

    /**
     * Checks run in order, file path, empty text, then length, and the first failure shows its
     * toast and stops; for example 200 characters pass while 201 are rejected. Nothing happens if
     * the module is null.
     */
    private void submitReport(boolean isShielding) {
        if (mImReportModule != null) {
            if (StringUtils2.isEmpty(mReportFilePath)) {
                Toast.makeText(getContext(), R.string.str_report_submit_photo_path_null, Toast.LENGTH_SHORT).show();
            } else if (StringUtils2.isEmpty(mReportContent)) {
                Toast.makeText(getContext(), R.string.str_report_submit_desc_null, Toast.LENGTH_SHORT).show();
            } else if (mReportContent.length() > 200) {
                Toast.makeText(getContext(), R.string.str_report_submit_desc_nums_limit, Toast.LENGTH_SHORT).show();
            } else {
                mIsShielding = isShielding;
                mImReportModule.submitReport(mStyle, mReportContent, mReportFilePath);
            }
        }
    }
}
