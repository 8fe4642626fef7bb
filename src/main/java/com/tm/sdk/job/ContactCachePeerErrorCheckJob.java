/*
 * Checks reachability of the configured contact check URL with a GET request that has no body. Any
 * response calls onSuccess without reading its text, and a transport failure passes only the error
 * code to onError. Both callbacks are skipped when no listener is set.
 */
package com.tm.sdk.job;

import com.tm.sdk.utils.SdkConfig;

import org.apache.http.HttpEntity;

public final class ContactCachePeerErrorCheckJob extends BaseJob {

    private static final String TAG = "ContactCachePeerErrorCheckJob";

    private CheckListener listener;

    public ContactCachePeerErrorCheckJob() {
        super(ContactCachePeerJob.class.getSimpleName());
    }

    @Override
    public final String getUrl() {
        // Read from SdkConfig on every call, so a change there takes effect on the next run.
        return SdkConfig.contactCheckUrl;
    }

    @Override
    public final String getMethod() {
        return "GET";
    }

    @Override
    public final HttpEntity getEntity() {
        return null;
    }

    @Override
    protected final void onResponse(String response) {
        try {

            if(null != listener){
                listener.onSuccess();
            }

        }catch (Exception e){
            /* ignore */
        }catch (Throwable throwable){
            /* ignore */
        }
    }

    @Override
    protected final void onFailure(int errCode, String errMsg) {

        if (listener != null) {
            listener.onError(errCode);
        }
    }

    /**
     * Set listener
     *
     * @param listener callback
     */
    public final void setListener(CheckListener listener) {
        this.listener = listener;
    }

    public interface CheckListener {
        void onSuccess();

        void onError(int errCode);
    }
}
