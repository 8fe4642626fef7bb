/*
 * Puts a StaggeredGridInfo into a Bundle next to a plain string and flattens the Bundle into a
 * Parcel. It then reads a new Bundle back from the Parcel and checks every field that was set,
 * plus the string.
 */
package com.garvato.core.gallery.module;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page of the staggered photo grid carried in a Bundle, as an Intent carries it. */
@RunWith(RobolectricTestRunner.class)
public class StaggeredGridInfoTest {

    @Test
    public void aPageComesBackWholeFromABundle() {
        StaggeredGridInfo info = new StaggeredGridInfo();
        info.albumId = 7;
        info.albumName = "trip";
        info.totalNum = 3;
        info.isEnd = 1;
        Bundle out = new Bundle();
        out.putParcelable("page", info);
        // A second entry in the same Bundle, checked at the end alongside the page.
        out.putString("after", "next");
        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        // Rewinds the parcel before reading; otherwise readBundle would start at the end of the
        // written data.
        parcel.setDataPosition(0);

        // The class loader lets the Bundle rebuild StaggeredGridInfo when it unparcels the entry.
        Bundle in = parcel.readBundle(StaggeredGridInfo.class.getClassLoader());
        StaggeredGridInfo back = in.getParcelable("page");
        parcel.recycle();

        assertEquals(7, back.albumId);
        assertEquals("trip", back.albumName);
        assertEquals(3, back.totalNum);
        assertEquals(1, back.isEnd);
        assertEquals("next", in.getString("after"));
    }
}
