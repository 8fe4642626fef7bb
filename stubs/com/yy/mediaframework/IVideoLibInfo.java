// Stand-in for the video library's IVideoLibInfo (maker media framework SDK, not served): what the library asks the app.
package com.yy.mediaframework;

public interface IVideoLibInfo {
    long getUid();

    long getTopSid();

    long getSubSid();

    String getPackageName();
}
