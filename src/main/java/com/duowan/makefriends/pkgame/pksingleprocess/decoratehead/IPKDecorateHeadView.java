/*
 * Callbacks the presenter forwards to the head view: decoration refresh and per-uid volume maps.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.decoratehead;

import java.util.Map;

public interface IPKDecorateHeadView {

    void onUpdateDecorate();

    void onKAuidoMicUserVolumeNotification(Map<Long, Long> volumes);

}
