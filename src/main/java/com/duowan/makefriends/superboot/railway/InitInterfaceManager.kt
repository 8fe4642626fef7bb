package com.duowan.makefriends.superboot.railway

/**
 * The start-up items that ApplicationRailwayTask launches after the SDKs are set up. Items 1 to 7
 * run first and all finish before 8 to 24 are launched: the activity hook, the ISetting,
 * ISplashModel, IGame and IHomeComponentData modules, Fragmentation and Glide's tag id, which the
 * first screens need. Item N of the InitInterfaceDeferredN files is item N here.
 */
internal object InitInterfaceManager {

    suspend fun initInterfaceItem1() = ActivityHookInit().startCoroutine()

    suspend fun initInterfaceItem2() = InitInterfaceDeferred2().start()

    suspend fun initInterfaceItem3() = InitInterfaceDeferred3().start()

    suspend fun initInterfaceItem4() = InitInterfaceDeferred4().start()

    suspend fun initInterfaceItem5() = InitInterfaceDeferred5().start()

    suspend fun initInterfaceItem6() = FragmentationInit().startCoroutine()

    fun initInterfaceItem7() = setupGlideTag()

    fun initInterfaceItem8() = checkCrashLimit()

    fun initInterfaceItem9() = configureHiido()

    suspend fun initInterfaceItem10() = BossConfigInit().startCoroutine()

    suspend fun initInterfaceItem11() = GameAudioInit().startCoroutine()

    fun initInterfaceItem12() = loadLocation()

    fun initInterfaceItem13() = loadMostPlay()

    fun initInterfaceItem14() = loadNet()

    fun initInterfaceItem15() = loadPkConfig()

    fun initInterfaceItem16() = loadRecentPlay()

    fun initInterfaceItem17() = loadShare()

    fun initInterfaceItem18() = startMFOwlMonitor()

    suspend fun initInterfaceItem19() = InitInterfaceDeferred19().start()

    suspend fun initInterfaceItem20() = InitInterfaceDeferred20().start()

    suspend fun initInterfaceItem21() = InitInterfaceDeferred21().start()

    suspend fun initInterfaceItem22() = InitInterfaceDeferred22().start()

    suspend fun initInterfaceItem23() = InitInterfaceDeferred23().start()

    suspend fun initInterfaceItem24() = InitInterfaceDeferred24().start()
}
