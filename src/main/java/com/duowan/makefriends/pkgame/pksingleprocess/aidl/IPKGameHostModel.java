/*
 * Carries calls about a running PK game between two processes over Binder: the interface lists the
 * calls, Stub serves them and Proxy sends them. A caller passes an IBinder to Stub.asInterface. If
 * the binder lives in the same process, it gets the Stub object itself; otherwise it gets a Proxy.
 * Each Proxy method writes the DESCRIPTOR token and its arguments into a Parcel and makes a
 * blocking transact with its TRANSACTION_ code. Stub.onTransact checks the token, reads the
 * arguments in the same order and calls the abstract method. It then writes a no-exception marker
 * and the result, which Proxy reads back in that order.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.duowan.makefriends.pkgame.gameweb.JsMatchData;
import com.duowan.makefriends.pkgame.pksingleprocess.data.PKGameInfoItemParcelable;
import com.duowan.makefriends.pkgame.pksingleprocess.data.PKGameInfoParcelable;

/**
 * Binder interface between the PK game process and the main process (as aidl makes it): both sides
 * use the same DESCRIPTOR and method order, since the order fixes the transaction codes.
 */
public interface IPKGameHostModel extends IInterface {

    /**
     * Every method here throws RemoteException because, through a Proxy, each call becomes a
     * Binder transaction that fails when the serving process is gone; a local Stub is called
     * directly.
     */
    void stopCheck() throws RemoteException;
    /**
     * A null gameId passes through unchanged, since writeString and readString carry null as null.
     */
    boolean isH5PackageLoadGameModeByGameId(String gameId) throws RemoteException;
    boolean inSameScreenGame() throws RemoteException;
    /**
     * The boolean travels as an int, 1 for true and 0 for false; the Stub treats any nonzero value
     * as true.
     */
    void setPKGameRealStart(boolean b) throws RemoteException;
    boolean hasGameResult() throws RemoteException;
    void sendPKResultReportReq(String result) throws RemoteException;
    /**
     * The uid travels as a 64-bit long in both directions, so no value is narrowed on the way.
     */
    String getPkEmotionConfig(long uid) throws RemoteException;
    String getGameInfoById(String gameId) throws RemoteException;
    void startIMPage(long uid) throws RemoteException;
    boolean is2v2() throws RemoteException;
    void sendPKCallReq(int callType) throws RemoteException;
    String getPKGiftData() throws RemoteException;
    String getPKEmotionData() throws RemoteException;
    /**
     * The int result has no fallback value at this layer; if the transaction throws, the caller
     * gets a RemoteException, not a zero.
     */
    int getPkSpoofLimitTime(long uid) throws RemoteException;
    String getPKSpoofGiftData(long uid) throws RemoteException;
    boolean isTeamworkPKGame() throws RemoteException;
    void checkPendingMathingGame() throws RemoteException;
    /**
     * Can return null: the reply carries a leading int, 0 for null, or 1 followed by the object's
     * own parcel form.
     */
    PKGameInfoParcelable getGameInfo() throws RemoteException;
    int getCurrentFromType() throws RemoteException;
    void savePKPlayer(long uid) throws RemoteException;
    /**
     * Arguments are written and read in declaration order, gameId then gameStatus. Swapping them
     * on only one side would make the Stub read the string bytes as an int.
     */
    void gameStatusReq(String gameId, int gameStatus) throws RemoteException;
    void sortCacheGameList() throws RemoteException;
    boolean isH5PackageLoadGameMode() throws RemoteException;
    String getH5Path(String userId) throws RemoteException;
    /**
     * Both String arguments are sent in order, gameId then s, and either may be null.
     */
    String getFileName(String gameId, String s) throws RemoteException;
    /**
     * Returns null when the serving side does. PKGameInfoItemParcelable needs a CREATOR because
     * the Proxy rebuilds the result with it.
     */
    PKGameInfoItemParcelable getGameInfoItemById(String id) throws RemoteException;
    boolean isModulerLoadGameMode() throws RemoteException;
    String getModulerPath(String userId) throws RemoteException;
    String getModulerDirByGameId(String gameId) throws RemoteException;
    /**
     * JsMatchData crosses the process boundary as a Parcelable: the Stub calls its writeToParcel
     * and the Proxy its CREATOR, so the two must agree on field order.
     */
    JsMatchData getMatchConfigData(String userId) throws RemoteException;
    String getGameId() throws RemoteException;
    String getGameUrl() throws RemoteException;
    void setInterruptAutoDownload() throws RemoteException;
    void setIsForceQuit(boolean ifForceQuit) throws RemoteException;
    /**
     * The result is a long written with writeLong and read with readLong, keeping all 64 bits.
     */
    long get1V1TargetUid() throws RemoteException;
    boolean isXiaoXiaoLe() throws RemoteException;
    boolean isFaceDanceFinish() throws RemoteException;
    void stopAllAudio() throws RemoteException;
    boolean isGameFinished() throws RemoteException;
    /**
     * quitGame and setIsForceQuit both take a boolean sent as 1 or 0, but they are separate
     * transactions with separate codes.
     */
    void quitGame(boolean isForce) throws RemoteException;
    boolean isPKGameRealStart() throws RemoteException;
    void setNeedFakePKResult(boolean isNeed) throws RemoteException;
    int getGameMode() throws RemoteException;
    void setPkGameResultType(String PkGameResultType) throws RemoteException;
    /**
     * Sends the int code before the String msg; the Stub case reads them back in that order.
     */
    void onForcePKQuit(int code, String msg) throws RemoteException;
    void savePKPlayRecord(String gameId) throws RemoteException;
    long getMyUid() throws RemoteException;
    /**
     * Last declared method, so it holds the highest transaction code; a method appended after it
     * takes the next code without renumbering the others.
     */
    String getWebToken() throws RemoteException;

