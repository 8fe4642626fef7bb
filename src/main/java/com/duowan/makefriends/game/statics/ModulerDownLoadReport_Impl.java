/*
 * Implements ModulerDownLoadReport by writing the eleven arguments into a fresh string map under
 * their declared keys, adding the event id, and passing the map to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

/**
 * @Description: 游戏离线包下载统计
 */

public class ModulerDownLoadReport_Impl implements ModulerDownLoadReport {
    @Override
    public void report(
            String function_id,
            int result,
            String start_time,
            long end_time,
            String current_ip,
            String download_ip,
            String url_address,
            long package_size,
            String failed_message,
            boolean isInForeGround,
            String current_network
    ) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", function_id);
        // The result code becomes text; for example, 2 gives "2".
        data.putValue("result", String.valueOf(result));
        data.putValue("start_time", start_time);
        data.putValue("end_time", String.valueOf(end_time));
        data.putValue("current_ip", current_ip);
        data.putValue("download_ip", download_ip);
        data.putValue("url_address", url_address);
        data.putValue("package_size", String.valueOf(package_size));
        data.putValue("failed_message", failed_message);
        // The boolean becomes the text "true" or "false".
        data.putValue("isInForeGround", String.valueOf(isInForeGround));
        data.putValue("current_network", current_network);
        // This is the same literal as the interface's PortPair, and no shared constant links the
        // two, so any change must be made in both.
        data.putValue("event_id", "20027461");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }
}
