/*
 * Hosts the app's main screen: onCreate binds the layout, fills AdConfig's static fields from a
 * natively returned string array, links the bottom navigation to the NavController, starts
 * Chartboost and observes the AdViewModel's two LiveData streams. Each destination change sets the
 * frame background and the confirmExitOnBack flag that onBackPressed reads. A background thread
 * attaches a DatabaseListener to a Firebase node, and the reference and listener are kept so
 * onDestroy can detach them. Ad results arrive through onAdStatus, which shows at most one ad per
 * instance, picking the provider from start_location_ad_provider. The lifecycle callbacks forward
 * to Chartboost.
 */
package com.pelrorex.live.cricket.tv

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.chartboost.sdk.Chartboost
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.pelrorex.live.cricket.tv.ads.AdManager
import com.pelrorex.live.cricket.tv.databinding.ActivityMainBinding
import com.pelrorex.live.cricket.tv.models.AppAd
import com.pelrorex.live.cricket.tv.utils.AdCallback
import com.pelrorex.live.cricket.tv.utils.AdConfig
import com.pelrorex.live.cricket.tv.utils.AdConnectionListener
import com.pelrorex.live.cricket.tv.viewmodels.AdViewModel

class MainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener, AdCallback, AdConnectionListener {
    /**
     * Lazy, so the ViewModel is first fetched in onCreate after super.onCreate; it is scoped to
     * this activity and survives configuration changes.
     */
    private val modelEvent by lazy { ViewModelProvider(this).get(AdViewModel::class.java) }
    var navController: NavController? = null
    var binding: ActivityMainBinding? = null
    var confirmExitOnBack = false
    /**
     * Assigned this in onCreate; showUpdateDialog and onBackPressed dereference it with !!, so
     * they must run after onCreate.
     */
    var context: Context? = null
    var adManager: AdManager? = null
    /**
     * onAdStatus shows an ad only when this list is non-null and non-empty; this class never
     * assigns it itself.
     */
    var list_ads: List<AppAd>? = null
    /**
     * Starts at DEFAULT_INDEX (0); onAdStatus acts only while it is 0 and raises it to 1, so a
     * later success in the same instance shows nothing.
     */
    var count = DEFAULT_INDEX
    var time = "0"
    var start_location_ad_provider = ""
    var intent_link = ""
    var boolean_vpn: Boolean? = false
    private var databaseReference: DatabaseReference? = null
    private var databaseListener: DatabaseListener? = null


