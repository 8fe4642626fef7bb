/*
 * Carries nineteen calls across a Binder, mostly notifications with no return value, from
 * whichever side holds a Proxy to the process that implements Stub. Stub.asInterface returns the
 * implementation directly for in-process callers and a Proxy for a remote IBinder. Each Proxy
 * method writes the interface token and its arguments, then waits on a two-way transact, even for
 * void calls. The caller therefore blocks until the implementation returns and sees any recorded
 * exception through readException. Stub.onTransact verifies the token, reads arguments in write
 * order, calls the matching subclass method and writes the exception header. isInGame is the only
 * call that returns a value.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface between the PK game process and the main process (as aidl makes it): both sides
 * use the same DESCRIPTOR and method order, since the order fixes the transaction codes.
 */
public interface IPKGameCallback extends IInterface {

    void onPreludeEnd() throws RemoteException;
    void onUpdateGiftPanel() throws RemoteException;
    void onJoinException(int resCode) throws RemoteException;
    boolean isInGame() throws RemoteException;
    void onKAuidoMicUserVolumeNotification(String jsonInfo) throws RemoteException;
    void onLivingAttacked() throws RemoteException;
    void onPKxdGetGameKV(String res) throws RemoteException;
    void onPKxdTransMsgToWebNotify(String msgType, String jsonData) throws RemoteException;
    void onVolumeViewTouch() throws RemoteException;
    void onLivingGiftCallback(long uid) throws RemoteException;
    void onWerewolfSendEmotionNotification(String data) throws RemoteException;
    void onFinishPKGame() throws RemoteException;
    void onPlayerUidUpdate(long playId) throws RemoteException;
    void onPKGameInfoArrive() throws RemoteException;
    void onPKGameRestart(String jsonInfo) throws RemoteException;
    void onPkGameResultNotify(String jsonInfo) throws RemoteException;
    void onSendGift(long fromUid, long toUid, String emotionInfo, String receiveGiftInfo, int combo) throws RemoteException;
    void onGameLoadFail() throws RemoteException;
    void onUpdateDecorate() throws RemoteException;

    abstract class Stub extends Binder implements IPKGameCallback {
        private static final String DESCRIPTOR = "com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKGameCallback";
        /**
         * Codes are FIRST_CALL_TRANSACTION + 0 through + 18 in declaration order, one per method.
         * Removing or reordering a method shifts every later code, so a peer built from a
         * different list would route calls to the wrong handler.
         */
        static final int TRANSACTION_onPreludeEnd = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onUpdateGiftPanel = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onJoinException = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isInGame = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onKAuidoMicUserVolumeNotification = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onLivingAttacked = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onPKxdGetGameKV = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onPKxdTransMsgToWebNotify = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onVolumeViewTouch = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onLivingGiftCallback = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onWerewolfSendEmotionNotification = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onFinishPKGame = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onPlayerUidUpdate = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_onPKGameInfoArrive = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_onPKGameRestart = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_onPkGameResultNotify = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_onSendGift = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_onGameLoadFail = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_onUpdateDecorate = IBinder.FIRST_CALL_TRANSACTION + 18;

