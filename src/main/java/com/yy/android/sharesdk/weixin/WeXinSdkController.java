/*
 * Wraps the WeChat open SDK so the shared SDK layer can log users in, fetch their profile and
 * share text, images or web pages. initApp creates the IWXAPI handle and loads any stored token.
 * bind sends an authorization request whose answer comes back later through
 * registerIWXAPIEventHandler and handleOnResp. That answer drives an HTTP code-for-token exchange,
 * then a refresh, and finally saves the refreshed token. share builds a SendMessageToWX request on
 * a background task and keeps each sent content keyed by transaction, so handleOnResp can report
 * its text when WeChat confirms the share. The IWXAPI handle, the two stored listeners and
 * wxTokenInfo are shared across these calls, so initApp must succeed before anything else runs.
 */
package com.yy.android.sharesdk.weixin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yy.android.sharesdk.AbsSdkController;
import com.yy.android.sharesdk.entity.OtherConfig;
import com.yy.android.sharesdk.entity.ShareSnsContent;
import com.yy.android.sharesdk.impl.OnActionResultListener;
import com.yy.android.sharesdk.impl.OnRecordListener;
import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.log.LogUtil;
import com.yy.android.sharesdk.newhttp.HttpCallbackV1;
import com.yy.android.sharesdk.newhttp.HttpReqImpV1;
import com.yy.android.sharesdk.newhttp.HttpReqV1;
import com.yy.android.sharesdk.newhttp.HttpServiceV1;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeXinSdkController extends AbsSdkController {
	/** log tag */  
	private final static String TAG = "WeXinSdkController";
    /**
     * Thumbnails are first scaled to 150 by 150 pixels in getFitThumb, whatever the source's
     * aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    /** Compressed image must be smaller than 32kb */
    private static final double THUMB_LENGTH_LIMIT = 32 * 1024;
    /**
     * Object save state
     */
    private Map<String, ShareSnsContent>  wXShareStore = new HashMap<String, ShareSnsContent>();
	/**
	 * Created in initApp only when isFinishInit passes; isAppInstalled and isSupport call it
	 * without a null check, so they need a successful initApp first.
	 */
	private IWXAPI api;
	/**
	 * Set by bind and read later by handleOnResp, getTokenByCode and refreshTokenAction, because
	 * WeChat's authorization answer arrives asynchronously.
	 */
	private OnActionResultListener authListener;
	/**
	 * Held from share until handleOnResp gets the share response; a second share replaces it, so
	 * only the latest listener hears results.
	 */
	private OnActionResultListener onShareResultListener;
	/**
	 * Loaded in initApp and loadBindState, replaced by the token exchange and refresh, updated by
	 * setTokenInfo, and read by bindUserInfo.
	 */
	private WxTokenInfo wxTokenInfo;
	/**
	 * String.format templates; AUTH_URL takes app key, secret and code in that order, and
	 * handleOnResp URL-encodes all three before inserting them.
	 */
	private String AUTH_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
	private String REFRESH_URL = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s";
	/**
	 * bindUserInfo inserts the access token and openid into this template as they are, without URL
	 * encoding.
	 */
	private String QUERY_USERINFO_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN";
	/**
	 * Minimum WeChat API version required by this controller
	 */
	private final static int TIME_LINE_SUPPORTED_VERSION = 0x21020001;
	
	/**
	 * WeXinSdkController
	 * @param onRecordListener
	 * @param snsType
	 */
	public WeXinSdkController(OnRecordListener onRecordListener, int snsType) {
		super(onRecordListener, snsType);
	}
	
	@Override
	public void initApp(String appKey, String appSecret, String reditUrl, OtherConfig otherConfig) {
		// Runs first because isFinishInit below reads appKey, which this class never assigns
		// itself.
		super.initApp(appKey, appSecret, reditUrl, otherConfig);	
		if (isFinishInit(null)) {
			// The false argument turns off signature checking in the SDK factory.
			api = WXAPIFactory.createWXAPI(onRecordListener.getContext(), getAppKey(), false);
        }
		if (onRecordListener != null) {
			// The cast needs obtainToken to return a WxTokenInfo or null; any other TokenInfo
			// subtype throws ClassCastException here.
			wxTokenInfo = (WxTokenInfo) onRecordListener.obtainToken(5);
		}
	}


	@Override
	public boolean isAppInstalled() {
		return api.isWXAppInstalled();
	}

	@Override
	public void bind(final Activity activity, OnActionResultListener listener) {
		// isFinishInit has already reported 28 or 26 to the listener when it returns false.
		if (!isFinishInit(listener)) {
			// if the wxSdk don't init return
			return ;
		}
		// Stored before the request goes out so handleOnResp can reach it when WeChat answers.
		authListener = listener;
		boolean isReg = false;
		if (api != null) {
			// isSupport returns -1 only when WeChat is installed and new enough; 12 or 13 is
			// passed to the listener unchanged.
			int code = isSupport();
			if (code != -1) {
				if (listener != null) {
					listener.onFail(code);
				}
				return ;
			} 
			isReg = api.registerApp(getAppKey());
		}
		
		if (isReg) {
			LogUtil.i(TAG,"  isReg = %s ", isReg);
		}
		// Scope and state come from OtherConfig when present; WeChat returns the state in
		// SendAuth.Resp, and handleOnResp logs it.
		final SendAuth.Req req = new SendAuth.Req();
		if (getOtherConfig() != null) {
			req.scope = getOtherConfig().getScope();
			req.state = getOtherConfig().getState();
		}
		// Nothing is reported here; the outcome reaches authListener only through handleOnResp.
		api.sendReq(req);
	}
	
	@Override
	public void bindUserInfo(final Activity activity, final OnActionResultListener listener) {
		// Uses whatever token is in wxTokenInfo; a missing access token or openid fails with 2
		// before any request is made.
		String accessToken = null;
		String openId = null;
		if (wxTokenInfo != null) {
			accessToken = wxTokenInfo.getAccessToken();
			openId = wxTokenInfo.getOpenid();
		}
		if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
			if (listener != null) {
				listener.onFail(2);
				return ;
			}
		}
		String queryUserInfoUrl = String.format(QUERY_USERINFO_URL, accessToken,openId);
		//The user has been authorized, get user info
		HttpReqV1 req = new HttpReqImpV1(
				queryUserInfoUrl, "POST", 4, new HttpCallbackV1() {
			@Override
			public void onResult(Object obj) {
				if (obj == null) {
					if (listener != null) {
						listener.onFail(16);
					}
				} else {
					String result = obj.toString();
					try {
						JSONObject jsonObject = new JSONObject(result);
						// optString and optInt return empty string or 0 for missing keys, so only
						// a body that is not valid JSON reaches the catch and fails with 16.
						String openId = jsonObject.optString("openid"); // the Open ID of the user
						String nickname = jsonObject.optString("nickname");
						int sex = jsonObject.optInt("sex"); // Gender
						String imgUrl = jsonObject.optString("headimgurl");
						String id =jsonObject.optString("unionid");
						
						WeiXinInfo weiXinInfo = new WeiXinInfo();
						weiXinInfo.gender = sex;
						weiXinInfo.openId = openId;
						weiXinInfo.nick = nickname;
						weiXinInfo.portraitUrl = imgUrl;
						weiXinInfo.id = id;
						
						if (listener != null) {
							// The profile goes in the second argument; the token and content
							// arguments are null.
							listener.onCompleteSuc(null, weiXinInfo, null);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if (listener != null) {
							listener.onFail(16);
						}
					}
				}
			}
			@Override
			public void onError(Object obj) {
				if (listener != null) {
					listener.onFail(16);
				}
			}
		});
		HttpServiceV1.getInstance().addImmediateReq(req);
	}
	
	@Override
	public void loadBindState(OnActionResultListener listener) {
		if (!isFinishInit(listener)) {
			return ;
		}
		boolean isReg = false;
		int errorCode = -1;
		if (api != null) {
			int code = isSupport();
			errorCode = code;
			if ( code == -1) {
				//register the app with WeChat
				isReg = api.registerApp(getAppKey());
			} 
		}
		// Looks up the token by getSnsType(), while initApp passes the literal 5.
		TokenInfo tokenInfo = onRecordListener.obtainToken(getSnsType());
		if (tokenInfo != null) {
			wxTokenInfo = (WxTokenInfo) tokenInfo;
			if (listener != null) {
				if (listener != null) {
					if (isReg) {
						listener.onCompleteSuc(wxTokenInfo, null, null);
					} else {
						listener.onFail(errorCode);
					}
				}
			}
		} else if (listener != null) {
			// 21 means no stored token; whether registration worked is not reported in this case.
			listener.onFail(21);
		}

	}

	@Override
	public boolean reset() {
		// Holds no state to reset and always reports true.
		return true;
	}

	@Override
	public void clearToken(OnActionResultListener listener) {
		if (!isFinishInit(listener)) {
			return ;
		}
		if (api != null) {
			// Only unregisters from WeChat; neither wxTokenInfo nor the token saved through
			// onRecordListener is cleared here.
			api.unregisterApp();
			if (listener != null) {
				listener.onCompleteSuc(null, null, null);
			}
		} else {
			if (listener != null) {
				listener.onFail(22);
			}
		}
	}
	
	@Override
	public void share(final Activity activity, final ShareSnsContent snsContext, final OnActionResultListener listener) {
		if (!isFinishInit(listener)) {
			return ;
		}
		if (api != null) {
			int code = isSupport();
			if (code != -1 && listener != null) {
				listener.onFail(code);
				return ;
			}
		}
		
		// Kept for handleOnResp, since onPostExecute only reports failures and success comes later
		// from WeChat.
		this.onShareResultListener = listener;
		final String imgContext = snsContext.imgContext;
		// Image downloads and decoding happen in doInBackground, off the main thread;
		// onPostExecute runs back on the main thread.
		new AsyncTask<ShareSnsContent, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(ShareSnsContent... params) {
				boolean result = false;
				if (params != null && params.length > 0) {
					ShareSnsContent snsContext = params[0];
					int shareTpye = snsContext.shareStyle;
					// 0 is text, 1 a local image, 2 a network image and 3 a web page; any other
					// value leaves result false.
					switch (shareTpye) {
					case 0:
						LogUtil.i(TAG,"-- WX share text--");
						result = weiXinTextShareV2(snsContext);
						break;
					case 1:
						LogUtil.i(TAG,"-- WX  share local --");
						result = weiXinLocalImgShareV2(snsContext);
						break;

					case 2:
						LogUtil.i(TAG,"-- WX share net url --");
						result = weiXinNetImgShareV2(snsContext);
						break;
					case 3:
						result  = weiXinWebPageShareV2(snsContext);
						break;	
					}
				}
				return result;
			}
			
			@Override
			protected void onPostExecute(Boolean result) {
				// A false result, from sendReq or an unknown style, is reported as 10.
				if (listener != null && !result) {
					listener.onFail(10);
				}
			};
		}.execute(snsContext);
	}
	
	/**
	 * Get the shared content
	 * @param transaction transaction
	 * @return ShareSnsContext
	 */
	public ShareSnsContent getShareSnsContext(String transaction) {
		// A null transaction returns null without looking in the map.
		return transaction == null ? null : wXShareStore.get(transaction);
	}
	
	/**
	 * Register data processing
	 * @param intent intent
	 * @param eventHandler IWXAPIEventHandler
	 */
	public void registerIWXAPIEventHandler(Intent intent, IWXAPIEventHandler eventHandler) {
		if (isFinishInit(null)) {
        	// handleIntent parses the intent WeChat delivered and calls the handler's onResp,
        	// which in turn can forward the response to handleOnResp.
        	api.handleIntent(intent,eventHandler);
        }
	}
	
	/**
	 * According to the BaseResp processing result
	 * @param resp BaseResp
	 */
	public void handleOnResp(BaseResp resp) {
		if (resp != null) {
			// SendAuth responses take the login path; every other response type is treated as a
			// share result.
			if (resp instanceof SendAuth.Resp) {
				if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
					SendAuth.Resp sendResp = (SendAuth.Resp) resp;
					LogUtil.e(" content = %s,state = %s ",resp.toString(),sendResp.state);
					String authUrl = null;
					try {
						// Each value is URL-encoded as UTF-8 before being put into the
						// access-token URL.
						authUrl =  String.format(AUTH_URL,URLEncoder.encode(getAppKey(),"UTF-8"),URLEncoder.encode(getAppSecret(),"UTF-8"),URLEncoder.encode(sendResp.code,"UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						if (authListener != null) {
							authListener.onFail(30);
						}
					}
					// A listener whose isGetCode returns true gets a WxTokenInfo holding only the
					// code and no HTTP call is made; otherwise the code is exchanged for a token.
					if (authListener != null && authListener.isGetCode()) {
						WxTokenInfo tokenInfo = new WxTokenInfo();
						tokenInfo.setCode(sendResp.code);
						authListener.onCompleteSuc(tokenInfo, null, null);
					} else {
						getTokenByCode(authUrl);
					}
				} else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
					if (authListener != null) {
						authListener.onFail(31);
					}
				} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
					if (authListener != null) {
						authListener.onFail(32);
					}
				}
			} else {
				// Denied gives 23, cancel gives 25, OK reports the stored text; any other error
				// code is ignored.
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					LogUtil.i(TAG," AUTH_DENIED ");
					if (onShareResultListener != null) {
						onShareResultListener.onFail(23);
					}
					break;
				case BaseResp.ErrCode.ERR_OK:
					ShareSnsContent shareSnsContent = getShareSnsContext(resp.transaction);
					// Stays empty when no sent content matches the transaction.
					String content = "";
					if (shareSnsContent != null) {
						content = shareSnsContent.getTextContext();
						LogUtil.i(" content = %s ", content);
					}
					if (onShareResultListener != null) {
						onShareResultListener.onCompleteSuc(null, null, content);
					}
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					LogUtil.i(TAG," share fail ");
					if (onShareResultListener != null) {
						onShareResultListener.onFail(25);
					}
					break;
				}
			}	
		}
	}
	
	/**
	 * According to code to request AccessToken
	 * @param authUrl 
	 */
	private void getTokenByCode(String authUrl) {
		// Exchanges the code with a GET; a parsed token is not reported yet but passed to
		// refreshTokenAction, so the listener hears back only after the refresh.
		HttpReqV1 req = new HttpReqImpV1(
				authUrl,"GET", 4, new HttpCallbackV1() {
			@Override
			public void onResult(Object obj) {
				Log.e("jdoe"," object received = " + (obj != null));
				// Overwrites the field even with null, so a failed parse clears any earlier token.
				wxTokenInfo =  parseAccessToken(obj);
				if (wxTokenInfo == null) {
					if (authListener != null) {
						authListener.onFail(30);
					}
				} else {
					refreshTokenAction();
				}
			}
			@Override
			public void onError(Object obj) {
				if (authListener != null) {
					authListener.onFail(30);
				}
			}
		});
		HttpServiceV1.getInstance().addImmediateReq(req);
	}
	
	/**
	 * parseAccessToken
	 * @param obj Object
	 */
	private  WxTokenInfo parseAccessToken(Object obj) {
		// Splits on commas and colons instead of using a JSON parser. With the body
		// {"access_token":"A","expires_in":7200,...}, info[0] is {"access_token":"A"; its halves
		// lose their quotes and give the key {access_token and the value A. That is why keys are
		// matched with contains.
		if (obj != null) {
			String result = obj.toString();
			Log.e("jdoe", " result length = " + result.length());
			String[] info = null;
			// Any body mentioning errcode, in any case, yields null; the first two comma fields
			// are split only for logging.
			if (result.toLowerCase().contains("errcode")) {
				info = result.split(",");
				if (info.length >= 2) {
					String errorCode = info[0].split(":")[1];
					String errorInfo = info[1].split(":")[1];
					Log.e("jdoe","errcode =" + errorCode + " // errmsg = " + errorInfo);
				}
				return null;
			} else {
				info = result.split(",");
				// Only the first five comma fields are read; fewer than five returns null.
				if (info.length >= 5) {
					HashMap <String,String> resultMap = new HashMap<String,String>();
					String temp1 = info[0].split(":")[0];
					String temp2 = info[1].split(":")[0];
					String temp3 = info[2].split(":")[0];
					String temp4 = info[3].split(":")[0];
					String temp5 = info[4].split(":")[0];
					String result1 = info[0].split(":")[1];
					String result2 = info[1].split(":")[1];
					String result3 = info[2].split(":")[1];
					String result4 = info[3].split(":")[1];
					String result5 = info[4].split(":")[1];
					resultMap.put(temp1.replaceAll("\"",""), result1.replaceAll("\"",""));
					resultMap.put(temp2.replaceAll("\"",""), result2.replaceAll("\"",""));
					resultMap.put(temp3.replaceAll("\"",""), result3.replaceAll("\"",""));
					resultMap.put(temp4.replaceAll("\"",""), result4.replaceAll("\"",""));
					resultMap.put(temp5.replaceAll("\"",""), result5.replaceAll("\"",""));
					WxTokenInfo wxTokenInfo = new WxTokenInfo();
					for (Map.Entry<String,String> entry : resultMap.entrySet()) {
						String key = entry.getKey();
						String infoResult = entry.getValue();
						// access_token is tested before refresh_token, and the key refresh_token
						// does not contain access_token, so each key maps to one setter.
						if (key.contains("access_token")) {
							wxTokenInfo.setAccessToken(infoResult);
						} else if (key.contains("expires_in")) {
							wxTokenInfo.setExpiresIn(infoResult);
						} else if (key.contains("refresh_token")) {
							wxTokenInfo.setRefreshToken(infoResult);
						} else if (key.contains("openid")) {
							wxTokenInfo.setOpenId(infoResult);
						} else if (key.contains("scope")) {
							wxTokenInfo.setScope(infoResult);
						}
					}
					// zipInfo is used here only to decide whether to log.
					String resultStr =  wxTokenInfo.zipInfo();
					if (resultStr != null) {
						LogUtil.i("jdoe", " wxTokenInfo parsed ");
					}
					return wxTokenInfo;
				}
			}
		}
		return null;
	}
	
	/**
	 * Refresh Token
	 */
	private void refreshTokenAction() {
		if (wxTokenInfo != null) {
			String refreshUrlStr = "";
			try {
				// If encoding fails, the request goes out with an empty URL.
				refreshUrlStr = String.format(REFRESH_URL,URLEncoder.encode(getAppKey(),"UTF-8"),URLEncoder.encode(wxTokenInfo.getRefreshToken(),"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.i("jdoe", " request token refresh ");
			HttpReqV1 refreshReq = new HttpReqImpV1(
					refreshUrlStr, "GET", 4, new HttpCallbackV1() {
				@Override
				public void onResult(Object obj) {
					// Replaces the token from the code exchange; a null parse fails the login with
					// 30.
					wxTokenInfo = parseAccessToken(obj);
					LogUtil.i("jdoe", " refresh Suc ");
					if (wxTokenInfo == null) {
						if (authListener != null) {
							authListener.onFail(30);
						}
					} else {
						if (authListener != null) {
							authListener.onCompleteSuc(wxTokenInfo, null, null);
						}
						if (onRecordListener != null) {
							onRecordListener.saveToken(wxTokenInfo, getSnsType());
						}
					}
				}
				@Override
				public void onError(Object obj) {
					
				}
			});
			HttpServiceV1.getInstance().addImmediateReq(refreshReq);
		}
	}
	
	/**
	 * If the wxSdk version does not support any operation will return an error
	 * @return errorCode
	 */
	private int isSupport() {
		int errCode = -1;
		boolean isWXInstall = api.isWXAppInstalled();
		if (isWXInstall) {
			int wxSdkVersion = api.getWXAppSupportAPI();
			if (wxSdkVersion < TIME_LINE_SUPPORTED_VERSION) {
				errCode = 13;
			}
		} else {
			errCode = 12;
		}
		return errCode;
	}
	
	/**
	 * handle Weixin share text
	 * @param snsContext snsContext
	 */
	private boolean weiXinTextShareV2(final ShareSnsContent snsContext) {
		boolean result = false;
		int wxScene = snsContext.wxScene;
		final String textContext = snsContext.getTextContext();
		WXTextObject textObj = new WXTextObject();
		// The same text fills both the text object and the message description.
		textObj.text = textContext;
 
		WXMediaMessage msg2 = new WXMediaMessage();
		msg2.mediaObject = textObj;

		msg2.description = textContext;
	 
		SendMessageToWX.Req req2 = new SendMessageToWX.Req();
		req2.transaction = snsContext.getTransaction();
		req2.message = msg2;
		// wxScene 0 sends to a chat session; any other value posts to the timeline.
		req2.scene = wxScene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		result = api.sendReq(req2);
		if (result) {
			// Stored only when sendReq succeeds, so handleOnResp never finds content for a failed
			// send.
			wXShareStore.put(snsContext.getTransaction(), snsContext);
		}
		return result;
	}
	
	/**
	 * WebPage
	 * @param context snsContext
	 * @return boolean
	 */
	private boolean weiXinWebPageShareV2(final ShareSnsContent snsContext) {
		boolean isSuc = false;
		int wxScene = snsContext.wxScene;
		String textContext = snsContext.getTextContext();
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = snsContext.targetUrl;
		WXMediaMessage msg1 = new WXMediaMessage(webPage);
		msg1.title = snsContext.title;
		msg1.description = textContext;
		// Thumbnail source is tried in order: imgBit, then a local file, then a URL download; if
		// none decodes, thumbData stays null and the message is still sent.
		if (snsContext.imgBit != null) {
			msg1.thumbData = getFitThumb(snsContext.imgBit, snsContext.compressFormat);
		} else if (isLocalFile(snsContext.imgContext)) {
			Bitmap bitmap = BitmapFactory.decodeFile(snsContext.imgContext);
			if (bitmap != null) {
				msg1.thumbData = getFitThumb(bitmap, snsContext.compressFormat);
			}
		} else  {
			InputStream is = null;
			try {
				URL url = null;
				url = new URL(snsContext.imgContext);
				is = url.openStream();
				// openStream blocks on the network, which is why share runs this inside the
				// AsyncTask.
				final Bitmap bmp = BitmapFactory.decodeStream(is);
				if (bmp != null) {
					msg1.thumbData = getFitThumb(bmp, snsContext.compressFormat);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		msg1.title = snsContext.title;
		SendMessageToWX.Req req1 = new SendMessageToWX.Req();
		req1.transaction = snsContext.getTransaction();
		req1.message = msg1;
		req1.scene = wxScene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		isSuc = api.sendReq(req1);
		if (isSuc) {
			wXShareStore.put(snsContext.getTransaction(), snsContext);
		}
		return isSuc;
	}
	
	/**
	 * The sharing pictures to share network pictures Weixin wants can include text
	 * @param snsContext ShareSnsContext
	 */
	private  boolean weiXinNetImgShareV2(final ShareSnsContent snsContext) {
		boolean isSuc = false;
		int wxScene = snsContext.wxScene;
		String textContext = snsContext.getTextContext();
		String imagePath = snsContext.imgContext;
		InputStream is = null;
		WXImageObject imgObj = new WXImageObject();
		// WeChat receives the image by URL; the bitmap is downloaded here only to build the
		// thumbnail.
		imgObj.imageUrl = imagePath;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		msg.description = textContext;
		try {
			URL url = new URL(imagePath);
			is = url.openStream();
			final Bitmap bmp = BitmapFactory.decodeStream(is);
			if (bmp != null) {
				msg.thumbData = getFitThumb(bmp, snsContext.compressFormat);
			} 
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		msg.title = snsContext.title;
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = snsContext.getTransaction();
		req.message = msg;
		req.scene = wxScene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		
		isSuc = api.sendReq(req);
		if (isSuc) {
			wXShareStore.put(snsContext.getTransaction(), snsContext);
		}
		return isSuc;
	}
 
	/**
	 * Improve the local image sharing
	 * @param snsContext ShareSnsContext
	 */
	private  boolean weiXinLocalImgShareV2(final ShareSnsContent snsContext) {
		boolean isSuc = false;
		int wxScene = snsContext.wxScene;
		String textContext = snsContext.getTextContext();
		String imagePath = snsContext.imgContext;
		WXImageObject imgObj = new WXImageObject();
		// The full image is passed by file path; the thumbnail uses imgBit when given, otherwise
		// it is decoded from the same path.
		imgObj.setImagePath(imagePath);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		msg.description = textContext;
		
		if (snsContext.imgBit != null) {
			msg.thumbData = getFitThumb(snsContext.imgBit, snsContext.compressFormat);
		} else {
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			if (bitmap != null) {
				msg.thumbData = getFitThumb(bitmap, snsContext.compressFormat);
			}
		} 
		
		msg.title = snsContext.title;
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = snsContext.getTransaction();
		req.message = msg;
		req.scene = wxScene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		
		isSuc = api.sendReq(req);
		if (isSuc) {
			wXShareStore.put(snsContext.getTransaction(), snsContext);
		}
		return isSuc;
	}
	
	/**
	 * Image compression
	 * @param bmp Bitmap
	 * @param compressFormat compressFormat
	 * @return byte[]
	 */
	private  byte[] getFitThumb(Bitmap bmp, Bitmap.CompressFormat compressFormat) {
		// A null bitmap gives null thumbData, which the share methods leave unset.
		if (bmp == null) {
			return null;
		}
		
		byte[] result = null;
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		if (thumbBmp != null) {
			result = Util.bmpToByteArray(thumbBmp, false, compressFormat);
			// Each pass shrinks the sides by the square root of the size ratio, minus one pixel.
			// For example, 65536 bytes gives a scale of 2, so width becomes (150 - 1) / 1.414,
			// about 105.4; the loop repeats until the size is at most 32768 bytes.
			while (result.length > THUMB_LENGTH_LIMIT) {
				double scale = result.length / THUMB_LENGTH_LIMIT;
				double scaledWidth = (thumbBmp.getWidth() - 1) / Math.sqrt(scale);
				double scaledHeight = (thumbBmp.getHeight() - 1) / Math.sqrt(scale);
				thumbBmp = Util.zoomImage(thumbBmp, scaledWidth, scaledHeight);
				result = Util.bmpToByteArray(thumbBmp, false, compressFormat);
			}
		}
		
		return result;
	}
	
	/**
	 * isClassExist
	 * @return boolean
	 */ 
	private boolean isClassExist() {
		boolean isExist = false;
		try {
			// Class.forName throws instead of returning null when the class is missing, so the
			// catch leaves isExist false and a missing SDK becomes error 26 rather than a crash
			// later.
			Class  clazz = Class.forName("com.tencent.mm.sdk.openapi.IWXAPI");
			isExist = clazz != null;
		} catch (ClassNotFoundException e) {
			// ignore
		} 
		LogUtil.i(TAG," isExist = %s",isExist);
		return  isExist;
	}
	
	/**
	 * initialization is complete
	 * The remind user init the parameters you want 
	 * @return boolean
	 */
	private boolean isFinishInit(OnActionResultListener listener) {
		boolean isFinish = false;
		// appKey is checked before the SDK class, so an empty key reports 28 even when the SDK is
		// also missing; a null listener just gets the boolean.
		if (TextUtils.isEmpty(appKey)) {
			if (listener != null) {
				listener.onFail(28);
			}
		} else if (isClassExist()) {
			isFinish = true;
		} else {
			if (listener != null) {
				listener.onFail(26);
			}
		}
		return isFinish;
	}
	
	/**
	 * Sets the access token and openId and saves them
	 * @param token access token
	 * @param openId openId
	 */
	public void setTokenInfo(String token,String openId) {
		// Only the access token and openid are set; other fields of an existing token are kept,
		// and the result is saved right away.
		if (wxTokenInfo == null) {
			wxTokenInfo = new WxTokenInfo();
		}
		wxTokenInfo.setAccessToken(token);
		wxTokenInfo.setOpenId(openId);
		if (onRecordListener != null) {
			onRecordListener.saveToken(wxTokenInfo, getSnsType());
		}
	}
}
