/*
 * Stops werewolf game audio around phone calls. An outgoing-call broadcast resets the ringing flag
 * and logs the number. Any other broadcast registers this receiver's PhoneStateListener for
 * call-state changes. That listener stops all game audio and marks a call in progress on ringing
 * or off-hook, and clears the mark on idle.
 */
package com.duowan.makefriends.werewolf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.duowan.makefriends.MakeFriendsApplication;
import com.yy.mobile.util.log.LogFacade;

public class PhoneReceiver extends BroadcastReceiver {

	public final static String TAG = "PhoneReceiver";

	/**
	 * Static, so the flag is kept across receiver instances. It records whether the current call
	 * began by ringing and affects only logging.
	 */
	private static boolean mIsPhoneComing = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
			// 如果是拨打电话
			mIsPhoneComing = false;
			String phoneNum = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			LogFacade.info(TAG, "phoneNum: " + phoneNum);
		} else {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (null != tm) {
				try {
					tm.listen(phoneStateListener,
							PhoneStateListener.LISTEN_CALL_STATE);
				} catch (Exception e) {
					LogFacade.info(TAG, e.getMessage());
				}
			}
		}
	}

	final PhoneStateListener phoneStateListener = new PhoneStateListener() {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			// All call states are ignored while WerewolfModel.instance is null, so the going-call
			// mark changes only while that instance exists.
			if (null != WerewolfModel.instance) {
				WerewolfAudioManager audioMgr = MakeFriendsApplication.instance().getModel(WerewolfAudioManager.class);
				switch (state) {
				case TelephonyManager.CALL_STATE_RINGING:
					mIsPhoneComing = true;
					LogFacade.info(TAG, "CALL IN RINGING :" + incomingNumber);
					WerewolfAudioManager.stopAll();
					audioMgr.setIsGoingCall(true);
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					if (mIsPhoneComing)
						LogFacade.info(TAG, "CALL IN ACCEPT :" + incomingNumber);

					WerewolfAudioManager.stopAll();
					audioMgr.setIsGoingCall(true);
					break;
				case TelephonyManager.CALL_STATE_IDLE:
					if (mIsPhoneComing)
						LogFacade.info(TAG, "CALL IDLE");
					mIsPhoneComing = false;

					audioMgr.setIsGoingCall(false);
					break;
				}
			}
		}
	};
}
