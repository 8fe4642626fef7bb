/*
 * Runs a three-page report flow in one pager: pick a report type, write a description and submit,
 * then see feedback. The activity holds the shared state: the two uids, the chosen style, the
 * description and the cached photo path. All three pages call back through one listener. Picking a
 * type stores the style and moves to page 1. A submit is checked and then sent through
 * ReportModule. On success the activity may blacklist the reported user and then shows page 2.
 * Closing or backing out deletes the photo file. These fields are saved to the bundle and read
 * back when the activity is recreated.
 */
package com.yy.mobile.ui.report;

import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.report.listener.ReportViewPageChangedListener;
import com.yy.mobile.ui.report.module.ReportModule;
import com.yy.mobile.ui.report.module.ReportModuleListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.blackList.ImBlackListCore;
import com.garvato.core.CoreManager3;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity of report.
 */
@SuppressWarnings("ConstantConditions")
public class ReportActivity extends BaseActivity {

    /**
     * Bundle keys that onSaveInstanceState and onCreate must share; style and content are only
     * ever restored from saved state.
     */
    public static final String REPORT_STYLE = "report_style";
    public static final String REPORT_CONTENT = "report_content";


    /**
     * User's own uid.
     */
    private long mMineUid;
    /**
     * The uid of the user being reported.
     */
    private long mUserUid;
    /**
     * The style you report.
     */
    private int mStyle;
    /**
     * Copied from the submit page's checkbox only when a submit passes validation, and read in
     * reportSuccessed to decide whether to blacklist the reported user.
     */
    private boolean mIsShielding = false;
    private String mReportContent;
    private String mReportFilePath;

    /**
     * The view of title bar.
     */
    private SimpleTitleBar mTitleBar;
    /**
     * The view pager of im report.
     */
    private ReportViewPager mReportPager;
    /**
     * The pager adapter.
     */
    private ImReportAdapter mReportAdapter;
    /**
     * The report module for submit report.
     */
    private ReportModule mReportModule;

    /**
     * The registered fragment list.
     */
    public List<ReportPagerFragment> mPageFragmentList = new ArrayList<ReportPagerFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get the parameters from intent or last extra caches.
        if (savedInstanceState == null && getIntent() != null) {
            // Saved state wins. Intent extras are read only when there is no saved state. The intent
            // carries no style or content, so those stay 0 and null on this path.
            mMineUid = getIntent().getLongExtra("report_mine_uid", 0);
            mUserUid = getIntent().getLongExtra("report_user_uid", 0);
            mReportFilePath = getIntent().getStringExtra("report_file_path");
        } else {
            // With neither saved state nor an intent, every field keeps its default of 0 or null,
            // so submitReport later stops at the missing photo path toast.
            if (savedInstanceState != null) {
                mMineUid = savedInstanceState.getLong("report_mine_uid");
                mUserUid = savedInstanceState.getLong("report_user_uid");
                mStyle = savedInstanceState.getInt(REPORT_STYLE);
                mReportContent = savedInstanceState.getString(REPORT_CONTENT);
                mReportFilePath = savedInstanceState.getString("report_file_path");
            }
        }

        setContentView(R.layout.activity_report);

        //init title bar
        mTitleBar = (SimpleTitleBar) findViewById(R.id.im_report_title_bar);
        mTitleBar.setTitlte(getString(R.string.str_report_type));

