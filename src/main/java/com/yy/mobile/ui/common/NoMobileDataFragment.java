/*
 * Image-only placeholder for an empty mobile-live list, with a clickable root view. With a usable
 * network, a click goes to the listener from setClickListener; otherwise the no-network toast
 * shows on every click, with no throttle. The icon id comes from saved state, then the arguments,
 * then a default.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.BitmapLoader;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.baseapi.R;

/**
 *
 *  页面暂无数据的占位图提示占位页面显示图片没有提示
 *
 */
public class NoMobileDataFragment extends BaseStateFragment {
    private static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";
    private int mDrawable;

    /**
     * Creates the fragment with no arguments, so the icon resolves to icon_no_mobilelive_data
     * unless arguments are set afterwards.
     */
    public static NoMobileDataFragment newInstance() {
        return new NoMobileDataFragment();
    }

    private View.OnClickListener mSelfListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                if(clickListener!=null){
                    clickListener.onClick(v);
                }
            } else {
                showNetworkError();
            }

        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View iView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nomobile_data, container, false);
        iView.setOnClickListener(mSelfListener);

        if (savedInstanceState!=null){
            mDrawable = savedInstanceState.getInt(DRAWABLE_PARAM, R.drawable.icon_no_mobilelive_data);
        } else {
            Bundle args = getArguments();
            if (args!=null) {
                mDrawable = args.getInt(DRAWABLE_PARAM, R.drawable.icon_no_mobilelive_data);
            } else {
                mDrawable = R.drawable.icon_no_mobilelive_data;
            }
        }
        // A non-positive id such as 0 falls back to the default drawable.
        if (mDrawable <=0) {
            mDrawable = R.drawable.icon_no_mobilelive_data;
        }
        // Not null-checked, so the layout must contain no_data_icon as a RecycleImageView.
        RecycleImageView imageView = (RecycleImageView)iView.findViewById(R.id.no_data_icon);
        BitmapLoader.setImageFromResourceId(mDrawable, imageView, ImageConfig.defaultImageConfig());
        imageView.setImageResource(mDrawable);
        return iView;
    }
}
