package com.yy.mobile.ui.utils.rest;

import android.net.Uri;
import android.text.TextUtils;

import com.yy.mobile.ui.home.SubTabId;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：深趣中视频社区相关的跳转协议
 */
public class ShenquVideoApiList implements IRestApiList {
    @Override
    public List<RestApi> getList() {
        List<RestApi> list = new ArrayList<>();

        //用户点赞的视频播放列表
        list.add(gotoShenquUserLikedList());
        //指定用户的已发布的视频列表
        list.add(gotoShenquUserVideoList());
        //某个视频话题的视频列表
        list.add(gotoTinyVideoTopicList());
        //视频话题页
        list.add(gotoTinyVideoTopicActivity());
        //视频话题页，指定tab
        list.add(gotoTinyVideoTopicTab());
        //视频话题组列表
        list.add(gotoTinyVideoGroupList());
        //视频话题组，指定tab
        list.add(gotoTopicVideoGroupTab());
        //视频广场tab
        list.add(gotoShenquVideoTab());
        //视频的关注tab
        list.add(gotoShenquVideoTabAttention());
        //直接进入发布窗口
        list.add(gotoTinyVideoRecordActivity());
        return list;
    }

    //小视频用户点赞播放列表
    public RestApi gotoShenquUserLikedList() {

        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return "Shenqu";
            }

            @Override
            public String getPattern() {
                return "UserPage/*";
            }

