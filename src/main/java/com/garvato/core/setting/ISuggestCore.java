package com.garvato.core.setting;

import android.content.Context;

import com.garvato.core.ICoreService;

import java.util.ArrayList;

/**
 * The feedback categories (loaded from the feedback list, answered to
 * ISuggestClient.onFeedbackClassify) and the category the user picked.
 */
public interface ISuggestCore extends ICoreService {
    /** The categories loaded so far (empty before the first answer). */
    ArrayList<SuggestClassify> getSuggestClassifies();

    void requestSuggestClassifies(Context context);

    void setCurrentClassify(SuggestClassify classify);

    SuggestClassify getSuggestClassify();
}
