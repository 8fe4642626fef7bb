/*
 * Second page: the user writes a description and can tick an add-to-blacklist box. On the first
 * resume it asks the blacklist core whether the reported user is already blacklisted, and shows
 * the checkbox area only if not. On submit it hides the keyboard, reads the text and flag, and
 * sends a statistics event. If the network check passes, it passes the description and flag to the
 * activity's listener.
 */
package com.yy.mobile.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.report.listener.ReportViewPageChangedListener;
import com.yy.mobile.util.InputMethodUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.blackList.IImBlackListClient;
import com.garvato.core.blackList.ImBlackListCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.statistic.StatisticCore;

public class ReportSubmitFragment extends ReportPagerFragment {

    public static final String REPORT_USER_ID = "report_user_id";

    private View mRootView;
    private ReportViewPageChangedListener mListener;
    private long mUserId;

    private View mBlackListlayout;

    private CheckBox mCheckBox;
    private EditText mEditText;
    /**
     * True while a blacklist query is waiting for its answer. A matching 200 answer clears it.
     * Since onResume only queries while it is false, an unanswered query also blocks any later
     * query.
     */
    private boolean mRequested = false;
    /**
     * Follows the checkbox, but submit recomputes it from the layout's visibility.
     */
    private boolean mIsShielding = false;

    public static ReportSubmitFragment newInstance(long userId) {
        ReportSubmitFragment fragment = new ReportSubmitFragment();
        Bundle args = new Bundle();
        args.putLong(REPORT_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setReportViewPageChangedListener(ReportViewPageChangedListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mUserId = getArguments().getLong(REPORT_USER_ID, 0);
        }
        mRootView = inflater.inflate(R.layout.fragment_report_submit, container, false);

        // Tapping outside the input dismisses the keyboard.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               hideImeKeyboard();
            }
        });
        mEditText = (EditText) mRootView.findViewById(R.id.report_submit_edit);
        mBlackListlayout = mRootView.findViewById(R.id.report_submit_radio_layout);
        mCheckBox = (CheckBox) mRootView.findViewById(R.id.report_submit_check);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsShielding = isChecked;
                hideImeKeyboard();
            }
        });
        mRootView.findViewById(R.id.report_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    hideImeKeyboard();
                    String description = "";
                    if (mEditText != null && mEditText.getText() != null) {
                        description = mEditText.getText().toString();
                    }
                    // The flag counts only while the checkbox area is visible. A hidden area
                    // forces false, so a ticked but hidden box is never sent.
                    if (mBlackListlayout.getVisibility() == View.VISIBLE) {
                        mIsShielding = mCheckBox.isChecked();
                    } else {
                        mIsShielding = false;
                    }

                    //Hiido statistics
                    Property property = new Property();
                    property.putString("key1", String.valueOf(mUserId));// Reported person UID
                    if (mIsShielding) {
                        property.putString("key2", "1"); // Checked "Add to Blacklist"  1 represents checked
                    } else {
                        property.putString("key2", "0"); // Unchecked "Add to Blacklist" 0 represents unchecked
                    }
                    // Sent on every submit tap, before the network check, so the event is recorded
                    // even when the submit goes no further.
                    CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "52601", "0003", property);

                    // The listener is called only when checkNetToast returns true; 2 is passed as
                    // closePos.
                    if (checkNetToast()) {
                    mListener.OnReportViewPageSubmited(2, mIsShielding, description);
                }
            }
            }
        });
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries once and marks the request pending, so later resumes do not repeat it while
        // waiting.
        if (!mRequested) {
            mRequested = true;
            CoreManager3.getCore(ImBlackListCore.class).queryIsInBlackList(mUserId);
        }
    }

    private void hideImeKeyboard() {
        if (mEditText != null) {
            mEditText.clearFocus();
            InputMethodUtils.hideKeyboard(getActivity(), mEditText);
        }
    }

    @CoreEvent(coreClientClass = IImBlackListClient.class)
    public void onIsInBlackListRes(int code, int channelSuccess, long userId, boolean isBlackList) {
        // Answers are ignored unless a query is pending, the code is 200 and the user matches. A
        // non-200 answer leaves mRequested true, so no new query is sent.
        if (mRequested) {
            if (code == 200) {
                if (userId == mUserId) {
                    mRequested = false;
                    if (mBlackListlayout != null) {
                        // An already blacklisted user gets no blacklist option.
                        mBlackListlayout.setVisibility(isBlackList ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }
    }
}
