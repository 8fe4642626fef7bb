/*
 * Fetches and posts feed, comment, like, picture and report data through TopicHttpServer, and
 * turns each response into a NotificationCenter broadcast for the matching Callbacks observer.
 * Successful list responses are often also cached in the TopicRepository, which onCreate builds,
 * so any method that saves to or reads from the repository relies on onCreate having run first.
 * Server error codes become display strings in errorMessage, which also broadcasts a deletion for
 * code 404. Location names are turned into native province and city numbers for the home and
 * hot-feed queries. Small per-user counters and day stamps are kept in the default
 * SharedPreferences.
 */
package com.duowan.makefriends.topic;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.main.data.Data;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.topic.data.Bottle;
import com.duowan.makefriends.topic.data.CommentListData;
import com.duowan.makefriends.topic.data.FeedListData;
import com.duowan.makefriends.topic.data.HotFeedIds;
import com.duowan.makefriends.topic.data.LikeData;
import com.duowan.makefriends.topic.data.MMDPage;
import com.duowan.makefriends.topic.data.PicListData;
import com.duowan.makefriends.topic.data.PutCommentData;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.vl.VLModel;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TopicModel extends VLModel {

    /**
     * Preference key prefix; the current uid is appended so each account keeps its own
     * nickname-change count.
     */
    private static final String CHANGE_COUNT = "change_count";
    /**
     * Preference key prefix, also suffixed with the uid, for the day number last stored by
     * saveChangeCountDays.
     */
    private static final String NEW_DAY = "new_day";
    /**
     * Preference key used as is, with no uid, so the splash count is shared by all accounts on the
     * device.
     */
    private static final String SPLASH_COUNT = "splashCount";
    /**
     * Last home page from a successful getHomeList response; read again in the same callback to
     * pick the first feed ids after install.
     */
    private MMDPage mmdPage;
    private TopicHttpServer topicHttpServer;
    private TopicRepository topicRepository;
    /**
     * Set in onCreate when the guide_view setting is empty, and cleared once the first batch of
     * home feeds has been requested.
     */
    private boolean firstInstallRequest;
    private TopicUserInfo topicUserInfo;

    // time of the last friend feed request, requests within 300 ms of it are dropped
    private long lastTimeOut;

    /**
     * Plain holder; nothing else in this class reads topicUserInfo.
     */
    public void setTopicUserInfo(TopicUserInfo topicUserInfo) {
        this.topicUserInfo = topicUserInfo;
    }

    public TopicUserInfo getTopicUserInfo() {
        return topicUserInfo;
    }

    {
        // Instance initializer runs before any constructor body; the repository is not created
        // here but in onCreate, because it needs the application context.
        topicHttpServer = TopicHttpServer.instance();
        firstInstallRequest = false;
        lastTimeOut = 0;
    }

    @Override
    public void onMessage(int what, Object param) {
       // Messages 3 and 5 are the two ids registered in onCreate; both are only passed on to
       // login-state observers, with no payload.
       if (what == 3 || what == 5) {
            NotificationCenter.INSTANCE.getObserver(Callbacks.onLoginStateChangedListener.class).onLoginStateChanged();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Without these registrations onMessage would never see ids 3 or 5.
        registerMessageIds(3);
        registerMessageIds(5);
        topicRepository = new TopicRepository(VLApplication.getApplication());
        // An empty guide_view setting marks a fresh install; the home list is then requested at
        // once with sex 2 and city 0, so no location lookup is made.
        if (StringUtils.isNullOrEmpty(getModel(PreLoginModel.class).getSetting("guide_view"))) {
            firstInstallRequest = true;
            requestHomeTopicList2(2, 0);
        }
    }

    /**
     * With city 0, both province and city go out as -1; any other city value ignores its own
     * number and uses the device location instead, which may still be -1 if no location is known.
     */
    public void requestHomeTopicList2(final int sex,final int city) {
        int p = -1;
        int c = -1;
        if (city != 0) {
            p = getProvinceNum();
            c = getCityNum();
        }
        topicHttpServer.getSigned(new TopicHttpServer.Callback<MMDPage>() {
            @Override
            public void onResult(Result<MMDPage> result) {
                if (result.isSuccess()) {
                    // The page is cached and broadcast before the first-install check, so
                    // observers get the page even when no feed request follows.
                    mmdPage = result.getData();
                    topicRepository.saveMMDPage(result.getData());
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryHome.class).onQueryHome(result.getData());
                    // 第一次安装需要request数据
                    if (firstInstallRequest && mmdPage != null && mmdPage.feedIdList != null && mmdPage.feedIdList.size() > 0) {
                        firstInstallRequest = false;
                        List<Long> firstIds = new ArrayList<>();
                        // Takes at most FEED_QUERY_AMOUNT ids; for example, 25 ids in feedIdList
                        // give a count of 10, and 4 ids give 4.
                        int count = mmdPage.feedIdList.size() > FEED_QUERY_AMOUNT ? FEED_QUERY_AMOUNT : mmdPage.feedIdList.size();
                        for (int i = 0; i < count; i++) {
                            firstIds.add(mmdPage.feedIdList.get(i));
                        }
                        // home is true and hot defaults to false, so the batch is saved as the
                        // home feed list and sent to OnQueryFeedsByIds observers.
                        requestFeedListByFeedIds2(firstIds, true);
                    }
                } else {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryHome.class).onQueryHomeFail(result.getData().getMessage());
                }
            }
        }, new TypeToken<Result<MMDPage>>() {
        }.getType(), "getHomeList", "sex", sex, "city", c, "province", p);
    }

    /**
     * Same location rule as requestHomeTopicList2: a non-zero city switches to the device's
     * province and city numbers. The result is cached before being broadcast.
     */
    public void requestHotFeedIds(int sex,final int city) {
        int p = -1;
        int c = -1;
        if (city != 0) {
            p = getProvinceNum();
            c = getCityNum();
        }
        topicHttpServer.getSigned(new TopicHttpServer.Callback<HotFeedIds>() {
            @Override
            public void onResult(Result<HotFeedIds> result) {
                if (result.isSuccess()) {
                    topicRepository.saveHotFeedIds(result.getData());
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryHotFeedIds.class).onQueryHotFeesIds(result.getData());
                } else {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryHotFeedIds.class).onQueryFail();
                }
            }
        }, new TypeToken<Result<HotFeedIds>>() {
        }.getType(), "getHotFeedIds", "sex", sex, "city", c, "province", p);
    }

    /**
     * Convenience overload for non-hot requests.
     */
    public void requestFeedListByFeedIds2(List<Long> feedIds, boolean home) {
        requestFeedListByFeedIds2(feedIds, home, false);
    }

    /**
     * hot takes priority over home when choosing both the cache target and the observer; only hot
     * and home results are cached, and a plain by-id result is just broadcast.
     */
    public void requestFeedListByFeedIds2(List<Long> feedIds, final boolean home, final boolean hot) {
        int size = feedIds.size();
        String ids = "";
        // Joins ids with commas and drops the trailing one; for example, [5, 7, 9] builds "5,7,9,"
        // and sends "5,7,9". An empty list sends an empty feedIds value.
        if (size > 0) {
            for (Long id : feedIds) {
                ids += id + ",";
            }
            ids = ids.substring(0, ids.length() - 1);
        }

        topicHttpServer.getSigned(new TopicHttpServer.Callback<FeedListData>() {
            @Override
            public void onResult(Result<FeedListData> result) {
                if (result.isSuccess()) {
                    if(hot){
                        topicRepository.saveHotFeedList(result.getData());
                        NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryHotFeedsByIds.class).onQueryHotFeedsByIds(result.getData());
                    }else {
                        if (home) {
                            topicRepository.saveHomeFeedList(result.getData());
                            NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryFeedsByIds.class).onQueryFeedsByIds(result.getData());
                        } else {
                            NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryFeedsById.class).onQueryFeedsById(result.getData());
                        }
                    }
                } else {
                    if(hot){
                        NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryHotFeedsByIds.class).onQueryHotFeedsByIdsFail();
                    }else {
                        if (home) {
                            NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryFeedsByIds.class).onQueryFeedsByIdsFail();
                        } else {
                            NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryFeedsById.class).onQueryFeedsByIdFail();
                        }
                    }
                }
            }
        }, new TypeToken<Result<FeedListData>>() {
        }.getType(), "batchGetFeedById", "feedIds", ids);
    }

    /**
     * Pages backwards from startId in batches of FEED_QUERY_AMOUNT.
     */
    public void queryFriendFeedList(final long startId) {
        long now = System.currentTimeMillis();
        if (now - lastTimeOut < 300) {
            // The timestamp is refreshed even on a dropped call, so calls spaced 200 ms apart keep
            // failing until a 300 ms gap occurs; the drop is reported as an ordinary failure.
            lastTimeOut = now;
            NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryFriendFeeds.class).onQueryFriendFeedsFail();
        } else {
            lastTimeOut = now;

            topicHttpServer.getSigned(new TopicHttpServer.Callback<FeedListData>() {
                @Override
                public void onResult(Result<FeedListData> result) {
                    if (result.isSuccess()) {
                        topicRepository.saveFriendFeedList(result.getData());
                        NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryFriendFeeds.class).onQueryFriendFeeds(result.getData());
                    } else {
                        NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryFriendFeeds.class).onQueryFriendFeedsFail();
                    }
                }
            }, new TypeToken<Result<FeedListData>>() {
            }.getType(), "friendFeed", "maxId", startId, "count", FEED_QUERY_AMOUNT);
        }
    }

    /**
     * start is an offset sent as given, with a fixed page size of TOPIC_QUERY_AMOUNT; results are
     * only broadcast, never cached.
     */
    public void requestFeedListByTopicId2(final long topicId, int start) {
        topicHttpServer.getSigned(new TopicHttpServer.Callback<FeedListData>() {
            @Override
            public void onResult(Result<FeedListData> result) {
                if (result.isSuccess()) {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryFeeds.class).onQueryFeeds(result.getData());
                } else {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryFeeds.class).onQueryFeedsFail();
                }
            }
        }, new TypeToken<Result<FeedListData>>() {
        }.getType(), "getTopicFeedList", "start", start, "topicId", topicId, "size", TOPIC_QUERY_AMOUNT);
    }

    /**
     * Pages a user's feeds from startId, with TOPIC_QUERY_AMOUNT per page and no caching.
     */
    public void requestFeedListByUid2(final long uid, long startId) {
        topicHttpServer.getSigned(new TopicHttpServer.Callback<FeedListData>() {
            @Override
            public void onResult(Result<FeedListData> result) {
                if (result.isSuccess()) {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryFeedsByUid.class)
                            .onQueryFeedsByUid(result.getData());
                } else {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryFeedsByUid.class).onQueryFeedsByUidFail();
                }
            }
        }, new TypeToken<Result<FeedListData>>() {
        }.getType(), "getUserFeedListById"
                , "uid", uid
                , "startId", startId
                , "size", TOPIC_QUERY_AMOUNT);
    }

    /**
     * Uses the unsigned request; isFirst is not sent to the server and is only passed back to
     * observers so they can tell a fresh load from a later one.
     */
    public void requestCommentList2(final long feedId, final boolean isFirst) {
        topicHttpServer.getUnsigned(new TopicHttpServer.Callback<CommentListData>() {
            @Override
            public void onResult(Result<CommentListData> result) {
                if (result.isSuccess()) {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryCommentList.class)
                            .onQueryComments(result.getData(), isFirst);
                } else {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryCommentList.class).onQueryCommentsFail();
                }
            }
        }, new TypeToken<Result<CommentListData>>() {
        }.getType(), "getCommentList", "feedId", feedId);
    }

    /**
     * The two branches differ only in whether a toNick parameter is sent; a null toNick leaves it
     * out entirely. On success the comment list is reloaded as a first page before OnPutComment
     * observers are told.
     */
    public void commentTopic2(final long feedId, final long commentUid,
                                    String talk, long commentId,
                                    int toFloor, final String toNick) {
        if (toNick != null) {
            topicHttpServer.getSigned(new TopicHttpServer.Callback<PutCommentData>() {
                @Override
                public void onResult(Result<PutCommentData> result) {
                    if (result.isSuccess()) {
                        requestCommentList2(feedId, true);
                        NotificationCenter.INSTANCE.getObserver(Callbacks.OnPutComment.class).onPutComment(result.getData());
                    } else {
                        // errorMessage gets feedId so that a 404 response broadcasts the deletion
                        // of this feed.
                        NotificationCenter.INSTANCE.getObserver(Callbacks.OnPutComment.class).onPutCommentFail(errorMessage(result.getData().getCode(), feedId));
                    }
                }
            }, new TypeToken<Result<PutCommentData>>() {
            }.getType(), "putComment", "feedId", feedId, "toUid", commentUid
                    , "content", talk
                    , "uid", NativeMapModel.myUid()
                    , "commentId", commentId
                    , "toFloor", toFloor
                    , "toNick", toNick);
        } else {
            topicHttpServer.getSigned(new TopicHttpServer.Callback<PutCommentData>() {
                @Override
                public void onResult(Result<PutCommentData> result) {
                    if (result.isSuccess()) {
                        requestCommentList2(feedId, true);
                        NotificationCenter.INSTANCE.getObserver(Callbacks.OnPutComment.class).onPutComment(result.getData());
                    } else {
                        NotificationCenter.INSTANCE.getObserver(Callbacks.OnPutComment.class).onPutCommentFail(errorMessage(result.getData().getCode(), feedId));
                    }
                }
            }, new TypeToken<Result<PutCommentData>>() {
            }.getType(), "putComment", "feedId", feedId, "toUid", commentUid
                    , "content", talk
                    , "uid", NativeMapModel.myUid()
                    , "commentId", commentId
                    , "toFloor", toFloor);
        }
    }

    /**
     * Posts a feed as the current user with type 1, country 0 and destroyTime 0. Sex comes from
     * the stored base info and falls back to EMale when there is none.
     */
    public void commitTopic2(int provice, int city, String talk, String topicalTopic,
                             long topicalTopicId, String picPath, int isAnonymous,
                             int picId, int fontColorId) {
        final int country = 0;
        Types.TSex sex = Types.TSex.EMale;

        Types.SPersonBaseInfo info = getModel(PersonModel.class).getMyPersonBaseInfo();
        if (info != null) {
            sex  = info.sex;
        }

        // Builds a one-element JSON array for the tag; quoteJson escapes the name, so a name of
        // a"b becomes "a\"b" inside the array.
        String topic = "[{\"topicName\":" + quoteJson(topicalTopic) + ",\"topicId\":" + topicalTopicId + "}]";
        topicHttpServer.getSigned(new TopicHttpServer.Callback<Data>() {
            @Override
            public void onResult(Result<Data> result) {
                if (result.isSuccess()) {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnTopicCreate.class).onTopicCreate();
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnCommitTopic.class).onCommitTopicSucc();
                } else {
                    MLog.error("TopicModel", "putfeed error msg = %s, code = %s",TopicModel.errorMessage(result.getData().getCode()), result);
                    // The single-argument errorMessage passes feedId -1, so a 404 here broadcasts
                    // a deletion of feed -1.
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnCommitTopic.class).onCommitTopicFail(TopicModel.errorMessage(result.getData().getCode()));
                }
            }
        }, new TypeToken<Result<Data>>() {
        }.getType(), "putFeed", "uid", NativeMapModel.myUid()
                , "type", 1
                , "sex", sex.getValue()
                , "content", talk
                , "picture", picPath
                , "tag", topic
                , "anonymous", isAnonymous
                , "country", country
                , "province", provice
                , "city", city
                , "destroyTime", 0
                , "picId", picId
                , "fontColor", fontColorId);
    }

    /**
     * Passes typeId -1, which selects the topic-based branch below.
     */
    public void queryTopicPics2(int start, long themeId) {
        queryTopicPics2(start, -1, themeId);
    }

    /**
     * typeId -1 queries by themeId and caches the result; any other typeId queries by start and
     * typeId, ignores themeId, skips the cache and reports to OnQueryTopicPicsByType instead.
     */
    public void queryTopicPics2(int start, int typeId, final long themeId) {
        if (typeId == -1) {
            topicHttpServer.getUnsigned(new TopicHttpServer.Callback<PicListData>() {
                @Override
                public void onResult(Result<PicListData> result) {
                    if (result != null && result.isSuccess()) {
                        topicRepository.saveTopicPic(result.getData());
                        NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryTopicPics.class).onQueryTopicPicsSucc(result.getData());
                    } else {
                        // On failure, falls back to JSON stored under the HOME_FEED_LIST
                        // preference key and reports success only if it holds pictures.
                        JsonPreference.get(JsonPreference.Key.HOME_FEED_LIST.name()
                                        , new TypeToken<PicListData>() {
                                }.getType()
                                , new JsonPreference.JsonFetchListener<PicListData>() {
                                    @Override
                                    public void onJsonFetch(PicListData json) {
                                        if (json != null && !FP.empty(json.pics)) {
                                            NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryTopicPics.class).onQueryTopicPicsSucc(json);
                                        } else {
                                            NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryTopicPics.class).onQueryTopicPicFail();
                                        }
                                    }
                                }
                        );
                    }
                }
            }, new TypeToken<Result<PicListData>>() {
            }.getType(), "getFeedPic", "topicId", themeId);
        } else {
            topicHttpServer.getUnsigned(new TopicHttpServer.Callback<PicListData>() {
                @Override
                public void onResult(Result<PicListData> result) {
                    if (result != null && result.isSuccess()) {
                        NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryTopicPicsByType.class).onQueryTopicPicsByTypeSucc(result.getData());
                    } else {
                        NotificationCenter.INSTANCE.getObserver(Callbacks.OnQueryTopicPicsByType.class).onQueryTopicPicByTypeFail();
                    }
                }
            }, new TypeToken<Result<PicListData>>() {
            }.getType(), "getFeedPic", "start", start, "typeId", typeId);
        }
    }

    /**
     * Returns what the repository last saved from a successful topic-based picture query.
     */
    public PicListData getCacheTopicData() {
        return topicRepository.getTopicPics();
    }

    /**
     * Overload with no direct listener; only the broadcast observers hear the result.
     */
    public void prizeTopic2(final long feedId, int likeType) {
        prizeTopic2(feedId, likeType, null);
    }

    /**
     * The optional onLike listener is called before the global broadcast, on both success and
     * failure.
     */
    public void prizeTopic2(final long feedId, int likeType, final Callbacks.OnLike onLike) {
        topicHttpServer.getSigned(new TopicHttpServer.Callback<LikeData>() {
            @Override
            public void onResult(Result<LikeData> result) {
                if (result.isSuccess()) {
                    if (onLike != null) {
                        onLike.onLike(result.getData());
                    }
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnLike.class).onLike(result.getData());
                } else {
                    if (onLike != null) {
                        // This call passes no feedId, so on a 404 errorMessage runs twice, and the
                        // deletion broadcasts go out once with -1 and once with feedId.
                        onLike.onLikeFail(errorMessage(result.getData().getCode()));
                    }
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnLike.class).onLikeFail(errorMessage(result.getData().getCode(), feedId));
                }
            }
        }, new TypeToken<Result<LikeData>>() {
        }.getType(), "like", "uid", NativeMapModel.myUid(), "feedId", feedId, "type", likeType);
    }

    /**
     * Server result codes that errorMessage maps to specific strings; any other code gets the
     * generic room_server_error text.
     */
    public static final int SENSITIVE_WORD_CODE = 206;
    public static final int FEED_NOT_EXIST_CODE = 404;
    public static final int IN_BLACK_CODE = 405;
    public static final int COMMENT_NOT_EXIST_CODE = 406;
    public static final int FORBID_PUTFEED_CODE = 403;

    public static String errorMessage(int code) {
        return errorMessage(code, -1L);
    }

    /**
     * Besides choosing a string, code 404 broadcasts that the feed no longer exists and that
     * feedId was deleted, so callers with no real feed id pass -1.
     */
    public static String errorMessage(int code, long feedId) {
        String msg = VLApplication.getApplication().getString(R.string.room_server_error);
        if (code == IN_BLACK_CODE) {
            msg = VLApplication.getApplication().getString(R.string.topic_in_black_error_code);
        } else if (code == FEED_NOT_EXIST_CODE) {
            msg = VLApplication.getApplication().getString(R.string.topic_deleted_error_code);
            NotificationCenter.INSTANCE.getObserver(Callbacks.OnDelFeed.class).onDelFeedNotExist();
            NotificationCenter.INSTANCE.getObserver(Callbacks.OnTopicDelete.class).onTopicDelete(feedId);
        } else if (code == COMMENT_NOT_EXIST_CODE) {
            msg = VLApplication.getApplication().getString(R.string.topic_comment_not_exist_code);
        } else if (code == SENSITIVE_WORD_CODE) {
            msg = VLApplication.getApplication().getString(R.string.common_sensitive_word_tips);
        }else if (code == FORBID_PUTFEED_CODE) {
            msg = VLApplication.getApplication().getString(R.string.topic_forbid_putfeed);
        }
        return msg;
    }

    /**
     * Overload with no direct listener.
     */
    public void delFeed2(final long feedId) {
        delFeed2(feedId, null);
    }

    /**
     * On success the direct listener runs first, then OnDelFeed and OnTopicDelete observers are
     * told, in that order, with the deleted feedId.
     */
    public void delFeed2(final long feedId, final Callbacks.OnDelFeed onDelFeed) {
        topicHttpServer.getSigned(new TopicHttpServer.Callback<Data>() {
            @Override
            public void onResult(Result<Data> result) {
                if (result.isSuccess()) {
                    if (onDelFeed != null) {
                        onDelFeed.onDelFeed();
                    }
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnDelFeed.class).onDelFeed();
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnTopicDelete.class).onTopicDelete(feedId);
                } else {
                    if (onDelFeed != null) {
                        onDelFeed.onDelFeedFail();
                    }
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnDelFeed.class).onDelFeedFail();
                }
            }
        }, new TypeToken<Result<Data>>() {
        }.getType(), "delFeed", "uid", NativeMapModel.myUid(), "feedId", feedId);
    }

    /**
     * position is not sent; it is only passed back on success so observers know which list row to
     * remove.
     */
    public void delComment2(long feedId, long commentId, final int position) {
        topicHttpServer.getSigned(new TopicHttpServer.Callback<Data>() {
            @Override
            public void onResult(Result<Data> result) {
                if (result.isSuccess()) {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnDelComment.class).onDelComment(position);
                } else {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnDelComment.class).onDelCommentFail();
                }
            }
        }, new TypeToken<Result<Data>>() {
        }.getType(), "delComment", "feedId", feedId, "commentId", commentId);
    }

    /**
     * A successful bottle goes to MsgModel.dealBottle rather than to an observer; a failure is
     * only logged.
     */
    public void getFeedBottle(int sex){
        topicHttpServer.getSigned(new TopicHttpServer.Callback<Bottle>() {
            @Override
            public void onResult(Result<Bottle> result) {
                if (result.isSuccess()) {
                    MakeFriendsApplication.instance().getModel(MsgModel.class).dealBottle(result.getData());
                } else {
                    MLog.error(TopicModel.this,"getFeedBottle fail");
                }
            }
        }, new TypeToken<Result<Bottle>>() {
        }.getType(), "getFeedBottle", "sex", sex);
    }

    /**
     * Used as a String.format template taking the request name, sign and URL-encoded data, in that
     * order, in getReportUserUrl.
     */
    private static final String REPORT_USER_BASE_URL = com.duowan.makefriends.common.Utils.httpUrl("user/%s", "%s", "%s");

    /**
     * Builds the JSON by hand; only content and picUrl are escaped through quoteJson, while the
     * numbers go in as they are.
     */
    public void reportUser(long reportUid, long feedId, long vid, String content, String picUrl, int type, final NetworkVLResHandler resHandler) {
        String data = "{" + "\"uid\":" + NativeMapModel.myUid() + ",\"reportUid\":" + reportUid + ",\"content\":" + quoteJson(content) + ",\"picture\":" + quoteJson(picUrl) + ",\"type\":" + type;
        // feedId wins over vid: with feedId 12 and vid 3 only feedId is added, and if both are 0
        // or less neither is added.
        if (feedId > 0) {
            data += ",\"feedId\":" + feedId;
        } else if (vid > 0 ) {
            data += ",\"vid\":" + vid;
        }
        data += "}";
        String url = getReportUserUrl(true, "reportObject", data);
        topicHttpServer.doRequest(new TopicHttpServer.Callback<Data>() {
            @Override
            public void onResult(Result<Data> result) {
                doCallback(resHandler, result);
            }
        }, new TypeToken<Result<Data>>() {
        }.getType(), url);
    }

    /**
     * Sends only the reporter and reported uid, under the freezeDevice request name.
     */
    public void reportDevice(long reportUid, final NetworkVLResHandler resHandler) {
        String data = "{" + "\"uid\":" + NativeMapModel.myUid() + ",\"reportUid\":" + reportUid + "}";
        String url = getReportUserUrl(true, "freezeDevice", data );
        topicHttpServer.doRequest(new TopicHttpServer.Callback<Data>() {
            @Override
            public void onResult(Result<Data> result) {
                doCallback(resHandler, result);
            }
        }, new TypeToken<Result<Data>>() {
        }.getType(), url);
    }

    /**
     * Channel reports always use type 5 and an empty picture, with sid and ssid identifying the
     * channel.
     */
    public void reportChannel(long reportUid, long sid, long ssid, String content, final NetworkVLResHandler resHandler) {
        String data = "{" +
                "\"uid\":" + NativeMapModel.myUid() + ",\"reportUid\":" + reportUid +
                ",\"content\":" + quoteJson(content) + ",\"picture\":\"\",\"type\":5"+
                ",\"sid\":" + sid +
                ",\"ssid\":" + ssid + "}";

        String url = getReportUserUrl(true, "reportObject", data);
        topicHttpServer.doRequest(new TopicHttpServer.Callback<Data>() {
            @Override
            public void onResult(Result<Data> result) {
                doCallback(resHandler, result);
            }
        }, new TypeToken<Result<Data>>() {
        }.getType(), url);
    }

    /**
     * msgs is put into lastMsgs as it stands, unquoted, so it must already be valid JSON text;
     * only content is escaped.
     */
    public void reportWerewolf(long reportUid, long sid, long ssid, String content, int type, long gameId, String msgs, final NetworkVLResHandler resHandler) {

        StringBuilder builder = new StringBuilder();
        builder.append("{\n")
                .append("\"uid\": %d,")
                .append("\"reportUid\": %d,")
                .append("\"sid\": %d,")
                .append("\"ssid\": %d,")
                .append("\"content\":%s,")
                .append("\"picture\":\"\",")
                .append("\"type\":%d,")
                .append("\"source\":6,")  // source : 狼人杀 6
                .append("\"expand\":{\"gameId\":%d, \"lastMsgs\": %s}")
                .append("}");

        // Arguments follow the placeholders in order: uid, reportUid, sid, ssid, content, type,
        // gameId, msgs.
        String data = String.format(builder.toString(), NativeMapModel.myUid(), reportUid, sid, ssid, quoteJson(content), type, gameId, msgs);
        String url = getReportUserUrl(true, "reportObject", data);
        MLog.info(this, data);
        topicHttpServer.doRequest(new TopicHttpServer.Callback<Data>() {
            @Override
            public void onResult(Result<Data> result) {
                doCallback(resHandler, result);
            }
        }, new TypeToken<Result<Data>>() {
        }.getType(), url);
    }


    /**
     * Returns -1 when no province is known. A trailing 省 is cut off before the native lookup, so
     * 广东省 is looked up as 广东.
     */
    public int getProvinceNum() {
        String provinceName = LocationLogic.getInstance().getProvince();
        if (TextUtils.isEmpty(provinceName)){
            return -1;
        }
        if(provinceName.endsWith("省")) {
            provinceName = provinceName.substring(0, provinceName.lastIndexOf("省"));
        }
        // The native lookup returns a long, which is narrowed to int here.
        return (int)NativeMapModel.getProvinceNumber(provinceName);
    }

    /**
     * Returns -1 when no city is known. A trailing 市 is cut off, and the lookup is scoped by a
     * fresh getProvinceNum call, which may itself be -1.
     */
    public int getCityNum() {
        String cityName = LocationLogic.getInstance().getCity();
        if (TextUtils.isEmpty(cityName)){
            return -1;
        }
        if (cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.lastIndexOf("市"));
        }
        return (int)NativeMapModel.getCityNumber(getProvinceNum(), cityName);
    }

    public void refreshFakeName() {
        NativeMapModel.sendRefreshFakeName(new NativeMapModelCallback.SendRefreshFakeNameCallback() {
            @Override
            public void sendRefreshFakeName(Types.TResponseCode tRespcode, String nickname) {
                // The callback removes itself on its first response, so a later refresh registers
                // a new one and this one is not called again.
                NativeMapModel.removeCallback(this);
                if (tRespcode == Types.TResponseCode.kRespOK) {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnFakeNameUpdate.class).onFakeNameUpdate(nickname);
                } else {
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnFakeNameUpdate.class).onFakeNameUpdateFail();
                }
            }
        });
    }

    /**
     * Stored per uid and written asynchronously with apply.
     */
    public void saveChangeNicknameCount(int count) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplication()).edit();
        editor.putInt(CHANGE_COUNT + NativeMapModel.myUid(), count);
        editor.apply();
    }

    public int getChangeCount() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());
        // Defaults to 2 for a uid that has never saved a count.
        return sp.getInt(CHANGE_COUNT + NativeMapModel.myUid(), 2);
    }

    public void saveShowTopicSplash(boolean change){
        topicRepository.saveShowTopicSplash(change);
    }

    public boolean getShowTopicSplash(){
        return topicRepository.getShowTopicSplash();
    }
    public void saveChangeCountDays() {
        // Whole days since the epoch from UTC milliseconds; 86,400,000 ms make one day, so the
        // number changes at UTC midnight and not at local midnight.
        long days = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplication()).edit();
        editor.putLong(NEW_DAY + NativeMapModel.myUid(), days);
        editor.apply();
    }

    /**
     * True whenever the current day number is greater than the stored one; with nothing stored,
     * oldDays is 0, so the first call returns true.
     */
    public boolean isNewDay() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());
        long oldDays = sp.getLong(NEW_DAY + NativeMapModel.myUid(), 0);
        long newDays = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
        long xx = newDays - oldDays;
        if (xx > 0) {
            return true;
        }
        return false;
    }

    /**
     * Read-increment-write with no locking; a count of 3 is stored as 4.
     */
    public void splashCountIncreasing() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplication()).edit();
        if (editor != null) {
            int count = getSplashCount();
            count++;
            editor.putInt(SPLASH_COUNT, count);
            editor.apply();
        }
    }

    public int getSplashCount() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());
        if(sp != null) {
            return sp.getInt(SPLASH_COUNT, 0);
        }
        return 0;
    }

    public void saveActiveCount(int x){
        topicRepository.saveActiveCount(x);
    }

    public int getActiveCount(){
        return topicRepository.getActiveCount();
    }

    /**
     * True only when the count is exactly 2, not at 3 or more.
     */
    public boolean isSecondActive() {
        int count = getActiveCount();
        if (count == 2) {
            return true;
        }
        return false;
    }

    /**
     * With bSign false, or when no web token is available, the literal sign is used in its place.
     */
    private String getReportUserUrl(boolean bSign, String req, String origData) {
        String url = "";
        String sign = "sign";
        if (bSign) {
            sign = SdkWrapper.instance().getWebToken();
            if (sign == null) {
                sign = "sign";
            }
        }
        try {
            // The data is URL-encoded as UTF-8, so {"uid":1} becomes %7B%22uid%22%3A1%7D. If
            // encoding throws, the method returns an empty URL.
            String data = URLEncoder.encode(origData, "UTF-8");
            url = String.format(REPORT_USER_BASE_URL, req, sign, data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * String.valueOf turns null into the text null, so a null value becomes the quoted JSON string
     * "null" rather than a JSON null; other values are quoted and escaped by Gson.
     */
    private static String quoteJson(String value) {
        return new JsonPrimitive(String.valueOf(value)).toString();
    }

    /**
     * Does nothing without a handler. On success the whole result is set as the handler's param
     * before handlerSuccess; on failure it reports the server code and message, or -1 and an empty
     * message when the result or its data is null.
     */
    private <T extends Data> void doCallback(NetworkVLResHandler resHandler, Result<T> result) {

        if (resHandler != null) {
            if (result != null && result.isSuccess()) {
                resHandler.setParam(result);
                resHandler.handlerSuccess();
            }else {
                VLDebug.logE("HttpServer","http error" + result);
                if (result != null && result.getData() != null) {
                    resHandler.handlerError(result.getData().getCode(), result.getData().getMessage());
                } else {
                    resHandler.handlerError(-1, "");
                }
            }
        }
    }

    /**
     * Caps both the first-install home batch and each friend-feed page.
     */
    public static final int FEED_QUERY_AMOUNT = 10;
    public static final int COMMENT_QUERY_AMOUNT = 10;
    /**
     * Page size for topic and user feed lists.
     */
    private static final int TOPIC_QUERY_AMOUNT = 10;
}
