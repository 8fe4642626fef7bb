/*
 * Defines a Binder interface for asking another process for an IBinder by package name, and for
 * sending it a Bundle. Stub is the receiving side: onTransact unpacks each call and forwards it to
 * the implementation's findBinder or sendBundle. Proxy is the calling side: it writes the same
 * parcel layout, sends it through transact and reads back the result. asInterface picks between
 * the two.
 */
package com.duowan.makefriends.common;

import android.os.IBinder;

public interface IBinderHelperFinder extends android.os.IInterface {
	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class Stub extends android.os.Binder implements com.duowan.makefriends.common.IBinderHelperFinder {
		private static final java.lang.String DESCRIPTOR = "com.duowan.makefriends.common.IBinderHelperFinder";

		/**
		 * Construct the stub at attach it to the interface.
		 */
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.duowan.makefriends.common.IBinderHelperFinder interface,
		 * generating a proxy if needed.
		 */
		public static com.duowan.makefriends.common.IBinderHelperFinder asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A non-null local interface means the binder lives in this process, so calls go
			// straight to it without parceling. Otherwise a Proxy wraps the remote binder.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.duowan.makefriends.common.IBinderHelperFinder))) {
				return ((com.duowan.makefriends.common.IBinderHelperFinder) iin);
			}
			return new com.duowan.makefriends.common.IBinderHelperFinder.Stub.Proxy(obj);
		}

		@Override public android.os.IBinder asBinder()
		{
			return this;
		}

		@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code) {
			// Answers the framework's descriptor query, which checks which interface a binder
			// implements.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_findBinder: {
				// Rejects parcels whose interface token does not match DESCRIPTOR. The read order
				// must mirror the writes in Proxy.findBinder.
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _arg0;
				_arg0 = data.readString();
				android.os.IBinder _result = this.findBinder(_arg0);
				reply.writeNoException();
				reply.writeStrongBinder(_result);
				return true;
			}
			case TRANSACTION_sendBundle: {
				data.enforceInterface(DESCRIPTOR);
				android.os.Bundle _arg0;
				// A leading int marks presence: 0 means a null bundle, and any other value means a
				// bundle follows. This matches the 1/0 marker written by Proxy.sendBundle.
				if ((0 != data.readInt())) {
					_arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
				}
				else {
					_arg0 = null;
				}
				this.sendBundle(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			// Codes not handled above fall through to the default Binder handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.duowan.makefriends.common.IBinderHelperFinder {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override public android.os.IBinder findBinder(java.lang.String pkgName) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				android.os.IBinder _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkgName);
					mRemote.transact(Stub.TRANSACTION_findBinder, _data, _reply, 0);
					// Rethrows here any exception the remote side recorded in the reply, before
					// the binder result is read.
					_reply.readException();
					_result = _reply.readStrongBinder();
				}
				finally {
					// Both parcels come from a pool, so they are recycled even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override public void sendBundle(android.os.Bundle bundle) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((bundle != null)) {
						_data.writeInt(1);
						bundle.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_sendBundle, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * Codes start at FIRST_CALL_TRANSACTION, which keeps them apart from system codes such as
		 * INTERFACE_TRANSACTION. Stub and Proxy must agree on these values.
		 */
		static final int TRANSACTION_findBinder = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_sendBundle = (IBinder.FIRST_CALL_TRANSACTION + 1);
	}

	public android.os.IBinder findBinder(java.lang.String pkgName) throws android.os.RemoteException;

	public void sendBundle(android.os.Bundle bundle) throws android.os.RemoteException;
}
