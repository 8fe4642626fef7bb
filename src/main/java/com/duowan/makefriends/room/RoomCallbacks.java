/*
 * Groups the listener interfaces through which room code reports events to observers: seats, phone
 * calls, themes, songs and music actions, headset and volume changes, following, room info, chat
 * messages, gifts, contribution ranks, labels, names and channel info. Each nested interface is a
 * callback contract with no behavior of its own; implementers receive the listed arguments, and
 * several requests report their outcome as a boolean success flag or a Types.TRoomResultType.
 */
package com.duowan.makefriends.room;

import com.duowan.makefriends.room.contributionlist.ContributionLabel;
import com.duowan.makefriends.room.model.RoomInfo;
import com.duowan.makefriends.room.model.RoomTheme;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.vl.VLActivity;

import java.util.List;

import nativemap.java.Types;

public interface RoomCallbacks {

    public interface DragUserOutSeatCallback {
        void onUserDrag();
    }

    public interface OnPhoneCallStopNotification {
        void onPhoneCallStop();
    }

    public interface OnGetRoomThemeListener {
        void OnGetRoomTheme(RoomTheme data);
    }

    public interface OnContributionLabelClickListener {
        void OnContributionLabelAllClick(ContributionLabel data);
    }

    public interface TextMessageDelegateCallBack {
        /**
         * Carries the sender uid, the channel text type, the text itself and a separate data
         * string.
         */
        void onTextMessageDelegateCallBack(long fromUid,
                                           Types.TChannelTextType type,
                                           String text,
                                           String data
                                           );
    }

    public interface OnSongListUpdateListener {
        void onSongListUpdate(List<Types.SSongInfo> data);
    }

    public interface OnSongPlayStateChangeListener {
        void onSongPlayStateChange(Types.SSongInfo songInfo, Types.TRoomMusicAction action);
    }

    public interface MusicActionNotification {
        void onMusicActionNotification(Types.SSongInfo currentSong, Types.TRoomMusicAction action);
    }

    public interface AddSongActionNotification {
        /**
         * Reports whether the song was added and the id of the song it was inserted after.
         */
        void onAddSong(boolean result, long insertAfterSongId);
    }

    public interface HeadsetPlugChangedNotification {
        void onHeadsetPlugChanged(int state);
    }

    /** A user's base info (name, portrait) arrived, e.g. a room owner shown in a list. */
    public interface UserNameNotice {
        void onUserNameNotice(long uid, Types.SPersonBaseInfo info);
    }

    public interface VolumeChangedNotification {
        void onVolumeChanged(int streamType, int value);
    }


    /**
     * Following and unfollowing a room are reported through separate methods, each with its own
     * success flag.
     */
    public interface FollowRoomCallback {
        public void onFollowRoom(boolean ifSuccess);

        public void onCancelFollowRoom(boolean ifSuccess);
    }

    public interface RoomInfoCallback {
        public void onRoomInfo(long uid, RoomInfo roomInfo);
    }

    public interface RoomChatMsgArrivedNotification {
        void onRoomChatMsgArrived(RoomMessage roomMessage);
    }

    public interface SendPickGiftReqCallback {
        void onSendPickGift(boolean ifSendSuccess);
    }

    public interface SubChannelChangeFailNotification {
        void onSubChannelChangeFailNotification(int logoutReason);
    }


    public interface ContributionRank {
        /**
         * Passes both the previous and the new user list for a board type, so implementers can
         * compare the two.
         */
        void onRefreshContributionRank(long boardType, List<Types.SBoardUserInfo> oldData, List<Types.SBoardUserInfo> newData);

        /**
         * Delivers the complete user list for the given board type.
         */
        void onLoadedAllContributionRank(long boardType, List<Types.SBoardUserInfo> users);
    }

    public interface QueryUserRoomGiftHistory {
        /**
         * The results are scoped by time type and uid.
         */
        void onQueryUserRoomGiftHistory(Types.TTimeType time, long uid, List<Types.SBoardGiftInfo> data);
    }

    public interface CloseSeatCallback {
        /**
         * The flag gives the seat's new closed or open state for that uid.
         */
        void onCloseSeat(long uid, boolean isClosed);
    }

    public interface OnActivityResume {
        void onActivityResume(VLActivity activity);
    }

    public interface MyRoomInfoFetchedNotification {
        void onMyRoomInfoFetched();
    }

    public interface MyRoomVidNotification {
        void onMyRoomVid();
    }

    public interface RandomNameCallback {
        /**
         * The name list comes together with a result type, which implementers check before using
         * the names.
         */
        public void onRandomName(Types.TRoomResultType resultType,
                                 List<String> nameList);
    }

    public interface GetLabelsCallback {
        public void onGetLabels(Types.TRoomResultType resultType,
                                List<Types.SRoomLabel> labelList);
    }

    public interface ChannelFullInfoCallback {
        /**
         * Only the channel id is passed; implementers look up the full info themselves.
         */
        public void onChannelFullInfo(long channelID);
    }
}
