/*
 * Service contract for counting and updating per-channel audience entries; the first two methods
 * can throw AudienceException.
 */
package com.garvato.core.mobilelive;

import com.garvato.core.CoreApi;

public interface AudienceManager extends CoreApi {

    public int getAudienceCount(int sid) throws AudienceException;

    public void updateAudience(int sid,int uid,int status) throws AudienceException;

    public void clearAudience();
}
