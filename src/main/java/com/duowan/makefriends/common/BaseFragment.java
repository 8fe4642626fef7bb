package com.duowan.makefriends.common;

import android.support.v4.app.Fragment;

/**
 * Base of the older screens' fragments. The hosting screen calls afterFirstShowWindow once its
 * window is first shown, so a fragment can defer work until then.
 */
public class BaseFragment extends Fragment {

    /** Called once the host's window was first shown; empty here. */
    public void afterFirstShowWindow() {
    }
}
