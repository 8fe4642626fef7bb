/*
 * Fragment whose view is just the inflated ww_fragment_video layout, with no data loading or state
 * of its own.
 */
package com.duowan.makefriends.person.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;

public class VideoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.ww_fragment_video, container, false);
    }
}
