/*
 * Finds every generated view-binding class by listing the directory that holds
 * ActivityMainBinding's compiled class. It then calls each class's static inflate(LayoutInflater,
 * ViewGroup, boolean) by reflection, with a themed inflater, no parent and no attach. A binding
 * whose inflation throws fails with its class name and the real cause. The run also fails if fewer
 * than 51 bindings are found, so listing a wrong or empty directory cannot pass.
 */
package com.jx.jzscreenx.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.jx.jzscreenx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

/**
 * Inflates the layout of every binding class in this package through its own inflate, so a
 * missing id, a view of the wrong class or a wrong root type fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // AppTheme wraps the context so theme attributes used in the layouts resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The class resource must be a plain file for File(URI) to accept it; its parent directory
        // is what gets listed.
        File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI())
                .getParentFile();
        int count = 0;
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            Class<?> cls = Class.forName(getClass().getPackage().getName() + "."
                    + file.substring(0, file.length() - ".class".length()));
            assertTrue(cls.getName(), ViewBinding.class.isAssignableFrom(cls));
            try {
                ViewBinding binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class,
                        ViewGroup.class, boolean.class).invoke(null, inflater, null, false);
                assertNotNull(cls.getSimpleName(), binding.getRoot());
            } catch (InvocationTargetException e) {
                // Reflection wraps the inflation error; rethrowing its cause keeps the layout's
                // own message in the report.
                throw new AssertionError(cls.getSimpleName() + ": " + e.getCause(), e.getCause());
            }
            count++;
        }
        assertTrue("only " + count + " bindings found in " + dir, count >= 51);
    }
}
