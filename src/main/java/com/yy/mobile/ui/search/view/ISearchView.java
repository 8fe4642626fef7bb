/*
 * Requires each search view to expose its hosting Activity and an integer search type.
 */
package com.yy.mobile.ui.search.view;

import android.app.Activity;

public interface ISearchView {

    Activity getActivity();

    int onGetSearchType();
}
