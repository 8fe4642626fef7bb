/*
 * Holds the byte counts for one download and turns them into a percentage while the download task
 * adds chunks.
 */
package com.im.http;

public class HttpProgress implements Cloneable
{
    public Object contextObj;
    public String url;
    public long totalBytes;
    public long downloadBytes;

    /**
     * Percent comes from a float ratio truncated toward zero: 512 of 2048 bytes gives 25. It is
     * zero while the total is non-positive.
     */
    public int getProgress()
    {
        int percent = 0;

        if (downloadBytes >= 0 && totalBytes > 0)
        {
            return (int)(downloadBytes * 1.0f / totalBytes * 100);
        }

        return percent;
    }

    public String toString()
    {
        return "HttpProgress: " + url
                + String.format(", [total = %d, ", totalBytes)
                + String.format(", downloadBytes = %d, ", downloadBytes)
                + String.format(", progress = %d]", getProgress());
    }

    @Override
    public HttpProgress clone()
    {
        HttpProgress progress = new HttpProgress();
        progress.contextObj = this.contextObj;
        progress.url = this.url;
        progress.totalBytes = this.totalBytes;
        progress.downloadBytes = this.downloadBytes;

        return progress;
    }
}
