package com.garvato.core.channel.channelartist;

import android.os.Parcelable;

/**
 * Base of the entities a channel artist module carries (ChannelArtistData, ChannelArtistBannerList);
 * each one parcels its own fields.
 */
public abstract class ChannelAristInfo implements Parcelable {
}
