/*
 * Shows a tip text as the empty page of a moment detail tab and retries loading when tapped. Its
 * height is the visible window height minus the bottom bar, top header and tab bar, so it fills
 * the space between them. A tap with no network shows the no-network view; otherwise it is passed
 * to the inherited reload listener.
 */
package com.yy.mobile.ui.moment.detail.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.common.BaseNoDataFragment;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.valid.CollectionUtils;

public class MomentDetailNodataFragment extends BaseNoDataFragment {
    private static String key_id = "nodata";
    private TextView mTipInfoView;
    private String mTipInfoStr;

    /**
     * The tip is stored under key_id and read back in onCreateView.
     */
    public static MomentDetailNodataFragment newInstance(String tipInfo) {
        MomentDetailNodataFragment fragment = new MomentDetailNodataFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_id, tipInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moment_tab_no_data, container, false);
        mTipInfoView = (TextView) view.findViewById(R.id.no_data_text);
        mTipInfoStr = (String) getArguments().get(key_id);
        setTipInfo(mTipInfoStr);
        Rect rect = new Rect();
        // Measures through the activity's window decor view, which exists whether or not any view
        // holds focus.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Example: a visible frame 1920 px tall, minus dimensions of 100, 150 and 120 px, gives
        // 1550 px.
        params.height = (int) (rect.bottom - rect.top - getResources().getDimension(R.dimen.moment_detail_bottom_layout_height) - getResources().getDimension(R.dimen.top_header_height) - getResources().getDimension(R.dimen.moment_detail_tab_heigth));
        view.setLayoutParams(params);
        view.setOnClickListener(mSelfListener);
        return view;
    }

    public void setTipInfo(String tipInfo) {
        // A null view (before onCreateView) or an empty tip leaves the current text unchanged.
        if (null != mTipInfoView && !CollectionUtils.isEmpty(tipInfo)) {
            mTipInfoView.setText(tipInfo);
        }
    }

    private View.OnClickListener mSelfListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With network available and no reload listener set, the tap does nothing.
            if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                showNoNetwork();
            } else if (mReloadListener != null) {
                mReloadListener.onClick(v);
            }
        }
    };

}
