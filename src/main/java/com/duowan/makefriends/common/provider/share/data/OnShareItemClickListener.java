/*
 * Callback fired when a share target is picked, passing that target's media type as an int.
 */
package com.duowan.makefriends.common.provider.share.data;

public interface OnShareItemClickListener {
    void onClick(int shareMediaType);
}
