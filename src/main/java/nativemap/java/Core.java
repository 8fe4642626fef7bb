/*
 * Decodes byte payloads that are tagged with an integer id and passes the decoded fields to Java
 * listeners. There are two entry points, and each wraps the payload in a PacketReader, reads the
 * fields its id expects in a fixed order, and makes one method call with them.
 * onNativeEvent(context, dispatchId, data) looks up a single listener by the key addCallback
 * returned and calls it only if it implements the nested interface that dispatchId selects.
 * onNativeEvent(id, data) skips that registry and calls whatever NotificationCenter hands back for
 * an interface class; onInit registers the NativeMapModelCallback types there. callNative is the
 * one native entry and carries calls in the other direction.
 */
package nativemap.java;

import android.util.Log;
import android.util.SparseArray;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.wrapper.PacketReader;
import java.nio.ByteBuffer;
import nativemap.java.callback.GuardTransmitCallback;
import nativemap.java.callback.IntimateTransmitCallback;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.NearbyTransmitCallback;
import nativemap.java.callback.OnlineTransmitCallback;
import nativemap.java.callback.PKGameTransmitCallback;
import nativemap.java.callback.PKSingleTransmitCallback;
import nativemap.java.callback.PkMetaStoreTransmitCallback;
import nativemap.java.callback.PkTransmitCallback;
import nativemap.java.callback.PluginTransmitCallback;
import nativemap.java.callback.RelationModelCallback;
import nativemap.java.callback.RoomStarTransmitCallback;
import nativemap.java.callback.SmallRoomBillboardModelCallback;
import nativemap.java.callback.SmallRoomFansModelCallback;
import nativemap.java.callback.SmallRoomGiftModelCallback;
import nativemap.java.callback.SmallRoomLocationModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;
import nativemap.java.callback.SmallRoomPlayModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;
import nativemap.java.callback.SmallRoomTemplateModelCallback;
import nativemap.java.callback.SmallRoomUserModelCallback;
import nativemap.java.callback.SpyTransmitCallback;
import nativemap.java.callback.TakeTurnsTransmitCallback;
import nativemap.java.callback.TopRushTransmitCallback;
import nativemap.java.callback.TribeGroupTransmitCallback;
import nativemap.java.callback.WerewolfGroupImTransmitCallback;
import nativemap.java.callback.WerewolfTransmitCallback;
import nativemap.java.callback.WerewolfUserTransmitCallback;

/**
 * All members are static, so every caller shares one listener registry and both dispatch paths; no
 * instance is ever needed.
 */
public class Core {

    /**
     * Maps an int key to a listener object. SparseArray is not synchronized, so every put, delete
     * and get in this class happens inside a synchronized block on this array. Values are typed
     * Object because a listener's interface is checked with instanceof only at dispatch time, and
     * one object may implement several nested callback interfaces.
     */
    private static final SparseArray<Object> mCallbacks = new SparseArray<>();

    /**
     * Stores the listener under System.identityHashCode(listener) and returns that key. The
     * context overload of onNativeEvent only reaches this listener when its context argument
     * equals the returned key. For example, if the key is 12345, an event with context 12345 finds
     * it and an event with context 12346 does not. The key depends on the object instance and not
     * on equals, so adding the same object again overwrites its own entry and returns the same
     * number. A null listener is not rejected: identityHashCode(null) is 0, so null is stored
     * under key 0.
     */
    public static int addCallback(Object listener) {
        int id = System.identityHashCode(listener);
        // The key is computed outside the lock because identityHashCode needs no shared state;
        // only the put has to be serialized against concurrent lookups in onNativeEvent.
        synchronized (mCallbacks) {
            mCallbacks.put(id, listener);
        }
        return id;
    }

    /**
     * Removes the entry keyed by this object's identity hash, so the caller must pass the very
     * instance given to addCallback; a distinct object that is merely equal produces a different
     * key and removes nothing. Deleting a key that is absent leaves the array unchanged, so a
     * second call has no effect.
     */
    public static void removeCallback(Object listener) {
        int id = System.identityHashCode(listener);
        synchronized (mCallbacks) {
            mCallbacks.delete(id);
        }
    }

    /**
     * Registers the NativeMapModelCallback interfaces with the shared NotificationCenter instance.
     * This is separate from mCallbacks: onNativeEvent(context, dispatchId, data) answers the
     * registered callbacks, while onNativeEvent(id, data) goes through NotificationCenter.
     */
    public static void onInit() {
        // The outer NativeMapModelCallback class is registered; the two-argument onNativeEvent
        // later asks NotificationCenter for observers by the nested interface classes declared
        // inside it.
        NotificationCenter.INSTANCE.addCallbacks(NativeMapModelCallback.class);
    }

