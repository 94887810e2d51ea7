package com.jx.jzscreenx.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilCleanCacheTest {

    @Test
    public void sizeInMegabytesThenZeroAfterClear() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "img");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            out.write(new byte[1536 * 1024]);
        }
        assertEquals("1.50M", UtilCleanCache.getTotalCacheSize(context));

        UtilCleanCache.clearAllCache(context);
        assertEquals("0.00M", UtilCleanCache.getTotalCacheSize(context));
    }
}
