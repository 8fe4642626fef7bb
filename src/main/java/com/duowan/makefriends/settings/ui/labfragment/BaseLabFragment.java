/*
 * Base for lab fragments, each of which must supply its target delegate name.
 */
package com.duowan.makefriends.settings.ui.labfragment;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;

public abstract class BaseLabFragment extends BaseSupportFragment {
    public abstract String getTargetDelegate();
}
