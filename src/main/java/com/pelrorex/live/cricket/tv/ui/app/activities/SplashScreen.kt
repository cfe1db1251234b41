/*
 * Shows a secure splash window with a progress bar, starts Firebase, signs in anonymously,
 * subscribes to a messaging topic and then opens MainActivity. checkLoginState decides what
 * happens: with a network it starts sign-in and navigates on either success or failure; without
 * one it shows an offline layout whose retry button calls it again.
 */
package com.pelrorex.live.cricket.tv.ui.app.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.billing.BillingCallback
import com.pelrorex.live.cricket.tv.billing.BillingManager
import com.pelrorex.live.cricket.tv.databinding.SplashBinding
import com.pelrorex.live.cricket.tv.utils.NetworkUtils

class SplashScreen : AppCompatActivity(), BillingCallback {

    companion object {
        private const val INITIAL_STATE = 0
    }

    private var binding: SplashBinding? = null
    /**
     * Set to this activity in onCreate and used later as the Context for Firebase initialization
     * and for the Intent to MainActivity.
     */
    var splashActivity: SplashScreen? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.splash_layout)
        BillingManager(this, this)

        splashActivity = this
        binding?.progressBar?.visibility = View.VISIBLE

        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots of it
        // and showing it on non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Firebase is initialized before checkLoginState and subscribeToTopics because both fetch
        // Firebase singletons; splashActivity was just set, so this let block always runs.
        splashActivity?.let { FirebaseApp.initializeApp(it) }
        checkLoginState()
        subscribeToTopics()

        binding?.retryButton?.setOnClickListener {
            checkLoginState()
        }
    }

    override fun onBillingSetupFinished() {}

    override fun onBillingDisconnected() {}

    private fun checkLoginState() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val auth = FirebaseAuth.getInstance()
            val task = auth.signInAnonymously()
            // Completion fires after success and after failure, so the loader is hidden in both
            // cases.
            task.addOnCompleteListener {
                binding?.progressBar?.visibility = View.GONE
            }
            task.addOnSuccessListener {
                Log.i("adasdsad", "Go to main2")
                navigateToMain()
            }
            // A failed sign-in still opens the main screen, so an auth error does not keep the
            // user on the splash.
            task.addOnFailureListener {
                Log.i("adasdsad", "Go to main3")
                navigateToMain()
            }
        } else {
            // No connection: hide the loader and offer a retry
            binding?.progressBar?.visibility = View.GONE
            binding?.noInternetLayout?.visibility = View.VISIBLE
        }
    }

    private fun navigateToMain() {
        binding?.progressBar?.visibility = View.GONE
        startActivity(Intent(splashActivity, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    /**
     * Subscribes this device to the "event" messaging topic.
     * */
    private fun subscribeToTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic("event")
            .addOnCompleteListener { }
    }
}
