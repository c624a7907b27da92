/*
 * Handles the click on a permission dialog's button. It always dismisses the dialog first. It then
 * either gives the permission list back to the listener to request again, or stores that list in
 * the fragment's selectedPermissions and opens the system app details settings screen for this
 * package through the fragment's host.
 */
package app.permission.dialog

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import dialog.Dialog

class PermissionSettingsClickListener(
    private val fragment: PermissionFragment,
    private val dialog: Dialog,
    private val useCallback: Boolean,
    private val listener: PermissionCallback?,
    private val permissions: List<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (useCallback) {
            // When useCallback is true, listener must not be null, or the !! throws.
            listener!!.requestAgain(permissions)
        } else {
            val deniedPermissions = permissions
            fragment.selectedPermissions.clear()
            fragment.selectedPermissions.addAll(deniedPermissions)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", fragment.activity.packageName, null)
            intent.data = uri
            // request code 1 identifies the return from the app settings screen
            fragment.requireHost().startActivityForResult(intent, 1)
        }
    }
}
