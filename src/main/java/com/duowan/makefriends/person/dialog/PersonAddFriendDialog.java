/*
 * Dialog fragment that asks for an optional reason and sends a friend request to one user id. The
 * host activity must be a VLActivity, whose RelationModel supplies both the blacklist check and
 * the addFriend call. The Apply handler checks the network, then the blacklist, and only then
 * reports a statistics event, sends the request and closes. Cancel just closes.
 */
package com.duowan.makefriends.person.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLActivity;

public class PersonAddFriendDialog extends SafeDialogFragment {

	private EditText mEditAddFriendReson;
	private Button mBntCancel;
	private Button mBntApply;

	/**
	 * Zero means no target. The id is set only through newInstance and is not stored in the
	 * arguments, so an instance built any other way keeps 0 and is dismissed in onResume.
	 */
	private long mUid = 0;
	private RelationModel mRelationModel;

	public static PersonAddFriendDialog newInstance(long uid){
		PersonAddFriendDialog dialog =  new PersonAddFriendDialog();
		dialog.mUid = uid;
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mRelationModel = ((VLActivity)getActivity()).getModel(RelationModel.class);
		View view = inflater.inflate(R.layout.ww_person_addfriend_dialog, container);
		mEditAddFriendReson = (EditText)view.findViewById(R.id.person_add_frient_reson);
		mBntCancel = (Button)view.findViewById(R.id.bnt_cancel);
		mBntApply = (Button)view.findViewById(R.id.bnt_apply);

		mBntCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		mBntApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no network the click does nothing and the dialog stays open. A blacklisted
				// target gets a toast and also leaves the dialog open.
				if(NetworkUtils.isNetworkAvailable(getActivity())){
					if(mRelationModel.isInBlack(mUid)){
						Toast.makeText(getActivity(), R.string.ww_person_add_friend_send_fail1, Toast.LENGTH_SHORT).show();
					}else {
						// The reason may be empty and is sent exactly as typed, without trimming.
						String reason = mEditAddFriendReson.getText().toString();
						PKStaticsHelper.reportAddFriendEvent("add_friend" , mUid).appendKeyValue("page_id", "0").report();
						mRelationModel.addFriend(mUid, reason);
						dismiss();
					}
				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		if(mUid == 0){
			dismiss();
		}
	}
}
