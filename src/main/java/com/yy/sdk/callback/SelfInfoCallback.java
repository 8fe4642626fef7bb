package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo;

/** Listeners for the selfinfo events Core dispatches (ids 60001+). */
public interface SelfInfoCallback {

    interface SelfInfo {
        void onSelfInfoReady();
        void onUpdateMyInfo(boolean p0);
    }

    interface Favorite {
        void onFavoriteReady();
        void onAddFavorite(boolean p0, long p1);
        void onRemoveFavorite(boolean p0, long p1);
    }

    interface Guild {
        void onGuildReady();
        void onLeaveGuild(boolean p0, long p1);
    }

    interface HdLogo {
        void onUpdateHdLogo(long p0, String p1);
    }
}
