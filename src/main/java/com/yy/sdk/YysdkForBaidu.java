/*
 * Static entry point that initialises the core and models once, registers the internal JoinResult
 * observer with NotificationCenter and starts a guest login. JoinResult receives login, channel,
 * text, video and mic-queue events, logs most of them and forwards them to the YysdkCallBack
 * observer fetched from NotificationCenter on each event. The static joinChannel either joins
 * right away or stores the pending channel in mSid/mSubSid and starts a guest login; onGuestLogin
 * later reads those fields and posts the join or a failure through mHandler. attachMedia and
 * detachMedia share mStream, so the stream opened by one is the one the other closes.
 */
package com.yy.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.duowan.media.YYMediaGLSurfaceView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.sdk.TypeInfo.ChannelChatUserExtInfo;
import com.yy.sdk.TypeInfo.ChannelChorusListChangeType;
import com.yy.sdk.TypeInfo.ChannelKickOffReason;
import com.yy.sdk.TypeInfo.ChannelTextReject;
import com.yy.sdk.TypeInfo.ChannelTextStatus;
import com.yy.sdk.TypeInfo.ChannelWhisperAuth;
import com.yy.sdk.TypeInfo.JoinChannelResult;
import com.yy.sdk.TypeInfo.KickOffReason;
import com.yy.sdk.TypeInfo.LinkState;
import com.yy.sdk.TypeInfo.LoginOption;
import com.yy.sdk.TypeInfo.LoginResult;
import com.yy.sdk.TypeInfo.MicQueueEvent;
import com.yy.sdk.TypeInfo.ModelCallResult;
import com.yy.sdk.TypeInfo.ProtocolType;
import com.yy.sdk.TypeInfo.SendTextResultInfo;
import com.yy.sdk.TypeInfo.VideoStream;
import com.yy.sdk.callback.ChannelCallback;
import com.yy.sdk.callback.LoginCallback;

import java.util.List;
import java.util.Map;

public class YysdkForBaidu {

	/**
	 * Callbacks for the host app, each invoked by JoinResult. The two onKickOff overloads separate
	 * an account kick-off from a kick-off out of a channel.
	 */
	public interface YysdkCallBack {
		public void onLoginBroken(String loginName, LoginResult loginResult);

		public void onLogin(String loginName, LoginResult loginResult);

		public void onKickOff(KickOffReason reason, String message);

		public void onImageCodeVerify(String id, byte[] imgdata,
				byte[] context, String message);

		public void onLinkStatusChanged(LinkState linkState);

		public void onJoinChannel(JoinChannelResult result, long asid, long sid);

		public void onQuitChannel(boolean result, long sid);

		public void onKickOff(ChannelKickOffReason reason, long sid,
				long uid, long adminUid,long toChannel,String message);

		public void onVideoStreamChanged(long subSid);

		public void onTextChatServiceResult(ChannelTextReject channelInfo);

		public void onTextArrived(long uid, String nickName, long subSid,
				String text, long timestamp,final ChannelChatUserExtInfo extraInfo, Map<String, String> imgUrlMap);
		public void onMicQueueEvent();
	}

	private static final String TAG = "YY_SDK_FORBAIDU";
	/**
	 * Handler given to init, used to post the deferred join or the failure after a guest login.
	 */
	private static Handler mHandler;
	private static JoinResult mResult = null;
	/**
	 * Pending channel recorded by joinChannel while logged out. A value of 0 means no join is
	 * waiting.
	 */
	private static long mSid = 0;
	private static long mSubSid = 0;
	/**
	 * Stream opened by the last successful attachMedia, which detachMedia closes.
	 */
	private static VideoStream mStream = null;
	private static boolean mHaveInit = false;

