/*
 * Signs a user in, writes a nine-byte file to the app's cache directory, and sends it twice. The
 * first upload uses the Rx upload of IPersonal and the second uses NativeMapModel.uploadAttachment
 * with the user's web token. The Rx result is caught in a one-slot array while StartedProgram.idle
 * pumps the program. Each answered address is downloaded over plain HttpURLConnection and compared
 * byte for byte with what was written, and the second path must answer the very address the first
 * did. The @After hook signs out so the next test starts signed out.
 */
package com.duowan.makefriends.personaldata.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nativemap.java.NativeMapModel;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * BS2 uploads (the album, avatar and report pictures): a signed-in user's picture
 * goes to the file store by both generations' paths - the HTTP upload (IPersonal.uploadPicture) and the
 * old core's uploadAttachment - and each answers an address from which the same bytes can be fetched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class Bs2UploadTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    // Reads the whole body of a GET into memory; the 200 check comes first so a bad address fails
    // on its status code rather than at the read.
    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = c.getInputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, and only the first n bytes of the buffer are
        // copied because a read may fill it only partly.
        for (int n = in.read(buf); n >= 0; n = in.read(buf)) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void bothUploadPathsKeepThePictureAtTheAddressTheyAnswer() throws Exception {
        StartedProgram.signIn("13880000401");
        long uid = Transfer.getImpl(ILogin.class).getMyUid();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, 5, (byte) 0xff, (byte) 0xd9};
        FileOutputStream out = new FileOutputStream(picture);
        out.write(bytes);
        out.close();

        // An anonymous Consumer can only capture effectively final locals, so the status is
        // written into this one-element array instead.
        final ImageUploadStatus[] status = new ImageUploadStatus[1];
        Transfer.getImpl(IPersonal.class).uploadPicture(picture.getPath()).subscribe(new io.reactivex.functions.Consumer<ImageUploadStatus>() {
            @Override
            public void accept(ImageUploadStatus s) {
                status[0] = s;
            }
        });
        // Pumps at most 50 times and stops as soon as a status arrives; if none does, status[0]
        // stays null and the next line throws.
        for (int i = 0; i < 50 && status[0] == null; i++) {
            StartedProgram.idle();
        }
        assertEquals(0, status[0].status);
        // The URL is passed as the failure message so a mismatch shows the address; it must begin
        // with the store path plus the signed-in uid and end in .jpg.
        assertTrue(status[0].url, status[0].url.startsWith("http://files.app.example/makefriends/" + uid) && status[0].url.endsWith(".jpg"));
        assertArrayEquals(bytes, fetch(status[0].url));

        String answer = NativeMapModel.uploadAttachment(picture.getPath(), Transfer.getImpl(ILogin.class).getWebToken());
        String url = new org.json.JSONObject(answer).getString("url");
        // Uploading the same file by the second path must yield the same address as the first.
        assertEquals(status[0].url, url);
        assertArrayEquals(bytes, fetch(url));
    }
}
