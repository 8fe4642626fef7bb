// Stand-in for the live audio SDK's stream group (com.yy.yylivesdk4cloud.YYLiveGroup): plain data.
package com.yy.yylivesdk4cloud;

public class YYLiveGroup {
    public int appId;
    public String groupName;
}
