/*
 * Holds a car's URL and name as an immutable data-class value.
 */
package com.duowan.makefriends.common.provider.privilege.data

data class CarItemData (val carUrl: String, val carName: String){
}
