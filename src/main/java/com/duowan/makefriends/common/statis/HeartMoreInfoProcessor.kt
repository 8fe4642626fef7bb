/*
 * Turns a port payload into one statistics report: event_id becomes the common event id,
 * HeartEvent is added as an extension, and every other entry goes into the moreinfo JSON.
 */
package com.duowan.makefriends.common.statis

import net.evnetra.transformer.data.DefaultPortData
import net.evnetra.transformer.data.PortData
import net.evnetra.transformer.processor.PortTransformerProcessor

class HeartMoreInfoProcessor : PortTransformerProcessor<PortData<String>, Void> {
    override fun doProcess(data: PortData<String>): Void?  {
        val para = data as DefaultPortData<String>
        reportStatis {
            addCommon {
                // The key is removed rather than read, and this callback runs before the forEach
                // below, so event_id is not copied into moreinfo.
                val eid = para.remove("event_id")
                it.setEventId(eid ?: "")
            }
            addExtension { HeartEvent() }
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
