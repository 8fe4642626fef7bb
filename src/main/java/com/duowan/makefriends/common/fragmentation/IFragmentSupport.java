/*
 * Navigation and lookup contract shared by BaseSupportActivity and BaseSupportFragment, so callers
 * can start fragments or find the root without knowing which of the two they hold.
 */
package com.duowan.makefriends.common.fragmentation;

import android.content.Context;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.ISupportFragment;

public interface IFragmentSupport {
    void start(ISupportFragment toFragment);

    void start(ISupportFragment toFragment, int launchMode);

    void startNotHideSelf(ISupportFragment toFragment);

    void startWithPop(ISupportFragment toFragment);

    void startWithPopTo(ISupportFragment toFragment, Class<? extends ISupportFragment> targetFragmentClass, boolean includeTargetFragment);

    int getContainerId();

    <T extends ISupportFragment> T findFragment(Class<T> fragmentClass);

    @Nullable
    IFragmentSupport getDefaultRoot();

    BaseSupportFragment getSupportFragment();

    Context getContext();
}
