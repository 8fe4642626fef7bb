/*
 * Shows a picture challenge during a second verification step and passes the typed answer up. The
 * picture arrives as Base64 text in nextVerify.data. It is decoded on a background thread, and a
 * refresh request asks for a new one, which onRefreshPicEvent loads the same way. setArgs must run
 * before the fragment is created, because onCreate reads nextVerify from the arguments and
 * onCreateView dereferences it. The OK button forwards the token and nextVerify.strategy to w()
 * when w() implements OnNextVerifyResultListener. onTokenError clears the field for another try.
 */
package com.yy.udbauth.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.udbauth_ui.R;
import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthRequest;
import com.yy.udbauth.ui.AuthUI;
import com.yy.udbauth.ui.tools.OnNextVerifyResultListener;
import com.yy.udbauth.ui.widget.UdbEditText;

/**
 * 二次验证码窗口
 */
public class PictureVerifyFragment extends UdbAuthBaseFragment implements
		VerifyFragment.OnTokenErrorListener {

	View rootView;
	ImageView pictureView;
	UdbEditText tokenEdit;
	Button okButton;
	TextView refreshButton, titleView;

	/**
	 * Holds the ID of the latest refresh only, so responses to earlier taps are dropped.
	 */
	String refreshReqId = null;
	String username;
	String verifyTarget;
	AuthEvent.NextVerify nextVerify;

	/** 给fragment设置参数 */
	public void setArgs(AuthEvent.NextVerify nextVerify, String username) {
		Bundle args = new Bundle();
		args.putSerializable("nextVerify", nextVerify);
		args.putString("username", username);
		g(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = n();

		if (args != null) {
			nextVerify = (AuthEvent.NextVerify) args.getSerializable("nextVerify");
			username = args.getString("username");
			// The verification data is the Base64 image passed to loadPicture.
			verifyTarget = nextVerify.data;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(AuthUI.getInstance().getLayoutConfig().pictureVerifyLayout, container,
				false);

		pictureView = (ImageView) rootView
				.findViewById(R.id.ua_fragment_verify_img);
		okButton = (Button) rootView.findViewById(R.id.ua_fragment_verify_btn_ok);
		refreshButton = (TextView) rootView
				.findViewById(R.id.ua_fragment_verify_btn_refresh_pic);
		tokenEdit = (UdbEditText) rootView
				.findViewById(R.id.ua_fragment_verify_et_token);
		titleView = (TextView) rootView.findViewById(R.id.ua_fragment_verify_txt_title);

		titleView.setText(nextVerify.title + " " + nextVerify.subtitle);

		pictureView.setOnClickListener(refreshListener);
		refreshButton.setOnClickListener(refreshListener);
		okButton.setOnClickListener(okListener);

		tokenEdit.bindClearButton(R.id.ua_fragment_verify_btn_clear_token);
		tokenEdit.setHint(nextVerify.hint);

		setTitle(R.string.ua_title_second_verify);

		loadPicture(verifyTarget);

		setupClearButtons();

		return rootView;
	}

	private void setupClearButtons() {
		applyTheme(okButton);
		applyTheme(refreshButton);
		applyTheme(titleView);
	}

	public void loadPicture(String imageData) {
		// A missing image shows the refresh-failure toast and the plain rectangle drawable instead
		// of a bitmap.
		if (imageData == null) {
			showErrorToast(R.string.ua_refresh_picture_failed_with_error);
			pictureView.setImageResource(R.drawable.ua_shape_rectangle);
			return;
		}

		// 在后台线程解码Base64图片
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {
				// Bad Base64 throws and is caught here, and undecodable bytes make BitmapFactory
				// return null. Both cases reach onPostExecute as null.
				Bitmap bitmap = null;
				try {
					byte[] bfile = Base64.decode(params[0], Base64.DEFAULT);
					bitmap = BitmapFactory.decodeByteArray(bfile, 0,
							bfile.length);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// Back on the main thread, a null bitmap gives the decode-failure toast and the
				// placeholder.
				if (result != null) {
					pictureView.setImageBitmap(result);
				} else {
					showErrorToast(R.string.ua_refresh_picture_failed_when_decode);
					pictureView.setImageResource(R.drawable.ua_shape_rectangle);
				}
				super.onPostExecute(result);
			}
		}.execute(imageData);
	}

	View.OnClickListener refreshListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Both the picture and the refresh text use this listener. Each tap replaces the ID,
			// so only the newest response is loaded; the result of sendRequest is not checked.
			refreshReqId = Long.toString(System.currentTimeMillis());
			AuthRequest.RefreshPicReq req = new AuthRequest.RefreshPicReq(username, refreshReqId);
			sendRequest(req);
		}
	};

	View.OnClickListener okListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The token is trimmed, so an all-blank entry is rejected as empty.
			String token = tokenEdit.getText().toString().trim();

			if (TextUtils.isEmpty(token)) {
				showErrorToast(R.string.ua_empty_picture_token);
			} else {
				// If w() does not implement OnNextVerifyResultListener, a valid token is dropped
				// without any message.
				if ((w() instanceof OnNextVerifyResultListener)) {
					((OnNextVerifyResultListener) w()).onVerifyResult(token, nextVerify.strategy);
				}
			}
		}
	};

	/**
	 * 更换验证码结果
	 */
	@Override
	protected void onRefreshPicEvent(AuthEvent.RefreshPicEvent event) {
		if (refreshReqId != null && refreshReqId.equals(event.requestId)) {
			if (event.result == 0) {
				// A successful refresh goes through loadPicture, which handles a null pic with the
				// placeholder.
				loadPicture(event.pic);
			} else {
				showErrorMessage(event.description);
			}
		}
	}

	@Override
	protected void onTimeoutEvent(AuthEvent.TimeoutEvent event) {
		if (refreshReqId != null && refreshReqId.equals(event.requestId)) {
			showErrorToast(R.string.ua_timeout_refresh_picture);
		}
	}

	@Override
	public void onTokenError() {
		showErrorToast(R.string.ua_login_failed_with_err_piccode);
		// Clears the rejected answer and focuses the field so the user can type a new one.
		tokenEdit.setText("");
		tokenEdit.requestFocus();
	}
}
