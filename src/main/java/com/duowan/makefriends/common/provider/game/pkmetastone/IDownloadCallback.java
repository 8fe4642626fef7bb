/*
 * Single-method listener called when module data is ready.
 */
package com.duowan.makefriends.common.provider.game.pkmetastone;

public interface IDownloadCallback {
    public void onModulerDataReady();
}
