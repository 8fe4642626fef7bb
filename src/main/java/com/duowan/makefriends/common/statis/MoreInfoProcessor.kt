package com.duowan.makefriends.common.statis

import net.evnetra.transformer.data.DefaultPortData
import net.evnetra.transformer.processor.PortTransformerProcessor

class MoreInfoProcessor : PortTransformerProcessor<DefaultPortData<String>, Void> {
    override fun doProcess(para: DefaultPortData<String>): Void? {
        reportStatis {
            addCommon {
                val eid = para.remove("event_id")
                it.setEventId(eid ?: "")
            }
            addExtension { JudgeEvent() }
            addMoreInfo {
                para.forEach { (key, value) ->
                    it.addInfo(key to value)
                }
            }
            send()
        }
        return null
    }

}
