/*
 * Plays one HLS stream full-screen with ExoPlayer, hands it to a Cast receiver when a session
 * starts, and shows ads around it. onCreate reads the navigation arguments. A flussonic provider
 * plays streamUrl at once, others wait for the ViewModel's resultUrl, and both paths reach
 * playStream, which builds a new player on each call. playStream and the Cast callbacks share
 * castState: at 2, attachCastSession loads the URL on the receiver and sets it to 1, and
 * setCastReady returns it to 2. Back press finishes directly until onAdStatus sets adAllowed, then
 * shows the chosen network's interstitial.
 */
package com.pelrorex.live.cricket.tv.ui.app.activities

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navArgs
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AdView.AdViewLoadConfig
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.adsdata.AdManager
import com.pelrorex.live.cricket.tv.billing.BillingManager
import com.pelrorex.live.cricket.tv.databinding.ActivityExoTestPlayerBinding
import com.pelrorex.live.cricket.tv.models.AppAd
import com.pelrorex.live.cricket.tv.playercontroller.Seekbarclass
import com.pelrorex.live.cricket.tv.utils.Utils
import com.pelrorex.live.cricket.tv.utils.interfaces.AdListener
import com.pelrorex.live.cricket.tv.viewmodels.ChannelViewModel
import com.pelrorex.live.cricket.ui.app.activities.OrientationListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.exoplayer2.ui.StyledPlayerView
import android.content.Intent
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

/**
 * Receives player errors and state changes, ad status and dismissal, Cast session events and Unity
 * SDK initialization through the interfaces it implements.
 */
