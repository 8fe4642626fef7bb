/*
 * Keeps one process-wide table from a protocol's uri to its class, so an incoming uri can be
 * turned back into a protocol type. Both register and unregister learn the uri by building a
 * throwaway instance with the no-argument constructor. getProtocol returns null for an unknown
 * uri.
 */
package com.garvato.core.jsonp;

import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;

/**
 * 按uri注册JSONP协议
 */
public class EntJSONPProtocolsMapper {

    private static final String TAG = "EntJSONPProtocolsMapper";
    private static HashMap<String, Class<? extends IEntJSONPProtocol>> protocolsByUri = new HashMap<String, Class<? extends IEntJSONPProtocol>>();

    /**
     * A class whose uri is already present replaces the earlier entry. A class that cannot be
     * instantiated is logged at debug level and skipped while the rest continue; a null array does
     * nothing.
     */
    public static void register(Class<? extends IEntJSONPProtocol>... protocols) {
        if (protocols != null) {
            for (Class<? extends IEntJSONPProtocol> protocol : protocols) {
                try {
                    IEntJSONPProtocol p = (IEntJSONPProtocol) protocol.newInstance();
                    if (p != null) {
                        String uri = p.getUri();
                        LogFacade.debug(TAG, "add " + protocol.getName() + ", uri = " + uri);
                        protocolsByUri.put(uri, protocol);
                    }
                } catch (Exception e) {
                    LogFacade.debug(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Removes by uri, so it also drops a different class that was registered under the same uri.
     */
    public static void unregister(Class<? extends IEntJSONPProtocol>... protocols) {
        if (protocols != null) {
            for (Class<? extends IEntJSONPProtocol> protocol : protocols) {
                try {
                    IEntJSONPProtocol p = (IEntJSONPProtocol) protocol.newInstance();
                    if (p != null) {
                        String uri = p.getUri();
                        LogFacade.debug(TAG, "remove " + protocol.getName() + ", uri = " + uri);
                        protocolsByUri.remove(uri);
                    }
                } catch (Exception e) {
                    LogFacade.debug(TAG, e.toString());
                }
            }
        }
    }

    public static Class<? extends IEntJSONPProtocol> getProtocol(String uri) {
        LogFacade.debug(TAG, "get IEntJSONPProtocol uri = " + uri);
        return protocolsByUri.get(uri);
    }
}
