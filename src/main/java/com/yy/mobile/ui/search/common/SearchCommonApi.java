/*
 * Passes a search click feedback, a user id string and a source, on to the search core's
 * click-feedback request.
 */
package com.yy.mobile.ui.search.common;

import com.garvato.core.CoreManager2;
import com.garvato.core.search.SearchCore;

public class SearchCommonApi {

    /**
     * 发送搜索点击反馈。
     */
    public static void sendClickAnchorFeedBack(long anchorId, String uid, String source) {
        CoreManager2.getCore(SearchCore.class).sendClickUidFeedback(uid, source);
    }

}
