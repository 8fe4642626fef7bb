/*
 * Integer codes and string keys for messages passed across processes between a download client and
 * its service, plus the result codes of a create request.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.base;

/**
 * 跨进程ipc传递的消息定义
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class MessageDef {
    public static class CreateTaskResult {
        /**
         * Zero means success; each negative value names a reason the task was refused.
         */
        public static final int SUCCESSED = 0;
        public static final int TASK_DATA_INVALID = -1;
        public static final int EXIST_SAME_TASK = -2;
        public static final int EXIST_SAME_URL_TASK = -3;
        public static final int EXIST_SAME_PATH_TASK = -4;
        public static final int FILE_EXISTED = -5;
        public static final int CREATE_DIR_FAILED = -6;
    }

    /**
     * 客户端发送服务端的消息
     */
    public static class ClientSendMessage {
        /**
         * Each constant takes the counter's current value and then increments it, in declaration
         * order: CREATE_TASK is 1 through TRANSMIT_BASE_INFO at 7, so inserting or reordering a
         * line shifts every later code.
         */
        private static int BASE_VALUE = 1;
        public static final int CREATE_TASK = BASE_VALUE++;
        public static final int START_TASK = BASE_VALUE++;
        public static final int PAUSE_TASK = BASE_VALUE++;
        public static final int DELETE_TASK = BASE_VALUE++;
        public static final int REGISTER = BASE_VALUE++;
        public static final int UNREGISTER = BASE_VALUE++;
        public static final int TRANSMIT_BASE_INFO = BASE_VALUE++;
    }

    /**
     * 服务端回调客户端的消息
     */
    public static class ServiceCallMessage {
        /**
         * Same scheme starting at 1000, giving 1000 to 1003, so callback codes never overlap the
         * client range of 1 to 7.
         */
        private static int BASE_VALUE = 1000;
        public static final int ON_TASK_CREATE_RESULT = BASE_VALUE++;
        public static final int ON_TASK_STATE_UPDATED = BASE_VALUE++;
        public static final int ON_TASK_PROGRESS_UPDATED = BASE_VALUE++;
        public static final int ON_TASK_DELETED = BASE_VALUE++;
    }

    // Keys for values carried in message data.
    public static class MessageDataKey {
        public static final String UID = "uid";
        public static final String COLLECTDATA_SWITCH = "cdswitch";
        public static final String DEV_VER = "devver";
    }
}
