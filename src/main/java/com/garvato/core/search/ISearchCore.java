/*
 * Core interface whose single search call takes a type and an int key.
 */
package com.garvato.core.search;

import com.garvato.core.CoreApi;

public interface ISearchCore extends CoreApi {

    public void search(String type,int key);
}
