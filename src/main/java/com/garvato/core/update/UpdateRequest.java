/*
 * Enumerates update actions: checks, reminders, and normal or silent download and install.
 */
package com.garvato.core.update;

/**
 * <p>
 *     升级，下载更新请求
 * <p>
 */
public enum UpdateRequest {
    ManualCheck,
    Check,
    RemindLater,
    Download,
    Install,
    SilentDownload,
    SilentInstall
}
