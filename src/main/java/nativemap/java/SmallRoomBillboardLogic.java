/*
 * Static bridge into native code. Each request registers its callback with Core to get an integer
 * id, packs that id and then its arguments in order with PackHelper, and dispatches the bytes
 * through Core.callNative under a fixed function number.
 */
package nativemap.java;

import com.yy.wrapper.PackHelper;

import nativemap.java.callback.SmallRoomBillboardLogicCallback;

public class SmallRoomBillboardLogic{

    public static void removeCallback(Object object) {
        Core.removeCallback(object);
    }

    public static void sendQueryRoomRecommendUsers(SmallRoomBillboardLogicCallback.SendQueryRoomRecommendUsersCallback callback) {
        int callbackId = Core.addCallback(callback);

        PackHelper packer = new PackHelper();
        packer.push(callbackId);
        Core.callNative(268, packer.array());
    };

    public static void sendQueryBoardReq(int type, int curTopPage, SmallRoomBillboardLogicCallback.SendQueryBoardReqCallback callback) {
        int callbackId = Core.addCallback(callback);

        PackHelper packer = new PackHelper();
        packer.push(callbackId);
        // Push order sets the packed layout: callback id first, then type, then curTopPage.
        packer.push(type);
        packer.push(curTopPage);
        Core.callNative(269, packer.array());
    };

}
