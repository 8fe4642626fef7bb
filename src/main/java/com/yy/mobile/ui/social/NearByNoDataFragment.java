/*
 * Shows an empty-state page with an optional tip text, icon and button, each given as a resource
 * id. newInstance stores the three ids in the fragment arguments. onCreateView reads them back
 * from saved state when there is one, otherwise from the arguments. onSaveInstanceState writes
 * them out again so a recreated fragment shows the same page. Tapping anywhere on the page first
 * checks the network and only then passes the tap to mRetryListener.
 */
package com.yy.mobile.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.common.BaseFragment;
import com.yy.mobile.util.NetworkUtils2;

public class NearByNoDataFragment extends BaseFragment {

    public static final String TIP_PARAM = "TIP_PARAM";
    public static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";
    public static final String BTN_PARAM = "BTN_PARAM";

    /**
     * Resource ids; zero, the default when a key is missing, means the element is not set.
     */
    private int mTip;
    private int mDrawable;
    private int mBtn;

    public static NearByNoDataFragment newInstance(int drawable, int tip, int btn) {
        Bundle args = new Bundle();
        args.putInt(TIP_PARAM, tip);
        args.putInt(DRAWABLE_PARAM, drawable);
        args.putInt(BTN_PARAM, btn);
        NearByNoDataFragment fragment = new NearByNoDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View rootView = layoutInflater.inflate(R.layout.fragment_no_data_near_by, container, false);

        rootView.setOnClickListener(mSelfListener);

        // Saved state takes priority over the arguments, so a restored fragment shows the values
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mTip = savedInstanceState.getInt(TIP_PARAM, 0);
            mDrawable = savedInstanceState.getInt(DRAWABLE_PARAM, 0);
            mBtn = savedInstanceState.getInt(BTN_PARAM, 0);
        } else {
            Bundle args = getArguments();
            if (args != null) {
                mTip = args.getInt(TIP_PARAM, 0);
                mDrawable = args.getInt(DRAWABLE_PARAM, 0);
                mBtn = args.getInt(BTN_PARAM, 0);
            }
        }

        // Only a positive id counts as set; with zero the tip text and icon keep whatever the
        // inflated layout gives them.
        if (mTip > 0) {
            TextView mTipView = (TextView) rootView.findViewById(R.id.near_by_no_data_txt);
            if (mTipView != null) {
                mTipView.setText(getResources().getString(mTip));
            }
        }

        if (mDrawable > 0) {
            RecycleImageView mIconView = (RecycleImageView) rootView.findViewById(R.id.near_by_no_data_icon);
            if (mIconView != null) {
                ImageLoader.loadImage(mDrawable, mIconView, ImageOptions.getDefault());
                mIconView.setImageResource(mDrawable);
            }
        }

        // Unlike the tip and the icon, a button with no id is hidden instead of keeping its layout
        // default.
        TextView mBtnView = (TextView) rootView.findViewById(R.id.near_by_no_data_btn);
        if (mBtnView != null) {
            if (mBtn > 0) {
                mBtnView.setText(getResources().getString(mBtn));
            } else {
                mBtnView.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TIP_PARAM, mTip);
        outState.putInt(DRAWABLE_PARAM, mDrawable);
        outState.putInt(BTN_PARAM, mBtn);
    }

    private View.OnClickListener mSelfListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // With no network the tap goes to handleNoNetwork and the retry listener is not
            // called.
            if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                handleNoNetwork();
                return;
            }
            if (mRetryListener != null) {
                mRetryListener.onClick(v);
            }
        }
    };
}
