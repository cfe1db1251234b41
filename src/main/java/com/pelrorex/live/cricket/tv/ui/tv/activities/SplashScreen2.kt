/*
 * Shows a splash while it prepares a signed-in session. It marks the window secure, shows the
 * loader and initializes Firebase. When a network is available it signs in anonymously. On success
 * it stores the user in AppConfig.currentUser and asks getAppSettingsFromStore to load settings.
 * On failure it shows the error as a toast. Offline, it swaps the loader for the no-internet view.
 * openMainActivity starts MainActivity2 and closes this screen.
 */
package com.pelrorex.live.cricket.tv.ui.tv.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.google.firebase.auth.FirebaseAuth
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.databinding.ActivitySplashScreenBinding
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.NetworkUtils

class SplashScreen2: FragmentActivity() {

    private var binding: ActivitySplashScreenBinding? = null
    private var splashScreen: SplashScreen2? = null

    companion object {
        const val DEFAULT = 0
    }
    fun openMainActivity() {
        startActivity(Intent(this, MainActivity2::class.java))
        // Finishing the splash removes it from the back stack, so back from MainActivity2 does not
        // return here.
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)
        // FLAG_SECURE stops screenshots of this window and its display on non-secure screens.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        splashScreen = this
        binding?.loadingView?.visibility = View.VISIBLE
        splashScreen?.let { com.google.firebase.FirebaseApp.initializeApp(it) }
        val isConnected = NetworkUtils.isNetworkAvailable(this)
        if (isConnected) {
            // A complete listener fires on both outcomes, so on failure
            // AppConfig.throwSpecialHandler is called here and again in the failure listener.
            FirebaseAuth.getInstance().signInAnonymously()
                .addOnCompleteListener { task ->
                    AppConfig.throwSpecialHandler(
                        Thread.UncaughtExceptionHandler { thread, throwable ->
                        },
                        this,AppConfig.currentUser.uid
                    )
                }
                .addOnSuccessListener { result ->
                    AppConfig.currentUser = result.user!!
                    // Settings are requested only after currentUser has been set from the sign-in
                    // result.
                    com.pelrorex.live.cricket.tv.utils.common.getAppSettingsFromStore(this)
                }
                .addOnFailureListener{
                    AppConfig.throwSpecialHandler(
                        Thread.UncaughtExceptionHandler { thread, throwable ->
                        },
                        this,AppConfig.currentUser.uid
                    )
                    // The sign-in error message is shown as a long toast. The loader stays
                    // visible.
                    Toast.makeText(this,it.message!!,Toast.LENGTH_LONG).show()
                }
        } else {
            // Offline: hide the loader and show the no-connection view.
            binding?.loadingView?.visibility = View.GONE
            binding?.noInternetView?.visibility = View.VISIBLE
        }
     }
}
