/*
 * Runs a three-step OAuth login against the Xiaomi account service. It reads the authorization
 * code from a redirect URL, exchanges the code for an access token, then fetches the user profile
 * and passes the user id and token to AuthCoreImpl.thirdPartyLogin. Each step runs only when the
 * step before it produced its value. Every result is kept in a field of the shared singleton and
 * written to PreferenceManager2, so syncUserInfo can fall back to the stored nick and icon. The
 * token exchange starts on a new thread, and the later steps run inside HttpRequestManager
 * callbacks.
 */
package com.yy.mobile.ui.login.xiaomi;

import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager3;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiAuthModule {
 
    private static final String TAG = "XiaoMiAuthModule";
	/**
	 * Created lazily by instance() and shared, so fields set by one callback are visible to the
	 * next step and to syncUserInfo.
	 */
	private static XiaoMiAuthModule instance; 
	
	/**
	 * Preference keys under which the token and profile values are persisted.
	 */
	public static final String XIAOMI_AUTH_ACCESS_TOKEN = "xiaomi_auth_access_token";
	public static final String XIAOMI_AUTH_USER_ID = "xiaomi_auth_user_id";
	public static final String XIAOMI_AUTH_USER_NICK = "xiaomi_auth_user_nick";
	public static final String XIAOMI_AUTH_USER_ICON = "xiaomi_auth_user_icon";
	
	public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
	public static final String REDIRECT_YY_URI = "http://redirect.example";
	
	/**
	 * Authorization page loaded in the WebView; startXiaoMiAccountAuth expects the redirect back
	 * to carry code, or error and error_description, in its query.
	 */
	public static final String XIAOMI_ACCOUNT_AUTH_CODE_URI = "https://account.xiaomi.com/oauth2/authorize?client_id=" + XIAOMI_APP_ID + "&redirect_uri=" + REDIRECT_YY_URI + "/&response_type=code&scope=1";
	/**
	 * startXiaoMiAccountAuth appends &code=<authorization code> to this to form the token request.
	 */
	public static final String XIAOMI_ACCOUNT_AUTH_TOKEN_URI = "https://account.xiaomi.com/oauth2/token?client_id=" + XIAOMI_APP_ID + "&redirect_uri=" + REDIRECT_YY_URI + "/&client_secret=YOUR_XIAOMI_CLIENT_SECRET&grant_type=authorization_code";
	
	/**
	 * System properties whose presence isMIUI checks.
	 */
	private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
	
	/**
	 * doHttpGetUserProfile is called with this plus &token=<access token>.
	 */
	public static final String XIAOMI_ACCOUNT_USER_PROFILE_URI = "https://open.account.xiaomi.com/user/profile?clientId=" + XIAOMI_APP_ID;
					
	/**
	 * Profile fields are only overwritten when a response contains their key, so they can keep
	 * values from an earlier call; they start null.
	 */
	private String accessToken;
	private String openId;
	private String userId ;
	private String userMiLiaoNick; 
	private String userMiLiaoIcon;
	private String accessCode;
	
	
	/**
	 * The first check skips locking once the instance exists, and the second check inside the lock
	 * stops two threads that both saw null from each creating one.
	 */
	public static XiaoMiAuthModule instance(){
		if (instance == null) {
			synchronized (XiaoMiAuthModule.class){
				if (instance == null) {
					instance = new XiaoMiAuthModule();
				}
			}
		}		
		
		return instance;
	}
	
	public void startXiaoMiAccountAuth(final String uri){
		LogFacade.info(TAG, "startXiaoMiAccountAuth");
		Map<String, String> params = URLRequest(uri);
		// we have errors?
		String error = params.get("error");
		if (!StringUtils3.isNullOrEmptyBoxed(error)) {
			String errorDescription = params.get("error_description");
			LogFacade.info(TAG, 
					"xiaomi login req auth_code failed " + error + " : "
							+ (StringUtils3.isNullOrEmptyBoxed(errorDescription) ? "reason unknown"
									: errorDescription));
		}
		// Overwritten on every call, so a redirect without a code leaves accessCode null.
		accessCode = params.get("code");
		if (!StringUtils3.isNullOrEmptyBoxed(accessCode)) {
			LogFacade.info(TAG, "xiaomi login auth_code received");
			final StringBuffer buf = new StringBuffer(XIAOMI_ACCOUNT_AUTH_TOKEN_URI);
			buf.append("&code="+accessCode);
			new Thread(new Runnable() {
	            @Override
	            public void run() {
	            	doHttpGetAccessToken(buf.toString());
	            }
	        }).start();
		}
	}
	
	/**
	 * Strips the marker, parses the JSON and logs any error fields. When access_token is present,
	 * it stores the token in the field and in preferences, then chains to the profile request. A
	 * response without access_token ends the flow with a log line. If error is present but
	 * error_description is missing, getString throws and the catch ends handling before
	 * access_token is read.
	 */
	public void doHttpGetAccessToken(String uri) {
		LogFacade.info(TAG, "xiaomi third login starts httpget xiaomi_access_token");
		// 利用accessCode 和 第三方应用 的secret 去交换access_token   
		HttpRequestManager.getInstance().getString(uri, null ,
				new SuccessListener<String>() 
				{
					@Override
					public void onResponse(String response) {
						LogFacade.info(TAG,
								"doHttpGetAccessToken Responce received");
						// replace removes every occurrence of the marker, not only a leading one,
						// before the text is parsed as JSON.
						if (response.contains("&&&START&&&")) {
							response = response.replace("&&&START&&&", "");
						}
						try {
							JSONObject jsonObj = new JSONObject(response);
							if (jsonObj.has("error")) {
							    String errorStr = jsonObj.getString("error");
							    String errorDescription = jsonObj.getString("error_description");
							    LogFacade.info(TAG, "xiaomi login req auth_code failed : "
							        + errorStr + " : "
							        + (StringUtils3.isNullOrEmptyBoxed(errorDescription) ? "reason unknown" : errorDescription));
							}

							if (jsonObj.has("access_token")) {
								StringBuffer buf = new StringBuffer(XIAOMI_ACCOUNT_USER_PROFILE_URI); 
			                    accessToken = jsonObj.getString("access_token");
			                    PreferenceManager2.getInstance().putString(XIAOMI_AUTH_ACCESS_TOKEN, accessToken); 

								LogFacade.info(TAG, "xiaomi login auth_token received");
								
								buf.append("&token="+accessToken);
								
								doHttpGetUserProfile(buf.toString());//Get miliaoId and nick
							}
							else{
								LogFacade.info(TAG, "xiaomi login access_token is empty");
							}
						} catch (JSONException e) {
							LogFacade.error(TAG, e.toString());
						}
					}
				},
				new ErrorListener() 
				{
					@Override
					public void onErrorResponse(RequestError error) {
						LogFacade.info(TAG, error.toString());
					}
				});
	}
	
	/**
	 * Reads userId, miliaoNick and miliaoIcon from the data object and persists them. It calls
	 * thirdPartyLogin with type MI and the state from getOnlineState only when both the token and
	 * the user id are non-empty. A missing data object throws JSONException, which is only logged,
	 * so no login is attempted.
	 */
	public void doHttpGetUserProfile(String uri){
		LogFacade.info(TAG, "xiaomi third login starts httpget doHttpGetUserProfile");
		HttpRequestManager.getInstance().getString(uri, null ,
				new SuccessListener<String>() 
				{
					@Override
					public void onResponse(String response) {
						LogFacade.info(TAG,
								"doHttpGetUserProfile Responce : " + response);
						if (response.contains("&&&START&&&")) {
							response = response.replace("&&&START&&&", "");
						}
						try {
							JSONObject jsonObj = new JSONObject(response);
							if (jsonObj.has("error")) {
								String errorStr = jsonObj.getString("error");
								String errorDescription = jsonObj.getString("error_description");
								LogFacade.info(TAG,"xiaomi login req user_profile failed : "
										+ errorStr
										+ " : "
										+ (StringUtils3.isNullOrEmptyBoxed(errorDescription) ? "reason unknown"
												: errorDescription));
							}
							JSONObject data = jsonObj.getJSONObject("data");
							if (data.has("userId")) {
								userId = data.getString("userId");
							}

							if (data.has("miliaoNick")) {
								userMiLiaoNick = data.getString("miliaoNick");
							}

							if (data.has("miliaoIcon")) {
								userMiLiaoIcon = data.getString("miliaoIcon");
							}

							// The current field values are written even when this response lacked
							// a key, so a value from an earlier call or null is what gets stored.
							PreferenceManager2.getInstance().putString(XIAOMI_AUTH_USER_ID, userId);
							PreferenceManager2.getInstance().putString(XIAOMI_AUTH_USER_NICK, userMiLiaoNick);
							PreferenceManager2.getInstance().putString(XIAOMI_AUTH_USER_ICON, userMiLiaoIcon);
							
                            if (!StringUtils3.isNullOrEmptyBoxed(accessToken) && !StringUtils3.isNullOrEmptyBoxed(userId)) { 
                                AuthCoreImpl.get().thirdPartyLogin(userId, accessToken, IAuthCore.ThirdType.MI, getOnlineState());
                            }
						} catch (JSONException e) {
							LogFacade.error(TAG, e.toString());
						}
					}
				},
				new ErrorListener() 
				{
					@Override
					public void onErrorResponse(RequestError error) {
						LogFacade.info(TAG, error.toString());
					}
				});
	}
	
	/**
	 * Sends the nick, with gender always Unknown, to UserInfoManager, preferring this session's
	 * fields over stored preferences. When AuthCoreImpl reports a new user, it downloads the icon
	 * on a background thread and uploads it as the portrait for the current user id; any exception
	 * there is only logged.
	 */
	public void syncUserInfo() {
		Gender gender = Gender.Unknown;
		String nick = userMiLiaoNick != null ? userMiLiaoNick : 
			PreferenceManager2.getInstance().getString(XIAOMI_AUTH_USER_NICK);
		String icon = userMiLiaoIcon != null ? userMiLiaoIcon : 
			PreferenceManager2.getInstance().getString(XIAOMI_AUTH_USER_ICON);
		LogFacade.info(this, "userinfo: %s %s %s", nick, gender, icon);

        UserInfo info = new UserInfo();
        info.nickName = nick;
        info.gender = gender;
        CoreManager.getCore(UserInfoManager.class).requestEditUser(info);

        if (AuthCoreImpl.get().isNewUser()) {
            final String figureUrl = icon;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (figureUrl != null) {
                            byte[] data = getImage(figureUrl);
                            LogFacade.info(this, "ThirdPartyUserInfoListener xiaomi data length:%d", data.length);
                            UserInfo userInfo = new UserInfo();
                            userInfo.userId = AuthCoreImpl.get().getUserId();
                            CoreManager.getCore(UserInfoManager.class).uploadPortraitByData(data, userInfo);
                        }
                        LogFacade.info(this, "ThirdPartyUserInfoListener xiaomi loadImage:%s", figureUrl);
                    } catch (Exception e) {
                        LogFacade.error(this, "ThirdPartyUserInfoListener xiaomi exception! %s", figureUrl, e);
                    }
                }
            }).start();
        }
	}
	
		/**
		 * Downloads picUrl with a 5-second connect timeout and returns the body for HTTP 200,
		 * otherwise null. getInputStream runs before the status check, so HttpURLConnection throws
		 * IOException for statuses of 400 and above instead of reaching the null return.
		 */
		private byte[] getImage(String picUrl)throws Exception{  
			URL url = new URL(picUrl);  
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();  
			conn.setConnectTimeout(5 * 1000);  
			conn.setRequestMethod("GET");  
			InputStream inputStream = conn.getInputStream();  
			if(conn.getResponseCode() == 200){  
				return readStream(inputStream);  
			}  
			return null;  
		}  
		
		/**
		 * Copies the stream in chunks of up to 1024 bytes until read returns -1, then returns
		 * everything read; an empty stream gives an empty array.
		 */
		private byte [] readStream(InputStream inputStream)throws Exception{  
			// 一个Byte[]数组，用来做缓存的
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream(); 
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = inputStream.read(buffer)) != -1) { 
			    outputStream.write(buffer, 0, len); 
			}  

			// 别忘记关流
			outputStream.close(); 
			inputStream.close(); 
			return outputStream.toByteArray(); 
		}

    /**
     * The boolean preference PRE_INVISIBLE_LOGIN_SETTING, default false, selects Invisible over
     * Online for the login call.
     */
    private UserInfo.OnlineState getOnlineState() {
        return PreferenceManager2.getInstance().getBoolean("PRE_INVISIBLE_LOGIN_SETTING", false) ? UserInfo.OnlineState.Invisible
                : UserInfo.OnlineState.Online;
    }
	
	public static String TruncateUrlPage(final String strURL) {    
		String strAllParam = null;
		String strURLTrim = strURL.trim();
		String[] arrSplit = strURLTrim.split("[?]");
		if (strURLTrim.length() > 1 && arrSplit.length > 1) {
			if (arrSplit[1] != null) {
				strAllParam = arrSplit[1];
			}
		}
		return strAllParam;
	}

	/**
	 * Splits the query on '&' and then '='; values are not URL-decoded. A segment without '=' maps
	 * to an empty string, an empty segment such as one from '&&' is skipped, and a later duplicate
	 * key overwrites an earlier one. Example: 'a=1&b&c=2=3' gives {a=1, b='', c=2}, because only
	 * the part before the second '=' is kept.
	 */
	public static Map<String, String> URLRequest(final String URL) {
		Map<String, String> mapRequest = new HashMap<String, String>();
		String strUrlParam = TruncateUrlPage(URL);      
		if (strUrlParam == null) {
			return mapRequest;
		}
		String[] arrSplit = strUrlParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = null;
			arrSplitEqual = strSplit.split("[=]");
			if (arrSplitEqual.length > 1) {
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
			} else{
			if (!"".equals(arrSplitEqual[0])) {
				mapRequest.put(arrSplitEqual[0], "");
			}
			}
		}      
		return mapRequest;
	}

	/**
	 * Reports MIUI when any of the three properties is set, and false when an IOException occurs
	 * while reading them. The properties object is closed in finally; a failure to close is
	 * rethrown unchecked through sneakyThrow.
	 */
	public static boolean isMIUI() {
		BuildProperties prop = null;
		try {
			prop = BuildProperties.newInstance();
			boolean isMIUI = prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
					|| prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
					|| prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;

			LogFacade.info(TAG, "check isMIUI : " + isMIUI);
			return isMIUI;
		} catch (final IOException e) {
			LogFacade.info(TAG, "check isMIUI error");
			return false;
		} finally {
			if (prop != null) {
				try {
					prop.close();
				} catch (IOException e) {
					throw XiaoMiAuthModule.<RuntimeException>sneakyThrow(e);
				}
			}
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the checked exception propagates as is; the
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
