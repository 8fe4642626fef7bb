package com.yy.mobile.ui.widget.photopicker;

import java.util.List;

/** Receives what PhotoPickHelper found on the device: the albums, or the photos. */
public interface IPhotoPickCallback {
    void onAlbumInfos(List<AlbumInfo> albums);

    void onPhotoInfos(List<PhotoInfo> photos);
}
