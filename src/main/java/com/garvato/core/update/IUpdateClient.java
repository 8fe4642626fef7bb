/*
 * Callbacks reporting an update outcome with a silent flag, and download progress as total and
 * downloaded sizes.
 */
package com.garvato.core.update;

import com.garvato.core.ICoreClient;

/**
 * <p>
 *     升级，下载更新callback接口
 * <p>
 */
public interface IUpdateClient extends ICoreClient {
    public void onUpdateResult(UpdateResult result, boolean isSilent);
    public void onUpdateProgress(long fileSize, long downloadSize);
}
