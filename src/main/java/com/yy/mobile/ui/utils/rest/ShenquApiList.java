package com.yy.mobile.ui.utils.rest;

import com.garvato.core.CoreManager;
import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.ValidationUtils;
import com.garvato.core.shenqu.ShenquCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShenquApiList implements IRestApiList {
    /**
     * Returned by getAuthority of every handler in this class, so all ten routes share one
     * authority and differ only by pattern.
     */
    private static final String AUTHORITY = "Shenqu";
    private static final String ACTTAGID = "10006";


    @Override
    public List<RestApi> getList() {
        // Each call builds a new list and new handler instances, so handler objects are never
        // shared between two calls.
        List<RestApi> apiList = new ArrayList<>();

        //深趣Tab
        apiList.add(gotoShenquTab());

        //短视频详情页
        apiList.add(gotoShenquDetail());

        apiList.add(gotoShenquDetailNoMain());

        apiList.add(gotoShenquDetailNoUrl());

        apiList.add(gotoUGCVideoDetail());

        // Same route as the one above with a third wildcard segment added for the dpi value.
        apiList.add(gotoUGCVideoDetailWithDpi());
        //视频社区方案
        apiList.add(gotoVideoCommunityTab());
        apiList.add(gotoTinyVideoTab());
        //视频详情页
        apiList.add(gotoTinyVideoDetail());
        //带item的dpi值的视频详情页
        apiList.add(gotoTinyVideoDetaillWithDpi());

        return apiList;

    }

    public RestApi gotoVideoCommunityTab() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                // Segment 0 is TinyVideo, and segment 1 selects the community tab mode.
                return "TinyVideo/*";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                // This segment is read on the calling thread before anything is posted, so a path
                // with fewer than two segments makes get(1) throw IndexOutOfBoundsException here,
                // not on the UI thread.
                final String type1 = param.uri.getPathSegments().get(1);
                // The mode defaults to 1. An empty segment or exactly "Follow" (case-sensitive
                // equals) switches it to 2: TinyVideo/Follow gives "2", and TinyVideo/Hot gives
                // "1".
                int type = 1;

                if (ValidationUtils.isEmpty(type1) || ("Follow").equals(type1)) {
                    type = 2;

                }

                // type is reassigned above, so it is copied into a final local that the anonymous
                // Runnable can capture.
                final int type2 = type;

                param.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Logger.info("ShenquApiList","gotoVideoCommunityTab->toVideoCommunityTab");
                        ShenquCore core = CoreManager.getService(ShenquCore.class);
                        // When the service lookup returns null, the link does nothing beyond the
                        // log line.
                        if (core != null) {
                            core.openVideoCommunityTab("" + type2);
                        }
                    }
                });

            }

        };
    }

    public RestApi gotoTinyVideoTab() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                // The fixed path TV/T always opens the community tab with mode "1", the same value
                // gotoVideoCommunityTab passes for segments other than empty or Follow.
                return "TV/T";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                param.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Logger.info("ShenquApiList","gotoTinyVideoTab->toVideoCommunityTab");
                        ShenquCore core = CoreManager.getService(ShenquCore.class);
                        if (core != null) {
                            core.openVideoCommunityTab("1");
                        }
                    }
                });

            }
        };
    }


    public RestApi gotoShenquTab() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Tab";
            }

            @Override
            public void run() {
                NavParam param = getParam();

                param.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // No path data is read; the tab is opened through the main screen from the
                        // caller's activity.
                        NavigationUtils.toNewShenquViaMain(param.activity);
                    }
                });

            }

        };
    }

    public RestApi gotoShenquDetail() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Detail/*/*";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                // extra must be null or a Boolean, otherwise this cast throws ClassCastException
                // before anything is posted.
                final Boolean junmpMain = (Boolean) param.extra;

                Logger.info("ShenquApiList", "run()-->uri=" + uri + ", junmpMain=" + junmpMain);

                act.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Segments are read inside the Runnable, so a path with fewer than three
                        // segments throws on the UI thread. For Detail/42/<encoded url>, videoId
                        // is "42" and videoUrl is the third segment.
                        List<String> pathSegments = uri.getPathSegments();

                        String videoId = pathSegments.get(1);
                        String videoUrl = pathSegments.get(2);


                        if (!StringUtils.isEmpty(videoUrl)) {
                            // The URL travels as a single escaped path segment and is restored
                            // with Uri.decode before it is handed to navigation.
                            videoUrl = Uri.decode(videoUrl);
                            // videoId must be a decimal that fits in a long, otherwise the link
                            // is dropped with a warning.
                            try {
                                NavigationUtils.toShenquDetailViaMain(act, Long.parseLong(videoId), videoUrl, "12010");
                            } catch (NumberFormatException e) {
                                Logger.warn(this, "invalid videoId: " + videoId);
                            }
                        } else {
                            Logger.warn(this, "xuwakao, videoUrl is NULL");
                        }

                    }
                });
            }
        };
    }

    //小视频UGC
    public RestApi gotoUGCVideoDetail() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                // Segment 0 is TinyVideo and segment 1 is Detail, so the id and URL sit at indices
                // 2 and 3, one place further right than in gotoShenquDetail.
                return "TinyVideo/Detail/*/*";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                final Object junmpMain = param.extra;

                Logger.info("ShenquApiList", "gotoUGCVideoDetail() run()-->uri=" + uri + ", junmpMain=" + junmpMain);

                act.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        List<String> pathSegments = uri.getPathSegments();

                        // For TinyVideo/Detail/42/<url>, videoId is "42". A path with fewer than
                        // four segments makes get throw inside the Runnable.
                        String videoId = pathSegments.get(2);
                        String videoUrl = pathSegments.get(3);
                        Logger.info("ShenquApiList", "run() videoUrl="+videoUrl);

                        if (!StringUtils.isEmpty(videoUrl)) {
                            videoUrl = Uri.decode(videoUrl);
                            try {
                                // Unlike gotoShenquDetail, the UGC navigation receives only the
                                // activity, id and URL, with no fixed string argument.
                                NavigationUtils.toUGCVideoViaMain(act, Long.parseLong(videoId), videoUrl);
                            } catch (NumberFormatException e) {
                                Logger.warn(this, "invalid videoId: " + videoId);
                            }
                        } else {
                            Logger.warn(this, "xuwakao, videoUrl is NULL");
                        }

                    }
                });
            }
        };
    }

    public RestApi gotoUGCVideoDetailWithDpi() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                // Adds a fifth segment at index 4 that carries a dpi value.
                return "TinyVideo/Detail/*/*/*";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                final Object junmpMain = param.extra;

                Logger.info("ShenquApiList", "gotoUGCVideoDetail() run()-->uri=" + uri + ", junmpMain=" + junmpMain);

                act.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        List<String> pathSegments = uri.getPathSegments();

                        String videoId = pathSegments.get(2);
                        String videoUrl = pathSegments.get(3);
                        // dpi is forwarded as the raw segment string, neither parsed nor decoded;
                        // only videoId goes through a numeric check.
                        String dpi = pathSegments.get(4);
                        Logger.info("ShenquApiList", "run() videoUrl="+videoUrl);

                        if (!StringUtils.isEmpty(videoUrl)) {
                            videoUrl = Uri.decode(videoUrl);
                            try {
                                NavigationUtils.toUGCVideoViaMain(act, Long.parseLong(videoId), videoUrl, dpi);
                            } catch (NumberFormatException e) {
                                Logger.warn(this, "invalid videoId: " + videoId);
                            }
                        } else {
                            Logger.warn(this, "xuwakao, videoUrl is NULL");
                        }

                    }
                });
            }
        };
    }

    //小视频视频
    public RestApi gotoTinyVideoDetail() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                // Under the shorter TV/D prefix, the id sits at index 2 and the URL at index 3,
                // the same positions and the same toUGCVideoViaMain call as gotoUGCVideoDetail.
                return "TV/D/*/*";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                final Object junmpMain = param.extra;

                Logger.info("ShenquApiList", "gotoTinyVideoDetail run()-->uri=" + uri + ", junmpMain=" + junmpMain);

                act.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        List<String> pathSegments = uri.getPathSegments();

                        String videoId = pathSegments.get(2);
                        String videoUrl = pathSegments.get(3);
                        Logger.info("ShenquApiList", "run() videoUrl="+videoUrl);

                        if (!StringUtils.isEmpty(videoUrl)) {

                            videoUrl = Uri.decode(videoUrl);
                            try {
                                NavigationUtils.toUGCVideoViaMain(act, Long.parseLong(videoId), videoUrl);
                            } catch (NumberFormatException e) {
                                Logger.warn(this, "invalid videoId: " + videoId);
                            }

                        } else {
                            Logger.warn(this, "xuwakao, videoUrl is NULL");
                        }

                    }
                });
            }
        };
    }

    //小视频视频，带Item的dpi的链接
    public RestApi gotoTinyVideoDetaillWithDpi() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                // Mirrors gotoUGCVideoDetailWithDpi under the TV/D prefix, with dpi at index 4
                // passed through as text.
                return "TV/D/*/*/*";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                final Object junmpMain = param.extra;

                Logger.info("ShenquApiList", "gotoTinyVideoDetaillWithDpi run()-->uri=" + uri + ", junmpMain=" + junmpMain);

                act.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        List<String> pathSegments = uri.getPathSegments();

                        String videoId = pathSegments.get(2);
                        String videoUrl = pathSegments.get(3);
                        String dpi = pathSegments.get(4);
                        Logger.info("ShenquApiList", "run() videoUrl="+videoUrl);

                        if (!StringUtils.isEmpty(videoUrl)) {

                            videoUrl = Uri.decode(videoUrl);
                            try {
                                NavigationUtils.toUGCVideoViaMain(act, Long.parseLong(videoId), videoUrl, dpi);
                            } catch (NumberFormatException e) {
                                Logger.warn(this, "invalid videoId: " + videoId);
                            }

                        } else {
                            Logger.warn(this, "xuwakao, videoUrl is NULL");
                        }

                    }
                });
            }
        };
    }

    public RestApi gotoShenquDetailNoMain() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                // Same segment layout as gotoShenquDetail (id at 1, URL at 2), but this route
                // leads to a different screen.
                return "DetailNoMain/*/*";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                act.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        List<String> pathSegments = uri.getPathSegments();

                        String videoId = pathSegments.get(1);
                        String videoUrl = pathSegments.get(2);


                        if (!StringUtils.isEmpty(videoUrl)) {
                            videoUrl = Uri.decode(videoUrl);
                            try {
                                // Opens the display activity directly from act rather than through
                                // a ViaMain call; the 0.0F and null arguments are the same for
                                // every link on this route.
                                NavigationUtils.toShortVideoDisplayActivity(act, Long.parseLong(videoId), videoUrl, 0.0F, null);
                            } catch (NumberFormatException e) {
                                Logger.warn(this, "invalid videoId: " + videoId);
                            }
                        } else {
                            Logger.warn(this, "xuwakao, videoUrl is NULL");
                        }

                    }
                });
            }
        };
    }

    public RestApi gotoShenquDetailNoUrl() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Detail/*";
            }

            @Override
            public void run() {
                NavParam param = getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                // junmpMain is unboxed at the branch below, so extra must be a non-null Boolean.
                // Null throws NullPointerException inside the Runnable, and any other type throws
                // ClassCastException here.
                final Boolean junmpMain = (Boolean) param.extra;
                act.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        List<String> pathSegments = uri.getPathSegments();

                        String videoId = pathSegments.get(1);

                        // Only the id is required on this route. No URL exists, so null is passed
                        // as the URL in both branches.
                        if (!StringUtils.isEmpty(videoId)) {
                            // true routes through the main screen with toShenquDetailViaMain;
                            // false hands the id straight to the ShenquCore client.
                            if (junmpMain) {
                                try {
                                    NavigationUtils.toShenquDetailViaMain(act, Long.parseLong(videoId), null, "12010");
                                } catch (NumberFormatException e) {
                                    Logger.warn(this, "invalid videoId: " + videoId);
                                }
                            } else {
                                // Looked up with getClient, not getService as in the tab routes.
                                // When it returns null, nothing is opened and nothing is logged.
                                ShenquCore core = CoreManager.getClient(ShenquCore.class);
                                if (core != null) {
                                    try {
                                        core.openShenquDetail(Long.parseLong(videoId), null);
                                    } catch (NumberFormatException e) {
                                        Logger.warn(this, "invalid videoId: " + videoId);
                                    }
                                }
                            }

                        } else {
                            Logger.warn(this, "xuwakao, videoUrl is NULL");
                        }

                    }
                });
            }
        };
    }

    /**
     * 判断深趣跳转的参数是否有效
     */
    public boolean isShenquParameter(String parameter) {
        // The list is rebuilt on every call. contains uses equals, so matching is exact and
        // case-sensitive, only these seven labels return true, and null returns false.
        List<String> shenquParams = Arrays.asList("label_discover",
                "label_new",
                "label_hot",
                "label_follows",
                "label_monthly_leaderboards",
                "label_weekly_leaderboards",
                "label_daily_leaderboards");

        Logger.info("ShenquApiList", "isShenquParameter-->" + shenquParams.contains(parameter));
        return shenquParams.contains(parameter);
    }
}
