/*
 * Supplies the navigation rules that turn incoming deep-link URIs into in-app actions.
 * getMatchList builds six NavParamRule objects, and each rule's run reads the current NavParam,
 * checks its URI (and, in every rule except the game-room one, its activity), then acts. The room,
 * game-room and group rules accept only URIs whose query names match a fixed key set exactly, and
 * the other three branch on the URI host. The room, game-room and group rules hand their final
 * step to VLScheduler, and the game-related rules first notify quit observers through
 * NotificationCenter. All six rules return an empty authority, an empty path and code 1, so they
 * differ only in what run does.
 */
package com.yy.mobile.core.rest;

import android.net.Uri;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.operateActivity.OppoRedPacketModel;
import com.duowan.makefriends.pkgame.PKMatchingActivity;
import com.duowan.makefriends.prelogin.dialog.SmallInfoCardDialog;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.tribe.detail.TribeDetailActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.ui.utils.rest.base.MatchListProvider;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavParamRule;
import com.yy.mobile.ui.utils.rest.base.RestMatchRule;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import okhttp3.HttpUrl;

public class MakeFriendsApiList implements MatchListProvider {

    private static final String TAG = "MakeFriendsApiList";

    @Override
    public List<RestMatchRule> getMatchList() {
        // A fresh list of new rule instances is built on every call, always in this fixed order,
        // so callers never share rule objects between calls.
        List<RestMatchRule> rules = new ArrayList<RestMatchRule>();
        rules.add(gotoGameRoom());
        rules.add(gotoSmallRoom());
        rules.add(gotoGroupDetail());
        rules.add(gotoPKGame());
        rules.add(gotoWebActivity());
        rules.add(openApp());
        return rules;
    }

    private RestMatchRule gotoGameRoom() {

        // The exact set of query names this rule accepts: the URI must carry these and no others.
        final String[] KEYS = {
            "gameRoomId",
        };

        return new NavParamRule() {
            @Override
            public void run() {
                NavParam navParam = currentParam();
                LogFacade.info(TAG, "gotoGameRoom : uri{%s}, context{%s}, custom{%s}", navParam.uri, navParam.activity, navParam.extra);
                // The do/while(false) is a block that break can leave early, so any failed check
                // ends run without doing anything.
                do {
                    if (navParam.uri == null) {
                        break;
                    }
                    Uri uri = navParam.uri;

                    Set<String> names = uri.getQueryParameterNames();

                    // Names come back as a set, so a repeated name counts once. For example,
                    // "?gameRoomId=7" passes, and "?gameRoomId=7&from=x" fails because it has 2
                    // names against 1 key. "?gameRoomId=7&gameRoomId=8" also passes, and
                    // getQueryParameter below then reads the first value, 7.
                    if (names.size() != KEYS.length || !names.containsAll(Arrays.asList(KEYS))) {
                        break;
                    }

                    String gameRoomId = uri.getQueryParameter(KEYS[0]);

                    try {
                        final long gameId = StringUtils3.safeParseLong(gameRoomId);

                        // Quit observers are notified before the room request is scheduled, so the
                        // quit notification always comes before the request.
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                        VLScheduler.instance.schedule(200, 0, new VLBlock() {

                            @Override
                            protected void process(boolean canceled) {
                                WerewolfModel.instance.sendGetGameRoomById(gameId, false);
                            }
                        });
                    } catch (Exception e) {
                        // Any exception from parsing, notifying or scheduling is logged with the
                        // URI and swallowed, so run still returns normally.
                        LogFacade.error(TAG, "jumpWerewolfGameFromWeb data = %s e.getMessage = %s", uri, e.getMessage());
                    }
                } while (false);
            }

            @Override
            public String getAuthority() {
                return "";
            }

            @Override
            public String getPath() {
                return "";
            }

            @Override
            public int getCode() {
                return 1;
            }
        };
    }

