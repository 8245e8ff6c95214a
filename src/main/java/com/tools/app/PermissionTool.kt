/*
 * Checks and asks for runtime permissions. Both request overloads go through ask, which asks only
 * for those not yet granted and toasts their rationales. It then registers a one-off launcher
 * under a fresh key and unregisters it when the answer comes. hasPermission reads
 * AppContext.context, so App.onCreate must have run first.
 */
package com.tools.app

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.tools.app.common.toastText
import java.util.concurrent.atomic.AtomicInteger

object PermissionTool {
    /**
     * Gives each registration its own key, so requests that overlap never share a launcher.
     */
    private val nextKey = AtomicInteger()

    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(AppContext.context, permission) == PackageManager.PERMISSION_GRANTED

    fun request(
        activity: ComponentActivity,
        permission: String,
        rationale: String,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        ask(activity, arrayOf(permission to rationale)) { granted ->
            if (granted) onGranted() else onDenied()
        }
    }

    /**
     * afterCallback runs once the request ends, whatever the answer, and at once when every
     * permission is granted already.
     */
    fun request(
        context: ComponentActivity,
        permissions: Array<Pair<String, String>>,
        afterCallback: () -> Unit
    ) {
        ask(context, permissions) { afterCallback() }
    }

    private fun ask(
        activity: ComponentActivity,
        permissions: Array<Pair<String, String>>,
        onResult: (granted: Boolean) -> Unit
    ) {
        // With two pairs of which one is already granted, only the other is asked for and only its
        // rationale is shown.
        val missing = permissions.filter { !hasPermission(it.first) }
        if (missing.isEmpty()) {
            onResult(true)
            return
        }
        // The rationale shows while the system dialog asks.
        toastText(missing.joinToString("\n") { it.second })
        // Declared before registering so the callback can unregister the very launcher that
        // delivered it.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_${nextKey.incrementAndGet()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // An empty result, as when the request is interrupted, counts as denied.
            onResult(result.isNotEmpty() && result.values.all { it })
        }
        launcher.launch(missing.map { it.first }.toTypedArray())
    }
}
