package com.duowan.makefriends.personaldata.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.personaldata.api.IUserAlbumPool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The photo album. The user's profile (Me tab header) shows the first 8 published photos and a
 * "more" tile; the tile opens the album screen, which holds every photo the album server keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PersonAlbumFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void moreTileOpensTheWholeAlbum() {
        HomeActivity home = StartedProgram.home("13830000053");
        // Published earlier: 9 photos (their files are already in the file store).
        List<YyfriendsWwuserinfo.PublishPhotoInfo> photos = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            photos.add(new YyfriendsWwuserinfo.PublishPhotoInfo().setPhotoUrl("https://bs2.example/album/p53-" + i + ".jpg"));
        }
        Transfer.getImpl(IUserAlbumPool.class).publishPhoto(photos);
        StartedProgram.idle();

        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.click(home.findViewById(R.id.my_content));
        StartedProgram.later(500);
        PersonInfoFragment profile = StartedProgram.find(home, PersonInfoFragment.class);
        RecyclerView tiles = profile.getView().findViewById(R.id.picture_list);
        // edit tile + 8 photos + more tile
        assertEquals(10, tiles.getAdapter().getItemCount());
        tiles.scrollToPosition(9);
        StartedProgram.layout(home);
        StartedProgram.click(tiles.findViewHolderForAdapterPosition(9).itemView);

        PersonAlbumActivity album = StartedProgram.open(PersonAlbumActivity.class);
        StartedProgram.later(500);
        RecyclerView grid = album.findViewById(R.id.ww_photo_container);
        assertNotNull(grid);
        // the 9 photos and the list's load-more footer
        assertEquals(10, grid.getAdapter().getItemCount());
    }
}
