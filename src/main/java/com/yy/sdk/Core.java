/*
 * Starts a set of native libraries on Android and connects them to Java code. Each public init
 * overload stores the Context, plus a Handler or a CrossThreadCommunication, in static fields. It
 * then loads a fixed list of shared libraries, either through LibraryLoader or from a given
 * directory, clears UAuth data, and registers a connectivity receiver once that pushes a 0/1 state
 * into native code. The handler-based overloads also pass the protocol type to native code. The
 * other static methods read that stored state to report device, network and path details, fetch
 * tokens, post native task pointers onto the chosen thread, and decode packed event bytes into
 * calls on NotificationCenter observers. Nothing here is instance state, so an init overload has
 * to run before any method that uses mContext.
 */
package com.yy.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.duowan.mobile.uauth.UAuth;
import com.dw.android.itna.DwItna;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.androidlib.util.sdk.LibraryLoader;
import com.yy.sdk.callback.AppCallback;
import com.yy.sdk.callback.BpdCallback;
import com.yy.sdk.callback.ChannelCallback;
import com.yy.sdk.callback.EntCallback;
import com.yy.sdk.callback.ImCallback;
import com.yy.sdk.callback.LoginCallback;
import com.yy.sdk.callback.SelfInfoCallback;
import com.yy.sdk.callback.TransmitCallback;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Holds only static members. The first init call wires up the context, the threading choice and
 * the native libraries, and every later call reads that shared state.
 */
public class Core {

	/**
	 * Created and registered on the first init only; the null check in init stops repeat init
	 * calls from registering a second receiver on the same context.
	 */
	private static BroadcastReceiver networkStateReceiver;

	/**
	 * Set by every public init overload before library loading, because startRun, receiver
	 * registration and TestService.start all read it.
	 */
	private static Context mContext;

	/**
	 * Used by asyncRun only when mCommunicator is null; the CrossThreadCommunication init overload
	 * never sets it.
	 */
	private static Handler mHandler;

	/**
	 * Set only by init(Context, CrossThreadCommunication); when non-null it takes precedence over
	 * mHandler in asyncRun.
	 */
	private static CrossThreadCommunication mCommunicator;

	/**
	 * Unchecked exception type for calls made on the wrong thread; as a RuntimeException it needs
	 * no throws clause.
	 */
	public static class WrongThreadCallException extends RuntimeException {

		public WrongThreadCallException() {
		}
		/**
		 * Keeps the caller's detail text so it shows in the exception message and stack trace.
		 */
		public WrongThreadCallException (String detailMessage){
			super(detailMessage);
		}

	}

	/**
	 * Lets the host app supply its own way to run a task on a chosen thread, in place of a
	 * Handler; asyncRun hands every native task to transmit when one is set.
	 */
	public interface CrossThreadCommunication {
		/**
		 * Receives a Runnable that calls runNDKTaskInUIThread with the task pointer; the
		 * implementation decides which thread runs it.
		 */
		public void transmit(Runnable task);
	}

	/**
	 * Runs the native task whose pointer asyncRun was given; asyncRun invokes it from inside the
	 * posted Runnable so it runs on the handler's or communicator's thread.
	 */
	public static native void runNDKTaskInUIThread(long ptr);

	/**
	 * Native methods resolve only after the libraries in startRun are loaded; calling any of them
	 * earlier throws UnsatisfiedLinkError.
	 */
	public static native void setProtocolType(TypeInfo.ProtocolType type);

	/**
	 * Called by the handler-based init overloads right after the libraries load, with the same
	 * protocol type passed to startRun.
	 */
	public static native void initModelDelegate(TypeInfo.ProtocolType type);

	public static native void log(int level, String mdlName);

	public static native void setAssetManager(AssetManager assetManager);

	/**
	 * Receives 1 when the active network is connected and 0 otherwise, from onNetworkReceive.
	 */
	public static native void notifyNetworkState(int state);

	/**
	 * Generic command entry into native code taking a numeric command and a byte payload and
	 * returning bytes.
	 */
	public static native byte[] callNative(int cmd, byte[] data);

	/**
	 * Loads the libraries by name through LibraryLoader, in a fixed order with the core library
	 * first. The type argument is not read here.
	 */
	private static void startRun(TypeInfo.ProtocolType type) {
		// A single try wraps every load, so once one library throws UnsatisfiedLinkError the ones
		// after it in the list are not attempted.
		try {
			// Load the SDK core library
			LibraryLoader.loadLibrary(mContext, "yycore");

			// buildWithIm always returns true, so the IM wrapper library is always loaded, just
			// after the core library.
			if (buildWithIm()) {
				LibraryLoader.loadLibrary(mContext, "improtobwrapper");
			}
			LibraryLoader.loadLibrary(mContext, "yyprotocolproxyb");
			LibraryLoader.loadLibrary(mContext, "mediacodec");
			LibraryLoader.loadLibrary(mContext, "mediatrans");
			LibraryLoader.loadLibrary(mContext, "signalsdk");
			LibraryLoader.loadLibrary(mContext, "astroboy");

			// Loaded by name here; the path-based loader instead hands the directory to
			// DwItna.init.
			LibraryLoader.loadLibrary(mContext, "androiditna");

			LibraryLoader.loadLibrary(mContext, "yyauth");

		} catch(UnsatisfiedLinkError e) {

			// The error is only printed, so init carries on and later native calls can fail with
			// their own UnsatisfiedLinkError.
			e.printStackTrace();
		}
	}

	/**
	 * Path-based twin of startRun(type): System.load needs a full file path, so each name is built
	 * as soPath + "/lib" + name + ".so". For example, a soPath of /data/x gives
	 * /data/x/libyycore.so.
	 */
	private static void startRun(String soPath, TypeInfo.ProtocolType type) {

		// As in the name-based loader, the first failing load skips every load after it, including
		// DwItna.init.
		try {

			// The core library is loaded first, in the same order as the LibraryLoader path.
			System.load(soPath + "/" + "libyycore.so");

			if (buildWithIm()) {
				System.load(soPath + "/" + "libimprotobwrapper.so");
			}
			System.load(soPath + "/" + "libyyprotocolproxyb.so");
			System.load(soPath + "/" + "libmediacodec.so");
			System.load(soPath + "/" + "libmediatrans.so");
			System.load(soPath + "/" + "libsignalsdk.so");
			System.load(soPath + "/" + "libastroboy.so");
			System.load(soPath + "/" + "libyyauth.so");
			// The itna library is not loaded with System.load; DwItna is given the directory and
			// handles it itself.
			DwItna.init(soPath);

		} catch(UnsatisfiedLinkError e) {

			// Only printed; init continues after a failed load.
			e.printStackTrace();
		}
	}

