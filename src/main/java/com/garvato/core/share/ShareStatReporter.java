/*
 * Declares two share report calls: one taking a channel pair and a user, one adding platform,
 * content and share types and a resource id.
 */
package com.garvato.core.share;

import com.garvato.core.ICoreService;

/**
 * Reports the shares the user made.
 */
public interface ShareStatReporter extends ICoreService {
    void onShareResult(long topSid, long subSid, long uid);

    void reportShare(int platformId, int contentType, int contentTypeSub, int shareType, long uid,
                     long topSid, long subSid, String resId);
}