    // Decodes the native payload and hands it to the callback registered under the context id.
    public static void onNativeEvent(int context, int dispatchId, byte[] data) {
        // Logs at debug level before any lookup or decoding, so every event leaves its dispatchId
        // and context in the log even when no listener is registered or the listener has the wrong
        // type.
        Log.d("NativeMapDebug", String.format("NativeMapDebug onNativeContextEvent, id: %d, context: %d", dispatchId, context));
        Object callback;
        // Only the lookup runs while the lock is held; the listener is invoked after the block
        // ends. A slow listener therefore does not block addCallback or removeCallback on other
        // threads. A removal made after this lookup does not stop the delivery already in
        // progress.
        synchronized (mCallbacks) {
            // get returns null when nothing is registered under this context. A null reference
            // fails every instanceof test below, so an unknown context is dropped without
            // decoding, and since the id is still matched it does not reach the default log
            // either.
            callback = mCallbacks.get(context);
        }
        // wrap shares the caller's array instead of copying it, and reading starts at index 0. A
        // null data array makes wrap throw NullPointerException before the switch runs.
        ByteBuffer bb = ByteBuffer.wrap(data);
        // One reader per event. Each read advances it, so within a case the fields must be read in
        // exactly the order they were written. The reader is discarded when the method returns, so
        // bytes a case does not read are ignored.
        PacketReader in = new PacketReader(bb);
        // The dispatchId alone picks both the expected interface and the decoding recipe; the
        // context only picks which listener is tested. Every case follows the same pattern: an
        // instanceof guard, then a call whose arguments are the reads. The reads sit inside the
        // guard, so a listener of the wrong type causes no bytes to be read. Java evaluates call
        // arguments left to right, so the order of the arguments is the order of the fields in the
        // payload.
        switch (dispatchId) {
            // Ids 1 to 19 target nested types of NativeMapModelCallback, and so does id 372. Their
            // leading code, when present, is read as TResponseCode or another enum specific to the
            // call, not as TRoomResultType.
            case 1:
                // Id 1 carries no fields. setDataChangedDelegate takes no arguments, so the reader
                // built above is never read for this id.
                if (callback instanceof NativeMapModelCallback.SetDataChangedDelegateCallback) {
                    ((NativeMapModelCallback.SetDataChangedDelegateCallback) callback).setDataChangedDelegate();
                }
                break;
            case 2:
                // Reads an int that becomes TResponseCode, then a list of SPersonBaseInfo. The
                // code is read first only because it is the first argument. Swapping the two
                // arguments would make readList parse the code bytes as the start of the list.
                if (callback instanceof NativeMapModelCallback.SendGetBatchBaseInfoCallback) {
                    ((NativeMapModelCallback.SendGetBatchBaseInfoCallback) callback).sendGetBatchBaseInfo(Types.TResponseCode.valueOf(in.readInt()), in.readList(Types.SPersonBaseInfo.class));
                }
                break;
            case 3:
                // Same shape as id 2, except the second field is one SPersonInfo read with
                // readObject instead of a list.
                if (callback instanceof NativeMapModelCallback.SendGetPersonInfoReqCallback) {
                    ((NativeMapModelCallback.SendGetPersonInfoReqCallback) callback).sendGetPersonInfoReq(Types.TResponseCode.valueOf(in.readInt()), in.readObject(Types.SPersonInfo.class));
                }
                break;
            case 4:
                // Three fields in wire order: an int for TResponseCode, a string, then an int
                // mapped to TModifySexType. A payload laid out as code, text, sex is consumed in
                // exactly that order. If sex came before the text, the string read would start in
                // the wrong place.
                if (callback instanceof NativeMapModelCallback.SendUpdatePersonInfoReqCallback) {
                    ((NativeMapModelCallback.SendUpdatePersonInfoReqCallback) callback).sendUpdatePersonInfoReq(Types.TResponseCode.valueOf(in.readInt()), in.readString(), Types.TModifySexType.valueOf(in.readInt()));
                }
                break;
            case 5:
                // Response code followed by a list of SPhotoInfo, the same two-field layout as id
                // 2 with a different element type.
                if (callback instanceof NativeMapModelCallback.SendGetPhotoListReqCallback) {
                    ((NativeMapModelCallback.SendGetPhotoListReqCallback) callback).sendGetPhotoListReq(Types.TResponseCode.valueOf(in.readInt()), in.readList(Types.SPhotoInfo.class));
                }
                break;
            case 6:
                // Only the response code is read. Any bytes after it stay unread and are dropped
                // with the reader.
                if (callback instanceof NativeMapModelCallback.SendLikePhotoReqCallback) {
                    ((NativeMapModelCallback.SendLikePhotoReqCallback) callback).sendLikePhotoReq(Types.TResponseCode.valueOf(in.readInt()));
                }
                break;
            case 7:
                // Response code, then one SDelPhotosRes object. Id 8 uses the same layout with
                // SPunishPhotosRes.
                if (callback instanceof NativeMapModelCallback.SendDelPhotoReqCallback) {
                    ((NativeMapModelCallback.SendDelPhotoReqCallback) callback).sendDelPhotoReq(Types.TResponseCode.valueOf(in.readInt()), in.readObject(Types.SDelPhotosRes.class));
                }
                break;
            case 8:
                // Reads the response code and then an SPunishPhotosRes object, which is the type
                // the callback's second parameter receives here.
                if (callback instanceof NativeMapModelCallback.SendPublishPhotoReqCallback) {
                    ((NativeMapModelCallback.SendPublishPhotoReqCallback) callback).sendPublishPhotoReq(Types.TResponseCode.valueOf(in.readInt()), in.readObject(Types.SPunishPhotosRes.class));
                }
                break;
            case 9:
                // Response code, then a list of SPlayWithMeItem.
                if (callback instanceof NativeMapModelCallback.SendGetPlayWithMeListReqCallback) {
                    ((NativeMapModelCallback.SendGetPlayWithMeListReqCallback) callback).sendGetPlayWithMeListReq(Types.TResponseCode.valueOf(in.readInt()), in.readList(Types.SPlayWithMeItem.class));
                }
                break;
            case 10:
                // Response code, then a single SServerTag object.
                if (callback instanceof NativeMapModelCallback.SendGetServerTagReqCallback) {
                    ((NativeMapModelCallback.SendGetServerTagReqCallback) callback).sendGetServerTagReq(Types.TResponseCode.valueOf(in.readInt()), in.readObject(Types.SServerTag.class));
                }
                break;
            case 11:
                // No response code. The only field is a boolean passed straight to
                // updatePersonInfo, so the first byte of the payload is read as that boolean.
                if (callback instanceof NativeMapModelCallback.UpdatePersonInfoCallback) {
                    ((NativeMapModelCallback.UpdatePersonInfoCallback) callback).updatePersonInfo(in.readBoolean());
                }
                break;
            case 12:
                // Four fields with no leading response code: a value from readUnsignedInt, an int
                // mapped to TChannelTextType, then two strings. Both strings have the same type,
                // so their order alone decides which one lands in the third parameter and which in
                // the fourth.
                if (callback instanceof NativeMapModelCallback.SetTextMessageDelegateCallback) {
                    ((NativeMapModelCallback.SetTextMessageDelegateCallback) callback).setTextMessageDelegate(in.readUnsignedInt(), Types.TChannelTextType.valueOf(in.readInt()), in.readString(), in.readString());
                }
                break;
            case 13:
                // Starts with a plain int that is passed as is, not as a response code. Next comes
                // an int mapped to TPaymentType, then two strings, in that order.
                if (callback instanceof NativeMapModelCallback.SendChargeCallback) {
                    ((NativeMapModelCallback.SendChargeCallback) callback).sendCharge(in.readInt(), Types.TPaymentType.valueOf(in.readInt()), in.readString(), in.readString());
                }
                break;
            case 14:
                // A boolean comes first, then two ints and a string. The two ints are positional:
                // the first int read fills the second parameter and the next fills the third.
                if (callback instanceof NativeMapModelCallback.SendExchangeRedDiamondCallback) {
                    ((NativeMapModelCallback.SendExchangeRedDiamondCallback) callback).sendExchangeRedDiamond(in.readBoolean(), in.readInt(), in.readInt(), in.readString());
                }
                break;
            case 15:
                // The leading int is mapped to TConsumeAndUseResult rather than TResponseCode, and
                // one string follows.
                if (callback instanceof NativeMapModelCallback.SendConsumeAndUseCallback) {
                    ((NativeMapModelCallback.SendConsumeAndUseCallback) callback).sendConsumeAndUse(Types.TConsumeAndUseResult.valueOf(in.readInt()), in.readString());
                }
                break;
            case 16:
                // The result enum TQueryExchangeGiftListResult, then a boolean, then a list of
                // SExchangePropsInfo.
                if (callback instanceof NativeMapModelCallback.QueryRecvPropsCallback) {
                    ((NativeMapModelCallback.QueryRecvPropsCallback) callback).queryRecvProps(Types.TQueryExchangeGiftListResult.valueOf(in.readInt()), in.readBoolean(), in.readList(Types.SExchangePropsInfo.class));
                }
                break;
            case 17:
                // Exactly the three reads of id 16; only the expected interface differs. A
                // listener that implements only QueryRecvPropsCallback ignores this id.
                if (callback instanceof NativeMapModelCallback.QuerySendPropsCallback) {
                    ((NativeMapModelCallback.QuerySendPropsCallback) callback).querySendProps(Types.TQueryExchangeGiftListResult.valueOf(in.readInt()), in.readBoolean(), in.readList(Types.SExchangePropsInfo.class));
                }
                break;
            case 18:
                // No fields. queryMyPropsInfo is called with no arguments, so nothing is read.
                if (callback instanceof NativeMapModelCallback.QueryMyPropsInfoCallback) {
                    ((NativeMapModelCallback.QueryMyPropsInfoCallback) callback).queryMyPropsInfo();
                }
                break;
            case 19:
                // Only a list of SPropDiscountInfo, with no result code in front of it.
                if (callback instanceof NativeMapModelCallback.QueryDiscountListCallback) {
                    ((NativeMapModelCallback.QueryDiscountListCallback) callback).queryDiscountList(in.readList(Types.SPropDiscountInfo.class));
                }
                break;
            // Ids 20 to 39 target GuardTransmitCallback nested types. From here to id 375, every
            // case except 146, 163, 164 and 372 starts by reading an int as a result enum:
            // TRoomResultType, or TRelationResponseCode for ids 112 to 123.
            case 20:
                // The nested names such as SendImRoomStarCallback repeat in SpyTransmitCallback
                // (id 235) and WerewolfTransmitCallback (id 302), but they are separate types. The
                // id decides which family is tested, so a Werewolf listener never receives Guard
                // ids.
                if (callback instanceof GuardTransmitCallback.SendImRoomStarCallback) {
                    ((GuardTransmitCallback.SendImRoomStarCallback) callback).sendImRoomStar(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 21:
                // Reads SGuardFullGameInfo after the result. The Spy counterpart (id 238) and the
                // Werewolf one (id 306) read SWerewolfFullGameInfo instead, so these payloads are
                // laid out differently even though the method name is the same.
                if (callback instanceof GuardTransmitCallback.SendGetStageInfoCallback) {
                    ((GuardTransmitCallback.SendGetStageInfoCallback) callback).sendGetStageInfo(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SGuardFullGameInfo.class));
                }
                break;
            case 22:
                // The result is followed by an SWerewolfJoinGameResultInfo object. Spy id 236 and
                // Werewolf id 303 read the same type for their own sendJoinGame.
                if (callback instanceof GuardTransmitCallback.SendJoinGameCallback) {
                    ((GuardTransmitCallback.SendJoinGameCallback) callback).sendJoinGame(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfJoinGameResultInfo.class));
                }
                break;
            case 23:
                // Ids 23 to 27 each read only the result code. sendFinishGame, sendReady,
                // sendMemberVote, sendGuardVote and sendFinishWords receive no further data.
                if (callback instanceof GuardTransmitCallback.SendFinishGameCallback) {
                    ((GuardTransmitCallback.SendFinishGameCallback) callback).sendFinishGame(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 24:
                if (callback instanceof GuardTransmitCallback.SendReadyCallback) {
                    ((GuardTransmitCallback.SendReadyCallback) callback).sendReady(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 25:
                if (callback instanceof GuardTransmitCallback.SendMemberVoteCallback) {
                    ((GuardTransmitCallback.SendMemberVoteCallback) callback).sendMemberVote(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 26:
                if (callback instanceof GuardTransmitCallback.SendGuardVoteCallback) {
                    ((GuardTransmitCallback.SendGuardVoteCallback) callback).sendGuardVote(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 27:
                if (callback instanceof GuardTransmitCallback.SendFinishWordsCallback) {
                    ((GuardTransmitCallback.SendFinishWordsCallback) callback).sendFinishWords(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 28:
                // The result, then one int for the seat change. Spy id 240 and Werewolf id 308 use
                // the same two-field layout.
                if (callback instanceof GuardTransmitCallback.SendChangeSeatCallback) {
                    ((GuardTransmitCallback.SendChangeSeatCallback) callback).sendChangeSeat(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 29:
                // Ids 29, 30 and 31 read nothing beyond the result code.
                if (callback instanceof GuardTransmitCallback.SendMuteOtherCallback) {
                    ((GuardTransmitCallback.SendMuteOtherCallback) callback).sendMuteOther(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 30:
                if (callback instanceof GuardTransmitCallback.SendGameMasterKickCallback) {
                    ((GuardTransmitCallback.SendGameMasterKickCallback) callback).sendGameMasterKick(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 31:
                if (callback instanceof GuardTransmitCallback.SendGetInWordsCallback) {
                    ((GuardTransmitCallback.SendGetInWordsCallback) callback).sendGetInWords(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 32:
                // The result, then an SWerewolfLikeInfo object. Spy id 247 and Werewolf id 326 use
                // the same type.
                if (callback instanceof GuardTransmitCallback.SendLikeRequestCallback) {
                    ((GuardTransmitCallback.SendLikeRequestCallback) callback).sendLikeRequest(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfLikeInfo.class));
                }
                break;
            case 33:
                // Ids 33 and 34 read only the result code.
                if (callback instanceof GuardTransmitCallback.SendChooseMemberCallback) {
                    ((GuardTransmitCallback.SendChooseMemberCallback) callback).sendChooseMember(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 34:
                if (callback instanceof GuardTransmitCallback.SendEditMemberCallback) {
                    ((GuardTransmitCallback.SendEditMemberCallback) callback).sendEditMember(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 35:
                // The result, a boolean, then an int, in that order. The layout matches Spy id 248
                // and Werewolf id 330.
                if (callback instanceof GuardTransmitCallback.SendChangeJoinTypeCallback) {
                    ((GuardTransmitCallback.SendChangeJoinTypeCallback) callback).sendChangeJoinType(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean(), in.readInt());
                }
                break;
            case 36:
                // The result, then an int, then a list of SSpyUserInfo. Spy id 249 reads the same.
                // Werewolf id 332 has no int between the result and its SWerewolfUserInfo list, so
                // the two layouts are not interchangeable.
                if (callback instanceof GuardTransmitCallback.SendGetGameUserInfoCallback) {
                    ((GuardTransmitCallback.SendGetGameUserInfoCallback) callback).sendGetGameUserInfo(Types.TRoomResultType.valueOf(in.readInt()), in.readInt(), in.readList(Types.SSpyUserInfo.class));
                }
                break;
            case 37:
                // The result, then an SWerewolfGameHistoryInfo object, the same type as Spy id 250
                // and Werewolf id 334.
                if (callback instanceof GuardTransmitCallback.SendGetHistoryRecordCallback) {
                    ((GuardTransmitCallback.SendGetHistoryRecordCallback) callback).sendGetHistoryRecord(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfGameHistoryInfo.class));
                }
                break;
            case 38:
                // The result, then an int for the snatched role. Spy id 252 and Werewolf id 327
                // use the same layout.
                if (callback instanceof GuardTransmitCallback.SendSnatchRoleCallback) {
                    ((GuardTransmitCallback.SendSnatchRoleCallback) callback).sendSnatchRole(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 39:
                // The result, then one boolean. Spy id 253 and Werewolf id 344 decode
                // sendFetchFormWolvesTeamReq the same way.
                if (callback instanceof GuardTransmitCallback.SendFetchFormWolvesTeamReqCallback) {
                    ((GuardTransmitCallback.SendFetchFormWolvesTeamReqCallback) callback).sendFetchFormWolvesTeamReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean());
                }
                break;
            // Ids 40 to 46 target IntimateTransmitCallback nested types.
            case 40:
                // The result, then an SIntimateReportStartRes object. Ids 41 to 43 follow this
                // same result-plus-object pattern, each with its own response type.
                if (callback instanceof IntimateTransmitCallback.SendReportStartReqCallback) {
                    ((IntimateTransmitCallback.SendReportStartReqCallback) callback).sendReportStartReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SIntimateReportStartRes.class));
                }
                break;
            case 41:
                // The result, then an SIntimateGetInfoRes object.
                if (callback instanceof IntimateTransmitCallback.SendGetInfoReqCallback) {
                    ((IntimateTransmitCallback.SendGetInfoReqCallback) callback).sendGetInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SIntimateGetInfoRes.class));
                }
                break;
            case 42:
                // The result, then an SIntimateGetConfigRes object.
                if (callback instanceof IntimateTransmitCallback.SendGetConfigReqCallback) {
                    ((IntimateTransmitCallback.SendGetConfigReqCallback) callback).sendGetConfigReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SIntimateGetConfigRes.class));
                }
                break;
            case 43:
                // The result, then an SIntimateGetUpgradePushRes object.
                if (callback instanceof IntimateTransmitCallback.SendGetUpgradePushReqCallback) {
                    ((IntimateTransmitCallback.SendGetUpgradePushReqCallback) callback).sendGetUpgradePushReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SIntimateGetUpgradePushRes.class));
                }
                break;
            case 44:
                // Ids 44 to 46 read only the result code; the delete and report calls carry no
                // response body.
                if (callback instanceof IntimateTransmitCallback.SendDeleteUpgradePushReqCallback) {
                    ((IntimateTransmitCallback.SendDeleteUpgradePushReqCallback) callback).sendDeleteUpgradePushReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 45:
                if (callback instanceof IntimateTransmitCallback.SendLinkReportReqCallback) {
                    ((IntimateTransmitCallback.SendLinkReportReqCallback) callback).sendLinkReportReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 46:
                if (callback instanceof IntimateTransmitCallback.SendChatReportReqCallback) {
                    ((IntimateTransmitCallback.SendChatReportReqCallback) callback).sendChatReportReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            // Ids 47 to 56 target NearbyTransmitCallback nested types.
            case 47:
                // Only the result code is read for reporting a location.
                if (callback instanceof NearbyTransmitCallback.SendReportLocationReqCallback) {
                    ((NearbyTransmitCallback.SendReportLocationReqCallback) callback).sendReportLocationReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 48:
                // The result, then an SWerewolfGameRoomInfo object, the same room type that
                // Werewolf ids 333 and 338 to 341 decode.
                if (callback instanceof NearbyTransmitCallback.SendCreateRoomReqCallback) {
                    ((NearbyTransmitCallback.SendCreateRoomReqCallback) callback).sendCreateRoomReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfGameRoomInfo.class));
                }
                break;
            case 49:
                // The result, then one long read with readLong, which is an 8-byte field rather
                // than the 4-byte int used for the result.
                if (callback instanceof NearbyTransmitCallback.SendQuickEnterReqCallback) {
                    ((NearbyTransmitCallback.SendQuickEnterReqCallback) callback).sendQuickEnterReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 50:
                // The result, then a list of SNearbyRoomInfo.
                if (callback instanceof NearbyTransmitCallback.SendGetRoomListReqCallback) {
                    ((NearbyTransmitCallback.SendGetRoomListReqCallback) callback).sendGetRoomListReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SNearbyRoomInfo.class));
                }
                break;
            case 51:
                // Ids 51 and 52 share the same layout, a result and a list of SNearbyUserInfo.
                // Only the target interface tells a user list apart from a user-location list.
                if (callback instanceof NearbyTransmitCallback.SendGetUserListReqCallback) {
                    ((NearbyTransmitCallback.SendGetUserListReqCallback) callback).sendGetUserListReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SNearbyUserInfo.class));
                }
                break;
            case 52:
                // Same two reads as id 51, delivered to sendGetUserLocationReq instead.
                if (callback instanceof NearbyTransmitCallback.SendGetUserLocationReqCallback) {
                    ((NearbyTransmitCallback.SendGetUserLocationReqCallback) callback).sendGetUserLocationReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SNearbyUserInfo.class));
                }
                break;
            case 53:
                // The result, then an int count.
                if (callback instanceof NearbyTransmitCallback.SendGetNearbyRoomCountReqCallback) {
                    ((NearbyTransmitCallback.SendGetNearbyRoomCountReqCallback) callback).sendGetNearbyRoomCountReq(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 54:
                // The result, then one int for the face-to-face join.
                if (callback instanceof NearbyTransmitCallback.SendFaceToFaceJoinReqCallback) {
                    ((NearbyTransmitCallback.SendFaceToFaceJoinReqCallback) callback).sendFaceToFaceJoinReq(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 55:
                // Only the result code is read when leaving.
                if (callback instanceof NearbyTransmitCallback.SendFaceToFaceLeaveReqCallback) {
                    ((NearbyTransmitCallback.SendFaceToFaceLeaveReqCallback) callback).sendFaceToFaceLeaveReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 56:
                // The result, then a list of SNearbyNewUserInfo, an element type different from
                // ids 51 and 52.
                if (callback instanceof NearbyTransmitCallback.SendGetNearbyExploeruserReqCallback) {
                    ((NearbyTransmitCallback.SendGetNearbyExploeruserReqCallback) callback).sendGetNearbyExploeruserReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SNearbyNewUserInfo.class));
                }
                break;
            // Ids 57 to 59 target OnlineTransmitCallback nested types.
            case 57:
                // The result, a list of SUserOnlineStatus, then an int. The int is read after the
                // whole list, so in the payload it sits behind every list element.
                if (callback instanceof OnlineTransmitCallback.SendOnlineGetUserStatusReqCallback) {
                    ((OnlineTransmitCallback.SendOnlineGetUserStatusReqCallback) callback).sendOnlineGetUserStatusReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SUserOnlineStatus.class), in.readInt());
                }
                break;
            case 58:
                // The result, then a list of SGamesPlayerNum.
                if (callback instanceof OnlineTransmitCallback.SendGetGamesPlayerNumReqCallback) {
                    ((OnlineTransmitCallback.SendGetGamesPlayerNumReqCallback) callback).sendGetGamesPlayerNumReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SGamesPlayerNum.class));
                }
                break;
            case 59:
                // The result, then a list whose elements are read as Long.class and delivered
                // boxed.
                if (callback instanceof OnlineTransmitCallback.SendGetRecentLoginUserReqCallback) {
                    ((OnlineTransmitCallback.SendGetRecentLoginUserReqCallback) callback).sendGetRecentLoginUserReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Long.class));
                }
                break;
            // Ids 60 to 66 target PKGameTransmitCallback nested types.
            case 60:
                // The result, then a PKGameIMPKInfo object.
                if (callback instanceof PKGameTransmitCallback.SendPKGameIMPKReqCallback) {
                    ((PKGameTransmitCallback.SendPKGameIMPKReqCallback) callback).sendPKGameIMPKReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.PKGameIMPKInfo.class));
                }
                break;
            case 61:
                // The result, then a PKGameIMPKAcceptInfo object.
                if (callback instanceof PKGameTransmitCallback.SendPKGameIMPKAcceptReqCallback) {
                    ((PKGameTransmitCallback.SendPKGameIMPKAcceptReqCallback) callback).sendPKGameIMPKAcceptReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.PKGameIMPKAcceptInfo.class));
                }
                break;
            case 62:
                // Only the result code is read for a cancel.
                if (callback instanceof PKGameTransmitCallback.SendPkGameImPkCancelReqCallback) {
                    ((PKGameTransmitCallback.SendPkGameImPkCancelReqCallback) callback).sendPkGameImPkCancelReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 63:
                // The result, then one long for the confirm response.
                if (callback instanceof PKGameTransmitCallback.SendPkGameConfirmReqCallback) {
                    ((PKGameTransmitCallback.SendPkGameConfirmReqCallback) callback).sendPkGameConfirmReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 64:
                // The result, then one int for the match cancel.
                if (callback instanceof PKGameTransmitCallback.SendUserMatchCancelReqCallback) {
                    ((PKGameTransmitCallback.SendUserMatchCancelReqCallback) callback).sendUserMatchCancelReq(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 65:
                // The result, then an SPkGameUserMatchLastUsers object.
                if (callback instanceof PKGameTransmitCallback.SendUserMatchLastUsersReqCallback) {
                    ((PKGameTransmitCallback.SendUserMatchLastUsersReqCallback) callback).sendUserMatchLastUsersReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPkGameUserMatchLastUsers.class));
                }
                break;
            case 66:
                // The result, then a PkGameUserMatchInfo object.
                if (callback instanceof PKGameTransmitCallback.SendUserMatchReqCallback) {
                    ((PKGameTransmitCallback.SendUserMatchReqCallback) callback).sendUserMatchReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.PkGameUserMatchInfo.class));
                }
                break;
            // PkTransmitCallback nested types are handled by ids 67 to 90 and 98 to 104, and by id
            // 373; the PKSingle ids interrupt the range.
            case 67:
                // The result, then an SPKAllGameListRes object.
                if (callback instanceof PkTransmitCallback.SendPKGetAllGameListReqCallback) {
                    ((PkTransmitCallback.SendPKGetAllGameListReqCallback) callback).sendPKGetAllGameListReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKAllGameListRes.class));
                }
                break;
            case 68:
                // The result, then one string.
                if (callback instanceof PkTransmitCallback.SendPKGetPKCodeReqCallback) {
                    ((PkTransmitCallback.SendPKGetPKCodeReqCallback) callback).sendPKGetPKCodeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 69:
                // The result, then an SRegisterPKCodeInfo object.
                if (callback instanceof PkTransmitCallback.SendPKRegisterWithPKCodeReqCallback) {
                    ((PkTransmitCallback.SendPKRegisterWithPKCodeReqCallback) callback).sendPKRegisterWithPKCodeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRegisterPKCodeInfo.class));
                }
                break;
            case 70:
                // The result, then an SPKGmeRecordResult object.
                if (callback instanceof PkTransmitCallback.SendPKGameRecordReqCallback) {
                    ((PkTransmitCallback.SendPKGameRecordReqCallback) callback).sendPKGameRecordReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKGmeRecordResult.class));
                }
                break;
            case 71:
                // The result, then an SPKGameStatRecordResult object.
                if (callback instanceof PkTransmitCallback.SendPKGameStatRecordReqCallback) {
                    ((PkTransmitCallback.SendPKGameStatRecordReqCallback) callback).sendPKGameStatRecordReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKGameStatRecordResult.class));
                }
                break;
            case 72:
                // The result, then an SPKGameWeekStatResult object.
                if (callback instanceof PkTransmitCallback.SendPKGameWeekStatReqCallback) {
                    ((PkTransmitCallback.SendPKGameWeekStatReqCallback) callback).sendPKGameWeekStatReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKGameWeekStatResult.class));
                }
                break;
            case 73:
                // The result, then an SPKMyStatInfo object.
                if (callback instanceof PkTransmitCallback.SendPKGetMyStatInfoReqCallback) {
                    ((PkTransmitCallback.SendPKGetMyStatInfoReqCallback) callback).sendPKGetMyStatInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKMyStatInfo.class));
                }
                break;
            case 74:
                // The result, then a list read as String.class. Ids 75 and 81 use the same
                // list-of-strings layout.
                if (callback instanceof PkTransmitCallback.SendPKGetMostPlayGameReqCallback) {
                    ((PkTransmitCallback.SendPKGetMostPlayGameReqCallback) callback).sendPKGetMostPlayGameReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(String.class));
                }
                break;
            case 75:
                // Same reads as id 74, delivered to sendPKGetRecomGameReq.
                if (callback instanceof PkTransmitCallback.SendPKGetRecomGameReqCallback) {
                    ((PkTransmitCallback.SendPKGetRecomGameReqCallback) callback).sendPKGetRecomGameReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(String.class));
                }
                break;
            case 76:
                // The result, then one long.
                if (callback instanceof PkTransmitCallback.SendGetPKCodeInviteUidReqCallback) {
                    ((PkTransmitCallback.SendGetPKCodeInviteUidReqCallback) callback).sendGetPKCodeInviteUidReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 77:
                // The result, then one boolean.
                if (callback instanceof PkTransmitCallback.SendGetInviteRedReqCallback) {
                    ((PkTransmitCallback.SendGetInviteRedReqCallback) callback).sendGetInviteRedReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean());
                }
                break;
            case 78:
                // Only the result code is read.
                if (callback instanceof PkTransmitCallback.SendClearInviteRedReqCallback) {
                    ((PkTransmitCallback.SendClearInviteRedReqCallback) callback).sendClearInviteRedReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 79:
                // The result, then an SGameModeUnlockInfo object.
                if (callback instanceof PkTransmitCallback.SendGetGameModeUnlockInfoReqCallback) {
                    ((PkTransmitCallback.SendGetGameModeUnlockInfoReqCallback) callback).sendGetGameModeUnlockInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SGameModeUnlockInfo.class));
                }
                break;
            case 80:
                // The result, then an SGetGradeInfo object.
                if (callback instanceof PkTransmitCallback.SendGetGradeReqCallback) {
                    ((PkTransmitCallback.SendGetGradeReqCallback) callback).sendGetGradeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SGetGradeInfo.class));
                }
                break;
            case 81:
                // The result, then a list of strings, as in ids 74 and 75.
                if (callback instanceof PkTransmitCallback.SendGetGradeRulesReqCallback) {
                    ((PkTransmitCallback.SendGetGradeRulesReqCallback) callback).sendGetGradeRulesReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(String.class));
                }
                break;
            case 82:
                // Only the result code is read.
                if (callback instanceof PkTransmitCallback.SendUidNotFillInviteCodeReqCallback) {
                    ((PkTransmitCallback.SendUidNotFillInviteCodeReqCallback) callback).sendUidNotFillInviteCodeReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 83:
                // The result, then one int.
                if (callback instanceof PkTransmitCallback.SendShareRemainTimeReqCallback) {
                    ((PkTransmitCallback.SendShareRemainTimeReqCallback) callback).sendShareRemainTimeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 84:
                // The result, then an SPKGetUserGradeRankListRes object.
                if (callback instanceof PkTransmitCallback.SendGetUserGradeRankListReqCallback) {
                    ((PkTransmitCallback.SendGetUserGradeRankListReqCallback) callback).sendGetUserGradeRankListReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKGetUserGradeRankListRes.class));
                }
                break;
            case 85:
                // The result, then an SPKGetWinPointRankListRes object.
                if (callback instanceof PkTransmitCallback.SendGetWinPointRankListReqCallback) {
                    ((PkTransmitCallback.SendGetWinPointRankListReqCallback) callback).sendGetWinPointRankListReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKGetWinPointRankListRes.class));
                }
                break;
            case 86:
                // The result, then an SPKGetWinPointInfoRes object.
                if (callback instanceof PkTransmitCallback.SendGetWinPointInfoReqCallback) {
                    ((PkTransmitCallback.SendGetWinPointInfoReqCallback) callback).sendGetWinPointInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKGetWinPointInfoRes.class));
                }
                break;
            case 87:
                // The result, a list of SPKRankItem, then an int. This is the same list-then-int
                // order as id 57, so the int is only reached after the list is fully consumed.
                if (callback instanceof PkTransmitCallback.SendGetWinPointHallOfFameReqCallback) {
                    ((PkTransmitCallback.SendGetWinPointHallOfFameReqCallback) callback).sendGetWinPointHallOfFameReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SPKRankItem.class), in.readInt());
                }
                break;
            case 88:
                // The result, then an SPKGetCoopScoreRankRes object.
                if (callback instanceof PkTransmitCallback.SendGetPKGetCoopScoreRankReqCallback) {
                    ((PkTransmitCallback.SendGetPKGetCoopScoreRankReqCallback) callback).sendGetPKGetCoopScoreRankReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKGetCoopScoreRankRes.class));
                }
                break;
            case 89:
                // The result, then an SPKGetLastLocationRes object.
                if (callback instanceof PkTransmitCallback.SendGetLastLocationReqCallback) {
                    ((PkTransmitCallback.SendGetLastLocationReqCallback) callback).sendGetLastLocationReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKGetLastLocationRes.class));
                }
                break;
            case 90:
                // The result, then two strings. They share a type, so only their order decides
                // which lands in the second parameter and which in the third.
                if (callback instanceof PkTransmitCallback.SendPKGetGameExtraInfoReqCallback) {
                    ((PkTransmitCallback.SendPKGetGameExtraInfoReqCallback) callback).sendPKGetGameExtraInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readString(), in.readString());
                }
                break;
            // Ids 91 to 97 target PKSingleTransmitCallback nested types.
            case 91:
                // Only the result code is read for a heartbeat.
                if (callback instanceof PKSingleTransmitCallback.SendPKSingleHeartbeatReqCallback) {
                    ((PKSingleTransmitCallback.SendPKSingleHeartbeatReqCallback) callback).sendPKSingleHeartbeatReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 92:
                // The result, a boolean, then an int.
                if (callback instanceof PKSingleTransmitCallback.SendPKSingleJoinGameReqCallback) {
                    ((PKSingleTransmitCallback.SendPKSingleJoinGameReqCallback) callback).sendPKSingleJoinGameReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean(), in.readInt());
                }
                break;
            case 93:
                // The result, then an SRedPacketXXLConfig object.
                if (callback instanceof PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLConfigReqCallback) {
                    ((PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLConfigReqCallback) callback).sendPKSingleGetRedPacketXXLConfigReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRedPacketXXLConfig.class));
                }
                break;
            case 94:
                // The result, then an int count.
                if (callback instanceof PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLGameCountReqCallback) {
                    ((PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLGameCountReqCallback) callback).sendPKSingleGetRedPacketXXLGameCountReq(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 95:
                // Only the result code is read.
                if (callback instanceof PKSingleTransmitCallback.SendPKSingleStartRedPacketMomentReqCallback) {
                    ((PKSingleTransmitCallback.SendPKSingleStartRedPacketMomentReqCallback) callback).sendPKSingleStartRedPacketMomentReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 96:
                // The result, then one int.
                if (callback instanceof PKSingleTransmitCallback.SendPKSingleRedPacketXXLStatusReportReqCallback) {
                    ((PKSingleTransmitCallback.SendPKSingleRedPacketXXLStatusReportReqCallback) callback).sendPKSingleRedPacketXXLStatusReportReq(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 97:
                // The result, then an SRedPacketXXLGameResult object.
                if (callback instanceof PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLGameResultReqCallback) {
                    ((PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLGameResultReqCallback) callback).sendPKSingleGetRedPacketXXLGameResultReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRedPacketXXLGameResult.class));
                }
                break;
            // PkTransmitCallback ids resume here after the PKSingle block and run through id 104.
            case 98:
                // The result, then an SPKJoinInfo object.
                if (callback instanceof PkTransmitCallback.SendPKJoinReqCallback) {
                    ((PkTransmitCallback.SendPKJoinReqCallback) callback).sendPKJoinReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKJoinInfo.class));
                }
                break;
            case 99:
                // The result, then an SPKCallResult object.
                if (callback instanceof PkTransmitCallback.SendPKCallReqCallback) {
                    ((PkTransmitCallback.SendPKCallReqCallback) callback).sendPKCallReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKCallResult.class));
                }
                break;
            case 100:
                // Only the result code is read for a result report.
                if (callback instanceof PkTransmitCallback.SendPKResultReportReqCallback) {
                    ((PkTransmitCallback.SendPKResultReportReqCallback) callback).sendPKResultReportReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 101:
                // The result, then an SPKGameInfo object.
                if (callback instanceof PkTransmitCallback.SendPKGetGameInfoReqCallback) {
                    ((PkTransmitCallback.SendPKGetGameInfoReqCallback) callback).sendPKGetGameInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKGameInfo.class));
                }
                break;
            case 102:
                // Ids 102 to 104 read only the result code.
                if (callback instanceof PkTransmitCallback.SendPKGameLoadFailReqCallback) {
                    ((PkTransmitCallback.SendPKGameLoadFailReqCallback) callback).sendPKGameLoadFailReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 103:
                if (callback instanceof PkTransmitCallback.SendPlayerGameStatusReqCallback) {
                    ((PkTransmitCallback.SendPlayerGameStatusReqCallback) callback).sendPlayerGameStatusReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 104:
                if (callback instanceof PkTransmitCallback.SendGameReadyReqCallback) {
                    ((PkTransmitCallback.SendGameReadyReqCallback) callback).sendGameReadyReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            // Ids 105 to 109 target PkMetaStoreTransmitCallback nested types.
            case 105:
                // The result, then a list of SMetaGameInfo. Ids 106 and 109 use the identical
                // layout, so only the id tells the three responses apart.
                if (callback instanceof PkMetaStoreTransmitCallback.SendGetMetaGetAllGameReqCallback) {
                    ((PkMetaStoreTransmitCallback.SendGetMetaGetAllGameReqCallback) callback).sendGetMetaGetAllGameReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SMetaGameInfo.class));
                }
                break;
            case 106:
                // Same reads as id 105, delivered to sendGetMetaGameInfoReq.
                if (callback instanceof PkMetaStoreTransmitCallback.SendGetMetaGameInfoReqCallback) {
                    ((PkMetaStoreTransmitCallback.SendGetMetaGameInfoReqCallback) callback).sendGetMetaGameInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SMetaGameInfo.class));
                }
                break;
            case 107:
                // The result, then an SPKMetaGetModulerRes object. Id 108 reads the same type.
                if (callback instanceof PkMetaStoreTransmitCallback.SendGetMetaAllModulerReqCallback) {
                    ((PkMetaStoreTransmitCallback.SendGetMetaAllModulerReqCallback) callback).sendGetMetaAllModulerReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKMetaGetModulerRes.class));
                }
                break;
            case 108:
                // Same reads as id 107, delivered to sendGetMetaModulerReq.
                if (callback instanceof PkMetaStoreTransmitCallback.SendGetMetaModulerReqCallback) {
                    ((PkMetaStoreTransmitCallback.SendGetMetaModulerReqCallback) callback).sendGetMetaModulerReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SPKMetaGetModulerRes.class));
                }
                break;
            case 109:
                // The result, then a list of SMetaGameInfo, the third id with this layout.
                if (callback instanceof PkMetaStoreTransmitCallback.SendGetGameByModeReqCallback) {
                    ((PkMetaStoreTransmitCallback.SendGetGameByModeReqCallback) callback).sendGetGameByModeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SMetaGameInfo.class));
                }
                break;
            // Ids 110 and 111 target PluginTransmitCallback nested types.
            case 110:
                // The result, then an SGetEmotionConfigInfo object.
                if (callback instanceof PluginTransmitCallback.SendGetEmotionConfigReqCallback) {
                    ((PluginTransmitCallback.SendGetEmotionConfigReqCallback) callback).sendGetEmotionConfigReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SGetEmotionConfigInfo.class));
                }
                break;
            case 111:
                // The result, then an SRoomEmotion object, the same type that SmallRoomPlugin id
                // 191 reads.
                if (callback instanceof PluginTransmitCallback.SendWerewolfEmotionReqCallback) {
                    ((PluginTransmitCallback.SendWerewolfEmotionReqCallback) callback).sendWerewolfEmotionReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRoomEmotion.class));
                }
                break;
            // Ids 112 to 123 target RelationModelCallback, and each starts with
            // TRelationResponseCode rather than TRoomResultType.
            case 112:
                // The code, a long, then a string, in that order.
                if (callback instanceof RelationModelCallback.SendAddFriendReqCallback) {
                    ((RelationModelCallback.SendAddFriendReqCallback) callback).sendAddFriendReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readLong(), in.readString());
                }
                break;
            case 113:
                // The code, then one long.
                if (callback instanceof RelationModelCallback.SendRemoveFriendReqCallback) {
                    ((RelationModelCallback.SendRemoveFriendReqCallback) callback).sendRemoveFriendReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 114:
                // The code, an SFriendMessage object, then a long. Here the object comes before
                // the long, unlike ids 112 and 113 where the long follows the code directly.
                if (callback instanceof RelationModelCallback.SendSetFriendVerifyStatusReqCallback) {
                    ((RelationModelCallback.SendSetFriendVerifyStatusReqCallback) callback).sendSetFriendVerifyStatusReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readObject(Types.SFriendMessage.class), in.readLong());
                }
                break;
            case 115:
                // The code, then one long.
                if (callback instanceof RelationModelCallback.SendAddBlackListReqCallback) {
                    ((RelationModelCallback.SendAddBlackListReqCallback) callback).sendAddBlackListReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 116:
                // The code, then a list of Black elements.
                if (callback instanceof RelationModelCallback.SendGetBlackListReqCallback) {
                    ((RelationModelCallback.SendGetBlackListReqCallback) callback).sendGetBlackListReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readList(Types.Black.class));
                }
                break;
            case 117:
                // Four fields: the code, a list of Long, a map read with readMap(Long.class,
                // Long.class), and a final long. Each container is read completely before the next
                // field starts, so the trailing long sits after every map entry.
                if (callback instanceof RelationModelCallback.SendGetFriendListReqCallback) {
                    ((RelationModelCallback.SendGetFriendListReqCallback) callback).sendGetFriendListReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readList(Long.class), in.readMap(Long.class, Long.class), in.readLong());
                }
                break;
            case 118:
                // The code, two values from readUnsignedInt, then a list of SFriendMessage.
                if (callback instanceof RelationModelCallback.SendGetFriendMessageListReqCallback) {
                    ((RelationModelCallback.SendGetFriendMessageListReqCallback) callback).sendGetFriendMessageListReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readUnsignedInt(), in.readUnsignedInt(), in.readList(Types.SFriendMessage.class));
                }
                break;
            case 119:
                // The code, then one long.
                if (callback instanceof RelationModelCallback.SendRemoveBlackReqCallback) {
                    ((RelationModelCallback.SendRemoveBlackReqCallback) callback).sendRemoveBlackReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 120:
                // The code, a string, then a long.
                if (callback instanceof RelationModelCallback.SendGetImYunloginTicketReqCallback) {
                    ((RelationModelCallback.SendGetImYunloginTicketReqCallback) callback).sendGetImYunloginTicketReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readString(), in.readLong());
                }
                break;
            case 121:
                // Five fields: the code, a string, two longs, then a string. The two longs are
                // positional, so the first one read fills the third parameter.
                if (callback instanceof RelationModelCallback.SendGetImYunMessageTicketReqCallback) {
                    ((RelationModelCallback.SendGetImYunMessageTicketReqCallback) callback).sendGetImYunMessageTicketReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readString(), in.readLong(), in.readLong(), in.readString());
                }
                break;
            case 122:
                // The code, a long, then an int mapped to TFriendStatus.
                if (callback instanceof RelationModelCallback.SendCheckRelationReqCallback) {
                    ((RelationModelCallback.SendCheckRelationReqCallback) callback).sendCheckRelationReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readLong(), Types.TFriendStatus.valueOf(in.readInt()));
                }
                break;
            case 123:
                // The code, then a list of SSameGameUserInfo.
                if (callback instanceof RelationModelCallback.SendGetSameGameUserOnlineReqCallback) {
                    ((RelationModelCallback.SendGetSameGameUserOnlineReqCallback) callback).sendGetSameGameUserOnlineReq(Types.TRelationResponseCode.valueOf(in.readInt()), in.readList(Types.SSameGameUserInfo.class));
                }
                break;
            // Ids 124 to 127 target RoomStarTransmitCallback nested types.
            case 124:
                // The result, then a list of SRoomStarRankInfo.
                if (callback instanceof RoomStarTransmitCallback.SendQueryRoomStarRankReqCallback) {
                    ((RoomStarTransmitCallback.SendQueryRoomStarRankReqCallback) callback).sendQueryRoomStarRankReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SRoomStarRankInfo.class));
                }
                break;
            case 125:
                // Only the result code is read when leaving.
                if (callback instanceof RoomStarTransmitCallback.SendRoomStarLeaveReqCallback) {
                    ((RoomStarTransmitCallback.SendRoomStarLeaveReqCallback) callback).sendRoomStarLeaveReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 126:
                // The result, then an SRoomStarBriefInfo object.
                if (callback instanceof RoomStarTransmitCallback.SendQueryRoomStarBriefReqCallback) {
                    ((RoomStarTransmitCallback.SendQueryRoomStarBriefReqCallback) callback).sendQueryRoomStarBriefReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRoomStarBriefInfo.class));
                }
                break;
            case 127:
                // The result, then a list of SPopularInfo.
                if (callback instanceof RoomStarTransmitCallback.SendQueryPopularReqCallback) {
                    ((RoomStarTransmitCallback.SendQueryPopularReqCallback) callback).sendQueryPopularReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SPopularInfo.class));
                }
                break;
            // Ids 128 to 130 target SmallRoomBillboardModelCallback nested types.
            case 128:
                // After the result come two more enums, TBoardType and then TTimeType, each from
                // its own int, and then one SBoardUserInfo object. Three ints lead this payload
                // before the object.
                if (callback instanceof SmallRoomBillboardModelCallback.SendQueryUserRankReqCallback) {
                    ((SmallRoomBillboardModelCallback.SendQueryUserRankReqCallback) callback).sendQueryUserRankReq(Types.TRoomResultType.valueOf(in.readInt()), Types.TBoardType.valueOf(in.readInt()), Types.TTimeType.valueOf(in.readInt()), in.readObject(Types.SBoardUserInfo.class));
                }
                break;
            case 129:
                // Same leading result and two enums as id 128, but the tail is a list of
                // SBoardUserInfo instead of a single object.
                if (callback instanceof SmallRoomBillboardModelCallback.SendQueryBoardReqCallback) {
                    ((SmallRoomBillboardModelCallback.SendQueryBoardReqCallback) callback).sendQueryBoardReq(Types.TRoomResultType.valueOf(in.readInt()), Types.TBoardType.valueOf(in.readInt()), Types.TTimeType.valueOf(in.readInt()), in.readList(Types.SBoardUserInfo.class));
                }
                break;
            case 130:
                // The result, then a list of SBoardGiftInfo.
                if (callback instanceof SmallRoomBillboardModelCallback.SendQueryUserRoomGiftHistoryReqCallback) {
                    ((SmallRoomBillboardModelCallback.SendQueryUserRoomGiftHistoryReqCallback) callback).sendQueryUserRoomGiftHistoryReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SBoardGiftInfo.class));
                }
                break;
            // Ids 131 to 140 target SmallRoomFansModelCallback nested types.
            case 131:
                // The result, a long, then an int. Ids 132 and 135 use the same layout.
                if (callback instanceof SmallRoomFansModelCallback.SendSubscribeReqCallback) {
                    ((SmallRoomFansModelCallback.SendSubscribeReqCallback) callback).sendSubscribeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readInt());
                }
                break;
            case 132:
                // Same three reads as id 131, delivered to sendUnsubscribeReq.
                if (callback instanceof SmallRoomFansModelCallback.SendUnsubscribeReqCallback) {
                    ((SmallRoomFansModelCallback.SendUnsubscribeReqCallback) callback).sendUnsubscribeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readInt());
                }
                break;
            case 133:
                // Only the result code is read.
                if (callback instanceof SmallRoomFansModelCallback.SendCallFansReqCallback) {
                    ((SmallRoomFansModelCallback.SendCallFansReqCallback) callback).sendCallFansReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 134:
                // The result, then a list of Long.
                if (callback instanceof SmallRoomFansModelCallback.SendQueryFansReqCallback) {
                    ((SmallRoomFansModelCallback.SendQueryFansReqCallback) callback).sendQueryFansReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Long.class));
                }
                break;
            case 135:
                // The result, a long, then an int, as in ids 131 and 132.
                if (callback instanceof SmallRoomFansModelCallback.SendQueryFansCountReqCallback) {
                    ((SmallRoomFansModelCallback.SendQueryFansCountReqCallback) callback).sendQueryFansCountReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readInt());
                }
                break;
            case 136:
                // The result, a long, then an int mapped to TFanRelation.
                if (callback instanceof SmallRoomFansModelCallback.SendIsAlreadySubscribeReqCallback) {
                    ((SmallRoomFansModelCallback.SendIsAlreadySubscribeReqCallback) callback).sendIsAlreadySubscribeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), Types.TFanRelation.valueOf(in.readInt()));
                }
                break;
            case 137:
                // The result, a long, then a set read with readSet(Long.class), the only set-typed
                // field in this switch.
                if (callback instanceof SmallRoomFansModelCallback.SendQuerySubscribeReqCallback) {
                    ((SmallRoomFansModelCallback.SendQuerySubscribeReqCallback) callback).sendQuerySubscribeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readSet(Long.class));
                }
                break;
            case 138:
                // The result, then a list of SFansRecommendUser.
                if (callback instanceof SmallRoomFansModelCallback.SendQueryRecommendUsersReqCallback) {
                    ((SmallRoomFansModelCallback.SendQueryRecommendUsersReqCallback) callback).sendQueryRecommendUsersReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SFansRecommendUser.class));
                }
                break;
            case 139:
                // The result, then a list of SUserRoomInfo. Id 140 reads the same type.
                if (callback instanceof SmallRoomFansModelCallback.SendQuerySubscribedRoomReqCallback) {
                    ((SmallRoomFansModelCallback.SendQuerySubscribedRoomReqCallback) callback).sendQuerySubscribedRoomReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SUserRoomInfo.class));
                }
                break;
            case 140:
                // Same reads as id 139, delivered to sendBatchQueryUserRoomInfoReq.
                if (callback instanceof SmallRoomFansModelCallback.SendBatchQueryUserRoomInfoReqCallback) {
                    ((SmallRoomFansModelCallback.SendBatchQueryUserRoomInfoReqCallback) callback).sendBatchQueryUserRoomInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SUserRoomInfo.class));
                }
                break;
            // Ids 141 to 145 target SmallRoomGiftModelCallback nested types.
            case 141:
                // Ids 141 and 142 read only the result code.
                if (callback instanceof SmallRoomGiftModelCallback.SendPickGiftReqCallback) {
                    ((SmallRoomGiftModelCallback.SendPickGiftReqCallback) callback).sendPickGiftReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 142:
                if (callback instanceof SmallRoomGiftModelCallback.SendGiveGiftReqCallback) {
                    ((SmallRoomGiftModelCallback.SendGiveGiftReqCallback) callback).sendGiveGiftReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 143:
                // The result, two longs, then a list of SRoomGiftInfo. The longs are positional:
                // the first fills the second parameter.
                if (callback instanceof SmallRoomGiftModelCallback.SendQueryReceivedGiftReqCallback) {
                    ((SmallRoomGiftModelCallback.SendQueryReceivedGiftReqCallback) callback).sendQueryReceivedGiftReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readLong(), in.readList(Types.SRoomGiftInfo.class));
                }
                break;
            case 144:
                // The result, then two longs, the same head as id 143 without the list.
                if (callback instanceof SmallRoomGiftModelCallback.SendQueryScoreReqCallback) {
                    ((SmallRoomGiftModelCallback.SendQueryScoreReqCallback) callback).sendQueryScoreReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readLong());
                }
                break;
            case 145:
                // The result, then one string.
                if (callback instanceof SmallRoomGiftModelCallback.SendQueryGiftBarTextCallback) {
                    ((SmallRoomGiftModelCallback.SendQueryGiftBarTextCallback) callback).sendQueryGiftBarText(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 146:
                // Unlike its neighbours, this case reads no result code. The whole payload is a
                // list of SNearbyInfo, so a leading int here would be taken as part of the list.
                if (callback instanceof SmallRoomLocationModelCallback.SendQueryNearbyReqCallback) {
                    ((SmallRoomLocationModelCallback.SendQueryNearbyReqCallback) callback).sendQueryNearbyReq(in.readList(Types.SNearbyInfo.class));
                }
                break;
            // Ids 147 to 181 target SmallRoomModelCallback nested types.
            case 147:
                // The result, then an SRoomInfo object.
                if (callback instanceof SmallRoomModelCallback.SendCreateRoomRequestCallback) {
                    ((SmallRoomModelCallback.SendCreateRoomRequestCallback) callback).sendCreateRoomRequest(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRoomInfo.class));
                }
                break;
            case 148:
                // Nine reads in a fixed order: the result, a list of SRoomInfo, three ints, an int
                // mapped to TRoomOrderType, two more ints, then an SRoomLabel object. With the
                // fields written as result, list, 1, 2, 3, order, 4, 5, label, the values 1, 2 and
                // 3 fill the third to fifth parameters and 4 and 5 fill the seventh and eighth.
                if (callback instanceof SmallRoomModelCallback.SendGetRoomListReqCallback) {
                    ((SmallRoomModelCallback.SendGetRoomListReqCallback) callback).sendGetRoomListReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SRoomInfo.class), in.readInt(), in.readInt(), in.readInt(), Types.TRoomOrderType.valueOf(in.readInt()), in.readInt(), in.readInt(), in.readObject(Types.SRoomLabel.class));
                }
                break;
            case 149:
                // The result, a list of SRoomInfo, two ints, then a boolean.
                if (callback instanceof SmallRoomModelCallback.SendGetDatingRoomListReqCallback) {
                    ((SmallRoomModelCallback.SendGetDatingRoomListReqCallback) callback).sendGetDatingRoomListReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SRoomInfo.class), in.readInt(), in.readInt(), in.readBoolean());
                }
                break;
            case 150:
                // The result, then a list of SRoomInfo. Id 151 reads the same layout.
                if (callback instanceof SmallRoomModelCallback.SendRoomInfoRequestCallback) {
                    ((SmallRoomModelCallback.SendRoomInfoRequestCallback) callback).sendRoomInfoRequest(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SRoomInfo.class));
                }
                break;
            case 151:
                // Same reads as id 150, delivered to sendGetRoomInfoForUidRequest.
                if (callback instanceof SmallRoomModelCallback.SendGetRoomInfoForUidRequestCallback) {
                    ((SmallRoomModelCallback.SendGetRoomInfoForUidRequestCallback) callback).sendGetRoomInfoForUidRequest(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SRoomInfo.class));
                }
                break;
            case 152:
                // Ids 152, 153 and 154 read only the result code.
                if (callback instanceof SmallRoomModelCallback.SendUpdateRoomInfoRequestCallback) {
                    ((SmallRoomModelCallback.SendUpdateRoomInfoRequestCallback) callback).sendUpdateRoomInfoRequest(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 153:
                if (callback instanceof SmallRoomModelCallback.SendSetRoomPasswordRequestCallback) {
                    ((SmallRoomModelCallback.SendSetRoomPasswordRequestCallback) callback).sendSetRoomPasswordRequest(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 154:
                if (callback instanceof SmallRoomModelCallback.SendRoomParticipantRequestCallback) {
                    ((SmallRoomModelCallback.SendRoomParticipantRequestCallback) callback).sendRoomParticipantRequest(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 155:
                // The result, an int mapped to TRoomChangeSeatType, a value from readUnsignedInt,
                // then a list of SRoomSeatInfo.
                if (callback instanceof SmallRoomModelCallback.SendChangeSeatRequestCallback) {
                    ((SmallRoomModelCallback.SendChangeSeatRequestCallback) callback).sendChangeSeatRequest(Types.TRoomResultType.valueOf(in.readInt()), Types.TRoomChangeSeatType.valueOf(in.readInt()), in.readUnsignedInt(), in.readList(Types.SRoomSeatInfo.class));
                }
                break;
            case 156:
                // The result, a long, an int mapped to TRoomSeatUserStatus, then a list of
                // SRoomSeatInfo.
                if (callback instanceof SmallRoomModelCallback.SendSetSeatUserStatusRequestCallback) {
                    ((SmallRoomModelCallback.SendSetSeatUserStatusRequestCallback) callback).sendSetSeatUserStatusRequest(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), Types.TRoomSeatUserStatus.valueOf(in.readInt()), in.readList(Types.SRoomSeatInfo.class));
                }
                break;
            case 157:
                // The result, then a list of Long.
                if (callback instanceof SmallRoomModelCallback.SendKickUserOutRoomRequestCallback) {
                    ((SmallRoomModelCallback.SendKickUserOutRoomRequestCallback) callback).sendKickUserOutRoomRequest(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Long.class));
                }
                break;
            case 158:
                // The result, then an int mapped to TRoomReportType.
                if (callback instanceof SmallRoomModelCallback.SendReportRoomRequestCallback) {
                    ((SmallRoomModelCallback.SendReportRoomRequestCallback) callback).sendReportRoomRequest(Types.TRoomResultType.valueOf(in.readInt()), Types.TRoomReportType.valueOf(in.readInt()));
                }
                break;
            case 159:
                // The result, then a list of SRoomLabel.
                if (callback instanceof SmallRoomModelCallback.SendLabelsRequestCallback) {
                    ((SmallRoomModelCallback.SendLabelsRequestCallback) callback).sendLabelsRequest(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SRoomLabel.class));
                }
                break;
            case 160:
                // The result, then a list of strings.
                if (callback instanceof SmallRoomModelCallback.SendRandomNameRequestCallback) {
                    ((SmallRoomModelCallback.SendRandomNameRequestCallback) callback).sendRandomNameRequest(Types.TRoomResultType.valueOf(in.readInt()), in.readList(String.class));
                }
                break;
            case 161:
                // The result, then one SRoomInfo object.
                if (callback instanceof SmallRoomModelCallback.SendQueryRoomByVidCallback) {
                    ((SmallRoomModelCallback.SendQueryRoomByVidCallback) callback).sendQueryRoomByVid(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRoomInfo.class));
                }
                break;
            case 162:
                // The result, a boolean, a long, then a value from readUnsignedInt.
                if (callback instanceof SmallRoomModelCallback.SendOwnerDragUserRequestCallback) {
                    ((SmallRoomModelCallback.SendOwnerDragUserRequestCallback) callback).sendOwnerDragUserRequest(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean(), in.readLong(), in.readUnsignedInt());
                }
                break;
            case 163:
                // No result code here. The payload is a value from readUnsignedInt followed by a
                // boolean, and id 164 shares this layout for sendMuteSeatRequest.
                if (callback instanceof SmallRoomModelCallback.SendCloseSeatRequestCallback) {
                    ((SmallRoomModelCallback.SendCloseSeatRequestCallback) callback).sendCloseSeatRequest(in.readUnsignedInt(), in.readBoolean());
                }
                break;
            case 164:
                // Same two reads as id 163, with no result code.
                if (callback instanceof SmallRoomModelCallback.SendMuteSeatRequestCallback) {
                    ((SmallRoomModelCallback.SendMuteSeatRequestCallback) callback).sendMuteSeatRequest(in.readUnsignedInt(), in.readBoolean());
                }
                break;
            case 165:
                // The result, then one string.
                if (callback instanceof SmallRoomModelCallback.SendQueryRoomPasswordReqCallback) {
                    ((SmallRoomModelCallback.SendQueryRoomPasswordReqCallback) callback).sendQueryRoomPasswordReq(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 166:
                // Ids 166 to 170 read only the result code.
                if (callback instanceof SmallRoomModelCallback.SendSetRoomPasswordReqCallback) {
                    ((SmallRoomModelCallback.SendSetRoomPasswordReqCallback) callback).sendSetRoomPasswordReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 167:
                if (callback instanceof SmallRoomModelCallback.SendJoinWaitQueueReqCallback) {
                    ((SmallRoomModelCallback.SendJoinWaitQueueReqCallback) callback).sendJoinWaitQueueReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 168:
                if (callback instanceof SmallRoomModelCallback.SendQuitWaitQueueReqCallback) {
                    ((SmallRoomModelCallback.SendQuitWaitQueueReqCallback) callback).sendQuitWaitQueueReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 169:
                if (callback instanceof SmallRoomModelCallback.SendMoveTopWaitQueueReqCallback) {
                    ((SmallRoomModelCallback.SendMoveTopWaitQueueReqCallback) callback).sendMoveTopWaitQueueReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 170:
                if (callback instanceof SmallRoomModelCallback.SendSetTemplateTypeCallback) {
                    ((SmallRoomModelCallback.SendSetTemplateTypeCallback) callback).sendSetTemplateType(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 171:
                // The result, then one string.
                if (callback instanceof SmallRoomModelCallback.SendQueryRoomThemeReqCallback) {
                    ((SmallRoomModelCallback.SendQueryRoomThemeReqCallback) callback).sendQueryRoomThemeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 172:
                // The result, then one boolean.
                if (callback instanceof SmallRoomModelCallback.SendQueryRoomSafeModeCallback) {
                    ((SmallRoomModelCallback.SendQueryRoomSafeModeCallback) callback).sendQueryRoomSafeMode(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean());
                }
                break;
            case 173:
                // Only the result code is read.
                if (callback instanceof SmallRoomModelCallback.SendSetRoomSafeModeCallback) {
                    ((SmallRoomModelCallback.SendSetRoomSafeModeCallback) callback).sendSetRoomSafeMode(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 174:
                // The result, then one string. Ids 175 and 176 use the same layout for the other
                // role calls.
                if (callback instanceof SmallRoomModelCallback.SendAddRoomRoleCallback) {
                    ((SmallRoomModelCallback.SendAddRoomRoleCallback) callback).sendAddRoomRole(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 175:
                if (callback instanceof SmallRoomModelCallback.SendDelRoomRoleCallback) {
                    ((SmallRoomModelCallback.SendDelRoomRoleCallback) callback).sendDelRoomRole(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 176:
                if (callback instanceof SmallRoomModelCallback.SendQueryRoomRoleCallback) {
                    ((SmallRoomModelCallback.SendQueryRoomRoleCallback) callback).sendQueryRoomRole(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 177:
                // The result, then two lists: SRoomNewestInfo first, then SRoomRecommendInfo. The
                // second list starts right after the first one ends.
                if (callback instanceof SmallRoomModelCallback.SendQueryRoomListByTabCallback) {
                    ((SmallRoomModelCallback.SendQueryRoomListByTabCallback) callback).sendQueryRoomListByTab(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SRoomNewestInfo.class), in.readList(Types.SRoomRecommendInfo.class));
                }
                break;
            case 178:
                // The result, then a list of SRoomTabInfo.
                if (callback instanceof SmallRoomModelCallback.SendQueryRoomTabListCallback) {
                    ((SmallRoomModelCallback.SendQueryRoomTabListCallback) callback).sendQueryRoomTabList(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SRoomTabInfo.class));
                }
                break;
            case 179:
                // The result, then a list of SRoomMedalInfo.
                if (callback instanceof SmallRoomModelCallback.SendQueryRoomMedalsCallback) {
                    ((SmallRoomModelCallback.SendQueryRoomMedalsCallback) callback).sendQueryRoomMedals(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SRoomMedalInfo.class));
                }
                break;
            case 180:
                // The result, then two longs. Id 181 reads the same layout.
                if (callback instanceof SmallRoomModelCallback.SendQueryMyVidCallback) {
                    ((SmallRoomModelCallback.SendQueryMyVidCallback) callback).sendQueryMyVid(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readLong());
                }
                break;
            case 181:
                // Same reads as id 180, delivered to sendQueryUidByVid.
                if (callback instanceof SmallRoomModelCallback.SendQueryUidByVidCallback) {
                    ((SmallRoomModelCallback.SendQueryUidByVidCallback) callback).sendQueryUidByVid(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readLong());
                }
                break;
            // Ids 182 to 190 target SmallRoomPlayModelCallback nested types.
            case 182:
                // The result, a boolean, then three strings. Id 187 reads the same head and then
                // adds an SNightTeaseMsg object.
                if (callback instanceof SmallRoomPlayModelCallback.SendQueryNightTeaseModeReqCallback) {
                    ((SmallRoomPlayModelCallback.SendQueryNightTeaseModeReqCallback) callback).sendQueryNightTeaseModeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean(), in.readString(), in.readString(), in.readString());
                }
                break;
            case 183:
                // The result, then a list of SNightTeaseMsg.
                if (callback instanceof SmallRoomPlayModelCallback.SendEnterNightTeaseZoneReqCallback) {
                    ((SmallRoomPlayModelCallback.SendEnterNightTeaseZoneReqCallback) callback).sendEnterNightTeaseZoneReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SNightTeaseMsg.class));
                }
                break;
            case 184:
                // Only the result code is read when leaving.
                if (callback instanceof SmallRoomPlayModelCallback.SendLeaveNightTeaseZoneReqCallback) {
                    ((SmallRoomPlayModelCallback.SendLeaveNightTeaseZoneReqCallback) callback).sendLeaveNightTeaseZoneReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 185:
                // The result, an SNightTeaseMsg object, then a long.
                if (callback instanceof SmallRoomPlayModelCallback.SendNightTeaseMsgReqCallback) {
                    ((SmallRoomPlayModelCallback.SendNightTeaseMsgReqCallback) callback).sendNightTeaseMsgReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SNightTeaseMsg.class), in.readLong());
                }
                break;
            case 186:
                // The result, then a list of SNightTeaseMsg.
                if (callback instanceof SmallRoomPlayModelCallback.SendQueryNightTeaseMsgInFindPageReqCallback) {
                    ((SmallRoomPlayModelCallback.SendQueryNightTeaseMsgInFindPageReqCallback) callback).sendQueryNightTeaseMsgInFindPageReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SNightTeaseMsg.class));
                }
                break;
            case 187:
                // Six fields: the result, a boolean, three strings, then an SNightTeaseMsg object.
                // This is the id 182 layout with one object appended.
                if (callback instanceof SmallRoomPlayModelCallback.SendQueryMyNightTeaseMsgReqCallback) {
                    ((SmallRoomPlayModelCallback.SendQueryMyNightTeaseMsgReqCallback) callback).sendQueryMyNightTeaseMsgReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean(), in.readString(), in.readString(), in.readString(), in.readObject(Types.SNightTeaseMsg.class));
                }
                break;
            case 188:
                // The result, then two lists of SUserNightStatusInfo. Both have the same element
                // type, so only their order separates the first list argument from the second.
                if (callback instanceof SmallRoomPlayModelCallback.SendQueryUserNightStatusInfosReqCallback) {
                    ((SmallRoomPlayModelCallback.SendQueryUserNightStatusInfosReqCallback) callback).sendQueryUserNightStatusInfosReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SUserNightStatusInfo.class), in.readList(Types.SUserNightStatusInfo.class));
                }
                break;
            case 189:
                // Only the result code is read.
                if (callback instanceof SmallRoomPlayModelCallback.SendNightTeaseReportReqCallback) {
                    ((SmallRoomPlayModelCallback.SendNightTeaseReportReqCallback) callback).sendNightTeaseReportReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 190:
                // The result, then one string.
                if (callback instanceof SmallRoomPlayModelCallback.SendQueryNightTeaseRecommandTextReqCallback) {
                    ((SmallRoomPlayModelCallback.SendQueryNightTeaseRecommandTextReqCallback) callback).sendQueryNightTeaseRecommandTextReq(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            // Ids 191 to 216 target SmallRoomPluginModelCallback nested types.
            case 191:
                // The result, then an SRoomEmotion object, as in Plugin id 111.
                if (callback instanceof SmallRoomPluginModelCallback.SendEmotionReqCallback) {
                    ((SmallRoomPluginModelCallback.SendEmotionReqCallback) callback).sendEmotionReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRoomEmotion.class));
                }
                break;
            case 192:
                // Only the result code is read.
                if (callback instanceof SmallRoomPluginModelCallback.SendEmotionTogetherReqCallback) {
                    ((SmallRoomPluginModelCallback.SendEmotionTogetherReqCallback) callback).sendEmotionTogetherReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 193:
                // The result, then an SRoomFlowerStatus object.
                if (callback instanceof SmallRoomPluginModelCallback.SendFlowerReqCallback) {
                    ((SmallRoomPluginModelCallback.SendFlowerReqCallback) callback).sendFlowerReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRoomFlowerStatus.class));
                }
                break;
            case 194:
                // The result, an SRoomId object, then an int mapped to TFavoriteType. Id 195 uses
                // the same layout.
                if (callback instanceof SmallRoomPluginModelCallback.SendAddFavoriteRoomReqCallback) {
                    ((SmallRoomPluginModelCallback.SendAddFavoriteRoomReqCallback) callback).sendAddFavoriteRoomReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRoomId.class), Types.TFavoriteType.valueOf(in.readInt()));
                }
                break;
            case 195:
                // Same reads as id 194, delivered to sendRemoveFavoriteRoomReq.
                if (callback instanceof SmallRoomPluginModelCallback.SendRemoveFavoriteRoomReqCallback) {
                    ((SmallRoomPluginModelCallback.SendRemoveFavoriteRoomReqCallback) callback).sendRemoveFavoriteRoomReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRoomId.class), Types.TFavoriteType.valueOf(in.readInt()));
                }
                break;
            case 196:
                // The result, two ints, an int mapped to TFavoriteType, then a list of
                // SRoomIdWithOwnerInfo. That is four ints in a row before the list.
                if (callback instanceof SmallRoomPluginModelCallback.SendQueryUserFavoriteRoomListReqCallback) {
                    ((SmallRoomPluginModelCallback.SendQueryUserFavoriteRoomListReqCallback) callback).sendQueryUserFavoriteRoomListReq(Types.TRoomResultType.valueOf(in.readInt()), in.readInt(), in.readInt(), Types.TFavoriteType.valueOf(in.readInt()), in.readList(Types.SRoomIdWithOwnerInfo.class));
                }
                break;
            case 197:
                // The result, an SRoomId object, then two values from readUnsignedInt.
                if (callback instanceof SmallRoomPluginModelCallback.SendGetPluginInfoReqCallback) {
                    ((SmallRoomPluginModelCallback.SendGetPluginInfoReqCallback) callback).sendGetPluginInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRoomId.class), in.readUnsignedInt(), in.readUnsignedInt());
                }
                break;
            case 198:
                // Six fields: the result, a boolean, a long, a value from readUnsignedInt, another
                // long, then an STrueWordsInfo object.
                if (callback instanceof SmallRoomPluginModelCallback.SendGetTrueWordsReqCallback) {
                    ((SmallRoomPluginModelCallback.SendGetTrueWordsReqCallback) callback).sendGetTrueWordsReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean(), in.readLong(), in.readUnsignedInt(), in.readLong(), in.readObject(Types.STrueWordsInfo.class));
                }
                break;
            case 199:
                // The result, then an STrueWordsInfo object.
                if (callback instanceof SmallRoomPluginModelCallback.SendQueryTrueWordsReqCallback) {
                    ((SmallRoomPluginModelCallback.SendQueryTrueWordsReqCallback) callback).sendQueryTrueWordsReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.STrueWordsInfo.class));
                }
                break;
            case 200:
                // Only the result code is read.
                if (callback instanceof SmallRoomPluginModelCallback.SendAnswerTrueWordsReqCallback) {
                    ((SmallRoomPluginModelCallback.SendAnswerTrueWordsReqCallback) callback).sendAnswerTrueWordsReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 201:
                // The result, then one long.
                if (callback instanceof SmallRoomPluginModelCallback.SendFindTruewordsPlayerCallback) {
                    ((SmallRoomPluginModelCallback.SendFindTruewordsPlayerCallback) callback).sendFindTruewordsPlayer(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 202:
                // Only the result code is read.
                if (callback instanceof SmallRoomPluginModelCallback.SendCancelFindTruewordsPlayerCallback) {
                    ((SmallRoomPluginModelCallback.SendCancelFindTruewordsPlayerCallback) callback).sendCancelFindTruewordsPlayer(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 203:
                // The result, then a list of SSongInfo.
                if (callback instanceof SmallRoomPluginModelCallback.SendGetSongListReqCallback) {
                    ((SmallRoomPluginModelCallback.SendGetSongListReqCallback) callback).sendGetSongListReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SSongInfo.class));
                }
                break;
            case 204:
                // The result, then one long.
                if (callback instanceof SmallRoomPluginModelCallback.SendAddSongReqCallback) {
                    ((SmallRoomPluginModelCallback.SendAddSongReqCallback) callback).sendAddSongReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 205:
                // Ids 205 and 206 read only the result code.
                if (callback instanceof SmallRoomPluginModelCallback.SendDelSongReqCallback) {
                    ((SmallRoomPluginModelCallback.SendDelSongReqCallback) callback).sendDelSongReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 206:
                if (callback instanceof SmallRoomPluginModelCallback.SendMusicPlayActionCallback) {
                    ((SmallRoomPluginModelCallback.SendMusicPlayActionCallback) callback).sendMusicPlayAction(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 207:
                // The result, an SSongInfo object, then an int mapped to TRoomMusicAction.
                if (callback instanceof SmallRoomPluginModelCallback.SendGetCurrentMusicReqCallback) {
                    ((SmallRoomPluginModelCallback.SendGetCurrentMusicReqCallback) callback).sendGetCurrentMusicReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SSongInfo.class), Types.TRoomMusicAction.valueOf(in.readInt()));
                }
                break;
            case 208:
                // The result, then one long.
                if (callback instanceof SmallRoomPluginModelCallback.SendStartRandomMatchCallback) {
                    ((SmallRoomPluginModelCallback.SendStartRandomMatchCallback) callback).sendStartRandomMatch(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 209:
                // Only the result code is read.
                if (callback instanceof SmallRoomPluginModelCallback.SendStopRandomMatchCallback) {
                    ((SmallRoomPluginModelCallback.SendStopRandomMatchCallback) callback).sendStopRandomMatch(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 210:
                // The result, a long, then an SRoomId object. This is the reverse of id 194, where
                // the SRoomId comes before the trailing field.
                if (callback instanceof SmallRoomPluginModelCallback.SendGetActiveRoomCallback) {
                    ((SmallRoomPluginModelCallback.SendGetActiveRoomCallback) callback).sendGetActiveRoom(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readObject(Types.SRoomId.class));
                }
                break;
            case 211:
                // The result, then two lists of SRecommandRoomUserInfo, told apart only by order.
                if (callback instanceof SmallRoomPluginModelCallback.SendQueryRoomRecommendUsersCallback) {
                    ((SmallRoomPluginModelCallback.SendQueryRoomRecommendUsersCallback) callback).sendQueryRoomRecommendUsers(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SRecommandRoomUserInfo.class), in.readList(Types.SRecommandRoomUserInfo.class));
                }
                break;
            case 212:
                // The result, then a list of SBanTextInfo.
                if (callback instanceof SmallRoomPluginModelCallback.SendGetTextStatusReqCallback) {
                    ((SmallRoomPluginModelCallback.SendGetTextStatusReqCallback) callback).sendGetTextStatusReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SBanTextInfo.class));
                }
                break;
            case 213:
                // Only the result code is read.
                if (callback instanceof SmallRoomPluginModelCallback.SendSetTextPermissionReqCallback) {
                    ((SmallRoomPluginModelCallback.SendSetTextPermissionReqCallback) callback).sendSetTextPermissionReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 214:
                // The result, then two strings in positional order.
                if (callback instanceof SmallRoomPluginModelCallback.SendGetConfigReqCallback) {
                    ((SmallRoomPluginModelCallback.SendGetConfigReqCallback) callback).sendGetConfigReq(Types.TRoomResultType.valueOf(in.readInt()), in.readString(), in.readString());
                }
                break;
            case 215:
                // The result, then a list of SSearchRoomResult.
                if (callback instanceof SmallRoomPluginModelCallback.SendSearchRoomReqCallback) {
                    ((SmallRoomPluginModelCallback.SendSearchRoomReqCallback) callback).sendSearchRoomReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SSearchRoomResult.class));
                }
                break;
            case 216:
                // The result, then a list of strings.
                if (callback instanceof SmallRoomPluginModelCallback.SendQueryHotKeywordsCallback) {
                    ((SmallRoomPluginModelCallback.SendQueryHotKeywordsCallback) callback).sendQueryHotKeywords(Types.TRoomResultType.valueOf(in.readInt()), in.readList(String.class));
                }
                break;
            // Ids 217 to 220 target SmallRoomTemplateModelCallback nested types.
            case 217:
                // The result, then an SRoomTemplateInfo object.
                if (callback instanceof SmallRoomTemplateModelCallback.SendChangeActionInfoReqCallback) {
                    ((SmallRoomTemplateModelCallback.SendChangeActionInfoReqCallback) callback).sendChangeActionInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRoomTemplateInfo.class));
                }
                break;
            case 218:
                // Only the result code is read.
                if (callback instanceof SmallRoomTemplateModelCallback.SendSelectLoveTargetReqCallback) {
                    ((SmallRoomTemplateModelCallback.SendSelectLoveTargetReqCallback) callback).sendSelectLoveTargetReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 219:
                // The result, then two SRoomHatInfo objects read one after the other. The first
                // fills the second parameter and the second fills the third.
                if (callback instanceof SmallRoomTemplateModelCallback.SendQueryHatReqCallback) {
                    ((SmallRoomTemplateModelCallback.SendQueryHatReqCallback) callback).sendQueryHatReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRoomHatInfo.class), in.readObject(Types.SRoomHatInfo.class));
                }
                break;
            case 220:
                // The result, then one long.
                if (callback instanceof SmallRoomTemplateModelCallback.SendQueryCharmReqCallback) {
                    ((SmallRoomTemplateModelCallback.SendQueryCharmReqCallback) callback).sendQueryCharmReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            // Ids 221 to 234 target SmallRoomUserModelCallback nested types, and so do ids 374 and
            // 375.
            case 221:
                // Only the result code is read.
                if (callback instanceof SmallRoomUserModelCallback.SendSetFollowLabelsReqCallback) {
                    ((SmallRoomUserModelCallback.SendSetFollowLabelsReqCallback) callback).sendSetFollowLabelsReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 222:
                // The result, then two lists of SRoomLabel, told apart only by order.
                if (callback instanceof SmallRoomUserModelCallback.SendGetFollowLabelsReqCallback) {
                    ((SmallRoomUserModelCallback.SendGetFollowLabelsReqCallback) callback).sendGetFollowLabelsReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SRoomLabel.class), in.readList(Types.SRoomLabel.class));
                }
                break;
            case 223:
                // Only the result code is read.
                if (callback instanceof SmallRoomUserModelCallback.SendCompleteMissionCallback) {
                    ((SmallRoomUserModelCallback.SendCompleteMissionCallback) callback).sendCompleteMission(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 224:
                // The result, then readLongList. This is a separate reader call from
                // readList(Long.class), which the other Long lists in this switch use.
                if (callback instanceof SmallRoomUserModelCallback.SendQueryAllowedTemplatesCallback) {
                    ((SmallRoomUserModelCallback.SendQueryAllowedTemplatesCallback) callback).sendQueryAllowedTemplates(Types.TRoomResultType.valueOf(in.readInt()), in.readLongList());
                }
                break;
            case 225:
                // The result, then one string.
                if (callback instanceof SmallRoomUserModelCallback.SendQueryFamilyCallback) {
                    ((SmallRoomUserModelCallback.SendQueryFamilyCallback) callback).sendQueryFamily(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 226:
                // The result, then an SUserLevelInfo object.
                if (callback instanceof SmallRoomUserModelCallback.SendQueryUserLevelInfoReqCallback) {
                    ((SmallRoomUserModelCallback.SendQueryUserLevelInfoReqCallback) callback).sendQueryUserLevelInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SUserLevelInfo.class));
                }
                break;
            case 227:
                // The result, then an SUserLevelDetailInfo object.
                if (callback instanceof SmallRoomUserModelCallback.SendQueryUserLevelDetailReqCallback) {
                    ((SmallRoomUserModelCallback.SendQueryUserLevelDetailReqCallback) callback).sendQueryUserLevelDetailReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SUserLevelDetailInfo.class));
                }
                break;
            case 228:
                // The result, a long, then a list of Long.
                if (callback instanceof SmallRoomUserModelCallback.SendQueryUserPrivilegeReqCallback) {
                    ((SmallRoomUserModelCallback.SendQueryUserPrivilegeReqCallback) callback).sendQueryUserPrivilegeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readList(Long.class));
                }
                break;
            case 229:
                // The result, then an int mapped to TFirstChargeStatus.
                if (callback instanceof SmallRoomUserModelCallback.SendQueryFirstChargeStatusReqCallback) {
                    ((SmallRoomUserModelCallback.SendQueryFirstChargeStatusReqCallback) callback).sendQueryFirstChargeStatusReq(Types.TRoomResultType.valueOf(in.readInt()), Types.TFirstChargeStatus.valueOf(in.readInt()));
                }
                break;
            case 230:
                // The result, three booleans, then a string. The booleans are positional, so their
                // order in the payload must match the order of the parameters.
                if (callback instanceof SmallRoomUserModelCallback.SendQueryUserSignContractReqCallback) {
                    ((SmallRoomUserModelCallback.SendQueryUserSignContractReqCallback) callback).sendQueryUserSignContractReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readString());
                }
                break;
            case 231:
                // Only the result code is read.
                if (callback instanceof SmallRoomUserModelCallback.SendSetUserKeywordsReqCallback) {
                    ((SmallRoomUserModelCallback.SendSetUserKeywordsReqCallback) callback).sendSetUserKeywordsReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 232:
                // The result, then one long.
                if (callback instanceof SmallRoomUserModelCallback.SendQueryUidByImidCallback) {
                    ((SmallRoomUserModelCallback.SendQueryUidByImidCallback) callback).sendQueryUidByImid(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 233:
                // The result, then an SUserYYId object.
                if (callback instanceof SmallRoomUserModelCallback.SendQueryImidByUidCallback) {
                    ((SmallRoomUserModelCallback.SendQueryImidByUidCallback) callback).sendQueryImidByUid(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SUserYYId.class));
                }
                break;
            case 234:
                // Only the result code is read.
                if (callback instanceof SmallRoomUserModelCallback.SendUserKXDRecallReqCallback) {
                    ((SmallRoomUserModelCallback.SendUserKXDRecallReqCallback) callback).sendUserKXDRecallReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            // Ids 235 to 253 target SpyTransmitCallback nested types, which share many method
            // names with the Guard and Werewolf families.
            case 235:
                // Only the result code is read, as in Guard id 20 and Werewolf id 302.
                if (callback instanceof SpyTransmitCallback.SendImRoomStarCallback) {
                    ((SpyTransmitCallback.SendImRoomStarCallback) callback).sendImRoomStar(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 236:
                // The result, then an SWerewolfJoinGameResultInfo object.
                if (callback instanceof SpyTransmitCallback.SendJoinGameCallback) {
                    ((SpyTransmitCallback.SendJoinGameCallback) callback).sendJoinGame(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfJoinGameResultInfo.class));
                }
                break;
            case 237:
                // Only the result code is read.
                if (callback instanceof SpyTransmitCallback.SendFinishGameCallback) {
                    ((SpyTransmitCallback.SendFinishGameCallback) callback).sendFinishGame(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 238:
                // The result, then an SWerewolfFullGameInfo object, not the SGuardFullGameInfo
                // that Guard id 21 reads.
                if (callback instanceof SpyTransmitCallback.SendGetStageInfoCallback) {
                    ((SpyTransmitCallback.SendGetStageInfoCallback) callback).sendGetStageInfo(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfFullGameInfo.class));
                }
                break;
            case 239:
                // Only the result code is read.
                if (callback instanceof SpyTransmitCallback.SendReadyCallback) {
                    ((SpyTransmitCallback.SendReadyCallback) callback).sendReady(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 240:
                // The result, then one int.
                if (callback instanceof SpyTransmitCallback.SendChangeSeatCallback) {
                    ((SpyTransmitCallback.SendChangeSeatCallback) callback).sendChangeSeat(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 241:
                // Ids 241 to 246 read only the result code.
                if (callback instanceof SpyTransmitCallback.SendWolfKillCallback) {
                    ((SpyTransmitCallback.SendWolfKillCallback) callback).sendWolfKill(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 242:
                if (callback instanceof SpyTransmitCallback.SendFinishWordsCallback) {
                    ((SpyTransmitCallback.SendFinishWordsCallback) callback).sendFinishWords(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 243:
                if (callback instanceof SpyTransmitCallback.SendVoteCallback) {
                    ((SpyTransmitCallback.SendVoteCallback) callback).sendVote(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 244:
                if (callback instanceof SpyTransmitCallback.SendMuteOtherCallback) {
                    ((SpyTransmitCallback.SendMuteOtherCallback) callback).sendMuteOther(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 245:
                if (callback instanceof SpyTransmitCallback.SendGameMasterKickCallback) {
                    ((SpyTransmitCallback.SendGameMasterKickCallback) callback).sendGameMasterKick(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 246:
                if (callback instanceof SpyTransmitCallback.SendGetInWordsCallback) {
                    ((SpyTransmitCallback.SendGetInWordsCallback) callback).sendGetInWords(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 247:
                // The result, then an SWerewolfLikeInfo object.
                if (callback instanceof SpyTransmitCallback.SendLikeRequestCallback) {
                    ((SpyTransmitCallback.SendLikeRequestCallback) callback).sendLikeRequest(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfLikeInfo.class));
                }
                break;
            case 248:
                // The result, a boolean, then an int.
                if (callback instanceof SpyTransmitCallback.SendChangeJoinTypeCallback) {
                    ((SpyTransmitCallback.SendChangeJoinTypeCallback) callback).sendChangeJoinType(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean(), in.readInt());
                }
                break;
            case 249:
                // The result, an int, then a list of SSpyUserInfo, matching Guard id 36.
                if (callback instanceof SpyTransmitCallback.SendGetGameUserInfoCallback) {
                    ((SpyTransmitCallback.SendGetGameUserInfoCallback) callback).sendGetGameUserInfo(Types.TRoomResultType.valueOf(in.readInt()), in.readInt(), in.readList(Types.SSpyUserInfo.class));
                }
                break;
            case 250:
                // The result, then an SWerewolfGameHistoryInfo object.
                if (callback instanceof SpyTransmitCallback.SendGetHistoryRecordCallback) {
                    ((SpyTransmitCallback.SendGetHistoryRecordCallback) callback).sendGetHistoryRecord(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfGameHistoryInfo.class));
                }
                break;
            case 251:
                // The result, then a list of SWerewolfRoleStatInfo. Werewolf id 335 reads one
                // SWerewolfRoleStatisticRes object for a method with the same name, so the two
                // payloads differ.
                if (callback instanceof SpyTransmitCallback.SendGetRoleStatisticCallback) {
                    ((SpyTransmitCallback.SendGetRoleStatisticCallback) callback).sendGetRoleStatistic(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfRoleStatInfo.class));
                }
                break;
            case 252:
                // The result, then one int.
                if (callback instanceof SpyTransmitCallback.SendSnatchRoleCallback) {
                    ((SpyTransmitCallback.SendSnatchRoleCallback) callback).sendSnatchRole(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 253:
                // The result, then one boolean.
                if (callback instanceof SpyTransmitCallback.SendFetchFormWolvesTeamReqCallback) {
                    ((SpyTransmitCallback.SendFetchFormWolvesTeamReqCallback) callback).sendFetchFormWolvesTeamReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean());
                }
                break;
            // Ids 254 to 269 target TakeTurnsTransmitCallback nested types. Most of them read a
            // single response object after the result.
            case 254:
                // The result, then an STurnsGetUserListRes object.
                if (callback instanceof TakeTurnsTransmitCallback.SendGetTurnsUserListReqCallback) {
                    ((TakeTurnsTransmitCallback.SendGetTurnsUserListReqCallback) callback).sendGetTurnsUserListReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.STurnsGetUserListRes.class));
                }
                break;
            case 255:
                // The result, then an SGodplayerExploerUsersRes object.
                if (callback instanceof TakeTurnsTransmitCallback.SendGetGodplayerExploerUsersReqCallback) {
                    ((TakeTurnsTransmitCallback.SendGetGodplayerExploerUsersReqCallback) callback).sendGetGodplayerExploerUsersReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SGodplayerExploerUsersRes.class));
                }
                break;
            case 256:
                // The result, then an SEnterGodplayerZoneRes object.
                if (callback instanceof TakeTurnsTransmitCallback.SendEnterGodplayerZoneReqCallback) {
                    ((TakeTurnsTransmitCallback.SendEnterGodplayerZoneReqCallback) callback).sendEnterGodplayerZoneReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SEnterGodplayerZoneRes.class));
                }
                break;
            case 257:
                // The result, then an SNearbyExploerUsersRes object.
                if (callback instanceof TakeTurnsTransmitCallback.SendGetNearbyExploerUsersReqCallback) {
                    ((TakeTurnsTransmitCallback.SendGetNearbyExploerUsersReqCallback) callback).sendGetNearbyExploerUsersReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SNearbyExploerUsersRes.class));
                }
                break;
            case 258:
                // The result, then an SEnterNearbyZoneRes object.
                if (callback instanceof TakeTurnsTransmitCallback.SendGetEnterNearbyZoneReqCallback) {
                    ((TakeTurnsTransmitCallback.SendGetEnterNearbyZoneReqCallback) callback).sendGetEnterNearbyZoneReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SEnterNearbyZoneRes.class));
                }
                break;
            case 259:
                // The result, then an SSquareUsersInfo object.
                if (callback instanceof TakeTurnsTransmitCallback.SendSquareQueryCallback) {
                    ((TakeTurnsTransmitCallback.SendSquareQueryCallback) callback).sendSquareQuery(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SSquareUsersInfo.class));
                }
                break;
            case 260:
                // The result, then one int.
                if (callback instanceof TakeTurnsTransmitCallback.SendSquareFriendInfoUpdateReqCallback) {
                    ((TakeTurnsTransmitCallback.SendSquareFriendInfoUpdateReqCallback) callback).sendSquareFriendInfoUpdateReq(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 261:
                // The result, then an SGetFriendInfoRes object.
                if (callback instanceof TakeTurnsTransmitCallback.SendSquareGetFriendInfoReqCallback) {
                    ((TakeTurnsTransmitCallback.SendSquareGetFriendInfoReqCallback) callback).sendSquareGetFriendInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SGetFriendInfoRes.class));
                }
                break;
            case 262:
                // Only the result code is read.
                if (callback instanceof TakeTurnsTransmitCallback.SendSquareActiveReqCallback) {
                    ((TakeTurnsTransmitCallback.SendSquareActiveReqCallback) callback).sendSquareActiveReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 263:
                // The result, then an SWatchSomeOneRes object.
                if (callback instanceof TakeTurnsTransmitCallback.SendWatchSomeOneReqCallback) {
                    ((TakeTurnsTransmitCallback.SendWatchSomeOneReqCallback) callback).sendWatchSomeOneReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWatchSomeOneRes.class));
                }
                break;
            case 264:
                // The result, then a single SLikeNum object. Id 265 reads a list of the same type.
                if (callback instanceof TakeTurnsTransmitCallback.SendLikeOneReqCallback) {
                    ((TakeTurnsTransmitCallback.SendLikeOneReqCallback) callback).sendLikeOneReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SLikeNum.class));
                }
                break;
            case 265:
                // The result, then a list of SLikeNum.
                if (callback instanceof TakeTurnsTransmitCallback.SendGetLikeNumReqCallback) {
                    ((TakeTurnsTransmitCallback.SendGetLikeNumReqCallback) callback).sendGetLikeNumReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SLikeNum.class));
                }
                break;
            case 266:
                // The result, then a list of SLikeState.
                if (callback instanceof TakeTurnsTransmitCallback.SendGetLikeStateReqCallback) {
                    ((TakeTurnsTransmitCallback.SendGetLikeStateReqCallback) callback).sendGetLikeStateReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SLikeState.class));
                }
                break;
            case 267:
                // The result, then an SShowPoolInfo object.
                if (callback instanceof TakeTurnsTransmitCallback.SendGetShowPoolReqCallback) {
                    ((TakeTurnsTransmitCallback.SendGetShowPoolReqCallback) callback).sendGetShowPoolReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SShowPoolInfo.class));
                }
                break;
            case 268:
                // The result, then one long.
                if (callback instanceof TakeTurnsTransmitCallback.SendGetLastActivityTimeCallback) {
                    ((TakeTurnsTransmitCallback.SendGetLastActivityTimeCallback) callback).sendGetLastActivityTime(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 269:
                // The result, then one boolean.
                if (callback instanceof TakeTurnsTransmitCallback.SendIllegalCheckReqCallback) {
                    ((TakeTurnsTransmitCallback.SendIllegalCheckReqCallback) callback).sendIllegalCheckReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean());
                }
                break;
            // Ids 270 to 273 target TopRushTransmitCallback nested types.
            case 270:
                // The result, then a TopRushEnterInfo object.
                if (callback instanceof TopRushTransmitCallback.SendPTopRushEnterReqCallback) {
                    ((TopRushTransmitCallback.SendPTopRushEnterReqCallback) callback).sendPTopRushEnterReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.TopRushEnterInfo.class));
                }
                break;
            case 271:
                // Only the result code is read.
                if (callback instanceof TopRushTransmitCallback.SendPTopRushExitReqCallback) {
                    ((TopRushTransmitCallback.SendPTopRushExitReqCallback) callback).sendPTopRushExitReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 272:
                // The result, then one string.
                if (callback instanceof TopRushTransmitCallback.SendPTopRushGetUrlReqCallback) {
                    ((TopRushTransmitCallback.SendPTopRushGetUrlReqCallback) callback).sendPTopRushGetUrlReq(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 273:
                // Only the result code is read.
                if (callback instanceof TopRushTransmitCallback.SendPTopRushUseReviveCardReqCallback) {
                    ((TopRushTransmitCallback.SendPTopRushUseReviveCardReqCallback) callback).sendPTopRushUseReviveCardReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            // Ids 274 to 296 target TribeGroupTransmitCallback nested types.
            case 274:
                // The result, then an STribeGroupMeta object. Id 276 reads the same type.
                if (callback instanceof TribeGroupTransmitCallback.SendCreateTribeGroupReqCallback) {
                    ((TribeGroupTransmitCallback.SendCreateTribeGroupReqCallback) callback).sendCreateTribeGroupReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.STribeGroupMeta.class));
                }
                break;
            case 275:
                // The result, then an STribeCondition object.
                if (callback instanceof TribeGroupTransmitCallback.SendCreateTribeGroupConditionReqCallback) {
                    ((TribeGroupTransmitCallback.SendCreateTribeGroupConditionReqCallback) callback).sendCreateTribeGroupConditionReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.STribeCondition.class));
                }
                break;
            case 276:
                // The result, then an STribeGroupMeta object, as in id 274.
                if (callback instanceof TribeGroupTransmitCallback.SendModifyTribeGroupReqCallback) {
                    ((TribeGroupTransmitCallback.SendModifyTribeGroupReqCallback) callback).sendModifyTribeGroupReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.STribeGroupMeta.class));
                }
                break;
            case 277:
                // The result, then one int.
                if (callback instanceof TribeGroupTransmitCallback.SendJoinTribeGroupReqCallback) {
                    ((TribeGroupTransmitCallback.SendJoinTribeGroupReqCallback) callback).sendJoinTribeGroupReq(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 278:
                // Ids 278 to 280 read only the result code.
                if (callback instanceof TribeGroupTransmitCallback.SendKickMemberReqCallback) {
                    ((TribeGroupTransmitCallback.SendKickMemberReqCallback) callback).sendKickMemberReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 279:
                if (callback instanceof TribeGroupTransmitCallback.SendDisbandTribeGroupReqCallback) {
                    ((TribeGroupTransmitCallback.SendDisbandTribeGroupReqCallback) callback).sendDisbandTribeGroupReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 280:
                if (callback instanceof TribeGroupTransmitCallback.SendExitTribeGroupReqCallback) {
                    ((TribeGroupTransmitCallback.SendExitTribeGroupReqCallback) callback).sendExitTribeGroupReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 281:
                // The result, then a list of Long.
                if (callback instanceof TribeGroupTransmitCallback.SendInviteFriendReqCallback) {
                    ((TribeGroupTransmitCallback.SendInviteFriendReqCallback) callback).sendInviteFriendReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Long.class));
                }
                break;
            case 282:
                // The result, then an STribeGroupRes object.
                if (callback instanceof TribeGroupTransmitCallback.SendQueryTribeGroupReqCallback) {
                    ((TribeGroupTransmitCallback.SendQueryTribeGroupReqCallback) callback).sendQueryTribeGroupReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.STribeGroupRes.class));
                }
                break;
            case 283:
                // The result, then a list of SMatchTribeGroup.
                if (callback instanceof TribeGroupTransmitCallback.SendSearchTribeGroupReqCallback) {
                    ((TribeGroupTransmitCallback.SendSearchTribeGroupReqCallback) callback).sendSearchTribeGroupReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SMatchTribeGroup.class));
                }
                break;
            case 284:
                // The result, then an SRecommendTribeGroupResult object.
                if (callback instanceof TribeGroupTransmitCallback.SendGetRecommendTribeGroupsReqCallback) {
                    ((TribeGroupTransmitCallback.SendGetRecommendTribeGroupsReqCallback) callback).sendGetRecommendTribeGroupsReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRecommendTribeGroupResult.class));
                }
                break;
            case 285:
                // The result, then an SQueryTribeUserResult object.
                if (callback instanceof TribeGroupTransmitCallback.SendQueryTribeUsersCallback) {
                    ((TribeGroupTransmitCallback.SendQueryTribeUsersCallback) callback).sendQueryTribeUsers(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SQueryTribeUserResult.class));
                }
                break;
            case 286:
                // The result, then an SQueryTribeMetaResult object.
                if (callback instanceof TribeGroupTransmitCallback.SendQueryTribeMetaCallback) {
                    ((TribeGroupTransmitCallback.SendQueryTribeMetaCallback) callback).sendQueryTribeMeta(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SQueryTribeMetaResult.class));
                }
                break;
            case 287:
                // The result, a boolean, then an STribeNotify object. Id 290 reads a list of the
                // same type.
                if (callback instanceof TribeGroupTransmitCallback.SendManagerJoinTribeReqCallback) {
                    ((TribeGroupTransmitCallback.SendManagerJoinTribeReqCallback) callback).sendManagerJoinTribeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean(), in.readObject(Types.STribeNotify.class));
                }
                break;
            case 288:
                // The result, then a list of STribeInviteFriend.
                if (callback instanceof TribeGroupTransmitCallback.SendQueryInviteFriendsReqCallback) {
                    ((TribeGroupTransmitCallback.SendQueryInviteFriendsReqCallback) callback).sendQueryInviteFriendsReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.STribeInviteFriend.class));
                }
                break;
            case 289:
                // The result, then a list of STribeInviteGroup.
                if (callback instanceof TribeGroupTransmitCallback.SendQueryGameInviteTribeReqCallback) {
                    ((TribeGroupTransmitCallback.SendQueryGameInviteTribeReqCallback) callback).sendQueryGameInviteTribeReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.STribeInviteGroup.class));
                }
                break;
            case 290:
                // The result, then a list of STribeNotify.
                if (callback instanceof TribeGroupTransmitCallback.SendGetGroupNotifyReqCallback) {
                    ((TribeGroupTransmitCallback.SendGetGroupNotifyReqCallback) callback).sendGetGroupNotifyReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.STribeNotify.class));
                }
                break;
            case 291:
                // Ids 291 and 292 read only the result code.
                if (callback instanceof TribeGroupTransmitCallback.SendTribeMsgNotifyReceiveReqCallback) {
                    ((TribeGroupTransmitCallback.SendTribeMsgNotifyReceiveReqCallback) callback).sendTribeMsgNotifyReceiveReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 292:
                if (callback instanceof TribeGroupTransmitCallback.SendRemoveGroupMsgNotifyReqCallback) {
                    ((TribeGroupTransmitCallback.SendRemoveGroupMsgNotifyReqCallback) callback).sendRemoveGroupMsgNotifyReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 293:
                // The result, then an STribeUnReadNotify object.
                if (callback instanceof TribeGroupTransmitCallback.SendGetGroupUnReadNotifyReqCallback) {
                    ((TribeGroupTransmitCallback.SendGetGroupUnReadNotifyReqCallback) callback).sendGetGroupUnReadNotifyReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.STribeUnReadNotify.class));
                }
                break;
            case 294:
                // The result, then a list of STribeGroupInfo.
                if (callback instanceof TribeGroupTransmitCallback.SendQueryTribeGroupInfoCallback) {
                    ((TribeGroupTransmitCallback.SendQueryTribeGroupInfoCallback) callback).sendQueryTribeGroupInfo(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.STribeGroupInfo.class));
                }
                break;
            case 295:
                // The result, then an SJoinGroupCondition object.
                if (callback instanceof TribeGroupTransmitCallback.SendJoinGroupConditionReqCallback) {
                    ((TribeGroupTransmitCallback.SendJoinGroupConditionReqCallback) callback).sendJoinGroupConditionReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SJoinGroupCondition.class));
                }
                break;
            case 296:
                // The result, then a list of strings.
                if (callback instanceof TribeGroupTransmitCallback.SendGetRecommendTagReqCallback) {
                    ((TribeGroupTransmitCallback.SendGetRecommendTagReqCallback) callback).sendGetRecommendTagReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(String.class));
                }
                break;
            // Ids 297 to 301 target WerewolfGroupImTransmitCallback nested types.
            case 297:
                // The result, a long, then a list of SWerewolfGroupInfo.
                if (callback instanceof WerewolfGroupImTransmitCallback.SendGetAllGroupReqCallback) {
                    ((WerewolfGroupImTransmitCallback.SendGetAllGroupReqCallback) callback).sendGetAllGroupReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readList(Types.SWerewolfGroupInfo.class));
                }
                break;
            case 298:
                // The result, then an SWerewolfGroupMsg object.
                if (callback instanceof WerewolfGroupImTransmitCallback.SendGroupMessageReqCallback) {
                    ((WerewolfGroupImTransmitCallback.SendGroupMessageReqCallback) callback).sendGroupMessageReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfGroupMsg.class));
                }
                break;
            case 299:
                // The result, a string, then a list of SWerewolfGroupMsg.
                if (callback instanceof WerewolfGroupImTransmitCallback.SendQueryGroupMessageReqCallback) {
                    ((WerewolfGroupImTransmitCallback.SendQueryGroupMessageReqCallback) callback).sendQueryGroupMessageReq(Types.TRoomResultType.valueOf(in.readInt()), in.readString(), in.readList(Types.SWerewolfGroupMsg.class));
                }
                break;
            case 300:
                // The result, a boolean, then a list of SWerewolfGroupMsg.
                if (callback instanceof WerewolfGroupImTransmitCallback.SendQueryUnreadGroupMessageReqCallback) {
                    ((WerewolfGroupImTransmitCallback.SendQueryUnreadGroupMessageReqCallback) callback).sendQueryUnreadGroupMessageReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean(), in.readList(Types.SWerewolfGroupMsg.class));
                }
                break;
            case 301:
                // The result, then an SWerewolfGroupPushEnableInfo object.
                if (callback instanceof WerewolfGroupImTransmitCallback.SendSetPushEnableReqCallback) {
                    ((WerewolfGroupImTransmitCallback.SendSetPushEnableReqCallback) callback).sendSetPushEnableReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfGroupPushEnableInfo.class));
                }
                break;
            // Ids 302 to 345 target WerewolfTransmitCallback nested types, the largest single
            // family in this switch.
            case 302:
                // Only the result code is read.
                if (callback instanceof WerewolfTransmitCallback.SendImRoomStarCallback) {
                    ((WerewolfTransmitCallback.SendImRoomStarCallback) callback).sendImRoomStar(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 303:
                // The result, then an SWerewolfJoinGameResultInfo object.
                if (callback instanceof WerewolfTransmitCallback.SendJoinGameCallback) {
                    ((WerewolfTransmitCallback.SendJoinGameCallback) callback).sendJoinGame(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfJoinGameResultInfo.class));
                }
                break;
            case 304:
                // Only the result code is read.
                if (callback instanceof WerewolfTransmitCallback.SendFinishGameCallback) {
                    ((WerewolfTransmitCallback.SendFinishGameCallback) callback).sendFinishGame(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 305:
                // The result, then one string.
                if (callback instanceof WerewolfTransmitCallback.SendGetConfigCallback) {
                    ((WerewolfTransmitCallback.SendGetConfigCallback) callback).sendGetConfig(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 306:
                // The result, then an SWerewolfFullGameInfo object, as in Spy id 238.
                if (callback instanceof WerewolfTransmitCallback.SendGetStageInfoCallback) {
                    ((WerewolfTransmitCallback.SendGetStageInfoCallback) callback).sendGetStageInfo(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfFullGameInfo.class));
                }
                break;
            case 307:
                // Only the result code is read.
                if (callback instanceof WerewolfTransmitCallback.SendReadyCallback) {
                    ((WerewolfTransmitCallback.SendReadyCallback) callback).sendReady(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 308:
                // The result, then one int.
                if (callback instanceof WerewolfTransmitCallback.SendChangeSeatCallback) {
                    ((WerewolfTransmitCallback.SendChangeSeatCallback) callback).sendChangeSeat(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 309:
                // Only the result code is read.
                if (callback instanceof WerewolfTransmitCallback.SendWolfKillCallback) {
                    ((WerewolfTransmitCallback.SendWolfKillCallback) callback).sendWolfKill(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 310:
                // The result, an int, then two booleans. The booleans are positional, so the first
                // one read fills the third parameter.
                if (callback instanceof WerewolfTransmitCallback.SendProphetCheckCallback) {
                    ((WerewolfTransmitCallback.SendProphetCheckCallback) callback).sendProphetCheck(Types.TRoomResultType.valueOf(in.readInt()), in.readInt(), in.readBoolean(), in.readBoolean());
                }
                break;
            case 311:
                // The result, then two ints in positional order.
                if (callback instanceof WerewolfTransmitCallback.SendGrandmaCheckCallback) {
                    ((WerewolfTransmitCallback.SendGrandmaCheckCallback) callback).sendGrandmaCheck(Types.TRoomResultType.valueOf(in.readInt()), in.readInt(), in.readInt());
                }
                break;
            case 312:
                // Only the result code is read.
                if (callback instanceof WerewolfTransmitCallback.SendWitchActionCallback) {
                    ((WerewolfTransmitCallback.SendWitchActionCallback) callback).sendWitchAction(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 313:
                // Ids 313, 314 and 315 each read the result and then one int.
                if (callback instanceof WerewolfTransmitCallback.SendHunterActionCallback) {
                    ((WerewolfTransmitCallback.SendHunterActionCallback) callback).sendHunterAction(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 314:
                if (callback instanceof WerewolfTransmitCallback.SendGuardActionCallback) {
                    ((WerewolfTransmitCallback.SendGuardActionCallback) callback).sendGuardAction(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 315:
                if (callback instanceof WerewolfTransmitCallback.SendAvengerActionCallback) {
                    ((WerewolfTransmitCallback.SendAvengerActionCallback) callback).sendAvengerAction(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 316:
                // The result, then one boolean. Id 317 uses the same layout.
                if (callback instanceof WerewolfTransmitCallback.SendWolfBombCallback) {
                    ((WerewolfTransmitCallback.SendWolfBombCallback) callback).sendWolfBomb(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean());
                }
                break;
            case 317:
                // The result, then one boolean.
                if (callback instanceof WerewolfTransmitCallback.SendAttendPoliceCallback) {
                    ((WerewolfTransmitCallback.SendAttendPoliceCallback) callback).sendAttendPolice(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean());
                }
                break;
            case 318:
                // Ids 318 and 319 each read the result and then one int.
                if (callback instanceof WerewolfTransmitCallback.SendVotePoliceCallback) {
                    ((WerewolfTransmitCallback.SendVotePoliceCallback) callback).sendVotePolice(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 319:
                if (callback instanceof WerewolfTransmitCallback.SendFowardPoliceCallback) {
                    ((WerewolfTransmitCallback.SendFowardPoliceCallback) callback).sendFowardPolice(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 320:
                // Ids 320 to 325 read only the result code.
                if (callback instanceof WerewolfTransmitCallback.SendPoliceSpeakOrderCallback) {
                    ((WerewolfTransmitCallback.SendPoliceSpeakOrderCallback) callback).sendPoliceSpeakOrder(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 321:
                if (callback instanceof WerewolfTransmitCallback.SendFinishWordsCallback) {
                    ((WerewolfTransmitCallback.SendFinishWordsCallback) callback).sendFinishWords(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 322:
                if (callback instanceof WerewolfTransmitCallback.SendVoteCallback) {
                    ((WerewolfTransmitCallback.SendVoteCallback) callback).sendVote(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 323:
                if (callback instanceof WerewolfTransmitCallback.SendMuteOtherCallback) {
                    ((WerewolfTransmitCallback.SendMuteOtherCallback) callback).sendMuteOther(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 324:
                if (callback instanceof WerewolfTransmitCallback.SendGameMasterKickCallback) {
                    ((WerewolfTransmitCallback.SendGameMasterKickCallback) callback).sendGameMasterKick(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 325:
                if (callback instanceof WerewolfTransmitCallback.SendGetInWordsCallback) {
                    ((WerewolfTransmitCallback.SendGetInWordsCallback) callback).sendGetInWords(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 326:
                // The result, then an SWerewolfLikeInfo object.
                if (callback instanceof WerewolfTransmitCallback.SendLikeRequestCallback) {
                    ((WerewolfTransmitCallback.SendLikeRequestCallback) callback).sendLikeRequest(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfLikeInfo.class));
                }
                break;
            case 327:
                // The result, then one int.
                if (callback instanceof WerewolfTransmitCallback.SendSnatchRoleCallback) {
                    ((WerewolfTransmitCallback.SendSnatchRoleCallback) callback).sendSnatchRole(Types.TRoomResultType.valueOf(in.readInt()), in.readInt());
                }
                break;
            case 328:
                // The result, then one boolean.
                if (callback instanceof WerewolfTransmitCallback.SendUseNoFirstKillCallback) {
                    ((WerewolfTransmitCallback.SendUseNoFirstKillCallback) callback).sendUseNoFirstKill(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean());
                }
                break;
            case 329:
                // The result, then one long.
                if (callback instanceof WerewolfTransmitCallback.SendSetGameRoomPublicCallback) {
                    ((WerewolfTransmitCallback.SendSetGameRoomPublicCallback) callback).sendSetGameRoomPublic(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 330:
                // The result, a boolean, then an int.
                if (callback instanceof WerewolfTransmitCallback.SendChangeJoinTypeCallback) {
                    ((WerewolfTransmitCallback.SendChangeJoinTypeCallback) callback).sendChangeJoinType(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean(), in.readInt());
                }
                break;
            case 331:
                // The result, then an SWerewolfDieGuideInfo object.
                if (callback instanceof WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback) {
                    ((WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback) callback).sendGetDieGuideInfoReq(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfDieGuideInfo.class));
                }
                break;
            case 332:
                // The result, then a list of SWerewolfUserInfo with no int before it, unlike Guard
                // id 36 and Spy id 249.
                if (callback instanceof WerewolfTransmitCallback.SendGetGameUserInfoCallback) {
                    ((WerewolfTransmitCallback.SendGetGameUserInfoCallback) callback).sendGetGameUserInfo(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfUserInfo.class));
                }
                break;
            case 333:
                // The result, then an SWerewolfGameRoomInfo object. Ids 338 to 341 read the same
                // type.
                if (callback instanceof WerewolfTransmitCallback.SendCreateGameRoomCallback) {
                    ((WerewolfTransmitCallback.SendCreateGameRoomCallback) callback).sendCreateGameRoom(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfGameRoomInfo.class));
                }
                break;
            case 334:
                // The result, then an SWerewolfGameHistoryInfo object.
                if (callback instanceof WerewolfTransmitCallback.SendGetHistoryRecordCallback) {
                    ((WerewolfTransmitCallback.SendGetHistoryRecordCallback) callback).sendGetHistoryRecord(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfGameHistoryInfo.class));
                }
                break;
            case 335:
                // The result, then one SWerewolfRoleStatisticRes object, not the list that Spy id
                // 251 reads.
                if (callback instanceof WerewolfTransmitCallback.SendGetRoleStatisticCallback) {
                    ((WerewolfTransmitCallback.SendGetRoleStatisticCallback) callback).sendGetRoleStatistic(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfRoleStatisticRes.class));
                }
                break;
            case 336:
                // The result, then a list of SWerewolfGameForbiddenInfo.
                if (callback instanceof WerewolfTransmitCallback.SendGetGameRoomPermissionCallback) {
                    ((WerewolfTransmitCallback.SendGetGameRoomPermissionCallback) callback).sendGetGameRoomPermission(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfGameForbiddenInfo.class));
                }
                break;
            case 337:
                // The result, then one string.
                if (callback instanceof WerewolfTransmitCallback.SendGetPublicPermissionCallback) {
                    ((WerewolfTransmitCallback.SendGetPublicPermissionCallback) callback).sendGetPublicPermission(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 338:
                // Ids 338 to 341 all read the result and one SWerewolfGameRoomInfo. Only the
                // target interface distinguishes lookup by id, gaming room, proxy room and lookup
                // by sid.
                if (callback instanceof WerewolfTransmitCallback.SendGetGameRoomByIdCallback) {
                    ((WerewolfTransmitCallback.SendGetGameRoomByIdCallback) callback).sendGetGameRoomById(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfGameRoomInfo.class));
                }
                break;
            case 339:
                if (callback instanceof WerewolfTransmitCallback.SendGetGamingRoomCallback) {
                    ((WerewolfTransmitCallback.SendGetGamingRoomCallback) callback).sendGetGamingRoom(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfGameRoomInfo.class));
                }
                break;
            case 340:
                if (callback instanceof WerewolfTransmitCallback.SendGetProxyGameRoomCallback) {
                    ((WerewolfTransmitCallback.SendGetProxyGameRoomCallback) callback).sendGetProxyGameRoom(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfGameRoomInfo.class));
                }
                break;
            case 341:
                if (callback instanceof WerewolfTransmitCallback.SendGetGameRoomBySidCallback) {
                    ((WerewolfTransmitCallback.SendGetGameRoomBySidCallback) callback).sendGetGameRoomBySid(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfGameRoomInfo.class));
                }
                break;
            case 342:
                // Only the result code is read.
                if (callback instanceof WerewolfTransmitCallback.SendCheckSitReqCallback) {
                    ((WerewolfTransmitCallback.SendCheckSitReqCallback) callback).sendCheckSitReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 343:
                // The result, then an SRunAwaySeal object.
                if (callback instanceof WerewolfTransmitCallback.SendGetRunAwaySealCallback) {
                    ((WerewolfTransmitCallback.SendGetRunAwaySealCallback) callback).sendGetRunAwaySeal(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SRunAwaySeal.class));
                }
                break;
            case 344:
                // The result, then one boolean.
                if (callback instanceof WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback) {
                    ((WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback) callback).sendFetchFormWolvesTeamReq(Types.TRoomResultType.valueOf(in.readInt()), in.readBoolean());
                }
                break;
            case 345:
                // Only the result code is read.
                if (callback instanceof WerewolfTransmitCallback.SendSetUserPhoneReqCallback) {
                    ((WerewolfTransmitCallback.SendSetUserPhoneReqCallback) callback).sendSetUserPhoneReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            // Start of the WerewolfUserTransmitCallback ids, 346 to 371; 372 to 375 answer
            // sendRefreshFakeName, sendPKPlayAgainReq, sendQueryDiTuiCode and sendConfirmDiTui.
            case 346:
                // The result, then an SWerewolfTaskCountStatus object.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetMyTaskCountStatusCallback) {
                    ((WerewolfUserTransmitCallback.SendGetMyTaskCountStatusCallback) callback).sendGetMyTaskCountStatus(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfTaskCountStatus.class));
                }
                break;
            case 347:
                // The result, then a list of SWerewolfDailyTaskConfig.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetUserDailyTaskConfigCallback) {
                    ((WerewolfUserTransmitCallback.SendGetUserDailyTaskConfigCallback) callback).sendGetUserDailyTaskConfig(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfDailyTaskConfig.class));
                }
                break;
            case 348:
                // The result, then a list of SWerewolfDailyTaskInfo. Id 349 reads the same list
                // type for the award response.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetUserDailyTaskCallback) {
                    ((WerewolfUserTransmitCallback.SendGetUserDailyTaskCallback) callback).sendGetUserDailyTask(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfDailyTaskInfo.class));
                }
                break;
            case 349:
                // Same reads as id 348, delivered to sendGetTaskAward.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetTaskAwardCallback) {
                    ((WerewolfUserTransmitCallback.SendGetTaskAwardCallback) callback).sendGetTaskAward(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfDailyTaskInfo.class));
                }
                break;
            case 350:
                // Ids 350 and 351 read only the result code.
                if (callback instanceof WerewolfUserTransmitCallback.SendUserShareCallback) {
                    ((WerewolfUserTransmitCallback.SendUserShareCallback) callback).sendUserShare(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 351:
                if (callback instanceof WerewolfUserTransmitCallback.SendUserChargeCallback) {
                    ((WerewolfUserTransmitCallback.SendUserChargeCallback) callback).sendUserCharge(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 352:
                // The result, then a list of SWerewolfBoxInfo.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetUserBoxCallback) {
                    ((WerewolfUserTransmitCallback.SendGetUserBoxCallback) callback).sendGetUserBox(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfBoxInfo.class));
                }
                break;
            case 353:
                // The result, then an SWerewolfBonusInfo object.
                if (callback instanceof WerewolfUserTransmitCallback.SendOpenBoxCallback) {
                    ((WerewolfUserTransmitCallback.SendOpenBoxCallback) callback).sendOpenBox(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfBonusInfo.class));
                }
                break;
            case 354:
                // The result, then a list of SWerewolfPrivConfigInfo.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetPrivConfigCallback) {
                    ((WerewolfUserTransmitCallback.SendGetPrivConfigCallback) callback).sendGetPrivConfig(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfPrivConfigInfo.class));
                }
                break;
            case 355:
                // The result, then a list of SWerewolfUserPrivInfo.
                if (callback instanceof WerewolfUserTransmitCallback.SendBatchGetUserPrivCallback) {
                    ((WerewolfUserTransmitCallback.SendBatchGetUserPrivCallback) callback).sendBatchGetUserPriv(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfUserPrivInfo.class));
                }
                break;
            case 356:
                // Only the result code is read.
                if (callback instanceof WerewolfUserTransmitCallback.SendBroadcastSelfPrivCallback) {
                    ((WerewolfUserTransmitCallback.SendBroadcastSelfPrivCallback) callback).sendBroadcastSelfPriv(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 357:
                // The result, an int, then a string.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetBoxTipCallback) {
                    ((WerewolfUserTransmitCallback.SendGetBoxTipCallback) callback).sendGetBoxTip(Types.TRoomResultType.valueOf(in.readInt()), in.readInt(), in.readString());
                }
                break;
            case 358:
                // Only the result code is read.
                if (callback instanceof WerewolfUserTransmitCallback.SendReportUserIllegalCallback) {
                    ((WerewolfUserTransmitCallback.SendReportUserIllegalCallback) callback).sendReportUserIllegal(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 359:
                // The result, then a list of Long.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetTodayGiftCoinListReqCallback) {
                    ((WerewolfUserTransmitCallback.SendGetTodayGiftCoinListReqCallback) callback).sendGetTodayGiftCoinListReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Long.class));
                }
                break;
            case 360:
                // The result, then one string.
                if (callback instanceof WerewolfUserTransmitCallback.SendSendFriendCoinReqCallback) {
                    ((WerewolfUserTransmitCallback.SendSendFriendCoinReqCallback) callback).sendSendFriendCoinReq(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 361:
                // The result, then a list of SWerewolfFriendCoinInfo.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetFriendCoinListCallback) {
                    ((WerewolfUserTransmitCallback.SendGetFriendCoinListCallback) callback).sendGetFriendCoinList(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfFriendCoinInfo.class));
                }
                break;
            case 362:
                // The result, then an SWerewolfAcceptAndRefundCoinInfo object.
                if (callback instanceof WerewolfUserTransmitCallback.SendAcceptAndRefundCoinCallback) {
                    ((WerewolfUserTransmitCallback.SendAcceptAndRefundCoinCallback) callback).sendAcceptAndRefundCoin(Types.TRoomResultType.valueOf(in.readInt()), in.readObject(Types.SWerewolfAcceptAndRefundCoinInfo.class));
                }
                break;
            case 363:
                // The result, then one string.
                if (callback instanceof WerewolfUserTransmitCallback.SendReceiveFriendCoinCallback) {
                    ((WerewolfUserTransmitCallback.SendReceiveFriendCoinCallback) callback).sendReceiveFriendCoin(Types.TRoomResultType.valueOf(in.readInt()), in.readString());
                }
                break;
            case 364:
                // The result, then a list of SWerewolfAchieveConfig.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetAchivementConfigCallback) {
                    ((WerewolfUserTransmitCallback.SendGetAchivementConfigCallback) callback).sendGetAchivementConfig(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfAchieveConfig.class));
                }
                break;
            case 365:
                // The result, then two ints in positional order.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetRedDotReqCallback) {
                    ((WerewolfUserTransmitCallback.SendGetRedDotReqCallback) callback).sendGetRedDotReq(Types.TRoomResultType.valueOf(in.readInt()), in.readInt(), in.readInt());
                }
                break;
            case 366:
                // Only the result code is read.
                if (callback instanceof WerewolfUserTransmitCallback.SendClearRedDotReqCallback) {
                    ((WerewolfUserTransmitCallback.SendClearRedDotReqCallback) callback).sendClearRedDotReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 367:
                // The result, then a list of SWerewolfItemConfigInfo.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetItemConfigCallback) {
                    ((WerewolfUserTransmitCallback.SendGetItemConfigCallback) callback).sendGetItemConfig(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfItemConfigInfo.class));
                }
                break;
            case 368:
                // The result, a list of SWerewolfItemInfo, then a list of
                // SWerewolfTaskOutOfDateItemInfo. The second list starts where the first one ends.
                if (callback instanceof WerewolfUserTransmitCallback.SendGetItemReqCallback) {
                    ((WerewolfUserTransmitCallback.SendGetItemReqCallback) callback).sendGetItemReq(Types.TRoomResultType.valueOf(in.readInt()), in.readList(Types.SWerewolfItemInfo.class), in.readList(Types.SWerewolfTaskOutOfDateItemInfo.class));
                }
                break;
            case 369:
                // The result, a long, then an int.
                if (callback instanceof WerewolfUserTransmitCallback.SendExchangeOutOfDateItemReqCallback) {
                    ((WerewolfUserTransmitCallback.SendExchangeOutOfDateItemReqCallback) callback).sendExchangeOutOfDateItemReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong(), in.readInt());
                }
                break;
            case 370:
                // Ids 370 and 371 each read the result and then one long.
                if (callback instanceof WerewolfUserTransmitCallback.SendTaskAddFriendReqCallback) {
                    ((WerewolfUserTransmitCallback.SendTaskAddFriendReqCallback) callback).sendTaskAddFriendReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 371:
                if (callback instanceof WerewolfUserTransmitCallback.SendSignHotDotReqCallback) {
                    ((WerewolfUserTransmitCallback.SendSignHotDotReqCallback) callback).sendSignHotDotReq(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 372:
                // Reads TResponseCode, like ids 2 to 10, rather than TRoomResultType, and then one
                // string.
                if (callback instanceof NativeMapModelCallback.SendRefreshFakeNameCallback) {
                    ((NativeMapModelCallback.SendRefreshFakeNameCallback) callback).sendRefreshFakeName(Types.TResponseCode.valueOf(in.readInt()), in.readString());
                }
                break;
            case 373:
                // Only the result code is read, for a PkTransmitCallback type outside its main
                // ranges.
                if (callback instanceof PkTransmitCallback.SendPKPlayAgainReqCallback) {
                    ((PkTransmitCallback.SendPKPlayAgainReqCallback) callback).sendPKPlayAgainReq(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            case 374:
                // The result, then one long.
                if (callback instanceof SmallRoomUserModelCallback.SendQueryDiTuiCodeCallback) {
                    ((SmallRoomUserModelCallback.SendQueryDiTuiCodeCallback) callback).sendQueryDiTuiCode(Types.TRoomResultType.valueOf(in.readInt()), in.readLong());
                }
                break;
            case 375:
                // Only the result code is read.
                if (callback instanceof SmallRoomUserModelCallback.SendConfirmDiTuiCallback) {
                    ((SmallRoomUserModelCallback.SendConfirmDiTuiCallback) callback).sendConfirmDiTui(Types.TRoomResultType.valueOf(in.readInt()));
                }
                break;
            // Only dispatchIds outside 1 to 375 reach this branch. An unknown context or a
            // listener of the wrong type on a known id never logs here.
            default:
                // The message carries only the dispatchId; the context value already appears in
                // the debug line logged on entry.
                Log.e("Core", "not matched context handler found for dispatchId: " + String.valueOf(dispatchId));
                break;
        }
    }

    // Decodes the payload of a native event and forwards it to the matching observer.
    public static void onNativeEvent(int id, byte[] data) {
        // Logs only the id, because this path has no context and no registry lookup.
        Log.d("NativeMapDebug", String.format("NativeMapDebug onNativeEvent, id: %d", id));
        // As in the context overload, wrap shares the array without copying and throws
        // NullPointerException on null data.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        PacketReader r = new PacketReader(buffer);
        // This switch has no registry lookup and no instanceof guard. Each case fetches an
        // observer from NotificationCenter by interface class and calls it. Its ids are numbered
        // independently of the other overload: id 1 here reports a login, while id 1 there calls
        // setDataChangedDelegate.
        switch (id) {
            case 1:
                // One value from readUnsignedInt is the only field.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ReportLoginCallback.class).onReportLogin(r.readUnsignedInt());
                break;
            case 2:
                // A value from readUnsignedInt, then a string.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ReportStatisticsEventCallback.class).onReportStatisticsEvent(r.readUnsignedInt(), r.readString());
                break;
            case 3:
                // Four fields: a value from readUnsignedInt, a string, a double from readDouble
                // (the only double read in this class), then a string.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ReportStatisticsDetailEventCallback.class).onReportStatisticsDetailEvent(r.readUnsignedInt(), r.readString(), r.readDouble(), r.readString());
                break;
            case 4:
                // Ids 4 and 5 reach the same observer interface: id 4 calls the success method
                // with no payload, and id 5 calls the failure method with one LoginResultData.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginNotificationCallback.class).onLoginSucceccedNotification();
                break;
            case 5:
                // One LoginResultData object for the failure method of the interface id 4 also
                // uses.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginNotificationCallback.class).onLoginFailedNotification(r.readObject(Types.LoginResultData.class));
                break;
            case 6:
                // No fields are read.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RegisterFinishedCallback.class).onRegisterFinished();
                break;
            case 7:
                // Ids 7 and 8 share GuestLoginSucceccedNotificationCallback: id 7 carries nothing,
                // and id 8 carries one int for the failure method.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GuestLoginSucceccedNotificationCallback.class).onGuestLoginSucceccedNotification();
                break;
            case 8:
                // One int is passed to the failure method.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GuestLoginSucceccedNotificationCallback.class).onGuestLoginFailedNotification(r.readInt());
                break;
            case 9:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LogoutNotificationCallback.class).onLogoutNotification();
                break;
            case 10:
                // An int, then a string.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KickedByOtherClientNotificationCallback.class).onKickedByOtherClientNotification(r.readInt(), r.readString());
                break;
            case 11:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.JoinChannelSuccessNotificationCallback.class).onJoinChannelSuccessNotification();
                break;
            case 12:
                // One int.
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
                // Ids 18, 19 and 20 each read one value with readUnsignedInt.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.StartSpeakNotificationCallback.class).onStartSpeakNotification(r.readUnsignedInt());
                break;
            case 19:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.StopSpeakNotificationCallback.class).onStopSpeakNotification(r.readUnsignedInt());
                break;
            case 20:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChannelFullInfoArrivedNotificationCallback.class).onChannelFullInfoArrivedNotification(r.readUnsignedInt());
                break;
            case 21:
                // One int, read with readInt rather than readUnsignedInt.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChannelOnlineCountNotificationCallback.class).onChannelOnlineCountNotification(r.readInt());
                break;
            case 22:
                // Ids 22, 23 and 24 each read one boolean.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginStateChangedNotificationCallback.class).onLoginStateChangedNotification(r.readBoolean());
                break;
            case 23:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UploadHdPortraitNotificationCallback.class).onUploadHdPortraitNotification(r.readBoolean());
                break;
            case 24:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PersonPhotoListChangedNotificationCallback.class).onPersonPhotoListChangedNotification(r.readBoolean());
                break;
            case 25:
                // One string.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PersonPhotoListDeletedNotificationCallback.class).onPersonPhotoListDeletedNotification(r.readString());
                break;
            case 26:
                // One boolean.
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
                // Ids 30 and 31 each read one value with readUnsignedInt.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChannelHavePwdChangedNotificationCallback.class).onChannelHavePwdChangedNotification(r.readUnsignedInt());
                break;
            case 31:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SubChannelDetailChangedNotificationCallback.class).onSubChannelDetailChangedNotification(r.readUnsignedInt());
                break;
            case 32:
                // Uses readLongLongMap, a dedicated reader call separate from the
                // readMap(Long.class, Long.class) used in the context overload. Id 75 uses the
                // same call.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChannelDisableVoiceNotificationCallback.class).onChannelDisableVoiceNotification(r.readLongLongMap());
                break;
            case 33:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.QueryInitInfoNotificationCallback.class).onQueryInitInfoNotification();
                break;
            case 34:
                // One int.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.OnSubChannelChangeFailNotificationCallback.class).onOnSubChannelChangeFailNotification(r.readInt());
                break;
            case 35:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SubchannelUpdateSelfRoleNotificationCallback.class).onSubchannelUpdateSelfRoleNotification();
                break;
            case 36:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UpdateChannelUserForKickedOffNotificationCallback.class).onUpdateChannelUserForKickedOffNotification();
                break;
            case 37:
                // A list of ImMessage. Id 40 also reads a list, while ids 53 and 164 read a single
                // ImMessage object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UpdateRecentSystemMessageNotificationCallback.class).onUpdateRecentSystemMessageNotification(r.readList(Types.ImMessage.class));
                break;
            case 38:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UpdateRecentMessageNotificationCallback.class).onUpdateRecentMessageNotification();
                break;
            case 39:
                // One value from readUnsignedInt.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.NewImMessageNotificationCallback.class).onNewImMessageNotification(r.readUnsignedInt());
                break;
            case 40:
                // A list of ImMessage, the same element type as id 37.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChatImMessageArrivedCallback.class).onChatImMessageArrived(r.readList(Types.ImMessage.class));
                break;
            case 41:
                // Ids 41 and 43 to 47 each read one boolean; id 42 reads nothing.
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
                // Ids 48, 49 and 50 read nothing; each charge outcome has its own observer
                // interface.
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
                // One string.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChatImMessageNotificationCallback.class).onChatImMessageNotification(r.readString());
                break;
            case 53:
                // A single ImMessage object rather than a list.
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
                // One VerifyCodeReceivedData object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.VerifyCodeReceivedCallback.class).onVerifyCodeReceived(r.readObject(Types.VerifyCodeReceivedData.class));
                break;
            case 61:
                // One TextVoiceData object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.TextVoiceDataCallback.class).onTextVoiceData(r.readObject(Types.TextVoiceData.class));
                break;
            case 62:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ServerSettingFetchedNotificationCallback.class).onServerSettingFetchedNotification();
                break;
            case 63:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.BindingMobileFetchedNotificationCallback.class).onBindingMobileFetchedNotification();
                break;
            case 64:
                // One SRoomInfo object, the same type that id 153 reads.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomInfoUpdatedNotification.class).onSmallRoomInfoUpdatedNotification(r.readObject(Types.SRoomInfo.class));
                break;
            case 65:
                // One SSmallRoomSeatInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomSeatsInfoNotification.class).onSmallRoomSeatsInfoNotification(r.readObject(Types.SSmallRoomSeatInfo.class));
                break;
            case 66:
                // One SSmallRoomStatChangeInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomStateChangeNotification.class).onSmallRoomStateChangeNotification(r.readObject(Types.SSmallRoomStatChangeInfo.class));
                break;
            case 67:
                // One SRoomEmotion object. Id 69 reads a list of the same type, and id 137 reads a
                // single one.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginSendEmotionNotification.class).onPluginSendEmotionNotification(r.readObject(Types.SRoomEmotion.class));
                break;
            case 68:
                // One SRoomSendFlowerInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginSendFlowerNotification.class).onPluginSendFlowerNotification(r.readObject(Types.SRoomSendFlowerInfo.class));
                break;
            case 69:
                // A list of SRoomEmotion rather than a single object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginSendEmotionTogetherNotification.class).onPluginSendEmotionTogetherNotification(r.readList(Types.SRoomEmotion.class));
                break;
            case 70:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginEmotionConfigFetchedNotification.class).onPluginEmotionConfigFetchedNotification();
                break;
            case 71:
                // One SActivityCommonBroadCast object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWActivityCommonBroadCast.class).onWWActivityCommonBroadCast(r.readObject(Types.SActivityCommonBroadCast.class));
                break;
            case 72:
                // Ids 72 and 73 both read one SSendMsgResult; only the id chooses the fail or the
                // success observer.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SendMessageSFailNotification.class).onSendMessageSFailNotification(r.readObject(Types.SSendMsgResult.class));
                break;
            case 73:
                // One SSendMsgResult object for the success observer.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SendMessageSuccessNotification.class).onSendMessageSuccessNotification(r.readObject(Types.SSendMsgResult.class));
                break;
            case 74:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.MyRoomInfoFetchedNotification.class).onMyRoomInfoFetchedNotification();
                break;
            case 75:
                // Uses readLongLongMap, like id 32.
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
                // One boolean.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ShouldCheckUpdateNotification.class).onShouldCheckUpdateNotification(r.readBoolean());
                break;
            case 80:
                // One SSendGiftInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GiftInfoArrivedNotification.class).onGiftInfoArrivedNotification(r.readObject(Types.SSendGiftInfo.class));
                break;
            case 81:
                // One SPersonBaseInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserBaseInfoFetchedNotification.class).onUserBaseInfoFetchedNotification(r.readObject(Types.SPersonBaseInfo.class));
                break;
            case 82:
                // One value from readUnsignedInt.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.DekeyReceivedNotification.class).onDekeyReceivedNotification(r.readUnsignedInt());
                break;
            case 83:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.DekeyFailedNotification.class).onDekeyFailedNotification();
                break;
            case 84:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.NewUserLoginedNotification.class).onNewUserLoginedNotification();
                break;
            case 85:
                // One boolean.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.IsNewWerewolfUserLoginedNotification.class).onIsNewWerewolfUserLoginedNotification(r.readBoolean());
                break;
            case 86:
                // One SContinueLoginInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ContinueLoginNotification.class).onContinueLoginNotification(r.readObject(Types.SContinueLoginInfo.class));
                break;
            case 87:
                // One SBaoDengUrlInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.BaoDengUrlNotification.class).onBaoDengUrlNotification(r.readObject(Types.SBaoDengUrlInfo.class));
                break;
            case 88:
                // One SAccountFreezeInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.AccountFreezeNotification.class).onAccountFreezeNotification(r.readObject(Types.SAccountFreezeInfo.class));
                break;
            case 89:
                // One STransmitData object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SendTransmitNotification.class).onSendTransmitNotification(r.readObject(Types.STransmitData.class));
                break;
            case 90:
                // One int.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PriceListFetchedNotification.class).onPriceListFetchedNotification(r.readInt());
                break;
            case 91:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PropListFetchedNotification.class).onPropListFetchedNotification();
                break;
            case 92:
                // One SRoleNotifyInfo object, the same type that Werewolf id 225 and Spy id 226
                // read.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardRoleNotification.class).onWWGuardRoleNotification(r.readObject(Types.SRoleNotifyInfo.class));
                break;
            case 93:
                // One SGuardBroadcast object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GuardStageNotification.class).onGuardStageNotification(r.readObject(Types.SGuardBroadcast.class));
                break;
            case 94:
                // One SGuardMakeTeamInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWMakeTeamNotification.class).onWWMakeTeamNotification(r.readObject(Types.SGuardMakeTeamInfo.class));
                break;
            case 95:
                // One SGameFinishInfo object, shared with Spy id 184 and Werewolf id 211.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardGameFinishNotification.class).onWWGuardGameFinishNotification(r.readObject(Types.SGameFinishInfo.class));
                break;
            case 96:
                // One int, as in the Spy (185) and Werewolf (212) game-master notifications.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardGameMasterNotification.class).onWWGuardGameMasterNotification(r.readInt());
                break;
            case 97:
                // One string, as in the kick notifications at ids 187 and 232.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardBeingKickedNotification.class).onWWGuardBeingKickedNotification(r.readString());
                break;
            case 98:
                // One boolean.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardMuteMicNotification.class).onWWGuardMuteMicNotification(r.readBoolean());
                break;
            case 99:
                // No fields are read.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardMissionDisagreeNotification.class).onWWGuardMissionDisagreeNotification();
                break;
            case 100:
                // One SGuardPlayerStatusChangeInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardPlayerStatusChangedNotification.class).onWWGuardPlayerStatusChangedNotification(r.readObject(Types.SGuardPlayerStatusChangeInfo.class));
                break;
            case 101:
                // One SGuardVoteInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardMemberVoteNotification.class).onWWGuardMemberVoteNotification(r.readObject(Types.SGuardVoteInfo.class));
                break;
            case 102:
                // One SCardNotify object, shared with Spy id 189.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardCardNotification.class).onWWGuardCardNotification(r.readObject(Types.SCardNotify.class));
                break;
            case 103:
                // One SFormWolvesTeamNotify object, shared with ids 188 and 215.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardFormWolvesTeamNotification.class).onWWGuardFormWolvesTeamNotification(r.readObject(Types.SFormWolvesTeamNotify.class));
                break;
            case 104:
                // One SFormWolvesTeamPriceNotify object, shared with ids 190 and 202.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardFormWolvesTeamPriceNotification.class).onWWGuardFormWolvesTeamPriceNotification(r.readObject(Types.SFormWolvesTeamPriceNotify.class));
                break;
            case 105:
                // One SIntimateLevelChangePushNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.IntimateLevelChangePushNotify.class).onIntimateLevelChangePushNotify(r.readObject(Types.SIntimateLevelChangePushNotify.class));
                break;
            case 106:
                // One SIntimateChangeNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.IntimateChangeNotify.class).onIntimateChangeNotify(r.readObject(Types.SIntimateChangeNotify.class));
                break;
            case 107:
                // One SFaceToFaceNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWFaceToFaceNotification.class).onWWFaceToFaceNotification(r.readObject(Types.SFaceToFaceNotify.class));
                break;
            case 108:
                // One QuickPKNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWPKGameQuickPKNotification.class).onKWWPKGameQuickPKNotification(r.readObject(Types.QuickPKNotify.class));
                break;
            case 109:
                // One PkGameInGamePkNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWPKGameInGamePKNotification.class).onKWWPKGameInGamePKNotification(r.readObject(Types.PkGameInGamePkNotify.class));
                break;
            case 110:
                // One PkGameImPkAcceptNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWPKGameIMPKAcceptNotification.class).onKWWPKGameIMPKAcceptNotification(r.readObject(Types.PkGameImPkAcceptNotify.class));
                break;
            case 111:
                // One PkGameImPkNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWPKGameIMPKNotification.class).onKWWPKGameIMPKNotification(r.readObject(Types.PkGameImPkNotify.class));
                break;
            case 112:
                // One string rather than an object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameImPKCancelNotification.class).onWWPKGameImPKCancelNotification(r.readString());
                break;
            case 113:
                // One PkGameConfirmNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameConfirmNotification.class).onWWPKGameConfirmNotification(r.readObject(Types.PkGameConfirmNotify.class));
                break;
            case 114:
                // One PkUserMatchNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameUserMatchNotification.class).onWWPKGameUserMatchNotification(r.readObject(Types.PkUserMatchNotify.class));
                break;
            case 115:
                // One SPKUserExist object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameUserExistNotification.class).onWWPKGameUserExistNotification(r.readObject(Types.SPKUserExist.class));
                break;
            case 116:
                // One SGameModeUnlockNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWUnlockGameModNotification.class).onWWUnlockGameModNotification(r.readObject(Types.SGameModeUnlockNotify.class));
                break;
            case 117:
                // One SGlobalWinStreakNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGlobalWinStreakNotification.class).onWWPKGlobalWinStreakNotification(r.readObject(Types.SGlobalWinStreakNotify.class));
                break;
            case 118:
                // One SCoopModeRankNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKCoopModeRankNotification.class).onWWPKCoopModeRankNotification(r.readObject(Types.SCoopModeRankNotify.class));
                break;
            case 119:
                // One SPKGameListChangeNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameListChangeNotification.class).onWWPKGameListChangeNotification(r.readObject(Types.SPKGameListChangeNotify.class));
                break;
            case 120:
                // One SPKWinPointNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKWinPointNotification.class).onWWPKWinPointNotification(r.readObject(Types.SPKWinPointNotify.class));
                break;
            case 121:
                // One SPKGameSummaryNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameSummaryNotification.class).onWWPKGameSummaryNotification(r.readObject(Types.SPKGameSummaryNotify.class));
                break;
            case 122:
                // One SForceExit object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSingleForceExitNotify.class).onWWSingleForceExitNotify(r.readObject(Types.SForceExit.class));
                break;
            case 123:
                // One SPKForceExitNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKForceExitNotification.class).onWWPKForceExitNotification(r.readObject(Types.SPKForceExitNotify.class));
                break;
            case 124:
                // One SPKFinishNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameFinishNotification.class).onWWPKGameFinishNotification(r.readObject(Types.SPKFinishNotify.class));
                break;
            case 125:
                // One SPKPlayerStatusNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKPlayerStatusNotification.class).onWWPKPlayerStatusNotification(r.readObject(Types.SPKPlayerStatusNotify.class));
                break;
            case 126:
                // One SPKPlayAgainNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKPlayAgainNotification.class).onWWPKPlayAgainNotification(r.readObject(Types.SPKPlayAgainNotify.class));
                break;
            case 127:
                // One SPKCallNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKCallNotification.class).onWWPKCallNotification(r.readObject(Types.SPKCallNotify.class));
                break;
            case 128:
                // One SPKWinStreakInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKWinStreakNotification.class).onWWPKWinStreakNotification(r.readObject(Types.SPKWinStreakInfo.class));
                break;
            case 129:
                // One SPKGameLoadFailNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameLoadFailNotification.class).onWWPKGameLoadFailNotification(r.readObject(Types.SPKGameLoadFailNotify.class));
                break;
            case 130:
                // One SPKGameStartNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameGameStartNotification.class).onWWPKGameGameStartNotification(r.readObject(Types.SPKGameStartNotify.class));
                break;
            case 131:
                // One SPKPlayerGameStatusNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGamePlayerGameStatusNotification.class).onWWPKGamePlayerGameStatusNotification(r.readObject(Types.SPKPlayerGameStatusNotify.class));
                break;
            case 132:
                // A list of SPKPlayer.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKAllJoinNotification.class).onWWPKAllJoinNotification(r.readList(Types.SPKPlayer.class));
                break;
            case 133:
                // One SPKGameEndNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameEndNotification.class).onWWPKGameEndNotification(r.readObject(Types.SPKGameEndNotify.class));
                break;
            case 134:
                // An int mapped to TRoomResultType, the only result-type field in this switch.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPKGameHeartbeatExceptionNotification.class).onWWPKGameHeartbeatExceptionNotification(Types.TRoomResultType.valueOf(r.readInt()));
                break;
            case 135:
                // Ids 135 and 136 each read one int.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWMetaGameChangeNotification.class).onWWMetaGameChangeNotification(r.readInt());
                break;
            case 136:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWMetaModulerChangeNotification.class).onWWMetaModulerChangeNotification(r.readInt());
                break;
            case 137:
                // One SRoomEmotion object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WerewolfSendEmotionNotification.class).onWerewolfSendEmotionNotification(r.readObject(Types.SRoomEmotion.class));
                break;
            case 138:
                // One SFriendMessage object, the same type that id 140 reads.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.AddFriendNotification.class).onAddFriendNotification(r.readObject(Types.SFriendMessage.class));
                break;
            case 139:
                // Ids 139 and 196 carry one id, read as an unsigned int like the other single-id
                // notifications.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.BeingRemovedNotification.class).onBeingRemovedNotification(r.readUnsignedInt());
                break;
            case 140:
                // One SFriendMessage object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.FriendVerifyNotification.class).onFriendVerifyNotification(r.readObject(Types.SFriendMessage.class));
                break;
            case 141:
                // Ids 141 and 142 read nothing.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.BlackListUpdatedNotification.class).onBlackListUpdatedNotification();
                break;
            case 142:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.FriendListUpdatedNotification.class).onFriendListUpdatedNotification();
                break;
            case 143:
                // A list of SRoomStarRankInfo.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRoomStarChangeNotification.class).onWWRoomStarChangeNotification(r.readList(Types.SRoomStarRankInfo.class));
                break;
            case 144:
                // One SPopularEventInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRoomStarPopularEventNotification.class).onWWRoomStarPopularEventNotification(r.readObject(Types.SPopularEventInfo.class));
                break;
            case 145:
                // A list of SPopularInfo.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRoomStarPopularAgedNotification.class).onWWRoomStarPopularAgedNotification(r.readList(Types.SPopularInfo.class));
                break;
            case 146:
                // One SRoomGiftDropInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomGiftDropNotification.class).onRoomGiftDropNotification(r.readObject(Types.SRoomGiftDropInfo.class));
                break;
            case 147:
                // One SRoomGiftSendInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomGiftSendNotification.class).onRoomGiftSendNotification(r.readObject(Types.SRoomGiftSendInfo.class));
                break;
            case 148:
                // One value from readUnsignedInt.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomGiftScoreChangedNotification.class).onRoomGiftScoreChangedNotification(r.readUnsignedInt());
                break;
            case 149:
                // One string.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomGiftCallJSNotification.class).onRoomGiftCallJSNotification(r.readString());
                break;
            case 150:
                // One SRoomAnimationInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomAnimationNotification.class).onRoomAnimationNotification(r.readObject(Types.SRoomAnimationInfo.class));
                break;
            case 151:
                // One SSmallRoomUserChangeInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomUserChangeNotification.class).onSmallRoomUserChangeNotification(r.readObject(Types.SSmallRoomUserChangeInfo.class));
                break;
            case 152:
                // One SSmallRoomActivityInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomActivityNotification.class).onSmallRoomActivityNotification(r.readObject(Types.SSmallRoomActivityInfo.class));
                break;
            case 153:
                // One SRoomInfo object, as in id 64.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomRecommendChannelFetchedNotification.class).onSmallRoomRecommendChannelFetchedNotification(r.readObject(Types.SRoomInfo.class));
                break;
            case 154:
                // One boolean.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomLockChangedNotification.class).onSmallRoomLockChangedNotification(r.readBoolean());
                break;
            case 155:
                // Ids 155, 156 and 157 read nothing.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomJoinSuccessNotification.class).onSmallRoomJoinSuccessNotification();
                break;
            case 156:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomAutoTakeSeatNotification.class).onSmallRoomAutoTakeSeatNotification();
                break;
            case 157:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomTemplateChangedNotification.class).onSmallRoomTemplateChangedNotification();
                break;
            case 158:
                // One boolean.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomSafeModeChangedNotification.class).onSmallRoomSafeModeChangedNotification(r.readBoolean());
                break;
            case 159:
                // No fields are read.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomRoleChangedNotification.class).onSmallRoomRoleChangedNotification();
                break;
            case 160:
                // One SRoomQueueChangeInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomQueueChangedNotification.class).onSmallRoomQueueChangedNotification(r.readObject(Types.SRoomQueueChangeInfo.class));
                break;
            case 161:
                // One SJoinRoomFailReason object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomJoinFailedNotification.class).onSmallRoomJoinFailedNotification(r.readObject(Types.SJoinRoomFailReason.class));
                break;
            case 162:
                // An int mapped to TRoomSeatUserStatus.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomMineForbiddenChangedNotification.class).onSmallRoomMineForbiddenChangedNotification(Types.TRoomSeatUserStatus.valueOf(r.readInt()));
                break;
            case 163:
                // An int mapped to TRoomChangeSeatType.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomBeingDraggedNotification.class).onSmallRoomBeingDraggedNotification(Types.TRoomChangeSeatType.valueOf(r.readInt()));
                break;
            case 164:
                // One ImMessage object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomChatMessageArrived.class).onSmallRoomChatMessageArrived(r.readObject(Types.ImMessage.class));
                break;
            case 165:
                // One int.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomUserListChangedNotification.class).onSmallRoomUserListChangedNotification(r.readInt());
                break;
            case 166:
                // Ids 166, 167 and 168 read nothing.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomBeingKickedNotification.class).onSmallRoomBeingKickedNotification();
                break;
            case 167:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomQuitNotification.class).onSmallRoomQuitNotification();
                break;
            case 168:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomOwnerMicOpenedNotification.class).onSmallRoomOwnerMicOpenedNotification();
                break;
            case 169:
                // One SNightTeaseUpdateInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.NightTeaseUpdateNotification.class).onNightTeaseUpdateNotification(r.readObject(Types.SNightTeaseUpdateInfo.class));
                break;
            case 170:
                // One STrueWordsInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginTrueWordsNotification.class).onPluginTrueWordsNotification(r.readObject(Types.STrueWordsInfo.class));
                break;
            case 171:
                // One STrueWordsMatchInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginMatchTrueWordsNotification.class).onPluginMatchTrueWordsNotification(r.readObject(Types.STrueWordsMatchInfo.class));
                break;
            case 172:
                // One SMusicActionInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.MusicActionNotification.class).onMusicActionNotification(r.readObject(Types.SMusicActionInfo.class));
                break;
            case 173:
                // One SMatchedRoomInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.PluginMatchRoomNotification.class).onPluginMatchRoomNotification(r.readObject(Types.SMatchedRoomInfo.class));
                break;
            case 174:
                // One SRoomTemplateInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomTemplateInfoNotification.class).onRoomTemplateInfoNotification(r.readObject(Types.SRoomTemplateInfo.class));
                break;
            case 175:
                // Ids 175 and 176 read nothing.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomTemplateSelectLoverNotification.class).onRoomTemplateSelectLoverNotification();
                break;
            case 176:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomTemplateHatChangedNotification.class).onRoomTemplateHatChangedNotification();
                break;
            case 177:
                // A list of SRoomLoverInfo.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.RoomTemplateLoversNotification.class).onRoomTemplateLoversNotification(r.readList(Types.SRoomLoverInfo.class));
                break;
            case 178:
                // No fields are read.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SmallRoomWebMissionChangedNotification.class).onSmallRoomWebMissionChangedNotification();
                break;
            case 179:
                // One SUserGrownInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.GrownInfoQueriedNotification.class).onGrownInfoQueriedNotification(r.readObject(Types.SUserGrownInfo.class));
                break;
            case 180:
                // Ids 180 and 181 each read one string.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserPopupWebNotification.class).onUserPopupWebNotification(r.readString());
                break;
            case 181:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserPopupTextNotification.class).onUserPopupTextNotification(r.readString());
                break;
            case 182:
                // One SUserLevelUpInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LevelUpNotification.class).onLevelUpNotification(r.readObject(Types.SUserLevelUpInfo.class));
                break;
            case 183:
                // One SWerewolfBroadcast object, the same type as id 229.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.SpyStageNotification.class).onSpyStageNotification(r.readObject(Types.SWerewolfBroadcast.class));
                break;
            case 184:
                // One SGameFinishInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyGameFinishNotification.class).onWWSpyGameFinishNotification(r.readObject(Types.SGameFinishInfo.class));
                break;
            case 185:
                // One int.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyGameMasterNotification.class).onWWSpyGameMasterNotification(r.readInt());
                break;
            case 186:
                // One boolean.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyMuteMicNotification.class).onWWSpyMuteMicNotification(r.readBoolean());
                break;
            case 187:
                // One string.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyBeingKickedNotification.class).onWWSpyBeingKickedNotification(r.readString());
                break;
            case 188:
                // One SFormWolvesTeamNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyFormWolvesTeamNotification.class).onWWSpyFormWolvesTeamNotification(r.readObject(Types.SFormWolvesTeamNotify.class));
                break;
            case 189:
                // One SCardNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyCardNotification.class).onWWSpyCardNotification(r.readObject(Types.SCardNotify.class));
                break;
            case 190:
                // One SFormWolvesTeamPriceNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyFormWolvesTeamPriceNotification.class).onWWSpyFormWolvesTeamPriceNotification(r.readObject(Types.SFormWolvesTeamPriceNotify.class));
                break;
            case 191:
                // One TopRushReviveCardNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWTopRushReviveCardNotification.class).onKWWTopRushReviveCardNotification(r.readObject(Types.TopRushReviveCardNotify.class));
                break;
            case 192:
                // One TopRushUserCountNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWTopRushUserCountNotification.class).onKWWTopRushUserCountNotification(r.readObject(Types.TopRushUserCountNotify.class));
                break;
            case 193:
                // One TopRushResultNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWTopRushResultNotification.class).onKWWTopRushResultNotification(r.readObject(Types.TopRushResultNotify.class));
                break;
            case 194:
                // One TopRushResultWinnerNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KWWTopRushResultWinnerNotification.class).onKWWTopRushResultWinnerNotification(r.readObject(Types.TopRushResultWinnerNotify.class));
                break;
            case 195:
                // A list of STribeNotify.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWTribeNewMsgNotification.class).onWWTribeNewMsgNotification(r.readList(Types.STribeNotify.class));
                break;
            case 196:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGroupImArrivedNotification.class).onWWGroupImArrivedNotification(r.readUnsignedInt());
                break;
            case 197:
                // One SWerewolfJoinGroupNotifyInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGroupImJoinGroupNotification.class).onWWGroupImJoinGroupNotification(r.readObject(Types.SWerewolfJoinGroupNotifyInfo.class));
                break;
            case 198:
                // One SWerewolfFriendActionInfo object. Ids 199 and 220 read the same type.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfKillNotification.class).onWWWolfKillNotification(r.readObject(Types.SWerewolfFriendActionInfo.class));
                break;
            case 199:
                // One SWerewolfFriendActionInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfPhophetSelectTargetNotification.class).onWWWolfPhophetSelectTargetNotification(r.readObject(Types.SWerewolfFriendActionInfo.class));
                break;
            case 200:
                // One SWerewolfProphetResultInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfPhophetResultNotification.class).onWWWolfPhophetResultNotification(r.readObject(Types.SWerewolfProphetResultInfo.class));
                break;
            case 201:
                // One SWerewolfSnatchRole object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSnatchRoleNotification.class).onWWSnatchRoleNotification(r.readObject(Types.SWerewolfSnatchRole.class));
                break;
            case 202:
                // One SFormWolvesTeamPriceNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification.class).onWWWerewolfFormWolvesTeamPriceNotification(r.readObject(Types.SFormWolvesTeamPriceNotify.class));
                break;
            case 203:
                // One SWerewolfSnatchNoFirstKillInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSnatchNoFirstKillNotification.class).onWWSnatchNoFirstKillNotification(r.readObject(Types.SWerewolfSnatchNoFirstKillInfo.class));
                break;
            case 204:
                // One SWitchActionInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWitchNotification.class).onWWWitchNotification(r.readObject(Types.SWitchActionInfo.class));
                break;
            case 205:
                // One SHunterNotifyInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWHunterNotification.class).onWWHunterNotification(r.readObject(Types.SHunterNotifyInfo.class));
                break;
            case 206:
                // One boolean.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWAvengerNotification.class).onWWAvengerNotification(r.readBoolean());
                break;
            case 207:
                // One SGuardNotifyInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGuardNotification.class).onWWGuardNotification(r.readObject(Types.SGuardNotifyInfo.class));
                break;
            case 208:
                // One SProphetNotifyInfo object. Id 209 reads the same type for a different
                // observer.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWProphetNotification.class).onWWProphetNotification(r.readObject(Types.SProphetNotifyInfo.class));
                break;
            case 209:
                // One SProphetNotifyInfo object, the type id 208 uses.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGrandmaNotification.class).onWWGrandmaNotification(r.readObject(Types.SProphetNotifyInfo.class));
                break;
            case 210:
                // One boolean.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWMuteMicNotification.class).onWWMuteMicNotification(r.readBoolean());
                break;
            case 211:
                // One SGameFinishInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGameFinishNotification.class).onWWGameFinishNotification(r.readObject(Types.SGameFinishInfo.class));
                break;
            case 212:
                // Ids 212 and 213 each read one int.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGameMasterNotification.class).onWWGameMasterNotification(r.readInt());
                break;
            case 213:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRoleSnatchedNotification.class).onWWRoleSnatchedNotification(r.readInt());
                break;
            case 214:
                // One SWerwolfSetRoomPublicBroadcast object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSetRoomPublicNotification.class).onWWSetRoomPublicNotification(r.readObject(Types.SWerwolfSetRoomPublicBroadcast.class));
                break;
            case 215:
                // One SFormWolvesTeamNotify object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWerewolfFormTeamNotification.class).onWWWerewolfFormTeamNotification(r.readObject(Types.SFormWolvesTeamNotify.class));
                break;
            case 216:
                // No fields are read.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWExtraGameStartNotification.class).onWWExtraGameStartNotification();
                break;
            case 217:
                // One SPunishInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPunishInfoNotification.class).onWWPunishInfoNotification(r.readObject(Types.SPunishInfo.class));
                break;
            case 218:
                // One SWatchListInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWatchListNotification.class).onWWWatchListNotification(r.readObject(Types.SWatchListInfo.class));
                break;
            case 219:
                // One SWolfActionInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfNotification.class).onWWWolfNotification(r.readObject(Types.SWolfActionInfo.class));
                break;
            case 220:
                // One SWerewolfFriendActionInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfMuteNotification.class).onWWWolfMuteNotification(r.readObject(Types.SWerewolfFriendActionInfo.class));
                break;
            case 221:
                // One SWerewolfVoteResult object. Id 222 reads the same type for the Spy observer.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWVoteResultNotification.class).onWWVoteResultNotification(r.readObject(Types.SWerewolfVoteResult.class));
                break;
            case 222:
                // One SWerewolfVoteResult object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyVoteResultNotification.class).onWWSpyVoteResultNotification(r.readObject(Types.SWerewolfVoteResult.class));
                break;
            case 223:
                // One SServerTextInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWServerTextNotification.class).onWWServerTextNotification(r.readObject(Types.SServerTextInfo.class));
                break;
            case 224:
                // One string.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWServerErrorTextNotification.class).onWWServerErrorTextNotification(r.readString());
                break;
            case 225:
                // Ids 225 and 226 both read one SRoleNotifyInfo, for the Werewolf and Spy
                // observers respectively.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRoleNotification.class).onWWRoleNotification(r.readObject(Types.SRoleNotifyInfo.class));
                break;
            case 226:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWSpyRoleNotification.class).onWWSpyRoleNotification(r.readObject(Types.SRoleNotifyInfo.class));
                break;
            case 227:
                // Ids 227 and 228 read nothing.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGameDroppedNotification.class).onWWGameDroppedNotification();
                break;
            case 228:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWRefreshMyGameInfoNotification.class).onWWRefreshMyGameInfoNotification();
                break;
            case 229:
                // One SWerewolfBroadcast object, as in Spy id 183.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWStageNotification.class).onWWStageNotification(r.readObject(Types.SWerewolfBroadcast.class));
                break;
            case 230:
                // One SPlayerStatusChangeInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWPlayerStatusChangedNotification.class).onWWPlayerStatusChangedNotification(r.readObject(Types.SPlayerStatusChangeInfo.class));
                break;
            case 231:
                // One SGetInWordsInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGetInWordsNotification.class).onWWGetInWordsNotification(r.readObject(Types.SGetInWordsInfo.class));
                break;
            case 232:
                // Ids 232 and 233 each read one string.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWWolfBeingKickedNotification.class).onWWWolfBeingKickedNotification(r.readString());
                break;
            case 233:
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWolfWatcherKickedNotification.class).onWWolfWatcherKickedNotification(r.readString());
                break;
            case 234:
                // One SWerewolfLikeInfoBroadcast object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWLikeNotification.class).onWWLikeNotification(r.readObject(Types.SWerewolfLikeInfoBroadcast.class));
                break;
            case 235:
                // One SWerewolfUserPrivInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWUserPrivNotification.class).onWWUserPrivNotification(r.readObject(Types.SWerewolfUserPrivInfo.class));
                break;
            case 236:
                // One SWerewolfUserNewWinPrizeInfo object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWUserWinStreakNotification.class).onWWUserWinStreakNotification(r.readObject(Types.SWerewolfUserNewWinPrizeInfo.class));
                break;
            case 237:
                // One SWerewolfAchieveStatus object.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWUserAchieveNotification.class).onWWUserAchieveNotification(r.readObject(Types.SWerewolfAchieveStatus.class));
                break;
            default: {
                // Only ids outside 1 to 237 reach this line. The message says dispatchId, but the
                // value logged is this overload's id parameter.
                Log.e("Core", "not matched handler found for dispatchId: " + String.valueOf(id));
                break;
            }
        }
    }

    /**
     * Declared native, so its body comes from a JNI library; calling it before that library is
     * loaded throws UnsatisfiedLinkError. It takes an id and an encoded byte array and returns a
     * byte array, which this class does not decode.
     */
    public static native byte[] callNative(int id, byte[] data);
}
