package com.garvato.core.setting;

import com.garvato.core.ICoreService;

/**
 * The do-not-disturb switch of the user's pushes; answers go to IDontDisturbClient.
 */
public interface DontDisturbCore extends ICoreService {
    /** Reads the switch of uid; answers onQueryDontDisturbStatus(result, isDontDisturb). */
    void queryDontDisturbStatus(long uid);

    /** 1: do not disturb, 0: pushes on; answers onSetDontDisturbResult(result), 0 = done. */
    void updateDontDisturbSetting(int setting);
}