    @SuppressLint("SetTextI18n")
    private fun showUpdateDialog(activity: MainActivity?, message: String?) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)

        dialog.setContentView(R.layout.app_update_layout)
        val noThanks = dialog.findViewById<TextView>(R.id.no_thanks)!!
        val update = dialog.findViewById<TextView>(R.id.update)!!

        val txtData = dialog.findViewById<TextView>(R.id.app_update_txtxx)!!
        if (!message.isNullOrEmpty()) {
            txtData.text = message
        }
        noThanks.setOnClickListener {
            dialog.dismiss()
        }
        update.setOnClickListener {
            activity?.openPlayStore()


        }

        dialog.show()

    }
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

        Log.d("Navigation_destination", "" + destination.label)

        // Only the event destination sets confirmExitOnBack, so only there does Back ask before
        // exiting. On every other destination, Back behaves normally.
        confirmExitOnBack = when (destination.id) {
            R.id.event -> {
                binding?.frame?.background = this.context?.getDrawable(R.drawable.background_main)
                true
            }
            // more and channel get a white frame; event and every other destination get
            // background_main.
            R.id.more, R.id.channel -> {
                binding?.frame?.background = this.context?.getDrawable(android.R.color.white)
                false
            }
            else -> {
                binding?.frame?.background = this.context?.getDrawable(R.drawable.background_main)
                false
            }
        }

    }

    fun openPlayStore() {
        // Targets this package's store page; resolveActivity returns null when no installed app
        // can open the link, and then nothing is started instead of throwing
        // ActivityNotFoundException.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        )
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }


    /**
     * The message argument is not shown; the text is fixed. Retry starts a fresh instance of this
     * class and finishes this one, so onCreate runs again. Before onCreate, context is null and no
     * dialog appears.
     */
    override fun showConnectionError(message: String) {
        val alertDialog = context?.let { AlertDialog.Builder(it) }
        alertDialog?.setIcon(android.R.drawable.ic_dialog_alert)?.setTitle("Error!")
            ?.setMessage("No Internet Connection Found")?.setPositiveButton(
                "Retry"
            ) { _, _ ->
                run {
                    startActivity(Intent(this, this::class.java))
                    finish()
                }
            }?.setNegativeButton("Exit") { _, _ -> finish() }?.show()
    }

    override fun onBackPressed() {
        // Yes and the close icon both finish the activity, No only dismisses, and since the dialog
        // is cancelable Back or a tap outside also dismisses it. The isFinishing check keeps the
        // dialog off an activity that is being torn down.
        if (confirmExitOnBack) {

            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.custom_layout2)
            val yesBtn = dialog.findViewById<Button>(R.id.yes)!!
            val noBtn = dialog.findViewById<Button>(R.id.no)!!
            val iconClose = dialog.findViewById<ImageView>(R.id.icon_clcik)!!

            yesBtn.setOnClickListener {
                finish()
            }
            noBtn.setOnClickListener {
                dialog.dismiss()
            }
            iconClose.setOnClickListener {
                finish()
            }
            if (!isFinishing) dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before findFragmentById, because the nav host fragment lives in this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        context = this
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        window.statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.statusPrimary)

        binding?.lifecycleOwner = this
        binding?.viewmodel = modelEvent
        modelEvent.callback = this
        adManager = AdManager(this, this, this)
        // The native method runs once per field, nine times in all, and indices 0 to 8 map as
        // shown. A null array or a null element becomes the string "null", since toString on null
        // yields "null"; an array shorter than nine throws ArrayIndexOutOfBoundsException.
        AdConfig.chartboostAppSignature = getStringArray()?.get(5).toString()
        AdConfig.chartboostAppId = getStringArray()?.get(6).toString()
        AdConfig.admobInterstitialId = getStringArray()?.get(1).toString()
        AdConfig.facebookInterstitialId = getStringArray()?.get(2).toString()
        AdConfig.admobBannerId = getStringArray()?.get(0).toString()
        AdConfig.facebookBannerId = getStringArray()?.get(3).toString()
        AdConfig.chartboostId = getStringArray()?.get(4).toString()

        AdConfig.bannerPlacement = getStringArray()?.get(7).toString()
        AdConfig.interstitialPlacement = getStringArray()?.get(8).toString()

        // Throws ClassCastException if this id does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        binding?.bottomNavigationView?.let {
            NavigationUI.setupWithNavController(
                it, navController!!
            )
        }
        // If a destination is already current, the listener is called right away, so the first
        // background and back flag are set without waiting for navigation.
        navController!!.addOnDestinationChangedListener(this)

        Chartboost.startWithAppId(this, AdConfig.facebookBannerId, AdConfig.chartboostId)
        Chartboost.onCreate(this)
        // Both observers are active only while this activity is at least started and are removed
        // when it is destroyed.
        modelEvent.eventData.observe(this, AdEventObserver(this))
        modelEvent.stateData.observe(this, AdStateObserver(this))





        // Listens on the database node "au/String"
        val databaseThread = Thread(Runnable {

            // Only the setup runs on this thread; the Firebase client still delivers value events
            // on the main thread.
            val reference = FirebaseDatabase.getInstance().getReference("au").child("String");

            databaseReference = reference
            // The same listener instance is kept in databaseListener, because removeEventListener
            // needs that exact object.
            reference.addValueEventListener(DatabaseListener(this).also { databaseListener = it });

        })
        databaseThread.start();

    }




    override fun onDestroy() {
        super.onDestroy()
        // The listener holds this activity, so it goes with it.
        databaseListener?.let { databaseReference?.removeEventListener(it) }
        Chartboost.onDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        Chartboost.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        Chartboost.onResume(this)
    }

    override fun onStart() {
        super.onStart()
        Chartboost.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        Chartboost.onStop(this)
    }

    override fun onAdStatus(status: String) {
        // Any status other than "success" only logs.
        if (status == "success") {
            if (count == 0) {
                list_ads?.let {
                    if (it.isNotEmpty()) {
                        // count rises before the provider check. "AdMob" matches admob, since case
                        // is ignored, and calls showAdmob; an unknown name such as "unity" matches
                        // no branch, so count still goes from 0 to 1 and no ad is shown.
                        count++
                        if (start_location_ad_provider.equals("admob", ignoreCase = true)) {
                            adManager?.showAdmob()
                        } else if (start_location_ad_provider.equals("facebook", ignoreCase = true)) {
                            adManager?.showFacebook()
                        } else if (start_location_ad_provider.equals("chartboost", ignoreCase = true)) {
                            adManager?.showChartboost(this)
                        }
                    } else {
                        Log.d("comes_in_that", "Ad not loaded3")
                    }
                } ?: Log.d("comes_in_that", "Ad not loaded2")

            }
        } else {
            Log.d("comes_in_that", "Ad not loaded1")
        }
    }

    override fun onApiSuccess() {
        Log.d("api_response", "success")

    }

    override fun onAdDismissed() {

    }

    override fun onAdFailed() {

    }

    /**
     * A JNI method whose body lives in native-lib; onCreate reads AdConfig's ids and placements
     * from its result.
     */
    external fun getStringArray(): Array<String?>?

    companion object {
        // The companion is initialized when MainActivity's class is, so the library is loaded
        // before any getStringArray call.
        init {
            System.loadLibrary("native-lib")
        }
        const val DEFAULT_INDEX = 0;

    }
}
