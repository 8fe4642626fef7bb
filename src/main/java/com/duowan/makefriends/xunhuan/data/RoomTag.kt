package com.duowan.makefriends.xunhuan.data

class RoomTag(labelText: String, labelColor: Int) {
    var labelText: String  = labelText
    var labelColor: Int = labelColor
    /**
     * Background, border and stroke colors copy labelColor once; changing labelColor later leaves
     * them unchanged.
     */
    var backgroundColor: Int = labelColor
    var borderColor: Int = labelColor
    var textSize: Float = 11f
    var offset = 0
    var alpha = 100
    var iconUrl :String = ""
    var scale :Float =1f
    var strokeColor: Int = labelColor
    /** Corner radius and stroke width (px) of the tag's outline; 100 rounds the ends fully. */
    var cornerRadius: Float = 100f
    var strokeWidth: Float = 1f
}