        public Stub() {
            // Binds DESCRIPTOR to this instance; without it, queryLocalInterface would find
            // nothing, and even same-process callers would go through a Proxy and Parcel copies.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPKGameCallback asInterface(IBinder obj) {
            // Null input gives null, not a Proxy, so the caller has to handle a missing binder.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Because of the instanceof check, a local object registered under this descriptor is
            // returned as-is, and its methods run on the caller's thread without marshalling.
            if (iin instanceof IPKGameCallback) {
                return (IPKGameCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // INTERFACE_TRANSACTION is answered with the descriptor string, which lets a
                    // peer ask which interface this Binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onPreludeEnd: {
                    // enforceInterface throws SecurityException when the token written by Proxy
                    // names another interface, so each case starts with it before reading any
                    // argument.
                    data.enforceInterface(DESCRIPTOR);
                    this.onPreludeEnd();
                    // writeNoException marks the reply as successful; Proxy.onPreludeEnd reads
                    // this header and then returns.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUpdateGiftPanel: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onUpdateGiftPanel();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onJoinException: {
                    data.enforceInterface(DESCRIPTOR);
                    // resCode is the single int written by Proxy.onJoinException; no range is
                    // checked here, and any int is passed through to the subclass.
                    int arg0 = data.readInt();
                    this.onJoinException(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isInGame: {
                    data.enforceInterface(DESCRIPTOR);
                    // isInGame runs on the Binder thread that delivered the transaction, and its
                    // answer is the only return value written in this switch.
                    boolean _result = this.isInGame();
                    reply.writeNoException();
                    // The boolean answer is sent as 1 or 0; Proxy.isInGame reads it back with !=
                    // 0, so true arrives as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onKAuidoMicUserVolumeNotification: {
                    data.enforceInterface(DESCRIPTOR);
                    // The string may be null, since readString returns null for a null written by
                    // Proxy; the implementation receives it unchanged.
                    String arg0 = data.readString();
                    this.onKAuidoMicUserVolumeNotification(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onLivingAttacked: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onLivingAttacked();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPKxdGetGameKV: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    // onPKxdGetGameKV receives one string; like the other string arguments, it may
                    // be null.
                    this.onPKxdGetGameKV(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPKxdTransMsgToWebNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    // Two strings are read in the order msgType, jsonData, matching
                    // Proxy.onPKxdTransMsgToWebNotify; swapping them would hand over the payload
                    // in place of the type.
                    String arg1 = data.readString();
                    this.onPKxdTransMsgToWebNotify(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVolumeViewTouch: {
                    data.enforceInterface(DESCRIPTOR);
                    // onVolumeViewTouch carries no data: the code itself is the whole message.
                    this.onVolumeViewTouch();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onLivingGiftCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    long arg0 = data.readLong();
                    this.onLivingGiftCallback(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWerewolfSendEmotionNotification: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    // The data string is passed on exactly as read; nothing in this layer checks
                    // its format.
                    this.onWerewolfSendEmotionNotification(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFinishPKGame: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onFinishPKGame();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayerUidUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    long arg0 = data.readLong();
                    this.onPlayerUidUpdate(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPKGameInfoArrive: {
                    data.enforceInterface(DESCRIPTOR);
                    // Like the other notifications without arguments, only the token is present,
                    // so nothing is read after enforceInterface.
                    this.onPKGameInfoArrive();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPKGameRestart: {
                    data.enforceInterface(DESCRIPTOR);
                    // onPKGameRestart (+ 14) and onPkGameResultNotify (+ 15) have the same shape,
                    // a single string, so the switch tells them apart only by code.
                    String arg0 = data.readString();
                    this.onPKGameRestart(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPkGameResultNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    this.onPkGameResultNotify(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSendGift: {
                    data.enforceInterface(DESCRIPTOR);
                    // onSendGift has the widest payload: two longs (fromUid, toUid), two strings
                    // (emotionInfo, receiveGiftInfo) and an int combo, read in exactly the order
                    // Proxy.onSendGift writes them. For example, a call with fromUid 5, toUid 9
                    // and combo 3 is laid out as 5, 9, the two strings, then 3.
                    long arg0 = data.readLong();
                    long arg1 = data.readLong();
                    String arg2 = data.readString();
                    String arg3 = data.readString();
                    int arg4 = data.readInt();
                    this.onSendGift(arg0, arg1, arg2, arg3, arg4);
                    // Void calls still write the exception header, because every Proxy method
                    // calls readException on the reply whether or not a value follows.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGameLoadFail: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onGameLoadFail();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUpdateDecorate: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onUpdateDecorate();
                    reply.writeNoException();
                    return true;
                }
            }
            // INTERFACE_TRANSACTION and the codes + 0 to + 18 above FIRST_CALL_TRANSACTION are
            // handled above. Every other code falls to Binder's default, which handles system
            // codes and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Stands in for a remote IPKGameCallback: each method turns its call into a Parcel and one
         * transact on mRemote, so the remote object's methods run in its own process.
         */
        private static class Proxy implements IPKGameCallback {
            /**
             * This is the remote Binder that this Proxy forwards to; asBinder returns it, so the
             * Proxy can be passed on or compared by its underlying Binder.
             */
            private final IBinder mRemote;

            /**
             * Holds the IBinder as given; asInterface creates a new Proxy on each call, so two
             * lookups of the same remote binder give two Proxy objects.
             */
            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onPreludeEnd() throws RemoteException {
                // Even with no arguments, a Parcel carrying just the interface token is sent,
                // because Stub.onTransact calls enforceInterface on every code it handles.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the transaction synchronous: this thread waits for the remote
                    // onPreludeEnd to return, unlike a one-way call, which would neither wait nor
                    // deliver exceptions.
                    mRemote.transact(Stub.TRANSACTION_onPreludeEnd, _data, _reply, 0);
                    // readException rethrows an exception that the receiving side recorded in the
                    // reply header; when there is none, it just consumes the header.
                    _reply.readException();
                } finally {
                    // Both Parcels go back to the pool here, including when transact throws
                    // RemoteException, for example because the peer process has died.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUpdateGiftPanel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onUpdateGiftPanel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onJoinException(int resCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // resCode is sent as a plain int; its meaning is left to the implementation.
                    _data.writeInt(resCode);
                    mRemote.transact(Stub.TRANSACTION_onJoinException, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isInGame() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isInGame, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int decodes as true; Stub writes only 1 or 0, so a reply of 1
                    // means the implementation returned true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // _result is assigned only after readException succeeds; if readException throws,
                // the exception leaves the method and nothing is returned.
                return _result;
            }

            @Override
            public void onKAuidoMicUserVolumeNotification(String jsonInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts a null jsonInfo, and it arrives as null on the other
                    // side.
                    _data.writeString(jsonInfo);
                    mRemote.transact(Stub.TRANSACTION_onKAuidoMicUserVolumeNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onLivingAttacked() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // onLivingAttacked, like the other void calls without arguments, still makes a
                    // full synchronous round trip.
                    mRemote.transact(Stub.TRANSACTION_onLivingAttacked, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPKxdGetGameKV(String res) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(res);
                    mRemote.transact(Stub.TRANSACTION_onPKxdGetGameKV, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPKxdTransMsgToWebNotify(String msgType, String jsonData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // msgType is written before jsonData; Stub reads them back in this order.
                    _data.writeString(msgType);
                    _data.writeString(jsonData);
                    mRemote.transact(Stub.TRANSACTION_onPKxdTransMsgToWebNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVolumeViewTouch() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onVolumeViewTouch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onLivingGiftCallback(long uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the uid is sent; the receiving side reads it as a long right after the
                    // token.
                    _data.writeLong(uid);
                    mRemote.transact(Stub.TRANSACTION_onLivingGiftCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWerewolfSendEmotionNotification(String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    mRemote.transact(Stub.TRANSACTION_onWerewolfSendEmotionNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFinishPKGame() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // onFinishPKGame sends no arguments and waits for the implementation to return
                    // before the finally block frees the Parcels.
                    mRemote.transact(Stub.TRANSACTION_onFinishPKGame, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayerUidUpdate(long playId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // playId is written as the single long argument; onTransact reads it back with
                    // readLong.
                    _data.writeLong(playId);
                    mRemote.transact(Stub.TRANSACTION_onPlayerUidUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPKGameInfoArrive() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onPKGameInfoArrive, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPKGameRestart(String jsonInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // jsonInfo travels as a plain string; nothing here parses it as JSON, so a
                    // malformed string reaches the implementation unchanged.
                    _data.writeString(jsonInfo);
                    mRemote.transact(Stub.TRANSACTION_onPKGameRestart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPkGameResultNotify(String jsonInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonInfo);
                    mRemote.transact(Stub.TRANSACTION_onPkGameResultNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSendGift(long fromUid, long toUid, String emotionInfo, String receiveGiftInfo, int combo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This argument order fixes the wire layout: fromUid, toUid, emotionInfo,
                    // receiveGiftInfo, combo. Changing it on one side only would make Stub read
                    // values into the wrong parameters.
                    _data.writeLong(fromUid);
                    _data.writeLong(toUid);
                    _data.writeString(emotionInfo);
                    _data.writeString(receiveGiftInfo);
                    _data.writeInt(combo);
                    mRemote.transact(Stub.TRANSACTION_onSendGift, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGameLoadFail() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This void call carries only the token, yet the caller still blocks until the
                    // remote onGameLoadFail finishes.
                    mRemote.transact(Stub.TRANSACTION_onGameLoadFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUpdateDecorate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // onUpdateDecorate uses the last code, FIRST_CALL_TRANSACTION + 18; a method
                    // added after it would take + 19 without shifting any existing code.
                    mRemote.transact(Stub.TRANSACTION_onUpdateDecorate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
