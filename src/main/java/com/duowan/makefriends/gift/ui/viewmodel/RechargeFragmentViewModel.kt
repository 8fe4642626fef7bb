/*
 * Fetches the recharge banner config over HTTP and hands it to the screen through the live data
 * returned by getBannerData. loadBanner builds a request URL that carries the install market,
 * queries BannerService on an IO thread and parses the JSON body into BannerData on the main
 * thread. On success it posts that object, and on any error it posts null. The subscription is
 * kept so onCleared can dispose it.
 */
package com.duowan.makefriends.gift.ui.viewmodel

import com.duowan.makefriends.common.provider.http.bannerconfig.BannerData
import com.duowan.makefriends.common.provider.http.bannerconfig.BannerService
import com.duowan.makefriends.framework.appinfo.PackerNg
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.StringUtils
import com.duowan.makefriends.framework.util.json.JsonHelper
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.gift.HttpUrl

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RechargeFragmentViewModel : BaseViewModel() {

    private val bannerData = SafeLiveData<BannerData>()
    /**
     * Holds the subscription from the latest loadBanner call so that onCleared can stop it.
     */
    private var bannerDisposable: Disposable? = null
    private val tag = "RechargeFragmentViewModel"

    override fun onCreate() {
    }

    fun getBannerData(): SafeLiveData<BannerData> {
        return bannerData
    }

    fun loadBanner() {
        val marketValue : String? = PackerNg.getMarket(AppContext.instance.getContext())
        var market : String
        // A missing or empty market value falls back to "official", so the request always carries
        // a market parameter.
        if (StringUtils.isEmpty(marketValue)) {
            market = "official";
        } else {
            market = marketValue!!
        }

        val url = HttpUrl.getBannerUrl("getWerwolfChargeBanner","", HttpUrl.encodeJsonParams("market", market))
        bannerDisposable = Retrofit.Builder().run {
            baseUrl("http://web.example")
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            build().let {
                it.create(BannerService::class.java).queryBanner(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({response ->
                            SLog.i(tag, "accept")
                            // If the body is null or parsing throws, RxJava sends that exception
                            // to the error lambda below, which posts null.
                            val result = response.body()!!.string()
                            SLog.d(tag, "banner onResponse:%s", result)
                            val rsp = JsonHelper.fromJson(result, BannerData::class.java)
                            bannerData.setValueIfActive(rsp)
                        }, {
                            SLog.i(tag, "banner onFailure:")
                            // Observers receive null on failure, so they must handle a missing
                            // banner.
                            bannerData.setValueIfActive(null)
                        })
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops a late response from reaching the view model after it is cleared.
        bannerDisposable?.dispose()
    }

}
