/*
 * Shows a screen where an existing user fills in nickname, birthday, sex and portrait, then
 * submits them to the person model. onCreate prefills the fields from cached base info. Text,
 * radio and birthday changes all run updateSubmitView, which gates the submit button. Submit
 * builds a bitmask of changed fields and sends one update request; picking a portrait uploads the
 * image first and sends a portrait-only update. Both kinds of reply arrive in onUpdatePersonInfo,
 * which reads mState to choose between finishing and refreshing the views.
 */
package com.duowan.makefriends.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FileUtils;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.dialog.PersonBirthDialog;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Calendar;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Implementing the listener is what routes the person model's update replies into
 * onUpdatePersonInfo.
 */
public class OldUserCompletePersonInfoActivity extends MakeFriendsActivity implements PersonCallBack.OnUpdatePersonInfoListener {

	/**
	 * Replaced by a new box on every showProgressDialog call; hidden when a reply, upload failure
	 * or upload timeout arrives.
	 */
	private LoadingTipBox loadingTipBox;

	@BindView(R.id.portrait)
	protected PersonCircleImageView mPortraitImageView;
	@BindView(R.id.edit_name)
	protected EditText mNickNameText;
	@BindView(R.id.edit_person_birth)
	protected TextView mBirthText;
	@BindView(R.id.radiogroup_sex)
	protected RadioGroup mRadioGroupSex;
	@BindView(R.id.submit_info)
	protected TextView mSubmitView;

	/**
	 * Birthday as year, month and day digits, which is what uploadInfo sends; overwritten by
	 * prefilled info or by the birthday dialog.
	 */
	private String mstrBirth = "20000101";

	private static final String TAG = OldUserCompletePersonInfoActivity.class.getSimpleName();
	private long mUid = 0;
	private PersonModel mPersonModel;
	/** 上传状态 **/
	private static final int CODE_ALBUM = 1;
	private static final int CODE_HEAD = 2;
	/**
	 * Used as the request code for the photo activity, so onActivityResult and
	 * showUploadPhotoFailTip only act when it equals CODE_HEAD.
	 */
	private int mUploadCode = CODE_HEAD;

	private static final String EXTRA_CROP = "crop";

	/**
	 * Compared with the id read from the select dialog; the album entry is added first and the
	 * camera entry second.
	 */
	private static final int CHOOSE_PHOTO_ID = 0;
	private static final int TAKE_PHOTO_ID = 1;
	
	/**
	 * 0 when idle, 1 once a full submit is sent, 3 once an uploaded portrait is being saved;
	 * onUpdatePersonInfo resets it to 0 after every reply.
	 */
	private int mState = 0;

	/**
	 * The caller receives RESULT_OK only after a submit succeeds, since that is the only place
	 * setResult is called.
	 */
	public static void navigateFrom(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, OldUserCompletePersonInfoActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ww_dialog_complete_person_info);
		ButterKnife.bind(this);

		mUid = NativeMapModel.myUid();
		mPersonModel = getModel(PersonModel.class);

