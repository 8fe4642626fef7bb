package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.CustomMenu;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.msg.widget.MsgReportWithTextDialog;
import com.duowan.makefriends.person.dialog.PersonAddFriendDialog;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 匿名用户个人页
 */
public class PersonAnonymousInfoActivity extends MakeFriendsActivity
        implements NativeMapModelCallback.UserBaseInfoFetchedNotification, RelationCallback.AddBlackCallback,
        RelationCallback.CancelBlackCallback, RelationCallback.SendAddFriendCallback {

    private MFTitle title;

    /**
     * Holds -1 when the intent carries no "uid" extra, and onCreate closes the page on that value.
     */
    private long uid; // 查看的用户uid
    private PersonModel personModel;
    private RelationModel relationModel;
    /**
     * Bound in onCreate, but only when the uid is valid; initView hides it when the page shows the
     * signed-in user.
     */
    private Button AddFriendBtn;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this page from a context that is not an activity.
     */
    public static void navigateFrom(Context context, long uid) {
        Intent intent = new Intent(context, PersonAnonymousInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens before the uid check, so the early-finish path is registered too
        // and relies on onDestroy to remove the observer.
        NotificationCenter.INSTANCE.addObserver(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.person_anonymous_info_activity);
        uid = getIntent().getLongExtra("uid", -1);

        // When the uid is missing, the activity finishes without looking up the models or views,
        // so those fields stay null.
        if (uid == -1) {
            finish();
        } else {
            relationModel = getModel(RelationModel.class);
            personModel = getModel(PersonModel.class);

            title = (MFTitle) findViewById(R.id.ptl_anonymous_title);
            title.setBackgroundColor(getResources().getColor(R.color.anonymous_title_bg));
            title.setTitle(R.string.person_info);
            title.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            // The overflow "more" button is added only when the page shows another user.
            if (!getModel(PersonModel.class).isMySelf(uid)) {
                title.setRightImageBtn(R.drawable.common_more_ic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a network the tap does nothing and gives no feedback.
                        if (NetworkUtils.isNetworkAvailable(PersonAnonymousInfoActivity.this)) {
                            showMenu();
                        }

                    }
                });
            }

            AddFriendBtn = (Button) findViewById(R.id.btn_add_friend);

            // The result can be null if the info is not loaded yet; initView then skips all work,
            // and the fetch notification fills the page later.
            Types.SPersonBaseInfo pbi = personModel.getPersonBaseInfo(uid);

            initView(pbi);
        }
    }

    public void showMenu() {
        CustomMenu menu = new CustomMenu(this);
        ArrayList<Integer> menuList = new ArrayList<Integer>();
        // The first menu entry depends on blacklist state, which MsgModel reports when the menu
        // opens, so it reads either unblack or black.
        if (getModel(MsgModel.class).isInBlack(uid)) {
            menuList.add(R.string.person_unblack);
        } else {
            menuList.add(R.string.person_black);
        }
        menuList.add(R.string.topic_report);
        menuList.add(R.string.person_cancel);
        // X is the title's right edge minus 160 times the density and minus a right margin. The
        // density is cast to int first, so at 2.75 the offset is 2*160=320 px. Y is the title's
        // bottom, which places the menu just below the title bar.
        menu.showMenu(title.getRight() - 160 * (int) MakeFriendsApplication.instance().screenDensity()
                - getResources().getDimensionPixelSize(R.dimen.person_info_item_margin_right), title.getBottom(),
                menuList, new VLResHandler(0) {
                    @Override
                    protected void handler(boolean success) {
                        // The second element of param() is the string resource id of the chosen
                        // entry. The cancel entry matches no branch, so choosing it just closes
                        // the menu.
                        Object[] array = (Object[]) param();
                        int resId = (Integer) array[1];
                        if (resId == R.string.person_unblack) {
                            if (NetworkUtils.isNetworkAvailable(PersonAnonymousInfoActivity.this)) {
                                // Unblacklisting asks for confirmation first. Confirm calls
                                // removeBlack, and the outcome arrives later through onBlackCancel
                                // or onBlackCancelFail.
                                final MessageBox messageBox = new MessageBox(PersonAnonymousInfoActivity.this);
                                messageBox.setText(R.string.tip_remove_from_black);
                                messageBox.setButtonText(R.string.conform, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        relationModel.removeBlack(uid);
                                        messageBox.hideMsgBox();
                                    }
                                }, R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        messageBox.hideMsgBox();
                                    }
                                });
                                messageBox.showMsgBox();
                            }
                        } else if (resId == R.string.person_black) {
                            if (NetworkUtils.isNetworkAvailable(PersonAnonymousInfoActivity.this)) {
                                // The statistics event and addBlack run only when the user
                                // confirms; the outcome arrives through onAddBlack or
                                // onAddBlackFail.
                                MessageBox.showOkCancelMessageBox(PersonAnonymousInfoActivity.this, R.string.person_add_black, new VLResHandler(0) {
                                    @Override
                                    protected void handler(boolean isOk) {
                                        if (isOk) {
                                            StatisticsLogic.getInstance().reportEvent("v2_BadPeople_PeopleInfo");
                                            relationModel.addBlack(uid, true);
                                        }
                                    }
                                });
                            }
                        } else if (resId == R.string.topic_report) {
                            reportBadPerson();
                        }
                    }
                });
    }

    private void initView(Types.SPersonBaseInfo pbi) {
        if (pbi != null) {
            // 头像
            PersonCircleImageView ivPortrait = (PersonCircleImageView) findViewById(R.id.iv_portrait);
            Image.loadTopicPortrait(pbi.fakePortrait, ivPortrait, pbi.sex == Types.TSex.EMale);
            // 昵称
			TextView tvNickName = (TextView) findViewById(R.id.tv_nick_name);
			tvNickName.setText(pbi.fakeName);
			// 性别、地址
			final String sexStr, cityNameStr;
			// Matches sex by its numeric value, and any value other than male or female shows as
			// unknown.
			if (pbi.sex.getValue() == Types.TSex.EMale.getValue()) {
				sexStr = "男";
			} else if (pbi.sex.getValue() == Types.TSex.EFemale.getValue()) {
				sexStr = "女";
			} else {
				sexStr = "未知";
			}
			// A null or empty city falls back to the fixed placeholder "火星".
			if (StringUtils.isNullOrEmpty(pbi.lbsCity)) {
				cityNameStr = "火星";
			} else {
				cityNameStr = pbi.lbsCity;
			}

			TextView tvNmaeAddr = (TextView) findViewById(R.id.tv_name_addr);
			// Produces text such as "女,火星" for a female user with no city.
			tvNmaeAddr.setText(sexStr + "," + cityNameStr);
            // add as friend
            if (uid == NativeMapModel.myUid()) {
                // Uses NativeMapModel.myUid here, while onCreate uses PersonModel.isMySelf for the
                // menu button.
                AddFriendBtn.setVisibility(View.GONE);
            } else {
                // initView can run more than once, and each run replaces the previous listener.
                AddFriendBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog sends the friend request; the result comes back through
                        // onSendAddFriend or onSendAddFriendFail.
                        PersonAddFriendDialog dialog = PersonAddFriendDialog.newInstance(uid);
                        dialog.show(getSupportFragmentManager(), "");
                    }
                });
            }
        }
    }

    private void reportBadPerson() {
        // The dialog opens only when a network is available and the activity is resumed; a
        // DialogFragment shown after state is saved throws IllegalStateException.
        if (NetworkUtils.isNetworkAvailable(this) && (getActivityState() == VLActivity.ActivityState.ActivityResumed)) {
            MsgReportWithTextDialog dialog = new MsgReportWithTextDialog();
            Bundle bundle = new Bundle();
            // Passes the reported uid and a message type to the dialog through its arguments
            // bundle.
            bundle.putLong("MSG_CLIENT_UID", uid);
            bundle.putInt("MSG_TYPE", 2);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver call in onCreate, so no callbacks reach this activity after
        // it is destroyed.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onAddBlack(long uid) {
        // None of the blacklist callbacks check their uid argument, so a result for any user shows
        // a toast while this page is observing.
        MFToast.showOK(this, R.string.person_add_black_success);
    }

    @Override
    public void onAddBlackFail(long uid) {
        MFToast.showError(this, R.string.person_add_black_failed);
    }

    @Override
    public void onBlackCancel(long uid) {
        MFToast.showOK(this, R.string.person_remove_black_success);
    }

    @Override
    public void onBlackCancelFail(long uid) {
        MFToast.showError(this, R.string.person_remove_black_failed);
    }

    @Override
    public void onSendAddFriend(long uid) {
        // Like the blacklist callbacks, this ignores the uid and confirms that the request was
        // sent.
        Toast.makeText(this, R.string.person_add_friend_send_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode result, long uid) {
        // Two blacklist codes get their own messages, and every other code falls through to the
        // generic failure text.
        if (result == Types.TRelationResponseCode.kRelationRespInMyBlacklist) {
            Toast.makeText(this, R.string.person_add_friend_send_fail1, Toast.LENGTH_SHORT).show();
        } else if (result == Types.TRelationResponseCode.kRelationRespInHisBlacklist) {
            Toast.makeText(this, R.string.person_add_friend_send_fail2, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.person_add_friend_send_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo pbi) {
        // Notifications for other users are ignored. A match fills the page, which covers the case
        // where onCreate found no cached info.
        if (uid == pbi.uid) {
            initView(pbi);
        }
    }

}