    private RestMatchRule gotoSmallRoom() {

        // All four names must be present and no others, but only the first three values are parsed
        // below.
        final String[] KEYS = {
            "vid",
            "sid",
            "ssid",
            "owner"
        };

        return new NavParamRule() {
            @Override
            public void run() {
                NavParam navParam = currentParam();
                LogFacade.info(TAG, "gotoGameRoom : uri{%s}, context{%s}, custom{%s}", navParam.uri, navParam.activity, navParam.extra);
                do {
                    // Unlike the game-room rule, this rule requires an activity, because the
                    // scheduled block starts the room screen from navParam.activity.
                    if (navParam.uri == null || navParam.activity == null) {
                        break;
                    }
                    Uri uri = navParam.uri;

                    Set<String> names = uri.getQueryParameterNames();

                    if (names.size() != KEYS.length || !names.containsAll(Arrays.asList(KEYS))) {
                        break;
                    }

                    long vid = StringUtils3.safeParseLong(uri.getQueryParameter(KEYS[0]));
                    long sid = StringUtils3.safeParseLong(uri.getQueryParameter(KEYS[1]));
                    long ssid = StringUtils3.safeParseLong(uri.getQueryParameter(KEYS[2]));

                    // The three parsed numbers go into a new room id, which is final so the
                    // scheduled block can capture it.
                    final Types.SRoomId roomId = new Types.SRoomId();
                    roomId.vid = vid;
                    roomId.sid =sid;
                    roomId.ssid = ssid;

                    VLScheduler.instance.schedule(10, 0, new VLBlock() {
                        @Override
                        protected void process(boolean b) {
                            RoomChatActivity.navigateFrom(navParam.activity, roomId, "");
                        }
                    });

                } while (false);
            }

            @Override
            public String getAuthority() {
                return "";
            }

            @Override
            public String getPath() {
                return "";
            }

            @Override
            public int getCode() {
                return 1;
            }
        };
    }


    private RestMatchRule gotoGroupDetail() {

        final String[] KEYS = {
            "groupId",
        };

        return new NavParamRule() {
            @Override
            public void run() {
                NavParam navParam = currentParam();
                LogFacade.info(TAG, "gotoGroupDetail : uri{%s}, context{%s}, custom{%s}", navParam.uri, navParam.activity, navParam.extra);
                do {
                    if (navParam.uri == null || navParam.activity == null) {
                        break;
                    }
                    Uri uri = navParam.uri;

                    Set<String> names = uri.getQueryParameterNames();

                    // Only "groupId" may appear. For example, "?groupId=42" passes, while
                    // "?groupId=42&x=1" has 2 names and is rejected.
                    if (names.size() != KEYS.length || !names.containsAll(Arrays.asList(KEYS))) {
                        break;
                    }

                    long groupId = StringUtils3.safeParseLong(uri.getQueryParameter(KEYS[0]));

                    LogFacade.debug(TAG, "gotoGroupDetail uri:");
                    VLScheduler.instance.schedule(10, 0, new VLBlock() {
                        @Override
                        protected void process(boolean b) {
                            TribeDetailActivity.navigateFrom(navParam.activity, groupId);
                        }
                    });

                } while (false);
            }

            @Override
            public String getAuthority() {
                return "";
            }

            @Override
            public String getPath() {
                return "";
            }

            @Override
            public int getCode() {
                return 1;
            }
        };
    }


