/*
 * Callback type nesting an enum of service connection states coded zero to four.
 */
package com.garvato.core.ent;

import com.garvato.core.ICoreClient;

public interface IEntClient extends ICoreClient {
    public static enum SvcConnectState {
        STATE_INIT (0),
        STATE_CONNECTED (1),
        STATE_READY (2),
        STATE_ERROR (3),
        STATE_UNKNOW_ERROR(4),
        ;

        private int mState;

        SvcConnectState(int state) {
            mState = state;
        }

        /**
         * Indexes values() by code, so enum order must match the codes: 2 gives STATE_READY; -1 or
         * 5 give STATE_UNKNOW_ERROR.
         */
        public static SvcConnectState toSvcConnectState(int state) {
            if (state < 0 || state > 4)
                return STATE_UNKNOW_ERROR;

            return SvcConnectState.values()[state];
        }
    }

}
