/*
 * Pairs a place name with a double rank as a serializable value; toString gives a one-line form
 * for logs.
 */
package com.duowan.makefriends.location.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.io.Serializable;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class LocationCachePoi implements Serializable {

    public String mName;

    public double mRank;

    @Override
    public String toString() {
        return "LocationCachePoi{" + "mName='" + mName + ",mRank='"
               + mRank + '}';
    }
}
