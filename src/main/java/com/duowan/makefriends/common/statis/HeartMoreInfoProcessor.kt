package com.duowan.makefriends.common.statis

import net.evnetra.transformer.data.DefaultPortData
import net.evnetra.transformer.processor.PortTransformerProcessor

class HeartMoreInfoProcessor : PortTransformerProcessor<DefaultPortData<String>, Void> {
    override fun doProcess(para: DefaultPortData<String>): Void?  {
        reportStatis {
            addCommon {
                // Removing event_id here keeps it out of moreinfo. This works only because
                // addCommon runs its lambda before addMoreInfo iterates para.
                val eid = para.remove("event_id")
                it.setEventId(eid ?: "")
            }
            addExtension { HeartEvent() }
            addMoreInfo {
                // Every remaining entry of para goes into the moreinfo JSON.
                para.forEach { (key, value) ->
                    it.addInfo(key to value)
                }
            }
            send()
        }
        return null
    }

}
