/*
 * Shows a full-screen dialog with the signed-in user's nickname and a default portrait and title
 * image chosen by sex, read from PersonModel on the hosting VLActivity when the view is built.
 * Taps on the portrait and the close icon go to listeners that the caller installs through the
 * setters. The modify link dismisses the dialog and opens the user's own profile page. The panel,
 * title, portrait and a vertical line image are sized from the application's screen width, height
 * and density. setPortrait and setNick write to views assigned in onCreateView, so they need the
 * view to exist first, and every dismissal sets PreLoginModel.needToMatch.
 */
package com.duowan.makefriends.person.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.prelogin.preloginprocessmodel.MemOpt;
import com.duowan.makefriends.vl.VLActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PersonRandomNickPortraitDialog extends SafeDialogFragment {


    /**
     * Callback for a tap on the portrait area; the dialog only forwards the tap and does nothing
     * else with it.
     */
    public interface OnUploadPortraitListener {
        void uploadPortrait();
    }

    /**
     * Callback for the close icon; the dialog does not dismiss itself on that tap and leaves any
     * closing to this listener.
     */
    public interface OnCloseDialogListener {
        void closeDialog();
    }

    /**
     * Taken from the host activity in onAttach rather than through a setter.
     */
    public interface OnRandomNickPortraitDialogDismissListener {
        void enterRandomRoom();
    }

    private OnUploadPortraitListener uploadPortraitListener;
    private OnCloseDialogListener closeDialogListener;
    private OnRandomNickPortraitDialogDismissListener dismissListener = null;

    private ImageView portraitImageView;
    private TextView nickTextView;

    private boolean toModify = false;
    private boolean isClose = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is resolved again on each attach, so attaching to an activity that does not
        // implement the interface clears any earlier one.
        if (activity instanceof OnRandomNickPortraitDialogDismissListener) {
            dismissListener = (OnRandomNickPortraitDialogDismissListener) activity;
        } else {
            dismissListener = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ww_person_random_nick_portrait_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog has started, so it is sized here to the
        // application's full screen width and height; the guard skips this when no dialog was
        // created.
        if (getDialog() != null) {
            int dialogWidth = MakeFriendsApplication.instance().screenWidth();
            int dialogHeight = MakeFriendsApplication.instance().screenHeight();
            getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_person_dialog_random_nick_portrait, container);

        View panelView = view.findViewById(R.id.rl_panel);
        ImageView titleImageView = (ImageView) view.findViewById(R.id.iv_title);
        portraitImageView = (ImageView) view.findViewById(R.id.iv_portrait);
        RelativeLayout portraitLayout = (RelativeLayout) view.findViewById(R.id.rl_portrait);
        ImageView lineImageView = (ImageView) view.findViewById(R.id.iv_line);
        nickTextView = (TextView) view.findViewById(R.id.tv_nick);

        // The host must be a VLActivity or this cast throws; a null info or base info leaves the
        // nickname, portrait and title as the layout provides them.
        Types.SPersonInfo myInfo = ((VLActivity)getActivity()).getModel(PersonModel.class).getMyPersonInfo();
        if (myInfo != null && myInfo.baseInfo != null && !StringUtils.isNullOrEmpty(myInfo.baseInfo.nickname)) {
            nickTextView.setText(myInfo.baseInfo.nickname);
        }
        if (myInfo != null && myInfo.baseInfo!=null) {
            // Any sex other than EMale, including an unset value, gets the female default portrait
            // and title.
            if (myInfo.baseInfo.sex == Types.TSex.EMale) {
                portraitImageView.setImageResource(R.drawable.ww_topic_icon_default_male);
                Bitmap bitmap = MemOpt.readBitMap(getActivity(), R.drawable.ww_person_random_intro_male_title);
                BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                titleImageView.setImageDrawable(bd);
            } else {
                portraitImageView.setImageResource(R.drawable.ww_topic_icon_default_female);
                Bitmap bitmap = MemOpt.readBitMap(getActivity(), R.drawable.ww_person_random_intro_female_title);
                BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                titleImageView.setImageDrawable(bd);
            }
        }
        portraitLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (uploadPortraitListener != null) {
                    uploadPortraitListener.uploadPortrait();
                }
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeDialogListener != null) {
                    closeDialogListener.closeDialog();
                }
            }
        });

        view.findViewById(R.id.tv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toModify = true;
                dismiss();

                // The profile opens for the current uid from NativeMapModel; the null check skips
                // navigation if the fragment is no longer attached after dismiss.
                if (getActivity() != null) {
                    PersonInfoActivity.navigateFrom(getActivity(), NativeMapModel.myUid());
                }
            }
        });

        int screenWidth = MakeFriendsApplication.instance().screenWidth();
        int screenHeight = MakeFriendsApplication.instance().screenHeight();
        float screenDensity = MakeFriendsApplication.instance().screenDensity();

        // 容器
        RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams) panelView.getLayoutParams();
        // The panel takes four fifths of the screen width and wraps its height, so a screen 1080
        // px wide gives 864.
        panelParams.width = 4 * screenWidth / 5;
        panelParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        panelView.setLayoutParams(panelParams);

        // 标题
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleImageView.getLayoutParams();
        titleParams.width = panelParams.width;
        // Title height is the width scaled by 138/520, computed in double before truncation: a
        // width of 864 gives 229.29, stored as 229.
        titleParams.height = (int) (1d * titleParams.width / 520 * 138);
        titleImageView.setLayoutParams(titleParams);

        // 头像
        RelativeLayout.LayoutParams portraitParams = (RelativeLayout.LayoutParams) portraitLayout.getLayoutParams();
        // The portrait block starts 40 dp above the title's height; with 229 px and density 3 the
        // top margin is 229 - 120 = 109.
        portraitParams.topMargin = titleParams.height - (int) (40 * screenDensity);
        portraitLayout.setLayoutParams(portraitParams);

        // 竖线
        int margin1 = (int) (90 * screenDensity);
        int margin2 = (int) (55 * screenDensity);
        // The line spans the lower half of the screen minus 90 dp above and 55 dp below, with its
        // width in a 120:348 ratio to that height: on 1920 px at density 3, height = 960 - 270 -
        // 165 = 525 and width = 181.
        int height = screenHeight / 2 - margin1 - margin2;
        int width = (int) (1d * height * 120 / 348);
        // Continuing the example at 1080 px wide, (1080 - 210) / 4 / 2 = 108.75, minus 181 / 3.5 =
        // 51.71, which truncates to a right margin of 57.
        int rightMargin = (int) ((screenWidth - 70 * screenDensity) / 4 / 2 - width / 3.5);// 70间距
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) lineImageView.getLayoutParams();
        imageParams.width = width;
        imageParams.height = height;
        // The line starts margin1 below the screen's midpoint, which is 270 + 960 = 1230 px in the
        // example above.
        imageParams.topMargin = margin1 + screenHeight / 2;
        imageParams.bottomMargin = margin2;
        imageParams.rightMargin = rightMargin;
        lineImageView.setLayoutParams(imageParams);

        // 只有MainActivity才显示竖线
        lineImageView.setVisibility(StringUtils.equal(getActivity().getClass().getSimpleName(), "MainActivity") ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether it comes from the modify link, closeDialog or the
        // system, and sets the shared pre-login flag each time.
        super.onDismiss(dialog);
        PreLoginModel.needToMatch = true;
    }

    public void setUploadPortraitListener(OnUploadPortraitListener listener) {
        uploadPortraitListener = listener;
    }

    public void setCloseBtnListener(OnCloseDialogListener listener) {
        closeDialogListener = listener;
    }

    /**
     * Needs onCreateView to have run, because that is where portraitImageView is assigned; the
     * shared ImageLoader instance loads the url into it.
     */
    public void setPortrait(String url) {
        ImageLoader.getInstance().displayImage(url, portraitImageView);
    }

    public void closeDialog() {
        dismiss();
    }

    public void show(FragmentActivity fragmentActivity) {
        // A null activity makes this do nothing; otherwise the dialog is added through that
        // activity's support fragment manager.
        if (fragmentActivity != null) {
            super .show(fragmentActivity.getSupportFragmentManager(), "");
        }
    }

    public void setNick(String nick) {
        // Like setPortrait, this needs the view to exist, because nickTextView is assigned in
        // onCreateView.
        nickTextView.setText(nick);
    }


}
