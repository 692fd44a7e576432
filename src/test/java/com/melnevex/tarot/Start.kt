/*
 * Gives tests and a command-line run one way to start the app as the launcher would and read what
 * the first screen shows. launch resolves the manifest's launcher activity and keeps building each
 * activity the previous one started until one starts nothing. It then returns that last one, whose
 * view tree visibleTexts walks. main runs StartRun through JUnit and turns its outcome into the
 * process exit code.
 */
package com.melnevex.tarot

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The host's part of a start: runs [StartRun] under Robolectric, which prints what the first screen shows. */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        // Every failure's trace is printed before exiting with 1, so a failed start shows on the
        // console and in the exit code.
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }

    /** Starts the manifest's launcher activity and follows the activities it hands on to; returns the one left open. */
    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // The resolved activity's class name is set on the launcher intent so it has a component;
        // the loop reads the class to build from that component.
        var intent: Intent? = launcher.setClassName(context, context.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name)
        var activity: Activity? = null
        while (intent != null) {
            // setup drives the activity through create, start and resume, so an activity it starts
            // in any of those steps is seen on the next line.
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            // Null when nothing was started, which ends the loop; if activity A starts B, B is
            // built on the next pass.
            intent = shadowOf(activity).nextStartedActivity
        }
        return activity!!
    }

    fun visibleTexts(view: View): List<String> = when {
        // Hidden views are skipped together with all their children, since isShown also checks
        // every ancestor.
        !view.isShown -> emptyList()
        // Blank texts are dropped, and this branch comes before the ViewGroup one, so a Button
        // counts just by its text.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // Children are visited in index order, depth first, so the list keeps the order of the
        // view tree.
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

@RunWith(RobolectricTestRunner::class)
class StartRun {
    @Test
    fun start() {
        val activity = Start.launch()
        println("Screen: " + activity.javaClass.simpleName)
        Start.visibleTexts(activity.window.decorView).forEach { println("  " + it) }
    }
}