    private RestMatchRule gotoPKGame() {

        return new NavParamRule() {
            @Override
            public void run() {
                NavParam navParam = currentParam();
                LogFacade.info(TAG, "gotoPKGame : uri{%s}, context{%s}, custom{%s}", navParam.uri, navParam.activity, navParam.extra);
                do {
                    if (navParam.uri == null || navParam.activity == null) {
                        break;
                    }
                    Uri uri = navParam.uri;

                    final String path = uri.getPath();
                    final String host = uri.getHost();
                    LogFacade.info(TAG, "gotoPKGame path = %s,  host: %s, Scheme %s", path, host, uri.getScheme());
                    // The branch depends on the URI host, not on a query key set; the path is read
                    // only for logging.
                    if ("joinPkGame".equals(host)) {
                        // Each recognised host first notifies IQuitGameCallback observers, which
                        // is a different observer type from the IQuitGame one used by the
                        // game-room rule.
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGameCallback.class).onQuitGame();
                        String uid = uri.getQueryParameter("uid");
                        String code = uri.getQueryParameter("pkCode");
                        String pkId = uri.getQueryParameter("pkId");
                        LogFacade.info(TAG, "gotoPKGame joinPkGame pkId " + pkId);
                        // The own uid is turned into a decimal string so it can be compared with
                        // the query text. For example, own uid 1001 with "uid=1001" matches and no
                        // dialog opens, so the card is shown only for a link carrying a different
                        // uid.
                        String myUid = "" + NativeMapModel.myUid();
                        if (!StringUtils.equal(myUid, uid)) {
                            SmallInfoCardDialog.showDialog(code);
                        }

                    } else if ("matchPkGame".equals(host)) {

                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGameCallback.class).onQuitGame();
                        String pkCode = uri.getQueryParameter("pkCode");
                        String pkId = uri.getQueryParameter("pkId");
                        String gameId = uri.getQueryParameter("gameId");
                        LogFacade.info(TAG, "gotoPKGame matchPkGame pkId " + pkId + ", gameId = " + gameId);
                        // The matching screen starts from the application's current activity
                        // rather than navParam.activity, although the activity check above still
                        // has to pass.
                        PKMatchingActivity.navigateFrom(MakeFriendsApplication.instance().getCurrentActivity(), gameId);
                    } else if ("toSmallCardInfo".equals(host)) {
                        // This branch behaves like joinPkGame, except the code comes from the
                        // "code" parameter instead of "pkCode".
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGameCallback.class).onQuitGame();
                        String code = uri.getQueryParameter("code");
                        String uid = uri.getQueryParameter("uid");
                        String myUid = "" + NativeMapModel.myUid();
                        if (!StringUtils.equal(myUid, uid)) {
                            SmallInfoCardDialog.showDialog(code);
                        }

                    } else {
                        // Unrecognised hosts are only logged, with no navigation.
                        LogFacade.info(TAG, "gotoPKGame host not identification ");
                    }

                } while (false);
            }

            @Override
            public String getAuthority() {
                return "";
            }

            @Override
            public String getPath() {
                return "";

            }

            @Override
            public int getCode() {
                return 1;
            }
        };
    }


    private RestMatchRule gotoWebActivity() {

        return new NavParamRule() {
            @Override
            public void run() {
                NavParam navParam = currentParam();
                LogFacade.info(TAG, "openWeb : uri{%s}, context{%s}, custom{%s}", navParam.uri, navParam.activity, navParam.extra);
                do {
                    if (navParam.uri == null || navParam.activity == null) {
                        break;
                    }
                    Uri uri = navParam.uri;

                    final String path = uri.getPath();
                    final String host = uri.getHost();
                    LogFacade.info(TAG, "openWeb path = %s,  host: %s, scheme %s", path, host, uri.getScheme());
                    if ("openWeb".equals(host)) {
                        String strUrl= uri.getQueryParameter("url");
                        String strDecodeUrl = "";
                        try {
                            // If decoding throws, the catch leaves strDecodeUrl empty, which the
                            // check below rejects.
                            strDecodeUrl = URLDecoder.decode(strUrl, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A link opens only the app's own site (site.example and its subdomains).
                        HttpUrl webUrl = HttpUrl.parse(strDecodeUrl);
                        // HttpUrl.parse returns null for anything that is not a well-formed http
                        // or https URL, so other schemes never reach WebActivity. The decoded
                        // string, not webUrl, is what gets opened.
                        if (!StringUtils3.isEmpty(strDecodeUrl) && webUrl != null
                                && (webUrl.host().equals("site.example") || webUrl.host().endsWith(".site.example"))) {
                            WebActivity.navigateFrom(navParam.activity, strDecodeUrl);
                        }

                    }

                } while (false);
            }

            @Override
            public String getAuthority() {
                return "";
            }

            @Override
            public String getPath() {
                return "";
            }

            @Override
            public int getCode() {
                return 1;
            }
        };
    }

    private RestMatchRule openApp() {
        return new NavParamRule() {
            @Override
            public void run() {
                NavParam navParam = currentParam();
                LogFacade.info(TAG, "openApp : uri{%s}, context{%s}, custom{%s}", navParam.uri, navParam.activity, navParam.extra);
                do {
                    if (navParam.uri == null || navParam.activity == null) {
                        break;
                    }
                    Uri uri = navParam.uri;

                    final String path = uri.getPath();
                    final String host = uri.getHost();
                    LogFacade.info(TAG, "openApp path = %s,  host: %s, scheme %s", path, host, uri.getScheme());
                    // Only the "openApp" host triggers the red-packet marking; the query
                    // parameters and path are ignored.
                    if ("openApp".equals(host)) {
                        OppoRedPacketModel.getInstance().markOppoRedPacketApp();
                    }

                } while (false);
            }

            @Override
            public String getAuthority() {
                return "";
            }

            @Override
            public String getPath() {
                return "";

            }

            @Override
            public int getCode() {
                return 1;
            }
        };
    }

}
