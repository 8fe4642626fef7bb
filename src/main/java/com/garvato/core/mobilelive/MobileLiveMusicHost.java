package com.garvato.core.mobilelive;

import com.garvato.core.ICoreService;

/**
 * The host of a live show's accompaniment music; its database clients are
 * livemusic.IMobileLiveMusicDbClient. CoreManager binds it to db.MobileLiveMusicHostImpl.
 */
public interface MobileLiveMusicHost extends ICoreService {
}
