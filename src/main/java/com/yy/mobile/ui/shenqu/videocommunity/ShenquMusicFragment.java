/*
 * A pager fragment that inflates the plugin-container layout, finds its container group and looks
 * up ShareService through CoreManager3. newInstance records the requested index statically rather
 * than in fragment arguments.
 */
package com.yy.mobile.ui.shenqu.videocommunity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.garvato.core.CoreManager3;
import com.garvato.core.shenqu.ShareService;

public class ShenquMusicFragment extends PagerFragment {



    /**
     * Static, so it is shared by every instance and holds the value from the most recent
     * newInstance call.
     */
    private static int index = -1;


    public static ShenquMusicFragment newInstance(int index) {
        ShenquMusicFragment fragment = new ShenquMusicFragment();
        ShenquMusicFragment.index = index;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to container; the pager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_plugin_contain, container, false);
        ViewGroup  viewPluginContain = (ViewGroup) view.findViewById(R.id.view_plugin_contain);
        ShareService shareService = CoreManager3.getCore(ShareService.class);
        if (shareService != null) {
        }
        return view;
    }


}
