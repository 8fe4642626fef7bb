package com.garvato.core.download;

/**
 * A file to download and show in the download notification: its description (the notification
 * title), file name, url, icon url, the name it is saved under and its mime type.
 */
public class DownloadFileInfo {
    public String description;
    public String fileName;
    public String url;
    public String iconUrl;
    public String saveName;
    public String mimeType;

    public DownloadFileInfo(String description, String fileName, String url, String iconUrl, String saveName, String mimeType) {
        this.description = description;
        this.fileName = fileName;
        this.url = url;
        this.iconUrl = iconUrl;
        this.saveName = saveName;
        this.mimeType = mimeType;
    }
}
