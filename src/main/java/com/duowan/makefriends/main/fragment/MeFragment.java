/*
 * Drives the signed-in user's own profile tab. onCreateView inflates the layout, takes PersonModel
 * and ShareModel from the hosting VLActivity and wires a click handler on each menu row; several
 * rows send a user whose login type is 1 to the login screen instead of their target. onResume
 * redraws the header from cached person info, asks PersonModel for fresh data and reapplies the
 * visibility rules that depend on login type. The listener callbacks redraw the header only for
 * the current user's uid. The fragment registers with NotificationCenter in onResume and
 * unregisters in onPause and onDestroy, and a profile completion score decides whether a tip
 * linking to profile editing is shown.
 */
package com.duowan.makefriends.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.Utils;
import com.duowan.makefriends.ditui521.DiTuiModel;
import com.duowan.makefriends.engagement.EngagementMainActivity;
import com.duowan.makefriends.exchange.ProfitExchangeActivity;
import com.duowan.makefriends.gift.GiftNavigation;
import com.duowan.makefriends.main.OnlineDatesActivity;
import com.duowan.makefriends.misc.FavouriteActivity;
import com.duowan.makefriends.misc.FeedbackActivity;
import com.duowan.makefriends.misc.SettingActivity;
import com.duowan.makefriends.misc.XunHuanRuleActivity;
import com.duowan.makefriends.msg.MsgFriendListActivity;
import com.duowan.makefriends.person.PersonEditActivity;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.prelogin.BindCellphoneActivity;
import com.duowan.makefriends.prelogin.ChangeBindActivity;
import com.duowan.makefriends.prelogin.DeviceAccountModel;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.share.ShareBaseDialog;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.thirdpartylogin.ThirdpartyLoginModel;
import com.duowan.makefriends.topic.TopicMyActivity;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.util.Image;
import com.duowan.makefriends.util.NetworkUtils;
import com.duowan.makefriends.util.ToastUtil;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Implements the person-info listeners so that PersonModel replies can redraw the header. It
 * implements the binding-mobile callback so that the phone tip can update once the bound number
 * has been fetched.
 */
