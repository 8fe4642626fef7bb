/*
 * A class with no members besides an empty companion object.
 */
package com.duowan.makefriends.common.provider.home.intf

class EDialogPriority {

    companion object
}
