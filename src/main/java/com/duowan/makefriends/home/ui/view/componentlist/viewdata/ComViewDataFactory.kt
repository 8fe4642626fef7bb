/*
 * Maps a component's template id to its view data class and calls onInit before returning it; ids
 * outside 2 to 9 return null, so callers must handle components with no view data.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata

import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem

class ComViewDataFactory {
    companion object {
        fun createViewData(item: ComponentItem): IComViewData? {
            val viewData = when (item.templateId) {
                2, 3, 4         -> ComViewDataGameList(item)

                5               -> ComViewDataLabel(item)

                6, 7            -> ComViewDataBanner(item)

                8               -> ComViewDataMsg(item)

                9               -> ComViewDataNewHot(item)

                else     -> null
            }

            viewData?.onInit()

            return viewData
        }
    }
}
