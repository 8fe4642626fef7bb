/*
 * Supplies ImStatics with one lazily created ChatReport_Impl per instance, using double-checked
 * locking on this and a volatile field.
 */
package com.duowan.makefriends.im.statics;

public class ImStatics_Impl  extends ImStatics {


    private volatile ChatReport chatReport;

    @Override
    public ChatReport getChatReport() {
        if (chatReport != null) {
            return chatReport;
        }
        synchronized (this) {
            if (chatReport == null) {
                chatReport = new ChatReport_Impl();
            }
            return chatReport;
        }
    }

}