	public static void init(Context context, Handler handler, String soName) {
		if (mHaveInit) // 已经初始化，不允许再次初始化
			return;
		mHaveInit = true;
		// A null soName selects the Core.init overload without a library name.
		if (soName == null) {
			Core.init(context, handler, ProtocolType.ProxyBProtocol);
		} else {
			Core.init(context, handler, soName, ProtocolType.ProxyBProtocol);
		}
		mHandler = handler;
		AppModel.init();
		AppModel.setAppName("YYLiveShow");
		AppModel.setAppIdentifier("yym12and");
		AppModel.setAppVersion("yym12and9.0.0");

		LoginModel.init();
		ChannelModel.init();
		// The single observer instance added at the addObserver call below.
		mResult = new JoinResult();
		// 监听数据处理
		NotificationCenter.INSTANCE.addCallbacks(LoginCallback.class);
		// These registrations happen before addObserver and the guest login, so the observer is in
		// place before the first login result arrives.
		NotificationCenter.INSTANCE.addCallbacks(LoginCallback.Login.class);
		NotificationCenter.INSTANCE.addCallbacks(ChannelCallback.class);

		NotificationCenter.INSTANCE
				.addCallbacks(ChannelCallback.JoinQuitChannel.class);
		NotificationCenter.INSTANCE.addCallbacks(ChannelCallback.ChannelText.class);
		NotificationCenter.INSTANCE
				.addCallbacks(ChannelCallback.Video.class);
		NotificationCenter.INSTANCE
				.addCallbacks(ChannelCallback.MicQueue.class);

		NotificationCenter.INSTANCE.addObserver(mResult);
		// The result of this guest login reaches onGuestLogin, which joins a channel only if
		// joinChannel stored one in the meantime.
		LoginModel.guestLogin();

	}