public class MeFragment extends MakeFriendsFragment implements PersonCallBack.OnPersonInfoListener,
        PersonCallBack.OnUpdatePersonInfoListener, NativeMapModelCallback.BindingMobileFetchedNotificationCallback{

    private PersonCircleImageView personCircleImageView;
    private TextView nickTextView;
    private TextView cityTextView;
    private TextView loginTextView;
    /**
     * Taken from the hosting VLActivity in onCreateView, so every later use depends on
     * onCreateView having run first.
     */
    private PersonModel personModel;
    private PersonGenderAgeLayout personGenderAgeLayout;

    /**
     * Profit exchange row; profitShow hides it for login type 1 and shows it otherwise on each
     * resume.
     */
    private View profitView;

    /**
     * Shows the bound phone number, or the not-bound string once the binding fetch reports no
     * binding.
     */
    private TextView bindTip;
    private ShareModel shareModel;
    /**
     * Profile completion tip. It starts hidden and is shown by updateViewLeadBand only when the
     * score is below 90, with its arrow shown and hidden in step.
     */
    private TextView mLeadPersonInfoPerscent;
    private View mLeadPersonInfoPerscentArrow;

    /**
     * Wraps the bind-phone row; it is visible only when the login type is 2.
     */
    private View bindPhoneContainer;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_me_fragment, container, false);
        // These casts assume the host is a VLActivity; any other host makes the cast throw before
        // any view is bound.
        personModel = ((VLActivity)getActivity()).getModel(PersonModel.class);
        shareModel = ((VLActivity)getActivity()).getModel(ShareModel.class);
        nickTextView = (TextView) view.findViewById(R.id.tv_nick);
        cityTextView = (TextView) view.findViewById(R.id.tv_city);
        loginTextView = (TextView)view.findViewById(R.id.tv_login_immed);
        personCircleImageView = (PersonCircleImageView) view.findViewById(R.id.iv_me);
        personGenderAgeLayout = (PersonGenderAgeLayout) view.findViewById(R.id.layout_gender_age);
        bindTip = (TextView) view.findViewById(R.id.main_me_bind_tip);
        bindPhoneContainer = view.findViewById(R.id.rl_bind_phone_container);
        mLeadPersonInfoPerscent = (TextView)view.findViewById(R.id.me_lead_personinfo_perscent);
        mLeadPersonInfoPerscentArrow = view.findViewById(R.id.me_lead_personinfo_perscent_arrow);

        profitView = view.findViewById(R.id.rl_profit_exchange);
        profitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v3.0_Profit_Me");
                ProfitExchangeActivity.navigateFrom(getActivity());
            }
        });

        // Until person info arrives, the gender/age view shows female with age 0;
        // initPersonInfoView overwrites it from real data.
        personGenderAgeLayout.setGenderAgeView(Types.TSex.EFemale.getValue(), 0);

        view.findViewById(R.id.rl_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_MeInfo-Me");
                // Login type 1 redirects to the login screen instead of opening the profile; the
                // same check guards the other account-bound rows below.
                if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(getActivity());
                } else {
                    PersonInfoActivity.navigateFrom(v.getContext(), NativeMapModel.myUid());
                }
            }
        });

        view.findViewById(R.id.rl_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_Friends-Me");
                if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(getActivity());
                } else {
                    startActivityWithAnim(MsgFriendListActivity.class);
                }
            }
        });

        view.findViewById(R.id.rl_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_Collect-Me");
                if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(getActivity());
                } else {
                    startActivityWithAnim(FavouriteActivity.class);
                }
            }
        });

        view.findViewById(R.id.rl_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v3.0_Buy_Me");
                if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(getActivity());
                } else {
                    GiftNavigation.navigateRecharge(getActivity());
                }
            }
        });

        // This row exists in the layout but is only made visible and clickable when
        // DiTuiModel.isDiTui521() is true.
        if (DiTuiModel.isDiTui521()) {
            final View v = view.findViewById(R.id.rl_ditui521);
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Uses the application's current activity rather than getActivity(); if there
                    // is none, the tap is only logged and nothing opens.
                    VLActivity curActivity = VLApplication.instance().getCurrentActivity();
                    if (curActivity == null) {
                        Logger.error(this, "get null activity");
                    } else {
                        // With no network, a network error toast is shown and no navigation
                        // happens; otherwise EngagementMainActivity opens with fixed arguments.
                        if (!NetworkUtils.isNetworkAvailable(curActivity)) {
                            ToastUtil.showNetworkError(curActivity);
                        } else {
                            EngagementMainActivity.navigateFrom(curActivity, 22868930L, 0L, "", "");
                        }
                    }
                }
            });
        }

        // Opens online dates directly, with no login-type check, unlike most rows.
        view.findViewById(R.id.rl_engagement).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                StatisticsLogic.getInstance().reportEvent("v3_Dating_Discovery");
                OnlineDatesActivity.navigateFrom(getActivity());
            }
        });

        view.findViewById(R.id.rl_my_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((VLActivity) getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(getActivity());
                } else {
                    // Uses personModel.myUid(), while the profile row above uses
                    // NativeMapModel.myUid(); the -1 is passed through as given.
                    TopicMyActivity.navigateFrom(getActivity(), personModel.myUid(), -1);
                }
            }
        });

        view.findViewById(R.id.rl_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_MyRoom-Me");
                if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(getActivity());
                } else {
                    // Opens the user's own chat room and passes the portrait URL taken from the
                    // application-level PersonModel, not from the activity's model.
                    RoomChatActivity.gotoMyChatRoom(v.getContext(),
                            MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPortraitUrl());
                }
            }
        });

        view.findViewById(R.id.rl_bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is made at tap time: an unbound device opens the bind screen, and a
                // bound one opens the change-binding screen.
                DeviceAccountModel model = ((VLActivity) getActivity()).getModel(DeviceAccountModel.class);
                if (model.isUnbindDevice()) {
                    BindCellphoneActivity.navigateForm(getActivity());
                } else {
                    ChangeBindActivity.navigateForm(getActivity());
                }
            }
        });

        view.findViewById(R.id.rl_share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog opens only when the host is a MakeFriendsActivity in the
                // resumed state; in any other state the tap does nothing and no event is reported.
                if (getActivity() instanceof MakeFriendsActivity) {
                    if(((MakeFriendsActivity)getActivity()).getActivityState() == VLActivity.ActivityState.ActivityResumed) {
                        StatisticsLogic.getInstance().reportEvent("v2_4_ShareApp_Share");
                        final ShareBaseDialog sdf = new ShareBaseDialog();
                        // The logo bitmap is fetched once here and captured by both bitmap-based
                        // share callbacks; the other targets pass a logo URL instead.
                        final Bitmap bmp = shareModel.getShareLogoBitmap();
                        sdf.setShareTypeSelectListener(new ShareBaseDialog.OnShareTypeSelectListener() {

                            @Override
                            public void onWXFriends() {
                                StatisticsLogic.getInstance().reportEvent("v2_4_ShareToWechat_Share");
                                shareModel.shareToWXFriends(MeFragment.this.getActivity(), getString(R.string.share_me_title), getString(R.string.share_me_content), bmp, "http://share.example");
                            }

                            @Override
                            public void onWXZone() {
                                StatisticsLogic.getInstance().reportEvent("v2_4_ShareToMoments_Share");
                                shareModel.shareToWXZone(MeFragment.this.getActivity(), getString(R.string.share_me_title), getString(R.string.share_me_content), bmp, "http://share.example");
                            }

                            // Left empty; the dialog is told below not to offer this option
                            // through SHOW_XH_FRIEND.
                            @Override
                            public void onXHFriends() {
                            }

                            @Override
                            public void onQQZone()  {
                                StatisticsLogic.getInstance().reportEvent("v2_4_ShareToQzone_Share");
                                shareModel.shareToQQZone(MeFragment.this.getActivity(), getString(R.string.share_me_title), getString(R.string.share_me_content), "http://cdn.example/share_logo.png", "http://share.example");
                            }

                            @Override
                            public void onQQFriends() {
                                StatisticsLogic.getInstance().reportEvent("v2_4_ShareToQQ_Share");
                                shareModel.shareToQQFriends(MeFragment.this.getActivity(), getString(R.string.share_me_title), getString(R.string.share_me_content), "http://cdn.example/share_logo.png", "http://share.example");
                            }

                            @Override
                            public void onSinaWB() {
                                StatisticsLogic.getInstance().reportEvent("v2_4_ShareToSinaTwitter_Share ");
                                // Unlike the other targets, this one appends the check-detail
                                // string to the content, and the link argument also carries an @
                                // mention built from share_at_xh.
                                String content = getString(R.string.share_me_content) + "，"+getString(R.string.share_check_detail);
                                shareModel.shareToSinaWB(MeFragment.this.getActivity(), getString(R.string.share_me_title), content, "http://cdn.example/share_logo.png", "http://share.example @" + getString(R.string.share_at_xh));

                            }

                        });
                        Bundle bundle = new Bundle();
                        // Read by ShareBaseDialog from its arguments, so it must be set before
                        // show().
                        bundle.putBoolean("SHOW_XH_FRIEND", false);
                        sdf.setArguments(bundle);
                        sdf.show(MeFragment.this.getActivity().getSupportFragmentManager(), "http://share.example");
                    }
                }
            }
        });

        view.findViewById(R.id.rl_xunhuan_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithAnim(XunHuanRuleActivity.class);
            }
        });

        view.findViewById(R.id.rl_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_Feedback-Me");
                if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(getActivity());
                } else {
                    startActivityWithAnim(FeedbackActivity.class);
                }
            }
        });
        view.findViewById(R.id.rl_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_Setting-Me");
                if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(getActivity());
                } else {
                    startActivityWithAnim(SettingActivity.class);
                }
            }
        });

        // Login type 2 is the only case that shows the bind-phone row; onResume repeats this check
        // so the row follows login changes.
        if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 2) {
            bindPhoneContainer.setVisibility(View.VISIBLE);
        } else {
            bindPhoneContainer.setVisibility(View.GONE);
        }

        // For login type 1, the nick, city and gender/age views give way to the login prompt. The
        // same block is repeated in onResume.
        if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
            nickTextView.setVisibility(View.GONE);
            cityTextView.setVisibility(View.GONE);
            personGenderAgeLayout.setVisibility(View.GONE);
            loginTextView.setVisibility(View.VISIBLE);
        } else {
            nickTextView.setVisibility(View.VISIBLE);
            cityTextView.setVisibility(View.VISIBLE);
            personGenderAgeLayout.setVisibility(View.VISIBLE);
            loginTextView.setVisibility(View.GONE);
        }

        // Starts hidden; updateViewLeadBand decides visibility once person info is available.
        mLeadPersonInfoPerscent.setVisibility(View.GONE);
        mLeadPersonInfoPerscentArrow.setVisibility(View.GONE);
        mLeadPersonInfoPerscent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Profile editing is opened only when the network is available; otherwise a short
                // toast is shown.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), PersonEditActivity.class);
                    startActivity(intent);
                }
            }
        });

        // If the device has no bound phone yet, the fragment subscribes to the binding-mobile
        // notification so the tip is filled in when the fetch completes. Otherwise the known
        // number is shown immediately.
        DeviceAccountModel model = ((VLActivity) getActivity()).getModel(DeviceAccountModel.class);
        if (model.isUnbindDevice()) {
            NotificationCenter.INSTANCE.addCallbacks(NativeMapModelCallback.BindingMobileFetchedNotificationCallback.class);
            NotificationCenter.INSTANCE.addObserver(this);
        } else {
            bindTip.setText(model.bindPhoneNum());
        }

        return view;
    }

    /**
     * Builds an explicit intent for the given activity class and hands it to the Intent overload
     * below.
     */
    private void startActivityWithAnim(Class<? extends Activity> newActivityClass) {
        Intent intent = new Intent(getActivity(), newActivityClass);
        startActivityWithAnim(intent);
    }

    /**
     * Starts the intent with a plain startActivity call and applies no transition of its own.
     */
    private void startActivityWithAnim(Intent intent) {
        startActivity(intent);
    }

    /**
     * Reads the login type through the application's model manager, not the host activity, so it
     * does not depend on the activity cast.
     */
    private void profitShow() {
        if (VLApplication.instance().getModelManager().getModel(PreLoginModel.class).getLoginType() == 1) {
            profitView.setVisibility(View.GONE);
        } else {
            profitView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null input leaves the views untouched. The portrait is always reloaded, and gender/age is
     * recomputed from sex and the birthday via Utils.getAge.
     */
    private void initPersonInfoView(Types.SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null) {
            Image.loadPortrait(personBaseInfo.portrait, personCircleImageView);
            ThirdpartyLoginModel rdpartyLoginModel = MakeFriendsApplication.instance().getModel(ThirdpartyLoginModel.class);
            // The nickname is written unless this is a first third-party login whose person info
            // has not been updated. In that case nickTextView keeps its previous text.
            if (!rdpartyLoginModel.firstLogin || rdpartyLoginModel.updatePersonInfo) {
                nickTextView.setText(personBaseInfo.nickname);
            }
            personGenderAgeLayout.setGenderAgeView(personBaseInfo.sex.getValue(), Utils.getAge(personBaseInfo.birthday));
        }
    }

    /**
     * Draws the base info first, then the city, then the completion tip. A null personInfo changes
     * nothing.
     */
    private void initPersonInfoView(Types.SPersonInfo personInfo) {
        if (personInfo != null) {
            initPersonInfoView(personInfo.baseInfo);

            // The LBS city string wins when it is non-empty. Otherwise the city is derived from
            // the dating info's province and city codes, which are narrowed to int for
            // NativeMapModel.getCityStr. If neither source is present, the city text is left as it
            // was.
            if (personInfo.baseInfo != null && personInfo.baseInfo.lbsCity != null && !personInfo.baseInfo.lbsCity.isEmpty()) {
                cityTextView.setText(personInfo.baseInfo.lbsCity);
            } else if (personInfo.datingInfo != null) {
                cityTextView.setText(NativeMapModel.getCityStr((int) personInfo.datingInfo.province, (int) personInfo.datingInfo.city));
            }
            updateViewLeadBand(personInfo);
        }
    }

    /**
     * For login type 1, the tip is always hidden. Otherwise it is shown with the score only when
     * the score is below 90. For example, a score of 80 shows the tip with 80, while scores of 90
     * and 100 hide it.
     */
    private void updateViewLeadBand(Types.SPersonInfo personInfo) {
        if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
            mLeadPersonInfoPerscent.setVisibility(View.GONE);
            mLeadPersonInfoPerscentArrow.setVisibility(View.GONE);
        } else {
            int persent = getInfoFullPersent(personInfo);
            if (persent < 90) {
                mLeadPersonInfoPerscent.setVisibility(View.VISIBLE);
                mLeadPersonInfoPerscentArrow.setVisibility(View.VISIBLE);
                mLeadPersonInfoPerscent.setText(getResources().getString(R.string.person_info_lead_tip3, persent));
            } else {
                mLeadPersonInfoPerscent.setVisibility(View.GONE);
                mLeadPersonInfoPerscentArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Awards 10 points for each of ten filled fields: six from baseInfo, three from datingInfo and
     * one shared by the three douBanInfo lists, so the range is 0 to 100 in steps of 10. A null
     * section contributes nothing. For example, a custom portrait, a nickname, a defined sex and a
     * birthday, with everything else empty, score 40.
     */
    private int getInfoFullPersent(Types.SPersonInfo personInfo) {
        int persent = 0;
        if (personInfo.baseInfo != null) {
            // A portrait counts only when PersonModel does not treat it as the default one.
            if (!personModel.isDefaultPortrait(personInfo.baseInfo.portrait)) {
                persent += 10;
            }
            if (!FP.empty(personInfo.baseInfo.nickname)) {
                persent += 10;
            }
            // Any sex other than ENoDefine earns the points.
            if (personInfo.baseInfo.sex != Types.TSex.ENoDefine) {
                persent += 10;
            }
            if (!FP.empty(personInfo.baseInfo.lbsCity)) {
                persent += 10;
            }
            if (!FP.empty(personInfo.baseInfo.birthday)) {
                persent += 10;
            }
            if (!FP.empty(personInfo.baseInfo.motto)) {
                persent += 10;
            }
        }
        if (personInfo.datingInfo != null) {
            if (!FP.empty(personInfo.datingInfo.tags)) {
                persent += 10;
            }
            if (!FP.empty(personInfo.datingInfo.interest)) {
                persent += 10;
            }
            if (!FP.empty(personInfo.datingInfo.photos)) {
                persent += 10;
            }
        }
        if (personInfo.douBanInfo != null) {
            // Any one of books, movies or musics being non-empty earns a single 10, not up to 30.
            if (!FP.empty(personInfo.douBanInfo.books) || !FP.empty(personInfo.douBanInfo.movies) || !FP.empty(personInfo.douBanInfo.musics)) {
                persent += 10;
            }
        }
        return persent;
    }

    /**
     * Re-reads the binding state when the notification fires. It shows the no-bind string if the
     * device is still unbound, otherwise the bound number.
     */
    @Override
    public void onBindingMobileFetchedNotification() {
        // Casts getActivity() again, so this relies on the fragment still being attached to a
        // VLActivity when the notification arrives.
        DeviceAccountModel model = ((VLActivity) getActivity()).getModel(DeviceAccountModel.class);
        if (model.isUnbindDevice()) {
            bindTip.setText(R.string.main_me_item_no_bind);
        } else {
            bindTip.setText(model.bindPhoneNum());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and removing in onPause means notifications, including the person-info
        // replies, reach this fragment only while it is resumed.
        NotificationCenter.INSTANCE.addObserver(this);
        // The cached base info is drawn first, then the cached full info, so the header has
        // content before the fresh reply arrives.
        Types.SPersonBaseInfo personBaseInfo = personModel.getMyPersonBaseInfo();
        if (personBaseInfo != null) {
            initPersonInfoView(personBaseInfo);
        }
        Types.SPersonInfo personInfo = personModel.getMyPersonInfo();
        // Requests fresh info for the current user. The result returns asynchronously through
        // onPersonInfo, which redraws the header if the reply is OK and matches this uid.
        personModel.getPersonInfo(NativeMapModel.myUid());
        if (personInfo != null) {
            initPersonInfoView(personInfo);
        }

        if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 2) {
            bindPhoneContainer.setVisibility(View.VISIBLE);
        } else {
            bindPhoneContainer.setVisibility(View.GONE);
        }

        if (((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
            nickTextView.setVisibility(View.GONE);
            cityTextView.setVisibility(View.GONE);
            personGenderAgeLayout.setVisibility(View.GONE);
            loginTextView.setVisibility(View.VISIBLE);
        } else {
            nickTextView.setVisibility(View.VISIBLE);
            cityTextView.setVisibility(View.VISIBLE);
            personGenderAgeLayout.setVisibility(View.VISIBLE);
            loginTextView.setVisibility(View.GONE);
        }

        // Reapplied on every resume, so the profit row follows login changes made in other
        // screens.
        profitShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removes the observer here, which covers the registration done in onCreateView for
        // unbound devices.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onPersonBaseInfo(Types.SPersonBaseInfo person) {
        // Ignores base info for other users, since the model reports base info for any uid it
        // loads.
        if (person != null && person.uid == personModel.myUid()) {
            initPersonInfoView(person);
        }
    }

    @Override
    public void onPersonInfo(Types.TResponseCode resCode, Types.SPersonInfo person) {
        if (resCode == Types.TResponseCode.kRespOK) {
            // Redraws only for an OK reply about the current user that carries base info. Failed
            // replies and replies for other users leave the view unchanged.
            if (person != null && person.baseInfo != null && person.uid == personModel.myUid()) {
                initPersonInfoView(person);
            }
        }
    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode resCode) {
        if (resCode == Types.TResponseCode.kRespOK) {
            // The update reply carries no data, so the view is redrawn from PersonModel's cached
            // info; a null cache is ignored by initPersonInfoView.
            initPersonInfoView(personModel.getMyPersonInfo());
        }
    }
}
