/*
 * Acts as the gift and recharge model: it reads the native prop catalogue to build Gift beans,
 * sends gifts and recharge orders through NativeMapModel, and reports every outcome to UI
 * observers through NotificationCenter. Sending a gift records a SendGiftInfo, then the native
 * layer answers in sendConsumeAndUse, which may need an extra encrypted confirmation round trip
 * that ends in confirmPay. Native notifications (prop list fetched, init info, login, logout,
 * channel join, gift arrival) update the shared state mToUid, currentSendGiftInfo and mIsFirstPay.
 * Payment-type choice and first-charge status are kept in SharedPreferences files keyed by the
 * current uid.
 */
package com.duowan.makefriends.gift;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.gift.bean.Gift;
import com.duowan.makefriends.gift.bean.GiftEffectUrls;
import com.duowan.makefriends.gift.bean.GiftLevel;
import com.duowan.makefriends.gift.bean.GiftPayConfirmData;
import com.duowan.makefriends.gift.bean.GiftPayConfirmResult;
import com.duowan.makefriends.gift.bean.RechargeInfo;
import com.duowan.makefriends.gift.bean.SendGiftInfo;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.person.PayActivity;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.msg.RoomGiftMessage;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.util.log.LogFacade;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomGiftModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomGiftModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;
import nativemap.java.callback.SmallRoomUserModelCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each implemented callback interface is delivered to this instance once onCreate has registered
 * it with NotificationCenter; several request methods also pass this as the reply target.
 */
