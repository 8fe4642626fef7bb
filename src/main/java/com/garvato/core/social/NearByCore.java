package com.garvato.core.social;

import com.garvato.core.CoreApi;

import java.util.List;

/**
 * The ym "nearby lives" core: the province list the user can pick from (requested, sorted with the
 * located province first), the picked or located province, and the paged request for the lives
 * near it. No implementation in this tree (the ym screens that use it have no route).
 */
public interface NearByCore extends CoreApi {

    /** Asks for the list of provinces to choose from. */
    void requestPrvList();

    /** Orders the province names for the chooser (in place). */
    void sortPrvList(List<String> provinces);

    /** The province the device was located in, or null. */
    String getGpsProvince();

    String getSelectedLocation();

    void setSelectedLocation(String location);

    /** Asks for the given page (1-based) of lives near the selected location. */
    void requestNearByLive(int pageNo);
}
