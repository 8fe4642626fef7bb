/*
 * Declares one single-method callback interface per plugin request, covering emotions, flowers,
 * favorites, true words, songs, random matching, text permission, config and search, so each can
 * be implemented by a lambda or anonymous class. Every method takes the TRoomResultType first,
 * then that reply's fields in declared order.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

/**
 * Callbacks of the matching model: Core.onNativeEvent decodes each reply and calls the interface
 * that was registered for it.
 */
public interface SmallRoomPluginModelCallback {
    interface SendEmotionReqCallback {
        void sendEmotionReq(Types.TRoomResultType resultType, Types.SRoomEmotion emotion);
    }

    interface SendEmotionTogetherReqCallback {
        void sendEmotionTogetherReq(Types.TRoomResultType resultType);
    }

    interface SendFlowerReqCallback {
        void sendFlowerReq(Types.TRoomResultType resultType, Types.SRoomFlowerStatus status);
    }

    interface SendAddFavoriteRoomReqCallback {
        /**
         * Add and remove both report the room id and favorite type they acted on, in the same
         * order.
         */
        void sendAddFavoriteRoomReq(Types.TRoomResultType result, Types.SRoomId _roomid, Types.TFavoriteType type);
    }

    interface SendRemoveFavoriteRoomReqCallback {
        void sendRemoveFavoriteRoomReq(Types.TRoomResultType result, Types.SRoomId roomId, Types.TFavoriteType favoriteType);
    }

    interface SendQueryUserFavoriteRoomListReqCallback {
        /**
         * Two unnamed ints come before the favorite type and the list; only their position tells
         * them apart.
         */
        void sendQueryUserFavoriteRoomListReq(Types.TRoomResultType result, int value, int value2, Types.TFavoriteType favoriteType, List<Types.SRoomIdWithOwnerInfo> roomIdWithOwnerInfoList);
    }

    interface SendGetPluginInfoReqCallback {
        /**
         * The two longs after the room id are unnamed, so handlers must go by position.
         */
        void sendGetPluginInfoReq(Types.TRoomResultType result, Types.SRoomId roomId, long value, long value2);
    }

    interface SendGetTrueWordsReqCallback {
        /**
         * Three timestamps follow the success flag in the order request, response, current, and
         * then the info.
         */
        void sendGetTrueWordsReq(Types.TRoomResultType result, boolean isSuccess, long requestTimestamp, long responseTimestamp, long currentTimestamp, Types.STrueWordsInfo info);
    }

    interface SendQueryTrueWordsReqCallback {
        void sendQueryTrueWordsReq(Types.TRoomResultType eType, Types.STrueWordsInfo info);
    }

    interface SendAnswerTrueWordsReqCallback {
        void sendAnswerTrueWordsReq(Types.TRoomResultType eType);
    }

    interface SendFindTruewordsPlayerCallback {
        void sendFindTruewordsPlayer(Types.TRoomResultType result, long waitSecond);
    }

    interface SendCancelFindTruewordsPlayerCallback {
        void sendCancelFindTruewordsPlayer(Types.TRoomResultType result);
    }

    interface SendGetSongListReqCallback {
        void sendGetSongListReq(Types.TRoomResultType roomResultType, List<Types.SSongInfo> list);
    }

    interface SendAddSongReqCallback {
        /**
         * Adding reports the song id as a long, while deleting reports only the result.
         */
        void sendAddSongReq(Types.TRoomResultType roomResultType, long songId);
    }

    interface SendDelSongReqCallback {
        void sendDelSongReq(Types.TRoomResultType roomResultType);
    }

    interface SendMusicPlayActionCallback {
        /**
         * The single argument is a TRoomResultType, whatever its parameter name suggests.
         */
        void sendMusicPlayAction(Types.TRoomResultType action);
    }

    interface SendGetCurrentMusicReqCallback {
        /**
         * The current song comes with a TRoomMusicAction beside it.
         */
        void sendGetCurrentMusicReq(Types.TRoomResultType roomResultType, Types.SSongInfo ssongInfo, Types.TRoomMusicAction tRoomMusicAction);
    }

    interface SendStartRandomMatchCallback {
        /**
         * Starting a match reports a long timeout; stopping reports only the result.
         */
        void sendStartRandomMatch(Types.TRoomResultType result, long timeout);
    }

    interface SendStopRandomMatchCallback {
        void sendStopRandomMatch(Types.TRoomResultType result);
    }

    interface SendGetActiveRoomCallback {
        void sendGetActiveRoom(Types.TRoomResultType result, long uid, Types.SRoomId roomId);
    }

    interface SendQueryRoomRecommendUsersCallback {
        /**
         * Two lists of SRecommandRoomUserInfo that callers can tell apart only by position.
         */
        void sendQueryRoomRecommendUsers(Types.TRoomResultType result, List<Types.SRecommandRoomUserInfo> recommandRoomUserInfoList, List<Types.SRecommandRoomUserInfo> recommandRoomUserInfoList2);
    }

    interface SendGetTextStatusReqCallback {
        void sendGetTextStatusReq(Types.TRoomResultType eResult, List<Types.SBanTextInfo> infoList);
    }

    interface SendSetTextPermissionReqCallback {
        void sendSetTextPermissionReq(Types.TRoomResultType resultType);
    }

    interface SendGetConfigReqCallback {
        /**
         * Each reply carries one string key and its string value.
         */
        void sendGetConfigReq(Types.TRoomResultType result, String key, String value);
    }

    interface SendSearchRoomReqCallback {
        void sendSearchRoomReq(Types.TRoomResultType type, List<Types.SSearchRoomResult> roomList);
    }

    interface SendQueryHotKeywordsCallback {
        void sendQueryHotKeywords(Types.TRoomResultType type, List<String> keywords);
    }
}
