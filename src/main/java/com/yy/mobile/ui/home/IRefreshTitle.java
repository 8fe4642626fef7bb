/*
 * Declares one refreshTitle callback that takes a TopicDetailFragment.FeatureBannerHolder.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.home.navto.TopicDetailFragment;

public interface IRefreshTitle {
    void refreshTitle(TopicDetailFragment.FeatureBannerHolder holder);
}
