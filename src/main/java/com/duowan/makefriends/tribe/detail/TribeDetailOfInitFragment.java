/*
 * Inflates the shared tribe detail layout with nothing bound or filled in. TribeDetailActivity
 * shows this empty detail frame until the metadata answer replaces it with a TribeDetailFragment.
 */
package com.duowan.makefriends.tribe.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;

public class TribeDetailOfInitFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.ww_fragment_tribe_detail, container, false);
    }
}
