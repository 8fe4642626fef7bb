/*
 * Contract for the service data channel; ServiceProtocolProvider always returns the single
 * ProtocolProcessor instance, keeping that package-private enum behind the interface.
 */
package com.yy.mobile.sdkwrapper.servicespi;

public interface ServiceProtocol {

    void initialize();

    void initEventHandler();

    void release();

    void addOnDataReceiveListener(ServiceDataListener listener);

    void removeOnDataReceiveListener(ServiceDataListener listener);

    void joinGroup(long uid, long groupId);

    void leaveGroup(long uid, long groupId);


    class ServiceProtocolProvider {

        public static ServiceProtocol getInstance() {
            return ProtocolProcessor.INSTANCE;
        }

    }
}