	/**
	 * Default entry: loads libraries through LibraryLoader and uses ProxyBProtocol.
	 */
	public static void init(Context context, Handler handler) {
		// Delegates to the three-argument overload so the default protocol is chosen in one place.
		init(context, handler, TypeInfo.ProtocolType.ProxyBProtocol);
	}

	/**
	 * Stores context and handler before loading, since init(null, type) reads mContext for library
	 * loading and receiver registration.
	 */
	public static void init(Context context, Handler handler, TypeInfo.ProtocolType type) {
		mContext = context;
		mHandler = handler;

		// A null soPath selects the LibraryLoader path in startRun.
		init(null, type);
		// Must follow init because it is native and needs the libraries already loaded.
		initModelDelegate(type);
	}

	/**
	 * Same as the handler overload but loads libraries from soPath, with ProxyBProtocol.
	 */
	public static void init(Context context, Handler handler, String soPath) {
		init(context, handler, soPath, TypeInfo.ProtocolType.ProxyBProtocol);
	}

	/**
	 * Path-based variant with an explicit protocol; soPath must be the directory holding the
	 * lib*.so files.
	 */
	public static void init(Context context, Handler handler, String soPath, TypeInfo.ProtocolType type) {

		// Both fields are set before init(soPath, type) because it reads mContext at once.
		mContext = context;
		mHandler = handler;

		init(soPath, type);
		// Runs after the libraries load so the native method resolves.
		initModelDelegate(type);
	}

	/**
	 * Variant for hosts that supply their own thread bridge; mHandler is left as it was and
	 * asyncRun uses conn instead.
	 */
	public static void init(Context context, CrossThreadCommunication conn) {
		mContext = context;
		mCommunicator = conn;

		// Always uses LibraryLoader and ProxyBProtocol; unlike the handler overloads this one does
		// not call initModelDelegate afterwards.
		init(null, TypeInfo.ProtocolType.ProxyBProtocol);
	}

	/**
	 * Shared setup: load the libraries, clear UAuth data, register the connectivity receiver once,
	 * then start TestService, in that order.
	 */
	private static void init(final String soPath, final TypeInfo.ProtocolType type) {
		// Null means load by library name; any other value is treated as the directory of the .so
		// files.
		if (soPath == null) {
			startRun(type);
		} else {
			startRun(soPath, type);
		}

		// Runs after library loading, so anything UAuth needs from the loaded libraries is already
		// present.
		UAuth.clearData();

		// The field is static, so repeated init calls reuse the first receiver and do not register
		// again, even with a different context.
		if (null == networkStateReceiver) {
			networkStateReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					// Every connectivity broadcast re-reads the current state rather than trusting
					// the intent extras.
					Core.onNetworkReceive();
				}
			};

