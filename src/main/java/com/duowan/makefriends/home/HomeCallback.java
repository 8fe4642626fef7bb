/*
 * Groups the listener interfaces used by the home screen into one namespace. Each nested interface
 * is a callback contract; GameFriendCallback, for example, is fired through NotificationCenter by
 * GameFriendsRepository with its list of game friends.
 */
package com.duowan.makefriends.home;

import com.duowan.makefriends.home.homeB.EntranceBean;

import java.util.List;

public interface HomeCallback {
    public interface HomeSkinChangedCallback {
        /**
         * 皮肤变化对应相关UI变换监听
         */
        void onHomeSkinChanged();
    }

    public interface EntranceCallback {
        void onEntranceListAck(List<EntranceBean> data, String id);
    }

    /**
     * Called with the repository's in-memory list, both after the first database load and on later
     * cached queries.
     */
    public interface GameFriendCallback {
        void onGameFriendListAck(List<GameFriend> data);
    }

    public interface OftenPlayCallback {
        void onOftenPlayAck();
    }

    public interface UserWallInfoCallback {
        void onUserWallInfoAck(boolean success);
    }

    public interface StarMatchGameCallback {
        void starMatchGame();
    }

    public interface GameChooseCallback {
        void onGameItemClick();
        void onGameChooseVisibilityChanged(boolean visible);
        void hidePanel();
    }

    public interface PKAnimationCallback {
        void beginPKStartAnimation();
        void endPKStartAnimation();
    }

    public interface DownloadGameCallback {
        void onDownloadGame();
    }

    /**
     * Passes the fragment that became current so listeners can react to the page change.
     */
    public interface HomePageChangeCallback {
        void onPageChange(HomeBaseFragment fragment);
    }

    public interface HideSignTipCallback {
        void onHideSignTip();
    }

    public interface MsgAllReadClickCallback {
        void onAllReadClick();
    }

    public interface InviteEntranceResumeCallback {
        void onInviteEntrancePaused();
        void onInviteEntranceResume();
    }

    public interface MsgSelectedChangeCallback {
        void onMsgSelectedChange(int selectedType);
        void onMsgTitleClick(int type);
    }
}
