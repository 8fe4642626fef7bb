/*
 * Client callbacks for a sent feedback and for a received list of feedback categories.
 */
package com.garvato.core.setting;

import com.garvato.core.ICoreClient;

import java.util.ArrayList;

public interface ISuggestClient extends ICoreClient {
    void onSendFeedback();

    void onFeedbackClassify(ArrayList<FeedbackClassifyInfo> list);
}
