/*
 * Supplies the user id, data-collection switch and dev-version flag that the download clients send
 * or use.
 */
package downloader.client;

public interface BasicParamsProvider {

    public long getUid();

    public boolean isDataCollecterSwitchOn();

    public boolean isDevVer();
}
