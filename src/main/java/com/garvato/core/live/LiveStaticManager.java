package com.garvato.core.live;

import com.garvato.core.CoreApi;
import com.garvato.core.live.livedata.DoubleLiveInfo;

import java.util.List;

/**
 * Exposure bookkeeping of the ym live home lists: the two-column rows shown at each list position
 * wait here until their exposure is reported (LivingStatisticUtils), and whether the home list is
 * scrolled up ("upstairs", which also turns shake-to-open off).
 */
public interface LiveStaticManager extends CoreApi {

    void addStaticPosition(int index, DoubleLiveInfo info);

    /** Removes the row kept at index; true when it was there (its exposure is then reported). */
    boolean removeStaticPosition(int index, DoubleLiveInfo info);

    /** The rows kept from position startPos on. */
    List<DoubleLiveInfo> getStaticAllPostion(int startPos);

    void removeStaticAllPosition(int startPos);

    boolean isNowUpstairs();

    void setNowUpstairs(boolean upstairs);
}
