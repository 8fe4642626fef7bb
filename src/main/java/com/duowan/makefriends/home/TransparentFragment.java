/*
 * A home fragment that inflates ww_transparent_view without attaching it and forces its background
 * to transparent, so the content behind it shows through.
 */
package com.duowan.makefriends.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;

public class TransparentFragment extends HomeBaseFragment {

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass result is discarded; the view inflated here is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.ww_transparent_view, container, false);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        return rootView;
    }
}
