/*
 * Reload page built from a tip string and an icon resource passed in its arguments. A zero or
 * missing value takes the default error icon or the default reload text. A tap checks the network
 * before anything is forwarded.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.util.NetworkUtils2;
import com.garvato.baseapi.R;

/**
 * "Tap to reload" page: a click reaches the owner's listener only while the network is up.
 */
public class ReloadFragment extends BaseStateFragment {
    private static final String TIP_PARAM = "TIP_PARAM";
    private static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";

    public static ReloadFragment newInstance(int drawableResId, int stringResId) {
        Bundle args = new Bundle();
        args.putInt(TIP_PARAM, stringResId);
        args.putInt(DRAWABLE_PARAM, drawableResId);
        ReloadFragment fragment = new ReloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reload, container, false);
        Bundle args = getArguments();
        int tip = args != null ? args.getInt(TIP_PARAM, 0) : 0;
        // Both ids fall back to 0 when there are no arguments, so the default icon and text below
        // are used.
        int drawable = args != null ? args.getInt(DRAWABLE_PARAM, 0) : 0;
        ((ImageView) view.findViewById(R.id.reload_icon)).setImageResource(drawable > 0 ? drawable : R.drawable.icon_error);
        ((TextView) view.findViewById(R.id.reload_text)).setText(tip > 0 ? tip : R.string.click_screen_reload);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the tap only shows the network error and the owner's listener is not
                // called. The owner therefore sees a reload request only while the strict network
                // check passes.
                if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                    showNetworkError();
                } else if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        return view;
    }
}
