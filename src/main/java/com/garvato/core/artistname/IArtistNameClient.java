package com.garvato.core.artistname;

import com.garvato.core.ICoreClient;

/**
 * <p> ArtistName cliet 接口
 */
public interface IArtistNameClient extends ICoreClient {
}
