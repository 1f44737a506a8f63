/*
 * Finds every view binding class compiled into two databinding packages by listing class files
 * under target/classes, then calls each one's static inflate reflectively with a themed context. A
 * failing layout is recorded and the loop goes on, so one run reports every broken binding in the
 * final assertion.
 */
package com.raldario.winwin;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Inflates the layout of every binding class the build compiled and binds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    @Test
    public void everyCompiledBindingInflatesItsLayoutAndBinds() throws Exception {
        // Wrapped in the app's theme so theme attributes in the layouts resolve, since the test's
        // application is a plain Application.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_app);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        List<String> bindings = bindingClasses();
        // listFiles gives null for a missing folder, which yields no names; without this check the
        // test would pass with nothing inflated.
        assertTrue("no binding classes under target/classes", bindings.size() > 0);
        for (String name : bindings) {
            Class<?> binding = Class.forName(name);
            try {
                try {
                    // The three-argument inflate with attachToParent false inflates into a
                    // throwaway FrameLayout without attaching to it.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, new FrameLayout(context), false);
                } catch (NoSuchMethodException merge) {
                    // Bindings for merge-rooted layouts only have the two-argument inflate, which
                    // attaches to the given parent.
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(context));
                }
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps what inflate threw, so its cause is the real
                // error; reflection errors of other kinds are not caught and fail the test at
                // once.
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(failures.size() + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static List<String> bindingClasses() {
        List<String> names = new ArrayList<>();
        for (String pkg : new String[] {"com.raldario.winwin.databinding", "com.raldario.rtc.databinding"}) {
            File[] files = new File("target/classes/" + pkg.replace('.', '/')).listFiles();
            for (File file : files == null ? new File[0] : files) {
                // The suffix check skips inner classes, e.g. "FooBinding$1.class".
                if (file.getName().endsWith("Binding.class")) {
                    names.add(pkg + "." + file.getName().replace(".class", ""));
                }
            }
        }
        return names;
    }
}
