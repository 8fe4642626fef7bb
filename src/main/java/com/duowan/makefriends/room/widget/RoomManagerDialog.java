/*
 * A title-less confirmation dialog fragment. The close image and the cancel button only dismiss
 * it. The confirm button calls the listener, if one is set, and then dismisses. The caller must
 * set the listener with setConformListener before the user taps confirm.
 */
package com.duowan.makefriends.room.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;

public class RoomManagerDialog extends SafeDialogFragment {

	public interface conformListener {
		public void conform();
	};

	private conformListener mConformListener;

	public RoomManagerDialog() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The window feature must be requested before content is added, so it is done before the
		// layout is inflated.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View myView = inflater.inflate(R.layout.ww_dialog_room_manager_delete, container, false);
		ImageView cancel = (ImageView) myView.findViewById(R.id.im_manager_dailog_cancel);
		Button mBt_Cancel = (Button) myView.findViewById(R.id.bt_manager_dailog_cancel);
		Button mBt_Conform = (Button) myView.findViewById(R.id.bt_manager_dailog_conform);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				RoomManagerDialog.this.dismiss();

			}
		});

		mBt_Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				RoomManagerDialog.this.dismiss();
			}
		});

		mBt_Conform.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The listener is optional, and the dialog closes whether or not it is set.
				if (mConformListener != null) {
					mConformListener.conform();
				}
				RoomManagerDialog.this.dismiss();
			}
		});

		return myView;
	}

	public void setConformListener(conformListener listener) {
		this.mConformListener = listener;
	}
}
