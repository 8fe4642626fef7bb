/*
 * Declares listener groups for the signed-in user's own data: profile ready or updated, favorite
 * channels added or removed by sid, guild ready or left, and a new HD logo url for a uid.
 */
package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo;

/** Listeners for the selfinfo events Core dispatches (ids 60001+). */
public interface SelfInfoCallback {

    interface SelfInfo {
        void onSelfInfoReady();
        void onUpdateMyInfo(boolean success);
    }

    interface Favorite {
        void onFavoriteReady();
        void onAddFavorite(boolean success, long sid);
        void onRemoveFavorite(boolean success, long sid);
    }

    interface Guild {
        void onGuildReady();
        void onLeaveGuild(boolean success, long guildId);
    }

    interface HdLogo {
        void onUpdateHdLogo(long uid, String logoUrl);
    }
}
