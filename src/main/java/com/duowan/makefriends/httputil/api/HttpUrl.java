/*
 * Builds request URLs for the app's HTTP back ends as plain strings. Each base address has a
 * formal and a test variant, picked from HttpConfigUrlProvider.mIsFormalServer on every call, so
 * changing that flag changes every URL built afterwards. Many module URLs fill a two-slot "%s/%s"
 * base with a module root and an action name, while the invite-code, PK-game and red-packet URLs
 * append paths to a base string. The httpUrl overloads and getReportUserUrl build URLs on the host
 * from Constants and the version segment from VersionUtils, and packJsonData and httpData turn
 * key/value data into URL-encoded JSON for the data parameter.
 */
package com.duowan.makefriends.httputil.api;

import com.duowan.makefriends.common.Constants;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.mobile.util.log.LogFacade;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUrl {

	public static final String URL_SEPARAOTR = "/";

	public static final String PROJECT = "xh";
	
	public static final String SUB_PROJECT = "werwolf";
	
	public  static final String WEREWOLF_ADDRESS = "http://langrensha.yy.com";
	
	public  static final String WEREWOLF_TEST_ADDRESS = "http://langrensha-test.yy.com";
	
	public static final String WOLFKILL_GAME_SERVER_ADDRESS = "http://wolfkill-game.yy.com/";
	
	public static final String TEST_WOLFKILL_GAME_SERVER_ADDRESS = "http://wolfkill-game-test.yy.com/";
	
	public static final String FORMAL_MAKEFRIENDS_SERVER_ADDRESS = "http://xhweb.yy.com/";
	public static final String TEST_MAKEFRIENDS_SERVER_ADDRESS = "http://xhweb-test.yy.com/";

	
	/**
	 * String.format fills the first slot with a module root such as ACHIEVEMENT_CONTEXT_ROOT and
	 * the second with an action name such as GET_MY_ACHIEVEMENT.
	 */
	public static final String FORMAL_WEREWOLF_SERVER_ADDRESS = "https://api-wolfkill.yy.com/%s/%s";
	public static final String TEST_WEREWOLF_SERVER_ADDRESS = "https://api-wolfkill-test.yy.com/%s/%s";
	
	public static final String FORMAL_CONFIG_SERVER_ADDRESS = "https://config.yy.com/%s/%s";
	public static final String TEST_CONFIG_SERVER_ADDRESS = "https://config-test.yy.com/%s/%s";
	
	
	/**
	 * 设置接口
	 */
	public static final String CONFIG_ROOT = "config";
	private static final String GET_USER_CONFIG = "getUserConfig";
	private static final String SAVE_USER_CONFIG = "saveUserConfig";
	
	
	/**
	 * 成就模块接口
	 */
	public static final String ACHIEVEMENT_CONTEXT_ROOT = "achievement";
	/**
	 * 获取成就配置
	 */
	private static final String GET_ACHIEVEMENTS = "getAchievements";
	private static final String GET_MY_ACHIEVEMENT = "getAchievementsByUid";
	private static final String SHOWED_ACHIEVEMENT = "getCurrentShowAchievement";
	private static final String ADD_SHOW_ACHIEVEMENT = "addShowAchievement";
	private static final String REMOVE_SHOW_ACHIEVEMENT = "removeShowAchievement";
	
	/**
	 * IM 表情模块接口
	 */
	public static final String IM_EMOTION_ROOT = "emotion";
	public static final String QUERY_EMOTION_GROUP_LIST = "queryEmotionGroupList";
	public static final String QUERY_EMOTION_LIST = "queryEmotionList";
	public static final String QUERY_EMOTION = "queryEmotion";
	
	/**
	 * report模块用户举报
	 */
	public static final String REPORT_CONTEXT_ROOT = "report";
	public static final String REPORT = "report";

    public static final String MY_INVITE_CODE = "/pkReward/getInviteCodeForClient";
    public static final String VERIFY_STATUS = "/pkReward/getCommitableForClient";
    public static final String VERIFY_INVITE_CODE = "pkReward/registerWithInviteCodeForClient";
	
	/**
	 * 狼人杀PK游戏
	 */
	public static final String BIZ_NAME_ACTIVITY = "activity";
	public static final String MODEL_PK_GAME = "pkGame";
    public static final String RED_PACKETE = "/a/redpacket2/index.html";
	public static final String MODEL_RED_PACKET = "redPacket";
	public static final String ACT_RECEIVE_RED_PACKET_BY_PHONE = "receiveRedPacketByPhone";
	public static final String ACT_CREATE_GAME_RESULT = "createGameResult";


	
	/**
	 * The flag is read on each call rather than cached, so URLs built before and after a server
	 * switch can point at different hosts.
	 */
	public static String getWWServerAddress() {
		return HttpConfigUrlProvider.mIsFormalServer ? FORMAL_WEREWOLF_SERVER_ADDRESS : TEST_WEREWOLF_SERVER_ADDRESS;
	}
	
	public static String getConfigServerAddress() {
		return HttpConfigUrlProvider.mIsFormalServer ? FORMAL_CONFIG_SERVER_ADDRESS : TEST_CONFIG_SERVER_ADDRESS;
	}
	
	public static String getMFServerAddress() {
		return HttpConfigUrlProvider.mIsFormalServer ? FORMAL_MAKEFRIENDS_SERVER_ADDRESS : TEST_MAKEFRIENDS_SERVER_ADDRESS;
	}

	public static String getWolfKillGameServerAddress() {
		return HttpConfigUrlProvider.mIsFormalServer ? WOLFKILL_GAME_SERVER_ADDRESS : TEST_WOLFKILL_GAME_SERVER_ADDRESS;
	}
	
	/**
	 * Formats the config template with "config" and "getUserConfig", giving the chosen config base
	 * followed by config/getUserConfig.
	 */
	static public String getUserConfigUrl() {
		return String.format(getConfigServerAddress(), CONFIG_ROOT, GET_USER_CONFIG);
	}

	static public String getMyAchievementUrl() {
		return String.format(getWWServerAddress(), ACHIEVEMENT_CONTEXT_ROOT, GET_MY_ACHIEVEMENT);
	}

	static public String getShowedAchievementUrl() {
		return String.format(getWWServerAddress(), ACHIEVEMENT_CONTEXT_ROOT, SHOWED_ACHIEVEMENT);
	}

    /**
     * isAdd true selects the addShowAchievement action and false selects removeShowAchievement,
     * both under the achievement root.
     */
    static public String addOrRemoveShowAchievementUrl(boolean isAdd) {
        return String.format(getWWServerAddress(), ACHIEVEMENT_CONTEXT_ROOT, isAdd?ADD_SHOW_ACHIEVEMENT:REMOVE_SHOW_ACHIEVEMENT);
    }
	
	public static String getImEmotionGroupListUrl() {
		return String.format(getWWServerAddress(), IM_EMOTION_ROOT, QUERY_EMOTION_GROUP_LIST);
	}
	
	public static String getImEmotionListUrl() {
		return String.format(getWWServerAddress(), IM_EMOTION_ROOT, QUERY_EMOTION_LIST);
	}
	
	public static String getImEmotionUrl() {
		return String.format(getWWServerAddress(), IM_EMOTION_ROOT, QUERY_EMOTION);
	}

	public static String getAchievementConfigUrl() {
		return String.format(getWWServerAddress(), ACHIEVEMENT_CONTEXT_ROOT, GET_ACHIEVEMENTS);
	}
	
	public static String getReportUrl() {
		return String.format(getWWServerAddress(), REPORT_CONTEXT_ROOT, REPORT);
	}
	public static String getGreenHandGuide() {
		return String.format(getWWServerAddress(), "guide", "getGuideForGame");
	}
	
	/**
	 * The path constant is appended directly onto the game-server base, which already ends with a
	 * slash.
	 */
	public static String getVerifyInviteCodeUrl() {
		return getWolfKillGameServerAddress() + VERIFY_INVITE_CODE;
	}

	public static String getMyInviteCodeUrl() {
		return getWolfKillGameServerAddress() + MY_INVITE_CODE;
	}

	public static String getVerifyStatusUrl() {
		return getWolfKillGameServerAddress() + VERIFY_STATUS;
	}
	
	/**
	 * Gives the formal or test base followed by activity/xh/werwolf/pkGame/; the trailing
	 * separator lets callers append an action name directly.
	 */
	public static String getPKGameModelUrl() {
        return getMFServerAddress() + BIZ_NAME_ACTIVITY + URL_SEPARAOTR
                + PROJECT + URL_SEPARAOTR
                + SUB_PROJECT + URL_SEPARAOTR
                + MODEL_PK_GAME + URL_SEPARAOTR;
	}

    /**
     * This base has no trailing slash, and RED_PACKETE starts with one.
     */
    public static String getWerewolfRedPackete() {
        return HttpConfigUrlProvider.mIsFormalServer ? WEREWOLF_ADDRESS+RED_PACKETE : WEREWOLF_TEST_ADDRESS+RED_PACKETE;
    }

	public static String getReceiveRedPacketByPhoneUrl() {
		return getPKGameModelUrl() + ACT_RECEIVE_RED_PACKET_BY_PHONE;
	}
	
	public static String getCreateGameResultUrl() {
		return getPKGameModelUrl() + ACT_CREATE_GAME_RESULT;
	}
	
	public static String getMainPageBroadCast() {
	    return String.format(getWWServerAddress(), "broadcast", "msg");
	}
	
	/**
	 * The token is the SDK web token when logged in, and the literal "sign" when not logged in or
	 * when the SDK returns null.
	 */
	public static String getReportUserUrl(boolean logined, String roomId, String desc) {
        String url = "";
        String webToken = "";
        if (logined) {
            webToken = SdkWrapper.instance().getWebToken();
        } else {
            webToken = "sign";
        }
        if (webToken == null) {
            webToken = "sign";
        }
        try {
            // desc is URL-encoded before formatting; as a format argument its percent escapes are
            // copied as they are, not read as format specifiers.
            desc = URLEncoder.encode(desc, "UTF-8");
            // Three String arguments select the fixed three-String httpUrl overload, producing a
            // template with three %s slots that take roomId, the token and desc; roomId 42, token
            // sign and desc "a b" give .../android/user/42?appId=1001&sign=sign&data=a+b.
            url = String.format(httpUrl("user/%s", "%s", "%s"), roomId, webToken, desc);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

	/**
	 * Copies each map entry into a JSONObject and URL-encodes its text; putOpt skips null values,
	 * an empty map gives the encoded form of {}, and any exception, including a null map, is
	 * logged and yields "".
	 */
	public static String packJsonData(HashMap<String, String> stringHashMap) {
		JSONObject jsonObject = new JSONObject();
		String data = "";
		try {
			Set<String> keyset = stringHashMap.keySet();
			for (String key : keyset) {
				Object objVal = stringHashMap.get(key);
				jsonObject.putOpt(key, objVal);
			}
			data = URLEncoder.encode(jsonObject.toString(), "UTF-8");
		} catch (Exception e) {
			LogFacade.info("HttpUrl", "packJsonData error! %s", e.toString());
		}
		return data;
	}

	/**
	 * sign takes lang and data takes data as given, with no encoding here, so data is expected to
	 * be already encoded, as httpData returns it.
	 */
	public static String httpUrl(String path, String lang, String data) {
		return "https://" + Constants.getHttpHost() + "/" + VersionUtils.httpVersion() + "/android/"
				+ path + "?appId=1001&sign=" + lang + "&data=" + data;
	}

	/**
	 * Takes alternating key/value arguments; httpData("uid", 5, "ids", List of 1 and 2) gives the
	 * URL-encoded text of a JSON object with uid 5 and ids [1,2].
	 */
	public static String httpData(Object... args) {
		if (args.length % 2 == 0) {
			JSONObject bodyJson = new JSONObject();
			for (int i = 0; i < args.length; i += 2) {
				try {
					String key = (String) args[i];
					Object object = args[i + 1];
					// Lists become JSONArrays item by item so they are serialised as JSON arrays.
					if (object instanceof List) {
						List list = (List) object;
						JSONArray jsonArray = new JSONArray();
						for (Object item : list) {
							jsonArray.put(item);
						}
						bodyJson.putOpt(key, jsonArray);
					} else {
						bodyJson.putOpt(key, object);
					}
				} catch (Exception e) {
					LogFacade.error("HttpUrl", "getBaseUrl error! %s", e);
				}
			}
			try {
				return URLEncoder.encode(bodyJson.toString(), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// An odd number of arguments, or a failure while encoding, gives an empty string.
		return "";
	}

	/**
	 * Appends key=value pairs as a plain-http query string; httpUrl("room/list", "page", 2,
	 * "size", 20) gives .../android/room/list?page=2&size=20, with values written via string
	 * concatenation and not encoded.
	 */
	public static String httpUrl(String path, Object... args) {
		String url;
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://");
		urlBuilder.append(Constants.getHttpHost());
		urlBuilder.append("/");
		urlBuilder.append(VersionUtils.httpVersion());
		urlBuilder.append("/");
		urlBuilder.append("android");
		urlBuilder.append("/");
		urlBuilder.append(path);
		// With no arguments or an odd count, every argument is ignored and the URL has no query
		// string.
		if (args != null && args.length > 0 && args.length % 2 == 0) {
			urlBuilder.append("?");
			for (int i = 0; i < args.length; i += 2) {
				String key = (String) args[i];
				Object value = args[i + 1];
				urlBuilder.append(key).append("=").append(value).append("&");
			}
			// Cuts the final "&" left by the loop.
			url = urlBuilder.substring(0, urlBuilder.length() - 1);
		} else {
			url = urlBuilder.toString();
		}
		return url;
	}
}
