/*
 * Owns one controller per platform type and acts as the OnRecordListener that each controller
 * receives at construction. Through it, token save, load and clear and error records go to a
 * ShareSdkModel, using the context set by initContext. All five platform controllers are built
 * eagerly, and getController rebuilds any entry that is missing. setStoreKey switches the model's
 * key and then makes every controller reset and reload its bind state.
 */
package com.yy.android.sharesdk;

import android.content.Context;

import com.yy.android.sharesdk.entity.ErrorEntry;
import com.yy.android.sharesdk.impl.OnRecordListener;
import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.model.ShareSdkModel;
import com.yy.android.sharesdk.qqweibo.QWeiboSdkController;
import com.yy.android.sharesdk.qzone.QQV2Controller;
import com.yy.android.sharesdk.sina.SinaSdkControllerV2;
import com.yy.android.sharesdk.weixin.WeXinSdkController;

import java.util.Iterator;
import java.util.WeakHashMap;

public class ShareSdkController implements OnRecordListener {
    /**
     * WeakHashMap entries can be dropped once their key is no longer strongly reachable.
     * getController therefore never assumes an entry exists and recreates it on a miss.
     */
    private WeakHashMap<Integer, AbsSdkController> shareSdkControllerMap = new WeakHashMap<>();
    private ShareSdkModel shareSdkModel;

    private Context context;

    public ShareSdkController() {
        shareSdkModel = new ShareSdkModel();
        init();
    }

    /**
     * QQ_V2 and QQ_ZONE_V2 each get their own QQV2Controller, told apart only by the snsType they
     * were given.
     */
    private void init() {
        AbsSdkController sinaSdkController = new SinaSdkControllerV2(this, ShareConstant.SnsType.SINA_WEIBO_V2);
        shareSdkControllerMap.put(ShareConstant.SnsType.SINA_WEIBO_V2, sinaSdkController);

        AbsSdkController qWeiboController = new QWeiboSdkController(this, ShareConstant.SnsType.QQ_WEIBO);
        shareSdkControllerMap.put(ShareConstant.SnsType.QQ_WEIBO, qWeiboController);

        AbsSdkController weiXinSdkController = new WeXinSdkController(this, ShareConstant.SnsType.WE_CHAT);
        shareSdkControllerMap.put(ShareConstant.SnsType.WE_CHAT, weiXinSdkController);

        AbsSdkController qZoneV2SdkController = new QQV2Controller(this, ShareConstant.SnsType.QQ_V2);
        shareSdkControllerMap.put(ShareConstant.SnsType.QQ_V2, qZoneV2SdkController);

        AbsSdkController qZoneSdkController = new QQV2Controller(this, ShareConstant.SnsType.QQ_ZONE_V2);
        shareSdkControllerMap.put(ShareConstant.SnsType.QQ_ZONE_V2, qZoneSdkController);
    }

    /**
     * On a miss, builds the controller for a known type and stores it before returning. An unknown
     * type, such as INVALID, matches no case, so null is returned and nothing is stored.
     */
    public AbsSdkController getController(int snsType) {
        AbsSdkController controller = shareSdkControllerMap.get(snsType);
        if (controller == null) {
            switch (snsType) {
                case ShareConstant.SnsType.SINA_WEIBO_V2:
                    controller = new SinaSdkControllerV2(this, ShareConstant.SnsType.SINA_WEIBO_V2);
                    shareSdkControllerMap.put(ShareConstant.SnsType.SINA_WEIBO_V2, controller);
                    break;
                case ShareConstant.SnsType.WE_CHAT:
                    controller = new WeXinSdkController(this, ShareConstant.SnsType.WE_CHAT);
                    shareSdkControllerMap.put(ShareConstant.SnsType.WE_CHAT, controller);
                    break;
                case ShareConstant.SnsType.QQ_WEIBO:
                    controller = new QWeiboSdkController(this, ShareConstant.SnsType.QQ_WEIBO);
                    shareSdkControllerMap.put(ShareConstant.SnsType.QQ_WEIBO, controller);
                    break;
                case ShareConstant.SnsType.QQ_V2:
                    controller = new QQV2Controller(this, ShareConstant.SnsType.QQ_V2);
                    shareSdkControllerMap.put(ShareConstant.SnsType.QQ_V2, controller);
                    break;
                case ShareConstant.SnsType.QQ_ZONE_V2:
                    controller = new QQV2Controller(this, ShareConstant.SnsType.QQ_ZONE_V2);
                    shareSdkControllerMap.put(ShareConstant.SnsType.QQ_ZONE_V2, controller);
                    break;
            }
        }
        return controller;
    }


    /**
     * 保存Token
     *
     * @param tokenInfo
     * @param snsType
     */
    @Override
    public void saveToken(TokenInfo tokenInfo, int snsType) {
        // Uses the context field, which is null until initContext has been called.
        shareSdkModel.saveToken(context, snsType, tokenInfo);
    }

    /**
     * 获取token
     *
     * @param type
     * @return
     */
    @Override
    public TokenInfo obtainToken(int type) {
        return shareSdkModel.getToken(context, type);
    }

    /**
     * 清除Token
     *
     * @param type
     * @return
     */
    @Override
    public boolean clearToken(int type) {
        return shareSdkModel.clearToken(context, type);
    }


    public void initContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 添加一条错误记录
     *
     * @param errorEntry
     */
    @Override
    public void addErrorEntry(ErrorEntry errorEntry) {
        shareSdkModel.addErrorEntry(errorEntry);
    }

    /**
     * 设置缓存key
     *
     * @param key
     */
    public void setStoreKey(String key) {
        // The key is updated before the loop, so each controller resets and reloads only after the
        // switch.
        shareSdkModel.updateKey(key);
        Iterator<Integer> it = shareSdkControllerMap.keySet().iterator();
        while (it.hasNext()) {
            Integer integer = it.next();
            AbsSdkController absSdkController = this.getController(integer);
            absSdkController.reset();
            // A null listener means the reload reports to no one. It only refreshes the
            // controller's own state.
            absSdkController.loadBindState(null);
        }
    }

    public void getKey() {
        shareSdkModel.getKey();
    }

    public String getErrorDesc(int errorCode) {
        // May return empty for codes the model does not know; ShareSdk.getErrorDesc then falls
        // back to the static messages.
        return shareSdkModel.getErrorDescByCode(errorCode);
    }
}
