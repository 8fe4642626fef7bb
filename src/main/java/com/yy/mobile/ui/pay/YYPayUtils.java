/*
 * Tracks recharge orders and the cached account balance for the logged-in user, and reacts to
 * pay-core events. setOrderId records the active order with the user who placed it.
 * verifyRechargeOrder posts a delayed verifyOrder call on the main thread, and its reply arrives
 * at onVerifyOrder, which passes it to onOrderVerifyAck. On success that method refreshes the
 * balance; on failure it schedules another check with a growing delay until the retry limit is
 * reached. Balances arrive through onBalance and are cached per user as two-decimal strings under
 * YB_CACHE, which getYBValue reads and refreshes when needed.
 */
package com.yy.mobile.ui.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.GarvaToApp;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.UserPreferences;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.pay.IPayClient;
import com.garvato.core.pay.IPayCore;
import com.garvato.core.statistic.StatisticClient;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class YYPayUtils {


	public static final String APP_ID_WX = GarvaToApp.WECHAT_APP_ID;

	public static final String YB_CACHE = "yb_cache";
	/**
	 * After a failed check, up to three retries follow, and retry n waits n times 10000 ms: 10 s,
	 * then 20 s, then 30 s, and a fourth failure gives up.
	 */
	private static final int RECHARGE_VERIFY_ORDER_RETRY_MAX = 3;
	private static final int RECHARGE_VERIFY_ORDER_INTERVAL = 10000;

	private long mCurrentUID = 0;
	private IPayCore mPayCore;
	private String mOrderId = null;
	private int mCurrentRetryCount = 0;
	/**
	 * Delay in milliseconds passed to postDelayed; the reset value of 1 makes the first check
	 * after a bridge callback run almost at once.
	 */
	private int mCurrentRetryInterval = 1;
	/**
	 * Maps each order id to the user id that was logged in when setOrderId stored it;
	 * onOrderVerifyAck ignores replies for orders not in this map.
	 */
	private Map<String, Long> mOrderMap = new HashMap<String, Long>();
	/**
	 * Bound to the main looper, so the delayed verifyOrder calls run on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public synchronized int getCurrentRetryInterval() {
    	return mCurrentRetryInterval;
    }

	public synchronized void setCurrentRetryInterval(int currentRetryInterval) {
    	mCurrentRetryInterval = currentRetryInterval;
    }

	private static YYPayUtils mInstance;

	public static YYPayUtils getInstance() {
		if (null == mInstance) {
			mInstance = new YYPayUtils();
		}
		return mInstance;
	}

	public static void startYYPayStoreActivity(Context context, Class<?> interceptClass) {
		NavigationUtils.toRechargeActivity(context, false);
	}

	public YYPayUtils() {
		CoreManager.addClient(this);
		mPayCore = CoreManager2.getCore(IPayCore.class);
	}

	@CoreEvent(coreClientClass = IPayClient.class)
	public void onVerifyOrder(int code, String orderId, String statusMsg) {
		LogFacade.info(this, "Robin onOrderVerify code: %d, orderId: %s, statusMsg: %s", code, orderId, statusMsg);
		onOrderVerifyAck(code, orderId);
	}

	@CoreEvent(coreClientClass = IPayClient.class)
	public void onBalance(int code, long uid, double balance, String statusMsg) {
		LogFacade.info(this, "onBalance code: %d, uid: %d, balance: %f, statusMsg: %s", code, uid, balance, statusMsg);
		// Code 1 means success; a balance for a user other than the one logged in is logged and
		// dropped, so a late reply after switching accounts cannot overwrite the cache.
		if (code == 1) {
			if (uid == LoginUtil.getCurrentUserId()) {
				// Example: a balance of 3.5 is stored as "3.50"; onYBQueryAck then stores the same
				// string again under the current user.
				BigDecimal b = new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_UP);
				UserPreferences.forUser(uid).putString(
						YB_CACHE, b.toString());
				onYBQueryAck(balance);
			} else {
				LogFacade.error(this, "uid not equal getMyUid");
			}
		} else {
			LogFacade.error(this, "onBalance code: %d, uid: %d, balance: %f, statusMsg: %s", code, uid, balance, statusMsg);
		}

	}
	
	@CoreEvent(coreClientClass = IPayClient.class)
	public void onRecharge(IPayCore.PayType payType, int code, String phoneNumber, String label, String message) {
		LogFacade.debug(this, "onRecharge code = " + code);
		// Only codes 1 and -1 are reported as statistics; other codes are only logged.
		if (code == 1) {
			CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "Pay", "PaySucceed");
		} else if (code == -1){
			CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "Pay", "PayFailure");
		}
	}

	protected boolean isQueryBalance;

	public synchronized void resetRechargeVerifyParam() {
		mCurrentRetryCount = 0;
    	setCurrentRetryInterval(1);
    }

	public synchronized void setCurrentUID(long uid) {
		// A change of user clears isQueryBalance, so the next getYBValue queries the new user's
		// balance.
		if (mCurrentUID != uid) {
			mCurrentUID = uid;
			isQueryBalance = false;
		}
	}

	public synchronized void setOrderId(String orderId) {
		// 只有当new order id与current order id不同时才进行存储
		if (mOrderId == null || !mOrderId.equals(orderId)) {
			if (orderId != null && !mOrderMap.containsKey(orderId)) {
				mOrderMap.put(orderId, LoginUtil.getCurrentUserId());
			}
			// 当new order id与current order id不同时，清除current order id
			if (mOrderId != null) {
				mOrderMap.remove(mOrderId);
			}
			mOrderId = orderId;
			LogFacade.info(this, "new order id is " + orderId);
		}
	}

	public synchronized String getOrderId() {
		return mOrderId;
	}

	public synchronized String getYBValue() {
		String YB = "";
		long loginMyUid = LoginUtil.getCurrentUserId();
		// User id 0 counts as logged out, so 0.00 is returned without a query.
		if (loginMyUid == 0) {
			YB = "0.00";
		} else {
			YB = UserPreferences.forUser(loginMyUid).getString(
					YB_CACHE);
			// A query goes out once per user until setCurrentUID changes the user, or whenever the
			// cache is empty; the cached value, possibly null, is returned at once and the reply
			// fills the cache later.
			if (!isQueryBalance || YB == null || YB.equals("")) {
				isQueryBalance = true;
				LogFacade.verbose(this, "getYBValue queryBalance = " + loginMyUid);
				mPayCore.queryBalance(loginMyUid);
			}
			LogFacade.info(this, "getYBValue from pref = " + YB);
		}
		return YB;
	}

	public void queryMyAccountBalanceImmediately() {
		mPayCore.queryBalance(LoginUtil.getCurrentUserId());
	}

	public void verifyRechargeOrder() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Reads mOrderId when the delay ends, not when the task is posted, so it checks
				// whichever order is current then, and does nothing if none is set.
				if (!StringUtils3.isEmpty(mOrderId)) {
					mPayCore.verifyOrder(mOrderId);
				}
			}
		}, getCurrentRetryInterval());
	}

	// ====================Call Back====================
	public void onYBQueryAck(Double amount) {
		BigDecimal b = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
		UserPreferences
				.forUser(LoginUtil.getCurrentUserId())
				.putString(YB_CACHE,
						b.toString());
		LogFacade.info("jiahao", "onBalance save to accountPref = " + b);
	}

	public void onOrderVerifyAck(Integer code, String orderId) {
		synchronized (YYPayUtils.this) {
			// A reply counts only for an order in mOrderMap that belongs to the user logged in
			// now.
			if (mOrderMap.containsKey(orderId)
					&& mOrderMap.get(orderId) == LoginUtil.getCurrentUserId()) {
				if (code == 1) {
					// Resets the count and delay so the next order's first check again waits only
					// 1 ms.
					resetRechargeVerifyParam();
					queryMyAccountBalanceImmediately();
					LogFacade.info(this, "recharge verify success, query balance now.");
					CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "Pay", "PaySucceed");
				} else {
					// 校验未成功时按递增的间隔重试，超过最大次数则放弃
					if (mCurrentRetryCount++ < RECHARGE_VERIFY_ORDER_RETRY_MAX) {
						int retryInterval = mCurrentRetryCount * RECHARGE_VERIFY_ORDER_INTERVAL; // Increment with base
						setCurrentRetryInterval(retryInterval);
						verifyRechargeOrder();
						LogFacade.info(this, "retry verify again,current count is " + mCurrentRetryCount);
					} else {
						// After the last retry the order leaves the map, so later replies for it
						// are ignored.
						resetRechargeVerifyParam();
						mOrderMap.remove(orderId);
						LogFacade.info(this, "verify timeout!");
						CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "Pay", "PayFailure");
					}
				}
			} else {
				LogFacade.info(this, "invalid order. maybe user generate a new order, or user switched.");
			}
		}
	}
}
