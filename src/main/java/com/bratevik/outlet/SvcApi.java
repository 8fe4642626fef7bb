package com.bratevik.outlet;

/**
 * The svc module as the module owner hands it out (see ISvc).
 */
public interface SvcApi extends ISvc {
}
