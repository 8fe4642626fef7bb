/*
 * Supplies the account settings page with phone-binding status and red-dot values. onCreate loads
 * PersonAccountPref, primes the component-3 red dot with -1 and asks XhTaskLannoVo for the red
 * dots of components 3 and 4; the answers come back through onRedDot. reqPhoneBindState2 fetches
 * the binding state through ISetting and compares it with the status saved in the pref. It then
 * saves and publishes the new status, or publishes -1 on error. The remaining methods read and
 * write flags in the same pref.
 */
package com.duowan.makefriends.settings.viewmodel;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.setting.data.PhoneBindState;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.settings.callback.PersonAccountRedDotCallback;
import com.duowan.makefriends.settings.config.PersonAccountPref;
import com.duowan.makefriends.settings.svc.XhTaskLannoVo;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PersonAccountViewModel extends BaseViewModel implements PersonAccountRedDotCallback {

    private SafeLiveData<Integer> mobileStatusLiveData = new SafeLiveData<>();
    private SafeLiveData<Integer> bindPhoneWayLiveData = new SafeLiveData<>();
    private SafeLiveData<Integer> accountBindLiveData = new SafeLiveData<>();
    private SafeLiveData<Integer> redDot3LiveData = new SafeLiveData<>();
    private SafeLiveData<Integer> redDot4LiveData = new SafeLiveData<>();

    private PersonAccountPref accountPref;

    @Override
    public void onCreate() {
        accountPref = SharedPreferenceHelper.getPref(PersonAccountPref.class);

        // Gives observers -1 before the server answers; the component-4 dot gets no such starting
        // value.
        redDot3LiveData.updateValue(-1);

        requestXhTask(3L);
        requestXhTask(4L);
    }

    public SafeLiveData<Integer> getMobileStatusLiveData() {
        return mobileStatusLiveData;
    }

    public SafeLiveData<Integer> getRedDot3LiveData() {
        return redDot3LiveData;
    }

    /**
     * The subscription lives only as long as the fragment's lifecycle binding, so an answer that
     * arrives after that binding ends is dropped.
     */
    public void reqPhoneBindState2(final BaseSupportFragment fragment) {
        Transfer.getImpl(ISetting.class)
                // Taken on the main thread, after the task that starts the page: checked on the I/O thread, the
                // answer found the page not yet started and was dropped.
                .reqPhoneBindState().observeOn(AndroidSchedulers.mainThread()).compose(fragment.bindToLifecycle())
                .subscribe(new SafeConsumer<PhoneBindState>() {
                    @Override
                    public void safeAccept(PhoneBindState phoneBindState) throws Exception {
                        // A missing body or data leaves both the LiveData and the stored status
                        // unchanged.
                        if (phoneBindState == null || phoneBindState.data == null) {
                            return;
                        }

                        SLog.debug("PersonAccountViewModel", "reqPhoneBindState success mobile status:%d", phoneBindState.data.mobileStatus);

                        // Read before setPhoneBindState below overwrites it; reading it afterwards
                        // would always compare against the new value.
                        int prevMobileStatus = accountPref.getPhoneBindState();
                        // Status 0 triggers the bind-finished call every time. The saved bind way
                        // is republished only when the previous status was neither 1000 nor 0, so
                        // stored 2 followed by 0 publishes it, while stored 0 followed by 0 does
                        // not.
                        if (phoneBindState.data.mobileStatus == 0) {
                            if (prevMobileStatus != 1000 && prevMobileStatus != 0) {
                                bindPhoneWayLiveData.setValueIfActive(accountPref.getBindPhoneWay());
                            }

                            Transfer.getImpl(IPTask.class).onBindPhoneFinished();
                        }

                        accountPref.setPhoneBindState(phoneBindState.data.mobileStatus);

                        mobileStatusLiveData.setValueIfActive(phoneBindState.data.mobileStatus);
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.error("PersonAccountViewModel", "reqPhoneBindState error", throwable);
                        // Observers get -1 on failure, and the stored status is not touched.
                        mobileStatusLiveData.setValueIfActive(-1);
                    }
                });
    }

    public void setAccountBindClicked() {
        accountPref.setAccountBindClick(true);
    }

    public void setBindPhoneWay(int bindWay) {
        accountPref.setBindPhoneWay(bindWay);
    }

    public boolean isAccountBindClicked() {
        return accountPref.getAccountBindClick();
    }

    public void requestXhTask(long componentId) {
        XhTaskLannoVo.getInstance().sendGetRedDotReq(componentId);
    }

    @Override
    public void onRedDot(int redDot, int componentId) {
        // Only components 3 and 4 are routed; any other id is ignored.
        switch (componentId) {
            case 3:
                redDot3LiveData.setValueIfActive(redDot);
                break;
            case 4:
                redDot4LiveData.setValueIfActive(redDot);
                break;
        }
    }
}
