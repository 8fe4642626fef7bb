/*
 * Contract for the core that starts update checks, exposes the current NewUpdateInfo and records
 * the later-install choice.
 */
package com.garvato.core.update;

import com.garvato.core.CoreApi;

public interface UpdateCore extends CoreApi {
    public void update(UpdateRequest request, boolean isForeground);

    public NewUpdateInfo getUpdateInfo();

    public void setLaterInstall(boolean install);

    public void checkIfNeedReportUpdateSuccess();
}
