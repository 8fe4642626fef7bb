/*
 * Cavalier contract: query by uid, clear, and read the stored info as a string.
 */
package com.garvato.core.cavalier;

import com.garvato.core.CoreApi;

public interface CavalierCore extends CoreApi{
    void queryCavalier(long uid);
    void clearCavalier();
    String getCavalierInfo();
}
