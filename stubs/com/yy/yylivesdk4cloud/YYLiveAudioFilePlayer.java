// Stand-in for the live audio SDK's music file player (com.yy.yylivesdk4cloud.YYLiveAudioFilePlayer):
// no audio engine here, so nothing plays; players are ordered by creation (the engine keeps them in a TreeSet).
package com.yy.yylivesdk4cloud;

import java.util.concurrent.atomic.AtomicLong;

public class YYLiveAudioFilePlayer implements Comparable<YYLiveAudioFilePlayer> {
    private static final AtomicLong sNextId = new AtomicLong();
    private final long mId = sNextId.incrementAndGet();
    private boolean mDestroyed;

    public void destroyAudioFilePlayer() {
        mDestroyed = true;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    public int compareTo(YYLiveAudioFilePlayer other) {
        return Long.compare(mId, other.mId);
    }
}
