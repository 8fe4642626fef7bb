/*
 * Requests the HTTP DNS configuration and exposes the list of handled IP entries.
 */
package com.garvato.core.foundation;

import com.garvato.core.CoreApi;

import java.util.ArrayList;

public interface IHttpDnsConfigCore extends CoreApi {
    public ArrayList<String> getHangdleIPArray();

    public void reqHttpDnsConfig();
}
