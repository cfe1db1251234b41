/*
 * Shows a splash layout with screenshots blocked, initializes Firebase, subscribes to the "event"
 * messaging topic and, when the device has a network, signs in anonymously before moving on to
 * MainActivity. signInIfConnected reads the context field set in onCreate, so it must run only
 * after onCreate assigns it. Offline, it swaps the resume view for the offline layout, and the
 * refresh button reruns the same check. Every outcome of the sign-in task ends in
 * openMainActivity, which starts MainActivity and finishes the splash, skipping activities already
 * finishing.
 */
package com.pelrorex.live.cricket.tv.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.pelrorex.live.cricket.tv.MainActivity
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.databinding.SplashLayoutBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors

class SplashScreen : AppCompatActivity() {

    /**
     * Null until onCreate inflates splash_layout; every view access goes through ?. so a missing
     * binding just skips the update.
     */
    var binding: SplashLayoutBinding? = null
    /**
     * Set to this activity in onCreate; signInIfConnected throws if it is still null.
     */
    var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.splash_layout)
        context = this
        binding?.resume?.visibility = View.VISIBLE
        // FLAG_SECURE is passed as both flags and mask, so only that bit changes; it keeps the
        // window out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // Initializes the default FirebaseApp before signInIfConnected and getInstance below use
        // it.
        context?.let { FirebaseApp.initializeApp(it) }
        signInIfConnected()

        val messaging = synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance(FirebaseApp.getInstance())
        }
        // Subscribe to the "event" topic
        messaging.subscribeToTopic("event").addOnCompleteListener(CompletionListener)
        // Lets the user retry after the offline layout appears; each tap reruns the full check and
        // may start another sign-in.
        binding?.refresh?.setOnClickListener {
            signInIfConnected()
        }
    }


    /**
     * Ignores the subscription result, so a failed subscribe leaves no trace and does not hold up
     * the splash.
     */
    object CompletionListener : OnCompleteListener<Void> {

        override fun onComplete(task: Task<Void>) {
        }
    }

    fun signInIfConnected() {
        // online is null only when context is null; otherwise it is true for a connected or
        // connecting active network and false when there is none.
        val online: Boolean? = context?.let {
            val manager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }

        if (online == null) {
            // Raised when signInIfConnected runs before onCreate has set context.
            throw NullPointerException()
        }

        if (online) {
            val auth = FirebaseAuth.getInstance()



            // Success, failure, cancellation and exception all open MainActivity, so sign-in never
            // blocks entry once the device is online. A failure reaches two of these listeners;
            // openMainActivity opens it once.
            auth.signInAnonymously().addOnCompleteListener(TaskExecutors.MAIN_THREAD, object : OnCompleteListener<Any?> {
                override fun onComplete(task: Task<Any?>) {

                    if (task.isSuccessful) {
                        openMainActivity(this@SplashScreen)
                    } else {
                        /*Error*/
                        Log.d("Intent","from2")

                        openMainActivity(this@SplashScreen)

                    }
                }

            }).addOnCanceledListener(TaskExecutors.MAIN_THREAD, object : OnCanceledListener {
                override fun onCanceled() {
                    Log.d("Intent","from3")

                    openMainActivity(this@SplashScreen)
                }

            }).addOnFailureListener(TaskExecutors.MAIN_THREAD, object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    Log.d("Intent","from4")

                    openMainActivity(this@SplashScreen)
                }

            })
        } else {
            // Hides the progress view and shows the offline layout; nothing retries until refresh
            // is tapped.
            binding?.resume?.visibility = View.GONE
            binding?.offlineLayout?.visibility = View.VISIBLE
        }
    }

    companion object{
        val stateFlag = 0
        fun openMainActivity(activity: SplashScreen) {
            // isFinishing turns true once finish below has run, which makes any later call for the
            // same activity return here.
            if (activity.isFinishing) return
            activity.binding?.resume?.visibility=View.GONE
            // Uses the context field, which onCreate set to this same activity.
            val intent = Intent(activity.context, MainActivity::class.java)
            activity.startActivity(intent)
            // Finishes the splash so Back does not return to it.
            activity.finish()
        }
    }

}
