@file:JvmName("DialogUtils")

package app.main

import androidx.appcompat.app.AlertDialog
import ange.apps.tutorials.origami.AppActivity

/**
 * The dialog that asks to watch an ad before something is unlocked; confirming runs action.
 */
@JvmName("createUnlockDialog")
fun AppActivity.confirmAppAction(dialogTitleID: Int, dialogMessageID: Int, action: () -> Any?): AlertDialog =
    AlertDialog.Builder(this)
        .setTitle(dialogTitleID)
        .setMessage(dialogMessageID)
        .setPositiveButton(android.R.string.ok) { _, _ -> action() }
        .setNegativeButton(android.R.string.cancel, null)
        .create()
