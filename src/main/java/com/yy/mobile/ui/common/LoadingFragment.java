/*
 * Loading page whose only argument is a tip string resource. The tip is kept in the fragment
 * arguments so it survives re-creation. onCreateView shows the tip or hides the text row.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvato.baseapi.R;

/**
 * Loading page: a spinner with an optional text.
 */
public class LoadingFragment extends Fragment {
    private static final String TIP_PARAM = "TIP_PARAM";

    /** @param drawableResId unused: the page always shows the spinner */
    public static LoadingFragment newInstance(int drawableResId, int stringResId) {
        Bundle args = new Bundle();
        args.putInt(TIP_PARAM, stringResId);
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading, container, false);
        // A tip of 0, either not given or with no arguments at all, hides the text row instead of
        // leaving an empty line under the spinner.
        int tip = getArguments() != null ? getArguments().getInt(TIP_PARAM, 0) : 0;
        TextView text = (TextView) view.findViewById(R.id.loading_text);
        if (tip > 0) {
            text.setText(tip);
        } else {
            text.setVisibility(View.GONE);
        }
        return view;
    }
}
