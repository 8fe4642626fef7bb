/*
 * Plays children one after another: the wrap-content length sums the measured child lengths, and
 * finalising gives each child a waiting margin equal to the lengths before it.
 */
package com.duowan.makefriends.animplayer.effect;

import com.duowan.makefriends.animplayer.common.MathHelper;

public class EffectSerial extends EffectContainer {
    private static final String TAG = "EffectSerial";

    @Override
    public long praseEffectRunRoundMsExpr_WrapContent() {
        long sum = 0;

        long ms;
        for (Effect ae : mListEffect) {
            if (ae.mEffectState == EffectState.UnKnow) {
                continue;
            }

            ms = ae.getLastMeasureEffectMs();
            if (ms != -1L) {
                sum += ms;
            } else if (!PRASE_WRAP_CONTENT_IGNORE_NOTSURE_CHILD) {
                return -1L;
            }
        }

        return (int) MathHelper.between(0, (long) Integer.MAX_VALUE, sum);
    }

    @Override
    protected void endUpdateEffectRunRoundMs(long RunMs) {
        // The run length is the smaller of the requested and last measured lengths, bounded to the
        // int range.
        mRunRound_ms = (int) MathHelper.between(0, (long) Integer.MAX_VALUE, Math.min(RunMs, mLastMeasureEffectRunRoundMs));
        super.endUpdateEffectRunRoundMs(RunMs);

        int ofs = 0;

        for (Effect ae : mListEffect) {
            ae.endUpdateEffectRunRoundMs(mRunRound_ms);
            // Offsets build up in list order: children of 100 and 200 ms get margins 0 and 100.
            ae.mWaitingMarginMs = ofs;
            ofs += ae.getEffectMs();
        }
    }
}
