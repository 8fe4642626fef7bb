/*
 * Makes Glide's ViewTarget keep its request under view tag R.id.glide_tag; the call is wrapped in
 * tryCatch.
 */
package com.duowan.makefriends.superboot.railway

import com.bumptech.glide.request.target.ViewTarget
import com.duowan.makefriends.R
import net.raldelio.coroutines.lib.tryCatch

internal fun setupGlideTag() {
    tryCatch { ViewTarget.setTagId(R.id.glide_tag) }
}
