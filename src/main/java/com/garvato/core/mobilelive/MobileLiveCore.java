package com.garvato.core.mobilelive;

import com.garvato.core.CoreApi;

/**
 * The mobile live core: the live being watched, previews (scheduled lives), the last anchor seen,
 * the anchor profile dialog.
 */
public interface MobileLiveCore extends CoreApi {
    MobileLiveInfo getLiveInfo();

    void cancelPreview(long previewId);

    void setLastId(long uid);

    void showProfileDialog(long userId, int from);

    /** Whether the start-live entrances are hidden (the own page's start-live button then stays gone). */
    boolean isLiveEntranceHidden();

    /** Opens live rooms. */
    LiveNavigator getLiveNavigator();

    /** The same navigator under the name some screens use. */
    LiveNavigator getLiveNavigation();
}
