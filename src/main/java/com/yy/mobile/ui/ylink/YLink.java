/*
 * Sets up the framework bridge by building one implementation object per core API interface and
 * registering each in the CoreApiManager singleton. Callers invoke init, which runs
 * initCoreApiImpls, which makes nine putApi calls, each pairing an interface class with its
 * implementation.
 */
package com.yy.mobile.ui.ylink;

import com.yy.mobile.ui.ylink.bridge.BaseActivityApiImpl;
import com.yy.mobile.ui.ylink.bridge.BaseShareComponentApiImpl;
import com.yy.mobile.ui.ylink.bridge.BindPhoneApiImpl;
import com.yy.mobile.ui.ylink.bridge.HomeApiImp;
import com.yy.mobile.ui.ylink.bridge.LocationApiImpl;
import com.yy.mobile.ui.ylink.bridge.MobileLiveDanmuImpl;
import com.yy.mobile.ui.ylink.bridge.PhotoPickerApiImpl;
import com.yy.mobile.ui.ylink.bridge.ProgramInfoApiImpl;
import com.yy.mobile.ui.ylink.bridge.UserInfoApiImpl;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseActivityApi;
import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.yy.mobile.ylink.bridge.coreapi.BaseShareComponentApi;
import com.yy.mobile.ylink.bridge.coreapi.BindPhoneApi;
import com.yy.mobile.ylink.bridge.coreapi.HomeApi;
import com.yy.mobile.ylink.bridge.coreapi.IMobileLiveDanmuManagerApi;
import com.yy.mobile.ylink.bridge.coreapi.LocationApi;
import com.yy.mobile.ylink.bridge.coreapi.PhotoPickerApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yy.mobile.ylink.bridge.coreapi.UserInfoApi;

public class YLink {
    /**
     * 初始化yy framework
     */
    public static void init() {
        // Registration is the only work init does at present.
        initCoreApiImpls();
    }

    /**
     * Each implementation is built once here and stays registered as a single shared instance
     * under its interface class.
     */
    private static void initCoreApiImpls() {
        putApi(UserInfoApi.class, new UserInfoApiImpl());
        putApi(BaseActivityApi.class, new BaseActivityApiImpl());
        putApi(BindPhoneApi.class, new BindPhoneApiImpl());
        putApi(ProgramInfoApi.class, new ProgramInfoApiImpl());
        putApi(IMobileLiveDanmuManagerApi.class, new MobileLiveDanmuImpl());
        putApi(HomeApi.class, new HomeApiImp());
        putApi(BaseShareComponentApi.class, new BaseShareComponentApiImpl());
        putApi(LocationApi.class, new LocationApiImpl());
        putApi(PhotoPickerApi.class, new PhotoPickerApiImpl());
    }

    /**
     * The class bound narrows the key to BaseApi subtypes, but it is not checked against the type
     * of the object being registered.
     */
    private static void putApi(Class<? extends BaseApi> clazz, BaseApi baseApi) {
        CoreApiManager.getInstance().putApi(clazz, baseApi);
    }

    private static void registerStaticTemplateLibs() {
    }

}