			// This action string is the value of ConnectivityManager.CONNECTIVITY_ACTION.
			IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
			// Registered on mContext; the receiver stays registered for as long as that context
			// lives, since this code never unregisters it.
			mContext.registerReceiver(networkStateReceiver, filter);
		}

		// Started last, after native libraries and the receiver are in place.
		TestService.start(mContext);
	}

	/**
	 * Turns the connectivity check into 1 or 0 and pushes it to native code; this is what the
	 * receiver calls on each broadcast.
	 */
	public static void onNetworkReceive() {
		boolean isConnected = isConnected(mContext);
		notifyNetworkState(isConnected ? 1 : 0);
	}

	/**
	 * Builds a Throwable at this point to capture the current Java call stack and returns its
	 * printed form as a string, trimmed of trailing whitespace.
	 */
	public static String getStackTrace() {
		Throwable throwable = new Throwable("C++ cursh!");
		Writer result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		if (throwable != null) {
			// printStackTrace writes the message line followed by one "at ..." line per frame into
			// the StringWriter.
			throwable.printStackTrace(printWriter);
		}
		String stacktrace = result.toString();
		// Closing the PrintWriter after the string has been taken does not change the result.
		printWriter.close();

		return stacktrace.trim();
	}

	/**
	 * Returns the first non-empty identifier among: device ID, SIM serial number, then a UUID
	 * derived from ANDROID_ID and the Wi-Fi MAC address. Returns "" if any step throws, for
	 * example on a missing permission.
	 */
	public static String simSerialNumber() {

		String Id = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			Id = telephonyManager.getDeviceId();
			// An empty device ID counts as absent, so the code falls through to the SIM serial.
			if (Id != null && !Id.equals("")) {
				return Id;
			}
			Id = telephonyManager.getSimSerialNumber();
			if(Id != null && !Id.equals("")) {
				return Id;
			}
			// Reset so that an exception in the fallback below still ends with "" rather than a
			// stale value.
			Id = "";
			String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			String wlanMacAddr = wm.getConnectionInfo().getMacAddress();
			// The two int hash codes are sign-extended to longs for the high and low halves. For
			// example, hashes 1 and 2 give 00000000-0000-0001-0000-000000000002, and a hash of -1
			// fills its half with ffff digits.
			UUID uniqueId = new UUID(androidId.hashCode(),
					wlanMacAddr.hashCode());
			Id = uniqueId.toString();
		} catch (Exception e) {
			// Any exception, including a null androidId or MAC whose hashCode call throws, ends in
			// an empty result.
			e.printStackTrace();
			Id = "";
		}

		return Id;
	}

	/**
	 * Formats thirteen android.os.Build fields into a multi-line, tab-indented report; on any
	 * exception it returns a fixed error string instead.
	 */
	public static String phoneInfo() {

		String info = "";
		try {
			// SDK_INT is an int but is formatted with %s, which prints its decimal value.
			info = String.format(" Phone Info\n" +
							"\tBRAND            : %s;\n" +
							"\tBOARD            : %s;\n" +
							"\tCPU-ABI          : %s;\n" +
							"\tDISPLAY          : %s;\n" +
							"\tFINGERPRINT      : %s;\n" +
							"\tHOST             : %s;\n" +
							"\tID               : %s;\n" +
							"\tMODEL            : %s;\n" +
							"\tMANUFACTURER     : %s;\n" +
							"\tPRODUCT          : %s;\n" +
							"\tRELEASE          : %s;\n" +
							"\tCODENAME         : %s;\n" +
							"\tSDK_INT          : %s;\n",
					Build.BRAND, Build.BOARD, Build.CPU_ABI, Build.DISPLAY,
					Build.FINGERPRINT, Build.HOST, Build.ID, Build.MODEL,
					Build.MANUFACTURER, Build.PRODUCT, Build.VERSION.RELEASE,
					Build.VERSION.CODENAME, Build.VERSION.SDK_INT);
		} catch (Exception e) {
			e.printStackTrace();
			info = "get phone info error";
		}
		return info;
	}

	/**
	 * Maps the active network to a small code: 5 for Wi-Fi or WiMAX; for mobile, 4, 2, 1 or 0 by
	 * subtype group; and 0 for other types or on error.
	 */
	public static int getNetworkType() {
		int ret = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInf = null;
		try
		{
			// If the connectivity service throws here, the method returns 0 at once.
			netInf = connectivityManager.getActiveNetworkInfo();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return ret;
		}

		try
		{
			int type = netInf.getType();
			// Wi-Fi and WiMAX share code 5 and return early, skipping the subtype checks.
			if ((type == ConnectivityManager.TYPE_WIFI)
					|| (type == ConnectivityManager.TYPE_WIMAX)) {
				ret = 5;
				return ret;
			}
			// Any other non-mobile type, such as Ethernet, leaves ret at 0.
			if (type == ConnectivityManager.TYPE_MOBILE)
			{
				int Type = netInf.getSubtype();

				// Subtype 13 alone maps to 4; the two lists below map to 2 and 1, and anything
				// unlisted maps to 0. For example, subtype 8 gives 2 and subtype 2 gives 1.
				if (Type == 13) {
					ret = 4;
				}
				else if ((Type == 3) || (Type == 14) || (Type == 5) || (Type == 6) || (Type == 12) || (Type == 8) || (Type == 10) || (Type == 15) || (Type == 9))
				{
					ret = 2;
				}
				else if ((Type == 7) || (Type == 1) || (Type == 4) || (Type == 2) || (Type == 11))
				{
					ret = 1;
				}
				else {
					ret = 0;
				}
			}
		}
		catch(Exception e)
		{
			// Any runtime failure while reading the network info, including a null info object,
			// yields 0.
			e.printStackTrace();
			ret = 0;
		}
		return ret;
	}

	/**
	 * Wraps the native task pointer in a Runnable and posts it to the communicator if one was
	 * given, otherwise to mHandler. One of the two must have been set by an init overload. The
	 * pointer is passed through unchanged; this method never reads it.
	 */
	public static void asyncRun(final long task) {
		// The communicator wins whenever it is set, even if a handler was stored by an earlier
		// init.
		if (mCommunicator != null) {
			mCommunicator.transmit(new Runnable() {

				@Override
				public void run() {
					runNDKTaskInUIThread(task);
				}
			});
		} else {
			// Handler.post queues the task on the handler's Looper thread and returns at once, so
			// the native task runs asynchronously.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					runNDKTaskInUIThread(task);
				}
			});
		}
	}

	/**
	 * Absolute path of the app's private files directory, read from the stored context.
	 */
	public static String AppRootPath() {

        File f = mContext.getFilesDir();
        return f.getAbsolutePath();
    }

    /**
     * Absolute path of the app's private cache directory.
     */
    public static String AppCachePath() {
        File f = mContext.getCacheDir();
        return f.getAbsolutePath();
    }

	/**
	 * Delegates to SdkAppender, so the path depends on that class's configuration rather than on
	 * mContext.
	 */
	public static String AppLogPath() {
		return SdkAppender.getLogDir();
	}

	public static String AppLogRootPath() {
		return SdkAppender.getLogRootDir();
	}

    /**
     * Returns nothing: it pushes the context's AssetManager into native code through
     * setAssetManager.
     */
    public static void getAssetManager() {
    	setAssetManager(mContext.getAssets());
    }

    /**
     * Runs DwItna.exec on the input bytes and returns a fresh copy of the result array; the
     * safever argument is not read.
     */
    public static byte[] calAntiCode(int safever, byte[] code) {
        byte[] buffer = DwItna.exec(mContext, code);
        byte [] ret = new byte[buffer.length];
        // Copies the whole buffer so the caller gets its own array of the same length.
        System.arraycopy(buffer, 0, ret, 0, buffer.length);
        return ret;
    }

	/**
	 * Stores a ticket for a business name and user in UAuth, passing all three values through
	 * unchanged.
	 */
	public static void setTicket(String bussinessName, String yyuser, byte[] ticket) {
		UAuth.setTicket(bussinessName, yyuser, ticket);
	}

	/**
	 * Picks the UAuth call by appname: a null or empty appname uses getTokenB with the business
	 * name only, and any other value uses getTokenB2 with both.
	 */
	public static byte[] getToken(String businessName, String appname) {
		byte[] ret = null;

		if (appname == null || appname.isEmpty()) {
			ret = UAuth.getTokenB(businessName);
		} else {
			ret = UAuth.getTokenB2(businessName, appname);
		}

		return ret;
	}

	/**
	 * Unlike getToken, always calls getToken2 with the appname as given, even when it is null or
	 * empty, and turns a null result into "".
	 */
	public static String getTokenBase64(String businessName, String appname) {
		String ret = null;

		ret = UAuth.getToken2(businessName, appname);

		if (ret == null) {
			ret = "";
		}

		return ret;
	}

	/**
	 * Returns the ConnectivityManager type of the active network when it counts as up, else -1. A
	 * network counts as up when it is connected, or when it is available and connecting.
	 */
	public static int hasNetwork() {
		Context context = mContext;
		ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = conn.getActiveNetworkInfo();

		boolean net = false;

		if (ni != null) {

			if (ni.isConnected()) {
				net = true;
			} else {

				// Reached only when the network is not yet connected; available plus connecting is
				// accepted as well.
				if (ni.isAvailable() && ni.isConnectedOrConnecting()) {
					net = true;
				}
			}
		}
		// ni is non-null whenever net is true, so getType is reached only for a real network.
		return net ? ni.getType(): -1;
	}

	/**
	 * True only when an active network exists and reports connected; a network that is still
	 * connecting counts as false here, unlike in hasNetwork.
	 */
	public static boolean isConnected(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

		return activeNetworkInfo != null && activeNetworkInfo.isConnected();

	}

	/**
	 * Fixed true, which makes both loaders always include the IM wrapper library.
	 */
	public static boolean buildWithIm() {
		return true;
	}

	/**
	 * Decodes an event from native code and calls the matching observer method. The dispatch ID
	 * picks the callback family by range: 1–13 login, 10001–10005 transmit, 20001–20088 IM,
	 * 30001–30070 channel, 40001–40011 ent, 50001–50005 Bpd, 60001–60008 self info, and
	 * 70001–70003 app.
	 */
	public static void onNativeEvent(int dispatchId, byte[] args) {
		ByteBuffer buffer = ByteBuffer.wrap(args);
		// The helper reads args in order, so each case has to pop fields in exactly the order they
		// were packed.
		UnPackHelper unPackHelper = new UnPackHelper(buffer);
		// Java evaluates method arguments left to right, so the pops in each call happen in
		// argument order. Reordering the arguments would read the wrong fields.
		switch(dispatchId) {
			case 20001: NotificationCenter.INSTANCE.getObserver(ImCallback.ImLogin.class).onSetOnLineStatus(unPackHelper.popBool()); break;
			// Enum-typed arguments arrive as ints and go through the TypeInfo valueOf(int)
			// conversions before the call.
			case 20002: NotificationCenter.INSTANCE.getObserver(ImCallback.ImLogin.class).onImLoginAck(TypeInfo.LoginResult.valueOf(unPackHelper.popInt()),unPackHelper.popUint()); break;
			case 20003: NotificationCenter.INSTANCE.getObserver(ImCallback.ImLogin.class).onImLoginBroken(TypeInfo.LoginResult.valueOf(unPackHelper.popInt()),unPackHelper.popUint()); break;
			// Maps and lists are decoded by UnPackHelper with their element classes given
			// explicitly, since the byte stream carries no type names.
			case 20004: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onBuddyList(unPackHelper.popMap(Integer.class,TypeInfo.BuddyGroup.class)); break;
			case 20005: NotificationCenter.INSTANCE.getObserver(ImCallback.AddBuddy.class).onAddBuddy(unPackHelper.popUint(),TypeInfo.AddBuddyResponse.valueOf(unPackHelper.popInt()),unPackHelper.popString()); break;
			case 20006: NotificationCenter.INSTANCE.getObserver(ImCallback.AddBuddy.class).onAnswerQuestionRes(unPackHelper.popUint(),TypeInfo.AddBuddyResponse.valueOf(unPackHelper.popInt())); break;
			case 20007: NotificationCenter.INSTANCE.getObserver(ImCallback.AddBuddy.class).onAddBuddyResponseReq(unPackHelper.popUint(),unPackHelper.popString(),unPackHelper.popString(),unPackHelper.popString(),unPackHelper.popString()); break;
			case 20008: NotificationCenter.INSTANCE.getObserver(ImCallback.AddBuddy.class).onBuddyAdded(unPackHelper.popPackable(TypeInfo.UserInfo.class)); break;
			case 20009: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onUpdateContactPhone(unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20010: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onBuddyRemark(unPackHelper.popUintKeyMap(String.class)); break;
			case 20011: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onBuddyStatus(unPackHelper.popUintKeyMap(TypeInfo.UserStatus.class)); break;
			case 20012: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onBuddyStatusChange(unPackHelper.popUint(),unPackHelper.popPackable(TypeInfo.UserStatus.class)); break;
			case 20013: NotificationCenter.INSTANCE.getObserver(ImCallback.UserPortrait.class).onUserPortrait1x1Ack(unPackHelper.popList(TypeInfo.UserPortrait.class)); break;
			case 20014: NotificationCenter.INSTANCE.getObserver(ImCallback.UserPortrait.class).onUserPortrait1x1Change(unPackHelper.popPackable(TypeInfo.UserPortrait.class)); break;
			case 20015: NotificationCenter.INSTANCE.getObserver(ImCallback.UserPic.class).onFriendUserPic(unPackHelper.popUint(),unPackHelper.popList(TypeInfo.FriendPictrueInfo.class),unPackHelper.popUintList(),unPackHelper.popString()); break;
			case 20016: NotificationCenter.INSTANCE.getObserver(ImCallback.UserPic.class).onFriendRemoveMyPic(unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20017: NotificationCenter.INSTANCE.getObserver(ImCallback.UserChannel.class).onUserChannelChanged(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString(),unPackHelper.popBool()); break;
			case 20018: NotificationCenter.INSTANCE.getObserver(ImCallback.MoveUser.class).onRemoveBuddy(unPackHelper.popUint()); break;
			case 20019: NotificationCenter.INSTANCE.getObserver(ImCallback.MoveUser.class).onRemoveFromBlack(unPackHelper.popUint(),unPackHelper.popBool()); break;
			case 20020: NotificationCenter.INSTANCE.getObserver(ImCallback.MoveUser.class).onMoveToBlack(unPackHelper.popUint(),unPackHelper.popBool()); break;
			case 20021: NotificationCenter.INSTANCE.getObserver(ImCallback.UserChannel.class).onUserSession(unPackHelper.popPackable(TypeInfo.UserSubSession.class)); break;
			case 20022: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onUserInfo(unPackHelper.popList(TypeInfo.UserInfo.class)); break;
			case 20023: NotificationCenter.INSTANCE.getObserver(ImCallback.UserVip.class).onVipInfo(unPackHelper.popList(TypeInfo.UserVipInfo.class)); break;
			case 20024: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onUserImid(unPackHelper.popUintKeyUintMap()); break;
			case 20025: NotificationCenter.INSTANCE.getObserver(ImCallback.UserDetail.class).onUserDetail(unPackHelper.popPackable(TypeInfo.UserDetailInfo.class)); break;
			case 20026: NotificationCenter.INSTANCE.getObserver(ImCallback.UserDetail.class).onUserDetailFail(unPackHelper.popUint()); break;
			case 20027: NotificationCenter.INSTANCE.getObserver(ImCallback.UserVip.class).onUserVipChange(unPackHelper.popPackable(TypeInfo.UserVipInfo.class)); break;
			case 20028: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onUserInfoFromImidAck(unPackHelper.popUint(),unPackHelper.popPackable(TypeInfo.UserInfo.class)); break;
			case 20029: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyVerify.class).onBuddyVerifyAck(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popPackable(TypeInfo.BuddyVerify.class)); break;
			case 20030: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyVerify.class).onMyBuddyVerifyAck(unPackHelper.popUint(),unPackHelper.popPackable(TypeInfo.MyBuddyVerify.class)); break;
			case 20031: NotificationCenter.INSTANCE.getObserver(ImCallback.AddBuddy.class).onAddBuddyResponseAck(unPackHelper.popUint(),unPackHelper.popBool(),unPackHelper.popString(),unPackHelper.popString(),unPackHelper.popString(),unPackHelper.popUint()); break;
			case 20032: NotificationCenter.INSTANCE.getObserver(ImCallback.UpdateMyPortrait.class).onUpdateMyProtrait1x1Ack(unPackHelper.popString()); break;
			case 20033: NotificationCenter.INSTANCE.getObserver(ImCallback.GuildInfo.class).onUserGuildReady(unPackHelper.popBool(),unPackHelper.popUint(),unPackHelper.popList(TypeInfo.MyChannel.class)); break;
			case 20034: NotificationCenter.INSTANCE.getObserver(ImCallback.UpdateMyPortrait.class).onUpdateMyPortrait1x1Result(unPackHelper.popInt()); break;
			case 20035: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyVerify.class).onGetBuddyVerifyRes(unPackHelper.popUint(),TypeInfo.BuddyVerifyType.valueOf(unPackHelper.popInt()),unPackHelper.popUint(),unPackHelper.popString(),unPackHelper.popString(),unPackHelper.popByteArray()); break;
			case 20036: NotificationCenter.INSTANCE.getObserver(ImCallback.SearchUser.class).onSearchUidByImidRes(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString(),unPackHelper.popByteArray(),unPackHelper.popUint()); break;
			case 20037: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onBuddyRemarkUpdate(unPackHelper.popBool(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20038: NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyMove.class).onMoveBuddy(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20039: NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgReceived(unPackHelper.popList(TypeInfo.ImMsg.class)); break;
			case 20040: NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgPeerRead(unPackHelper.popList(TypeInfo.ImMsgIdentifier.class)); break;
			case 20041: NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgSaveOnServer(unPackHelper.popList(TypeInfo.ImMsgIdentifier.class)); break;
			case 20042: NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onOfflineMsgReq(unPackHelper.popUint(),unPackHelper.popList(TypeInfo.ImMsg.class)); break;
			case 20043: NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgReachedServer(unPackHelper.popList(TypeInfo.ImMsgIdentifier.class)); break;
			case 20044: NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onImMsgSyncChatNotify(unPackHelper.popUint(),unPackHelper.popList(TypeInfo.ImMsg.class)); break;
			case 20045: NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgSendAck(unPackHelper.popList(TypeInfo.ImMsgIdentifier.class),unPackHelper.popBool()); break;
			case 20046: NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onImLoginOfflineMsg(unPackHelper.popUint(),unPackHelper.popList(TypeInfo.ImMsg.class)); break;
			case 20047: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupSyncRead(unPackHelper.popUintList()); break;
			case 20048: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupUnReadMsgCountAck(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20049: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupUnreadMsgAck(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popList(TypeInfo.GroupMsg.class)); break;
			case 20050: NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgSyncReadAck(unPackHelper.popUint(),unPackHelper.popUint(),TypeInfo.ClientType.valueOf(unPackHelper.popInt())); break;
			case 20051: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupMsgSend(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20052: NotificationCenter.INSTANCE.getObserver(ImCallback.SystemMsg.class).onSystemMsgInfo(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20053: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupMsgReceived(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popPackable(TypeInfo.GroupMsg.class)); break;
			case 20054: NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onOnImageUploadResult(unPackHelper.popBool(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20055: NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onOnVoiceUploadResult(unPackHelper.popBool(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20056: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onOnGroupImageUploadResult(unPackHelper.popBool(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20057: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onOnGroupVoiceUploadResult(unPackHelper.popBool(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20058: NotificationCenter.INSTANCE.getObserver(ImCallback.MphotoListEx.class).onGetMphonePhotoListExRes(unPackHelper.popUintKeyListMap(String.class)); break;
			case 20059: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupSelfMsgReceived(unPackHelper.popPackable(TypeInfo.GroupMsg.class)); break;
			case 20060: NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onGroupAddRequest(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popBool()); break;
			case 20061: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupBanned.class).onGroupBanned(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20062: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupDisplayMode.class).onSetGroupDisplayMode(unPackHelper.popUint(),unPackHelper.popUint(),TypeInfo.MsgNotifyMode.valueOf(unPackHelper.popInt())); break;
			case 20063: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupDisplayMode.class).onGetGroupDisplayMode(unPackHelper.popUint(),unPackHelper.popUint(),TypeInfo.MsgNotifyMode.valueOf(unPackHelper.popInt())); break;
			case 20064: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupKickout.class).onGroupKickoutNotify(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20065: NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onAddGroupReq(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20066: NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onAddGroupAck(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20067: NotificationCenter.INSTANCE.getObserver(ImCallback.NewGroup.class).onNewGroupNotify(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20068: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupDelete.class).onGroupDelete(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20069: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onGroupTail(unPackHelper.popString()); break;
			case 20070: NotificationCenter.INSTANCE.getObserver(ImCallback.GMemberInfo.class).onGmemberDetailInfoRes(unPackHelper.popUint(),unPackHelper.popList(TypeInfo.GMemberInfoDetail.class)); break;
			case 20071: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onUpdateGroupList(unPackHelper.popList(TypeInfo.GroupFullProps.class)); break;
			// Events with no payload ignore args entirely and just notify the observer.
			case 20072: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onUpdateGroupLogoUrl(); break;
			case 20073: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onUpdateGFolder(unPackHelper.popUint(),unPackHelper.popList(TypeInfo.GFolderFullProps.class)); break;
			case 20074: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onUpdateGroupMemberSum(unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20075: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onSetGroupRemarkRes(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20076: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupNickName.class).onGroupNicknameChange(unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20077: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupNickName.class).onSetGroupNicknameRes(unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20078: NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onJoinGroupRequest(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 20079: NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onGroupAddedRes(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20080: NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onGroupNewMember(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20081: NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onJoinGroupFailed(unPackHelper.popUint(),unPackHelper.popUint(),TypeInfo.GroupJoinRes.valueOf(unPackHelper.popInt())); break;
			case 20082: NotificationCenter.INSTANCE.getObserver(ImCallback.SearchGroup.class).onGroupSearchRes(unPackHelper.popList(TypeInfo.GSearchResult.class)); break;
			case 20083: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onGroupProperty(unPackHelper.popUint(),unPackHelper.popList(TypeInfo.GroupProperty.class)); break;
			case 20084: NotificationCenter.INSTANCE.getObserver(ImCallback.QuitGroup.class).onQuitGFolderRes(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20085: NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onGroupRejectedJoin(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popBool(),unPackHelper.popString()); break;
			case 20086: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInvite.class).onAcceptedInvitationToGroupRes(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 20087: NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInvite.class).onInviteUserToGroupRequest(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString(),unPackHelper.popString()); break;
			case 20088: NotificationCenter.INSTANCE.getObserver(ImCallback.RecentList.class).onRecentListChanged(); break;
			case 30001: NotificationCenter.INSTANCE.getObserver(ChannelCallback.JoinQuitChannel.class).onJoinChannel(TypeInfo.JoinChannelResult.valueOf(unPackHelper.popInt()),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 30002: NotificationCenter.INSTANCE.getObserver(ChannelCallback.JoinQuitChannel.class).onQuitChannel(unPackHelper.popBool(),unPackHelper.popUint()); break;
			case 30003: NotificationCenter.INSTANCE.getObserver(ChannelCallback.JoinQuitChannel.class).onKickOff(TypeInfo.ChannelKickOffReason.valueOf(unPackHelper.popInt()),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 30004: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelInfo.class).onChannelBasicInfo(unPackHelper.popUint()); break;
			case 30005: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelInfo.class).onChannelFullInfo(unPackHelper.popUint()); break;
			case 30006: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelUserInfo.class).onChannelUserInfo(unPackHelper.popList(TypeInfo.ChannelUserInformation.class)); break;
			case 30007: NotificationCenter.INSTANCE.getObserver(ChannelCallback.SearchChannel.class).onSearchChannelIdByName(unPackHelper.popList(TypeInfo.ChannelSearchInfo.class),unPackHelper.popUint()); break;
			case 30008: NotificationCenter.INSTANCE.getObserver(ChannelCallback.UserCardInfo.class).onUserCardInfo(unPackHelper.popUintKeyListMap(String.class)); break;
			case 30009: NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubChannel.class).onSubChannelOnLineCount(unPackHelper.popList(TypeInfo.ChannelOnlineCount.class)); break;
			case 30010: NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubChannel.class).onSubChannelDetailChanged(unPackHelper.popUint()); break;
			case 30011: NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubChannel.class).onSubChannelDetailUpdated(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 30012: NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubChannel.class).onSubChannelChange(TypeInfo.SubChannelChangedResult.valueOf(unPackHelper.popInt()),unPackHelper.popUint()); break;
			case 30013: NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubChannel.class).onSubChannelUserList(unPackHelper.popUint()); break;
			case 30014: NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubChannel.class).onSubChannelUserPage(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popList(TypeInfo.ChannelUserInformation.class)); break;
			case 30015: NotificationCenter.INSTANCE.getObserver(ChannelCallback.UserRole.class).onSubChannelUpdateUserRole(unPackHelper.popUint(),TypeInfo.ChannelRole.valueOf(unPackHelper.popInt()),TypeInfo.ChannelRole.valueOf(unPackHelper.popInt()),unPackHelper.popString(),unPackHelper.popString()); break;
			case 30016: NotificationCenter.INSTANCE.getObserver(ChannelCallback.UserRole.class).onSubChannelUpdateSelfRole(); break;
			case 30017: NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubChannel.class).onChannelAdminList(unPackHelper.popUint(),unPackHelper.popUintList()); break;
			case 30018: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelDisable.class).onDisableVoice(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popBool(),unPackHelper.popUintKeyMap(TypeInfo.ChannelUserInformation.class)); break;
			case 30019: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelDisable.class).onDisableText(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popBool(),unPackHelper.popUintKeyMap(TypeInfo.ChannelUserInformation.class)); break;
			case 30020: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelText.class).onSetChannelText(unPackHelper.popUint(),unPackHelper.popUint(),TypeInfo.ChannelTextStatus.valueOf(unPackHelper.popInt())); break;
			// The fourth field is the only one decoded as UTF-16LE; the other strings use the
			// helper's default popString decoding.
			case 30021: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelText.class).onTextArrived(unPackHelper.popUint(),unPackHelper.popString(),unPackHelper.popUint(),unPackHelper.popString("UTF-16LE"),unPackHelper.popUint(),unPackHelper.popPackable(TypeInfo.ChannelChatUserExtInfo.class),unPackHelper.popMap(String.class,String.class)); break;
			case 30022: NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubscribeSession.class).onSubScribeSession(unPackHelper.popBool()); break;
			case 30023: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelUserInfo.class).onUserCapabilityChanged(unPackHelper.popUint(),unPackHelper.popUint(),TypeInfo.SessionUserCapability.valueOf(unPackHelper.popInt())); break;
			case 30024: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelText.class).onWhisperChatNotify(unPackHelper.popUint(),unPackHelper.popString(),unPackHelper.popString()); break;
			case 30025: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelText.class).onWhisperChatAuthNotify(unPackHelper.popUint(),TypeInfo.ChannelWhisperAuth.valueOf(unPackHelper.popInt())); break;
			case 30026: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Audio.class).onAudioStart(unPackHelper.popUint()); break;
			case 30027: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Audio.class).onAudioStop(unPackHelper.popUint()); break;
			case 30028: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Audio.class).onAudioMicThresholdVolume(unPackHelper.popUint()); break;
			case 30029: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Audio.class).onAudioMicSoundVolume(unPackHelper.popUintKeyUintMap()); break;
			case 30030: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Video.class).onVideoStart(unPackHelper.popPackable(TypeInfo.VideoStream.class)); break;
			case 30031: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Video.class).onVideoStop(unPackHelper.popList(TypeInfo.VideoStream.class)); break;
			case 30032: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Video.class).onVideoStreamChange(unPackHelper.popUint()); break;
			case 30033: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Microphone.class).onChannelMicClosed(unPackHelper.popUint()); break;
			case 30034: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Video.class).onVideoInfo(unPackHelper.popPackable(TypeInfo.VideoStream.class)); break;
			case 30035: NotificationCenter.INSTANCE.getObserver(ChannelCallback.AudioPushing.class).onClearMedia(); break;
			case 30036: NotificationCenter.INSTANCE.getObserver(ChannelCallback.MicQueue.class).onMicQueue(unPackHelper.popPackable(TypeInfo.MicQueueEvent.class)); break;
			case 30037: NotificationCenter.INSTANCE.getObserver(ChannelCallback.SpeakStyle.class).onChannelSpeakStyel(TypeInfo.ChannelSpeakStyle.valueOf(unPackHelper.popInt())); break;
			case 30038: NotificationCenter.INSTANCE.getObserver(ChannelCallback.MicQueue.class).onChannelChorusInvite(unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 30039: NotificationCenter.INSTANCE.getObserver(ChannelCallback.MicQueue.class).onChannelChorusInviteReply(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popBool()); break;
			case 30040: NotificationCenter.INSTANCE.getObserver(ChannelCallback.MicQueue.class).onSessionChorusListChanged(TypeInfo.ChannelChorusListChangeType.valueOf(unPackHelper.popInt()),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUintList(),unPackHelper.popUint()); break;
			case 30041: NotificationCenter.INSTANCE.getObserver(ChannelCallback.MicQueue.class).onChorusTopMultiMicLeave(unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 30042: NotificationCenter.INSTANCE.getObserver(ChannelCallback.KickOff.class).onJoinChannelKickOff(unPackHelper.popUint(),unPackHelper.popByteArray()); break;
			case 30043: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelText.class).onTextChatServiceResult(TypeInfo.ChannelTextReject.valueOf(unPackHelper.popInt())); break;
			case 30044: NotificationCenter.INSTANCE.getObserver(ChannelCallback.UserCtrl.class).onQueryUserTextVoiceIsDisableRes(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popBool(),unPackHelper.popBool()); break;
			case 30045: NotificationCenter.INSTANCE.getObserver(ChannelCallback.UserChange.class).onChannelUserAdded(unPackHelper.popList(TypeInfo.ChannelUserInformation.class)); break;
			case 30046: NotificationCenter.INSTANCE.getObserver(ChannelCallback.UserChange.class).onChannelUserRemove(unPackHelper.popUintList()); break;
			case 30047: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onSignal2MediaProxy(unPackHelper.popUint(),unPackHelper.popByteArray()); break;
			case 30048: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onChangeSubChannelProxy(unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 30049: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onPrepareProxy(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popByteArray()); break;
			case 30050: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onUnPrepareProxy(); break;
			case 30051: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onOpenMicProxy(); break;
			case 30052: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onCloseMicProxy(); break;
			case 30053: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onPauseProxy(); break;
			case 30054: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onResumeProxy(); break;
			case 30055: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onVideoPauseProxy(); break;
			case 30056: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onVideoResumeProxy(); break;
			case 30057: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onSwitchMediaVoiceProxy(unPackHelper.popBool()); break;
			case 30058: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onSetAudioModeProxy(unPackHelper.popBool()); break;
			// These proxy events carry 64-bit values, read with popLong rather than popUint.
			case 30059: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onOpenVideoProxy(unPackHelper.popLong(),unPackHelper.popLong()); break;
			case 30060: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onCloseVideoProxy(unPackHelper.popLong(),unPackHelper.popLong()); break;
			case 30061: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onSwitchNotifyPictureData(unPackHelper.popBool()); break;
			case 30062: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onReleasePictureData(unPackHelper.popLong()); break;
			case 30063: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onUpdateAuidoMinBuffer(unPackHelper.popUint()); break;
			case 30064: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onUpdateVideoMinBuffer(unPackHelper.popUint()); break;
			case 30065: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onSetApplicationType(unPackHelper.popUint()); break;
			case 30066: NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelSessionProxy.class).onSetLowLateNcyMode(unPackHelper.popBool()); break;
			case 30067: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Audio.class).onMicStateInfoEvent(); break;
			case 30068: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Audio.class).onHandsfreeStateEvent(); break;
			case 30069: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Audio.class).onAudioCaptureErrorEvent(); break;
			case 30070: NotificationCenter.INSTANCE.getObserver(ChannelCallback.Audio.class).onAudioRenderErrorEvent(); break;
			case 40001: NotificationCenter.INSTANCE.getObserver(EntCallback.Flower.class).onFlowerInfoUpdate(); break;
			case 40002: NotificationCenter.INSTANCE.getObserver(EntCallback.GiftReady.class).onPaidGiftsReady(); break;
			case 40003: NotificationCenter.INSTANCE.getObserver(EntCallback.GiftReady.class).onFreeGiftsReady(); break;
			case 40004: NotificationCenter.INSTANCE.getObserver(EntCallback.GiftReady.class).onAllGiftsReady(); break;
			case 40005: NotificationCenter.INSTANCE.getObserver(EntCallback.GiftBroadcast.class).onEntPaidGiftBroadcast(unPackHelper.popUint(),unPackHelper.popString(),unPackHelper.popString(),unPackHelper.popPackable(TypeInfo.EntGiftInfo.class),unPackHelper.popUint()); break;
			case 40006: NotificationCenter.INSTANCE.getObserver(EntCallback.GiftBroadcast.class).onEntFreeGiftBroadcast(unPackHelper.popUint(),unPackHelper.popString(),unPackHelper.popString(),unPackHelper.popPackable(TypeInfo.EntGiftInfo.class),unPackHelper.popUint()); break;
			case 40007: NotificationCenter.INSTANCE.getObserver(EntCallback.ComboFloatEffects.class).onEntComboFloatEffectsMobBC(unPackHelper.popPackable(TypeInfo.EntComboGiftInfo.class)); break;
			case 40008: NotificationCenter.INSTANCE.getObserver(EntCallback.ComboFloatAllChannelNotify.class).onEntComboAllChannelNotifyMobBC(unPackHelper.popPackable(TypeInfo.EntComboAllGiftInfo.class)); break;
			case 40009: NotificationCenter.INSTANCE.getObserver(EntCallback.SendGiftRsp.class).onEntSendPaidGiftRsp(TypeInfo.EntPaidGiftResult.valueOf(unPackHelper.popInt()),unPackHelper.popPackable(TypeInfo.EntGiftInfo.class),unPackHelper.popUint()); break;
			case 40010: NotificationCenter.INSTANCE.getObserver(EntCallback.SendGiftRsp.class).onEntSendFreeGiftRsp(TypeInfo.EntFreeGiftResult.valueOf(unPackHelper.popInt()),unPackHelper.popPackable(TypeInfo.EntGiftInfo.class),unPackHelper.popUint()); break;
			case 40011: NotificationCenter.INSTANCE.getObserver(EntCallback.SendGiftRsp.class).onEntMoneyConfirm(unPackHelper.popPackable(TypeInfo.EntGiftMoneyConfig.class)); break;
			case 50001: NotificationCenter.INSTANCE.getObserver(BpdCallback.BpdServiceRes.class).onBpdPropsJsonArrived(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 50002: NotificationCenter.INSTANCE.getObserver(BpdCallback.BpdServiceRes.class).onBuyBPDPropsSuccess(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 50003: NotificationCenter.INSTANCE.getObserver(BpdCallback.BpdServiceRes.class).onSendPropsBroadcast(unPackHelper.popPackable(TypeInfo.BPDSendPropsInfo.class)); break;
			case 50004: NotificationCenter.INSTANCE.getObserver(BpdCallback.BpdServiceRes.class).onSendPropsUnicast(unPackHelper.popUint(),unPackHelper.popPackable(TypeInfo.BPDSendPropsInfo.class)); break;
			case 50005: NotificationCenter.INSTANCE.getObserver(BpdCallback.BpdServiceRes.class).onBpdChargeSuccess(unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popUint(),unPackHelper.popString()); break;
			case 60001: NotificationCenter.INSTANCE.getObserver(SelfInfoCallback.SelfInfo.class).onSelfInfoReady(); break;
			case 60002: NotificationCenter.INSTANCE.getObserver(SelfInfoCallback.SelfInfo.class).onUpdateMyInfo(unPackHelper.popBool()); break;
			case 60003: NotificationCenter.INSTANCE.getObserver(SelfInfoCallback.Favorite.class).onFavoriteReady(); break;
			case 60004: NotificationCenter.INSTANCE.getObserver(SelfInfoCallback.Favorite.class).onAddFavorite(unPackHelper.popBool(),unPackHelper.popUint()); break;
			case 60005: NotificationCenter.INSTANCE.getObserver(SelfInfoCallback.Favorite.class).onRemoveFavorite(unPackHelper.popBool(),unPackHelper.popUint()); break;
			case 60006: NotificationCenter.INSTANCE.getObserver(SelfInfoCallback.Guild.class).onGuildReady(); break;
			case 60007: NotificationCenter.INSTANCE.getObserver(SelfInfoCallback.Guild.class).onLeaveGuild(unPackHelper.popBool(),unPackHelper.popUint()); break;
			case 60008: NotificationCenter.INSTANCE.getObserver(SelfInfoCallback.HdLogo.class).onUpdateHdLogo(unPackHelper.popUint(),unPackHelper.popString()); break;
			case 70001: NotificationCenter.INSTANCE.getObserver(AppCallback.MediaInterfaceProxy.class).onInitMediaInterface(); break;
			case 70002: NotificationCenter.INSTANCE.getObserver(AppCallback.MediaInterfaceProxy.class).onDeInitMediaInterface(); break;
			case 70003: NotificationCenter.INSTANCE.getObserver(AppCallback.Feedback.class).onFeedback(TypeInfo.YYFeedbackStatus.valueOf(unPackHelper.popInt())); break;
			// Dispatch IDs are not sorted: the login range 1–13 and the transmit range 10001–10005
			// follow the higher ranges, which changes nothing since switch matching is by value.
			case 1: NotificationCenter.INSTANCE.getObserver(LoginCallback.Upgrade.class).onNeedForceUpgrade(); break;
			case 2: NotificationCenter.INSTANCE.getObserver(LoginCallback.Login.class).onLogin(unPackHelper.popString(),TypeInfo.LoginResult.valueOf(unPackHelper.popInt())); break;
			case 3: NotificationCenter.INSTANCE.getObserver(LoginCallback.Login1.class).onLogin1(unPackHelper.popString(),TypeInfo.LoginResult.valueOf(unPackHelper.popInt()),unPackHelper.popString()); break;
			case 4: NotificationCenter.INSTANCE.getObserver(LoginCallback.Login.class).onGuestLogin(TypeInfo.LoginResult.valueOf(unPackHelper.popInt())); break;
			case 5: NotificationCenter.INSTANCE.getObserver(LoginCallback.Login.class).onLoginBroken(unPackHelper.popString(),TypeInfo.LoginResult.valueOf(unPackHelper.popInt())); break;
			case 6: NotificationCenter.INSTANCE.getObserver(LoginCallback.KickOff.class).onKickOff(TypeInfo.KickOffReason.valueOf(unPackHelper.popInt()),unPackHelper.popString()); break;
			case 7: NotificationCenter.INSTANCE.getObserver(LoginCallback.ImageCodeVerify.class).onImageCodeVerify(unPackHelper.popString(),unPackHelper.popByteArray(),unPackHelper.popByteArray(),unPackHelper.popString()); break;
			case 8: NotificationCenter.INSTANCE.getObserver(LoginCallback.DKeyVerify.class).onDkeyVerify(unPackHelper.popString(),unPackHelper.popList(TypeInfo.DynamicTokenInfo.class)); break;
			case 9: NotificationCenter.INSTANCE.getObserver(LoginCallback.DKeyVerify.class).onDkeyVerifyFailure(TypeInfo.DKeyErrType.valueOf(unPackHelper.popInt()),unPackHelper.popString()); break;
			case 10: NotificationCenter.INSTANCE.getObserver(LoginCallback.OnlineStatus.class).onLoginStatusChange(unPackHelper.popBool()); break;
			case 11: NotificationCenter.INSTANCE.getObserver(LoginCallback.OnlineStatus.class).onLoginStatus(TypeInfo.LoginState.valueOf(unPackHelper.popInt())); break;
			case 12: NotificationCenter.INSTANCE.getObserver(LoginCallback.CurLinkState.class).onLinkStatusChanged(TypeInfo.LinkState.valueOf(unPackHelper.popInt())); break;
			case 13: NotificationCenter.INSTANCE.getObserver(LoginCallback.WanIpInfo.class).onWanIpInfo(unPackHelper.popUint(),unPackHelper.popUint()); break;
			case 10001: NotificationCenter.INSTANCE.getObserver(TransmitCallback.TransmitService.class).onServiceReady(); break;
			case 10002: NotificationCenter.INSTANCE.getObserver(TransmitCallback.ServiceLink.class).onServiceLinkFailed(); break;
			case 10003: NotificationCenter.INSTANCE.getObserver(TransmitCallback.TransmitService.class).onServiceChannelReady(); break;
			case 10004: NotificationCenter.INSTANCE.getObserver(TransmitCallback.TransmitService.class).onRecvServiceData(unPackHelper.popUint(),unPackHelper.popByteArray()); break;
			case 10005: NotificationCenter.INSTANCE.getObserver(TransmitCallback.subscribe.class).onSubscribeRes(unPackHelper.popUintList(),unPackHelper.popUintList()); break;
			// Unknown IDs only log an error; the payload is dropped and no observer is called.
			default: {
				Log.e("Core", "not matched handler found for dispatchId: " + String.valueOf(dispatchId));
				break;
			}
		}
	}

}