	/**
	 * Adapter that turns SDK events into YysdkCallBack calls. Several channel and video events
	 * have empty handlers and are not passed on.
	 */
	private static class JoinResult implements LoginCallback.Login,
			LoginCallback.KickOff, LoginCallback.ImageCodeVerify,
			LoginCallback.CurLinkState, ChannelCallback.JoinQuitChannel,
			ChannelCallback.ChannelText, ChannelCallback.Video,
			ChannelCallback.MicQueue {

		@Override
		public void onLogin(String loginName, LoginResult loginResult) {
			String message = String.format("user[%s] login result[%s]",
					loginName, loginResult.name());
			Log.i(TAG, message);
			YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
					.getObserver(YysdkCallBack.class);
			// Forwards the login result unchanged after logging it.
			yysdkCallBack.onLogin(loginName, loginResult);
		}

		@Override
		public void onLoginBroken(String loginName, LoginResult loginResult) {
			String message = String.format(
					"login broken user[%s] login result[%s]", loginName,
					loginResult.name());
			Log.i(TAG, message);
			YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
					.getObserver(YysdkCallBack.class);
			yysdkCallBack.onLoginBroken(loginName, loginResult);
		}

		@Override
		public void onKickOff(KickOffReason kickOffReason, String reason) {
			String message = String.format("kick off reason[%s] message[%s]",
					kickOffReason.name(), reason);
			Log.i(TAG, message);
			YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
					.getObserver(YysdkCallBack.class);
			yysdkCallBack.onKickOff(kickOffReason, reason);
		}

		@Override
		public void onImageCodeVerify(String id, byte[] imgData,
				byte[] context, String message) {
			String str = String.format(
					"image code verify id[%s] reason[%s]", id,
					message);
			Log.i(TAG, str);
			YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
					.getObserver(YysdkCallBack.class);
			yysdkCallBack.onImageCodeVerify(id, imgData, context,
					message);
		}

		@Override
		public void onLinkStatusChanged(LinkState linkState) {
			String message = String.format(
					"on link status changed linkState[%s]", linkState.name());
			Log.i(TAG, message);
			YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
					.getObserver(YysdkCallBack.class);
			yysdkCallBack.onLinkStatusChanged(linkState);
		}

		@Override
		public void onGuestLogin(LoginResult loginResult) {
			String message = String.format("guest login result[%s]",
					loginResult.name());
			Log.i(TAG, message);
			// A nonzero mSid means joinChannel was called before login. For example,
			// joinChannel(100, 200) while logged out stores 100 and 200, and a successful guest
			// login then joins sid 100 with subSid 200.
			if (mSid != 0) {
				if (loginResult == LoginResult.LoginResultSucceeded) {
					// 登录成功
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							ChannelModel.joinChannel(mSid, mSubSid, false, "",
									"");
						}
					}, 1);
				} else {
					// 登录失败
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// On a failed guest login, sends a JoinChannelResultFail through the
							// JoinQuitChannel observer with the pending ids, so the host learns of
							// it through onJoinChannel.
							NotificationCenter.INSTANCE
									.getObserver(ChannelCallback.JoinQuitChannel.class)
									.onJoinChannel(
									JoinChannelResult.JoinChannelResultFail,
									mSid, mSubSid);
						}
					}, 1);
				}
			}
		}

		@Override
		public void onJoinChannel(JoinChannelResult result, long asid, long sid) {
			String message = String.format("join Channel %s, asid=[%d], sid=[%d]",
					result.name(), asid,sid);
			Log.i(TAG, message);
			YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
					.getObserver(YysdkCallBack.class);
			yysdkCallBack.onJoinChannel(result, asid, sid);
		}

		@Override
		public void onQuitChannel(boolean success, long sid) {
			String message = String.format("quit Channel %s, sid=[%d]",
					success ? "success" : "failed", sid);
			Log.i(TAG, message);
			YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
					.getObserver(YysdkCallBack.class);
			yysdkCallBack.onQuitChannel(success, sid);
		}

		@Override
		public void onKickOff(ChannelKickOffReason reason, long sid,
				long uid, long adminUid,long toChannel,String message) {

			// Every value is formatted with %s, so the reason enum and the long ids are printed
			// through their string forms.
			String str = String.format(
					"kick off Channel %s, reason=[%s], sid=[%s], uid=[%s], adminUid=[%s], toChannel=[%s], message=[%s]",
					reason, sid, uid, adminUid,toChannel,message);
			Log.i(TAG, str);
			YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
					.getObserver(YysdkCallBack.class);
			yysdkCallBack.onKickOff(reason, sid, uid, adminUid,toChannel,message);
		}

		/**
		 * The channel text status is not forwarded to the host.
		 */
		@Override
		public void onSetChannelText(long sessionId, long ownerUid,
				ChannelTextStatus channelInfo) {

		}

		@Override
		public void onTextChatServiceResult(ChannelTextReject channelInfo) {
			// Forwarded without logging, as are arrived text messages below.
			YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
					.getObserver(YysdkCallBack.class);
			yysdkCallBack.onTextChatServiceResult(channelInfo);
		}

		@Override
		public void onTextArrived(long uid, String nickName, long subSid,
				String text, long timestamp, ChannelChatUserExtInfo extra, Map<String, String> url) {
			YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
					.getObserver(YysdkCallBack.class);
			yysdkCallBack.onTextArrived(uid, nickName, subSid, text, timestamp,extra,url);
		}

		/**
		 * Whisper notifications, like the video start, stop and info events, are not forwarded.
		 */
		@Override
		public void onWhisperChatNotify(long fromUid, String nickName, String text) {

		}

		@Override
		public void onWhisperChatAuthNotify(long toUid, ChannelWhisperAuth whisperAuth) {

		}

		@Override
		public void onVideoStreamChange(long subSid) {

			String message = String.format("on video stream change subSid=[%s]",
					subSid);
			Log.i(TAG, message);
			YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
					.getObserver(YysdkCallBack.class);
			yysdkCallBack.onVideoStreamChanged(subSid);
		}

		@Override
		public void onVideoStart(VideoStream vs) {
		}

		@Override
		public void onVideoStop(List<VideoStream> vs) {
		}

		@Override
		public void onVideoInfo(VideoStream vs) {
		}

		@Override
		public void onMicQueue(MicQueueEvent micEvent) {
			Log.i("xxxxxx", "public void onMicQueueEvent(TypeInfo.MicQueueEvent micEvent)" +micEvent.type.name());

			// Only MicqueueAck and MicqueueNotify events reach the host. onMicQueueEvent carries
			// no details, so the host must read the queue itself.
			if (micEvent.type == TypeInfo.MicqueueEventType.MicqueueAck
					|| micEvent.type == TypeInfo.MicqueueEventType.MicqueueNotify) {
				YysdkCallBack yysdkCallBack = NotificationCenter.INSTANCE
						.getObserver(YysdkCallBack.class);
				yysdkCallBack.onMicQueueEvent();
			}
		}

		/**
		 * Chorus events are received but not forwarded.
		 */
		@Override
		public void onChorusTopMultiMicLeave(long sid, long firstMic) {

		}

		@Override
		public void onChannelChorusInvite(long sid, long firstMic) {

		}

		@Override
		public void onChannelChorusInviteReply(long sid, long replyerUid,
				boolean isAccepted) {

		}

		@Override
		public void onSessionChorusListChanged(ChannelChorusListChangeType changeType,
				long sid, long invitee, List<Long> uids, long adminUid) {

		}

	}

	/**
	 * When already logged in, joins at once with true as the third argument. Otherwise stores sid
	 * and subSid for onGuestLogin and starts a guest login.
	 */
	public static void joinChannel(long sid, long subSid) {
		if (LoginModel.isLogined()) {
			// 如果已经登录，直接进入房间
			ChannelModel.joinChannel(sid, subSid, true, "", "");

		} else {
			// 如果尚未登录，游客登录完自动进入房间
			mSid = sid;
			mSubSid = subSid;
			LoginModel.guestLogin();
		}

	}

	public static void login(String name, String psw) {
		LoginOption loginOption = new LoginOption();
		// Logs in with the online status set to online. The outcome arrives later through onLogin.
		loginOption.onlineStatus = TypeInfo.OnLineStatus.OnlineStatusOnline;
		LoginModel.login(name, psw, loginOption);
	}

	public static void logout() {
		LoginModel.logout();
	}

	public static void quitChannel() {
		ChannelModel.quitChannel();
	}

	// 发送图片验证码答案
	public static ModelCallResult answerImageCodeVerify(String id,
			String answer, byte[] context) {

		// Passes the user's answer and the context bytes from onImageCodeVerify to LoginModel and
		// returns its result.
		return LoginModel.answerImageCodeVerify(id, answer, context);
	}

	// 刷新验证码
	public static ModelCallResult refreshPicCode() {
		return LoginModel.refreshPicCode();
	}

	public static SendTextResultInfo sendText(long subSid, String text,
			int textLen) {
		// Returns ChannelModel's result for the text directly.
		return ChannelModel.sendText(subSid, text, textLen);
	}


	// 传过来surfaceVideo，开启视频
	public static boolean attachMedia(YYMediaGLSurfaceView surfaceVideo) {

		// With no video streams, nothing is closed or opened and false is returned.
		int count = ChannelModel.videoStreamsCount();
		if (count > 0) {
			List<VideoStream> vs = ChannelModel.videoStreams();
			// The first stream is the fallback when no stream matches the target uid.
			VideoStream v = vs.get(0);

			List<Long> micQueue = ChannelModel.micQueueUids();
			// The target is the first uid in the mic queue, or -1 when the queue is null or empty.
			long targetUid = -1;
			if (micQueue != null && !micQueue.isEmpty())
				targetUid = micQueue.get(0);

			//关闭所有流，获得需要打开视频的流
			for (int i = 0; i < count; i++) {
				// Every stream is closed, and the surface is unlinked on each pass. The last
				// stream that isActiveVideoStream accepts wins: with three streams of which the
				// second and third are active, the third is chosen.
				VideoStream stream = vs.get(i);

				ChannelModel.closeVideo(stream);

				if (surfaceVideo != null) {
					surfaceVideo.unlinkFromStream();
				}
				if (ChannelModel.isActiveVideoStream(stream.streamId, targetUid)) {
					v = stream;

				}
			}

			// Kept so that detachMedia closes this same stream.
			mStream = v;
			ChannelModel.openVideo(mStream);
			// Links the surface to the chosen stream by its user group id and stream id.
			surfaceVideo.linkToStream(mStream.userGroupId, mStream.streamId);

			return true;

		}
		return false;
	}
	
	//销毁视频渲染器
	public static void detachMedia(YYMediaGLSurfaceView surfaceVideo){
		// Does nothing unless a stream was attached and a surface is given. mStream keeps its
		// value afterwards.
		if (mStream != null && surfaceVideo != null) {			
			ChannelModel.closeVideo(mStream);
			
			surfaceVideo.unlinkFromStream();
		}
	}
}
