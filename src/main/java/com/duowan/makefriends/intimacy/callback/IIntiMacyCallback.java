/*
 * Listener interfaces for intimacy events, each with exactly one method. The dialog in this
 * document registers with NotificationCenter for sendGetInfoReqCallBack and fires
 * levelUpDismissCallBack through it.
 */
package com.duowan.makefriends.intimacy.callback;

import java.util.List;

import nativemap.java.Types;

public interface IIntiMacyCallback {

    interface SendReportStartReqCallback{
        void sendReportStartReq(Types.TRoomResultType tRoomResultType, Types.SIntimateReportStartRes sIntimateReportStartRes);
    }

    interface IntimateChangeNotify{
        void onIntimateChangeNotify(Types.SIntimateChangeNotify sIntimateChangeNotify);
    }

    interface getIntimacyUserRecordCallBack{
        void onGetIntimacyUserRecord(long uid);
    }

    interface intimateLevelChangePushNotify{
        void onIntimateLevelChangePushNotify(Types.SIntimateLevelChangePushNotify sIntimateLevelChangePushNotify);
    }

    interface sendGetInfoReqCallBack{
        void onSendGetInfoReq(List<Types.SIntimateInfo> infoList);
    }

    interface sendGetUpgradePushReqCallBack{
        void onSendGetUpgradePushReq(Types.TRoomResultType tRoomResultType, Types.SIntimateGetUpgradePushRes sIntimateGetUpgradePushRes);
    }

    interface updateIntimacyInfoCallBack{
        void onUpdateIntimacyInfo(long Uid);
    }

    /**
     * Takes no arguments; the level-up dialog fires it from onDestroy, so observers hear about
     * every close, not only the OK button.
     */
    interface levelUpDismissCallBack{
        void onLevelUpDismiss();
    }
}
