/*
 * Carries a proxy name and a proxy mode as an Android Parcelable. writeToParcel writes name then
 * mode, and the Parcel constructor reads them back in that same order, so the two must stay in
 * step.
 */
package com.duowan.makefriends.common.provider.web

import android.os.Parcel
import android.os.Parcelable

class JavascriptProxyMapping : Parcelable {

    val proxyName : String
    val proxyMode : String

    constructor(proxyName: String, proxyMode: String) {
        this.proxyName = proxyName
        this.proxyMode = proxyMode
    }

    /**
     * A null string read from the parcel becomes an empty string, so both fields are non-null
     * after unmarshalling.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(proxyName)
        parcel.writeString(proxyMode)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as the class's static creator
     * field.
     */
    companion object CREATOR : Parcelable.Creator<JavascriptProxyMapping> {
        override fun createFromParcel(parcel: Parcel) = JavascriptProxyMapping(parcel)

        override fun newArray(size: Int) = arrayOfNulls<JavascriptProxyMapping>(size)
    }

}
