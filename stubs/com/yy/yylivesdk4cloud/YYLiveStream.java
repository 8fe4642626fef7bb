// Stand-in for the live audio SDK's stream description (com.yy.yylivesdk4cloud.YYLiveStream): plain data.
package com.yy.yylivesdk4cloud;

public class YYLiveStream {
    public long speakerUid;
    public String streamName;
}
