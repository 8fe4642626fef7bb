/*
 * Exposes one lazily built, process-wide PersonalDataStatis whose abstract getter hands out the
 * completion report port.
 */
package com.duowan.makefriends.personaldata.report;

import com.duowan.makefriends.framework.context.AppContext;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class PersonalDataStatis implements Serializable {

    public static PersonalDataStatis getInstance() {
        return Holder.instance;
    }

    public abstract CompleteInfoReport getCompleteInfoReport();

    /**
     * Holder defers building until the first getInstance call, and class initialisation runs it
     * once. It reads AppContext.instance, so that must already be set by then.
     */
    private static class Holder {
        private static PersonalDataStatis instance  = PortTransformerBuilder.newBuilder(AppContext.instance.getContext(), PersonalDataStatis.class).build();
    }
}
