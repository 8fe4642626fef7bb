/*
 * Shows the final page after a successful report. Its close button asks the activity listener to
 * delete the photo and finish. It also listens for blacklist-move results for its user, showing
 * the second description line only when the move for that user returned 200.
 */
package com.yy.mobile.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.ui.report.listener.ReportViewPageChangedListener;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.blackList.IImBlackListClient;

public class ReportFeedbackFragment extends ReportPagerFragment {

    public static final String REPORT_USER_ID = "report_user_id";

    private View mRootView;
    private long mUserId;
    private ReportViewPageChangedListener mListener;
    private View mFeedbackDesc2;

    public static ReportFeedbackFragment newInstance(long userId) {
        ReportFeedbackFragment fragment = new ReportFeedbackFragment();
        Bundle args = new Bundle();
        args.putLong(REPORT_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setReportViewPageChangedListener(ReportViewPageChangedListener listener) {
        // Set by the activity's adapter in getItem whenever the pager asks for this page.
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The reported user's id comes from the arguments set in newInstance, and is 0 if the
            // key is missing.
            mUserId = getArguments().getLong(REPORT_USER_ID, 0);
        }
        mRootView = inflater.inflate(R.layout.fragment_report_feedback, container, false);
        mFeedbackDesc2 = mRootView.findViewById(R.id.icon_feedback_success_desc2);
        mRootView.findViewById(R.id.report_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnReportViewPageClosed();

            }
        });
        return mRootView;
    }

    /**
     * Notified when the user's blacklist is adjusted.
     *
     * @param userId User ID
     * @param resutl Adjustment result
     */
    @CoreEvent(coreClientClass = IImBlackListClient.class)
    public void onMoveBuddyToBackListNotify(long userId, int resutl) {
        if (mFeedbackDesc2 != null) {
            // Both the id and a 200 result must match. Any other notification, even one for a
            // different user, hides the line again.
            if (mUserId == userId && resutl == 200) {
                mFeedbackDesc2.setVisibility(View.VISIBLE);
            } else {
                mFeedbackDesc2.setVisibility(View.GONE);
                Logger.info(this, "checkActivityValid = " + checkActivityValid() + ", mUserId = " + mUserId);
            }
        }
    }
}
