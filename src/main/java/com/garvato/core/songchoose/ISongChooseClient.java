package com.garvato.core.songchoose;

import com.garvato.core.ICoreClient;

/**
 * <p>
 * 点歌、推荐Client.
 * <p>
 */
@Deprecated
public interface ISongChooseClient extends ICoreClient {
}
