/*
 * Base fragment that does nothing in initData, keeps its root view without top padding, and
 * supplies the two toast tags game_invite and last_3days_invite.
 */
package com.duowan.makefriends.voiceroom.common.ui.fragment;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;

import java.util.Arrays;
import java.util.List;

public abstract class BaseComponent extends BaseSupportFragment {

    @Override
    protected void initData() {

    }

    @Override
    protected List<String> createToastTags() {
        return Arrays.asList(new String[]{"game_invite", "last_3days_invite"});
    }

    @Override
    public boolean isRootPaddingTop() {
        return false;
    }
}
