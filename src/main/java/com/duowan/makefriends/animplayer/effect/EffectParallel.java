/*
 * Measures a parallel group's wrap-content length as the latest child finish: each measured
 * child's length plus its waiting margin. UnKnow children are skipped, and the result is bounded
 * to 0..Integer.MAX_VALUE.
 */
package com.duowan.makefriends.animplayer.effect;

import com.duowan.makefriends.animplayer.common.MathHelper;

/**
 * 并行组
 */
public class EffectParallel extends EffectContainer {
    private static final String TAG = "EffectParallel";

    @Override
    public long praseEffectRunRoundMsExpr_WrapContent() {
        long maxMs = 0;

        long ms;
        for (Effect ae : mListEffect) {
            if (ae.mEffectState == EffectState.UnKnow) {
                continue;
            }

            ms = ae.getLastMeasureEffectMs();
            // An unmeasured child (-1) makes the whole result -1 unless
            // PRASE_WRAP_CONTENT_IGNORE_NOTSURE_CHILD is set.
            if (ms != -1L) {
                maxMs = Math.max(maxMs, ms + ae.mWaitingMarginMs);
            } else if (!PRASE_WRAP_CONTENT_IGNORE_NOTSURE_CHILD) {
                return -1L;
            }
        }

        return (int) MathHelper.between(0, (long) Integer.MAX_VALUE, maxMs);
    }

}