        mTitleBar.setLeftImageButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //back button operation.
                boolean shouldDeleteFile = true;
                if (null != mReportPager && mReportPager.getCurrentItem() == 1) {
                    shouldDeleteFile = false;
                    //On the cause page, go back to the type page and keep the file.
                    changeReportViewPage(0);
                }
                if (shouldDeleteFile) {
                    //Otherwise delete the cached photo file and close.
                    FileUtils.deleteFile(mReportFilePath);
                    finish();
                }
            }
        });


        //init the fragment pager.
        registerPagerFragment();
        mReportPager = (ReportViewPager) findViewById(R.id.im_report_fragment_pager);
        // getItem reads mPageFragmentList, so it must be filled first. The fragments take
        // mUserUid, so they are registered after the uid is read above.
        mReportAdapter = new ImReportAdapter(getSupportFragmentManager());
        mReportPager.setAdapter(mReportAdapter);
        mReportPager.setPageTransformer(true, new ReportPageTransformer());

        //init ReportModule for submit report.
        mReportModule = new ReportModule(mMineUid, mUserUid);
        // The module is built from the uids read above, so it must be created after the restore
        // step.
        mReportModule.setImReportModuleListener(new ReportModuleListener() {
            @Override
            public void reportSuccessed() {
                // Holds the checkbox value from the last submit that passed validation.
                if (mIsShielding) {
                    CoreManager3.getCore(ImBlackListCore.class).moveToBlackList(mUserUid);
                }

                // After reporting successfully, move to the feedback page.
                changeReportViewPage(2);
            }

            @Override
            public void reportFailed(int expcode) {
                // -1 means a failed report, -2 an exception and 1 a repeated report; any other
                // code shows no toast.
                if (expcode == -1) {
                    Toast.makeText(getContext(), R.string.str_report_fail, Toast.LENGTH_SHORT).show();
                } else if (expcode == -2) {
                    Toast.makeText(getContext(), R.string.str_report_exception, Toast.LENGTH_SHORT).show();
                } else if (expcode == 1) {
                    Toast.makeText(getContext(), R.string.str_report_repeat, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Cache some params when destroy the ReportActivity
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Mirrors every field read back in onCreate, so a recreated activity keeps the chosen
        // style and typed description, which the intent does not carry.
        outState.putInt(REPORT_STYLE, mStyle);
        outState.putLong("report_mine_uid", mMineUid);
        outState.putLong("report_user_uid", mUserUid);
        outState.putString(REPORT_CONTENT, mReportContent);
        outState.putString("report_file_path", mReportFilePath);

    }

    @Override
    public void onResume() {
        super.onResume();
        checkNetToast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReportModule != null) {
            mReportModule.destroy();
        }
    }

    private void registerPagerFragment() {
        // Clearing first stops a second call from adding duplicates. The add order fixes the page
        // indices: 0 is type, 1 is submit and 2 is feedback. The back button, the listener and
        // changeReportViewPage all depend on these indices.
        mPageFragmentList.clear();
        mPageFragmentList.add(ReportTypeFragment.newInstance());
        mPageFragmentList.add(ReportSubmitFragment.newInstance(mUserUid));
        mPageFragmentList.add(ReportFeedbackFragment.newInstance(mUserUid));
    }

    /**
     * change the viewpager view.
     */
    private void changeReportViewPage(int pos) {
        if (mReportPager != null) {
            mReportPager.setCurrentItem(pos, true);
        }
        // Any pos outside 0 to 2 keeps the type title, though the pager has still been moved.
        String titleString = getString(R.string.str_report_type);
        if (pos == 0) {
            titleString = getString(R.string.str_report_type);
        } else if (pos == 1) {
            titleString = getString(R.string.str_report_cause);
        } else if (pos == 2) {
            titleString = getString((R.string.str_report_title));
        }
        if (mTitleBar != null) {
            mTitleBar.setTitlte(titleString);
        }
    }

    /**
     * Submit report message to server.
     */
    private void submitReport(boolean isSummit) {
        if (mReportModule != null) {
            // Checks run in order: photo path, then a non-empty description, then at most 200
            // characters. For example, a 201-character description stops at the length toast and
            // nothing is sent.
            if (StringUtils2.isNullOrEmpty(mReportFilePath)) {
                Toast.makeText(getContext(), R.string.str_report_submit_photo_path_null, Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (StringUtils2.isNullOrEmpty(mReportContent)) {
                    Toast.makeText(getContext(), R.string.str_report_submit_desc_null, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (mReportContent.length() > 200) {
                        Toast.makeText(getContext(), R.string.str_report_submit_desc_nums_limit, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // Set only once every check has passed, so reportSuccessed sees the flag of the
            // request that was actually sent.
            mIsShielding = isSummit;
            mReportModule.submitReport(mStyle, mReportContent, mReportFilePath);
        }
    }

    /**
     * The pager adapter of im report.
     */
    public class ImReportAdapter extends FixedFragmentStatePagerAdapter {

        /**
         * Matches the three fragments that registerPagerFragment adds.
         */
        private final int count = 3;
        public ImReportAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //Do nothing, so the page fragments are kept.
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public BaseLinkFragment getItem(int position) {
            // Returns the same instance each time and reattaches the activity listener, so any
            // page the pager gets can call back. It returns null if the list is too short or the
            // entry is null.
            if (null != mPageFragmentList && mPageFragmentList.size() > position) {
                ReportPagerFragment fragment = mPageFragmentList.get(position);
                if (null != fragment) {
                    fragment.setReportViewPageChangedListener(mReportViewPageChangedListener);
                    return fragment;
                } else {
                    Logger.info(this, "ReportPagerFragment is null!");
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified.
            return FixedFragmentStatePagerAdapter.POSITION_NONE;
        }
    }

    /**
     * The only path from the pages back to the activity; the adapter gives this one listener to
     * all three fragments.
     */
    private ReportViewPageChangedListener mReportViewPageChangedListener = new ReportViewPageChangedListener() {

        @Override
        public void OnReportViewPageChanged(int nextPos, int style) {
            // The style is stored before paging, and submitReport later sends it with the
            // description.
            mStyle = style;
            changeReportViewPage(nextPos);
        }

        @Override
        public void OnReportViewPageSubmited(int closePos, boolean isSummitBlacklist, String reportContent) {
            // The content is stored before validation. isSummitBlacklist only reaches mIsShielding
            // if submitReport's checks pass.
            mReportContent = reportContent;
            submitReport(isSummitBlacklist);
        }

        @Override
        public void OnReportViewPageClosed() {
            //Closed the report window.
            FileUtils.deleteFile(mReportFilePath);
            ReportActivity.this.finish();
        }
    };
}
