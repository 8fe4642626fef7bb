// Stand-in for the AMap search SDK's page of search results.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<PoiItem> pois;

    public PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois == null ? new ArrayList<PoiItem>() : pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
