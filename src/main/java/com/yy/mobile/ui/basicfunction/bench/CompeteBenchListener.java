/*
 * Callback with one no-argument method, onBenchChanged, for bench data changes.
 */
package com.yy.mobile.ui.basicfunction.bench;

public interface CompeteBenchListener {
    /**
     * 数据改变响应处理
     *
     */
    public void onBenchChanged();
}
