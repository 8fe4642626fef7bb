/*
 * Opens the award dialog for installs whose market channel is "ditui521". It queries a code
 * through SmallRoomUserModel and, on an OK result, shows DiTui521AwardDialog with that code. Only
 * the latest query callback is kept registered.
 */
package com.duowan.makefriends.ditui521;

import android.app.Activity;
import android.content.Context;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.vl.VLModel;

import java.lang.ref.WeakReference;

import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomUserModelCallback;

public class DiTuiModel extends VLModel {

	private SmallRoomUserModelCallback.SendQueryDiTuiCodeCallback mSendQueryDiTuiCodeCallback;

	@Override
	protected void onAfterCreate() {
		super.onAfterCreate();
	}


	public void showDituiAwardDialog(Context context) {
		if(isDiTui521()){
			// The previous callback is unregistered before being replaced, so an earlier query
			// cannot also open a dialog.
			if(mSendQueryDiTuiCodeCallback != null){
				SmallRoomUserModel.removeCallback(mSendQueryDiTuiCodeCallback);
			}
			// A weak reference keeps the pending callback from holding the context alive; no
			// dialog is shown if the context was collected.
			final WeakReference<Context> contextRef = new WeakReference<Context>(context);
			mSendQueryDiTuiCodeCallback = new SmallRoomUserModelCallback.SendQueryDiTuiCodeCallback() {
				WeakReference<Context> mContext = contextRef;
				@Override
				public void sendQueryDiTuiCode(Types.TRoomResultType result, long code) {
					if(result == Types.TRoomResultType.kRoomResultTypeOk){
						Context c = mContext.get();
						// A dialog is not shown on an Activity that is finishing; contexts that
						// are not an Activity pass this check.
						if(c != null && !(c instanceof Activity && ((Activity) c).isFinishing())){
							DiTui521AwardDialog dialog = new DiTui521AwardDialog(c);
							dialog.setNum(code);
							dialog.show();
						}
					}
				}
			};
			SmallRoomUserModel.sendQueryDiTuiCode(mSendQueryDiTuiCodeCallback);
		}
	}

	public static boolean isDiTui521() {
		MakeFriendsApplication application = (MakeFriendsApplication) MakeFriendsApplication.instance();
		// The channel id must match exactly, case included.
		return application.getMarketChannelId().equals("ditui521");

	}


}
