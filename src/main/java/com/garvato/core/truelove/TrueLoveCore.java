package com.garvato.core.truelove;

import com.garvato.core.CoreApi;

/**
 * The true-love (fan group) core of the ym profile screens (job 76): fan counts, the user's groups
 * and medal, the entry's red dot.
 */
public interface TrueLoveCore extends CoreApi {

    void requestFansNum(long anchorUid);

    void queryAllTloveAnchor(long uid);

    void queryDefaultMedal(long uid);

    boolean isRedDotClicked();

    void setRedDotClicked();
}
