/*
 * No-data page that takes its icon and tip from saved state or from its arguments. It falls back
 * to a default text and icon when either is missing. Taps go to the clickListener that
 * BaseStateFragment holds.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvato.baseapi.R;

/**
 * Placeholder page for a list with no data: an icon and a tip; a click is passed to the owner.
 */
public class NoDataFragment2 extends BaseStateFragment {
    private static final String TIP_PARAM = "TIP_PARAM";
    private static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";

    private CharSequence mTip;
    private int mDrawable;

    public static NoDataFragment2 newInstance(int resId, CharSequence text) {
        Bundle args = new Bundle();
        args.putCharSequence(TIP_PARAM, text);
        args.putInt(DRAWABLE_PARAM, resId);
        NoDataFragment2 fragment = new NoDataFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_data, container, false);
        // Saved state wins over the arguments because onSaveInstanceState writes the values
        // actually shown, defaults included.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        if (args != null) {
            mTip = args.getCharSequence(TIP_PARAM);
            mDrawable = args.getInt(DRAWABLE_PARAM, 0);
        }
        // A null or empty tip and an icon id of 0 or less each take the default, so newInstance(0,
        // null) still shows the full page.
        if (mTip == null || mTip.length() <= 0) {
            mTip = getString(R.string.no_list_data);
        }
        if (mDrawable <= 0) {
            mDrawable = R.drawable.icon_neirongkong;
        }
        ((ImageView) view.findViewById(R.id.no_data_icon)).setImageResource(mDrawable);
        ((TextView) view.findViewById(R.id.no_data_text)).setText(mTip);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener is set, taps are ignored.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the resolved values means a re-created page shows exactly what it showed before,
        // without resolving the defaults again.
        outState.putCharSequence(TIP_PARAM, mTip);
        outState.putInt(DRAWABLE_PARAM, mDrawable);
    }
}
