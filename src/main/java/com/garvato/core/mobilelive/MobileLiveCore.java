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
}
