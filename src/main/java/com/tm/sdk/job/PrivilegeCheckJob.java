/*
 * Asks the PMS server whether the stored account holds a privilege, posting a form built from
 * ConfigStore fields. The raw response text is handed to the listener's onSuccess without parsing,
 * so the caller decides what it means. A transport failure calls onError with no detail.
 */
package com.tm.sdk.job;

import android.util.Base64;

import com.tm.sdk.model.ConfigStore;
import com.tm.sdk.utils.SettingsManager;
import com.tm.sdk.utils.SdkConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class PrivilegeCheckJob extends BaseJob {

    private PrivilegeListener listener;

    public PrivilegeCheckJob() {
        super(PrivilegeCheckJob.class.getSimpleName());
    }

    @Override
    protected final String getUrl() {
        return SdkConfig.getPmsServer() + "/pms/is/app/privilege/checkPrivilege";
    }

    @Override
    protected final String getMethod() {
        return "POST";
    }

    @Override
    protected final HttpEntity getEntity() {
        // Stays null when there is no config store or UTF-8 encoding fails, and null is then
        // returned.
        UrlEncodedFormEntity entity = null;
        try {
            ConfigStore store = SettingsManager.getConfigStore();
            if(null != store){
                List<NameValuePair> nvps = new ArrayList<NameValuePair>();

                nvps.add(new BasicNameValuePair("token", store.getToken()));
                // The phone number is sent as Base64 of its bytes in the default charset; NO_WRAP
                // keeps line breaks out of the form value.
                nvps.add(new BasicNameValuePair("phoneNumber", Base64.encodeToString(store.getPhoneNumber().getBytes(), Base64.NO_WRAP)));
                // Carrier and order types are numbers, sent as decimal strings.
                nvps.add(new BasicNameValuePair("carrierType", String.valueOf(store.getCarrierType())));
                nvps.add(new BasicNameValuePair("cpId", store.getCpId()));
                nvps.add(new BasicNameValuePair("appId", store.getAppId()));
                nvps.add(new BasicNameValuePair("orderType", String.valueOf(store.getOrderType())));

                entity = new UrlEncodedFormEntity(nvps, "UTF-8");
            }
        }catch (UnsupportedEncodingException e){

        }
        return entity;
    }

    @Override
    protected final void onResponse(String response) {
        if(listener != null){
            listener.onSuccess(response);
        }
    }

    @Override
    protected final void onFailure(int errCode, String errMsg) {
        if(listener != null){
            listener.onError();
        }
    }

    /**
     * Set listener
     *
     * @param listener callback
     */
    public final void setListener(PrivilegeListener listener) {
        this.listener = listener;
    }

    /**
     * onSuccess carries the unparsed response body; onError carries nothing about the cause.
     */
    public interface PrivilegeListener {
        void onError();

        void onSuccess(String response);
    }

}
