// Stand-in for the Fragmentation library (me.yokeyword): transactions beyond a plain start.
package me.yokeyword.fragmentation;

public abstract class ExtraTransaction {

    /** Starts toFragment over the current one without hiding it. */
    public abstract void startDontHideSelf(ISupportFragment toFragment);
}
