/*
 * Callback through which a view receives a list of game search results.
 */
package com.yy.mobile.ui.search.view;

import com.garvato.core.search.model.BaseSearchResultModel;

import java.util.List;

public interface ISearchGameView
{
     void onShowGameView (List<BaseSearchResultModel> gamelist);
}
