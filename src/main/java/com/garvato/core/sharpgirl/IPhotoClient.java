/*
 * Listener callbacks, one receiving a list of AlbumInfo, the other a list of PhotoInfo.
 */
package com.garvato.core.sharpgirl;

import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * 类说明： 选秀页专辑、图片变化回调
 **/
public interface IPhotoClient extends ICoreClient {

    public void onAlbumInfos(List<AlbumInfo> albumInfos);

    public void onPhotoInfos(List<PhotoInfo> photoInfos);

}
