package com.garvato.core.gallery;

import com.garvato.core.CoreApi;

/**
 * Gallery view statistics of the ym anchor screens: counts views per photo/album and sends them.
 */
public interface GalleryClient extends CoreApi {

    void addGalleryStatics(long anchorId, long id, int count);

    void sendGalleryStatics();
}
