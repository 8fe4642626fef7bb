package com.yy.mobile.ui;

/**
 * A BaseFragment that a host embeds through the link bridge (web views and pager pages).
 */
public class BaseLinkFragment extends BaseFragment {
}
