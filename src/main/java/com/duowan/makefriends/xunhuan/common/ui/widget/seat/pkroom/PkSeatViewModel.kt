/*
 * Combines the base seat view model with the PK seat interface, adding no members.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom

import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatViewModel

class PkSeatViewModel : BaseSeatViewModel(), IPkSeatApi
