/*
 * A process-wide singleton that forwards initialization, status refresh and debug-mode calls to
 * one IpFlowController, which the private constructor creates, and logs each call. Every public
 * method first checks that the controller exists and returns without effect when it does not; in
 * that case getDebugMode reports 0. Callers get the instance through getInstance.
 */
package com.unicom.xiaowo;

import android.content.Context;
import android.util.Log;

import com.unicom.xiaowo.inner.control.IpFlowController;
import com.unicom.xiaowo.inner.ipflow.interfaces.ResultCallback;

/**
 * Ic相关功能对外接口
 */
public class IpFlowManager {
    /**
     * Created lazily; the synchronized getInstance guards it.
     */
    private static IpFlowManager icSys = null;
    public IpFlowController controller = null;

    private IpFlowManager() {
        Log.d("IPflow", "IcSys construct");
        controller = new IpFlowController();
    }

    /**
     * 只输出日志，不做其他处理
     */
    private void updateStatus(Context ctx, boolean isSuf) {
        if (controller == null)
            return;
        Log.d("IPflow", "IcSys refreshStatus");
    }

    /**
     * Values for setDebugMode. When the controller builds URLs, getBaseUrl treats MODE_RELEASE (0)
     * as the release server and any other value as the test server.
     */
    public static final int MODE_RELEASE = 0;
    public static final int MODE_DEBUG = 1;
    public static final int MODE_TEST = 1;
    public static final int MODE_STAGING = 2;

    /**
     * Synchronized so two threads calling at the same moment cannot each build their own instance
     * and controller.
     */
    public static synchronized IpFlowManager getInstance() {
        if (icSys == null) {
            icSys = new IpFlowManager();
        }
        return icSys;
    }

    /**
     * 帮助文档：初始化 参数：spId、appId、appKey、结果回调
     */
    public void init(Context context, String spId, String appId, String appKey,
                     ResultCallback callback) {
        if (controller == null) {
            return;
        }
        Log.d("IPflow", "IcSys init");
        controller.init(context, spId, appId, appKey, callback);
    }

    /**
     * 帮助文档：刷新状态 参数： type：0-订购，1-退订，2-激活
     */
    public void refreshStatus(Context context, int type, int bFailed,
                              String phoneNum, String id) {
        if (controller == null) {
            return;
        }
        Log.d("IPflow", "IcSys refreshStatus");
        // In the controller, type 0, 1 and 2 select the order, unsubscribe and activate branches.
        // bFailed is passed on as the result code, where 0 counts as success.
        controller.refreshStatus(context, type, bFailed, phoneNum, id);
    }

    /**
     * 帮助文档：设置sdk server debug mode 参数： type：0-线上模式，1-测试模式
     */
    public void setDebugMode(Context context, int iType) {
        if (controller == null) {
            return;
        }
        Log.d("IPflow", "IcSys setDebugMode");
        controller.setDebugMode(context, iType);
    }

    /**
     * 帮助文档：获取server debug mode 返回：0-线上模式，1-测试模式
     */
    public int getDebugMode(Context context) {
        if (controller == null) {
            return 0; // 返回线上模式
        }
        Log.d("IPflow", "IcSys getDebugMode");
        return controller.getDebugMode(context);
    }

}
