/*
 * Small listener objects for MainActivity: Chartboost start-up, the no-internet dialog's retry and
 * exit buttons, and the exit dialog's yes, no and close icon. Each holds only the activity or
 * dialog it acts on.
 */
package com.pelrorex.live.cricket.tv.ui.app.activities

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.events.StartError

/** Chartboost started: the screens' Chartboost ads may load (MainViewModel.adState 1). */
class ChartboostListener(private val activity: MainActivity) : StartCallback {
    override fun onStartCompleted(error: StartError?) {
        // A non-null error leaves adState unchanged.
        if (error == null) activity.viewModel.adState.value = 1
    }
}

/** No-internet dialog: asks the backend again for what has not arrived. */
class RetryClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Dismisses first so the dialog is gone while the retry runs; what gets requested again is
        // up to MainViewModel.retry.
        activity.viewModel.retry()
    }
}

/** No-internet dialog: leaves the app. */
class ExitClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}

/** Exit dialog: yes leaves the app. */
class YesClickListener(private val dialog: Dialog, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        // Dismisses before finishing, unlike the close icon, which finishes with the dialog still
        // showing.
        activity.finish()
    }
}

/** Exit dialog: no stays on the screen. */
class NoClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/** Exit dialog: the close icon closes the app. */
class IconClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
