/*
 * Declares the offline package download statistics event: eleven fields, tagged with a fixed
 * event_id and routed through MoreInfoProcessor. ModulerDownLoadReport_Impl builds the same keys,
 * and DownLoadStatics_Impl hands out one shared instance of it.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

/**
 * The parameter types are mixed: start_time is a String, while end_time and package_size are longs
 * and isInForeGround is a boolean. Callers therefore pass the start time already as text, and the
 * implementation converts the rest.
 */
@PortInterface
public interface ModulerDownLoadReport {
    /**
     * 游戏离线包下载统计
     * function_id	1 下载H5离线包
     * 2 使用原生下载H5离线包
     * 3 使用Webview下载H5离线包
     * result	0	下载成功
     * 1	preload success
     * 2	下载失败
     * start_time	开始下载时间
     * current_ip	当前网络ip
     * download_ip	H5下载地址ip
     * url_address	离线包地址
     * package_size	离线包大小   以字节为单位
     * failed_message	失败信息
     * isInForeGround	是否是前台
     * current_network	当前网络信息
     */
    @PortPair(key = "event_id", value = "20027461")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(
            @PortParameter("function_id") String function_id,
            @PortParameter("result") int result,
            @PortParameter("start_time") String start_time,
            @PortParameter("end_time") long end_time,
            @PortParameter("current_ip") String current_ip,
            @PortParameter("download_ip") String download_ip,
            @PortParameter("url_address") String url_address,
            @PortParameter("package_size") long package_size,
            @PortParameter("failed_message") String failed_message,
            @PortParameter("isInForeGround") boolean isInForeGround,
            @PortParameter("current_network") String current_network
    );

}