    /**
     * Serving side. A concrete subclass supplies all 48 methods and is handed out as the IBinder.
     * Calls from another process run on a thread from the Binder pool. Same-process callers that
     * got this object from asInterface call it on their own thread.
     */
    abstract class Stub extends Binder implements IPKGameHostModel {
        /**
         * Serves as the token each Proxy call writes first, the token each onTransact case checks,
         * and the key that attachInterface and queryLocalInterface match on.
         * Parcel.enforceInterface throws SecurityException when the token read does not match.
         */
        private static final String DESCRIPTOR = "com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKGameHostModel";
        /**
         * FIRST_CALL_TRANSACTION is 1, so stopCheck is code 1 and each following entry adds one.
         * getWebToken, at offset 47, ends up as code 48. Inserting or reordering an entry
         * renumbers everything after it, so both processes must use the same list.
         */
        static final int TRANSACTION_stopCheck = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_isH5PackageLoadGameModeByGameId = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_inSameScreenGame = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setPKGameRealStart = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_hasGameResult = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_sendPKResultReportReq = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getPkEmotionConfig = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getGameInfoById = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_startIMPage = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_is2v2 = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_sendPKCallReq = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getPKGiftData = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getPKEmotionData = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getPkSpoofLimitTime = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getPKSpoofGiftData = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_isTeamworkPKGame = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_checkPendingMathingGame = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getGameInfo = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getCurrentFromType = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_savePKPlayer = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_gameStatusReq = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_sortCacheGameList = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_isH5PackageLoadGameMode = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_getH5Path = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_getFileName = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getGameInfoItemById = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_isModulerLoadGameMode = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getModulerPath = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_getModulerDirByGameId = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_getMatchConfigData = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getGameId = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_getGameUrl = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_setInterruptAutoDownload = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_setIsForceQuit = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_get1V1TargetUid = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_isXiaoXiaoLe = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_isFaceDanceFinish = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_stopAllAudio = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_isGameFinished = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_quitGame = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_isPKGameRealStart = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_setNeedFakePKResult = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_getGameMode = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_setPkGameResultType = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_onForcePKQuit = IBinder.FIRST_CALL_TRANSACTION + 44;
        static final int TRANSACTION_savePKPlayRecord = IBinder.FIRST_CALL_TRANSACTION + 45;
        static final int TRANSACTION_getMyUid = IBinder.FIRST_CALL_TRANSACTION + 46;
        /**
         * Highest code in use, 48; an incoming code above it that is not a system code falls
         * through to super.onTransact.
         */
        static final int TRANSACTION_getWebToken = IBinder.FIRST_CALL_TRANSACTION + 47;

