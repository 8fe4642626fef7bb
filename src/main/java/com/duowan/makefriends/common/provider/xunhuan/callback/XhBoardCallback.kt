/*
 * Holds board listeners for the end of the guide-button animation, selection of the board
 * fragment, and delivery of one user's board entry with its board and period codes.
 */
package com.duowan.makefriends.common.provider.xunhuan.callback

import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo

interface XhBoardCallback {
    interface XhBoardGuideBtnEnd {
        /**
         * 诱导动动画结束
         */
        fun onXhBoardGuideBtnEnd()
    }

    interface XhBoardFragmentSeletedCallback {
        fun onBoardFragmentSeleted()
    }

    interface XhSingleBoardInfoCallBack {
        fun onGetBoardInfo(info: BoardUserInfo, boardType: Int, boardPriodType: Int)
    }
}
