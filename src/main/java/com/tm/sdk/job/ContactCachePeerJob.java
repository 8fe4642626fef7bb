/*
 * Health check of one cache peer: it sends a GET to the peer host on the current optimization
 * policy's port, with the peer's index and status as query parameters. Any response counts as
 * success and any transport failure as failure, reported to an optional PeerListener without
 * detail.
 */
package com.tm.sdk.job;

import com.tm.sdk.proxy.ProxyFacade;
import com.tm.sdk.utils.SdkConfig;

import org.apache.http.HttpEntity;

/**
 * Job for making peer request
 */
public class ContactCachePeerJob extends BaseJob {

    private static final String TAG = "contactCachePeerJob";

    private PeerListener listener;
    private String host;
    /**
     * Index and status are sent exactly as passed in; nothing here checks their range.
     */
    private int index = 0;
    private int status = 0;

    public ContactCachePeerJob(String host,int index,int status) {
        super(ContactCachePeerJob.class.getSimpleName());
        this.host = host;
        this.index = index;
        this.status = status;
    }

    @Override
    public final String getUrl() {

        // Falls back to 39900, the default that applyPeerDefaults writes into policies, when the
        // current policy or its port can't be read.
        String port = "39900";
        try {
            port = String.valueOf(ProxyFacade.getMaaConfig().getCurrentOptimizationPolicy().getPort());
        }catch (Exception e){
            /* ignore */
        }
        // For example, index 2 and status 1 end the URL with ?index=2&status=1 after the host,
        // port and health check path; the host is not escaped.
        return "http://" + host + ":" + port + "/" + SdkConfig.healthCheckUrl + "?index="+index+"&status="+status;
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
            listener.onFailure();
        }
    }

    /**
     * Set listener
     *
     * @param listener callback
     */
    public final void setListener(PeerListener listener) {
        this.listener = listener;
    }

    public interface PeerListener {
        void onSuccess();

        void onFailure();
    }
}
