/*
 * Opens the app's launcher screen against a local StandInServer and prints the visible texts. The
 * server's root goes into api.root, and permissions are granted before the activity is built. The
 * server stops only after printing.
 */
package com.valdavio.sealslingscanner

import android.Manifest
import android.app.Activity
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
import standin.StandInServer
import java.time.Duration

/**
 * The start command (README): does the host's part, the stand-in server, api.root and the user's
 * yes to the permissions, starts the manifest's launcher activity and prints what it shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val server = StandInServer()
        System.setProperty("api.root", server.root)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE)
        // The activity comes from the package's launch intent, so whichever one the manifest marks
        // as launcher starts.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // 20 rounds of 50 ms looper time with 20 ms real sleeps, so server replies can arrive and
        // be handled.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        println("== ${activity.title} (${launcher.simpleName}) ==")
        show(activity.window.decorView)
        server.stop()
    }

    private fun show(view: View) {
        // An invisible view hides its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty())) {
            // An empty field with a hint prints the hint in brackets.
            println("${view.javaClass.simpleName}: " + view.text.ifEmpty { "[${view.hint}]" })
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { show(view.getChildAt(it)) }
    }
}
