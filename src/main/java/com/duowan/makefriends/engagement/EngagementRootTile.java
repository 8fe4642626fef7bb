/*
 * Fragment that runs the header of a channel screen: the title, channel id, online count, compere
 * name and avatar, a help icon, the back button and an overflow menu. It registers with
 * NotificationCenter in onCreate and unregisters in onDestroy, so the EngagementCallbacks and
 * NativeMapModelCallback methods it implements push model changes into the header. Between those
 * pushes, onStart and onResume pull the current state from EngagementModel. mCompereId is shared
 * state: onCompereInfo and onJoinChannelStart write it, and the gift light and the
 * fetched-user-info handler read it. Menu choices arrive through VLResHandler callbacks, and every
 * way out of the screen goes through showBackDialog.
 */
package com.duowan.makefriends.engagement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.ui.widget.CustomMenu;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.engagement.dialog.PromptDialog;
import com.duowan.makefriends.engagement.view.Avatar;
import com.duowan.makefriends.engagement.view.floatingMenu.FloatingMenu;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.misc.FavouriteLogic;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.vl.VLUtils;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Each implemented callback ends in a header refresh or a dialog, so this fragment only displays
 * and reacts; the channel state itself stays in EngagementModel.
 */
public class EngagementRootTile extends Fragment implements EngagementCallbacks.ChannelFullInfoCallback,
        EngagementCallbacks.ChannelOnlineCountCallback, EngagementCallbacks.CompereInfoCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification, EngagementCallbacks.ReportCallback,
        EngagementCallbacks.ChannelKickedByOtherClientCallback, EngagementCallbacks.JoinChannelStartCallback,
        EngagementCallbacks.SubChannelDetailChangedCallback, EngagementCallbacks.SubChannelChangedCallback {
    private ImageView mPrompt;
    private TextView mChannelId;
    private TextView mPersonCount;
    private TextView mCompereName;
    private Avatar mCompereAvatar;
    private MFTitle mMFTitle;
    /**
     * Built once in initView and reused, so a repeated kick from another client shows the same box
     * and never a second one.
     */
    private MessageBox messageBox;
    /**
     * Zero means no compere. onCompereInfo sets it to a real uid, and onJoinChannelStart resets it
     * to zero.
     */
    private long mCompereId = 0;

    private EngagementModel mEngagementModel;
    private FloatingMenu mFloatingMenu;

    private FrameLayout mGiftLight;

    // Sentinel uid meaning no compere is set
    private long COMPERE_NOT_INITED = 0xFFFFFFFFL;

    /**
     * Stays -1 until the first onChannelOnlineCount, and that -1 is what ChannelUserListActivity
     * receives if the user list is opened before any count arrives.
     */
    private long count = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeObserver in onDestroy, so callbacks can reach this fragment only
        // between those two lifecycle calls.
        NotificationCenter.INSTANCE.addObserver(this);
        // The return value is discarded, so only the call's side effects matter here before the
        // model lookup on the next line.
        VLApplication.instance().getModelManager();
        mEngagementModel = VLModelManager.getModel(EngagementModel.class);
        MakeFriendsApplication.instance().init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.engagement_root_title, container, false);

        // initView must run first because the menu and listener setup both use the views it looks
        // up.
        initView(rootView);
        initFloatingMenu();
        initListener();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sid argument is ignored by onChannelFullInfo, so this call just refreshes the title,
        // count and id from the model.
        onChannelFullInfo(mEngagementModel.getChannelAsid());
        // Runs after the refresh above and overwrites the count it wrote from info.userCount with
        // the model's display count.
        mPersonCount.setText(String.valueOf(mEngagementModel.getDisplayChannelUserCount()));
        Types.SActivityKeyInfo keyInfo = mEngagementModel.getKeyInfo();
        // The compere is filled in here only when CommonModel already has that user's base info.
        // Otherwise the header keeps its current state until onCompereInfo is called.
        if (keyInfo != null && keyInfo.compereInfo != null) {
            Types.SPersonBaseInfo compere = VLApplication.instance().getModel(CommonModel.class).getBaseUserInfo(keyInfo.compereInfo.uid);
            if (compere != null) {
                onCompereInfo(compere.uid, compere.nickname, compere.portrait);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does the same refresh as onStart but leaves the compere alone. The display count again
        // wins over info.userCount because it is set last.
        updateChannelInfo();
        mPersonCount.setText(String.valueOf(mEngagementModel.getDisplayChannelUserCount()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        mFloatingMenu = null;
    }

    private void initView(View rootView) {
        mMFTitle = (MFTitle) rootView.findViewById(R.id.engagement_root_title);
        mPrompt = (ImageView) rootView.findViewById(R.id.engagement_root_prompt);
        mPersonCount = (TextView) rootView.findViewById(R.id.engagement_root_personCount);
        mCompereName = (TextView) rootView.findViewById(R.id.engagement_root_hostName);
        mChannelId = (TextView) rootView.findViewById(R.id.engagement_root_channelId);
        mCompereAvatar = (Avatar) rootView.findViewById(R.id.engagement_root_hostPortrait);
        mGiftLight = (FrameLayout) rootView.findViewById(R.id.engagement_root_GiftBackground);

        // Confirming the kick notice hides the box, quits the channel and then finishes the
        // activity, so the user cannot stay on a channel they were kicked from.
        messageBox = new MessageBox(getActivity());
        messageBox.setText(R.string.engagement_beKicked_other_client);
        messageBox.setButtonText(R.string.common_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
                mEngagementModel.quitChannel();
                getActivity().finish();
            }
        });

        // The title stays blank and the avatar disabled until channel and compere data arrive.
        // onCompereInfo turns the avatar back on once a compere uid is known.
        mMFTitle.setTitle("", R.color.common_title_red_text);
        mCompereAvatar.setEnabled(false);
    }

    private void initFloatingMenu() {
        // Each pair is an icon resource and its click listener, and the whole list is handed to
        // FloatingMenu.
        List<Pair<Integer, View.OnClickListener>> menuPairs = new ArrayList<Pair<Integer, View.OnClickListener>>();

        menuPairs.add(new Pair<Integer, View.OnClickListener>(R.drawable.engagement_bubble_gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_GiftPeople_Show");
                // The bubble menu is closed before the gift panel opens, so the two are never on
                // screen together.
                mFloatingMenu.close();
                ((EngagementMainActivity) getActivity()).showGift(0);
            }
        }));
        menuPairs.add(new Pair<Integer, View.OnClickListener>(R.drawable.engagement_bubble_card, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_HostInfo_Show");
                // getUid returns the uid stored by onCompereInfo, so the profile shown is the
                // current compere's.
                PersonInfoActivity.navigateFrom(v.getContext(), mCompereAvatar.getUid());
                mFloatingMenu.close();
            }
        }));

        // The size, margin and radius come from dimension resources, so the bubble layout can be
        // tuned without code changes.
        mFloatingMenu = new FloatingMenu(getActivity(),
                getResources().getDimensionPixelSize(R.dimen.engagement_floating_menu_size),
                getResources().getDimensionPixelSize(R.dimen.engagement_floating_menu_margin),
                R.drawable.engagement_bubble,
                getResources().getDimensionPixelSize(R.dimen.engagement_floating__menu_radius),
                menuPairs, true);
    }

    private void initListener() {
        mCompereAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login type 1 counts as anonymous, as the same test in showCustomMenu shows.
                // Those users get setJoinStatus(2) and the login screen instead of the bubble
                // menu.
                if (((VLActivity) getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
                    ((VLActivity) getActivity()).getModel(PreLoginModel.class).setJoinStatus(2);
                    LoginActivity.navigateForm(getActivity());
                } else {
                    // The menu is anchored to the avatar and opens to the right, offset by the
                    // activity's action bar height.
                    mFloatingMenu.toggle(v, FloatingMenu.Direction.RIGHT, ((EngagementMainActivity) getActivity()).getActionBarHeight());
                }
            }
        });

        mPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.navigateFrom(getActivity(), "http://help.example/friend_guide.html");
            }
        });

        mMFTitle.setLeftBtn(R.drawable.common_back_blue_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false makes showBackDialog just finish the activity, with no quitChannel
                // call and no confirmation.
                showBackDialog(false);
            }
        });

        mMFTitle.setRightImageBtn(R.drawable.common_title_more_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomMenu();
            }
        });

    }

    /**
     * Returns true only when uid is the current compere and the light was played. The background
     * must be an AnimationDrawable, or the cast fails. start has no effect on a running
     * AnimationDrawable, so it is stopped first to replay from the first frame on every gift.
     */
    public boolean startGiftLightAnimation(long uid) {
        boolean isCompere = false;
        if (uid == mCompereId) {
            isCompere = true;
            mGiftLight.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) mGiftLight.getBackground();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            animationDrawable.start();
        }
        return isCompere;
    }

    /**
     * Items are string resource ids, and the handler switches on the chosen id. The third and
     * fourth labels are picked from the current handsfree and favourite state, so each reads as a
     * toggle.
     */
    public void showCustomMenu() {
        final CustomMenu customMenu = new CustomMenu(getActivity());
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(R.string.engagement_menu_channel);
        list.add(R.string.engagement_menu_channel_user);
        list.add(mEngagementModel.isHandsfree() ? R.string.engagement_menu_ting : R.string.engagement_menu_yang);
        list.add(!FavouriteLogic.getInstance().isCurrentChannelInFavourite() ? R.string.engagement_menu_fav_channel : R.string.engagement_menu_unfav_channel);
        list.add(R.string.engagement_menu_report_channel);
        list.add(R.string.engagement_menu_quit_channel);
        // The menu is placed 15dp in from the title's right edge, just below it. It uses measured
        // sizes, so the title must already be laid out.
        customMenu.showMenu(mMFTitle.getMeasuredWidth() - VLUtils.dip2px(15), mMFTitle.getMeasuredHeight(), list, new VLResHandler(0) {
            @Override
            protected void handler(boolean succ) {
                // param() carries the menu at index 0 and the chosen resource id at index 1.
                Object[] param = (Object[]) (Object[]) param();
                final CustomMenu menu = (CustomMenu) param[0];
                final int menuTextRes = (Integer) param[1];

                boolean isAnonymous;
                if (((VLActivity) getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
                    isAnonymous = true;
                } else {
                    isAnonymous = false;
                }
                switch (menuTextRes) {
                    case R.string.engagement_menu_channel:
                        SubChannelActivity.navigateFrom(getActivity());
                        break;
                    case R.string.engagement_menu_channel_user:
                        StatisticsLogic.getInstance().reportEvent("v2_ViewPeopleInShow_Show");
                        ChannelUserListActivity.navigateFrom(getActivity(), count);
                        break;
                    // Favourite and unfavourite share one branch. The action is chosen by asking
                    // FavouriteLogic again, not by which label was tapped.
                    case R.string.engagement_menu_fav_channel:
                        ;
                    case R.string.engagement_menu_unfav_channel:
                        if (isAnonymous) {
                            ((VLActivity) getActivity()).getModel(PreLoginModel.class).setJoinStatus(2);
                            LoginActivity.navigateForm(getActivity());
                        } else {
                            long ssid = mEngagementModel.getSubSid();
                            Types.SRoomId roomid = mEngagementModel.getCurRoomid();
                            if (FavouriteLogic.getInstance().isCurrentChannelInFavourite()) {
                                StatisticsLogic.getInstance().reportEvent("v2_DisCollect_Show");
                                FavouriteLogic.getInstance().delChannelFavourite(roomid);
                                new PromptDialog(getActivity()).show(PromptDialog.PromptDialogType.favCancel);
                            } else {
                                Types.SChannelInfo info = mEngagementModel.getChannelInfo();
                                // The sub-channel id is written into the sid field of the info
                                // passed to addChannelFavourite, so the favourite records the
                                // sub-channel the user is in.
                                info.sid = ssid;
                                StatisticsLogic.getInstance().reportEvent("v2_Collect_Show");
                                FavouriteLogic.getInstance().addChannelFavourite(roomid, info, null);
                                new PromptDialog(getActivity()).show(PromptDialog.PromptDialogType.favSuccess);
                            }
                        }
                        break;
                    case R.string.engagement_menu_ting:
                    case R.string.engagement_menu_yang:
                        // Reads the current handsfree state, inverts it and applies it through
                        // RoomModel. The toast then describes the new state. For example, false
                        // becomes true and shows the yang_mode text.
                        boolean isHandsFree = mEngagementModel.isHandsfree();
                        isHandsFree = !isHandsFree;
                        RoomModel.handsfree(isHandsFree);
                        showHandsFreeTip(isHandsFree);
                        break;
                    case R.string.engagement_menu_report_channel:
                        if (isAnonymous) {
                            ((VLActivity) getActivity()).getModel(PreLoginModel.class).setJoinStatus(2);
                            LoginActivity.navigateForm(getActivity());
                        } else {
                            StatisticsLogic.getInstance().reportEvent("v2_ReportShow_Show");
                            showReportMenu();
                        }
                        break;
                    case R.string.engagement_menu_quit_channel:
                        StatisticsLogic.getInstance().reportEvent("v2_QuitShow_Show");
                        showBackDialog(true);
                        break;
                }
                // Runs after every branch, including those that navigate away, so the menu never
                // stays open.
                menu.dismiss();
            }
        });

    }

    private void showHandsFreeTip(boolean isHandsFree) {
        if (isHandsFree) {
            MFToast.makeText(getActivity(), 1, getString(R.string.engagement_menu_yang_mode), 2000).show();
        } else {
            MFToast.makeText(getActivity(), 1, getString(R.string.engagement_menu_ting_mode), 2000).show();
        }
    }

    /**
     * Indices 0 to 2 are report reasons and index 3 is cancel. Only the reasons lead to a report.
     */
    private void showReportMenu() {
        SelectDialog dialog = new SelectDialog(getActivity());
        List<Object> items = new ArrayList<Object>();
        items.add(R.string.engagement_report_seqing);
        items.add(R.string.engagement_report_baoli);
        items.add(R.string.engagement_report_fandong);
        items.add(R.string.engagement_report_cancel);

        dialog.showSelectDialog(null, items, new VLResHandler() {
            @Override
            protected void handler(boolean succ) {
                Object[] param = (Object[]) (Object[]) param();
                // param()[1] is the tapped index, and param()[2] is that item's text, which is
                // sent as the report reason.
                int selectIndex = (Integer) param[1];
                String text = (String) param[2];
                switch (selectIndex) {
                    case 0:
                    case 1:
                    case 2:
                        reportBadPerson(text);
                    default:
                        break;
                }
            }
        });
    }

    private void reportBadPerson(String text) {
        // Falls back to the application context when the fragment is no longer attached, so the
        // network handler always gets a context.
        ContextWrapper wrapper = isAdded() ? (ContextWrapper) getActivity() : MakeFriendsApplication.getApplication();
        // The report targets the uid on the compere avatar, together with the top and sub channel
        // ids.
        MakeFriendsApplication.instance().getModel(CommonModel.class).reportUserFromChannel(mCompereAvatar.getUid(), mEngagementModel.getTopSid(), mEngagementModel.getSubSid(), text,
                new NetworkVLResHandler(wrapper,this) {
                    @Override
                    protected void handler(boolean succ) {
                        // A server failure, noticeFailure and noticeNetworkError all show the same
                        // failure toast. Only a successful result shows the success text.
                        if (succ) {
                            MFToast.makeText(getActivity(), 1, getString(R.string.engagement_report_success), 2000).show();
                        } else {
                            MFToast.makeText(getActivity(), 2, getString(R.string.engagement_report_failure), 2000).show();
                        }
                    }

                    @Override
                    public void noticeFailure(Context context) {
                        MFToast.makeText(getActivity(), 2, getString(R.string.engagement_report_failure), 2000).show();
                    }

                    @Override
                    public void noticeNetworkError(Context context) {
                        MFToast.makeText(getActivity(), 2, getString(R.string.engagement_report_failure), 2000).show();
                    }
                });
    }

    @Override
    public void onChannelFullInfo(long sid) {
        updateChannelInfo();
    }

    @Override
    public void onChannelOnlineCount(int count) {
        // Stores the count for the channel user list. updateChannelInfo first writes
        // info.userCount, then the pushed value replaces it. For example, userCount 10 and count
        // 12 end with 12 on screen.
        this.count = count;
        updateChannelInfo();
        mPersonCount.setText(String.format(":%d", count));
    }

    @Override
    public void onSubChannelDetailChanged(long ssid) {
        updateChannelInfo();
        // After a sub-channel detail change, the title is refreshed and the model is asked for the
        // channel user page.
        mEngagementModel.queryChannelUserPage();
    }
    @Override
    public void onSubChannelChanged() {
        updateChannelInfo();
    }

    /**
     * The title is the display title when it is non-null and non-empty, and info.name otherwise.
     * For example, a display title of "" shows info.name. info must not be null, since userCount
     * is always read from it.
     */
    private void updateChannelInfo() {
        Types.SChannelInfo info = mEngagementModel.getChannelInfo();
        String s;
        if (mEngagementModel.getDisplayChannelTitle() != null && !mEngagementModel.getDisplayChannelTitle().equals("")) {
            s = mEngagementModel.getDisplayChannelTitle();
        } else {
            s = info.name;
        }
        mMFTitle.setTitle(s, R.color.sub_text_color);
        mPersonCount.setText(String.format(":%d", info.userCount));
        mChannelId.setText(String.format("ID:%d", mEngagementModel.getChannelAsid()));
    }

    @Override
    public void onCompereInfo(long uid, String nickName, String portrait) {
        // A uid of zero or less, or the sentinel, counts as no compere. The name shows the no-host
        // text, the avatar uid becomes 0 and the avatar is disabled, which blocks the bubble menu
        // path.
        if (uid <= 0 || uid == COMPERE_NOT_INITED) {
            mCompereId = 0;
            mCompereName.setText(getString(R.string.engagement_host_noExist));
            mCompereAvatar.setAvatarUrl("");
            mCompereAvatar.setUid(0);
            mCompereAvatar.setEnabled(false);

        } else {
            mCompereId = uid;
            mCompereName.setText(nickName);
            mCompereAvatar.setAvatarUrl(portrait);
            mCompereAvatar.setUid(uid);
            mCompereAvatar.setEnabled(true);
        }

    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo p) {
        // Applies only when the fetched user is the current compere, so info that arrives late for
        // that uid fills in the name and portrait. While mCompereId is 0, the p.uid > 0 check
        // makes this a no-op.
        if (mCompereId == p.uid && p.uid > 0 && p.uid != COMPERE_NOT_INITED ) {
            mCompereName.setText(p.nickname);
            mCompereAvatar.setAvatarUrl(p.portrait);
            mCompereAvatar.setEnabled(true);
        }
    }

    /**
     * Returns 0 when there is no compere, as set by onCompereInfo and onJoinChannelStart.
     */
    public long getCompereId() {
        return mCompereId;
    }

    @Override
    public void onReport() {
        MFToast.makeText(getActivity(), 0, getString(R.string.engagement_report_success), 2000).show();
    }

    /**
     * Scans the guest seats for the current user's uid. A uid of 0 never matches, and keyInfo and
     * its seat list must not be null.
     */
    private boolean isGuestSeat() {
        Types.SActivityKeyInfo info = mEngagementModel.getKeyInfo();
        boolean isSeat = false;
        for (int i = 0; i < info.guestSeatInfo.size(); i++) {
            Types.SGuestSeatInfo guest = info.guestSeatInfo.get(i);
            if (guest.uid == mEngagementModel.getMyUid() && mEngagementModel.getMyUid() != 0) {
                isSeat = true;
                break;
            }
        }
        return isSeat;
    }

    /**
     * With false, the activity just finishes. With true, a seated guest or a candidate must
     * confirm first, and anyone else finishes and quits the channel at once.
     */
    private void showBackDialog(boolean isQuitChannel) {
        final boolean isSeat = isGuestSeat();
        if (isQuitChannel) {
            if (isSeat || ((EngagementMainActivity) getActivity()).isCandidate()) {
                Dialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setMessage("你正在交友活动中，是否要离开?")
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.conform), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A candidate without a seat sends a leave notice before
                                // quitChannel. Seated guests quit without it.
                                if (((EngagementMainActivity) getActivity()).isCandidate() && !isSeat) {
                                    mEngagementModel.sendUserLeaveActivity();
                                }
                                mEngagementModel.quitChannel();
                                getActivity().finish();
                                dialog.dismiss();
                            }
                        })
                        .create();
                // The dialog is centred and is not dismissed by a touch outside it. Only its
                // buttons close it.
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else {
                getActivity().finish();
                mEngagementModel.quitChannel();
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onChannelKickedByOtherClient() {
        // The guard keeps repeated kick notices from stacking the box.
        if (!messageBox.isShowing()) {
            messageBox.showMsgBox();
        }
    }

    @Override
    public void onJoinChannelStart() {
        // Clears the previous channel's header while a new join starts. Resetting mCompereId to 0
        // stops gifts for the old compere from lighting up, while the avatar uid and count keep
        // their old values until new data arrives.
        mCompereId = 0;
        mCompereAvatar.setAvatarUrl("");
        mMFTitle.setTitle("",R.color.common_title_red_text);
        mPersonCount.setText(String.valueOf(0));
        mChannelId.setText("");
        mCompereName.setText(getString(R.string.engagement_host_noExist));
        mCompereAvatar.setEnabled(false);
    }

}
