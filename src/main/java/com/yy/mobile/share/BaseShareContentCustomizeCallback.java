package com.yy.mobile.share;

/**
 * Lets the sharer fit the content to the platform chosen before it is shared: onShare may change
 * paramsToShare; it returns false to share them as they are then, true when it handled the share
 * itself.
 */
public interface BaseShareContentCustomizeCallback {
    boolean onShare(BasePlatform platform, BasePlatform.ShareParams paramsToShare);
}