public class GiftModel extends VLModel implements
		NativeMapModelCallback.ChargeCancelNotificationCallback,
		NativeMapModelCallback.ChargeFailedNotificationCallback,
		NativeMapModelCallback.ChargeSuccessedNotificationCallback,
		NativeMapModelCallback.GiftInfoArrivedNotification,
		NativeMapModelCallback.JoinSmalllChannelSuccessNotificationCallback,
		NativeMapModelCallback.LogoutNotificationCallback,
		NativeMapModelCallback.PropListFetchedNotification,
		NativeMapModelCallback.QueryInitInfoNotificationCallback,
		NativeMapModelCallback.SendConsumeAndUseCallback,
		SmallRoomPluginModelCallback.SendGetConfigReqCallback {
	/**
	 * Gift most recently sent by this user; set in sendGift before the native request and cleared
	 * on joining a channel, so it may be null.
	 */
	private SendGiftInfo currentSendGiftInfo;
	/**
	 * Chosen receiver uid; 0 means unset, and getToUid then falls back to the room master.
	 */
	private long mToUid;
	private static final String PAYMENT_TYPE = "PaymentType";

	private final String TAG = "GiftModel";

	/**
	 * The current uid is appended directly; the reply is JSON with code and firstPayFinish, read
	 * in queryIsFirstPay.
	 */
	private static final String URL_CHECK_FIRST_GIFT = "https://activity.example/activity/xhspring/isFinishFirstPay?uid=";
	/**
	 * True while the user has not finished a first payment; it controls whether genGift copies
	 * prop tips onto gifts.
	 */
	private boolean mIsFirstPay;
	private boolean mIsRoomFeeActive = false;

	public static final String KEY_PROFIT_TIP = "profit_tip_done";

	private String mGiftBarText;


	public static final int DEFAULT_USED_CHANNEL = 8;
	//使用y币购买普通房间，该渠道为36
	public static final int USE_Y_NORMAL_ROOM_USERED_CHANNEL = 36;
	//使用y币该渠道为37
	public static final int USE_Y_APPOINTMENT_ROOM_USERED_CHANNEL = 37;

	/**
	 * Preloads effect images before telling observers, so listeners see updated gifts after the
	 * sync loads finish; observers are notified even when the list is empty.
	 */
	@Override
	public void onPropListFetchedNotification() {
		List<Types.PropInfo> infos = NativeMapModel.getPropInfoList(19);

		if (!FP.empty(infos)) {
			handleImageSync(infos);
		}
		NotificationCenter.INSTANCE.getObserver(GiftCallback.GiftUpdate.class).onGiftUpdate();
	}

	@Override
	protected void onCreate() {
		// Registration with NotificationCenter is what lets the native notification callbacks
		// implemented here reach this model.
		super.onCreate();


		NotificationCenter.INSTANCE.addObserver(this);
	}

	/**
	 * Only reached from onQueryInitInfoNotification for a logged-in user, so the first-pay query
	 * always has a valid uid.
	 */
	private void initInfo() {
		queryIsFirstPay();
	}
	
	public long getDiamondAmount(){

		// Reads the balance held by the native layer for the diamond currency type; no request is
		// made.
		return NativeMapModel.getCrystalCount(Types.TCurrencyType.ECurrencyDiamond);
	}

	public void queryMyProperty(){
	}
	
	public long getToUid(){
		// Resets to the room master when nothing is chosen or the chosen user has left their seat,
		// e.g. mToUid 2001 who stood up yields the master uid, which is also stored for later
		// calls.
		if (mToUid == 0 || !this.getModel(RoomModel.class).isUserInSeat(mToUid)) {
			mToUid = this.getModel(RoomModel.class).getMasterUid();
		}
		return mToUid;
	}
	
	public void setToUid(long toUid) {
		this.mToUid = toUid;
	}

	private void queryAllGift() {
		LogFacade.info(this, "queryAllGift");
		NativeMapModel.queryAllProps(19);
	}


	/**
	 * Converts native discount entries one to one; a null or empty input yields an empty list,
	 * never null.
	 */
	public List<RechargeInfo> getRechargeInfoList(List<Types.SPropDiscountInfo> info) {
		List<RechargeInfo> rechageList = new ArrayList<RechargeInfo>();
		if(!FP.empty(info)) {
			for(Types.SPropDiscountInfo discountInfo : info) {
				RechargeInfo rechargeInfo = new RechargeInfo();
				rechargeInfo.setId(discountInfo.cid);
				rechargeInfo.setPrice(discountInfo.srcAmount);
				rechargeInfo.setDiamondAmount(discountInfo.destAmount);
				rechargeInfo.setOfferTips(discountInfo.offerTips);
				// Rate discounts scale with the diamond amount, e.g. a rate of 2 on 50 diamonds
				// gives 100 bonus diamonds, while fixed discounts use discountRate as the bonus
				// itself; other discount types leave the bonus unset.
				if(discountInfo.discountType == Types.TDiscountType.EDiscountTypeMoreRate) {
					rechargeInfo.setDiscountDiamond(discountInfo.discountRate * rechargeInfo.getDiamondAmount());
				} else if(discountInfo.discountType == Types.TDiscountType.EDiscountTypeFixAmount) {
					rechargeInfo.setDiscountDiamond(discountInfo.discountRate);
				}
				rechageList.add(rechargeInfo);
			}
		}
		return rechageList;
	}

	/**
	 * 获取充值列表
	 */
	public List<RechargeInfo> getRechargeInfoList() {
		// Uses the cached native discount list, so the result is empty until the native side has
		// loaded it.
		List<Types.SPropDiscountInfo> discountInfo = NativeMapModel.getPropDiscountInfoList(19);
		return getRechargeInfoList(discountInfo);
	}

	/**
	 * Picks the first prop whose first level has a non-empty "first" effect URL, falling back to
	 * the list's first prop, then loads that prop's level images synchronously so they are cached
	 * before use.
	 */
	private void handleImageSync(List<Types.PropInfo> infos){

		if(!FP.empty(infos)) {
			Types.PropInfo temp = infos.get(0);
			for(Types.PropInfo info : infos) {
				if(!FP.empty(info.propLevelList)) {
					if(info.propLevelList.get(0).effectUrls != null) {
						if(!StringUtils.isNullOrEmpty(info.propLevelList.get(0).effectUrls.first)) {
							temp = info;
							break;
						}
					}
				}
			}


			if(!FP.empty(temp.propLevelList)) {
				for(Types.PropLevel propLevel : temp.propLevelList) {

					if(propLevel.effectUrls != null) {
						// avartCir and common are loaded for every level with effect URLs, while
						// first is loaded only when present.
						Image.loadSync(propLevel.effectUrls.avartCir, null);
						Image.loadSync(propLevel.effectUrls.common, null);
						if(!FP.empty(propLevel.effectUrls.first)) {
							Image.loadSync(propLevel.effectUrls.first, null);
						}
					}
				}
			}
		}

	}

	/**
	 * An empty cache triggers a native fetch; the images are then preloaded by
	 * onPropListFetchedNotification when the list arrives.
	 */
	public void loadGiftBanner() {
		List<Types.PropInfo> infos = NativeMapModel.getPropInfoList(19);

		if(FP.empty(infos)) {
			queryAllGift();
		} else {
			handleImageSync(infos);
		}

	}

	/**
	 * Returns an empty list and starts a fetch when the native prop cache is empty, so callers
	 * must call again after the GiftUpdate notification.
	 */
	public List<Gift> getGiftList(){
		// Asks the native side to refresh the visible-gift permissions read below; this call does
		// not wait for the answer, so the ids may be the previous ones.
		SmallRoomUserModel.sendQueryGiftListPermission();
		List<Types.PropInfo> infos = NativeMapModel.getPropInfoList(19);

		List<Gift> gifts;
        if(FP.empty(infos)) {
        	queryAllGift();
        	gifts = new ArrayList<Gift>();
        } else {
            List<Long> visibleGifts = SmallRoomUserModel.getVisibleGiftIds();
            Log.d(TAG, "visibleGifts size="+visibleGifts.size());
        	gifts = new ArrayList<Gift>();

			List<Types.SGiftInfo> packageInfos = NativeMapModel.getPropPackage(19);

        	for(Types.PropInfo info : infos) {
        		Gift gift = genGift(info);
                Log.d(TAG, "getPropInfoList " + info.name + " id=" + info.propsId);
				// Package counts override the gift count; if several package entries share the
				// prop id, the last one wins.
				if(!FP.empty(packageInfos)){
					for(Types.SGiftInfo temp : packageInfos){
						if(info.propsId == temp.id){
							gift.setCount((int)temp.count);
						}
					}
				}
                // A visible prop is shown unless it is a first-charge gift with none owned; e.g. a
                // first-charge gift with count 0 is hidden unless its id is in the visible-gift
                // list checked below.
                if (info.isVisible && (!gift.isFirstCharge() || gift.getCount() > 0)) {
                    gifts.add(gift);
                } else {
                    for (Long id : visibleGifts) {
                        if (id == info.propsId) {
                            Log.d(TAG, "id=" + info.propsId + " " + info.name);
                            gifts.add(gift);
                            break;
                        }
                    }
                }
        	}
        }
		
		return gifts;
	}

	/**
	 * Maps a native PropInfo to a Gift bean, returning null for null input, which getGiftInfo and
	 * queryGiftById pass on to their callers.
	 */
	private Gift genGift(Types.PropInfo info){

		if(info != null){
			Gift gift = new Gift();
			gift.setId(info.propsId);
			gift.setName(info.name);
			gift.setIcon(info.staticIcon);
			gift.setType(info.type);
			gift.setShowCountOnEmpty(info.hideOnEmpty);
			gift.setPriceType(info.currencyType);
			gift.setPrice(info.currencyAmount);

			// Levels without effect URLs are skipped, so the level list can be shorter than
			// propLevelList; a null propLevelList leaves the gift's level list unset.
			if(info.propLevelList != null){
				List<GiftLevel> levels = new ArrayList<>();
				for(Types.PropLevel level : info.propLevelList){
					GiftLevel giftLevel = new GiftLevel();
					giftLevel.setLevel(level.level);
					giftLevel.setLarge(level.large);
					giftLevel.setLevelValue(level.levelValue);
					if(level.effectUrls != null){
						GiftEffectUrls urls = new GiftEffectUrls();
						urls.setFirst(level.effectUrls.first);
						urls.setNum(level.effectUrls.num);
						urls.setAvartCir(level.effectUrls.avartCir);
						urls.setCommon(level.effectUrls.common);
						urls.setNickClr(level.effectUrls.nickClr);
						urls.setNumCir(level.effectUrls.numCir);
						urls.setNumClr(level.effectUrls.numClr);
						giftLevel.setEffectUrls(urls);
						levels.add(giftLevel);
					}
				}
				gift.setGiftLevelList(levels);
			}

			// Tips reach the gift only while the user still counts as a first-time payer.
			if(mIsFirstPay){
				gift.setTip(info.tips);
			}

			return gift;
		}

		return null;
	}

	public Gift queryGiftById(long id){
		Types.PropInfo info = NativeMapModel.getPropInfoById(19, id);

		return genGift(info);
	}
	
	/**
	 * The send is asynchronous: the outcome arrives in sendConsumeAndUse on this model, while
	 * currentSendGiftInfo lets observers read what was sent.
	 */
	public void sendGift(long id, int amount, long uid, long roomOwnerUid) {
		currentSendGiftInfo = new SendGiftInfo();
		currentSendGiftInfo.setAmount(amount);
		currentSendGiftInfo.setFromUid(NativeMapModel.myUid());
		currentSendGiftInfo.setToUid(uid);
		currentSendGiftInfo.setGift(getGiftInfo(id));
		String otherInfo = "";
		// A positive room owner uid is passed as a small JSON payload in otherInfo; otherwise an
		// empty string is sent.
		if (roomOwnerUid>0)
		{
			otherInfo = "{\\\"roomOwnerUid\\\":"+roomOwnerUid+"}";
			NativeMapModel.sendConsumeAndUse(19,"","",uid, NativeMapModel.myUid(), (int)id, amount, otherInfo, this);
		}
		else
		{
			NativeMapModel.sendConsumeAndUse(19, "", "", uid, NativeMapModel.myUid(), (int) id, amount, "", this);
		}
	}

	/**
	 * Completes a gift purchase that sendConsumeAndUse reported as needing confirmation, using the
	 * urlType, urlKey and callbackAddr from the decrypted confirm data.
	 */
	public void confirmPay(boolean autoPay, final GiftPayConfirmData payData) {
		// deductSettings is "0" when autoPay is set and "1" otherwise.
		String deductSettings = autoPay ? "0" : "1";
		String inputData = "confirm=1&urlType=" + payData.urlType+ "&deductSettings=" + deductSettings + "&t=7&urlKey=" +payData.urlKey;
		// The query is des3-encoded first and URL-encoded after, so the encoded bytes survive as a
		// single data parameter.
		inputData = NativeMapModel.des3Encode(inputData);// 将data先加密、再转义
		try {
			inputData = URLEncoder.encode(inputData, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			LogFacade.error(this, "encode confirm pay url error:" + e.toString());
			// Failure strings carry distinct numbers, 601 here and 602 for a failed download, so
			// the log and message show which step failed.
			NotificationCenter.INSTANCE.getObserver(GiftCallback.SendGift.class).onSendGiftFail(
					MakeFriendsApplication.getApplication().getString(R.string.ww_send_gift_fail, Integer.valueOf(601)));
			return;
		}

		String url = payData.callbackAddr + "?data=" +  inputData + "&t=7&ver=" + NativeMapModel.getDisplayVersion();
		HttpManager.getManager().download(url, new HttpResponse() {
			@Override
			public void onDownload(String url, boolean success, ByteBuffer result, String msg) {
				LogFacade.info(this, "confirm pay result: %b", success);
				// Any successful download is reported as a sent gift; the parsed result code is
				// only logged.
				if (success) {
					String newResult = new String(result.array());
					GiftPayConfirmResult confirmReult;
					confirmReult = JsonPreference.toObject(newResult, new TypeToken<GiftPayConfirmResult>() {
					}.getType());
					LogFacade.info(this, "confirm pay result code: %d", confirmReult.code);

					NotificationCenter.INSTANCE.getObserver(GiftCallback.SendGift.class).onSendGiftSuccess();
				} else {
					NotificationCenter.INSTANCE.getObserver(GiftCallback.SendGift.class).onSendGiftFail(
							MakeFriendsApplication.getApplication().getString(
									R.string.ww_send_gift_fail, Integer.valueOf(602)));
				}
			}
		});
	}

	public Gift getGiftInfo(long id) {
		Types.PropInfo info = NativeMapModel.getPropInfoById(19, id);

		return genGift(info);
	}

	/**
	 * Triggers the first-pay lookup only for a logged-in user.
	 */
	@Override
	public void onQueryInitInfoNotification() {
		if(SdkWrapper.instance().isUserLogin()){
			initInfo();
		}
	}
	
	public SendGiftInfo getCurrentSendGiftInfo(){
		return currentSendGiftInfo;
	}

	/**
	 * 充值
	 */
	public void recharge(Types.TPaymentType payment, final RechargeInfo rechargeInfo){
		
        // The API object is created and registered on every call, and is also captured by the
        // charge callback to send the WeChat pay request.
        final IWXAPI api = WXAPIFactory.createWXAPI(MakeFriendsApplication.getApplication(), HostStateStore.INSTANCE.getStore().getAppId(), false);
        api.registerApp(HostStateStore.INSTANCE.getStore().getAppId());
		// Without the WeChat app a WeChat payment is refused before any native charge is sent,
		// with only a toast shown.
		if (payment == Types.TPaymentType.EPaymentTypeWechat && !api.isWXAppInstalled()) {
			MFToast.showWarning(MakeFriendsApplication.getApplication(),MakeFriendsApplication.getApplication().getString(R.string.ww_not_install_weixin));
			return;//串值时检查一下是否安装微信吧
		}

		NativeMapModel.sendCharge(19,
				payment,
				rechargeInfo.getPrice(),
				rechargeInfo.getId(),
				NativeMapModel.myUid(), "", new NativeMapModelCallback.SendChargeCallback() {
			@Override
			public void sendCharge(int result, Types.TPaymentType tPaymentType, String errorMsg, String url) {
				Context context = MakeFriendsApplication.instance().getCurrentActivity();
				// result 1 means the order was created and url holds the payment data; any other
				// result is reported with the native error message.
				if (result == 1) {

					// With no current activity nothing is launched and no failure is notified.
					if(context != null){
						// EPaymentTypeZhiFuBao opens PayActivity with the URL, while
						// EPaymentTypeUnionPay hands the URL to any app handling a VIEW intent.
						if (tPaymentType == Types.TPaymentType.EPaymentTypeZhiFuBao) {
							try {
								PayActivity.startActivity(context, url);
							} catch (Exception e) {
								LogFacade.error(this, "EPaymentTypeZhiFuBao url ＝ " + url + "  Exception = " + e.getMessage());
							}
						} else if (tPaymentType == Types.TPaymentType.EPaymentTypeUnionPay) {
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(url);
							intent.setData(content_url);
							try {
								context.startActivity(intent);
							} catch (Exception e) {
								LogFacade.error(this, "EPaymentTypeUnionPay url ＝ " + content_url + "  Exception = " + e.getMessage());
							}
						} else if (tPaymentType == Types.TPaymentType.EPaymentTypeYCoin) {
						} else if (tPaymentType == Types.TPaymentType.EPaymentTypeWechat) {
						    try {
						    	// For WeChat the url field carries a JSON object of pay
						    	// parameters; a retcode key marks an error reply and is reported
						    	// as a failed recharge.
						    	JSONObject jsonObject = new JSONObject(url);
						    	if (jsonObject!=null && !jsonObject.has("retcode") && api != null){
									PayReq req = new PayReq();
									req.appId = jsonObject.getString("appid");
									req.partnerId = jsonObject.getString("partnerid");
									req.prepayId = jsonObject.getString("prepayid");
									req.nonceStr = jsonObject.getString("noncestr");
									req.timeStamp = jsonObject.getString("timestamp");
									req.packageValue = jsonObject.getString("package");
									req.sign = jsonObject.getString("sign");
									api.sendReq(req);
						    	}else{
									LogFacade.error(this, "Wexin charge error, url=" + url);
									NotificationCenter.INSTANCE.getObserver(GiftCallback.Recharge.class).onRechargeFail("");
								}
							} catch (JSONException e) {
						        LogFacade.exception(TAG, "[recharge]", e);
								NotificationCenter.INSTANCE.getObserver(GiftCallback.Recharge.class).onRechargeFail("");
							}
						}else{
							NotificationCenter.INSTANCE.getObserver(GiftCallback.Recharge.class).onRechargeFail("");
						}
					}
				} else {
					NotificationCenter.INSTANCE.getObserver(GiftCallback.Recharge.class).onRechargeFail(errorMsg);
				}
				// The callback removes itself after one reply, so a later charge does not trigger
				// it again.
				NativeMapModel.removeCallback(this);
			}
		});
	}

	@Override
	public void onChargeCancelNotification() {
		NotificationCenter.INSTANCE.getObserver(GiftCallback.Recharge.class).onRechargeCancel();
	}

	@Override
	public void onChargeFailedNotification() {
		NotificationCenter.INSTANCE.getObserver(GiftCallback.Recharge.class).onRechargeFail("");
	}

	@Override
	public void onChargeSuccessedNotification() {
		LogFacade.info(this,"onChargeSuccessedNotification");
		NotificationCenter.INSTANCE.getObserver(GiftCallback.Recharge.class).onRechargeSuccess();
	}

	@Override
	public void sendConsumeAndUse(Types.TConsumeAndUseResult result, String url) {
		LogFacade.info(this,"sendConsumeAndUse,result : %s,url:%s",result,url);
		if(result == Types.TConsumeAndUseResult.EConsumeResultConsumeConfirmNeed) {
			// The confirmation URL gets the same t=7 parameter used by confirmPay.
			HttpManager.getManager().download(url + "&t=7", new HttpResponse() {
				@Override
				public void onDownload(String url, boolean success, ByteBuffer result, String msg) {
					LogFacade.info(this, "confirmGiftPay result: %b", success);
					if (success) {
						try {
							String newResult = new String(result.array());
							// 先把自己解密
							newResult = NativeMapModel.des3Decode(newResult);
							// 去除后面乱码
							newResult = newResult.substring(0, newResult.lastIndexOf("}") + 1);
							GiftPayConfirmData confirmData = JsonPreference.toObject(newResult, new TypeToken<GiftPayConfirmData>() {
							}.getType());
							// An empty displayMessage is replaced with the default confirmation
							// text before observers receive the data.
							if (FP.empty(confirmData.displayMessage)) {
								confirmData.displayMessage = VLApplication.getApplication().getString(
										R.string.ww_engagement_gift_pay_confirm);
							}
							NotificationCenter.INSTANCE.getObserver(GiftCallback.SendGift.class).onSendGiftByYB(confirmData);
						} catch (Exception e) {
							LogFacade.error(this, "confirmGiftPay error:" + e.toString());
							NotificationCenter.INSTANCE.getObserver(GiftCallback.SendGift.class).onSendGiftFail(
									MakeFriendsApplication.getApplication().getString(R.string.ww_send_gift_fail, Integer.valueOf(603)));
							NotificationCenter.INSTANCE.getObserver(GiftCallback.SendGift.class).onSendGiftFail(
									MakeFriendsApplication.getApplication().getString(R.string.ww_send_gift_fail, Integer.valueOf(604)));
						}
					} else {
						// A failed download reports the confirm-needed result value as the failure
						// number.
						NotificationCenter.INSTANCE.getObserver(GiftCallback.SendGift.class).onSendGiftFail(
								MakeFriendsApplication.getApplication().getString(R.string.ww_send_gift_fail,
										Types.TConsumeAndUseResult.EConsumeResultConsumeConfirmNeed.getValue()));
					}
				}
			});
		}else if(result == Types.TConsumeAndUseResult.EConsumeResultSucess){
			NotificationCenter.INSTANCE.getObserver(GiftCallback.SendGift.class).onSendGiftSuccess();
		}else if(result == Types.TConsumeAndUseResult.EConsumeResultNotEnoughBalance) {
			NotificationCenter.INSTANCE.getObserver(GiftCallback.SendGift.class).onNoEnoughBalance();
		}else{
			// The generic message embeds the result's numeric value; three known results are
			// replaced with dedicated texts below.
			String reason = MakeFriendsApplication.getApplication().getString(R.string.ww_send_gift_fail,result.getValue());
			if(result == Types.TConsumeAndUseResult.EConsumeResultPropsOnlyUsedByPackage){
				reason = MakeFriendsApplication.getApplication().getString(R.string.ww_engagement_send_gift_only_used_by_package);
			}else if(result == Types.TConsumeAndUseResult.EConsumeResultNoOrNotEnoughAmount){
				reason = MakeFriendsApplication.getApplication().getString(R.string.ww_engagement_send_gift_not_enough_amount);
			}else if(result == Types.TConsumeAndUseResult.EConsumeResultNoExistItem){
				reason = MakeFriendsApplication.getApplication().getString(R.string.ww_no_exit_item);
			}
			MFToast.showError(MakeFriendsApplication.instance().getCurrentActivity(),reason);
			NotificationCenter.INSTANCE.getObserver(GiftCallback.SendGift.class).onSendGiftFail(reason);
		}
	}
	
	@Override
	public void onGiftInfoArrivedNotification(Types.SSendGiftInfo info) {
		LogFacade.info(this,"onGiftInfoArrivedNotification,recvUid:%d,senderUid:%d,giftId:%d,giftount%d",info.recvUid,info.senderUid,info.giftId,info.giftCount);
		SendGiftInfo gift = new SendGiftInfo();
		Gift bean = getGiftInfo(info.giftId);
		if(bean != null) {
			gift.setGift(bean);
			gift.setAmount((int) info.giftCount);
			gift.setFromUid(info.senderUid);
			gift.setToUid(info.recvUid);
			// expand is optional JSON: effectUrl "first" marks a first send (default "common"),
			// and isFirstUseRedPacket 1 sets level 1.
			if(!FP.empty(info.expand)) {
				try {
					JSONObject jsonObject = new JSONObject(info.expand);
					boolean isFirstSend = "first".equals(jsonObject.optString("effectUrl", "common"));
					gift.setFirstSend(isFirstSend);
					int id = jsonObject.optInt("isFirstUseRedPacket",0);
					if(id == 1) {
						gift.setLevel(1);
						// When this user sent a first red-packet gift, the first-pay flag is
						// cleared so later gifts lose their first-pay tips.
						if(info.senderUid == NativeMapModel.myUid()) {
							mIsFirstPay = false;
						}
					}
				} catch (Exception e) {
					LogFacade.debug(this, "onGiftInfoArrivedNotification,expand unknown %s", info.expand);
				}
			}
			getModel(RoomModel.class).pushTypeMsg(RoomGiftMessage.GIFT_TYPE,
												  info.senderUid,
												  info.senderName,
												  RoomGiftMessage.getGiftText(info.giftId, info.recvUid, info.giftCount));
			NotificationCenter.INSTANCE.getObserver(GiftCallback.RoomSendGift.class).onRoomSendGift(gift);
		}else{
			LogFacade.error(this,"onGiftInfoArrivedNotification,gift info not found ,%d",info.giftId);
		}
	}
	
	/**
	 * Wraps content in a fixed-colour font tag for HTML text display.
	 */
	private String getHtmlText(String content){
		StringBuilder builder = new StringBuilder();
		builder.append("<font color='#ff4359'>");
		builder.append(content);
		builder.append("</font>");
		return builder.toString();
	}
	/**
	 * On success the room's picked-gift count grows by the first gift's count only, so gifts must
	 * be non-empty when the request succeeds.
	 */
	public void sendPickGiftReq(String roomId, final List<Types.SRoomGiftInfo> gifts) {
		LogFacade.info(this, "sendPickGiftReq");
		SmallRoomGiftModel.sendPickGiftReq(roomId, gifts, new SmallRoomGiftModelCallback.SendPickGiftReqCallback() {
			@Override
			public void sendPickGiftReq(Types.TRoomResultType result) {
				LogFacade.info(this, "sendPickGiftReq TRoomResultType %s", result);
				if (Types.TRoomResultType.kRoomResultTypeOk == result) {
					NotificationCenter.INSTANCE.getObserver(RoomCallbacks.SendPickGiftReqCallback.class).onSendPickGift(true);
					getModel(RoomModel.class).addPickGifts((int)gifts.get(0).giftCount);
				} else {
					NotificationCenter.INSTANCE.getObserver(RoomCallbacks.SendPickGiftReqCallback.class).onSendPickGift(false);
				}
				NativeMapModel.removeCallback(this);
			}
		});
	}

	/**
	 * Asynchronous; mIsFirstPay changes only when the reply has code 1, and any other code, parse
	 * error or network failure leaves it as it was.
	 */
	private void queryIsFirstPay() {

		HttpClient.getAsync(URL_CHECK_FIRST_GIFT + NativeMapModel.myUid(), new HttpClient.CallBack<String>() {
			@Override
			public void onSucceed(Call call, Response response, String result) {
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					if(code == 1) {
						// The flag is the inverse of firstPayFinish, e.g. firstPayFinish false
						// means the user is still a first-time payer.
						mIsFirstPay = !json.getBoolean("firstPayFinish");
						LogFacade.info(GiftModel.this, "queryIsFirstPaycode:%d,isFirst:%b", code, mIsFirstPay);
					} else {
						LogFacade.info(GiftModel.this, "queryIsFirstPay fail code:%d", code);
					}
				} catch (Exception e) {
					LogFacade.error(GiftModel.this,"queryIsFirstPay,error,msg: %s", e.getMessage());
				}
			}
			@Override
			public void onFailure(Call call, Exception e) {
				LogFacade.error(GiftModel.this," queryIsFirstPay error");
			}
		});

	}

	/**
	 * Clears the first-pay flag so a next user starts without first-pay tips until queryIsFirstPay
	 * answers.
	 */
	@Override
	public void onLogoutNotification() {
		mIsFirstPay = false;

	}

	/**
	 * A new channel drops the previous receiver and last sent gift, so getToUid falls back to the
	 * new room's master.
	 */
	@Override
	public void onJoinSmalllChannelSuccessNotification() {
		mToUid = 0;
		currentSendGiftInfo = null;
	}

	/**
	 * Stores the enum ordinal in a SharedPreferences file named by the current uid, so each
	 * account keeps its own choice.
	 */
	public void setPaymentType(Types.TPaymentType type){
		getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()),0).edit().putInt(PAYMENT_TYPE,type.ordinal()).apply();
	}

	public Types.TPaymentType getPaymentType(){
		// Defaults to WeChat when nothing is stored; the stored ordinal indexes values(), so
		// reordering TPaymentType changes what saved values mean.
		int ordinal = getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE).getInt(PAYMENT_TYPE, Types.TPaymentType.EPaymentTypeWechat.ordinal());
		return Types.TPaymentType.values()[ordinal];
	}
    


    /**
     * Mirrors the WeChat pay JSON for Gson; SerializedName maps the "package" key, which is a Java
     * keyword, to packageValue.
     */
    static class WeiXinData {
        String noncestr;
        @SerializedName(value = "package")
        String packageValue;
        String appid;
        String sign;
        String partnerid;
        String prepayid;
        String timestamp;
    }
    
    /**
     * Config keys sent to sendGetConfigReq; replies come back to this model's sendGetConfigReq
     * callback and are told apart by key.
     */
    public static final String ACTIVITY_KEY_CHARGE = "chargeActivity";
	public static final String ACTIVITY_KEY_Main = "inActionActivity";
	/**
	 * Prefix of the per-user key in the FIRST_CHARGE_NAME preferences file, and also the config
	 * name matched in sendGetConfigReq.
	 */
	private static final String FIRST_CHARGE = "firstCharge";
	private static final String FIRST_CHARGE_NAME = "firstChargeName";

    public void queryChargeActivityInfo()
    {
    	SmallRoomPluginModel.sendGetConfigReq(ACTIVITY_KEY_CHARGE,this);
    }

    public void queryFirstChargeActivityStatus(){
		SmallRoomPluginModel.sendGetConfigReq(ACTIVITY_KEY_Main,this);
	}

    /**
     * Saves the status only for an OK reply, then maps each of the three statuses to its own
     * notification; the callback is removed as soon as the reply arrives.
     */
    public void sendQueryFirstChargeReq(){
		SmallRoomUserModel.sendQueryFirstChargeStatusReq(new SmallRoomUserModelCallback.SendQueryFirstChargeStatusReqCallback() {
			@Override
			public void sendQueryFirstChargeStatusReq(Types.TRoomResultType result, Types.TFirstChargeStatus status) {
				SmallRoomUserModel.removeCallback(this);
				if(result == Types.TRoomResultType.kRoomResultTypeOk){
					saveFirstCharged(status.getValue());
					if(status == Types.TFirstChargeStatus.EFirstChargeFinished){
						NotificationCenter.INSTANCE.getObserver(GiftCallback.QueryFirstChargeCallback.class).onQueryFirstChargeHasPackage(false);
					}else if(status == Types.TFirstChargeStatus.EFirstChargeHasPackage) {
						NotificationCenter.INSTANCE.getObserver(GiftCallback.QueryFirstChargeCallback.class).onQueryFirstChargeHasPackage(true);
					}else if(status == Types.TFirstChargeStatus.EFirstChargeNone) {
						NotificationCenter.INSTANCE.getObserver(GiftCallback.QueryFirstChargeCallback.class).onQueryFirstCharge();
					}
				}
			}
		});
	}

	/**
	 * Stores the raw status value that the isLocalFirstCharge checks compare against.
	 */
	private void saveFirstCharged(int status){
		getApplication().getSharedPreferences(FIRST_CHARGE_NAME, Context.MODE_PRIVATE).edit().putInt(getFirstChargeKey(), status).apply();
	}

	public boolean isLocalFirstChargeFinished(){
		// Compares the stored status; before any saved reply the default EFirstChargeNone is read,
		// so only isLocalFirstChargeable returns true.
		return getApplication().getSharedPreferences(FIRST_CHARGE_NAME,0)
				.getInt(getFirstChargeKey(), Types.TFirstChargeStatus.EFirstChargeNone.getValue()) == Types.TFirstChargeStatus.EFirstChargeFinished.getValue();
	}

	public boolean isLocalFirstChargeHasPackage(){
		return getApplication().getSharedPreferences(FIRST_CHARGE_NAME,0)
				.getInt(getFirstChargeKey(), Types.TFirstChargeStatus.EFirstChargeNone.getValue()) == Types.TFirstChargeStatus.EFirstChargeHasPackage.getValue();
	}

	public boolean isLocalFirstChargeable(){
		return getApplication().getSharedPreferences(FIRST_CHARGE_NAME,0)
				.getInt(getFirstChargeKey(), Types.TFirstChargeStatus.EFirstChargeNone.getValue()) == Types.TFirstChargeStatus.EFirstChargeNone.getValue();
	}

	/**
	 * One key per account, e.g. uid 1001 gives "firstCharge1001".
	 */
	private String getFirstChargeKey() {
			return FIRST_CHARGE+NativeMapModel.myUid();
		}

    @Override
    public void sendGetConfigReq(Types.TRoomResultType result, String key, String value) {
        if(key.equals(ACTIVITY_KEY_CHARGE)) {
            try{
                JSONObject allInfo = new JSONObject(value); // 将json格式字串转成一JSONObject对象
                String info=allInfo.optString("desc");    //取自己所需要的json值
                String url=allInfo.optString("url");
                NotificationCenter.INSTANCE.getObserver(GiftCallback.QueryChargeActivityInfoCallback.class).
                        onQueryChargeActivityInfo(info,url    );
            }catch(Exception e){
                LogFacade.error(this, "on charge activity result get a JSONException:%s", e.getMessage());
            }
        } else if (key.equals(ACTIVITY_KEY_Main)){
			try {
				JSONObject allInfo = new JSONObject(value);
				String name = allInfo.optString("name");
				String url = allInfo.optString("url");
				// The first-charge activity is announced only when both name and url are present
				// and name equals FIRST_CHARGE.
				if(!FP.empty(name) && !FP.empty(url)){
					if(name.equals(FIRST_CHARGE)) {
						NotificationCenter.INSTANCE.getObserver(GiftCallback.QueryFirstChargeActivityStatusCallback.class).onQueryFirstChargeActivityStatus(url);
					}
				}

			}catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
}
