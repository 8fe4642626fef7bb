package com.yy.mobile.ui.common;

/**
 * The "no mobile live yet" placeholder of a user's page (PagerFragment.showNoMobileLivePersonalReplayData
 * puts the one MobileLiveUiHost.getBanner makes into its status layout): the no-data page, whose click
 * listener retries while online.
 */
public class NoMobileLiveFragment extends NoMobileDataFragment {
}
