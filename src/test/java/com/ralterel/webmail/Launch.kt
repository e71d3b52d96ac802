/*
 * Gives a picture of the app's first screen without a device. The launcher activity is found and
 * started under Robolectric's lifecycle control, and the main looper is drained so that queued
 * posts and callbacks settle first. Output is a list of visible texts and a full-window image
 * drawn from the decor view.
 */
package com.ralterel.webmail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (not a test of a job): does the host's part as Android does. It resolves the
 * manifest's launcher activity, starts it through that intent, lets the main looper run, prints
 * the texts on the screen and writes target/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the run if the manifest declares no launcher activity or more than one.
        val launcher = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        // Sets the explicit component, as the system does, so the activity receives a fully
        // resolved intent.
        intent.setClassName(launcher.packageName, launcher.name)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launcher.name) as Class<Activity>
        // setup() takes the activity through create, start, post-create and resume and makes it
        // visible, so its views are attached and laid out.
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Runs the tasks queued on the main looper, e.g. LiveData posts and listener callbacks,
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        printTexts(root)
        // Uses the decor view's laid-out size; native graphics mode makes draw produce real
        // pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/launch.png")
        // The quality argument is ignored for PNG, which is lossless.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Hidden views and their whole subtrees are skipped, since isShown is false for any view
        // with a hidden ancestor.
        if (!view.isShown) return
        // An empty field that has a hint prints the hint in brackets instead of its text.
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) {
            println("${view.javaClass.simpleName}: ${view.text.ifEmpty { "[${view.hint}]" }}")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
