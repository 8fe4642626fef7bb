/*
 * Callback contract reporting the outcome of querying and of setting a do-not-disturb status.
 */
package com.garvato.core.setting;

import com.garvato.core.ICoreClient;

public interface IDontDisturbClient extends ICoreClient {


    public void onQueryDontDisturbStatus(long result, boolean isDontDisturb);

    public void onSetDontDisturbResult(long result);


}
