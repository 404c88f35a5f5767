/*
 * Finds every generated binding class in two packages and calls its static inflate under a
 * Robolectric activity, gathering each failure instead of stopping at the first. Discovery lists
 * the .class files in each folder the class loader reports for a package, then loads each
 * top-level class whose name ends in "Binding". Inflation tries the three-argument inflate first
 * and falls back to the two-argument one. All failures are reported together in one assertion,
 * after a check that discovery found enough classes.
 */
package com.cydatra.huanxin;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

/**
 * Inflates the layout of every view-binding class through its own inflate(), so a layout that lacks
 * a bound view, has a view of the wrong type or the wrong root fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    /**
     * Both packages are scanned the same way, and their classes count toward one total.
     */
    private static final String[] PACKAGES = {"com.cydatra.huanxin.databinding", "com.faceunity.nama.databinding"};

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // setup() takes the activity through create, start and resume, so its inflater carries the
        // AppCompat activity's context.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Fresco may already be up from another test in the same JVM, so it is initialized only
        // when it is not.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity.getApplicationContext());
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String pkg : PACKAGES) {
            for (Class<?> cls : bindingClasses(pkg)) {
                count++;
                // Each binding gets a fresh parent, so no layout is inflated beside views left by
                // an earlier one.
                ViewGroup parent = new FrameLayout(activity);
                try {
                    Object binding;
                    try {
                        // With attachToParent false, the layout's root is inflated against the
                        // parent but not added to it.
                        Method m = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                        // The receiver is null because inflate is static on the binding class.
                        binding = m.invoke(null, inflater, parent, false);
                    } catch (NoSuchMethodException mergeRoot) {
                        // <merge> layouts only inflate into a parent
                        binding = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                    }
                    if (binding == null) {
                        failures.add(cls.getSimpleName() + ": null binding");
                    }
                } catch (InvocationTargetException e) {
                    // InvocationTargetException wraps whatever inflate or its bind threw, so its
                    // cause carries the layout's real error, such as a missing view or a cast to
                    // the wrong type.
                    Throwable c = e.getCause();
                    failures.add(cls.getSimpleName() + ": " + c);
                }
            }
        }
        // Fewer than 601 classes means discovery missed folders, for instance when the classes
        // came only from jar URLs, which are skipped.
        assertTrue("no binding classes found", count > 600);
        // The message lists every failing class on its own line, with "N of M" in front.
        assertTrue(failures.size() + " of " + count + " layouts failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** Each class once: the class loader may list the same folder more than once (a second <fragment> would clash). */
    private static Set<Class<?>> bindingClasses(String pkg) throws Exception {
        // A LinkedHashSet keeps discovery order and drops a class found through a second listing
        // of the same folder.
        Set<Class<?>> out = new LinkedHashSet<>();
        Enumeration<URL> dirs = LayoutInflationTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Only file: URLs can be listed as folders, so jar and other URLs are passed over.
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            // listFiles returns null when the path is not a readable folder.
            File[] files = new File(url.toURI()).listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                String n = f.getName();
                // A "$" marks a nested or anonymous class, so only top-level bindings are kept;
                // removing six characters strips ".class", e.g. "ActivityMainBinding.class"
                // becomes "ActivityMainBinding".
                if (n.endsWith("Binding.class") && !n.contains("$")) {
                    out.add(Class.forName(pkg + "." + n.substring(0, n.length() - 6)));
                }
            }
        }
        return out;
    }
}
