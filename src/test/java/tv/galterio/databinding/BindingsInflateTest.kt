/*
 * Finds the generated view-binding classes in the test classpath's directories and calls each
 * one's static inflate(LayoutInflater, ViewGroup, boolean) by reflection under the app theme.
 * Every layout that throws is gathered into one failure message instead of stopping at the first.
 */
package tv.galterio.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.galterio.R

// A plain Application: the layouts need only the app theme, not the app's start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    private fun bindingClasses(): List<Class<*>> {
        val pkg = "tv/galterio/databinding"
        // Only directory resources are read, so binding classes packed in jars are not scanned.
        val dirs = javaClass.classLoader!!.getResources(pkg).toList()
            .filter { it.protocol == "file" }.map { File(it.toURI()) }
        // Names holding '$' are nested classes; distinct drops repeats when the package appears in
        // several directories.
        return dirs.flatMap { it.listFiles()!!.toList() }
            .map { it.name }
            .filter { it.endsWith("Binding.class") && '$' !in it }
            .distinct().sorted()
            .map { Class.forName("tv.galterio.databinding." + it.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
    }

    @Test
    fun everyBindingInflatesWithTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val classes = bindingClasses()
        // The floor of 200 keeps the test from passing on an empty list if the scan stops finding
        // classes.
        assertTrue("no binding classes found", classes.size > 200)
        val failures = classes.mapNotNull { cls ->
            try {
                // attachToParent is false, so the parent only supplies layout parameters and gains
                // no child.
                val binding = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, parent, false) as ViewBinding
                assertNotNull(binding.root)
                null
            } catch (e: InvocationTargetException) {
                var c: Throwable = e.targetException
                // Walks to the root cause and stops on a self-referencing cause. Only
                // InvocationTargetException is collected, so other reflection errors fail the test
                // at once.
                while (c.cause != null && c.cause !== c) c = c.cause!!
                "${cls.simpleName}: $c"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
