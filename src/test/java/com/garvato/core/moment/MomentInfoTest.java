/*
 * Puts a MomentInfo into a Bundle with putSerializable, flattens the Bundle into a Parcel and
 * reads it back. One test uses a share message that holds a JSONArray; the other uses an image
 * message that holds a list of ImgInfo. Each test checks a value nested inside the message.
 */
package com.garvato.core.moment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.garvato.core.moment.msgParser.msg.ImgInfo;
import com.garvato.core.moment.msgParser.msg.ImgMsg;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.moment.msgParser.msg.ShareMsg;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A moment handed to another screen in a Bundle, as the moment screens pass it. */
@RunWith(RobolectricTestRunner.class)
public class MomentInfoTest {

    @Test
    public void aMomentWithAShareMessageComesBackFromABundle() throws Exception {
        ShareMsg share = new ShareMsg();
        // org.json's JSONArray does not implement Serializable, so the assert below passes only if
        // ShareMsg writes the array in a form that serialization can carry.
        share.msgs = new JSONArray("[{\"type\":\"txt\",\"txt\":\"hi\"}]");
        MomentInfo info = new MomentInfo();
        info.mid = "m1";
        info.MsgList = new ArrayList<Msg>();
        info.MsgList.add(share);

        MomentInfo back = throughBundle(info);

        assertEquals("m1", back.mid);
        // The cast to ShareMsg requires the concrete message class to come back, not just Msg.
        assertEquals("hi", ((ShareMsg) back.MsgList.get(0)).msgs.getJSONObject(0).getString("txt"));
    }

    @Test
    public void aMomentWithPicturesComesBackFromABundle() {
        ImgInfo picture = new ImgInfo();
        picture.url = "http://img.example/1.jpg";
        ImgMsg pictures = new ImgMsg();
        // A new ImgMsg already has an images list, so add can be called straight away.
        pictures.images.add(picture);
        MomentInfo info = new MomentInfo();
        info.MsgList = new ArrayList<Msg>();
        info.MsgList.add(pictures);

        MomentInfo back = throughBundle(info);

        assertEquals("http://img.example/1.jpg", ((ImgMsg) back.MsgList.get(0)).images.get(0).url);
    }

    private static MomentInfo throughBundle(MomentInfo info) {
        Bundle out = new Bundle();
        // Java serialization is used, so every object reachable from MsgList must be serializable.
        out.putSerializable("bundle_data_moment_info", info);
        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        // Rewinds the parcel before reading; the class loader on the next line lets MomentInfo be
        // rebuilt.
        parcel.setDataPosition(0);
        Bundle in = parcel.readBundle(MomentInfo.class.getClassLoader());
        parcel.recycle();
        return (MomentInfo) in.getSerializable("bundle_data_moment_info");
    }
}
