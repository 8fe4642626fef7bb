/*
 * Empty-state fragment showing an icon and a tip text. A tap anywhere shows a no-network toast or,
 * when the network is up, forwards to mLoadListener inherited from BaseStatusFragment. The tip and
 * icon are taken from saved state first, then arguments, then defaults. They are saved again so
 * they survive recreation.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.common.BaseStatusFragment;
import com.yy.mobile.util.NetworkUtils2;

public class UserNoDataFragment extends BaseStatusFragment {

    public static final String TIP_PARAM = "TIP_PARAM";
    public static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";

    /**
     * mLoadListener is invoked only when the network is available; if it is null, the tap does
     * nothing more after the check.
     */
    private View.OnClickListener mSelfListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!NetworkUtils2.isNetworkAvailable(getActivity())) {
                showNoNetworkToast();
            }else {
                if(mLoadListener != null)
                    mLoadListener.onClick(v);
            }
        }
    };

    private CharSequence mTip;
    private int mDrawable;

    public static UserNoDataFragment newInstance(int drawable, CharSequence tips) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TIP_PARAM, tips);
        bundle.putInt(DRAWABLE_PARAM, drawable);
        UserNoDataFragment fragment = new UserNoDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments, onCreateView falls back to the default tip and icon.
     */
    public static UserNoDataFragment newInstance() {
        UserNoDataFragment fragment = new UserNoDataFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_fragment_no_data, container, false);
        view.setOnClickListener(mSelfListener);

        //外部通过构造方法设置
        if(savedInstanceState != null) {
            // Saved state wins over arguments. A missing drawable key falls back to the default
            // icon.
            mTip = savedInstanceState.getCharSequence(TIP_PARAM);
            mDrawable = savedInstanceState.getInt(DRAWABLE_PARAM, R.drawable.icon_neirongkong);
        }else {
            Bundle args = getArguments();
            if (args != null) {
                mTip = args.getCharSequence(TIP_PARAM);
                mDrawable = args.getInt(DRAWABLE_PARAM, R.drawable.icon_neirongkong);
            }else {
                mTip = getString(R.string.no_list_data);
                mDrawable = R.drawable.icon_neirongkong;
            }
        }

        // A null or empty tip, such as null passed to newInstance, is replaced by the default
        // text.
        if(mTip == null || mTip.length() <= 0)
            mTip = getString(R.string.no_list_data);

        // A non-positive drawable id, such as 0, is replaced by the default icon.
        if(mDrawable <= 0)
            mDrawable = R.drawable.icon_neirongkong;

        RecycleImageView ic = (RecycleImageView) view.findViewById(R.id.no_data_icon);
        if(ic != null) {
            ImageLoader.loadResource(mDrawable, ic, ImageOptions.localImageOptions());
            ic.setImageDrawable(getResources().getDrawable(mDrawable));
        }

        TextView tip = (TextView) view.findViewById(R.id.no_data_text);
        tip.setText(mTip);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The resolved values are saved, so a restore sees the defaults when they were applied.
        outState.putCharSequence(TIP_PARAM, mTip);
        outState.putInt(DRAWABLE_PARAM, mDrawable);
    }
}