		mNickNameText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateSubmitView();
			}
		});

		mRadioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				updateSubmitView();
			}
		});

        // Reads cached info only; if nothing is cached for mUid, the fields keep their layout
        // values.
        requestPersonInfo();
	}

    private void requestPersonInfo() {
        // baseinfo
        Types.SPersonBaseInfo baseInfo = mPersonModel.getPersonBaseInfo(mUid);
        if (baseInfo != null) {
            updateViewBaseInfo(baseInfo);
        }
    }

	private void updateSubmitView() {
		if (mSubmitView != null) {
			int checkId = mRadioGroupSex.getCheckedRadioButtonId();
			// Needs a non-empty birthday text, a non-empty nickname and one of the two sex buttons
			// checked; the nickname is not trimmed here, so spaces alone count as filled.
			boolean enabled = !StringUtils.isNullOrEmpty(mBirthText.getText().toString()) && !StringUtils.isNullOrEmpty(mNickNameText.getText().toString()) && (checkId == R.id.radio_male || checkId == R.id.radio_female);
			mSubmitView.setEnabled(!enabled ?  false : true);
		}
	}

	private void updateViewBaseInfo(Types.SPersonBaseInfo baseInfo) {
		if (baseInfo != null) {
			Image.load(baseInfo.portrait, mPortraitImageView);
			mNickNameText.setText(baseInfo.nickname);
			// Calendar months count from 0, so June comes back as 5 and is shown as 6.
			Calendar calendar = PersonUtils.getBirth(baseInfo.birthday);
			updateViewBirth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
		}
	}
    public void updateViewBirth(int year, int month, int day) {
        // For 1995, 6, 7 this stores "19950607" and displays "1995-06-07".
        mstrBirth = String.format("%04d%02d%02d", year, month, day);
        mBirthText.setText(String.format("%04d-%02d-%02d", year, month, day));
        updateSubmitView();
    }

    public void uploadInfo(String nick, String birth, Types.TSex sex) {
        // The model's own info object is changed in place and then sent, so the cached copy holds
        // the new values even before the server replies.
        Types.SPersonInfo self = mPersonModel.getMyPersonInfo();

        if (self != null && self.baseInfo != null) {
            // Bitmask that only gains a field's flag when that field differs; for example, a new
            // nickname and a new sex give Nickname | Sex | ModifiedSexType.
            int personField = 0;
            if (!self.baseInfo.nickname.equals(nick)) {
                self.baseInfo.nickname = nick;
                personField |= Types.TPersonField.EPersonFieldNickname.getValue();
            }
            if (birth != null && !self.baseInfo.birthday.equals(birth)) {
                self.baseInfo.birthday = birth;
                personField |= Types.TPersonField.EPersonFieldBirthday.getValue();
            }
            // Any portrait uploaded earlier on this screen is sent again with the submit.
            if (!TextUtils.isEmpty(mPortraitUrl)) {
                self.baseInfo.portrait = mPortraitUrl;
                personField |= Types.TPersonField.EPersonFieldPortrait.getValue();
            }
            if (self.baseInfo.sex != sex) {
                self.baseInfo.sex = sex;
                personField |= Types.TPersonField.EPersonFieldSex.getValue();
            }
            // Marked on every submit, whether or not the sex actually changed.
            self.baseInfo.modifySexType = Types.TModifySexType.kLogedAndModified;
            personField |= Types.TPersonField.EPersonFieldModifiedSexType.getValue();
			
			showProgressDialog();       
			// Set before sending so that the reply takes the finishing branch.
			mState = 1;
            mPersonModel.sendUpdatePersonInfoReq(self, personField);

        } else {
            // No own info is loaded yet, so nothing is sent and the state stays 0.
            MakeFriendsApplication.showToast(R.string.ww_data_load_try_later);
        }
    }

	@Override
	public void onUpdatePersonInfo(Types.TResponseCode code) {
		if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
		if (code == Types.TResponseCode.kRespOK) {
			// State 1 is a full submit, so finish; state 3 is a portrait save, so only the head
			// image is redrawn; anything else refreshes the base info.
			if (mState == 1) {
				setResult(RESULT_OK);
				PKModel.instance.setResetModeFlag(true);
				finish();
			} else if (mState == 3) {
				updateViewHead(mPersonModel.getMyPersonInfo());
				updateSubmitView();
			} else {
				updateViewBaseInfo(mPersonModel.getMyPersonBaseInfo());
				updateSubmitView();
			}
		} else {
			if(code == Types.TResponseCode.kRespHasSensitiveText) {
				// Sensitive-text rejections get their own message; every other failure shows the
				// generic modify-failed toast.
				MFToast.showError(getString(R.string.ww_common_sensitive_word_tips));
			} else {
				showReqTip(false);
			}
			LogFacade.info(TAG, "onUpdatePersonInfo self(fail) code = " + code);
		}
		// Cleared on both success and failure, so a later reply that this screen did not start
		// takes the base-info refresh branch.
		mState = 0;
	}

    private void showBirthDialog() {
        PersonBirthDialog personBirthDialog = new PersonBirthDialog();

        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ww_person_birth));
		// Opens the dialog on the birthday currently held, turning Calendar's 0-based month back
		// into 1-based.
		Calendar calendar = PersonUtils.getBirth(mstrBirth);
		bundle.putInt("residency_selected_year", calendar.get(Calendar.YEAR));
		bundle.putInt("residency_selected_month", calendar.get(Calendar.MONTH) + 1);
		bundle.putInt("residency_selected_day", calendar.get(Calendar.DAY_OF_MONTH));
        personBirthDialog.setArguments(bundle);

        personBirthDialog.setOnPositiveButtonClickListener(new PersonBirthDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick(int year, int month, int day) {
            	updateViewBirth(year, month, day);
            }
        });

        personBirthDialog.show(getSupportFragmentManager(), "");
    }

	@OnClick({R.id.portrait, R.id.edit_person_birth, R.id.submit_info})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.portrait:
			// Set before the dialog opens so the photo result is recognised as a head upload.
			mUploadCode = CODE_HEAD;
			showSelectPortraitDialog(getString(R.string.ww_person_please_upload_real_info));
			break;

		case R.id.edit_person_birth:
			showBirthDialog();
			break;

		case R.id.submit_info:
            String nickname = mNickNameText.getText().toString();
            // Whitespace-only names are rejected here, but the untrimmed text is what gets sent.
            if (!TextUtils.isEmpty(nickname.trim())) {
                // Female is the fallback; the submit button is only enabled while one of the two
                // sex buttons is checked.
                Types.TSex sex = Types.TSex.EFemale;
                if (mRadioGroupSex.getCheckedRadioButtonId() == R.id.radio_male) {
                    sex = Types.TSex.EMale;
                }
                uploadInfo(nickname, mstrBirth, sex);
			} else {
				MakeFriendsApplication.showToast(R.string.ww_person_nickname_not_empty_tip);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {}
	
	private void showProgressDialog() {
        loadingTipBox = new LoadingTipBox(this);
        loadingTipBox.setText(getString(R.string.ww_person_post_req_ing));
        loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                showReqTip(false);
            }
        });
        // Gives up after 60 seconds and shows the modify-failed toast, without touching mState.
        loadingTipBox.showDialog(60 * 1000);
    }
	private void showReqTip(boolean success) {
        int toastType = success ? 2 : 3;
        String tip = success ? getString(R.string.ww_person_modify_success) : getString(R.string.ww_person_modify_fail);
        if (!StringUtils.isNullOrEmpty(tip)) {
            MFToast.makeText(toastType, tip, 2000).show();
        }
    }

    private void showSelectPortraitDialog(String portraitTip) {
        SelectDialog selelctDialog = new SelectDialog(this);
        ArrayList<Object> buttonValues = new ArrayList<>();
        buttonValues.add(R.string.ww_person_select_from_album);
        buttonValues.add(R.string.ww_person_select_from_camera);
        selelctDialog.showSelectDialog(portraitTip, buttonValues, new VLResHandler() {
            @Override
            protected void handler(boolean isSelectOK) {
                Object[] result = (Object[]) param();
                // The second element of the dialog's result is taken as the photo source id.
                int id = (Integer) result[1];
                toChoosePhoto(id, true, mUploadCode);
            }
        });
    }

    private void toChoosePhoto(int id, boolean isCrop, int uploadCode) {
        Intent intent = null;
        if (id == TAKE_PHOTO_ID) {
            intent = new Intent(this, TakePhotoActivity.class);
        } else if (id == CHOOSE_PHOTO_ID) {
            intent = new Intent(this, SelectPhotoActivity.class);
        } else {
            // Any id other than album or camera opens nothing.
            return;
        }
        intent.putExtra(EXTRA_CROP, isCrop);
        startActivityForResult(intent, uploadCode);
    }

	/**
	 * Set after a portrait upload succeeds and picked up by the next uploadInfo call.
	 */
	private String mPortraitUrl;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK && CODE_HEAD == requestCode) {
			// Anything that does not pass the image check is logged and dropped without uploading.
			String imagePath = intent.getStringExtra("selectedImages");
			if (!YYImageUtils.isImage(imagePath)) {
				LogFacade.error(this, "%s is not a valid portrait file, do not upload", imagePath);
				return;
			}
			final Types.SPersonInfo personinfo = mPersonModel.getMyPersonInfo();
			// The upload only starts when dating info is present; otherwise no dialog is shown and
			// nothing happens.
			if (personinfo != null && personinfo.datingInfo != null) {
				showProgressDialog();
				VLApplication.instance().getModelManager().getModel(CommonModel.class).uploadPicture(imagePath, new CommonModel.UploadPictureListener() {
					@Override
					public void onSuccess(String portrait_url) {
						if (!StringUtils.isNullOrEmpty(portrait_url)) {
							// State 3 makes the reply redraw the head instead of closing the
							// screen.
							mState = 3;
							mPortraitUrl = portrait_url;
							personinfo.baseInfo.portrait = portrait_url;
							mPersonModel.sendUpdatePersonInfoReq(personinfo, Types.TPersonField.EPersonFieldPortrait.getValue());
                        } else {
							if (loadingTipBox !=null) {
								loadingTipBox.hideDialog();
							}
							showUploadPhotoFailTip();
						}
						// The local image file is removed after every upload outcome: success,
						// empty URL, failure or timeout.
						FileUtils.rm(imagePath);
					}

					@Override
					public void onFail() {
						if (loadingTipBox !=null) {
							loadingTipBox.hideDialog();
						}
						ToastUtil.show(R.string.ww_person_photo_upload_fail);
						FileUtils.rm(imagePath);
					}

					@Override
					public void onTimeOut() {
						if (loadingTipBox !=null) {
							loadingTipBox.hideDialog();
						}
						ToastUtil.show(R.string.ww_photo_upload_timeout);
						FileUtils.rm(imagePath);
					}
				});
			}
		}
	}

	private void showUploadPhotoFailTip() {
		if (mUploadCode == CODE_HEAD) {
			MFToast.showError(getString(R.string.ww_person_upload_info_fail));
		}
	}
	public void updateViewHead(Types.SPersonInfo self) {
        if (self != null && self.baseInfo != null && self.baseInfo.portrait != null) {
            // The sex is passed as a male flag together with the portrait URL.
            Image.loadCirclePortrait(self.baseInfo.portrait, mPortraitImageView, self.baseInfo.sex == Types.TSex.EMale);
        }
    }
}
