package com.garvato.core.db;

import com.garvato.core.mobilelive.MobileLiveMusicHost;

/**
 * The accompaniment music host that CoreManager binds, a core of the core database. No caller
 * asks it for anything in this version of the app.
 */
public class MobileLiveMusicHostImpl extends BaseDbCore implements MobileLiveMusicHost {
}
