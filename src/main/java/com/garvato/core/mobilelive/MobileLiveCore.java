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

    /** The dialog where the user tags an anchor with impressions (the anchor page's label row opens it). */
    android.support.v4.app.DialogFragment getAnchorImpressionComponent(long anchorUid);

    /** Asks for the sign-in history of the user (the sign calendar of the channel page). */
    void querySignHistory(long uid);

    /** Opens live rooms. */
    LiveNavigator getLiveNavigator();

    /** The same navigator under the name some screens use. */
    LiveNavigator getLiveNavigation();
}
