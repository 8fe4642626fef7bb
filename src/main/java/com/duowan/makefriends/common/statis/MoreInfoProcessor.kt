/*
 * Turns a port payload into one statistics report: event_id becomes the common event id,
 * JudgeEvent is added as an extension, and the remaining entries go into the moreinfo JSON.
 */
package com.duowan.makefriends.common.statis

import net.evnetra.transformer.data.DefaultPortData
import net.evnetra.transformer.data.PortData
import net.evnetra.transformer.processor.PortTransformerProcessor

class MoreInfoProcessor : PortTransformerProcessor<PortData<String>, Void> {
    override fun doProcess(data: PortData<String>): Void? {
        val para = data as DefaultPortData<String>
        reportStatis {
            addCommon {
                // Removed before the forEach below, so it stays out of moreinfo.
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
