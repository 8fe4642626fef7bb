// Stand-in for the live audio SDK's log callback interface (com.yy.yylivesdk4cloud.IYYLogCallback).
package com.yy.yylivesdk4cloud;

public interface IYYLogCallback {
    void onLog(int level, String message);
}
