/*
 * Lazily creates one shared PistachioStatis through PortTransformerBuilder. It puts task and page
 * reporting on top of the PTaskReport that the subclass supplies. reportTask translates the task
 * type before forwarding, and reportPage forwards its arguments unchanged.
 */
package com.duowan.makefriends.pistachio.statis;

import com.duowan.makefriends.framework.context.AppContext;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class PistachioStatis implements Serializable {
    private static volatile PistachioStatis instance;

    public abstract PTaskReport getTaskReport();

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two threads from each building an instance.
     */
    public static PistachioStatis getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (PistachioStatis.class) {
            if (instance == null) {
                instance = PortTransformerBuilder.newBuilder(AppContext.INSTANCE.getContext(), PistachioStatis.class).build();
            }
        }
        return instance;
    }

    public void reportTask(String str, int taskType) {
        // Maps the task type to the reported value; other types are not reported.
        int reportedType = 0;
        // For example, taskType 1 is sent as 2, 3 as 1 and 2 as 3, while taskType 4 leaves 0 and
        // nothing is sent.
        if (taskType == 1) {
            reportedType = 2;
        } else if (taskType == 3) {
            reportedType = 1;
        } else if (taskType == 2) {
            reportedType = 3;
        }
        if (reportedType == 0) {
            return;
        }
        getTaskReport().reportTaskState(str, reportedType);
    }

    public void reportPage(String str, int i) {
        getTaskReport().reportPageState(str, i);
    }
}
