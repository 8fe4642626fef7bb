/*
 * Declares the game module data service: two callbacks taking ModulerBean lists, a readiness
 * check, and two maps from string keys to ModulerBean, one for module game info and one for H5
 * packages.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.bean.ModulerBean;

import java.util.List;
import java.util.Map;

public interface IPKModulerData extends ICoreApi {

    void onSendPKMetaGetAllModulerRes(List<ModulerBean> autoInject);

    void onSendPKMetaGetModulerRes(List<ModulerBean> autoInject);

    boolean isPKModulerDataReady();

    Map<String, ModulerBean> getModulerGameInfoMap();

    Map<String, ModulerBean> getH5PkgGameInfoMap();
}
