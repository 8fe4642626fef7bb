/*
 * Maps JSONP traffic to message classes using two lookup tables that are filled once in the enum
 * constructor. One table is keyed by a (service id, subtype) pair and answers whether an incoming
 * pair has a known message class. The other is keyed by the runtime class of an outgoing protocol
 * object and names the message class to wrap it in. Both tables are filled before any method can
 * run and are only read afterwards. SupportKey supplies value equality, so a freshly built key
 * finds its entry.
 */
package com.garvato.core.jsonp;

import com.garvato.core.jsonp.protocols.channel1931.ReqArtistList;
import com.garvato.core.jsonp.protocols.channel1931.ReqIncreaseGift;
import com.garvato.core.jsonp.protocols.channel1931.ReqSubscriptionList;
import com.garvato.core.mobilelive.MobileLiveTranscodingReq;

import java.util.HashMap;
import java.util.Map;

/**
 * Each enum constant runs the constructor separately, so every constant carries its own pair of
 * tables.
 */
public enum EntJSONPManager {
    INSTANCE,
    TemplateSelector;

    public static EntJSONPManager getInstance() {
        return INSTANCE;
    }

    /**
     * Holds only the three response pairs, each with subtype 2, so a lookup using request subtype
     * 1 finds nothing.
     */
    private Map<SupportKey, Class<? extends IEntJSONPMessage>> supportJSONPMap = new HashMap<EntJSONPManager.SupportKey, Class<? extends IEntJSONPMessage>>();
    private Map<Class<? extends IEntJSONPProtocol>, Class<? extends IEntJSONPMessage>> registerJSONPMap = new HashMap<Class<? extends IEntJSONPProtocol>, Class<? extends IEntJSONPMessage>>();


    private EntJSONPManager() {
        supportJSONPMap.put(new SupportKey(EntJSONPMessages.JSONPServiceIds.serviceIdA.intValue(), EntJSONPMessages.JSONPSubTypes.responseSubTypeA.intValue()), EntJSONPMessages.PJSONPResponse3430.class);
        supportJSONPMap.put(new SupportKey(EntJSONPMessages.JSONPServiceIds.serviceIdB.intValue(), EntJSONPMessages.JSONPSubTypes.responseSubTypeB.intValue()), EntJSONPMessages.PJSONPResponse3460.class);
        supportJSONPMap.put(new SupportKey(EntJSONPMessages.JSONPServiceIds.serviceIdC.intValue(), EntJSONPMessages.JSONPSubTypes.responseSubTypeC.intValue()), EntJSONPMessages.MobTranscodeJSONPRsp.class);

        registerJSONPMap.put(ReqSubscriptionList.class, EntJSONPMessages.PJSONPRequest3460.class);
        registerJSONPMap.put(ReqArtistList.class, EntJSONPMessages.PJSONPRequest3460.class);
        registerJSONPMap.put(ReqIncreaseGift.class, EntJSONPMessages.PJSONPRequest3460.class);
        registerJSONPMap.put(MobileLiveTranscodingReq.class, EntJSONPMessages.MobTranscodeJSONPReq.class);
    }

    /**
     * For example, (3460, 2) builds a key equal to the registered serviceIdB/responseSubTypeB key
     * and returns true, while (3460, 1) returns false.
     */
    public boolean isSupportJSONP(int serviceId, int subType) {
        SupportKey key = new SupportKey(serviceId, subType);
        if (supportJSONPMap.get(key) != null) {
            return true;
        }

        return false;
    }


    /**
     * Matches the exact runtime class only, so a subclass of a registered protocol yields null; a
     * null protocol throws NullPointerException at getClass.
     */
    public Class<? extends IEntJSONPMessage> getEntProtocol(IEntJSONPProtocol protocol) {
        Class<? extends IEntJSONPMessage> clz = registerJSONPMap.get(protocol.getClass()) != null ? registerJSONPMap.get(protocol.getClass()) : null;
        return clz;
    }

    /**
     * 支持的jsonp协议的键：serviceId + subType
     */
    class SupportKey {
        private final int serviceId;
        private final int subType;

        public SupportKey(int serviceId, int subType) {
            this.serviceId = serviceId;
            this.subType = subType;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SupportKey)) return false;

            SupportKey that = (SupportKey) o;

            if (serviceId != that.serviceId) return false;
            if (subType != that.subType) return false;

            return true;
        }

        /**
         * Mixes both fields so that keys equal under equals always share a hash code.
         */
        @Override
        public int hashCode() {
            int result = serviceId;
            result = 31 * result + (serviceId >>> 32);
            result = 31 * result + subType;
            result = 31 * result + (subType >>> 32);
            return result;
        }
    }
}
