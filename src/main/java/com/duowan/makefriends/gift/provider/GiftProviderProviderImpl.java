/*
 * Serves the gift module's public provider API: most calls forward to the IGift and ISend
 * implementations or to GiftDispatcher queries, while a few keep state here. Once the service
 * layer is ready it initialises the dispatcher and, two seconds later, fetches coin, props and
 * coupons. onGiftRecord, a callback this object registers for in onCreate, publishes received gift
 * records through the giftRecords LiveData. The charm query goes over HTTP instead, parsing the
 * reply off the main thread and handing successful data to a callback on the main thread.
 */
package com.duowan.makefriends.gift.provider;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.support.annotation.NonNull;

import com.duowan.makefriends.common.httputil.HttpHelper;
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback;
import com.duowan.makefriends.common.provider.gift.data.CouponData;
import com.duowan.makefriends.common.provider.gift.data.GiftCharmBean;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.PKGiftData;
import com.duowan.makefriends.common.provider.gift.data.PackageGiftInfo;
import com.duowan.makefriends.common.provider.gift.data.UserGiftDetail;
import com.duowan.makefriends.common.provider.gift.data.UserGiftDetailAck;
import com.duowan.makefriends.common.provider.http.wolfkillhost.HttpBasicVo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.gift.IGift;
import com.duowan.makefriends.gift.ISend;
import com.duowan.makefriends.gift.R;
import com.duowan.makefriends.gift.dispatcher.GiftDispatcher;
import com.duowan.makefriends.gift.model.GiftUtils;
import com.duowan.makefriends.gift.provider.bean.GiftJavaServiceReqBean;
import com.duowan.makefriends.gift.service.GiftJavaService;
import com.duowan.makefriends.gift.ui.RechargeFragment;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Response;

@HubInject(api = IGiftProvider.class)
public class GiftProviderProviderImpl implements IGiftProvider, IGiftCallback.OnGiftRecord {
    /**
     * Filled lazily from a string resource by getRechargeMsg.
     */
    private String rechargeMsg;
    /**
     * Created once and returned to every caller, so observers stay attached across queries.
     */
    private SafeLiveData<List<UserGiftDetail>> giftRecordsData = new SafeLiveData<>();

    @Override
    public void onCreate() {
        // Registers this object with Transfer so it can receive callbacks such as onGiftRecord.
        Transfer.subscribe(this);
    }

    @Override
    public void showRechargeActivity(Context activity) {
        RechargeFragment.openRecharge(activity);
    }

