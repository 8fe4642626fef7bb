// Stand-in for the Fragmentation library (me.yokeyword): runs queued fragment actions on its handler.
package me.yokeyword.fragmentation.queue;

import android.os.Handler;

public class ActionQueue {
    private final Handler handler;

    public ActionQueue(Handler handler) {
        this.handler = handler;
    }

    public void enqueue(Runnable action) {
        handler.post(action);
    }
}
