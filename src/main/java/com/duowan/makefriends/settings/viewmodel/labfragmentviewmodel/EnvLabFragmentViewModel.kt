/*
 * Exposes developer environment switches backed by the ISetting and IUlinkEnvSetting
 * implementations that Transfer returns. The test server and push test server flags are cached in
 * fields loaded by onCreate; their getters return the cache and their setters update it, then
 * forward. Every other property reads or writes through the implementation on each access, without
 * caching. Reading the two cached flags before onCreate runs gives false, whatever the setting
 * holds.
 */
package com.duowan.makefriends.settings.viewmodel.labfragmentviewmodel

import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.ulink.IUlinkEnvSetting
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel

class EnvLabFragmentViewModel : BaseViewModel() {

    /**
     * Both fields stay false until onCreate loads them from ISetting.
     */
    private var testServer = false
    private var pushTestServer = false
    override fun onCreate() {
        testServer = Transfer.getImpl(ISetting::class.java).isTestServer()
        pushTestServer = Transfer.getImpl(ISetting::class.java).isPushTestServer()
    }

    var isTestServer2: Boolean
        get() = testServer
        set(value) {
            // The cache is updated first, so the getter returns the value just passed even if the
            // stored setting later differs.
            testServer = value
            Transfer.getImpl(ISetting::class.java).setTestServer(value)
        }


    var isPushTestServer2: Boolean
        get() = pushTestServer
        set(value) {
            pushTestServer = value
            Transfer.getImpl(ISetting::class.java).setPushTestServer(value)
        }

    /**
     * No cached field here: each read asks ISetting again, so it always shows the current stored
     * value.
     */
    var isHiidoTestServer: Boolean
        get() = Transfer.getImpl(ISetting::class.java).isHiidoTestSever()
        set(value) {
            Transfer.getImpl(ISetting::class.java).setHiidoTestServer(value)
        }

    /**
     * Read-only; this view model offers no way to change it.
     */
    val isGEngine2: Boolean
        get() = Transfer.getImpl(ISetting::class.java).isGEngine()

    /**
     * The integer is passed through unchanged in both directions; its meaning is left to
     * IUlinkEnvSetting.
     */
    var uLinkTestType: Int
        get() = Transfer.getImpl(IUlinkEnvSetting::class.java).uLinkTestType()
        set(value) { Transfer.getImpl(IUlinkEnvSetting::class.java).setULinkTestType(value)
        }

    /**
     * Like enginePathType2 below, this has no cache and no range check, so any Int reaches
     * setEngineType as given.
     */
    var engineType2: Int
        get() = Transfer.getImpl(ISetting::class.java).getEngineType()
        set(value) {Transfer.getImpl(ISetting::class.java).setEngineType(value)}

    var enginePathType2: Int
        get() = Transfer.getImpl(ISetting::class.java).getEnginePathType()
        set(value) { Transfer.getImpl(ISetting::class.java).setEnginePathType(value) }

    var isGEngineDebugViewEnable2: Boolean
        get() = Transfer.getImpl(ISetting::class.java).isGEngineDebugViewEnable()
        set(value) { Transfer.getImpl(ISetting::class.java).setGEngineDebugViewEnable(value) }


}
