package com.duowan.makefriends.werewolf.tasklist.taskitemholder.circleprogress;

/**
 * Listener notified when a circle progress completes.
 * */
public interface ICircleProgressListener {

    /**
     * Called once per run, on the view's UI thread, when a running TimerCircleProgressBar reaches
     * its set time.
     */
    void progressComplete();

}
