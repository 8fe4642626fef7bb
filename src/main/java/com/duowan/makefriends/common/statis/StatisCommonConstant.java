/*
 * Keys and codes shared by metrics reporting: map keys for event ids, function ids and result
 * codes, request outcome codes from 0 down to -14, package error reasons from -200 down to -211,
 * and a separate request-timeout code.
 */
package com.duowan.makefriends.common.statis;

public interface StatisCommonConstant {


    String BEGIN_METRICS_REPORT_URI = "BEGIN_METRICS_REPORT_URI";
    String FINISH_METRICS_REPORT_URI = "FINISH_METRICS_REPORT_URI";

    /**
     * metrics 事件级别key
     */
    String EVENT_ID_KEY = "event_id";
    /**
     * metrics 功能级别key
     */
    String FUNC_ID_KEY = "function_id";

    String RESULT_CODE = "RESULT_CODE";

    /**
     * Request codes: 0 is success and each failure kind has its own negative value, with no two
     * kinds sharing one.
     */
    int REQEUST_NEWWOKR_RECONNECT_TIMEOUT = -10;
    int REQUEST_OTHER_FLEE = -14;
    int REQUEST_UNKNOW = -13;
    int REQUEST_FLEE = -12;
    int REQUEST_OTHER_LOAD_TIMEOUT = -11;
    int REQUEST_LOAD_TIMEOUT = -9;
    int REQUEST_OTHER_JOIN_TIMEOUT = -8;
    int REQUEST_NULL_GAME_VIEW = -7;
    int REQUEST_EXPECTION_FINISH = -6;
    int REQUEST_LOAD_FAIL = -5;
    int REQUEST_JOIN_GAME_FAIL = -4;
    int REQUEST_WEB_ERROR = -3;
    int REQUEST_CANCEL = -2;
    int REQUEST_FAILED = -1;
    int REQUEST_SUCCESS = 0;

    //====metrics error_resason begin====
    int REASON_NO_ERROR = -200;//无错误，包解压成功
    /**
     * 包不完整
     */
    int REASON_PACKAGE_INCOMPLETE = -201;
    /**
     * Reason codes sit in their own -2xx range, so they cannot collide with the request codes
     * above.
     */
    int REASON_PACKAGE_REMOVED = -202;
    /**
     * GOffer包下载异常
     */
    int REASON_PACKAGE_NOT_DOWNLOADED = -203;
    /**
     * 使用本地资源，包未下发
     */
    int REASON_PACKAGE_NOT_OFFERED = -204;
    /**
     * 未知异常
     */
    int REASON_UNKNOWN = -206;

    /**
     * 获得zip包路径异常
     */
    int REASON_GET_ZIP_FILE_DIR_ERROR = -209;
    /**
     * 资源文件不存在
     */
    int REASON_ZIP_ENTRY_NOT_EXIST = -208;

    /**
     * zip被主动关闭
     */
    int REASON_ZIP_CLOSED_BY_HAND = -210;
    /**
     * 游戏内部异常
     */
    int REASON_GENGINE_INTERNAL_ERROR = -211;

    //====metrics error_resason end====

    int REQUEST_TIME_OUT = -1000000;//消息请求超时
}
