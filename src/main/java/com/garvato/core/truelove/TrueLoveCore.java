package com.garvato.core.truelove;

import com.garvato.core.CoreApi;
import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * The true-love (fan group) core of the ym profile screens: fan counts, the user's groups
 * and medal, the entry's red dot.
 */
public interface TrueLoveCore extends CoreApi {

    void requestFansNum(long anchorUid);

    void queryAllTloveAnchor(long uid);

    void queryDefaultMedal(long uid);

    boolean isRedDotClicked();

    void setRedDotClicked();

    /** Whether the anchor is in the user's true-love (fan group) list. */
    boolean isTrueLove(Uint32 anchorUid);
}
