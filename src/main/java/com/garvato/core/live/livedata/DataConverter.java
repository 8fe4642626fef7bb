/*
 * Turns a module into display rows in two ways, Convert and ConvertData.
 */
package com.garvato.core.live.livedata;

import java.util.List;

/**
 * <p>数据转化接口</p >
 */

public interface DataConverter {
    List<LineData> Convert();
    List<LineData> ConvertData();
}
