package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.yy.mobile.bizmodel.login.LoginHelper;
import com.yy.mobile.ui.anchorInfoCard.uicore.AnchorInfoCardService;
import com.yy.mobile.ui.dialog.LoginPopupService;
import com.yy.mobile.ui.home.HomeTabId;
import com.yy.mobile.ui.login.LoginPopupDialogPresenter;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.dialog.LoginPopupDialog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileCore;

import java.util.ArrayList;
import java.util.List;

public class UserInfoApiList implements IRestApiList {

    private static final String AUTHORITY = "UserInfo";

    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread whatever thread
     * started the profile request.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the timeout for the latest profile request of this instance; each new request removes
     * the earlier one from the handler before replacing it.
     */
    private Runnable checkAnchorRunnable;

    @Override
    public List<RestApi> getList() {
        List<RestApi> apis = new ArrayList<>();

        apis.add(gotoUserInfo());
        apis.add(gotoUserInfoPage());
        apis.add(gotoUserInfoCard());
        return apis;
    }

    public RestApi gotoUserInfoCard() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return UserInfoApiList.AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Live/UserInfoCard/*/*/*";
            }

            @Override
            public void run() {
                NavParam request = (NavParam) getParam();
                final Activity context = request.activity;
                Uri uri = request.uri;
                // For "Live/UserInfoCard/123/1/x" the segments are [Live, UserInfoCard, 123, 1,
                // x], so index 2 gives uid 123 and index 3 the anchor flag 1; the fifth segment is
                // not read.
                final long uid = StringUtils2.parseLong(uri.getPathSegments().get(2));
                final int isAnchor = StringUtils2.parseInt(uri.getPathSegments().get(3));
                Logger.info(AUTHORITY, "user info " + uid + "," + isAnchor);
                // Without an activity there is no UI thread or fragment manager to show a card
                // with, so the route logs and stops here.
                if (context == null) {
                    Logger.error(AUTHORITY, " context is null");
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cards are shown through a support FragmentManager, so an activity
                        // that is not a FragmentActivity shows nothing.
                        if (context != null && context instanceof FragmentActivity) {
                            FragmentActivity fragmentActivity = (FragmentActivity) context;
                            // A uid of 0 shows no card and is only logged; an anchor flag of
                            // exactly 1 picks the anchor card, and any other value, including 0,
                            // picks the user card.
                            if (uid != 0) {
                                if (isAnchor == 1) {
                                    CoreManager.get(AnchorInfoCardService.class).showAnchorCard(fragmentActivity.getSupportFragmentManager(), uid, false);
                                } else {
                                    CoreManager.get(AnchorInfoCardService.class).showUserCard(fragmentActivity.getSupportFragmentManager(), uid, false);
                                }
                            } else {
                                Logger.info(AUTHORITY, "your uid is 0");
                            }
                        }
                    }
                });
            }
        };
    }

    public RestApi gotoUserInfo() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return UserInfoApiList.AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "UserInfoPage/*/*";
            }

            @Override
            public void run() {
                NavParam request = (NavParam) getParam();
                final Activity context = request.activity;
                Uri uri = request.uri;
                // For "UserInfoPage/123/0" the segments are [UserInfoPage, 123, 0], giving uid 123
                // and anchor flag 0, which opens the user info page.
                final long uid = StringUtils2.parseLong(uri.getPathSegments().get(1));
                final int isAnchor = StringUtils2.parseInt(uri.getPathSegments().get(2));
                request.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A uid of 0 is treated as the current user: a logged-in user goes to the
                        // Me tab, otherwise the login popup is shown, and no profile page opens in
                        // either case.
                        if (uid == 0) {
                            boolean isLogin = LoginHelper.isLogin();
                            if (isLogin) {
                                NavigationUtils.toMainTab(context, HomeTabId.ME.getId());
                            } else {
                                showLoginDialog(context);
                                return;
                            }
                            return;
                        }
                        if (isAnchor == 1) {
                            NavigationUtils.toPersonPage(context, uid);
                        } else {
                            NavigationUtils.toUserInfo(context, uid);
                        }
                    }
                });
            }
        };
    }

    public RestApi gotoUserInfoPage() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return UserInfoApiList.AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "UserInfoPage/*";
            }

            @Override
            public void run() {
                final NavParam param = (NavParam) getParam();
                final Activity context = param.activity;
                Uri uri = param.uri;
                // "UserInfoPage/123" yields segments [UserInfoPage, 123]; the anchor flag is not
                // in the URI and comes from the profile reply instead.
                final long uid = StringUtils2.parseLong(uri.getPathSegments().get(1));


                // Receives IProfileClient profile events through CoreManager's @CoreEvent
                // dispatch. A reply for another uid is ignored and keeps the listener registered.
                // A null reply or a matching one unregisters it and cancels the timeout, but only
                // a matching reply navigates.
                final Object client = new Object() {
                    @CoreEvent(value = IProfileClient.class)
                    public void onRequestProfile(EntUserInfo userInfo) {
                        if (userInfo != null && userInfo.uid != uid) {
                            return;
                        }
                        CoreManager.unregister(this);
                        if (checkAnchorRunnable != null) {
                            mHandler.removeCallbacks(checkAnchorRunnable);
                        }
                        if (userInfo != null && userInfo.uid == uid) {
                            final int isAnchor = userInfo.userType;
                            param.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // In this branch uid equals userInfo.uid; for uid 0 a
                                    // logged-in user only gets a log line, and otherwise the login
                                    // popup is shown.
                                    if (uid == 0) {
                                        boolean isLogin = LoginHelper.isLogin();
                                        if (isLogin) {
                                            Logger.info("devtag", "gotoUserInfoPage uid=" + uid);
                                        } else {
                                            showLoginDialog(context);
                                            return;
                                        }
                                        return;
                                    }
                                    // userType 1 opens the person page and any other value the
                                    // user info page, the same rule as the two-segment route.
                                    if (isAnchor == 1) {
                                        NavigationUtils.toPersonPage(context, uid);
                                    } else {
                                        NavigationUtils.toUserInfo(context, uid);
                                    }
                                }
                            });
                        }
                    }
                };
                CoreManager.unregister(client);
                // The listener is registered before the profile request is sent, so a reply
                // delivered right away still reaches it.
                CoreManager.register(client);
                CoreManager.getCore(ProfileCore.class).requestUserProfile(uid);

                // Cancels the timeout of an earlier request from this instance before the shared
                // field is overwritten.
                if (checkAnchorRunnable != null) {
                    mHandler.removeCallbacks(checkAnchorRunnable);
                }
                // 5秒内未收到资料回调则注销监听
                checkAnchorRunnable = new Runnable() {
                    @Override
                    public void run() {
                        CoreManager.unregister(client);
                    }
                };
                // After 5000 ms the listener is unregistered; a matching reply already removed
                // this runnable, so the timeout only fires when no matching profile came in time.
                mHandler.postDelayed(checkAnchorRunnable, 5000);
            }
        };
    }

    /**
     * Builds the login popup from a presenter bound to the given activity and shows it through the
     * LoginPopupService dialog manager; both page routes call this when uid is 0 and no user is
     * logged in.
     */
    public void showLoginDialog(Activity activity) {
        CoreManager.get(LoginPopupService.class).getDialogManager().showDialog(new LoginPopupDialog(new LoginPopupDialogPresenter(activity)));
    }
}
