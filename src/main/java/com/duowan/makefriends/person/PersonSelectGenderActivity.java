/*
 * Lets a newly registered user pick a gender, then sends a profile update carrying that sex, a
 * generated nickname and a fixed portrait for that sex, and moves on to the next screen. onCreate
 * wires the two gender tiles, which set selectedSex and swap both tile images, and the start
 * button, which calls updatePersonInfo and then runs the OK branch of onUpdatePersonInfo. Nickname
 * word lists are requested with downloadRandomNickFile and arrive through onGetRandomNick, and the
 * activity is registered as a NotificationCenter observer only between onResume and onPause. Both
 * the title's back arrow and the hardware back key open a dialog that asks for a gender instead of
 * leaving.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.main.YYMainActivity;
import com.yy.mobile.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PersonSelectGenderActivity extends MakeFriendsActivity implements PersonCallBack.OnGetRandomNickListener,
        PersonCallBack.OnUpdatePersonInfoListener {

    /**
     * Intent extra key for the title text, written by navigateFrom and read back in onCreate.
     */
    private static final String TITLE_KEY = "title";
    private Button mBtnStart;
    private MFTitle mfTitle;
    /**
     * Starts as ENoDefine so the start button can tell that neither tile has been tapped yet.
     */
    private Types.TSex selectedSex = Types.TSex.ENoDefine;
    /**
     * Profile sent in the update request; initPersonInfo creates its sub-objects, and each
     * updatePersonInfo call overwrites its sex, nickname and portrait.
     */
    private Types.SPersonInfo personInfo = new Types.SPersonInfo();
    private PersonModel personModel;
    /**
     * Word lists are empty until onGetRandomNick fills them, and getRandomNick then returns an
     * empty nickname.
     */
    private List<String> maleNames = new ArrayList<String>();

    private List<String> maleAdjs = new ArrayList<String>();

    private List<String> femaleNames = new ArrayList<String>();

    private List<String> femaleAdjs = new ArrayList<String>();

    private ImageView maleImageView;
    private ImageView femaleImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ww_person_activity_select_gender);

        personModel = getModel(PersonModel.class);

        mBtnStart = (Button) findViewById(R.id.btn_start);
        mfTitle = (MFTitle) findViewById(R.id.layout_title);
        // The back arrow does not finish the activity; it opens the gender dialog.
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reconfirm();
            }
        });
        String title = getIntent().getStringExtra(TITLE_KEY);
        mfTitle.setTitle(title);

        maleImageView = (ImageView) findViewById(R.id.iv_male);
        femaleImageView = (ImageView) findViewById(R.id.iv_female);
        findViewById(R.id.ll_female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSex = Types.TSex.EFemale;
                maleImageView.setImageResource(R.drawable.ww_person_male2);
                femaleImageView.setImageResource(R.drawable.ww_person_female2_pressed);
            }
        });
        findViewById(R.id.ll_male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSex = Types.TSex.EMale;
                femaleImageView.setImageResource(R.drawable.ww_person_female2);
                maleImageView.setImageResource(R.drawable.ww_person_male2_pressed);
            }
        });
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than male or female, including the initial ENoDefine, means no
                // tile was tapped, so a toast is shown and nothing is sent.
                if (selectedSex != Types.TSex.EMale && selectedSex != Types.TSex.EFemale) {
                    MFToast.makeText(PersonSelectGenderActivity.this, 4
                            , getString(R.string.ww_person_please_select_gender), 2000).show();
                    mBtnStart.setEnabled(true);
                    return;
                }
                updatePersonInfo();
                // After the request is sent, navigation goes straight through the success branch
                // without waiting for a reply.
                onUpdatePersonInfo(Types.TResponseCode.kRespOK);
            }
        });
        // Must run before any updatePersonInfo call, which writes into personInfo.baseInfo and
        // would fail if that were still null.
        initPersonInfo();
        // The downloaded word lists come back through onGetRandomNick.
        personModel.downloadRandomNickFile();
    }

    private void initPersonInfo() {
        personInfo.baseInfo = new Types.SPersonBaseInfo();
        personInfo.actInfo = new Types.SUserActInfo();
        personInfo.datingInfo = new Types.SDatingInfo();
        personInfo.uid = NativeMapModel.myUid();
        // Default sex only; updatePersonInfo replaces it with selectedSex.
        personInfo.baseInfo.sex = Types.TSex.EMale;
    }

    /**
     * Both the adjective and the name use the same random index i, each reduced modulo its own
     * list size. For example, with i = 10, three adjectives and four names, the result is adjs[1]
     * + names[2]. If either list is empty, that part is left out, and if both are empty the result
     * is "".
     */
    private String getRandomNick(final List<String> names, final List<String> adjs) {
        String adj = "";
        Random random = new Random();
        random.setSeed(System.currentTimeMillis());
        // nextInt with a positive bound never returns a negative number, so the modulo indices
        // stay within 0..size-1.
        int i = random.nextInt(Integer.MAX_VALUE);
        if (adjs.size() > 0) {
            adj = adjs.get(i % adjs.size());
        }
        if (names.size() > 0) {
            return adj + names.get(i % names.size());
        }
        return adj;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * From registration the title is the plain string; otherwise the current and total step counts
     * are appended, e.g. step 2 of 3 gives "title（2/3）". NEW_TASK allows a Context that is not an
     * Activity to start the screen.
     */
    public static void navigateFrom(Context context, boolean isJumpFromRegister) {
        Intent intent = new Intent(context, PersonSelectGenderActivity.class);
        if (isJumpFromRegister) {
            intent.putExtra(TITLE_KEY, context.getResources().getString(R.string.ww_person_select_gender));
        } else {
            intent.putExtra(TITLE_KEY, String.format("%s（%d/%d）"
                    , context.getResources().getString(R.string.ww_person_select_gender)
                    , PreLoginModel.getCellphoneRegCurrentStep()
                    , PreLoginModel.getCellphoneRegTotalStep()
            ));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onGetRandomNick(List<String> maleNames, List<String> maleAdjs, List<String> femaleNames, List<String> femaleAdjs) {
        // Lists are appended to, so a second callback adds its words again, and repeated words
        // make those choices more likely.
        this.maleNames.addAll(maleNames);
        this.maleAdjs.addAll(maleAdjs);
        this.femaleNames.addAll(femaleNames);
        this.femaleAdjs.addAll(femaleAdjs);
    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode ack) {
        mBtnStart.setEnabled(true);
        if (ack == Types.TResponseCode.kRespOK) {
            // When this is the only activity in its task there is nothing beneath it, so the main
            // screen opens directly.
            if (isTaskRoot()) {
                YYMainActivity.navigateFrom(this);
            } else {
                PreLoginModel preLoginModel = getModel(PreLoginModel.class);
                LogUtil.info(this, "getModel(PreLoginModel.class).getTargetActivity() = "
                        + getModel(PreLoginModel.class).getTargetActivity());
                // With no target, the main screen replaces the whole task through NEW_TASK and
                // CLEAR_TASK; otherwise the saved target activity is opened.
                Class entranceTargetActivity = getModel(PreLoginModel.class).getTargetActivity();
                Intent intent;
                if (entranceTargetActivity == null) {
                    intent = new Intent(this, YYMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent = new Intent(this, getModel(PreLoginModel.class).getTargetActivity());
                }
                // If the target is already in the back stack, every activity above it, including
                // this one, is removed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Clears the saved entry point and resets the main tab index to 0, so the next
                // navigation starts fresh.
                getModel(PreLoginModel.class).saveCurrentActivity(null);
                getModel(PreLoginModel.class).setCurrentMainActivityIndex(0);
                // Returns the user to the channel they were in before the registration flow.
                if (getModel(PreLoginModel.class).isInRoomOrChannel()) {
                    getModel(PreLoginModel.class).joinLastChannel();
                }
            }
        } else {
            MFToast.makeText(this, 3, getString(R.string.ww_person_upload_info_fail)
                    , 2000).show();
        }
    }

    /**
     * Each dialog button reports its own statistics event, sets selectedSex, sends the update and
     * hides the dialog; the dialog itself does not navigate.
     */
    private void reconfirm() {
        final MessageBox messageBox = new MessageBox(this);
        messageBox.setText(R.string.ww_person_please_select_gender);
        messageBox.setButtonText(R.string.ww_person_female, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2.2_ChooseFemale_Register");
                selectedSex = Types.TSex.EFemale;
                updatePersonInfo();
                messageBox.hideMsgBox();
            }
        }, R.string.ww_person_male, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2.2_ChooseMan_Register");
                selectedSex = Types.TSex.EMale;
                updatePersonInfo();
                messageBox.hideMsgBox();
            }
        });
        messageBox.showMsgBox();
    }

    private void updatePersonInfo() {
        String nick = "";
        String avar = "";
        // Any value other than male, including ENoDefine, takes the female nickname lists and
        // portrait.
        if (selectedSex == Types.TSex.EMale) {
            nick = getRandomNick(maleNames, maleAdjs);
            avar = "http://cdn.example/avatar1.png";
        } else {
            nick = getRandomNick(femaleNames, femaleAdjs);
            avar = "http://cdn.example/avatar0.png";
        }

        personInfo.baseInfo.sex = selectedSex;
        personInfo.baseInfo.nickname = nick;
        personInfo.baseInfo.portrait = avar;

        // Mark only the fields that differ from the stored profile
        int updateMask = 0;
        // The stored profile is dereferenced directly, so it and its baseInfo must not be null
        // here.
        Types.SPersonInfo oldInfo =  personModel.getMyPersonInfo();
        // Example: if only the sex changed, the mask holds just the sex bit. When nothing changed
        // the mask is 0, and the request is still sent.
        if (!FP.eq(personInfo.baseInfo.nickname , oldInfo.baseInfo.nickname)) {
            updateMask |= Types.TPersonField.EPersonFieldNickname.getValue();
        }
        if (!FP.eq(personInfo.baseInfo.sex , oldInfo.baseInfo.sex)) {
            updateMask |= Types.TPersonField.EPersonFieldSex.getValue();
        }
        if (!FP.eq(personInfo.baseInfo.portrait , oldInfo.baseInfo.portrait)) {
            updateMask |= Types.TPersonField.EPersonFieldPortrait.getValue();
        }

        personModel.sendUpdatePersonInfoReq(personInfo, updateMask);
        // Records on the model that this profile update came from the gender screen.
        getModel(PersonModel.class).setIsJumpFromSelectGender(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 opens the dialog once per press even if the key is held, and
        // returning true consumes the key so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            reconfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
