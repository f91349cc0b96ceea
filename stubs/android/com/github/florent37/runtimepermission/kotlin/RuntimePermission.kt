// Stand-in for com.github.florent37's runtime-permission-kotlin, which no registry here serves:
// the calls that LoginActivity makes, written on androidx.activity's result API. It checks and
// requests the permissions for real and runs the accepted or the declined block.
package com.github.florent37.runtimepermission.kotlin

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Requests the permissions; [accepted] runs once all of them are granted. */
fun ComponentActivity.askPermission(vararg permissions: String, accepted: (PermissionResult) -> Unit): PermissionResult =
    PermissionResult(this, arrayOf(*permissions), accepted).also { it.askAgain() }

class PermissionResult(
    private val activity: ComponentActivity,
    private val permissions: Array<String>,
    private val accepted: (PermissionResult) -> Unit
) {
    private var declined: (PermissionResult) -> Unit = {}
    private var denied = listOf<String>()
    private var foreverDenied = listOf<String>()

    fun onDeclined(block: (PermissionResult) -> Unit): PermissionResult {
        declined = block
        return this
    }

    /** Some permission was refused, and the system would still ask for it. */
    fun hasDenied() = denied.isNotEmpty()

    /** Some permission was refused for good: only the app's settings can grant it now. */
    fun hasForeverDenied() = foreverDenied.isNotEmpty()

    fun askAgain() {
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register("askPermission#" + nextKey++,
            ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            launcher.unregister()
            val refused = permissions.filter { granted[it] != true }
            foreverDenied = refused.filter { !activity.shouldShowRequestPermissionRationale(it) }
            denied = refused - foreverDenied
            if (refused.isEmpty()) accepted(this) else declined(this)
        }
        launcher.launch(permissions)
    }

    fun goToSettings() {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)))
    }

    private companion object {
        var nextKey = 0
    }
}
