/*
 * Holds two integer mode constants with values 1 and 2.
 */
package downloader;

/**
 * 下载模式常量
 */
public class DownloadModes {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
}
