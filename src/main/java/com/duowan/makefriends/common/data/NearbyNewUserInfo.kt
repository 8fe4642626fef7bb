/*
 * Holds a distance that starts at 0 and only this class can change.
 */
package com.duowan.makefriends.common.data

class NearbyNewUserInfo {
    var distance = 0f
        private set
}
