/*
 * Lazily creates the single SingleGameProcessReport_Impl, using a volatile field and a second
 * check under synchronized(this), so concurrent first calls share one report object.
 */
package com.duowan.makefriends.game.statics;

public class SingleGameStatics_Impl extends SingleGameStatics{
    private volatile SingleGameProcessReport report;
    @Override
    public SingleGameProcessReport getReport(){
        if(report!=null){
            return report;
        }

        synchronized (this) {
            if (report == null)
                report = new SingleGameProcessReport_Impl();

            return report;
        }
    }
}