        /**
         * attachInterface records this object with DESCRIPTOR on the Binder. A later
         * queryLocalInterface on this binder with the same descriptor then returns the object
         * itself, which lets asInterface skip the Proxy in-process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw IBinder into the interface. Example: a binder obtained in the process that
         * created the Stub yields the Stub, and calls are plain method calls. A binder from
         * another process has no local interface, so a Proxy wraps it and every call becomes a
         * transaction.
         */
        public static IPKGameHostModel asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy around nothing, so callers must check
            // the result before use.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface gives null for a remote binder, and instanceof on null is false,
            // so control falls through to the Proxy.
            if (iin instanceof IPKGameHostModel) {
                return (IPKGameHostModel) iin;
            }
            // A new Proxy is made on each call; it holds only the binder, so separate Proxies for
            // one binder share no state.
            return new Proxy(obj);
        }

        /**
         * Returns the Stub itself, since the Stub is the Binder; Proxy.asBinder returns the remote
         * binder it wraps instead.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs once per incoming transaction on the serving side. code selects the method, data
         * holds the token and arguments, and reply receives the no-exception marker and the
         * result. Returning true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the system query for a binder's descriptor. It answers
                // with DESCRIPTOR and skips enforceInterface because the asker writes no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_stopCheck: {
                    // Must be the first read in each case: it consumes the token the Proxy wrote
                    // first and leaves the parcel positioned at the arguments.
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments and no result, so the reply holds only the no-exception marker.
                    this.stopCheck();
                    // Written before any result because the Proxy's readException reads this
                    // marker first; if the implementation throws, this line is never reached.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isH5PackageLoadGameModeByGameId: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString returns null when the Proxy wrote null, so the implementation can
                    // receive a null gameId.
                    String arg0 = data.readString();
                    boolean _result = this.isH5PackageLoadGameModeByGameId(arg0);
                    reply.writeNoException();
                    // Parcel has no boolean write used here, so 1 or 0 is written and the Proxy
                    // turns any nonzero int back into true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_inSameScreenGame: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.inSameScreenGame();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setPKGameRealStart: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int reads as true, which matches the 1 or 0 the Proxy writes.
                    boolean arg0 = data.readInt() != 0;
                    this.setPKGameRealStart(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasGameResult: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.hasGameResult();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_sendPKResultReportReq: {
                    data.enforceInterface(DESCRIPTOR);
                    // The report string reaches the implementation exactly as read, null included;
                    // this layer does no validation.
                    String arg0 = data.readString();
                    this.sendPKResultReportReq(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPkEmotionConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    // readLong pairs with the Proxy's writeLong; reading an int here would take
                    // only part of the uid and misalign anything after it.
                    long arg0 = data.readLong();
                    String _result = this.getPkEmotionConfig(arg0);
                    reply.writeNoException();
                    // The config string follows the marker; a null result is sent as null and
                    // arrives as null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getGameInfoById: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    // The game id string goes straight to the implementation, and its string
                    // answer goes straight back.
                    String _result = this.getGameInfoById(arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_startIMPage: {
                    data.enforceInterface(DESCRIPTOR);
                    // Void call: nothing follows the marker, but the caller still waits until
                    // startIMPage has returned here.
                    long arg0 = data.readLong();
                    this.startIMPage(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_is2v2: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.is2v2();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_sendPKCallReq: {
                    data.enforceInterface(DESCRIPTOR);
                    // callType is passed through as read, with no range check at this layer.
                    int arg0 = data.readInt();
                    this.sendPKCallReq(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPKGiftData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getPKGiftData();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPKEmotionData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getPKEmotionData();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPkSpoofLimitTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long arg0 = data.readLong();
                    // The int result is written with no presence flag, since an int cannot be
                    // null.
                    int _result = this.getPkSpoofLimitTime(arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPKSpoofGiftData: {
                    data.enforceInterface(DESCRIPTOR);
                    long arg0 = data.readLong();
                    // A long uid in and a nullable string out, in the same pattern as
                    // getPkEmotionConfig.
                    String _result = this.getPKSpoofGiftData(arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isTeamworkPKGame: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isTeamworkPKGame();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_checkPendingMathingGame: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments and no result; the transaction only runs the method and
                    // confirms it returned.
                    this.checkPendingMathingGame();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getGameInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    PKGameInfoParcelable _result = this.getGameInfo();
                    reply.writeNoException();
                    // Nullable return: a lone 0 for null, or 1 followed by the object's fields.
                    // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is a
                    // return value.
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_getCurrentFromType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getCurrentFromType();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_savePKPlayer: {
                    data.enforceInterface(DESCRIPTOR);
                    // The uid is read as a long to match savePKPlayer in the Proxy.
                    long arg0 = data.readLong();
                    this.savePKPlayer(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_gameStatusReq: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads gameId before gameStatus, the order in which the Proxy's gameStatusReq
                    // writes them.
                    String arg0 = data.readString();
                    int arg1 = data.readInt();
                    this.gameStatusReq(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sortCacheGameList: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments and no result; the caller blocks until the implementation
                    // finishes.
                    this.sortCacheGameList();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isH5PackageLoadGameMode: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isH5PackageLoadGameMode();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getH5Path: {
                    data.enforceInterface(DESCRIPTOR);
                    // userId arrives as a String and may be null; the path string is returned
                    // unchanged.
                    String arg0 = data.readString();
                    String _result = this.getH5Path(arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getFileName: {
                    data.enforceInterface(DESCRIPTOR);
                    // gameId and s are read in the order they were written, and either may be
                    // null.
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    String _result = this.getFileName(arg0, arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getGameInfoItemById: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    PKGameInfoItemParcelable _result = this.getGameInfoItemById(arg0);
                    reply.writeNoException();
                    // Uses the same presence-flag scheme as getGameInfo; the Proxy rebuilds the
                    // item through PKGameInfoItemParcelable.CREATOR only when the flag is 1.
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_isModulerLoadGameMode: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isModulerLoadGameMode();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getModulerPath: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    String _result = this.getModulerPath(arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getModulerDirByGameId: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    String _result = this.getModulerDirByGameId(arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getMatchConfigData: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    JsMatchData _result = this.getMatchConfigData(arg0);
                    reply.writeNoException();
                    // JsMatchData is written through its own writeToParcel after a 1, or as a lone
                    // 0 when the implementation returns null.
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_getGameId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getGameId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getGameUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getGameUrl();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setInterruptAutoDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setInterruptAutoDownload();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setIsForceQuit: {
                    data.enforceInterface(DESCRIPTOR);
                    // The force-quit flag is decoded from an int, nonzero meaning true.
                    boolean arg0 = data.readInt() != 0;
                    this.setIsForceQuit(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_get1V1TargetUid: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.get1V1TargetUid();
                    reply.writeNoException();
                    // The uid is written as a long so the Proxy's readLong consumes exactly what
                    // was written.
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_isXiaoXiaoLe: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isXiaoXiaoLe();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isFaceDanceFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isFaceDanceFinish();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_stopAllAudio: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopAllAudio();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isGameFinished: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isGameFinished();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_quitGame: {
                    data.enforceInterface(DESCRIPTOR);
                    // quitGame's isForce flag is decoded the same way as the other boolean
                    // arguments.
                    boolean arg0 = data.readInt() != 0;
                    this.quitGame(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPKGameRealStart: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isPKGameRealStart();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setNeedFakePKResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // The flag for setNeedFakePKResult is decoded from an int; any nonzero value
                    // is true.
                    boolean arg0 = data.readInt() != 0;
                    this.setNeedFakePKResult(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getGameMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getGameMode();
                    reply.writeNoException();
                    // The mode is sent as a raw int; this layer does not map or check its values.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setPkGameResultType: {
                    data.enforceInterface(DESCRIPTOR);
                    // The result type string may be null and is passed through as read.
                    String arg0 = data.readString();
                    this.setPkGameResultType(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onForcePKQuit: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads code then msg, matching the Proxy's writeInt then writeString; the two
                    // sides must stay in step.
                    int arg0 = data.readInt();
                    String arg1 = data.readString();
                    this.onForcePKQuit(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_savePKPlayRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    this.savePKPlayRecord(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMyUid: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getMyUid();
                    reply.writeNoException();
                    // Written as a long, in the same way as get1V1TargetUid.
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getWebToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getWebToken();
                    reply.writeNoException();
                    // The token string is placed in the reply as returned; a null result arrives
                    // at the caller as null.
                    reply.writeString(_result);
                    return true;
                }
            }
            // Codes not listed above go to Binder's own handling, which answers a few system codes
            // and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Calling side, used when the binder belongs to another process. Each method obtains two
         * parcels and writes the token and arguments. It then transacts with the matching code,
         * reads the exception marker and the result, and recycles both parcels whether or not the
         * call threw.
         */
        private static class Proxy implements IPKGameHostModel {
            /**
             * The remote binder every transaction goes to; set once in the constructor and never
             * replaced.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this, since the Proxy itself is
                // not a Binder.
                return mRemote;
            }

            @Override
            public void stopCheck() throws RemoteException {
                // Parcel.obtain takes parcels from a shared pool. Both are returned in the finally
                // block and must not be touched after that.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first because the Stub's enforceInterface reads it before
                    // anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking two-way call that waits for the Stub to fill
                    // the reply. transact throws RemoteException, such as DeadObjectException,
                    // when the serving process is gone.
                    mRemote.transact(Stub.TRANSACTION_stopCheck, _data, _reply, 0);
                    // Reads the marker the Stub wrote; if the serving side wrote an exception
                    // there instead, readException rethrows it in this thread.
                    _reply.readException();
                } finally {
                    // Runs even when transact or readException throws, so the pooled parcels are
                    // returned on every path.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isH5PackageLoadGameModeByGameId(String gameId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared outside try so it can be returned after the parcels are recycled. It is
                // assigned only on the success path, and any throw skips the return.
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // gameId is the only argument and follows the token; null is allowed.
                    _data.writeString(gameId);
                    mRemote.transact(Stub.TRANSACTION_isH5PackageLoadGameModeByGameId, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int becomes true; the Stub writes 1 or 0.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned after finally, so the value was read from the reply before the reply
                // went back to the pool.
                return _result;
            }

            @Override
            public boolean inSameScreenGame() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments: the data parcel holds only the token.
                    mRemote.transact(Stub.TRANSACTION_inSameScreenGame, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setPKGameRealStart(boolean b) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes b as 1 or 0, the form the Stub's readInt() != 0 expects.
                    _data.writeInt(b ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setPKGameRealStart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean hasGameResult() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_hasGameResult, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the int reply into a boolean in the same way as the other boolean
                    // getters.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void sendPKResultReportReq(String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The result string is sent as is; the Stub reads it with readString and
                    // passes it on unchanged.
                    _data.writeString(result);
                    mRemote.transact(Stub.TRANSACTION_sendPKResultReportReq, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPkEmotionConfig(long uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The uid is written as a long to match the Stub's readLong.
                    _data.writeLong(uid);
                    mRemote.transact(Stub.TRANSACTION_getPkEmotionConfig, _data, _reply, 0);
                    _reply.readException();
                    // The config string is read after the marker; a null from the serving side
                    // arrives as null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getGameInfoById(String gameId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // gameId follows the token and is read back by the Stub's getGameInfoById
                    // case.
                    _data.writeString(gameId);
                    mRemote.transact(Stub.TRANSACTION_getGameInfoById, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startIMPage(long uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Void call, but still blocking: the caller waits until startIMPage has
                    // returned in the serving process.
                    _data.writeLong(uid);
                    mRemote.transact(Stub.TRANSACTION_startIMPage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean is2v2() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_is2v2, _data, _reply, 0);
                    _reply.readException();
                    // A nonzero reply int means true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void sendPKCallReq(int callType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // callType is written as an int and reaches the implementation unchanged.
                    _data.writeInt(callType);
                    mRemote.transact(Stub.TRANSACTION_sendPKCallReq, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPKGiftData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPKGiftData, _data, _reply, 0);
                    _reply.readException();
                    // The gift data string comes back as written by the serving side, null
                    // included.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPKEmotionData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPKEmotionData, _data, _reply, 0);
                    _reply.readException();
                    // Same pattern as getPKGiftData: a token with no arguments, and a string read
                    // after the marker.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getPkSpoofLimitTime(long uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uid);
                    mRemote.transact(Stub.TRANSACTION_getPkSpoofLimitTime, _data, _reply, 0);
                    _reply.readException();
                    // The limit comes back as a raw int; this layer applies no unit conversion or
                    // bounds.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPKSpoofGiftData(long uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // uid is written as a long; the Stub's getPKSpoofGiftData case reads it with
                    // readLong.
                    _data.writeLong(uid);
                    mRemote.transact(Stub.TRANSACTION_getPKSpoofGiftData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isTeamworkPKGame() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isTeamworkPKGame, _data, _reply, 0);
                    _reply.readException();
                    // A nonzero reply int means true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void checkPendingMathingGame() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments and no result; success means only that no exception marker came
                    // back.
                    mRemote.transact(Stub.TRANSACTION_checkPendingMathingGame, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public PKGameInfoParcelable getGameInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PKGameInfoParcelable _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getGameInfo, _data, _reply, 0);
                    _reply.readException();
                    // The leading int chooses between null and a PKGameInfoParcelable. Example: a
                    // reply of 0 yields null without reading further, while a reply of 1 hands the
                    // rest of the parcel to CREATOR.createFromParcel.
                    _result = _reply.readInt() != 0 ? PKGameInfoParcelable.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCurrentFromType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentFromType, _data, _reply, 0);
                    _reply.readException();
                    // Reads the int result directly, with no presence flag.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void savePKPlayer(long uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The uid is written as a long for the Stub's readLong.
                    _data.writeLong(uid);
                    mRemote.transact(Stub.TRANSACTION_savePKPlayer, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void gameStatusReq(String gameId, int gameStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // gameId goes before gameStatus; the Stub's gameStatusReq case reads a String
                    // and then an int in that order.
                    _data.writeString(gameId);
                    _data.writeInt(gameStatus);
                    mRemote.transact(Stub.TRANSACTION_gameStatusReq, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sortCacheGameList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments and no result; the call blocks until the sort has returned on
                    // the serving side.
                    mRemote.transact(Stub.TRANSACTION_sortCacheGameList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isH5PackageLoadGameMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isH5PackageLoadGameMode, _data, _reply, 0);
                    _reply.readException();
                    // A nonzero reply int means true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getH5Path(String userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // userId is written as a String; the returned path may be null.
                    _data.writeString(userId);
                    mRemote.transact(Stub.TRANSACTION_getH5Path, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getFileName(String gameId, String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Two strings in order, gameId then s; the Stub reads arg0 and then arg1 in
                    // the same sequence.
                    _data.writeString(gameId);
                    _data.writeString(s);
                    mRemote.transact(Stub.TRANSACTION_getFileName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public PKGameInfoItemParcelable getGameInfoItemById(String id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PKGameInfoItemParcelable _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    mRemote.transact(Stub.TRANSACTION_getGameInfoItemById, _data, _reply, 0);
                    _reply.readException();
                    // A flag of 1 means an item follows and is rebuilt by
                    // PKGameInfoItemParcelable.CREATOR; a flag of 0 means null.
                    _result = _reply.readInt() != 0 ? PKGameInfoItemParcelable.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isModulerLoadGameMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isModulerLoadGameMode, _data, _reply, 0);
                    _reply.readException();
                    // A nonzero reply int means true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getModulerPath(String userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // userId is written as a String; the Stub reads it with readString before
                    // calling getModulerPath.
                    _data.writeString(userId);
                    mRemote.transact(Stub.TRANSACTION_getModulerPath, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getModulerDirByGameId(String gameId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // gameId is the single argument; the directory string comes back after the
                    // marker.
                    _data.writeString(gameId);
                    mRemote.transact(Stub.TRANSACTION_getModulerDirByGameId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public JsMatchData getMatchConfigData(String userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                JsMatchData _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userId);
                    mRemote.transact(Stub.TRANSACTION_getMatchConfigData, _data, _reply, 0);
                    _reply.readException();
                    // Same presence-flag decoding as getGameInfo, using JsMatchData.CREATOR when
                    // the flag is 1.
                    _result = _reply.readInt() != 0 ? JsMatchData.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getGameId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getGameId, _data, _reply, 0);
                    _reply.readException();
                    // Reads the id string after the marker; null arrives as null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getGameUrl() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getGameUrl, _data, _reply, 0);
                    _reply.readException();
                    // Reads the URL string after the marker; this layer does not parse or check
                    // it.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setInterruptAutoDownload() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments and no result; success means only that no exception marker came
                    // back.
                    mRemote.transact(Stub.TRANSACTION_setInterruptAutoDownload, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setIsForceQuit(boolean ifForceQuit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes ifForceQuit as 1 or 0 for the Stub's readInt() != 0.
                    _data.writeInt(ifForceQuit ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setIsForceQuit, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long get1V1TargetUid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_get1V1TargetUid, _data, _reply, 0);
                    _reply.readException();
                    // readLong matches the Stub's writeLong for the target uid.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isXiaoXiaoLe() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isXiaoXiaoLe, _data, _reply, 0);
                    _reply.readException();
                    // A nonzero reply int means true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isFaceDanceFinish() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isFaceDanceFinish, _data, _reply, 0);
                    _reply.readException();
                    // A nonzero reply int means true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void stopAllAudio() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments and no result; the caller waits until stopAllAudio has returned
                    // remotely.
                    mRemote.transact(Stub.TRANSACTION_stopAllAudio, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isGameFinished() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isGameFinished, _data, _reply, 0);
                    _reply.readException();
                    // A nonzero reply int means true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void quitGame(boolean isForce) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes isForce as 1 or 0; the Stub's quitGame case decodes it with
                    // readInt() != 0.
                    _data.writeInt(isForce ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_quitGame, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPKGameRealStart() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPKGameRealStart, _data, _reply, 0);
                    _reply.readException();
                    // A nonzero reply int means true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setNeedFakePKResult(boolean isNeed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes isNeed as 1 or 0 for the Stub's setNeedFakePKResult case.
                    _data.writeInt(isNeed ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setNeedFakePKResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getGameMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getGameMode, _data, _reply, 0);
                    _reply.readException();
                    // The mode is read as a raw int with no presence flag.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setPkGameResultType(String PkGameResultType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The string argument is written after the token and may be null.
                    _data.writeString(PkGameResultType);
                    mRemote.transact(Stub.TRANSACTION_setPkGameResultType, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onForcePKQuit(int code, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // code is written before msg; the Stub's onForcePKQuit case reads an int and
                    // then a String.
                    _data.writeInt(code);
                    _data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_onForcePKQuit, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void savePKPlayRecord(String gameId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // gameId is the only argument after the token.
                    _data.writeString(gameId);
                    mRemote.transact(Stub.TRANSACTION_savePKPlayRecord, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getMyUid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getMyUid, _data, _reply, 0);
                    _reply.readException();
                    // readLong matches the Stub's writeLong for the uid.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWebToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWebToken, _data, _reply, 0);
                    _reply.readException();
                    // The token string is read after the marker; null on the serving side arrives
                    // here as null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
