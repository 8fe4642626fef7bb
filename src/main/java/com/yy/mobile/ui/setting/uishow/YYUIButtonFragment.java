/*
 * Fragment that only inflates a fixed layout, with no listeners or state of its own; newInstance
 * creates it without arguments.
 */
package com.yy.mobile.ui.setting.uishow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseFragment;

public class YYUIButtonFragment extends BaseFragment {

    public static YYUIButtonFragment newInstance() {
        YYUIButtonFragment fragment = new YYUIButtonFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's XML layout params are not applied against the container.
        View view = inflater.inflate(R.layout.yyuibutton_fragment,null);

        return view;
    }
}
