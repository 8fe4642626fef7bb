/*
 * Shows a cancelable dialog that displays a number through AwardNumView and has a claim button
 * that sends that same number to SmallRoomUserModel.sendConfirmDiTui. An OK result toasts success
 * and dismisses the dialog; any other result toasts failure and leaves it open for another try.
 * setNum must be called before the button is pressed, because the claim sends whatever setNum
 * stored.
 */
package com.duowan.makefriends.ditui521;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.duowan.makefriends.R;
import com.duowan.makefriends.ditui521.view.AwardNumView;
import com.duowan.makefriends.vl.VLApplication;

import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomUserModelCallback;

public class DiTui521AwardDialog extends Dialog {

	private ViewGroup mRootView;
	private AwardNumView mAwardNum;
	/**
	 * Holds the value from setNum, which is both the displayed number and the id being confirmed;
	 * it is 0 until setNum runs.
	 */
	private long spreadId;

	public DiTui521AwardDialog(Context context) {
		super(context, R.style.ditui521_dialog);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		setContentView(R.layout.ditui521_get_award_dialog);

		mRootView = (LinearLayout) findViewById(R.id.root);
		mAwardNum = (AwardNumView) mRootView.findViewById(R.id.awardNum);

		mRootView.findViewById(R.id.bnt_get_award).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SmallRoomUserModel.sendConfirmDiTui(spreadId, new SmallRoomUserModelCallback.SendConfirmDiTuiCallback() {
							@Override
							public void sendConfirmDiTui(Types.TRoomResultType result) {
								// Only kRoomResultTypeOk closes the dialog.
								if(result == Types.TRoomResultType.kRoomResultTypeOk){
									Toast.makeText(VLApplication.instance(), "领取成功！", Toast.LENGTH_LONG).show();
									dismiss();
								} else {
									Toast.makeText(VLApplication.instance(), "领取失败！请稍后再试", Toast.LENGTH_LONG).show();
								}
							}
						});
			}
		});

		mRootView.findViewById(R.id.bnt_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	@Override
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
	}

	public void setNum(long num){
		spreadId = num;
		mAwardNum.setNum(num);
	}

}
