/*
 * Danmu contract: clear danmu, read the id set, and get config per top channel, either system or
 * not.
 */
package com.garvato.core.basicgunview;

import com.garvato.core.CoreApi;

import java.util.Set;

public interface GunViewCore extends CoreApi {

    void clearDanmu();
    Set<Long> getDanmuIdSet();
    DanmuConfigValue getDanmuConfig(long topSid, boolean isSystem);
}
