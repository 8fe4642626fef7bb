package com.garvato.core.logupload;

/**
 * Two entry points: one takes a whole UploadResponse, the other takes dialog style, code, tip,
 * retry flag and a completion runnable.
 */
public interface UploadErrorHandler {

    void handleUploadResult(UploadResponse uploadResponse);

    /**
     * 错误处理策略
     *
     * @param dialogType 弹框样式
     * @param errCode    错误码
     * @param tip        提示
     * @param retry      是否重试
     * @param errMsg     错误描述信息
     */
    void errorHandleStrategy(int dialogType, int errCode, String tip, boolean retry, String errMsg,
                             Runnable okCompleteRunnable);

}
