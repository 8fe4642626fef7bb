/*
 * Exposes microphone, audio focus and volume control of one process to another over Binder, twenty
 * calls in all. A caller wraps its IBinder with Stub.asInterface, which returns the local object
 * in the same process or a Proxy otherwise. Each Proxy method writes the interface token and its
 * arguments, sends them under the matching TRANSACTION_ code and reads back a result.
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the concrete
 * subclass and writes the no-exception marker ahead of any result. Booleans travel as ints: 1 for
 * true, 0 for false, and any nonzero value reads back as true.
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
public interface IPKLinkAndVolumeHostModel extends IInterface {

    boolean isGameMicOpened() throws RemoteException;
    boolean isMicOpened() throws RemoteException;
    void requestAudioFocus() throws RemoteException;
    void abandonAudioFocus() throws RemoteException;
    void adjustGameVolume(int volume) throws RemoteException;
    /**
     * On the wire volume comes first and fromRoom second; both sides depend on that order.
     */
    void adjustPlayerVolume(int volume, boolean fromRoom) throws RemoteException;
    int getGameVolume() throws RemoteException;
    int getGameMaxVolume() throws RemoteException;
    int getPlayerVolume() throws RemoteException;
    int getPlayerMaxVolume() throws RemoteException;
    /**
     * The two ints carry no tags, so only their position tells game from player.
     */
    void saveVolume(int game, int player) throws RemoteException;
    void initVolume() throws RemoteException;
    String getCallNotifyInfo() throws RemoteException;
    void resetVolume() throws RemoteException;
    void mutePlayerVolume() throws RemoteException;
    void switchSpeaker(boolean isMute) throws RemoteException;
    boolean isOtherLinkMicOldVersion() throws RemoteException;
    void setMicStatus(boolean open) throws RemoteException;
    void openPKGameMic(boolean open) throws RemoteException;
    boolean isLastMicStatus() throws RemoteException;

    /**
     * The concrete subclass implements the twenty methods; Stub decodes the parcels and dispatches
     * to them.
     */
    abstract class Stub extends Binder implements IPKLinkAndVolumeHostModel {
        /**
         * Written first into every request and checked by enforceInterface before any argument is
         * read.
         */
        private static final String DESCRIPTOR = "com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKLinkAndVolumeHostModel";
        /**
         * Offsets run from 0 to 19 in declaration order, so isLastMicStatus, the last method, gets
         * 19. Both processes must be built from the same ordering, or a call lands in another
         * method's case.
         */
        static final int TRANSACTION_isGameMicOpened = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_isMicOpened = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_requestAudioFocus = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_abandonAudioFocus = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_adjustGameVolume = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_adjustPlayerVolume = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getGameVolume = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getGameMaxVolume = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getPlayerVolume = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getPlayerMaxVolume = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_saveVolume = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_initVolume = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getCallNotifyInfo = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_resetVolume = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_mutePlayerVolume = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_switchSpeaker = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_isOtherLinkMicOldVersion = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_setMicStatus = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_openPKGameMic = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_isLastMicStatus = IBinder.FIRST_CALL_TRANSACTION + 19;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // can find it.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null. A Stub in this process comes back as itself, and its calls run directly
         * with no parceling. A binder from another process is wrapped in a new Proxy on every
         * call.
         */
        public static IPKLinkAndVolumeHostModel asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPKLinkAndVolumeHostModel) {
                return (IPKLinkAndVolumeHostModel) iin;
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
                // Replies with DESCRIPTOR and reads nothing from data.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isGameMicOpened: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isGameMicOpened();
                    reply.writeNoException();
                    // True goes out as 1 and false as 0, and the Proxy reads any nonzero int as
                    // true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isMicOpened: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isMicOpened();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_requestAudioFocus: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments and no result: the token is checked and the marker written. The
                    // caller still waits until this returns.
                    this.requestAudioFocus();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_abandonAudioFocus: {
                    data.enforceInterface(DESCRIPTOR);
                    this.abandonAudioFocus();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_adjustGameVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    // The volume int is handed on as received; any range limit is left to the
                    // subclass.
                    int arg0 = data.readInt();
                    this.adjustGameVolume(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_adjustPlayerVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    // volume is read first, then the flag. If the two sides disagreed on this
                    // order, a volume of 50 would be read as fromRoom true.
                    boolean arg1 = data.readInt() != 0;
                    this.adjustPlayerVolume(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getGameVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    // Results follow the marker, and the Proxy reads them only after
                    // readException.
                    int _result = this.getGameVolume();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getGameMaxVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getGameMaxVolume();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPlayerVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getPlayerVolume();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPlayerMaxVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getPlayerMaxVolume();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_saveVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    // game is read before player. If one side swapped the order, saveVolume(3, 7)
                    // would arrive as game 7 and player 3.
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    this.saveVolume(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    this.initVolume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCallNotifyInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null from the subclass is written by writeString and read back as null by
                    // the Proxy.
                    String _result = this.getCallNotifyInfo();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_resetVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    this.resetVolume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mutePlayerVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    this.mutePlayerVolume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_switchSpeaker: {
                    data.enforceInterface(DESCRIPTOR);
                    // The Proxy's parameter for this call is named isMute; here it is only a
                    // boolean decoded from the int.
                    boolean arg0 = data.readInt() != 0;
                    this.switchSpeaker(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isOtherLinkMicOldVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isOtherLinkMicOldVersion();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setMicStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    // setMicStatus and openPKGameMic share the same wire shape, one int as a
                    // boolean, so only the transaction code tells them apart.
                    boolean arg0 = data.readInt() != 0;
                    this.setMicStatus(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openPKGameMic: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean arg0 = data.readInt() != 0;
                    this.openPKGameMic(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isLastMicStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    // Encoded like the other boolean results: 1 for true, 0 for false.
                    boolean _result = this.isLastMicStatus();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
            // Codes not listed above, including any from a build with more methods, fall to
            // Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPKLinkAndVolumeHostModel {
            /**
             * The other side's binder; asBinder returns it so callers can pass on or rewrap the
             * underlying object.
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
            public boolean isGameMicOpened() throws RemoteException {
                // Pooled parcels, returned in the finally block even when the call throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous, so this thread blocks until the other
                    // process answers. If that process has gone, transact throws a
                    // RemoteException.
                    mRemote.transact(Stub.TRANSACTION_isGameMicOpened, _data, _reply, 0);
                    // Rethrows an exception recorded by the remote method before any result is
                    // read.
                    _reply.readException();
                    // Any nonzero int counts as true, mirroring the 1 or 0 that onTransact writes.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isMicOpened() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isMicOpened, _data, _reply, 0);
                    _reply.readException();
                    // Decoded the same way as isGameMicOpened, but under its own transaction code.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void requestAudioFocus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Even with no result, the call waits for the reply so that readException can
                    // surface a failure from the other process.
                    mRemote.transact(Stub.TRANSACTION_requestAudioFocus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void abandonAudioFocus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same shape as requestAudioFocus; only the code differs, so the two must
                    // keep their positions in the interface.
                    mRemote.transact(Stub.TRANSACTION_abandonAudioFocus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void adjustGameVolume(int volume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The volume is sent as given; this side applies no range check.
                    _data.writeInt(volume);
                    mRemote.transact(Stub.TRANSACTION_adjustGameVolume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void adjustPlayerVolume(int volume, boolean fromRoom) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(volume);
                    // fromRoom becomes 1 or 0 and goes after the volume, the order onTransact
                    // reads.
                    _data.writeInt(fromRoom ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_adjustPlayerVolume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getGameVolume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getGameVolume, _data, _reply, 0);
                    _reply.readException();
                    // The int is read after readException, so a failure on the other side throws
                    // instead of returning a value.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getGameMaxVolume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getGameMaxVolume, _data, _reply, 0);
                    _reply.readException();
                    // Read like getGameVolume; the two results are not related to each other here.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getPlayerVolume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPlayerVolume, _data, _reply, 0);
                    _reply.readException();
                    // A plain int copied from the reply, with no scaling on this side.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getPlayerMaxVolume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPlayerMaxVolume, _data, _reply, 0);
                    _reply.readException();
                    // The value is whatever the remote getPlayerMaxVolume returned.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void saveVolume(int game, int player) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // game then player, the same positional order in which onTransact reads them
                    // back.
                    _data.writeInt(game);
                    _data.writeInt(player);
                    mRemote.transact(Stub.TRANSACTION_saveVolume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void initVolume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Carries nothing but the token; the caller blocks until the remote initVolume
                    // finishes.
                    mRemote.transact(Stub.TRANSACTION_initVolume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCallNotifyInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCallNotifyInfo, _data, _reply, 0);
                    _reply.readException();
                    // May return null, since readString keeps a null written by the other side.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void resetVolume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A call with no arguments; any exception the remote resetVolume recorded is
                    // rethrown by readException.
                    mRemote.transact(Stub.TRANSACTION_resetVolume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void mutePlayerVolume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Like the other no-argument calls, only the token travels in the request.
                    mRemote.transact(Stub.TRANSACTION_mutePlayerVolume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void switchSpeaker(boolean isMute) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // isMute travels as 1 or 0 and is decoded on the other side by comparing with
                    // zero.
                    _data.writeInt(isMute ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_switchSpeaker, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isOtherLinkMicOldVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isOtherLinkMicOldVersion, _data, _reply, 0);
                    _reply.readException();
                    // A nonzero int becomes true; the reply carries nothing else after the marker.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setMicStatus(boolean open) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // open is encoded as 1 or 0; setMicStatus differs from openPKGameMic only by
                    // its transaction code.
                    _data.writeInt(open ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setMicStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openPKGameMic(boolean open) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same encoding as setMicStatus, but sent under TRANSACTION_openPKGameMic,
                    // offset 18.
                    _data.writeInt(open ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_openPKGameMic, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isLastMicStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isLastMicStatus, _data, _reply, 0);
                    _reply.readException();
                    // The last transaction code; the boolean is decoded from the int after the
                    // exception check.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