class PlayerScreen : AppCompatActivity(), Player.Listener, AdListener,
    SessionManagerListener<CastSession>, IUnityAdsInitializationListener {
    internal lateinit var binding: ActivityExoTestPlayerBinding
    /**
     * Assigned to this at the start of onCreate and used as the Context for ad views, drawables
     * and the player builder, so it must be set before any of those run.
     */
    private lateinit var screenInstance: PlayerScreen
    /**
     * Starts false and changes only in onAdStatus. While false, onBackPressed finishes at once
     * instead of showing an interstitial.
     */
    private var adAllowed: Boolean = false
    private var fullScreenIcon: ImageView? = null
    private lateinit var topFbAdView: AdView
    private lateinit var bottomFbAdView: AdView
    private var decorView: View? = null
    var streamUrl: String? = null
    var providerType: String? = null
    private var lockAffectView: View? = null
    private var rightLayout: View? = null
    private var toolbar: Toolbar? = null
    private var changedText: TextView? = null
    private var lockModeIcon: ImageView? = null
    private var castMenuItem: MenuItem? = null
    /**
     * Route selector read by playStream, where 1 means local playback. onCreate, onResume (session
     * not connected) and setCastReady set it to 1.
     */
    private var mediaRouteState = 0
    private var castListener: CastListenerImpl? = null
    private var pendingCount = 0
    /**
     * Position in the resize cycle of FullScreenClickListener: 1 Fit, 2 Fill, 3 Stretch, anything
     * else Original. applyResizeMode advances it, and a rotation to landscape or a new landscape
     * player resets it to 1.
     */
    private var fitMode = 1
    private var orientationListener: OrientationListener? = null
    /**
     * Set only when onCreate switched the system brightness mode from automatic to manual, so that
     * onDestroy restores automatic mode and leaves a user's manual setting untouched.
     */
    private var restoreAutoBrightness = false
    private var appAds: List<AppAd>? = null
    lateinit var adManager: AdManager
    private var castContext: CastContext? = null
    private var topFbAdLoadConfig: AdViewLoadConfig? = null
    private var bottomFbAdLoadConfig: AdViewLoadConfig? = null
    private var audioManager: AudioManager? = null
    /**
     * Volume percent (0..100) picked by the current drag. It is converted to a stream index only
     * on ACTION_UP.
     */
    private var volumeLevel = 0
    /**
     * Finger y in pixels tracked by the volume drag. At 0 no drag has been tracked yet, so the
     * first counted move sets 0.1 instead of computing a level.
     */
    private var volumeTouchY = 0f
    private var brightnessTouchY = 0f
    /**
     * Shared by both touch areas and reset on each DOWN and UP. It holds back the first moves of a
     * drag so a tap or small jitter changes nothing.
     */
    private var moveCounter = 0
    /**
     * Current stream volume as a percent. It seeds the slider on ACTION_DOWN and the bar height in
     * setProgressHeight, and is updated when a drag ends.
     */
    private var volumePercent = 0
    /**
     * Highest index of the music stream. A drag percent is scaled by it before being sent to
     * AudioManager.
     */
    private var maxVolume = 0
    /**
     * Pointer id captured on ACTION_DOWN so that later moves read the y of the same finger.
     */
    private var volumePointerId = MotionEvent.INVALID_POINTER_ID
    private var brightnessPointerId = MotionEvent.INVALID_POINTER_ID
    private var exoPlayer: ExoPlayer? = null
    private var castSession: CastSession? = null
    private var baseUrl: String? = null
    /**
     * 2 means a newly started Cast session should load the stream; 1 means the stream was loaded
     * on, or resumed at, the receiver.
     */
    private var castState = 0
    private var seekBar: Seekbarclass? = null
    private var playPauseButton: ImageButton? = null
    /**
     * Written by PlayerControlsVisibilityListener and read through the companion's
     * getControlsVisible.
     */
    private var controlsVisible = false
    var auto_play: Boolean? = true
    var topBannerView: BannerView? = null
    var bottomBannerView: BannerView? = null
    var bannerPlacement: String? = "Banner_Android"
    /**
     * Resolved on first access, which happens in onCreate after the activity exists, so the
     * provider is bound to this activity's ViewModel store.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[ChannelViewModel::class.java]
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created first because every later lookup and listener in onCreate goes
        // through it.
        binding = DataBindingUtil.setContentView<ActivityExoTestPlayerBinding>(
            this,
            R.layout.activity_exo_test_player
        )
        screenInstance = this
        val resolver = this.contentResolver
        decorView = window?.decorView
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and shows it blank
        // on non-secure displays.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        val audio = getSystemService(AUDIO_SERVICE) as AudioManager
        val currentLevel = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        audioManager = audio
        maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The percent comes from the current index: with maxVolume 15 and level 9, 9 / 15 * 100 =
        // 60. When maxVolume is 100 or more this block is skipped and both percents stay 0.
        if (maxVolume < 100) {
            volumePercent = ((currentLevel.toFloat() / maxVolume) * 100).toInt()
            // A tap without a drag applies volumeLevel on ACTION_UP, so it starts at the current
            // level.
            volumeLevel = volumePercent
            // Posted so that it runs after layout, when cntShowVol has a measured height to scale
            // against.
            this.binding.cntShowVol.post { setProgressHeight() }
        }

        try {
            val brightnessMode = Settings.System.getInt(
                resolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE
            )
            // The default of -1 covers a missing setting, and the brightness > 0 test below then
            // skips seeding the tracked y.
            val brightness =
                Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1)
            if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                // Brightness mode is forced to manual so that the system does not override
                // brightness while this screen is open; onDestroy switches it back. The catch below
                // swallows any failure so that setup continues.
                Settings.System.putInt(
                    resolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                )
                restoreAutoBrightness = true
            }
            if (brightness > 0) {
                val areaHeight = binding.cntShowBritness.measuredHeight
                // Scales the system brightness reading (0..255) against the area height.
                // Brightness 128 over an 800 px area puts the tracked y at 800 - 401 = 399.
                val bright = brightness.toDouble() / 255 * areaHeight
                brightnessTouchY = (areaHeight - bright).toFloat()
            }
        } catch (e: Exception) {
        }

        // These views live in the player view's controller layout, so they are looked up through
        // playerViews and not the activity root.
        fullScreenIcon = binding.playerViews.findViewById(R.id.full_screen_icon)
        this.changedText = binding.playerViews.findViewById(R.id.chnaged_text)
        this.lockModeIcon = binding.playerViews.findViewById(R.id.lock_mode)
        this.lockAffectView = binding.playerViews.findViewById(R.id.lock_affect)
        this.rightLayout = binding.playerViews.findViewById(R.id.layout_right)
        seekBar = (binding.playerViews.findViewById(R.id.seekprogress))
        playPauseButton = binding.playerViews.findViewById(R.id.exo_play_pause)


        // The toolbar becomes the action bar so that onCreateOptionsMenu can place the Cast button
        // in it; the empty title leaves only the icons.
        this.toolbar = findViewById(R.id.my_toolbar)
        toolbar!!.title = ""
        setSupportActionBar(toolbar)
        try {
            // Failure to create or enable the listener is ignored, and onDestroy disables it only
            // when it was created.
            orientationListener = OrientationListener(this).also { it.enable() }
        } catch (e: Exception) {
        }
        // Both AdMob views stay hidden until their listener sees a loaded ad.
        binding.topAdImageView.setAdListener(TopAdListener())
        binding.bottomAdImageView.setAdListener(BottomAdListener())

        // The two Audience Network banners are created once here and added into their containers.
        // Their load configs are built below so loadAdsForLocation can reuse them whenever an ad
        // list arrives.
        topFbAdView = AdView(
            screenInstance,
            "YOUR_FB_PLACEMENT_ID",
            AdSize.BANNER_HEIGHT_50
        )
        bottomFbAdView = AdView(
            screenInstance,
            "YOUR_FB_PLACEMENT_ID",
            AdSize.BANNER_HEIGHT_50
        )

        binding.topFbAdView.addView(topFbAdView)
        binding.bottomFbAdView.addView(bottomFbAdView)

        topFbAdLoadConfig =
            topFbAdView.buildLoadAdConfig().withAdListener(TopFbAdListener()).build()

        bottomFbAdLoadConfig =
            bottomFbAdView.buildLoadAdConfig().withAdListener(BottomFbAdListener()).build()

        // Built before the network branch below, which calls its load methods; onBackPressed later
        // calls its show methods.
        adManager = AdManager(screenInstance, this, this)

        // Ads are set up only while the billing flag is false. The network is picked by the
        // case-insensitive network value.
        if (!BillingManager.adsRemoved) {
            // AdMob and Facebook load an interstitial here. Chartboost and Unity wait for a
            // ViewModel signal, and those observers feed onAdStatus, the method that sets
            // adAllowed.
            if (Utils.adType.network.equals("admob", ignoreCase = true)) {
                adManager.loadAdmobAd(screenInstance)
            } else if (Utils.adType.network.equals("facebook", ignoreCase = true)) {
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID")
                adManager.loadFacebookAd(screenInstance)
            } else if (Utils.adType.network.equals("chartboost", ignoreCase = true)) {
                // The observed value goes straight to onAdStatus, so only "success" or "failed"
                // change adAllowed.
                viewModel.mChartBoostSuccess.observe(this) { success -> onAdStatus(success) }
            } else if (Utils.adType.network.equals("unity", ignoreCase = true)) {
                // Only true is mapped to "success"; false leaves adAllowed unchanged.
                viewModel.unitySdkInitialized.observe(this) { initialized ->
                    if (initialized) onAdStatus("success")
                }
            }
        }

        // Each emission of the list loads both slots again. A new ad list therefore triggers new
        // requests for every matching provider.
        viewModel.appAdsList.observe(this, Observer { appAds ->
            this.appAds = appAds
            loadAdsForLocation("location2top", appAds)
            loadAdsForLocation("location2bottom", appAds)
        })

        // Local playback is the starting route; a Cast session that starts later calls
        // attachCastSession.
        mediaRouteState = 1
        try {
            // If getSharedInstance throws, castContext stays null and each later castContext?.
            // call is skipped, so the screen plays locally without Cast.
            castContext = CastContext.getSharedInstance(this)
        } catch (e: Exception) {
            Log.d("Exception", "" + e.message)
        }
        if (castListener == null) {
            castListener = CastListenerImpl(this)
        }
        // The activity itself is registered, and onDestroy removes the same object. Session events
        // then arrive at the CastSession overrides further down.
        castContext?.sessionManager?.addSessionManagerListener(this as SessionManagerListener<Session>)
        // The lock and resize listeners hold the activity and change its views and fitMode
        // directly.
        lockModeIcon?.setOnClickListener(LockClickListener(this))

        fullScreenIcon?.setOnClickListener(FullScreenClickListener(this))

        // Vertical drag on this area changes the stream volume
        binding.cntShowVol.setOnTouchListener(object : View.OnTouchListener {
            // Returning true for DOWN, MOVE and UP keeps this view receiving the rest of the
            // gesture. Other actions, such as cancel, return false.
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                try {
                    // performClick is called for accessibility, since the listener consumes the
                    // touch itself.
                    binding.cntShowVol.performClick()
                    binding.volumeSlider.setMax(100)
                    // actionMasked removes the pointer index bits, so a second finger's events do
                    // not match DOWN or UP.
                    val action = event?.actionMasked
                    // DOWN shows the slider at the current volumePercent and records this finger's
                    // id for the moves.
                    if (action == MotionEvent.ACTION_DOWN) {
                        moveCounter = 0
                        binding.volumeSlider.visibility = View.VISIBLE
                        binding.volumeSlider.setProgress(volumePercent)
                        binding.gestureIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                screenInstance,
                                R.drawable.ic_volume_low_grey600_36dp
                            )
                        )
                        binding.gestureOverlay.visibility = View.VISIBLE
                        volumePointerId = event!!.getPointerId(0)
                        return true
                    }
                    // An action that is neither DOWN nor MOVE is handled only if it is UP;
                    // anything else is passed on.
                    if (action != MotionEvent.ACTION_MOVE) {
                        if (action == MotionEvent.ACTION_UP) {
                            moveCounter = 0
                            volumePointerId = MotionEvent.INVALID_POINTER_ID
                            // Commits the dragged percent as a stream index, for example
                            // volumeLevel 60 with maxVolume 15 gives 0.6 * 15 = 9. FLAG_PLAY_SOUND
                            // makes the system play its feedback sound.
                            val newVolume = (volumeLevel / 100.0f * maxVolume).toInt()
                            volumePercent = volumeLevel
                            audioManager?.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                newVolume,
                                AudioManager.FLAG_PLAY_SOUND
                            )
                            binding.gestureOverlay.visibility = View.GONE
                            binding.volumeSlider.visibility = View.GONE
                            return true
                        }
                        return false
                    }
                    // Ignore the first moves of a drag
                    if (++moveCounter < 15) {
                        // The counter is pre-incremented, so moves 1 to 14 return here without
                        // changing anything and the 15th is the first to count.
                        return true
                    }
                    // The percent below uses the previous event's y stepped one pixel towards this
                    // event's y. The pointer lookup at the end then replaces the tracked y with
                    // this event's y.
                    val touchY = event!!.y
                    if (volumeTouchY > 0f) {
                        if (touchY != volumeTouchY) {
                            // Step the tracked position one pixel towards the finger
                            if (touchY > volumeTouchY) {
                                // For example, with a previous y of 200 and the finger now at 150,
                                // the tracked y becomes 199 before the percent is taken.
                                volumeTouchY += 1.0f
                            } else {
                                volumeTouchY -= 1.0f
                            }
                            val sliderHeight = binding.volumeSlider.measuredHeight
                            // Measured from the bottom of the slider: with a 400 px slider and
                            // tracked y 199, (400 - 199) / 400 * 100 = 50.25, truncated to 50.
                            val percent =
                                ((sliderHeight - volumeTouchY) / sliderHeight * 100).toInt()
                            // A y above or below the slider gives a percent outside 0..100, which
                            // is dropped and leaves the level as it was.
                            if (percent in 0..100) {
                                binding.volumeSlider.setProgress(percent)
                                volumeLevel = percent
                                if (volumeLevel in 1..100) {
                                    // Integer math sets the icon thresholds. With maxVolume 15
                                    // they are 5 * 100 / 15 = 33 and 10 * 100 / 15 = 66; with 16
                                    // they are 500 / 16 = 31 and 1000 / 16 = 62.
                                    val icon = when {
                                        volumeLevel < maxVolume / 3 * 100 / maxVolume ->
                                            R.drawable.ic_volume_low_grey600_36dp
                                        volumeLevel < maxVolume * 2 / 3 * 100 / maxVolume ->
                                            R.drawable.ic_volume_medium_grey600_36dp
                                        else -> R.drawable.ic_volume_high_grey600_36dp
                                    }
                                    binding.gestureIcon.setImageDrawable(
                                        ContextCompat.getDrawable(screenInstance, icon)
                                    )
                                }
                            }
                        }
                    } else {
                        // The first counted move only marks tracking as started. The lookup below
                        // then sets the real y, so the next move computes a level.
                        volumeTouchY = 0.1f
                    }
                } catch (e: Exception) {
                    // Any exception while handling the event makes the listener report it as not
                    // handled.
                    return false
                }
                try {
                    // findPointerIndex gives -1 when the recorded id is not in this event, and
                    // reading with -1 throws. The empty catch then keeps the previous tracked y.
                    val pointerIndex = event!!.findPointerIndex(volumePointerId)
                    event.getX(pointerIndex)
                    volumeTouchY = event.getY(pointerIndex)
                } catch (e: Exception) {
                }
                return true
            }
        })

        // Vertical drag on this area changes the window brightness
        binding.cntShowBritness.setOnTouchListener(object : View.OnTouchListener {
            // Same gesture flow as the volume area, except that the brightness changes on every
            // counted move and nothing is committed on UP.
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                try {
                    binding.cntShowBritness.performClick()
                    binding.brightnessSlider.setMax(100)
                    val action = event?.action
                    // On DOWN the slider is shown at whatever progress it last had; it is not set
                    // from the current brightness.
                    if (action == MotionEvent.ACTION_DOWN) {
                        moveCounter = 0
                        binding.brightnessSlider.visibility = View.VISIBLE
                        binding.gestureIcon.setImageDrawable(
                            ContextCompat.getDrawable(screenInstance, R.drawable.brightnesslow)
                        )
                        binding.gestureOverlay.visibility = View.VISIBLE
                        brightnessPointerId = event!!.getPointerId(0)
                        return true
                    }
                    // UP only hides the overlay, because the window brightness was already set
                    // during the moves.
                    if (action != MotionEvent.ACTION_MOVE) {
                        if (action == MotionEvent.ACTION_UP) {
                            moveCounter = 0
                            brightnessPointerId = MotionEvent.INVALID_POINTER_ID
                            binding.brightnessSlider.visibility = View.GONE
                            binding.gestureOverlay.visibility = View.GONE
                            return true
                        }
                        return false
                    }
                    // Uses the same counter as the volume area, so the first 14 moves of a drag
                    // are ignored here too.
                    if (++moveCounter >= 15) {
                        // onCreate may seed this from the system brightness. Otherwise the first
                        // counted move sets 0.1 and the pointer lookup below supplies the real y.
                        if (brightnessTouchY > 0f) {
                            val touchY = event!!.y
                            if (touchY != brightnessTouchY) {
                                // Step the tracked position one pixel towards the finger
                                if (touchY > brightnessTouchY) {
                                    brightnessTouchY += 1.0f
                                } else {
                                    brightnessTouchY -= 1.0f
                                }
                                val areaHeight = binding.cntShowBritness.measuredHeight
                                // For example, with an 800 px area and tracked y 200, (800 - 200)
                                // / 800 * 100 = 75, which picks the full-brightness icon.
                                val percent =
                                    ((areaHeight - brightnessTouchY) / areaHeight * 100).toInt()
                                if (percent in 0..100) {
                                    binding.brightnessSlider.setProgress(percent)
                                    val brightnessLevel = percent
                                    if (brightnessLevel in 1..100) {
                                        // Unlike the volume icons, these thresholds are fixed at
                                        // 33 and 66 percent.
                                        val icon = when {
                                            brightnessLevel < 33 -> R.drawable.brightnesslow
                                            brightnessLevel < 66 -> R.drawable.brightnessmid
                                            else -> R.drawable.brightnessfull
                                        }
                                        binding.gestureIcon.setImageDrawable(
                                            ContextCompat.getDrawable(screenInstance, icon)
                                        )
                                    }
                                    // Each accepted step applies the percent to the window
                                    // directly; setScreenBrightness maps 0..100 to 0..1.
                                    setScreenBrightness(this@PlayerScreen, brightnessLevel.toDouble())
                                }
                            }
                        } else {
                            // Marks tracking as started; no brightness is applied on this move.
                            brightnessTouchY = 0.1f
                        }
                    }
                } catch (e: Exception) {
                    return false
                }
                try {
                    // Same lookup as the volume area: a missing pointer makes the read throw, and
                    // the previous tracked y is kept.
                    val pointerIndex = event!!.findPointerIndex(brightnessPointerId)
                    event.getX(pointerIndex)
                    brightnessTouchY = event.getY(pointerIndex)
                } catch (e: Exception) {
                }
                return true
            }
        })

        // The arguments come from the intent extras through the generated PlayerScreenArgs class.
        val args by navArgs<PlayerScreenArgs>()
        this.baseUrl = args.baseUrl
        streamUrl = args.streamUrl
        providerType = args.providerType

        // equals on a nullable String is null-safe, so a null providerType takes the else branch.
        if (providerType.equals("flussonic", ignoreCase = true)) {
            playStream(streamUrl)
        } else {
            // The text view stays visible until playStream hides it. Each resultUrl emission
            // replaces streamUrl and builds a new player for it.
            binding.excnetionTxt.visibility = View.VISIBLE
            viewModel.getChannelUrlFromJson()
            viewModel.resultUrl.observe(this, Observer { extractUrl ->
                streamUrl = extractUrl
                playStream(extractUrl)
            })
        }
    }

    private fun setProgressHeight() {
        val params = binding.cntShowVolVariable.layoutParams
        // The inner bar's height is volumePercent of the outer area, for example 60 % of 500 px
        // gives 300 px.
        params.height = (volumePercent * binding.cntShowVol.measuredHeight) / 100
        binding.cntShowVolVariable.layoutParams = params
    }

    /**
     * The system bars are hidden again on every resume, since they can return while the activity
     * is in the background.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUi()
        // With a connected session, the local player is paused and released before playStream runs
        // again on the current route. A stored session that is no longer connected only resets the
        // route to local.
        if (castSession != null) {
            castContext?.sessionManager?.addSessionManagerListener(this as SessionManagerListener<Session>)
            if (castSession != null && castSession!!.isConnected) {
                if (exoPlayer != null) {
                    exoPlayer!!.playWhenReady = false
                    exoPlayer?.release()
                }
                playStream(streamUrl)
            } else {
                mediaRouteState = 1
            }
        } else {
            // With no session, the existing player resumes after onPause set it to pause.
            exoPlayer?.setPlayWhenReady(true)
        }
    }

    /**
     * Releases the player, unregisters from Cast, and destroys every ad view created in onCreate
     * and loadBanner.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayer?.release()
        castContext?.sessionManager?.removeSessionManagerListener(this as SessionManagerListener<Session>)
        orientationListener?.disable()
        // Switches back to automatic brightness only if onCreate had switched away from it.
        if (restoreAutoBrightness) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
        }
        topFbAdView.removeAllViews()
        bottomFbAdView.removeAllViews()
        topFbAdView.destroy()
        bottomFbAdView.destroy()
        binding.topAdImageView.destroy()
        binding.bottomAdImageView.destroy()
        topBannerView?.destroy()
        bottomBannerView?.destroy()
    }

    /**
     * Only pauses, keeping the player so onResume can continue it.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer?.setPlayWhenReady(false)
    }

    /**
     * The player is always stopped and released first, so it does not keep playing behind an
     * interstitial.
     */
    override fun onBackPressed() {
        exoPlayer?.let {
            it.playWhenReady = false
            it.stop()
            it.release()
        }
        // Without an allowed ad the activity finishes here; otherwise finish is left to
        // onAdDismissed after the ad closes.
        if (!adAllowed) {
            finish()
            return
        }
        // Picks which interstitial to show from the same network value that onCreate used to load
        // one.
        val preferredNetwork = Utils.adType.network
        if (preferredNetwork.equals("admob", ignoreCase = true)) {
            adManager.showAdmobAd()
        } else if (preferredNetwork
                .equals("facebook", ignoreCase = true)
        ) {
            adManager.showFacebookAd()
        } else if (preferredNetwork
                .equals("chartboost", ignoreCase = true)
        ) {
            adManager.showChartboostAd()
        } else if (preferredNetwork.equals("unity", ignoreCase = true)) {
            adManager.showUnityAd()
        }
    }

    /**
     * Builds a complete new player for the given URL and either starts it locally or resumes the
     * remote client, depending on mediaRouteState.
     */
    fun playStream(videoPath: String?) {
        binding.excnetionTxt.visibility = View.GONE
        val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
        // The earlier player object is dropped from this field; onResume and onPlayerError release
        // it before calling here.
        exoPlayer = null
        val trackSelector = DefaultTrackSelector(this)
        val loadControl = DefaultLoadControl()
        exoPlayer = screenInstance.let {
            ExoPlayer.Builder(it)
                .setBandwidthMeter(bandwidthMeter)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build()
        }
        // keepScreenOn stops the display from sleeping while the player view is attached.
        binding.playerViews.player = exoPlayer
        binding.playerViews.keepScreenOn = true
        val factory = DefaultDataSource.Factory(this)
        val videoUri =
            if (videoPath == null) null else Uri.parse(videoPath)
        // A null path gives a null Uri. The MIME type is set to M3U8, so every URL is played as
        // HLS whatever its extension.
        val mediaItem = MediaItem.Builder()
            .setUri(videoUri)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()
        val mediaSource: MediaSource = HlsMediaSource.Factory(factory)
            .createMediaSource(mediaItem)
        // A single source is wrapped in a concatenating source, and this is what is handed to the
        // player.
        val concatenatedSource = ConcatenatingMediaSource(mediaSource)
        // Both orientations start in Fit. Landscape also resets the icon and fitMode, so the next
        // tap on the resize icon begins the cycle at Fit.
        val orientation = this.resources.configuration.orientation
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.playerViews.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.playerViews.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

                if (fullScreenIcon != null) {
                    fullScreenIcon!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            screenInstance,
                            R.drawable.ic_full_screen
                        )
                    )
                }
                fitMode = 1
            }
        }
        // 1: play on this device, 2: playback runs on the cast receiver
        when (mediaRouteState) {
            1 -> {
                // Going local ends any Cast session that has a remote client: the receiver is
                // stopped and endCurrentSession(true) stops casting.
                if (castSession != null && castSession!!.remoteMediaClient != null) {
                    val remoteClient = castSession?.remoteMediaClient
                    remoteClient?.stop()
                    castContext?.sessionManager?.endCurrentSession(true)
                }
                // castState 2 lets a session started later load this stream on the receiver
                // through attachCastSession.
                castState = 2
                if (exoPlayer != null) {
                    // The activity listens to the new player for errors and state changes, and
                    // playback starts as soon as preparation allows.
                    exoPlayer!!.addListener(this)
                    exoPlayer?.setMediaSource(concatenatedSource)
                    exoPlayer?.prepare()
                    binding.playerViews.requestFocus()
                    exoPlayer?.playWhenReady = true
                }
            }
            // For the Cast route only the remote client is told to play; the local player built
            // above is not prepared.
            2 -> {
                castSession?.remoteMediaClient?.play()
                castState = 1
            }
        }
        // Returning false leaves touch handling to the player view itself, including showing and
        // hiding its controller.
        binding.playerViews.setOnTouchListener { v: View?, event: MotionEvent? -> false }

        // The controller's visibility drives the toolbar and controlsVisible.
        binding.playerViews.setControllerVisibilityListener(
            PlayerControlsVisibilityListener(
                this
            )
        )


    }

    /**
     * Lays the content edge to edge and hides the status and navigation bars. A swipe shows them
     * only briefly.
     */
    private fun hideSystemUi() {
        val window: Window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        // Called from onResume and whenever the window regains focus, because the bars can come
        // back in between.
        WindowInsetsControllerCompat(window, window.decorView).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Android calls this only for configuration changes the activity handles itself. Portrait
     * hides the resize icon and uses Fit.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (binding.playerViews != null) {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    fullScreenIcon?.visibility = View.GONE
                    binding.playerViews.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
                // In landscape while the lock overlay is visible, the icon stays hidden and the
                // resize mode is left as it is. Otherwise the icon is shown, Fill is applied and
                // fitMode restarts at 1.
                Configuration.ORIENTATION_LANDSCAPE -> if (lockAffectView != null && lockAffectView!!.visibility == View.VISIBLE) {
                    fullScreenIcon?.visibility = View.GONE
                } else {
                    fullScreenIcon?.visibility = View.VISIBLE
                    binding.playerViews.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL

                    fullScreenIcon!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            screenInstance,
                            R.drawable.ic_full_screen
                        )
                    )
                    fitMode = 1
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) hideSystemUi()
    }

    /**
     * Any other string, including null, leaves adAllowed unchanged.
     */
    override fun onAdStatus(status: String?) {
        if (status == "success") {
            adAllowed = true
        } else if (status == "failed") {
            adAllowed = false
        }
    }

    /**
     * Completes the back press that showed the interstitial.
     */
    override fun onAdDismissed() {
        finish()
    }

    /**
     * Each playback error releases the player and starts a new one at once.
     */
    override fun onPlayerError(error: PlaybackException) {
        exoPlayer?.let {
            it.playWhenReady = false
            it.stop()
            it.release()
        }
        // For flussonic the URL is rebuilt from baseUrl plus a fresh token from Utils.getToken,
        // and playback restarts with it.
        if (providerType.equals("flussonic", false)) {
            if (providerType.equals("flussonic", true)) {
                val token = baseUrl?.let { Utils.getToken(it) }
                streamUrl = "$baseUrl$token"
                playStream(streamUrl)
            } else {
                streamUrl = viewModel.resultUrl.value
                playStream(viewModel.resultUrl.value)
            }
        } else {
            // Other providers show the text view and retry the same streamUrl.
            binding.excnetionTxt.visibility = View.VISIBLE
            playStream(streamUrl)
        }

    }

    /**
     * Only logs the state; playback decisions are made elsewhere.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> Log.d("Player_position", "idle")
            Player.STATE_BUFFERING -> Log.d("Player_position", "buffer")
            Player.STATE_READY -> Log.d("Player_position", "ready")
            Player.STATE_ENDED -> Log.d("Player_position", "ready")
        }
    }

    /**
     * The activity is passed as the initialization listener, so the result arrives in
     * onInitializationComplete or onInitializationFailed.
     */
    fun initUnityAds() {
        val gameID = "YOUR_UNITY_GAME_ID"
        val testMode = false
        UnityAds.initialize(this, gameID, testMode, this)
    }

    /**
     * Publishing true reaches the unity observer from onCreate, which calls onAdStatus, and the
     * banner observers from loadAdsForLocation.
     */
    override fun onInitializationComplete() {
        if (UnityAds.isInitialized()) {
            viewModel.unitySdkInitialized.value = true
            Log.d("Sdkinitialize", "sdkcompletedfully")
        }
    }

    /**
     * On failure unitySdkInitialized is not set here, so observers waiting on it are not triggered
     * by this call.
     */
    override fun onInitializationFailed(
        error: UnityAds.UnityAdsInitializationError?,
        message: String?
    ) {
    }

    /**
     * Any position other than "top" (compared case-insensitively, null included) is treated as
     * bottom. Both banners use a 320 x 50 size.
     */
    fun loadBanner(position: String?) {

        // Create a new banner at the specific size
        this.bottomBannerView = BannerView(this, bannerPlacement, UnityBannerSize(320, 50))

        // Set the Listener to be notified when the banner is loaded.
        val listener: BannerView.IListener = object : BannerView.IListener {
            // The loaded banner is placed into its container after the container is cleared, so a
            // repeated load does not stack views.
            override fun onBannerLoaded(bannerAdView: BannerView) {
                // Called when the banner is loaded.

                if (position.equals("top", ignoreCase = true)) {
                    // Adds whatever topBannerView refers to at load time, which is the view
                    // created for the top request below.
                    binding.topUnityAdView.removeAllViews()
                    binding.topUnityAdView.addView(topBannerView)
                } else {
                    binding.bottomUnityAdView.removeAllViews()
                    binding.bottomUnityAdView.addView(bottomBannerView)
                }
            }

            override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
            }

            override fun onBannerClick(bannerAdView: BannerView) {
            }

            override fun onBannerLeftApplication(bannerAdView: BannerView) {
            }
        }
        // A top request creates and loads a new top view. A bottom request loads the bottom view
        // created at the start of this method.
        if (position.equals("top", ignoreCase = true)) {
            // Set the listener to notify when the top banner is loaded.
            topBannerView = BannerView(this, bannerPlacement, UnityBannerSize(320, 50))
            topBannerView!!.listener = listener
            topBannerView?.load()
        } else {
            // Set the listener to notify when the bottom banner is loaded.
            bottomBannerView?.listener = listener
            bottomBannerView?.load()
        }
     }

    /**
     * For every enabled ad with locations, each location whose title matches the requested one
     * (case-insensitively) makes that provider load into the matching slot. A provider that lists
     * the same location twice loads it twice.
     */
    fun loadAdsForLocation(location: String, list: List<AppAd>) {
        if (!list.isEmpty()) {
            for (i in list.indices) {

                // enable is compared with true, so a null enable counts as disabled.
                if (list[i].enable == true && list[i].ad_locations != null) {
                    val listAdLocation = list[i].ad_locations!!
                    if (!listAdLocation.isEmpty()) {
                        for (j in listAdLocation.indices) {
                            val isLocation = listAdLocation[j]?.title?.equals(location, true)
                            if (isLocation!!) {
                                // Providers are matched case-insensitively, except Chartboost,
                                // which needs an exact match and loads nothing here.
                                if (list[i].ad_provider.equals("Admob", true)) {
                                    if (location.equals("location2top", true)) {
                                        binding.topAdImageView.loadAd(AdRequest.Builder().build())
                                    } else if (location.equals("location2bottom", true)) {
                                        binding.bottomAdImageView.loadAd(AdRequest.Builder().build())
                                    }
                                } else if (list[i].ad_provider.equals("Chartboost", false)) {
                                } else if (list[i].ad_provider.equals("facebook", true)) {
                                    // The load configs built in onCreate are reused, so these
                                    // views report back to TopFbAdListener and BottomFbAdListener.
                                    if (location.equals("location2top", true)) {
                                        topFbAdView.loadAd(topFbAdLoadConfig)
                                    } else if (location.equals("location2bottom", true)) {
                                        bottomFbAdView.loadAd(bottomFbAdLoadConfig)
                                    }
                                } else if (list[i].ad_provider.equals("unity", true)) {
                                    if (location.equals("location2top", true)) {
                                        // Each call adds another observer. If unitySdkInitialized
                                        // already holds a value, LiveData delivers it at once and
                                        // the banner loads. Each later value loads it again,
                                        // whatever that value is.
                                        viewModel.unitySdkInitialized.observe(this) {
                                            loadBanner("top")
                                        }
                                    } else if (location.equals("location2bottom", true)) {
                                        viewModel.unitySdkInitialized.observe(this) {
                                            loadBanner("bottom")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed start, an ending or ended session, and a failed resume all return to local routing
     * through setCastReady.
     */
    override fun onSessionStartFailed(session: CastSession, error: Int) {
        setCastReady()
    }

    override fun onSessionEnding(session: CastSession) {
        setCastReady()
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
    }

    /**
     * Starting and resuming both hand the session to attachCastSession, which may load the stream
     * on the receiver.
     */
    override fun onSessionStarted(session: CastSession, sessionId: String) {
        attachCastSession(session)
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        attachCastSession(session)
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        setCastReady()
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        setCastReady()
    }

    override fun onSessionStarting(session: CastSession) {}

    /**
     * Stores the session in every case. The stream is loaded on the receiver only while castState
     * is 2; otherwise the menu is just redrawn.
     */
    fun attachCastSession(castSession: CastSession?) {
        this.castSession = castSession
        if (castState == 2) {
            if (castState != 1) {
                if (castSession != null) {
                    val remoteMediaClient = castSession.remoteMediaClient
                    if (remoteMediaClient != null) {
                        // The callback opens the expanded controller on the first status update
                        // and then removes itself.
                        remoteMediaClient.registerCallback(
                            RemoteMediaClientCallbackImpl(this, remoteMediaClient)
                        )
                        val autoPlay = true
                        // Autoplay is on, and the current time of -1 is passed through to the load
                        // request.
                        val playTime: Long = -1
                        val mediaInfo = buildMediaInfo()
                        val loadRequestData = MediaLoadRequestData.Builder()
                            .setMediaInfo(mediaInfo)
                            .setAutoplay(autoPlay)
                            .setCurrentTime(playTime)
                            .build()
                        // The request is sent only when streamUrl is set, since buildMediaInfo
                        // returns null without one.
                        if (buildMediaInfo() != null) {
                            remoteMediaClient.load(loadRequestData)
                        }
                    }
                }
                // castState becomes 1 even when no remote client was found, so later sessions do
                // not load until setCastReady resets it.
                castState = 1
            }
        } else {
            invalidateOptionsMenu()
        }
    }

    /**
     * Returns null when streamUrl is null. Otherwise it describes the URL as buffered HLS content
     * for the receiver.
     */
    private fun buildMediaInfo(): MediaInfo? {
        var mediaInfo: MediaInfo? = null
        val url = streamUrl
        if (url != null) {
            mediaInfo = MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/x-mpegURL")
                .build()
        }
        return mediaInfo
    }

    /**
     * Returns to local routing and marks that the next session should load the stream, then
     * redraws the menu so the Cast button updates.
     */
    fun setCastReady() {
        castState = 2
        mediaRouteState = 1
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu, menu)
        // CastButtonFactory binds the media route item to the Cast framework. Returning true keeps
        // the menu shown.
        castMenuItem = CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        return true
    }

    // Applies the chosen resize mode and shows its name briefly
    fun applyResizeMode(resizeModeAlias: String, orientation: Int) {
        // The resize icon fades in and the right-hand layout is shown with each change.
        if (binding.playerViews != null) {
            rightLayout?.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(
                applicationContext, R.anim.fade_in
            )
            fullScreenIcon?.startAnimation(animation)
            // Fill, Fit and Stretch advance fitMode by one. Any other name, such as "Original",
            // applies Fit and resets fitMode to 1.
            when (resizeModeAlias) {
                "Fill" -> {
                    binding.playerViews.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL

                    exoPlayer?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT

                    // Fill also sets the player's video scaling to fit without cropping.
                    fitMode++
                }
                "Fit" -> {
                    binding.playerViews.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    fitMode++
                }
                "Stretch" -> {
                    binding.playerViews.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

                    exoPlayer?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    fitMode++
                }
                else -> {
                    binding.playerViews.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    fitMode = 1
                }
            }
            // 500 ms later a fitMode of 4 (reached after Stretch) wraps to 1; otherwise the label
            // is hidden. So Fit and Fill show their name for 500 ms, and Stretch shows it for 2 s.
            Handler(Looper.getMainLooper()).postDelayed({
                if (fitMode == 4) {
                    fitMode = 1
                } else {
                    changedText?.visibility = View.GONE
                }
            }, 500)
        }
        // The label is shown at once with the chosen name, and the 2 s hide below applies whatever
        // the outcome of the 500 ms check.
        changedText?.visibility = View.VISIBLE
        changedText?.text = resizeModeAlias
        Handler(Looper.getMainLooper()).postDelayed({
            changedText?.visibility = View.GONE
        }, 2000)
    }

    companion object {
        const val NO_OFFSET = 0
        /**
         * Gives the listener classes read access to controlsVisible.
         */
        fun getControlsVisible(screen: PlayerScreen): Boolean = screen.controlsVisible
        fun setScreenBrightness(screen: PlayerScreen, brightnessValue: Double) {
            val layoutParams = screen.window.attributes
            // The window's screenBrightness takes 0..1. The value is a 0..100 percent, so 50 gives
            // 0.5.
            layoutParams.screenBrightness = brightnessValue.toFloat() / 100
            // Only this window's brightness is changed; the system brightness setting is left
            // alone.
            screen.window.attributes = layoutParams
        }
    }

    /** Steps the resize modes Fit, Fill, Stretch, then back to the original fit. */
    class FullScreenClickListener(private val screen: PlayerScreen) : View.OnClickListener {
        /**
         * Taps trace the cycle: fitMode 1 shows Fit (then 2), 2 shows Fill (then 3), 3 shows
         * Stretch (then 4, wrapped to 1 after 500 ms), so the next tap shows Fit again.
         */
        override fun onClick(v: View?) {
            val orientation = screen.resources.configuration.orientation
            when (screen.fitMode) {
                1 -> screen.applyResizeMode("Fit", orientation)
                2 -> screen.applyResizeMode("Fill", orientation)
                3 -> screen.applyResizeMode("Stretch", orientation)
                else -> screen.applyResizeMode("Original", orientation)
            }
        }
    }

    /** The first tap locks (resize controls hidden, lock overlay shown); the next unlocks. */
    class LockClickListener(private val screen: PlayerScreen) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The overlay's visibility is the lock state, so a tap on either the icon or the
            // overlay toggles it.
            val locked = screen.lockAffectView?.visibility == View.VISIBLE
            screen.lockAffectView?.visibility = if (locked) View.GONE else View.VISIBLE
            screen.rightLayout?.visibility = if (locked) View.VISIBLE else View.GONE
            screen.fullScreenIcon?.visibility = if (locked) View.VISIBLE else View.GONE
            // The overlay covers the controls while locked: a tap on it unlocks.
            screen.lockAffectView?.setOnClickListener(this)
        }
    }

    /** Keeps the toolbar (cast button) in step with the controller and records its visibility. */
    class PlayerControlsVisibilityListener(private val screen: PlayerScreen) :
        StyledPlayerView.ControllerVisibilityListener {
        override fun onVisibilityChanged(visibility: Int) {
            screen.controlsVisible = visibility == View.VISIBLE
            // The toolbar takes the controller's exact visibility value, so the Cast button
            // appears and disappears with the controls.
            screen.toolbar?.visibility = visibility
        }
    }

    /** Session callbacks handed on to the screen. */
    class CastListenerImpl(private val screen: PlayerScreen) : SessionManagerListener<CastSession> {
        /**
         * Each method passes its arguments unchanged to the activity callback of the same name.
         */
        override fun onSessionStarting(session: CastSession) = screen.onSessionStarting(session)
        override fun onSessionStarted(session: CastSession, sessionId: String) = screen.onSessionStarted(session, sessionId)
        override fun onSessionStartFailed(session: CastSession, error: Int) = screen.onSessionStartFailed(session, error)
        override fun onSessionEnding(session: CastSession) = screen.onSessionEnding(session)
        override fun onSessionEnded(session: CastSession, error: Int) = screen.onSessionEnded(session, error)
        override fun onSessionResuming(session: CastSession, sessionId: String) = screen.onSessionResuming(session, sessionId)
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = screen.onSessionResumed(session, wasSuspended)
        override fun onSessionResumeFailed(session: CastSession, error: Int) = screen.onSessionResumeFailed(session, error)
        override fun onSessionSuspended(session: CastSession, reason: Int) = screen.onSessionSuspended(session, reason)
    }

    /** Opens the expanded controller on the first status update after a load, then unregisters. */
    class RemoteMediaClientCallbackImpl(
        private val screen: PlayerScreen,
        private val remoteMediaClient: RemoteMediaClient
    ) : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            screen.startActivity(Intent(screen, ExpendedActivity::class.java))
            // Unregistering after the first update opens the expanded controller once per load.
            remoteMediaClient.unregisterCallback(this)
        }
    }

    /**
     * Inner, so it can reach the activity's binding. The AdMob container is made visible only on a
     * successful load.
     */
    inner class TopAdListener : com.google.android.gms.ads.AdListener() {
        override fun onAdLoaded() {
            binding.topAdImageView.visibility = View.VISIBLE
        }
    }

    inner class BottomAdListener : com.google.android.gms.ads.AdListener() {
        override fun onAdLoaded() {
            binding.bottomAdImageView.visibility = View.VISIBLE
        }
    }

    /**
     * Open so that the bottom listener can inherit its empty error, click and impression handlers.
     * On an error the container keeps its current visibility.
     */
    open inner class TopFbAdListener : com.facebook.ads.AdListener {
        override fun onError(ad: Ad?, adError: AdError?) {}
        override fun onAdLoaded(ad: Ad?) {
            binding.topFbAdView.visibility = View.VISIBLE
        }
        override fun onAdClicked(ad: Ad?) {}
        override fun onLoggingImpression(ad: Ad?) {}
    }

    /**
     * Only the loaded callback changes, and it reveals the bottom container instead of the top
     * one.
     */
    inner class BottomFbAdListener : TopFbAdListener() {
        override fun onAdLoaded(ad: Ad?) {
            binding.bottomFbAdView.visibility = View.VISIBLE
        }
    }
}
