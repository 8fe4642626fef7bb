/*
 * Lets a process report PK game loading, start, finish and failure, web page events, and game
 * data, config and request calls to another process over a Binder. A caller turns an IBinder into
 * this interface with asInterface: inside the process that created the Stub it gets the Stub
 * itself and calls it directly, and elsewhere it gets a Proxy. The Proxy writes the interface
 * token and each argument into a Parcel and sends it under the method's transaction code. The
 * Stub's onTransact checks the token, reads the arguments back in the same order and calls the
 * abstract method a subclass implements.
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
public interface IJavascriptHostModel extends IInterface {

    /**
     * Every method returns void, so a reply carries only the exception status that
     * writeNoException puts there and readException checks.
     */
    void onPKLoading(String s) throws RemoteException;
    void onPKFinishLoading(String s) throws RemoteException;
    void onPKStart(String s) throws RemoteException;
    void startLoadFail() throws RemoteException;
    /**
     * Sent as the string, then uid, then gameRate as two longs; both sides must keep this order,
     * since a Parcel has no field names.
     */
    void onPKFinish(String s, long uid, long gameRate) throws RemoteException;
    void onPKLoadFail(String s) throws RemoteException;
    void onPKExceptionFinish(String s) throws RemoteException;
    void onWebClientPageStarted() throws RemoteException;
    void onWebClientReceivedError() throws RemoteException;
    void onWebClientReceivedHttpError() throws RemoteException;
    /**
     * isError crosses the Binder as an int, because the Stub and the Proxy encode it as 1 or 0.
     */
    void onWebClientPageFinished(boolean isError) throws RemoteException;
    /**
     * ob and data travel as two strings in that order; pkGameSendReq below uses the same layout
     * under its own code.
     */
    void pkGameTransmitData(String ob, String data) throws RemoteException;
    void pkGameQueryConfig(String key) throws RemoteException;
    void pkGameSendReq(String ob, String data) throws RemoteException;

    /**
     * Receiving side: a subclass supplies the fourteen methods, and onTransact decodes each
     * incoming Parcel into one of those calls, on a Binder thread when the call comes from another
     * process.
     */
    abstract class Stub extends Binder implements IJavascriptHostModel {
        /**
         * Every Proxy call writes this as its token, and every Stub case checks it with
         * enforceInterface, which throws SecurityException when they differ, so both processes
         * need the identical string.
         */
        private static final String DESCRIPTOR = "com.duowan.makefriends.pkgame.pksingleprocess.aidl.IJavascriptHostModel";
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's index: onPKFinish, the fifth
         * method, is index 4, so it travels as FIRST_CALL_TRANSACTION + 4.
         */
        static final int TRANSACTION_onPKLoading = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onPKFinishLoading = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onPKStart = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_startLoadFail = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onPKFinish = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onPKLoadFail = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onPKExceptionFinish = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onWebClientPageStarted = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onWebClientReceivedError = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onWebClientReceivedHttpError = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onWebClientPageFinished = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_pkGameTransmitData = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_pkGameQueryConfig = IBinder.FIRST_CALL_TRANSACTION + 12;
        /**
         * The highest code in use; any other code reaches Binder's own onTransact.
         */
        static final int TRANSACTION_pkGameSendReq = IBinder.FIRST_CALL_TRANSACTION + 13;

        /**
         * Registering the Stub under DESCRIPTOR is what lets asInterface hand back this object,
         * not a Proxy, to callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IJavascriptHostModel asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            // A local Stub is returned as is, so its methods run directly on the caller's thread,
            // with no Parcel and no transport RemoteException.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IJavascriptHostModel) {
                return (IJavascriptHostModel) iin;
            }
            // Any other binder, including one whose local interface is of another type, is wrapped
            // in a new Proxy on every call; nothing is cached.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own Binder object, while Proxy.asBinder returns the remote binder it
            // wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every case reads its arguments in exactly the order the matching Proxy method wrote
            // them; reading one value more or fewer would shift every following field.
            switch (code) {
                // The framework's descriptor query, answered with DESCRIPTOR and no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onPKLoading: {
                    // Consumes and checks the token the Proxy wrote first; only after this does
                    // the read position reach the first argument.
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    this.onPKLoading(arg0);
                    // Writes the header that the Proxy's readException reads first, to learn that
                    // no exception occurred.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPKFinishLoading: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    this.onPKFinishLoading(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPKStart: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    this.onPKStart(arg0);
                    reply.writeNoException();
                    return true;
                }
                // No arguments: after the token the Parcel is empty.
                case TRANSACTION_startLoadFail: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startLoadFail();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPKFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    // uid is read before gameRate, matching the writeLong order in
                    // Proxy.onPKFinish; swapping either side would swap the two values.
                    long arg1 = data.readLong();
                    long arg2 = data.readLong();
                    this.onPKFinish(arg0, arg1, arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPKLoadFail: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    this.onPKLoadFail(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPKExceptionFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    this.onPKExceptionFinish(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWebClientPageStarted: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onWebClientPageStarted();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWebClientReceivedError: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onWebClientReceivedError();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWebClientReceivedHttpError: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onWebClientReceivedHttpError();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWebClientPageFinished: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int counts as true; the Proxy only writes 1 or 0.
                    boolean arg0 = data.readInt() != 0;
                    this.onWebClientPageFinished(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pkGameTransmitData: {
                    data.enforceInterface(DESCRIPTOR);
                    // ob first, then data, as Proxy.pkGameTransmitData writes them.
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    this.pkGameTransmitData(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pkGameQueryConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    // Only the config key arrives; the method returns void, so the reply holds no
                    // config value.
                    String arg0 = data.readString();
                    this.pkGameQueryConfig(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pkGameSendReq: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    this.pkGameSendReq(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes outside these cases, such as a number above pkGameSendReq's, go to Binder's
            // default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sending side: each method packs its arguments and makes one blocking transaction on the
         * wrapped binder, so a slow receiver stalls the caller.
         */
        private static class Proxy implements IJavascriptHostModel {
            /**
             * The remote object from asInterface; asBinder returns it, not the Proxy.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onPKLoading(String s) throws RemoteException {
                // Both Parcels come from the framework pool, and the finally block gives them back
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, because the Stub's enforceInterface reads it
                    // before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    // Flags 0 makes this a two-way call that waits until the receiver's
                    // onPKLoading has returned and the reply is filled.
                    mRemote.transact(Stub.TRANSACTION_onPKLoading, _data, _reply, 0);
                    // Rethrows an exception that the receiver reported in the reply; when there is
                    // none, it just moves past the header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPKFinishLoading(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    // Same layout as onPKLoading with only the code changed, so the two must never
                    // share a number.
                    mRemote.transact(Stub.TRANSACTION_onPKFinishLoading, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPKStart(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    mRemote.transact(Stub.TRANSACTION_onPKStart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startLoadFail() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent, since startLoadFail takes no argument.
                    mRemote.transact(Stub.TRANSACTION_startLoadFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPKFinish(String s, long uid, long gameRate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    // uid and gameRate follow the string as two longs, in the order the Stub's
                    // onPKFinish case reads them.
                    _data.writeLong(uid);
                    _data.writeLong(gameRate);
                    mRemote.transact(Stub.TRANSACTION_onPKFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPKLoadFail(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    mRemote.transact(Stub.TRANSACTION_onPKLoadFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPKExceptionFinish(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    mRemote.transact(Stub.TRANSACTION_onPKExceptionFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWebClientPageStarted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // As in the other argument-free calls, the Parcel carries the token alone, and
                    // the code tells the receiver which callback to run.
                    mRemote.transact(Stub.TRANSACTION_onWebClientPageStarted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWebClientReceivedError() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onWebClientReceivedError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWebClientReceivedHttpError() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onWebClientReceivedHttpError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWebClientPageFinished(boolean isError) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded as 1 or 0, because the Stub decodes it with readInt.
                    _data.writeInt(isError ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onWebClientPageFinished, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pkGameTransmitData(String ob, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // ob comes before data; pkGameSendReq uses the same two-string layout, so only
                    // the transaction code separates the two calls.
                    _data.writeString(ob);
                    _data.writeString(data);
                    mRemote.transact(Stub.TRANSACTION_pkGameTransmitData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pkGameQueryConfig(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The single key string follows the token, as the Stub's pkGameQueryConfig
                    // case reads it.
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_pkGameQueryConfig, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pkGameSendReq(String ob, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ob);
                    _data.writeString(data);
                    // TRANSACTION_pkGameSendReq is the last code, index 13.
                    mRemote.transact(Stub.TRANSACTION_pkGameSendReq, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // The reply is recycled first, then the request; after this neither Parcel may
                    // be touched.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