            @Override
            public void run() {

                NavParam param = (NavParam) getParam();

                final Uri uri = param.uri;
                // The uid is the segment after UserPage and is passed on as a string with no digit
                // check, unlike the TinyVideo variant below. A path with nothing after UserPage
                // makes get(1) throw before the empty check runs.
                final String uid = uri.getPathSegments().get(1);


                Logger.info("ShenquVideoApiList", "run()-->uri=" + uri + ", uid=" + uid);

                if (!ValidationUtils.isEmpty(uid)) {
                    param.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NavigationUtils.toShenquUserLikedList(param.activity, uid);
                        }
                    });
                }
            }
        };
    }

    //小视频用户已发布的视频列表
    public RestApi gotoShenquUserVideoList() {

        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return "TinyVideo";
            }

            @Override
            public String getPattern() {
                return "UserPage/*";
            }

            @Override
            public void run() {

                NavParam param = (NavParam) getParam();

                final Uri uri = param.uri;
                final String uid = uri.getPathSegments().get(1);


                Logger.info("ShenquVideoApiList", "run()-->uri=" + uri + ", uid=" + uid);

                // isDigitsOnly rejects signs and letters but not length. An id with more digits
                // than a long can hold passes this check and then makes parseLong throw
                // NumberFormatException inside the Runnable.
                if (!ValidationUtils.isEmpty(uid) && TextUtils.isDigitsOnly(uid)) {
                    param.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NavigationUtils.toQuPaiProduction(param.activity, Long.parseLong(uid));
                        }
                    });
                }
            }
        };
    }

    //视频话题组
    public RestApi gotoTinyVideoGroupList() {

        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return "Shenqu";
            }

            @Override
            public String getPattern() {
                return "VG/D/*";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();

                final Uri uri = param.uri;
                // For VG/D/<name>, index 0 is VG, index 1 is D, and index 2 is the topic name,
                // passed on unparsed.
                final String topicName = uri.getPathSegments().get(2);


                Logger.info("gotoTinyVideoGroupList", "run()-->uri=" + uri + ", topicName=" + topicName);

                if (!ValidationUtils.isEmpty(topicName)) {
                    param.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NavigationUtils.toVideoTopicGroupViaMain(param.activity, topicName);
                        }
                    });
                }
            }
        };
    }

    //视频话题的活动列表
    public RestApi gotoTinyVideoTopicList() {

        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return "Shenqu";
            }

            @Override
            public String getPattern() {
                // VT/D/<name> leads to the same topic-group screen as VG/D/<name>; the two routes
                // differ only in path prefix and log tag.
                return "VT/D/*";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();

                final Uri uri = param.uri;
                final String topicName = uri.getPathSegments().get(2);


                Logger.info("gotoTinyVideoTopicList", "run()-->uri=" + uri + ", topicName=" + topicName);

                if (!ValidationUtils.isEmpty(topicName)) {
                    param.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NavigationUtils.toVideoTopicGroupViaMain(param.activity, topicName);
                        }
                    });
                }
            }
        };
    }


    //话题页
    public RestApi gotoTinyVideoTopicActivity() {

        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return "TopicVideo";
            }

            @Override
            public String getPattern() {
                return "Detail/*";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();
                final Uri uri = param.uri;
                final String topicName = uri.getPathSegments().get(1);
                Logger.info("gotoTinyVideoTopicActivity", "run()-->uri=" + uri + ", topicName=" + topicName);

                if (!ValidationUtils.isEmpty(topicName)) {
                    param.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With no tab segment, the topic page opens with tab 0, the same value
                            // that Detail/<name>/0 passes through gotoTinyVideoTopicTab.
                            NavigationUtils.toTinyVideoTopicActivity(param.activity, topicName, 0);
                        }
                    });
                }
            }
        };
    }

    //话题+tab
    public RestApi gotoTinyVideoTopicTab() {

        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return "TopicVideo";
            }

            @Override
            public String getPattern() {
                return "Detail/*/*";
            }

            @Override
            public void run() {

                NavParam param = (NavParam) getParam();

                final Uri uri = param.uri;
                final List<String> pathSegments = uri.getPathSegments();
                final String topicName = pathSegments.get(1);
                final String tabId = pathSegments.get(2);


                Logger.info("gotoTinyVideoTopicTab", "run()-->uri=" + uri + "topicName= " + topicName + ", tabId=" + tabId);

                // Both segments must be non-empty and tabId must be all digits. Detail/cats/2
                // opens tab 2, and Detail/cats/x posts nothing. A digit string above
                // Integer.MAX_VALUE still passes and then throws in parseInt on the UI thread.
                if (!ValidationUtils.isEmpty(topicName) && !ValidationUtils.isEmpty(tabId) && TextUtils.isDigitsOnly(tabId)) {
                    param.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NavigationUtils.toTinyVideoTopicActivity(param.activity, topicName, Integer.parseInt(tabId));
                        }
                    });
                }
            }
        };
    }

    //话题组+tab
    public RestApi gotoTopicVideoGroupTab() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return "TopicVideoGroup";
            }

            @Override
            public String getPattern() {
                return "Detail/*/*";
            }

            @Override
            public void run() {

                NavParam param = (NavParam) getParam();

                final Uri uri = param.uri;
                final List<String> pathSegments = uri.getPathSegments();
                final String topicName = pathSegments.get(1);
                final String tabId = pathSegments.get(2);


                Logger.info("gotoTopicVideoGroupTab", "run()-->uri=" + uri + "topicName= " + topicName + ", tabId=" + tabId);

                // Same checks as gotoTinyVideoTopicTab, but under TopicVideoGroup and routed to
                // the topic-group activity.
                if (!ValidationUtils.isEmpty(topicName) && !ValidationUtils.isEmpty(tabId) && TextUtils.isDigitsOnly(tabId)) {
                    param.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NavigationUtils.toVideoTopicGroupActivity(param.activity, topicName, Integer.parseInt(tabId));
                        }
                    });
                }
            }
        };
    }


    //视频广场
    public RestApi gotoShenquVideoTab() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return "TinyVideo";
            }

            @Override
            public String getPattern() {
                return "Square";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();

                param.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Square and Attention make the same navigation call and differ only in
                        // the SubTabId value that selects the sub tab.
                        NavigationUtils.toNewShenquViaMainAnttion(param.activity, SubTabId.VIDEOSQUARE.getValue());
                    }
                });

            }

        };
    }



    //深趣视频关注
    public RestApi gotoShenquVideoTabAttention() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return "TinyVideo";
            }

            @Override
            public String getPattern() {
                return "Attention";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();

                param.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        NavigationUtils.toNewShenquViaMainAnttion(param.activity, SubTabId.VIDEOATTENTION.getValue());
                    }
                });

            }

        };
    }

    //不进入深趣直接进入录制页
    public RestApi gotoTinyVideoRecordActivity() {

        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return "TinyVideo";
            }

            @Override
            public String getPattern() {
                return "Record";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();

                param.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Logger.info("ShenquVideoApiList", "[gotoTinyVideoRecordActivity] toShortVideoRecordActivity");
                        // No path data is read; the recording screen is opened from the caller's
                        // activity with a fixed second argument of 1.
                        NavigationUtils.toShortVideoRecordActivity(param.activity, 1);
                    }
                });

            }

        };
    }

}
