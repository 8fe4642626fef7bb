/*
 * Empty-data placeholder with an icon, a tip text and one button. The tip and icon come from saved
 * state, else from the arguments set by newInstance, else from defaults, and are saved again in
 * onSaveInstanceState. The button's text and listener must be supplied through setButton before
 * the view is created, because onCreateView reads them only once.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.BitmapLoader;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.baseapi.R;

/**
 * 页面暂无数据的占位图提示占位页面，带一个按钮
 */
public class NoDataWithBtnFragment extends BaseStateFragment {
    private static final String TIP_PARAM = "TIP_PARAM";
    private static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";
    private CharSequence mTip;
    private int mDrawable;
    private String mBtnText;
    private View.OnClickListener mBtnOnClickListener;

    public static NoDataWithBtnFragment newInstance(int resId, CharSequence text) {
        Bundle args = new Bundle();
        args.putCharSequence(TIP_PARAM, text);
        args.putInt(DRAWABLE_PARAM, resId);
        NoDataWithBtnFragment fragment = new NoDataWithBtnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only stores the values; they take effect the next time onCreateView runs. They are not kept
     * in instance state, so a recreated fragment has no button text or listener unless setButton
     * is called again.
     */
    public void setButton(String text, View.OnClickListener clickListener) {
        this.mBtnText = text;
        this.mBtnOnClickListener = clickListener;
    }

    private View.OnClickListener mSelfListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            } else {
                showNetworkError();
            }

        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View iView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_data_with_btn, container, false);
        // Saved state takes priority over the arguments so values survive recreation; with
        // neither, the default tip string and drawable are used.
        if (savedInstanceState!=null){
            mTip = savedInstanceState.getCharSequence(TIP_PARAM);
            mDrawable = savedInstanceState.getInt(DRAWABLE_PARAM, R.drawable.icon_neirongkong);
        } else {
            Bundle args = getArguments();
            if (args!=null) {
                mTip = args.getCharSequence(TIP_PARAM);
                mDrawable = args.getInt(DRAWABLE_PARAM, R.drawable.icon_neirongkong);
            } else {
                mTip = getString(R.string.no_list_data);
                mDrawable = R.drawable.icon_neirongkong;
            }
        }

        // A null or empty tip, even one passed in explicitly, falls back to the no_list_data
        // string.
        if (mTip == null || mTip.length() <=0) {
            mTip = getString(R.string.no_list_data);
        }
        // A non-positive resource id such as 0 is replaced with the default drawable.
        if (mDrawable <=0) {
            mDrawable = R.drawable.icon_neirongkong;
        }
        RecycleImageView imageView = (RecycleImageView) iView.findViewById(R.id.no_data_icon);
        // Only the icon is null-checked; the text view and the button must exist in the layout.
        if (imageView != null) {
            BitmapLoader.setImageFromResourceId(mDrawable, imageView, ImageConfig.defaultImageConfig());
            imageView.setImageResource(mDrawable);
        }
        TextView textView = (TextView) iView.findViewById(R.id.no_data_text);
        textView.setText(mTip);

        Button btn = (Button) iView.findViewById(R.id.no_data_btn);
        btn.setOnClickListener(mBtnOnClickListener);
        btn.setText(mBtnText);

        return iView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the resolved values, defaults included, so a recreated view shows the same tip and
        // icon.
        outState.putCharSequence(TIP_PARAM, mTip);
        outState.putInt(DRAWABLE_PARAM, mDrawable);
    }
}
