/*
 * Exercises YyImageLoader's static helpers under Robolectric: gif url detection, the size check,
 * bitmap extraction from drawables, its memory cache keyed by url and config, and recycling of
 * RecycleImageView. Before each test, setUp gives the AppConfig and AppContext singletons the
 * Robolectric application.
 */
package com.yy.mobile.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.request.target.Target;
import com.duowan.makefriends.framework.context.AppContext;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image loader's rules: which urls load as gif, which sizes count, its own memory cache keys. */
@RunWith(RobolectricTestRunner.class)
public class YyImageLoaderTest {

    @Before
    public void setUp() {
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication());
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void gifUrlsAreTheGifSuffixOrTheGifImageviewQuery() {
        assertTrue(YyImageLoader.checkGifUrl("http://img.example/a.gif"));
        // A query after .gif counts only when it is an imageview query. The suffix check is
        // case-sensitive, and a null url gives false rather than throwing.
        assertTrue(YyImageLoader.checkGifUrl("http://img.example/a.gif?imageview/2/w/100"));
        assertFalse(YyImageLoader.checkGifUrl("http://img.example/a.gif?x=1"));
        assertFalse(YyImageLoader.checkGifUrl("http://img.example/a.GIF"));
        assertFalse(YyImageLoader.checkGifUrl(null));
    }

    @Test
    public void originalSizeCountsAsValidButZeroAndNegativeSizesDoNot() {
        // Glide's SIZE_ORIGINAL, which means "use the source size", is accepted even though it is
        // not a positive number. Zero or any negative value in either dimension is rejected.
        assertTrue(YyImageLoader.isValidDimensions(Target.SIZE_ORIGINAL, 10));
        assertFalse(YyImageLoader.isValidDimensions(0, 10));
        assertFalse(YyImageLoader.isValidDimensions(10, -5));
    }

    @Test
    public void theBitmapOfALoadedDrawableIsFoundAndOtherDrawablesGiveNone() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The bitmap comes back as the same instance, not a copy.
        assertSame(bitmap, YyImageLoader.getBitmapFromDrawable(
                new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap)));
        assertNull(YyImageLoader.getBitmapFromDrawable(new ColorDrawable(0xff000000)));
    }

    @Test
    public void cachedPicturesAreKeptPerUrlAndSizeAndCanBeRemoved() {
        String url = "http://img.example/cache-test.png";
        ImageConfig config = new ImageConfig(100, 80);
        BitmapDrawable picture = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        YyImageLoader.putBitmapWithConfig(url, picture, config);
        assertSame(picture, YyImageLoader.getBitmapWithConfig(url, config));
        // The cache keys include the config, so looking up by url alone misses an entry stored
        // with a size.
        assertNull(YyImageLoader.getBitmapFromCache(url));
        YyImageLoader.removeBitmapWithConfig(url, config);
        assertNull(YyImageLoader.getBitmapWithConfig(url, config));
    }

    @Test
    public void onlyAViewWithARequestIsRecycledAndItKeepsTheRequestForItsRecovery() {
        YyImageLoader.setConfig(false, true, true, 5);
        RecycleImageView plain = new RecycleImageView(RuntimeEnvironment.getApplication());
        plain.setImageDrawable(new ColorDrawable(0xffff0000));
        YyImageLoader.recycleImage(plain);
        // A view that never got a request through the loader keeps its drawable.
        assertNotNull(plain.getDrawable());

        RecycleImageView loaded = new RecycleImageView(RuntimeEnvironment.getApplication());
        // into() records the request on the view, which is what lets recycleImage act on this
        // view.
        YyImageLoader.ImageRequestBuilder.createBuilder(loaded, "http://img.example/recycle.png").into();
        loaded.setImageDrawable(new ColorDrawable(0xff00ff00));
        YyImageLoader.recycleImage(loaded);
        assertNull(loaded.getDrawable());
        assertEquals(Boolean.TRUE, loaded.getTag(R.id.yy_recycled));
        // The recycled view drops its drawable but keeps its request data under this tag, so the
        // picture can be loaded again from it.
        assertTrue(loaded.getTag(R.id.yy_image_data_id) instanceof YyImageLoader.ImageRequestData);
    }
}
