/*
 * Lets the player type a number and either join the werewolf game room with that id, or look up
 * the user with that id and open their profile. onCreate builds a borderless window, binds the
 * option and close buttons to onClick, and raises the soft keyboard when the dialog shows. Room
 * search sends the request through WerewolfModel and closes at once. Friend search asks
 * SmallRoomUserModel to map the number to a uid, closes, and navigates from the callback. Both
 * paths report a click statistic, and observer registration follows window attachment.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Core;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomUserModelCallback;

public class WerewolfSearchRoomDialog extends SafeDialog implements View.OnClickListener {

    private static final String TAG = "WerewolfSearchRoomDialog";

    public WerewolfSearchRoomDialog(@NonNull Context context) {
        super(context);
    }


    public WerewolfSearchRoomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected WerewolfSearchRoomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private Button mOptSerachRoomBtn;
    private Button mOptSerachFriendBtn;
    private EditText mInputRoomTxt;

    /**
     * Needs an activity from the application to host the dialog; without one it only logs.
     */
    public static void  showDialog() {
        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        if (activity != null) {
            WerewolfSearchRoomDialog dialog = new WerewolfSearchRoomDialog(activity);
            dialog.show();
        } else {
            LogFacade.error(TAG, "[show], null activity");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ww_dialog_werewolf_search_room);

        // onClick dispatches on view ids, not on these fields, so which branch runs depends only
        // on the id of the clicked view.
        mOptSerachRoomBtn = (Button) findViewById(R.id.opt_search_friend);
        mOptSerachFriendBtn = (Button) findViewById(R.id.opt_search_room);
        mInputRoomTxt = (EditText) findViewById(R.id.input_room);
        findViewById(R.id.btn_search_close).setOnClickListener(this);

        mOptSerachRoomBtn.setOnClickListener(this);
        mOptSerachFriendBtn.setOnClickListener(this);

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mInputRoomTxt != null) {
                    InputMethodManager imm = (InputMethodManager) mInputRoomTxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard as the dialog appears, so the input field is ready
                    // for typing.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the observer lives only while the dialog
        // is in a window.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.opt_search_room) {
            String text = mInputRoomTxt.getText().toString();
            LogFacade.info(TAG, "Input search %s and join room", text);
            try {
                // Input that is empty, non-numeric or out of long range throws
                // NumberFormatException, which leaves the dialog open with a toast; "123" joins
                // room 123.
                long roomId = Long.parseLong(text);
                // Join way 2 is set only for a parsed id, before the request goes out.
                WereWolfStatistics.sJoinWay = 2;
                WerewolfModel.instance.sendGetGameRoomById(roomId, true);
                dismiss();
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), "请输入数字", Toast.LENGTH_SHORT).show();
            }

            // Reported after the try block, so the click counts whether or not the input parsed.
            WereWolfStatistics.reportClickEvent(31, 1);
        } else if (id == R.id.opt_search_friend) {
            LogFacade.info(TAG, "Input search friend vid = %s  "  , mInputRoomTxt.getText().toString());
            searchFriend();
            WereWolfStatistics.reportClickEvent(32, 1);
        }else if (id == R.id.btn_search_close){
            dismiss();
        }
    }

    private void searchFriend() {
        String input = mInputRoomTxt.getText().toString();
        LogFacade.info(TAG, "Input search friend %s ", input);
        // Without a network nothing happens: no toast, no request, and the dialog stays open.
        if (NetworkUtils.isNetworkAvailable()) {
            try {
                long vid = Long.parseLong(input);
                if (!MainModel.mIsServiceReady) {
                    MFToast.makeText(3, "服务未准备好", 2 * 1000).show();
                } else {
                    // Observers get onPreSearch before the query and onSearchFinished in the
                    // callback, bracketing the lookup.
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.ISearchFriend.class).onPreSearch();
                    SmallRoomUserModel.sendQueryUidByImid(vid, new SmallRoomUserModelCallback.SendQueryUidByImidCallback() {
                        @Override
                        public void sendQueryUidByImid(Types.TRoomResultType type, long uid) {
                            // The callback unregisters itself first, so it handles just this one
                            // reply.
                            Core.removeCallback(this);
                            Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
                            NotificationCenter.INSTANCE.getObserver(IWWCallback.ISearchFriend.class).onSearchFinished();

                            // The profile opens only on an OK result with a positive uid and a
                            // live host activity; every other case shows the not-found toast.
                            if (type == Types.TRoomResultType.kRoomResultTypeOk && uid > 0  && activity != null) {
                                PersonInfoStatisticHelper.setCurEntrance(-1);
                                PKStaticsHelper.setCurEntrance(5);
                                PersonInfoActivity.navigateFromSearchDialog(activity, uid);
                            } else {
                                MFToast.makeText(3, getContext().getString(R.string.ww_search_not_found_vid), 2 * 1000).show();
                            }
                        }
                    });
                    // Dismisses right after sending, so the reply is handled with the dialog
                    // already closed.
                    dismiss();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), "请输入数字", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