    @Override
    public void onSvcReady() {
        // Dispatcher init runs first; the package query is deferred 2000 ms on the task scheduler.
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).init();
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                queryGiftPackageData();
            }
        }, 2000L);
    }


    @Override
    public void queryGiftPackageData() {
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryMyCoin();
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryMyProps();
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryMyCoupon();
    }

    @Override
    public void sendPKGameProp(long roomId, long bottomScore, String json) {
        // Arguments pass to ISend in order, so bottomScore lands in ISend's second parameter,
        // which must be positive or the send is only logged.
        Transfer.getImpl(ISend.class).sendPKGameProp(roomId, bottomScore, json);
    }

    @Override
    public void sendPKGameGift(long giftId, long score, String extra) {
        // Likewise score lands in ISend's second parameter and must be positive for anything to be
        // sent.
        Transfer.getImpl(ISend.class).sendPKGameGift(giftId, score, extra);
    }

    @Override
    public void sendVoiceRoomGift(long giftId, long groupCode, int giftNum, int giftVer, long promotionId) {
        Transfer.getImpl(ISend.class).sendVoiceRoomGift(giftId, groupCode, giftNum, giftVer, promotionId);
    }

    @Override
    public void sendXhRoomGift(long channelId, long uid, int giftId, long gid) {
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).sendXhRoomGift(channelId, uid, giftId, gid);
    }

    @Override
    public void sendMultiXhRoomGift(long channelId, Set<Long> uids, int giftId, long gid) {
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).sendXhMultiGift(channelId, uids, giftId, gid);
    }

    @Override
    public PKGiftData getPKSpoofGiftData(long id) {
        return Transfer.getImpl(IGift.class).getPKSpoofGiftData(id);
    }

    @Override
    public long getPkSpoofLastSendTime() {
        // The last-send time lives in GiftUtils, not in this object.
        return GiftUtils.getLastPropUsedTime();
    }

    @Override
    public void setPkSpoofLastSendTime(long lastSendTime) {
        GiftUtils.setLastPropUsedTime(lastSendTime);
    }

    @Override
    public List<PKGiftData> getPKGiftData() {
        return Transfer.getImpl(IGift.class).getPKGiftData();
    }

    @Override
    public List<GiftInfo> getGiftInfosByUserChannel(int appid) {
        return Transfer.getImpl(IGift.class).getGiftInfosByUserChannel(appid);
    }

    @Override
    public LiveData<Map<Long, GiftInfo>> allXhGiftByGiftId() {
        return Transfer.getImpl(IGift.class).allXhGiftByGiftIdData();
    }

    @Override
    public List<PackageGiftInfo> getGiftPackagesByAppId(int appId) {
        return Transfer.getImpl(IGift.class).getGiftPackagesByUserChannel(appId);
    }

    @Override
    public GiftInfo getGiftConfig(long giftId) {
        return Transfer.getImpl(IGift.class).getGiftConfig(giftId);
    }

    @Override
    public long getHappyDiamondCount() {
        return Transfer.getImpl(IGift.class).getHappyDiamondCount();
    }

    @Override
    public List<CouponData> getCouponList() {
        return Transfer.getImpl(IGift.class).getCouponList();
    }

    @Override
    public void sendQueryMyProps() {
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryMyProps();
    }

    @Override
    public String getRechargeMsg() {
        // Resolved from resources once and then reused; an empty cached value triggers another
        // lookup.
        if (FP.isEmpty(rechargeMsg)) {
            rechargeMsg = AppContext.INSTANCE.getApplicationContext().getString(R.string.gift_tip_prop_recharge_msg);
        }
        return rechargeMsg;
    }

    @Override
    public SafeLiveData<List<UserGiftDetail>> giftRecords() {
        return giftRecordsData;
    }

    @Override
    public void queryGiftRecord(long uid) {
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryReceivedGiftDetail(uid);
    }

    @Override
    public void onGiftRecord(UserGiftDetailAck ack) {
        // Publishes only the list from the ack; its other fields are not kept.
        giftRecordsData.setValueSafely(ack.recvPropsList);
    }

    @Override
    public void sendQueryCharm(long uid) {
        // The request is a form map: sign and appId from addCommonParams, plus the request bean as
        // JSON under data.
        Map<String, String> params = new HashMap<>();
        addCommonParams(params);
        GiftJavaServiceReqBean reqBean = buildCharmRequest();
        // The uid is sent as decimal text, e.g. uid 1001 becomes the string 1001.
        reqBean.id = "" + uid;
        params.put("data", JsonHelper.toJson(reqBean));

        // Network and parsing run on the IO scheduler; only result handling moves to the main
        // thread.
        HttpHelper.getTestService(GiftJavaService.class).sendQueryCharm(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<ResponseBody>, HttpBasicVo<GiftCharmBean>>() {
                    @Override
                    public HttpBasicVo<GiftCharmBean> apply(Response<ResponseBody> response) throws Exception {
                        // The empty anonymous subclass lets ResponseExplain read
                        // HttpBasicVo<GiftCharmBean> as its target type; a null parse result ends
                        // the stream in the error consumer, since RxJava 2 does not allow null
                        // values.
                        return new ResponseExplain<HttpBasicVo<GiftCharmBean>>() {
                        }.explainResponse(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeConsumer<HttpBasicVo<GiftCharmBean>>() {
                    @Override
                    public void safeAccept(HttpBasicVo<GiftCharmBean> resBean) throws Exception {
                        SLog.info("GiftProviderProviderImpl", "sendQueryCharm result: %s", resBean);
                        // Only code 0 reaches the callback; other codes are just logged above.
                        if (resBean.getCode() == 0) {
                            Transfer.getCallback(IGiftCallback.IQueryGiftCharmCallback.class).onQueryGiftChard(resBean.getData());
                        }
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        // HTTP and parse failures end here and are only logged; no callback fires.
                        SLog.errorWithCause("GiftProviderProviderImpl", "sendQueryCharm error", throwable);
                    }
                });
    }

    @Override
    public void sendQueryMyCoupon() {
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryMyCoupon();
    }

    private void addCommonParams(Map<String, String> params) {
        params.put("sign", String.valueOf(Transfer.getImpl(ILogin.class).getWebToken()));
        // appId here is 19, while the bean from buildCharmRequest carries appid 25; both are sent.
        params.put("appId", String.valueOf(19));
    }


    @NonNull
    private GiftJavaServiceReqBean buildCharmRequest() {
        GiftJavaServiceReqBean reqBean = new GiftJavaServiceReqBean();
        // Fixed query: code kxdVoiceRoomCharmAll, total over all types, latest data, timeParam 0;
        // the caller must still set id.
        reqBean.appid = 25;
        reqBean.code = "kxdVoiceRoomCharmAll";
        reqBean.rtype = "total";
        reqBean.ctype = "all";
        reqBean.timeParam = 0L;
        reqBean.latest = true;
        reqBean.retAttr = "";
        return reqBean;
    }

    /**
     * Parses a response body into the type given as the type argument of an anonymous subclass.
     */
    static class ResponseExplain<T> {

        /**
         * Concrete type argument taken from the subclass declaration, which JsonHelper uses to
         * build T.
         */
        Type responseType;

        ResponseExplain() {
            // Needs a subclass that fixes T, as in new ResponseExplain<X>() {}; a direct instance
            // has a plain Class as superclass and this cast throws ClassCastException.
            Type superClass = getClass().getGenericSuperclass();
            responseType = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        }

        final T explainResponse(Response<ResponseBody> response) {
            T responseBean = null;
            // Only status 200 with a body is parsed; any other status, a null body or an
            // IOException yields null.
            if (response.code() == 200) {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        responseBean = (T) JsonHelper.fromJson(body.string(), responseType);
                    } catch (IOException e) {
                        e.printStackTrace();
                        SLog.error("GiftProviderProviderImpl", "Response error %s", e.getMessage());
                    }
                }
            } else {
                SLog.error("GiftProviderProviderImpl", "explainResponse Response error = " + response.message());
            }
            return responseBean;
        }
    }
}
