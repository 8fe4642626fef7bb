package nativemap.java;

import android.util.Log;

import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.wrapper.BufferReader;

import java.nio.ByteBuffer;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * This class is the static bridge to native code. onNativeEvent decodes incoming events and hands
 * them to observers from NotificationCenter. callNative passes an id and a byte payload into
 * native code and returns a byte array. The class holds no fields, so nothing here needs an
 * instance.
 */
public class Core {

    // Decodes the payload of a native event and forwards it to the matching observer.
    public static void onNativeEvent(int id, byte[] data) {
        // Nothing in this method catches an exception. A failure while decoding, or one thrown by
        // an observer, goes straight back to whoever called onNativeEvent. The method does no
        // thread switch of its own, so observers are reached on the calling thread. The log
        // message is formatted on every event, whether or not debug output is shown. The
        // "NativeMapDebug" tag differs from the "Core" tag used for unmatched ids, so filtering on
        // one tag hides the other.
        Log.d("NativeMapDebug", String.format("NativeMapDebug onNativeEvent, id: %d", id));
        // ByteBuffer.wrap shares the array rather than copying it, and the buffer starts at
        // position 0 of the caller's bytes. A null data array throws a NullPointerException here,
        // before any case runs. That holds even for ids whose handler reads no payload at all.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The reader moves forward through the buffer as each case reads its fields. Nothing
        // checks that the whole payload was used, so bytes left after the last read are ignored.
        // Ids with no fields never look at the data.
        BufferReader r = new BufferReader(buffer);
        // Each id picks one observer type, one method on it and one payload layout. The numbers 1
        // through 237 run without gaps and are the only link between an event and its decoder.
        // Renumbering, reusing or skipping an id here without the same change on the sending side
        // hands a payload to the wrong reader and observer.
        switch (id) {
            case 1:
                // Some single-field ids read with readUnsignedInt, such as 1, 18 and 19. Others
                // read with readInt, such as 8, 12 and 21. Each reader must stay matched both to
                // the observer method it feeds and to how the sender wrote that field, so one
                // cannot be swapped for the other here alone.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ReportLoginCallback.class).onReportLogin(r.readUnsignedInt());
                // Every case ends in break. Without it, control falls into the next case, which
                // would call a second observer and keep reading the same buffer past the fields
                // this event owns.
                break;
            case 2:
                // The unsigned int is read before the string because it is the earlier argument.
                // The two reads cannot trade places unless the payload is also written in the new
                // order.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ReportStatisticsEventCallback.class).onReportStatisticsEvent(r.readUnsignedInt(), r.readString());
                break;
            case 3:
                // Java evaluates method arguments strictly left to right, so these four reads take
                // the payload in a fixed order: unsigned int, string, double, string. The sender
                // must write the fields in that same order. Swapping two arguments here moves
                // every later read onto the wrong bytes.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ReportStatisticsDetailEventCallback.class).onReportStatisticsDetailEvent(r.readUnsignedInt(), r.readString(), r.readDouble(), r.readString());
                break;
            case 4:
                // Ids 4 and 5 share LoginNotificationCallback. Id 4 calls its success method with
                // no payload, and id 5 calls its failure method with a decoded
                // Types.LoginResultData. One observer must therefore implement both methods.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginNotificationCallback.class).onLoginSucceccedNotification();
                break;
            case 5:
                // The class argument selects the type the reader builds. Changing which class is
                // passed changes the layout the payload for this id must follow.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginNotificationCallback.class).onLoginFailedNotification(r.readObject(Types.LoginResultData.class));
                break;
            case 6:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RegisterFinishedCallback.class).onRegisterFinished();
                break;
            case 7:
                // Ids 7 and 8 also share one interface, GuestLoginSucceccedNotificationCallback.
                // Despite that name, id 8 reaches its failure method with an int read from the
                // payload.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GuestLoginSucceccedNotificationCallback.class).onGuestLoginSucceccedNotification();
                break;
            case 8:
                // The failure code is read as a signed int, while the guest-login success at id 7
                // carries no payload.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GuestLoginSucceccedNotificationCallback.class).onGuestLoginFailedNotification(r.readInt());
                break;
            case 9:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LogoutNotificationCallback.class).onLogoutNotification();
                break;
            case 10:
                // Id 10 carries an int followed by a string, read in that order for the same
                // left-to-right reason.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KickedByOtherClientNotificationCallback.class).onKickedByOtherClientNotification(r.readInt(), r.readString());
                break;
            case 11:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.JoinChannelSuccessNotificationCallback.class).onJoinChannelSuccessNotification();
                break;
            case 12:
                // Id 12 reports the failure with an int read from the payload. The success at id
                // 11 carries nothing.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.JoinChannelFailedNotificationCallback.class).onJoinChannelFailedNotification(r.readInt());
                break;
            case 13:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.EnterGameSuccessNotificationCallback.class).onEnterGameSuccessNotification();
                break;
            case 14:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.MyInfoReadyNotificationCallback.class).onMyInfoReadyNotification();
                break;
            case 15:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SubChannelChangedNotificationCallback.class).onSubChannelChangedNotification();
                break;
            case 16:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SubChannelChangeFailedNotificationCallback.class).onSubChannelChangeFailedNotification();
                break;
            case 17:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChannelKickedByOtherClientNotificationCallback.class).onChannelKickedByOtherClientNotification();
                break;
            case 18:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.StartSpeakNotificationCallback.class).onStartSpeakNotification(r.readUnsignedInt());
                break;
            case 19:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.StopSpeakNotificationCallback.class).onStopSpeakNotification(r.readUnsignedInt());
                break;
            case 20:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChannelFullInfoArrivedNotificationCallback.class).onChannelFullInfoArrivedNotification(r.readUnsignedInt());
                break;
            case 21:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChannelOnlineCountNotificationCallback.class).onChannelOnlineCountNotification(r.readInt());
                break;
            case 22:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginStateChangedNotificationCallback.class).onLoginStateChangedNotification(r.readBoolean());
                break;
            case 23:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UploadHdPortraitNotificationCallback.class).onUploadHdPortraitNotification(r.readBoolean());
                break;
            case 24:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PersonPhotoListChangedNotificationCallback.class).onPersonPhotoListChangedNotification(r.readBoolean());
                break;
            case 25:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PersonPhotoListDeletedNotificationCallback.class).onPersonPhotoListDeletedNotification(r.readString());
                break;
            case 26:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PersonPhotoListUploadedNotificationCallback.class).onPersonPhotoListUploadedNotification(r.readBoolean());
                break;
            case 27:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PersonInfoChangedNotificationCallback.class).onPersonInfoChangedNotification();
                break;
            case 28:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.JoinSmalllChannelSuccessNotificationCallback.class).onJoinSmalllChannelSuccessNotification();
                break;
            case 29:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.QuitChannelNotificationCallback.class).onQuitChannelNotification();
                break;
            case 30:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChannelHavePwdChangedNotificationCallback.class).onChannelHavePwdChangedNotification(r.readUnsignedInt());
                break;
            case 31:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SubChannelDetailChangedNotificationCallback.class).onSubChannelDetailChangedNotification(r.readUnsignedInt());
                break;
            case 32:
                // Ids 32 and 75 carry a map read with readLongLongMap rather than a structured
                // object. The map goes to the observer exactly as the reader returns it.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChannelDisableVoiceNotificationCallback.class).onChannelDisableVoiceNotification(r.readLongLongMap());
                break;
            case 33:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.QueryInitInfoNotificationCallback.class).onQueryInitInfoNotification();
                break;
            case 34:
                // Id 34 carries an int, while the other sub-channel change failure at id 16
                // carries nothing. The two are separate events with separate layouts.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.OnSubChannelChangeFailNotificationCallback.class).onOnSubChannelChangeFailNotification(r.readInt());
                break;
            case 35:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SubchannelUpdateSelfRoleNotificationCallback.class).onSubchannelUpdateSelfRoleNotification();
                break;
            case 36:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UpdateChannelUserForKickedOffNotificationCallback.class).onUpdateChannelUserForKickedOffNotification();
                break;
            case 37:
                // Ids 37 and 40 read a list of Types.ImMessage with readList. Ids 53 and 164 read
                // a single ImMessage with readObject. The list form and the single form are
                // separate layouts, so moving an event from one to the other needs the sender
                // changed to match.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UpdateRecentSystemMessageNotificationCallback.class).onUpdateRecentSystemMessageNotification(r.readList(Types.ImMessage.class));
                break;
            case 38:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UpdateRecentMessageNotificationCallback.class).onUpdateRecentMessageNotification();
                break;
            case 39:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.NewImMessageNotificationCallback.class).onNewImMessageNotification(r.readUnsignedInt());
                break;
            case 40:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChatImMessageArrivedCallback.class).onChatImMessageArrived(r.readList(Types.ImMessage.class));
                break;
            case 41:
                // Ids 41 and 42 look like a pair but have different layouts: 41 carries a boolean
                // and 42 carries nothing. Ids 43 and 44 both carry a boolean. Each id's layout has
                // to be taken from its own case, not inferred from a neighbour.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.AddFollowNotificationCallback.class).onAddFollowNotification(r.readBoolean());
                break;
            case 42:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.CancelFollowNotificationCallback.class).onCancelFollowNotification();
                break;
            case 43:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.AddBlackNotificationCallback.class).onAddBlackNotification(r.readBoolean());
                break;
            case 44:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.CancelBlackNotificationCallback.class).onCancelBlackNotification(r.readBoolean());
                break;
            case 45:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GetFollowListNotificationCallback.class).onGetFollowListNotification(r.readBoolean());
                break;
            case 46:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GetFansListNotificationCallback.class).onGetFansListNotification(r.readBoolean());
                break;
            case 47:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GetBlackListNotificationCallback.class).onGetBlackListNotification(r.readBoolean());
                break;
            case 48:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChargeSuccessedNotificationCallback.class).onChargeSuccessedNotification();
                break;
            case 49:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChargeFailedNotificationCallback.class).onChargeFailedNotification();
                break;
            case 50:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChargeCancelNotificationCallback.class).onChargeCancelNotification();
                break;
            case 51:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChannelUserFetchedNotificationCallback.class).onChannelUserFetchedNotification();
                break;
            case 52:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChatImMessageNotificationCallback.class).onChatImMessageNotification(r.readString());
                break;
            case 53:
                // Id 53 reads a single Types.ImMessage, the same single form id 164 uses, unlike
                // the lists for ids 37 and 40.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChatRoomChatMessageArrivedCallback.class).onChatRoomChatMessageArrived(r.readObject(Types.ImMessage.class));
                break;
            case 54:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.JoinChatRoomNotificationCallback.class).onJoinChatRoomNotification();
                break;
            case 55:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.CreateChatRoomFailNotificationCallback.class).onCreateChatRoomFailNotification();
                break;
            case 56:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.CreateChatRoomSuccessNotificationCallback.class).onCreateChatRoomSuccessNotification();
                break;
            case 57:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.QueryMyChatRoomNoExsitNotificationCallback.class).onQueryMyChatRoomNoExsitNotification();
                break;
            case 58:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.QueryMyChatRoomNotificationCallback.class).onQueryMyChatRoomNotification();
                break;
            case 59:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.AdvertDownloadOverCallback.class).onAdvertDownloadOver();
                break;
            case 60:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.VerifyCodeReceivedCallback.class).onVerifyCodeReceived(r.readObject(Types.VerifyCodeReceivedData.class));
                break;
            case 61:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.TextVoiceDataCallback.class).onTextVoiceData(r.readObject(Types.TextVoiceData.class));
                break;
            case 62:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ServerSettingFetchedNotificationCallback.class).onServerSettingFetchedNotification();
                break;
            case 63:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.BindingMobileFetchedNotificationCallback.class).onBindingMobileFetchedNotification();
                break;
            case 64:
                // Types.SRoomInfo is decoded both here for id 64 and for id 153.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomInfoUpdatedNotification.class).onSmallRoomInfoUpdatedNotification(r.readObject(Types.SRoomInfo.class));
                break;
            case 65:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomSeatsInfoNotification.class).onSmallRoomSeatsInfoNotification(r.readObject(Types.SSmallRoomSeatInfo.class));
                break;
            case 66:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomStateChangeNotification.class).onSmallRoomStateChangeNotification(r.readObject(Types.SSmallRoomStatChangeInfo.class));
                break;
            case 67:
                // Ids 67 and 137 each deliver one Types.SRoomEmotion, while id 69 reads a list of
                // the same type.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginSendEmotionNotification.class).onPluginSendEmotionNotification(r.readObject(Types.SRoomEmotion.class));
                break;
            case 68:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginSendFlowerNotification.class).onPluginSendFlowerNotification(r.readObject(Types.SRoomSendFlowerInfo.class));
                break;
            case 69:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginSendEmotionTogetherNotification.class).onPluginSendEmotionTogetherNotification(r.readList(Types.SRoomEmotion.class));
                break;
            case 70:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginEmotionConfigFetchedNotification.class).onPluginEmotionConfigFetchedNotification();
                break;
            case 71:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWActivityCommonBroadCast.class).onWWActivityCommonBroadCast(r.readObject(Types.SActivityCommonBroadCast.class));
                break;
            case 72:
                // Ids 72 and 73 decode the same Types.SSendMsgResult. Only the id tells the
                // failure observer from the success observer.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SendMessageSFailNotification.class).onSendMessageSFailNotification(r.readObject(Types.SSendMsgResult.class));
                break;
            case 73:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SendMessageSuccessNotification.class).onSendMessageSuccessNotification(r.readObject(Types.SSendMsgResult.class));
                break;
            case 74:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.MyRoomInfoFetchedNotification.class).onMyRoomInfoFetchedNotification();
                break;
            case 75:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KAuidoMicUserVolumeNotification.class).onKAuidoMicUserVolumeNotification(r.readLongLongMap());
                break;
            case 76:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.MicStateInfoEventNotification.class).onMicStateInfoEventNotification();
                break;
            case 77:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.HandsFreeStateChangedNotification.class).onHandsFreeStateChangedNotification();
                break;
            case 78:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.AudioCaptureErrorNotification.class).onAudioCaptureErrorNotification();
                break;
            case 79:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ShouldCheckUpdateNotification.class).onShouldCheckUpdateNotification(r.readBoolean());
                break;
            case 80:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GiftInfoArrivedNotification.class).onGiftInfoArrivedNotification(r.readObject(Types.SSendGiftInfo.class));
                break;
            case 81:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserBaseInfoFetchedNotification.class).onUserBaseInfoFetchedNotification(r.readObject(Types.SPersonBaseInfo.class));
                break;
            case 82:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.DekeyReceivedNotification.class).onDekeyReceivedNotification(r.readUnsignedInt());
                break;
            case 83:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.DekeyFailedNotification.class).onDekeyFailedNotification();
                break;
            case 84:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.NewUserLoginedNotification.class).onNewUserLoginedNotification();
                break;
            case 85:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.IsNewWerewolfUserLoginedNotification.class).onIsNewWerewolfUserLoginedNotification(r.readBoolean());
                break;
            case 86:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ContinueLoginNotification.class).onContinueLoginNotification(r.readObject(Types.SContinueLoginInfo.class));
                break;
            case 87:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.BaoDengUrlNotification.class).onBaoDengUrlNotification(r.readObject(Types.SBaoDengUrlInfo.class));
                break;
            case 88:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.AccountFreezeNotification.class).onAccountFreezeNotification(r.readObject(Types.SAccountFreezeInfo.class));
                break;
            case 89:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SendTransmitNotification.class).onSendTransmitNotification(r.readObject(Types.STransmitData.class));
                break;
            case 90:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PriceListFetchedNotification.class).onPriceListFetchedNotification(r.readInt());
                break;
            case 91:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PropListFetchedNotification.class).onPropListFetchedNotification();
                break;
            case 92:
                // Types.SRoleNotifyInfo is read for ids 92, 225 and 226, each sent to its own
                // observer.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardRoleNotification.class).onWWGuardRoleNotification(r.readObject(Types.SRoleNotifyInfo.class));
                break;
            case 93:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GuardStageNotification.class).onGuardStageNotification(r.readObject(Types.SGuardBroadcast.class));
                break;
            case 94:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWMakeTeamNotification.class).onWWMakeTeamNotification(r.readObject(Types.SGuardMakeTeamInfo.class));
                break;
            case 95:
                // Types.SGameFinishInfo is decoded for ids 95, 184 and 211. Only the id decides
                // which of the three observers receives it.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardGameFinishNotification.class).onWWGuardGameFinishNotification(r.readObject(Types.SGameFinishInfo.class));
                break;
            case 96:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardGameMasterNotification.class).onWWGuardGameMasterNotification(r.readInt());
                break;
            case 97:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardBeingKickedNotification.class).onWWGuardBeingKickedNotification(r.readString());
                break;
            case 98:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardMuteMicNotification.class).onWWGuardMuteMicNotification(r.readBoolean());
                break;
            case 99:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardMissionDisagreeNotification.class).onWWGuardMissionDisagreeNotification();
                break;
            case 100:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardPlayerStatusChangedNotification.class).onWWGuardPlayerStatusChangedNotification(r.readObject(Types.SGuardPlayerStatusChangeInfo.class));
                break;
            case 101:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardMemberVoteNotification.class).onWWGuardMemberVoteNotification(r.readObject(Types.SGuardVoteInfo.class));
                break;
            case 102:
                // Ids 102 and 189 both decode Types.SCardNotify.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardCardNotification.class).onWWGuardCardNotification(r.readObject(Types.SCardNotify.class));
                break;
            case 103:
                // Ids 103, 188 and 215 all decode Types.SFormWolvesTeamNotify, each for a
                // different observer. A change to that type changes the payload all three must
                // carry.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardFormWolvesTeamNotification.class).onWWGuardFormWolvesTeamNotification(r.readObject(Types.SFormWolvesTeamNotify.class));
                break;
            case 104:
                // Ids 104, 190 and 202 share Types.SFormWolvesTeamPriceNotify in the same way. A
                // layout change there affects all three events at once.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardFormWolvesTeamPriceNotification.class).onWWGuardFormWolvesTeamPriceNotification(r.readObject(Types.SFormWolvesTeamPriceNotify.class));
                break;
            case 105:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.IntimateLevelChangePushNotify.class).onIntimateLevelChangePushNotify(r.readObject(Types.SIntimateLevelChangePushNotify.class));
                break;
            case 106:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.IntimateChangeNotify.class).onIntimateChangeNotify(r.readObject(Types.SIntimateChangeNotify.class));
                break;
            case 107:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWFaceToFaceNotification.class).onWWFaceToFaceNotification(r.readObject(Types.SFaceToFaceNotify.class));
                break;
            case 108:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWPKGameQuickPKNotification.class).onKWWPKGameQuickPKNotification(r.readObject(Types.QuickPKNotify.class));
                break;
            case 109:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWPKGameInGamePKNotification.class).onKWWPKGameInGamePKNotification(r.readObject(Types.PkGameInGamePkNotify.class));
                break;
            case 110:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWPKGameIMPKAcceptNotification.class).onKWWPKGameIMPKAcceptNotification(r.readObject(Types.PkGameImPkAcceptNotify.class));
                break;
            case 111:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWPKGameIMPKNotification.class).onKWWPKGameIMPKNotification(r.readObject(Types.PkGameImPkNotify.class));
                break;
            case 112:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameImPKCancelNotification.class).onWWPKGameImPKCancelNotification(r.readString());
                break;
            case 113:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameConfirmNotification.class).onWWPKGameConfirmNotification(r.readObject(Types.PkGameConfirmNotify.class));
                break;
            case 114:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameUserMatchNotification.class).onWWPKGameUserMatchNotification(r.readObject(Types.PkUserMatchNotify.class));
                break;
            case 115:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameUserExistNotification.class).onWWPKGameUserExistNotification(r.readObject(Types.SPKUserExist.class));
                break;
            case 116:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWUnlockGameModNotification.class).onWWUnlockGameModNotification(r.readObject(Types.SGameModeUnlockNotify.class));
                break;
            case 117:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGlobalWinStreakNotification.class).onWWPKGlobalWinStreakNotification(r.readObject(Types.SGlobalWinStreakNotify.class));
                break;
            case 118:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKCoopModeRankNotification.class).onWWPKCoopModeRankNotification(r.readObject(Types.SCoopModeRankNotify.class));
                break;
            case 119:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameListChangeNotification.class).onWWPKGameListChangeNotification(r.readObject(Types.SPKGameListChangeNotify.class));
                break;
            case 120:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKWinPointNotification.class).onWWPKWinPointNotification(r.readObject(Types.SPKWinPointNotify.class));
                break;
            case 121:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameSummaryNotification.class).onWWPKGameSummaryNotification(r.readObject(Types.SPKGameSummaryNotify.class));
                break;
            case 122:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSingleForceExitNotify.class).onWWSingleForceExitNotify(r.readObject(Types.SForceExit.class));
                break;
            case 123:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKForceExitNotification.class).onWWPKForceExitNotification(r.readObject(Types.SPKForceExitNotify.class));
                break;
            case 124:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameFinishNotification.class).onWWPKGameFinishNotification(r.readObject(Types.SPKFinishNotify.class));
                break;
            case 125:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKPlayerStatusNotification.class).onWWPKPlayerStatusNotification(r.readObject(Types.SPKPlayerStatusNotify.class));
                break;
            case 126:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKPlayAgainNotification.class).onWWPKPlayAgainNotification(r.readObject(Types.SPKPlayAgainNotify.class));
                break;
            case 127:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKCallNotification.class).onWWPKCallNotification(r.readObject(Types.SPKCallNotify.class));
                break;
            case 128:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKWinStreakNotification.class).onWWPKWinStreakNotification(r.readObject(Types.SPKWinStreakInfo.class));
                break;
            case 129:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameLoadFailNotification.class).onWWPKGameLoadFailNotification(r.readObject(Types.SPKGameLoadFailNotify.class));
                break;
            case 130:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameGameStartNotification.class).onWWPKGameGameStartNotification(r.readObject(Types.SPKGameStartNotify.class));
                break;
            case 131:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGamePlayerGameStatusNotification.class).onWWPKGamePlayerGameStatusNotification(r.readObject(Types.SPKPlayerGameStatusNotify.class));
                break;
            case 132:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKAllJoinNotification.class).onWWPKAllJoinNotification(r.readList(Types.SPKPlayer.class));
                break;
            case 133:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameEndNotification.class).onWWPKGameEndNotification(r.readObject(Types.SPKGameEndNotify.class));
                break;
            case 134:
                // The raw int is converted to Types.TRoomResultType before delivery, so the
                // observer receives that type rather than a number. Ids 162 and 163 do the same
                // with TRoomSeatUserStatus and TRoomChangeSeatType. What valueOf gives for a
                // number with no matching value is up to those types.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameHeartbeatExceptionNotification.class).onWWPKGameHeartbeatExceptionNotification(Types.TRoomResultType.valueOf(r.readInt()));
                break;
            case 135:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWMetaGameChangeNotification.class).onWWMetaGameChangeNotification(r.readInt());
                break;
            case 136:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWMetaModulerChangeNotification.class).onWWMetaModulerChangeNotification(r.readInt());
                break;
            case 137:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WerewolfSendEmotionNotification.class).onWerewolfSendEmotionNotification(r.readObject(Types.SRoomEmotion.class));
                break;
            case 138:
                // Ids 138 and 140 both decode Types.SFriendMessage for different observers.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.AddFriendNotification.class).onAddFriendNotification(r.readObject(Types.SFriendMessage.class));
                break;
            case 139:
                // Ids 139 and 196 pass the bytes on undecoded. Interpreting them is left to the
                // observer, not to this switch.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.BeingRemovedNotification.class).onBeingRemovedNotification(r.readBytes());
                break;
            case 140:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.FriendVerifyNotification.class).onFriendVerifyNotification(r.readObject(Types.SFriendMessage.class));
                break;
            case 141:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.BlackListUpdatedNotification.class).onBlackListUpdatedNotification();
                break;
            case 142:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.FriendListUpdatedNotification.class).onFriendListUpdatedNotification();
                break;
            case 143:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRoomStarChangeNotification.class).onWWRoomStarChangeNotification(r.readList(Types.SRoomStarRankInfo.class));
                break;
            case 144:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRoomStarPopularEventNotification.class).onWWRoomStarPopularEventNotification(r.readObject(Types.SPopularEventInfo.class));
                break;
            case 145:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRoomStarPopularAgedNotification.class).onWWRoomStarPopularAgedNotification(r.readList(Types.SPopularInfo.class));
                break;
            case 146:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomGiftDropNotification.class).onRoomGiftDropNotification(r.readObject(Types.SRoomGiftDropInfo.class));
                break;
            case 147:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomGiftSendNotification.class).onRoomGiftSendNotification(r.readObject(Types.SRoomGiftSendInfo.class));
                break;
            case 148:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomGiftScoreChangedNotification.class).onRoomGiftScoreChangedNotification(r.readUnsignedInt());
                break;
            case 149:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomGiftCallJSNotification.class).onRoomGiftCallJSNotification(r.readString());
                break;
            case 150:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomAnimationNotification.class).onRoomAnimationNotification(r.readObject(Types.SRoomAnimationInfo.class));
                break;
            case 151:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomUserChangeNotification.class).onSmallRoomUserChangeNotification(r.readObject(Types.SSmallRoomUserChangeInfo.class));
                break;
            case 152:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomActivityNotification.class).onSmallRoomActivityNotification(r.readObject(Types.SSmallRoomActivityInfo.class));
                break;
            case 153:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomRecommendChannelFetchedNotification.class).onSmallRoomRecommendChannelFetchedNotification(r.readObject(Types.SRoomInfo.class));
                break;
            case 154:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomLockChangedNotification.class).onSmallRoomLockChangedNotification(r.readBoolean());
                break;
            case 155:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomJoinSuccessNotification.class).onSmallRoomJoinSuccessNotification();
                break;
            case 156:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomAutoTakeSeatNotification.class).onSmallRoomAutoTakeSeatNotification();
                break;
            case 157:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomTemplateChangedNotification.class).onSmallRoomTemplateChangedNotification();
                break;
            case 158:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomSafeModeChangedNotification.class).onSmallRoomSafeModeChangedNotification(r.readBoolean());
                break;
            case 159:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomRoleChangedNotification.class).onSmallRoomRoleChangedNotification();
                break;
            case 160:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomQueueChangedNotification.class).onSmallRoomQueueChangedNotification(r.readObject(Types.SRoomQueueChangeInfo.class));
                break;
            case 161:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomJoinFailedNotification.class).onSmallRoomJoinFailedNotification(r.readObject(Types.SJoinRoomFailReason.class));
                break;
            case 162:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomMineForbiddenChangedNotification.class).onSmallRoomMineForbiddenChangedNotification(Types.TRoomSeatUserStatus.valueOf(r.readInt()));
                break;
            case 163:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomBeingDraggedNotification.class).onSmallRoomBeingDraggedNotification(Types.TRoomChangeSeatType.valueOf(r.readInt()));
                break;
            case 164:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomChatMessageArrived.class).onSmallRoomChatMessageArrived(r.readObject(Types.ImMessage.class));
                break;
            case 165:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomUserListChangedNotification.class).onSmallRoomUserListChangedNotification(r.readInt());
                break;
            case 166:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomBeingKickedNotification.class).onSmallRoomBeingKickedNotification();
                break;
            case 167:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomQuitNotification.class).onSmallRoomQuitNotification();
                break;
            case 168:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomOwnerMicOpenedNotification.class).onSmallRoomOwnerMicOpenedNotification();
                break;
            case 169:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.NightTeaseUpdateNotification.class).onNightTeaseUpdateNotification(r.readObject(Types.SNightTeaseUpdateInfo.class));
                break;
            case 170:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginTrueWordsNotification.class).onPluginTrueWordsNotification(r.readObject(Types.STrueWordsInfo.class));
                break;
            case 171:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginMatchTrueWordsNotification.class).onPluginMatchTrueWordsNotification(r.readObject(Types.STrueWordsMatchInfo.class));
                break;
            case 172:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.MusicActionNotification.class).onMusicActionNotification(r.readObject(Types.SMusicActionInfo.class));
                break;
            case 173:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginMatchRoomNotification.class).onPluginMatchRoomNotification(r.readObject(Types.SMatchedRoomInfo.class));
                break;
            case 174:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomTemplateInfoNotification.class).onRoomTemplateInfoNotification(r.readObject(Types.SRoomTemplateInfo.class));
                break;
            case 175:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomTemplateSelectLoverNotification.class).onRoomTemplateSelectLoverNotification();
                break;
            case 176:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomTemplateHatChangedNotification.class).onRoomTemplateHatChangedNotification();
                break;
            case 177:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomTemplateLoversNotification.class).onRoomTemplateLoversNotification(r.readList(Types.SRoomLoverInfo.class));
                break;
            case 178:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomWebMissionChangedNotification.class).onSmallRoomWebMissionChangedNotification();
                break;
            case 179:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GrownInfoQueriedNotification.class).onGrownInfoQueriedNotification(r.readObject(Types.SUserGrownInfo.class));
                break;
            case 180:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserPopupWebNotification.class).onUserPopupWebNotification(r.readString());
                break;
            case 181:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserPopupTextNotification.class).onUserPopupTextNotification(r.readString());
                break;
            case 182:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LevelUpNotification.class).onLevelUpNotification(r.readObject(Types.SUserLevelUpInfo.class));
                break;
            case 183:
                // Ids 183 and 229 both decode Types.SWerewolfBroadcast. Ids 221 and 222 likewise
                // share Types.SWerewolfVoteResult.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SpyStageNotification.class).onSpyStageNotification(r.readObject(Types.SWerewolfBroadcast.class));
                break;
            case 184:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyGameFinishNotification.class).onWWSpyGameFinishNotification(r.readObject(Types.SGameFinishInfo.class));
                break;
            case 185:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyGameMasterNotification.class).onWWSpyGameMasterNotification(r.readInt());
                break;
            case 186:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyMuteMicNotification.class).onWWSpyMuteMicNotification(r.readBoolean());
                break;
            case 187:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyBeingKickedNotification.class).onWWSpyBeingKickedNotification(r.readString());
                break;
            case 188:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyFormWolvesTeamNotification.class).onWWSpyFormWolvesTeamNotification(r.readObject(Types.SFormWolvesTeamNotify.class));
                break;
            case 189:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyCardNotification.class).onWWSpyCardNotification(r.readObject(Types.SCardNotify.class));
                break;
            case 190:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyFormWolvesTeamPriceNotification.class).onWWSpyFormWolvesTeamPriceNotification(r.readObject(Types.SFormWolvesTeamPriceNotify.class));
                break;
            case 191:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWTopRushReviveCardNotification.class).onKWWTopRushReviveCardNotification(r.readObject(Types.TopRushReviveCardNotify.class));
                break;
            case 192:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWTopRushUserCountNotification.class).onKWWTopRushUserCountNotification(r.readObject(Types.TopRushUserCountNotify.class));
                break;
            case 193:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWTopRushResultNotification.class).onKWWTopRushResultNotification(r.readObject(Types.TopRushResultNotify.class));
                break;
            case 194:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWTopRushResultWinnerNotification.class).onKWWTopRushResultWinnerNotification(r.readObject(Types.TopRushResultWinnerNotify.class));
                break;
            case 195:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWTribeNewMsgNotification.class).onWWTribeNewMsgNotification(r.readList(Types.STribeNotify.class));
                break;
            case 196:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGroupImArrivedNotification.class).onWWGroupImArrivedNotification(r.readBytes());
                break;
            case 197:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGroupImJoinGroupNotification.class).onWWGroupImJoinGroupNotification(r.readObject(Types.SWerewolfJoinGroupNotifyInfo.class));
                break;
            case 198:
                // Types.SWerewolfFriendActionInfo is decoded for ids 198, 199 and 220.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfKillNotification.class).onWWWolfKillNotification(r.readObject(Types.SWerewolfFriendActionInfo.class));
                break;
            case 199:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfPhophetSelectTargetNotification.class).onWWWolfPhophetSelectTargetNotification(r.readObject(Types.SWerewolfFriendActionInfo.class));
                break;
            case 200:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfPhophetResultNotification.class).onWWWolfPhophetResultNotification(r.readObject(Types.SWerewolfProphetResultInfo.class));
                break;
            case 201:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSnatchRoleNotification.class).onWWSnatchRoleNotification(r.readObject(Types.SWerewolfSnatchRole.class));
                break;
            case 202:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification.class).onWWWerewolfFormWolvesTeamPriceNotification(r.readObject(Types.SFormWolvesTeamPriceNotify.class));
                break;
            case 203:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSnatchNoFirstKillNotification.class).onWWSnatchNoFirstKillNotification(r.readObject(Types.SWerewolfSnatchNoFirstKillInfo.class));
                break;
            case 204:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWitchNotification.class).onWWWitchNotification(r.readObject(Types.SWitchActionInfo.class));
                break;
            case 205:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWHunterNotification.class).onWWHunterNotification(r.readObject(Types.SHunterNotifyInfo.class));
                break;
            case 206:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWAvengerNotification.class).onWWAvengerNotification(r.readBoolean());
                break;
            case 207:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardNotification.class).onWWGuardNotification(r.readObject(Types.SGuardNotifyInfo.class));
                break;
            case 208:
                // Ids 208 and 209 decode the same Types.SProphetNotifyInfo even though they go to
                // different observers.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWProphetNotification.class).onWWProphetNotification(r.readObject(Types.SProphetNotifyInfo.class));
                break;
            case 209:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGrandmaNotification.class).onWWGrandmaNotification(r.readObject(Types.SProphetNotifyInfo.class));
                break;
            case 210:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWMuteMicNotification.class).onWWMuteMicNotification(r.readBoolean());
                break;
            case 211:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGameFinishNotification.class).onWWGameFinishNotification(r.readObject(Types.SGameFinishInfo.class));
                break;
            case 212:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGameMasterNotification.class).onWWGameMasterNotification(r.readInt());
                break;
            case 213:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRoleSnatchedNotification.class).onWWRoleSnatchedNotification(r.readInt());
                break;
            case 214:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSetRoomPublicNotification.class).onWWSetRoomPublicNotification(r.readObject(Types.SWerwolfSetRoomPublicBroadcast.class));
                break;
            case 215:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWerewolfFormTeamNotification.class).onWWWerewolfFormTeamNotification(r.readObject(Types.SFormWolvesTeamNotify.class));
                break;
            case 216:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWExtraGameStartNotification.class).onWWExtraGameStartNotification();
                break;
            case 217:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPunishInfoNotification.class).onWWPunishInfoNotification(r.readObject(Types.SPunishInfo.class));
                break;
            case 218:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWatchListNotification.class).onWWWatchListNotification(r.readObject(Types.SWatchListInfo.class));
                break;
            case 219:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfNotification.class).onWWWolfNotification(r.readObject(Types.SWolfActionInfo.class));
                break;
            case 220:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfMuteNotification.class).onWWWolfMuteNotification(r.readObject(Types.SWerewolfFriendActionInfo.class));
                break;
            case 221:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWVoteResultNotification.class).onWWVoteResultNotification(r.readObject(Types.SWerewolfVoteResult.class));
                break;
            case 222:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyVoteResultNotification.class).onWWSpyVoteResultNotification(r.readObject(Types.SWerewolfVoteResult.class));
                break;
            case 223:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWServerTextNotification.class).onWWServerTextNotification(r.readObject(Types.SServerTextInfo.class));
                break;
            case 224:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWServerErrorTextNotification.class).onWWServerErrorTextNotification(r.readString());
                break;
            case 225:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRoleNotification.class).onWWRoleNotification(r.readObject(Types.SRoleNotifyInfo.class));
                break;
            case 226:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyRoleNotification.class).onWWSpyRoleNotification(r.readObject(Types.SRoleNotifyInfo.class));
                break;
            case 227:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGameDroppedNotification.class).onWWGameDroppedNotification();
                break;
            case 228:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRefreshMyGameInfoNotification.class).onWWRefreshMyGameInfoNotification();
                break;
            case 229:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWStageNotification.class).onWWStageNotification(r.readObject(Types.SWerewolfBroadcast.class));
                break;
            case 230:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPlayerStatusChangedNotification.class).onWWPlayerStatusChangedNotification(r.readObject(Types.SPlayerStatusChangeInfo.class));
                break;
            case 231:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGetInWordsNotification.class).onWWGetInWordsNotification(r.readObject(Types.SGetInWordsInfo.class));
                break;
            case 232:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfBeingKickedNotification.class).onWWWolfBeingKickedNotification(r.readString());
                break;
            case 233:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWolfWatcherKickedNotification.class).onWWolfWatcherKickedNotification(r.readString());
                break;
            case 234:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWLikeNotification.class).onWWLikeNotification(r.readObject(Types.SWerewolfLikeInfoBroadcast.class));
                break;
            case 235:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWUserPrivNotification.class).onWWUserPrivNotification(r.readObject(Types.SWerewolfUserPrivInfo.class));
                break;
            case 236:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWUserWinStreakNotification.class).onWWUserWinStreakNotification(r.readObject(Types.SWerewolfUserNewWinPrizeInfo.class));
                break;
            case 237:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWUserAchieveNotification.class).onWWUserAchieveNotification(r.readObject(Types.SWerewolfAchieveStatus.class));
                break;
            // An id outside 1 to 237 is logged and dropped. Its payload is left unread, no
            // observer is called and no exception is raised. An event added on the sending side
            // but not here therefore disappears with only this log line.
            default: {
                // The id is logged so that an event with no case here can still be traced. No
                // other action is taken for it.
                Log.e("Core", "not matched handler found for dispatchId: " + String.valueOf(id));
                break;
            }
        }
    }

    /**
     * This is implemented in native code that is bound to this method by its class, name and
     * signature. Moving the class, renaming the method or changing its parameters breaks that
     * binding. The native library has to be loaded before the first call, or the JVM throws
     * UnsatisfiedLinkError. This class neither checks the id nor decodes the returned array.
     */
    public static native byte[] callNative(int id, byte[] data);
}
