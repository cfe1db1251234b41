/*
 * Plays a live HLS stream full screen with ExoPlayer, or hands it to a Cast receiver, and adds
 * swipe gestures for volume and brightness, a resize-mode cycle, a control lock and ads. onCreate
 * wires the gesture handlers, click handlers and ads, then in one coroutine reads the navigation
 * arguments to pick the stream URL and afterwards starts the Cast context. loadStream is the only
 * place a player is built, and playbackTarget decides whether playback runs locally or on the
 * receiver; the Cast session listener and onResume change that target and reload. The two gesture
 * listeners share moveCount, sliderProgress and the gesture icon, and the ad result read on back
 * decides whether leaving waits for onAdClosed.
 */
package com.pelrorex.live.cricket.ui.app.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.tasks.Task
import com.pelrorex.live.cricket.tv.utils.interfaces.AdListener
import com.pelrorex.live.cricket.tv.adsdata.AdManager
import com.pelrorex.live.cricket.databinding.ActivityPlayerScreenBinding
import com.pelrorex.live.cricket.databinding.PlayerControlsBinding
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.utils.AppUtils
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.utils.objects.NetworkHelper
import com.pelrorex.live.cricket.utils.objects.StreamUrlHelper
import com.pelrorex.live.cricket.tv.ui.app.activities.ExpendedActivity
import com.pelrorex.live.cricket.utils.playerUtils.TouchGestureListener
import com.pelrorex.live.cricket.viewModel.CategoriesViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * As a Player.Listener it receives onPlayerError from each player built in loadStream; as an
 * AdListener it gets onAdResult and onAdClosed, which drive the back-press exit.
 */
class PlayerScreen : AppCompatActivity(), Player.Listener, AdListener {

    // ── Views & ViewModel ───────────────────────────────────────────────────
    private var binding: ActivityPlayerScreenBinding? = null

    /**
     * Bound in onCreate to the controller layout found inside playerView, so it is null when that
     * view is absent, and every use goes through safe calls.
     */
    private var bindingControls: PlayerControlsBinding? = null

    /**
     * Created on first access through ViewModelProvider, so it is scoped to this activity;
     * fetchStreamInfo is the first caller.
     */
    val viewModel: CategoriesViewModel by lazy {
        ViewModelProvider(this)[CategoriesViewModel::class.java]
    }

    // ── ExoPlayer ───────────────────────────────────────────────────────────
    private var exoPlayer: ExoPlayer? = null

    // ── Cast ────────────────────────────────────────────────────────────────
    private var castContext: CastContext? = null
    /**
     * Set only in onApplicationConnected and never reset to null here; onResume takes a non-null
     * value to mean a Cast session was started and re-registers the listener.
     */
    private var castSession: CastSession? = null
    /**
     * Built once by setupCastListener after the CastContext task completes; onResume dereferences
     * it with !! only when castSession is set, and castSession can only be set from inside this
     * listener.
     */
    private var castSessionListener: SessionManagerListener<CastSession>? = null
    /**
     * The menu item returned by CastButtonFactory in onCreateOptionsMenu; it is null until the
     * menu exists, so the single-tap toggle does nothing to it before then.
     */
    private var castMenuItem: MenuItem? = null
    /**
     * Kept so the completion listener can read the CastContext through its result.
     */
    private var castContextTask: Task<CastContext>? = null

    // ── State machine ───────────────────────────────────────────────────────
    enum class PlaybackTarget { LOCAL, REMOTE }
    /**
     * PLAYING is set only when loadStream resumes the receiver; IDLE is set after local loads and
     * on disconnect.
     */
    enum class PlaybackState { PLAYING, IDLE }

    /**
     * LOCAL from onCreate and REMOTE after a Cast session starts; loadStream reads it to choose
     * where playback runs.
     */
    private var playbackTarget: PlaybackTarget? = null
    /**
     * Null until the first loadStream or Cast event; onApplicationConnected treats null the same
     * as IDLE.
     */
    private var playbackState: PlaybackState? = null

    // ── Volume ──────────────────────────────────────────────────────────────
    private var audioManager: AudioManager? = null
    /**
     * The STREAM_MUSIC maximum index, set in initVolumeFromAudio and used on ACTION_UP to turn a
     * 0–100 slider value into a volume index; it stays 0 if no AudioManager was obtained.
     */
    private var maxVolume = 0

    /**
     * Created and enabled on a background thread by startOrientationListener, and disabled in
     * onDestroy.
     */
    private var orientationListener: OrientationEventListener? = null

    // ── Stream data ─────────────────────────────────────────────────────────
    private var streamUrl = ""
    /**
     * Base of the tokenised URL that loadDefaultStream builds for the flussonic provider.
     */
    private var baseUrl = ""
    /**
     * The navigation argument type; a match on "flussonic", ignoring case, selects both the first
     * load path and the error-recovery path.
     */
    private var providerName = ""
    private val logTag = "PlayerScreenClass"

    // ── Ads ─────────────────────────────────────────────────────────
    private var adsManager: AdManager? = null

    // ── Gesture – touch tracking ─────────────────────────────────────────────
    private var volumePointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Like volumePointerId, INVALID_POINTER_ID means no drag is in progress; set from the first
     * pointer on ACTION_DOWN.
     */
    private var brightnessPointerId = MotionEvent.INVALID_POINTER_ID
    private var lastTouchX = 0f
    private var volumeDragOffset = 0f
    private var brightnessDragOffset = 0f

    // ── UI state ─────────────────────────────────────────────────────────────
    private var scaleMode = 1
    /**
     * True while the controls are locked; the orientation listener pins the screen orientation
     * while it is set.
     */
    private var controlsLocked = false
    /**
     * Shared by both swipe listeners. It is reset on ACTION_DOWN and ACTION_UP and counted on each
     * ACTION_MOVE, so a drag only changes a value from its 15th move event.
     */
    private var moveCount = 0
    /**
     * Set by onAdResult and read when back is pressed.
     */
    private var success = false

    // ── Executors ────────────────────────────────────────────────────────────
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()


    // For gesture calculations
    private var volumePercent = 0
    /**
     * Last 0–100 slider value, written by both the volume and the brightness drags; a volume
     * touch starts it at the current volume.
     */
    private var sliderProgress = 0
    /**
     * Y position in pixels of the volume finger. The slider value is (height − position) / height
     * × 100, so a smaller Y means louder; a value of 0 or below is raised to 0.1 on the next
     * counted move.
     */
    private var volumePosition = 0f
    /**
     * Same meaning as volumePosition, for the brightness touch area.
     */
    private var brightnessPosition = 0f

    /**
     * Set to this activity in onCreate. Player building and drawable lookups go through it, and
     * they are skipped or yield null when it is null.
     */
    private var context: Context? = null

    private val logger = AppUtils()
    /**
     * 0 means unlocked. The lock button locks when it is 0; on any other value it unlocks and
     * resets it to 0.
     */
    private var controlsToggleCount = 0
    /**
     * Set when initBrightnessFromSettings switched the system brightness mode from automatic to
     * manual, so onDestroy can switch it back.
     */
    private var restoreAutoBrightness = false

    // ── Lifecycle ────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates and sets the layout; every view access below goes through binding,
        // so this has to run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player_screen)
        // Set before any helper that builds a player or looks up a drawable reads it.
        context = this

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays, screen
        // recording included.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // The controller layout lives inside playerView, so its binding is taken from there before
        // setupControlClicks attaches listeners to it.
        val controlsLayout = binding?.playerView?.findViewById<ConstraintLayout>(R.id.exoControlView)
        bindingControls = controlsLayout?.let { PlayerControlsBinding.bind(it) }

        // Start in LOCAL mode
        playbackTarget = PlaybackTarget.LOCAL

        // The toolbar becomes the action bar that onCreateOptionsMenu fills with the Cast button.
        setupToolbar()

        // Volume & brightness baseline
        initVolumeFromAudio()
        // This runs in onCreate before layout, when the brightness area's measuredHeight is still
        // 0.
        initBrightnessFromSettings()

        // Gesture handlers
        setupVolumeSwipe()
        startOrientationListener()
        setupBrightnessSwipe()

        // Stream info, then the cast context
        try {
            // fetchStreamInfo runs before initCastContext inside this coroutine, and both run on
            // the main thread. The surrounding try only covers starting the coroutine, not
            // exceptions raised inside it.
            lifecycleScope.launch(Dispatchers.Main) {
                fetchStreamInfo()
                initCastContext()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Ads
        setupAds()

        // UI click listeners
        setupControlClicks()

        // Back press
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // With a successful ad result and an after-video ad placed, the screen is not finished
            // here: the ad is shown and the player released, and onAdClosed finishes the activity
            // once the ad is dismissed. Otherwise back finishes at once.
            override fun handleOnBackPressed() {
                if (success) {
                    if (!AppConfig.locationAfter.equals("none", ignoreCase = true)) {
                        adsManager?.showAd(AppConfig.locationAfter)
                        if (exoPlayer != null) {
                            exoPlayer!!.release()
                        }
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        })
    }

    // ── buildMediaInfo ───────────────────────────────────────────────────────
    fun buildMediaInfo(): MediaInfo = MediaInfo.Builder(streamUrl)
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType("application/x-mpegURL")
        .build()

    // ── CastButtonFactory ────────────────────────────────────────────────────
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu, menu)
        // setUpMediaRouteButton wires the Cast route button into the menu item and returns it; the
        // item is kept so a single tap can show or hide it together with the controller.
        castMenuItem = CastButtonFactory.setUpMediaRouteButton(
            applicationContext, menu, R.id.media_route_menu_item
        )
        // Returning true makes the menu show.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the orientation callbacks so they no longer change requestedOrientation.
        orientationListener?.disable()
        // The listener is removed only if one was built, which happens once the CastContext task
        // has completed.
        castSessionListener?.let { castContext?.sessionManager?.removeSessionManagerListener(it, CastSession::class.java) }
        // The executor was only handed to CastContext.getSharedInstance; shutdown stops it from
        // taking new work.
        executor.shutdown()
        // Automatic brightness is restored only if this screen turned it off.
        if (restoreAutoBrightness) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
        }
        if (exoPlayer != null) {
            exoPlayer!!.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume because the system bars can come back while the activity is
        // away.
        hideSystemBars()
        // Checks the VPN transport again each time the screen comes back.
        updateNetworkIndicator()

        // Non-null only after a Cast session started through the listener, so the listener also
        // exists for the !! below.
        if (castSession != null) {
            castContext?.sessionManager?.addSessionManagerListener(
                castSessionListener!!,
                CastSession::class.java
            )
            // While casting, local playback is released and the stream is reloaded
            if (castSession != null && castSession!!.isConnected) {
                if (exoPlayer != null) {
                    exoPlayer?.playWhenReady = false
                    exoPlayer?.release()
                }
                try {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // When playbackTarget is REMOTE, as onApplicationConnected leaves it, this
                        // resumes the receiver and marks PLAYING instead of preparing locally. The
                        // released exoPlayer is replaced by a new player that is never prepared.
                        loadStream(streamUrl)
                    }
                    // Returning skips the reset to LOCAL below.
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            // A session exists but is not connected, so the target falls back to LOCAL; the local
            // player is not restarted here.
            updatePlaybackTarget(PlaybackTarget.LOCAL)
        } else if (exoPlayer != null) {
            // Stops the player when NetworkHelper reports no connection; otherwise it sets
            // playWhenReady so a paused player resumes.
            if (!NetworkHelper.isConnected(this)) {
                exoPlayer?.playWhenReady = false
                exoPlayer?.stop()
            } else {
                exoPlayer?.playWhenReady = true
            }
        }
    }

    // ── hideSystemBars ────────────────────────────────────────────────────────
    fun hideSystemBars() {
        // Lets the window lay out behind the system bars so that hiding them leaves no empty
        // insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val decorView = window.decorView
        val controller = WindowInsetsControllerCompat(window, decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // A swipe from the edge shows the bars for a while, after which they hide again.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    // ── setupToolbar ──────────────────────────────────────────────────────────
    fun setupToolbar() {
        setSupportActionBar(binding?.toolbar)
    }

    // ── setupAds ─────────────────────────────────────────────────────────────
    /**
     * Creates the AdManager and loads the "after video" ad plus the
     * top and bottom ads whose provider is not "none".
     */
    fun setupAds() {
        val manager = AdManager(this, this, this)
        // Kept in adsManager so the back callback can show the after-video ad later.
        adsManager = manager
        // The after-video ad is loaded without a check for "none", and it uses the same top
        // container, frame and adView as the Location2Top ad.
        binding?.adContainerTop?.let { container ->
            binding?.adFrameTop?.let { frame ->
                manager.loadAds(AppConfig.locationAfter, "AfterVideo", container, frame, binding?.adView)
            }
        }
        if (!AppConfig.location2TopProvider.equals("none", ignoreCase = true)) {
            binding?.adContainerTop?.let { container ->
                binding?.adFrameTop?.let { frame ->
                    adsManager?.loadAds(
                        AppConfig.location2TopProvider, "Location2Top", container, frame, binding?.adView
                    )
                }
            }
        }
        if (!AppConfig.location2BottomProvider.equals("none", ignoreCase = true)) {
            binding?.adContainerBottom?.let { container ->
                binding?.adFrameBottom?.let { frame ->
                    adsManager?.loadAds(
                        AppConfig.location2BottomProvider, "Location2Bottom", container, frame, binding?.adViewBottom
                    )
                }
            }
        }
    }

    // ── updateNetworkIndicator ────────────────────────────────────────────────
    /**
     * Shows the indicator when the active network runs over a VPN.
     */
    fun updateNetworkIndicator() {
        // getSystemService(Class) and activeNetwork need API 23, so older devices never show the
        // indicator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val cm: ConnectivityManager? = context?.getSystemService(ConnectivityManager::class.java)
            val network = cm?.activeNetwork
            val caps: NetworkCapabilities? = cm?.getNetworkCapabilities(network)
            // Null capabilities, for example when there is no active network, leave the indicator
            // as it is. Nothing here sets it back to GONE.
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                val isShown: Boolean? = binding?.networkIndicator?.let { it.visibility == View.VISIBLE }
                // Only set visible if it is not shown yet
                if (!isShown!!) {
                    binding?.networkIndicator?.visibility = View.VISIBLE
                }
            }
        }
    }

    // ── initBrightnessFromSettings ────────────────────────────────────────────
    /**
     * Reads Settings.System.SCREEN_BRIGHTNESS and computes
     * the initial brightnessPosition from the bottom of the touch area.
     */
    fun initBrightnessFromSettings() {
        try {
            // getInt without a default throws when the setting is missing; that lands in the empty
            // catch and skips the rest.
            val mode       = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
            val brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1)
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                // Writing system settings needs the write-settings permission. If putInt throws,
                // restoreAutoBrightness stays false and no position is computed.
                Settings.System.putInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                )
                // onDestroy switches automatic brightness back on.
                restoreAutoBrightness = true
            }
            // A value of 0, or -1 when the setting is missing, leaves brightnessPosition
            // unchanged.
            if (brightness > 0) {
                val h = binding?.brightnessTouchArea?.measuredHeight
                if (h != null) {
                    // The setting runs 0..255. Example: brightness 102 on a 500-pixel area gives 200,
                    // so the position is 300 pixels from the top. With a height of 0 the position
                    // becomes 0.
                    val calculated = brightness / 255.0 * h
                    brightnessPosition = (h - calculated).toFloat()
                }
            }
        } catch (_: Exception) { }
    }

    // ── initVolumeFromAudio ───────────────────────────────────────────────────
    /**
     * Reads STREAM_MUSIC current & max, converts to percentage,
     * and schedules the volume position once the touch area is laid out.
     */
    fun initVolumeFromAudio() {
        try {
            audioManager = getSystemService(AUDIO_SERVICE) as AudioManager?
            if (audioManager != null) {
                val current = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                val max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                maxVolume = max
                // With a maximum of 100 or more, neither the percent nor the position is set, so
                // volumePercent stays 0. Example: current 7 of max 15 gives 7 / 15 × 100 = 46.
                if (max < 100) {
                    volumePercent = (current.toFloat() / max * 100).toInt()
                    // Posted so it runs once the view is attached; the measure uses unspecified
                    // specs, so the height is the view's own wanted height rather than its
                    // laid-out one.
                    binding?.touchArea?.post {
                        binding?.touchArea?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                        val height = binding?.touchArea?.measuredHeight
                        if (height != null) {
                            // Example: 46 percent of a 500-pixel area is 230, so the position is
                            // 270 pixels from the top.
                            val calculated = volumePercent / 100.0 * height
                            volumePosition = (height - calculated).toFloat()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.log(logTag, "Exception  " + e.message)
        }
    }

    // ── fetchStreamInfo ───────────────────────────────────────────────────────
    /**
     * Reads the navigation arguments; if provider is flussonic, loads the
     * stream immediately. Otherwise requests the user link from the
     * ViewModel and loads it once it is ready.
     */
    private fun fetchStreamInfo() {
        // navArgs reads the arguments from the launching intent's extras on first access.
        val args: PlayerScreenArgs by navArgs()
        baseUrl      = args.baseUrl.toString()
        streamUrl    = args.url.toString()
        providerName = args.type.toString()
        // The flussonic URL from the arguments is played as given; the tokenised form is only
        // built by loadDefaultStream after a player error.
        if (providerName.equals("flussonic", ignoreCase = true)) {
            if (streamUrl.isNotEmpty()) loadStream(streamUrl)
        } else {
            // The progress bar stays until loadStream hides it, so a status that never turns true
            // leaves it showing.
            binding?.progressBar?.visibility = View.VISIBLE
            viewModel.fetchUserLink()
            // The observer is tied to this activity's lifecycle. Each true value reloads
            // AppConfig.userLink with a newly built player, and an empty link loads nothing.
            viewModel.getUserLinkStatus().observe(this) { ready: Boolean? ->
                if (ready == true) {
                    streamUrl = AppConfig.userLink
                    if (streamUrl.isNotEmpty()) loadStream(streamUrl)
                }
            }
        }
    }

    // ── loadDefaultStream ─────────────────────────────────────────────────────
    fun loadDefaultStream() {
        try {
            // Reached from onPlayerError. For flussonic, a new token from StreamUrlHelper is
            // appended to baseUrl; other providers replay AppConfig.userLink without asking the
            // ViewModel again.
            if (providerName.equals("flussonic", ignoreCase = true)) {
                val token = StreamUrlHelper.generateToken(baseUrl)
                streamUrl = baseUrl + token
                loadStream(streamUrl)
            } else {
                streamUrl = AppConfig.userLink
                loadStream(streamUrl)
            }
        } catch (e: Exception) {
            logger.log("Exception", "" + e.message)
        }
    }

    // ── initCastContext ───────────────────────────────────────────────────────
    private fun initCastContext() {
        // getSharedInstance returns a Task. Once it completes, the listener below stores the
        // context and builds and registers the session listener.
        castContextTask =
            context?.let { ctx ->
                CastContext.getSharedInstance(ctx, executor).addOnCompleteListener {
                    // castContextTask holds this same Task, because addOnCompleteListener returns
                    // the task it was called on.
                    castContext = castContextTask?.result
                    setupCastListener()
                    // The listener is registered here and again in onResume.
                    castContext?.sessionManager?.addSessionManagerListener(
                        castSessionListener!!,
                        CastSession::class.java
                    )
                }
            }
    }

    // ── setupCastListener ─────────────────────────────────────────────────────
    fun setupCastListener() {
        // The listener is built only once, so later calls keep the same object and onResume
        // registers that one.
        if (castSessionListener == null) {
            castSessionListener = object : SessionManagerListener<CastSession> {
                // Not an override; reached from onSessionStarted. Unless playbackState is PLAYING,
                // local playback pauses, the target switches to REMOTE and the stream is loaded on
                // the receiver.
                fun onApplicationConnected(session: CastSession) {
                    castSession = session
                    // playbackState is null or IDLE on the first connect, so this branch pauses
                    // local playback and loads the stream on the receiver.
                    if (playbackState != PlaybackState.PLAYING) {
                        exoPlayer?.pause()
                        updatePlaybackTarget(PlaybackTarget.REMOTE)
                        loadCastMedia()
                        return
                    }
                    // When the state is PLAYING, nothing is loaded; the state goes back to IDLE
                    // and the menu is rebuilt.
                    playbackState = PlaybackState.IDLE
                    updatePlaybackTarget(PlaybackTarget.REMOTE)
                    invalidateOptionsMenu()
                }

                // Not an override; called from the start-failed, resume-failed and ended
                // callbacks. It sets the target back to LOCAL but does not restart the local
                // player.
                fun onApplicationDisconnected() {
                    val target = PlaybackTarget.LOCAL
                    updatePlaybackTarget(target)
                    playbackState = PlaybackState.IDLE
                    playbackTarget = target
                    invalidateOptionsMenu()
                }

                override fun onSessionStartFailed(session: CastSession, error: Int) {
                    onApplicationDisconnected()
                }

                override fun onSessionResumeFailed(session: CastSession, error: Int) {
                    onApplicationDisconnected()
                }

                override fun onSessionEnded(session: CastSession, error: Int) {
                    logger.log(logTag, "playback")
                    onApplicationDisconnected()
                }

                override fun onSessionStarted(session: CastSession, sessionId: String) {
                    onApplicationConnected(session)
                }

                override fun onSessionStarting(session: CastSession) {
                }

                // A resumed session is not stored in castSession, so the Cast branch of onResume
                // depends on onSessionStarted having run.
                override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                }

                override fun onSessionResuming(session: CastSession, sessionId: String) {
                }

                override fun onSessionEnding(session: CastSession) {
                }

                override fun onSessionSuspended(session: CastSession, reason: Int) {
                }
            }
        }
    }

    private fun updatePlaybackTarget(target: PlaybackTarget?) {
        // A plain setter; onApplicationDisconnected also writes playbackTarget directly.
        playbackTarget = target
    }

    // ── loadCastMedia ─────────────────────────────────────────────────────────
    private fun loadCastMedia() {
        // Returns without action when there is no session or no RemoteMediaClient.
        if (castSession == null) return
        val castPlayer: RemoteMediaClient = castSession!!.remoteMediaClient ?: return
        // The callback is registered before load, so the first status update after loading opens
        // ExpendedActivity; it then unregisters itself, which gives one launch per call.
        castPlayer.registerCallback(object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                val intent = Intent(context, ExpendedActivity::class.java)
                startActivity(intent)
                castPlayer.unregisterCallback(this)
            }
        })
        // The media info is built from streamUrl as it is at this moment, as a buffered HLS
        // stream.
        val mediaLoad = MediaLoadRequestData.Builder()
            .setMediaInfo(buildMediaInfo())
            .build()
        castPlayer.load(mediaLoad)
    }

    // ── loadStream ────────────────────────────────────────────────────────────
    private fun loadStream(url: String) {
        // Hides the spinner shown while waiting for the user link.
        binding?.progressBar?.visibility = View.GONE
        val bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
        val trackSelector = DefaultTrackSelector(this)
        // The previous player is not released here; onResume and onPlayerError release it before
        // they call this.
        exoPlayer = null
        val loadControl = DefaultLoadControl()
        // With a null context no player is built, playerView's player is cleared and the LOCAL
        // branch below skips preparing.
        val player = context?.let {
            ExoPlayer.Builder(it)
                .setBandwidthMeter(bandwidthMeter)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build()
        }
        exoPlayer = player
        binding?.playerView?.player = player
        binding?.playerView?.keepScreenOn = true

        val dataSourceFactory = DefaultDataSource.Factory(this)
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()
        // The M3U8 MIME type makes the URL load as HLS; the source is wrapped in a
        // ConcatenatingMediaSource holding just that one item.
        val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)
        val concatenatingMediaSource = ConcatenatingMediaSource(mediaSource)

        // Set resize mode based on orientation
        when (resources.configuration.orientation) {
            // Both orientations start in FIT. Landscape also resets the scale button icon and sets
            // scaleMode to 1, so the next tap starts the cycle at Fit.
            Configuration.ORIENTATION_PORTRAIT -> {
                binding?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                bindingControls?.btnScale?.setImageDrawable(
                    context?.let { ContextCompat.getDrawable(it, R.drawable.ic_full_screen) }
                )
                scaleMode = 1
            }
        }

        // Handle playback target
        when (playbackTarget) {
            PlaybackTarget.LOCAL -> {
                // Choosing local playback stops the receiver and ends any Cast session; passing
                // true to endCurrentSession also stops casting on the receiver.
                if (castSession != null && castSession?.remoteMediaClient != null) {
                    castSession?.remoteMediaClient?.stop()
                    castContext?.sessionManager?.endCurrentSession(true)
                }
                playbackState = PlaybackState.IDLE
                if (exoPlayer != null) {
                    // The listener is added to each new player, so onPlayerError covers every
                    // player this method builds.
                    exoPlayer?.addListener(this)
                    exoPlayer?.setMediaSource(concatenatingMediaSource)
                    exoPlayer?.prepare()
                    binding?.playerView?.requestFocus()
                    // Playback starts once prepare has buffered enough.
                    exoPlayer?.playWhenReady = true
                }
            }
            PlaybackTarget.REMOTE -> {
                // Resumes whatever the receiver holds; the local player built above is left
                // unprepared.
                castSession?.remoteMediaClient?.play()
                playbackState = PlaybackState.PLAYING
            }
            else -> {}
        }
        // The tap listener is attached again on every load.
        setupPlayerTouch()
    }

    // ── setupPlayerTouch ──────────────────────────────────────────────────────
    /**
     * Tap → show/hide the controller together with the cast button.
     */
    fun setupPlayerTouch() {
        if (binding?.playerView != null) {
            // TouchGestureListener is given the activity; only onSingleTap is overridden here.
            binding?.playerView?.setOnTouchListener(object : TouchGestureListener(this@PlayerScreen) {
                override fun onSingleTap() {
                    super.onSingleTap()
                    // The Cast button follows the controller: it hides and shows together with it.
                    if (binding?.playerView?.isControllerFullyVisible == true) {
                        binding?.playerView?.hideController()
                        castMenuItem?.isVisible = false
                    } else {
                        binding?.playerView?.showController()
                        castMenuItem?.isVisible = true
                    }
                }
            })
        }
    }

    // ── Click listeners ───────────────────────────────────────────────────────
    /**
     * Scale button cycles scaleMode 1→2→3→4; the lock button hides or
     * restores the controls.
     */
    fun setupControlClicks() {
        // Scale-mode cycle
        bindingControls?.btnScale?.setOnClickListener {
            // applyResizeMode advances scaleMode or resets it. Example: at 1 a tap applies Fit and
            // moves to 2, then Fill and Stretch follow, and at 4 Original sets it back to 1.
            when (scaleMode) {
                1 -> applyResizeMode("Fit", R.drawable.fit_mode)
                2 -> applyResizeMode("Fill", R.drawable.full_mode)
                3 -> applyResizeMode("Stretch", R.drawable.stretch)
                4 -> applyResizeMode("Original", R.drawable.ic_full_screen)
            }
        }
        // Lock / unlock the controls
        bindingControls?.btnControls?.setOnClickListener {
            if (controlsToggleCount == 0) {
                controlsLocked = true
                // Hides the scale button and both bars and shows lockOverlay, which
                // onConfigurationChanged checks.
                setControlsVisibility(View.GONE)
                bindingControls?.lockOverlay?.visibility = View.VISIBLE
                controlsToggleCount++
            } else {
                setControlsVisibility(View.VISIBLE)
                controlsLocked = false
                bindingControls?.lockOverlay?.visibility = View.GONE
                controlsToggleCount = 0
            }
        }
    }

    // ── applyResizeMode ───────────────────────────────────────────────────────
    /**
     * Sets playerView?.resizeMode and optionally the ExoPlayer scaling mode,
     * shows the scale icon row and fades the scale button in; after 500ms the
     * row is hidden and the button gets the new icon, after 2s the label hides.
     */
    fun applyResizeMode(label: String, iconRes: Int) {
        // Without a playerView, only the label is shown and scaleMode does not change, so the
        // cycle does not advance.
        if (binding?.playerView != null) {
            bindingControls?.btnScaleIcon?.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
            bindingControls?.btnScale?.startAnimation(animation)
            when (label) {
                "Fit" -> {
                    // Fit does not touch the video scaling mode, so the mode set by an earlier
                    // Fill or Stretch stays in place.
                    binding?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    scaleMode++
                }
                "Fill" -> {
                    binding?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                    exoPlayer?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                    scaleMode++
                }
                "Stretch" -> {
                    binding?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    exoPlayer?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                    scaleMode++
                }
                else -> {
                    // "Original" / reset
                    binding?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    scaleMode = 1
                }
            }
            // After 500 ms the icon row hides and the button takes the icon of the mode just
            // applied.
            Handler(Looper.getMainLooper()).postDelayed({
                bindingControls?.btnScaleIcon?.visibility = View.GONE
                setImageFromRes(iconRes, bindingControls?.btnScale)
            }, 500L)
        }
        bindingControls?.tvLabel?.visibility = View.VISIBLE
        bindingControls?.tvLabel?.text = label
        // Each call posts its own 2-second hide, and none of them is cancelled.
        Handler(Looper.getMainLooper()).postDelayed({
            bindingControls?.tvLabel?.visibility = View.GONE
        }, 2000L)
    }

    // ── setControlsVisibility ──────────────────────────────────────────────────
    /**
     * Applies visibility to the scale button (always hidden in portrait)
     * and both control bars.
     */
    fun setControlsVisibility(visibility: Int) {
        // In portrait the scale button stays hidden even on unlock, as in onConfigurationChanged.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            bindingControls?.btnScale?.visibility = View.GONE
        } else {
            bindingControls?.btnScale?.visibility = visibility
        }
        bindingControls?.topControls?.visibility = visibility
        bindingControls?.bottomControls?.visibility = visibility
    }

    // ── setImageFromRes ─────────────────────────────────────────────────────
    /**
     * Loads the drawable with ContextCompat.getDrawable and sets it.
     */
    fun setImageFromRes(resId: Int, view: ImageView?) {
        // A null view is ignored; a null context sets a null drawable, which clears the image.
        if (view != null) {
            view.setImageDrawable(context?.let { ContextCompat.getDrawable(it, resId) })
        }
    }

    // ── setupVolumeSwipe ───────────────────────────────────────────────────────
    /**
     * Vertical drag on the touch area moves the volume slider; the
     * stream volume is applied when the finger is lifted.
     */
    fun setupVolumeSwipe() {
        binding?.touchArea?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                try {
                    // performClick runs on every touch event, not only on a tap.
                    binding?.touchArea?.performClick()
                    binding?.volumeSlider?.setMax(100)
                    // actionMasked strips the pointer index, so DOWN, MOVE and UP can be compared
                    // directly.
                    val action = event?.actionMasked
                    // Returning true on ACTION_DOWN is what lets the view receive the MOVE and UP
                    // events of the same gesture.
                    if (action == MotionEvent.ACTION_DOWN) {
                        moveCount = 0
                        binding?.volumeSlider?.visibility = View.VISIBLE
                        binding?.volumeSlider?.setProgress(volumePercent)
                        sliderProgress = volumePercent
                        setImageFromRes(R.drawable.ic_volume_low_grey600_36dp, binding?.gestureIcon)
                        binding?.gestureIconLayout?.visibility = View.VISIBLE
                        // Tracks the first pointer; ACTION_UP resets the id.
                        volumePointerId = event!!.getPointerId(0)
                        return true
                    }
                    if (action == MotionEvent.ACTION_MOVE) {
                        moveCount++
                        // Ignore the first moves so a tap is not taken as a drag
                        if (moveCount >= 15) {
                            val y = event!!.y
                            if (volumePosition > 0f) {
                                if (y != volumePosition) {
                                    // A finger below the last position moves it down one pixel,
                                    // which lowers the value. Example: at 99, the position becomes
                                    // 100, and a 400-pixel slider gives (400 − 100) / 400 × 100 =
                                    // 75.
                                    if (y > volumePosition) {
                                        volumePosition += 1f
                                        val remaining: Float? =
                                            binding?.volumeSlider?.measuredHeight?.minus(volumePosition)
                                        val ratio: Float? =
                                            remaining?.let { it / binding?.volumeSlider?.measuredHeight!! }
                                        val scaled: Float? = ratio?.let { it * 100 }
                                        val progress: Int? = scaled?.toInt()
                                        if (progress != null && progress in 0..100) {
                                            binding?.volumeSlider?.setProgress(progress)
                                            sliderProgress = progress
                                            if (sliderProgress in 1..100) {
                                                // Integer arithmetic gives the icon thresholds.
                                                // Example: maxVolume 15 gives 15 / 3 × 100 / 15 = 33
                                                // and 15 × 2 / 3 × 100 / 15 = 66, so below 33 is
                                                // low, below 66 is medium and the rest is high.
                                                // Progress 0 keeps the previous icon.
                                                if (sliderProgress < maxVolume / 3 * 100 / maxVolume) {
                                                    setImageFromRes(
                                                        R.drawable.ic_volume_low_grey600_36dp,
                                                        binding?.gestureIcon
                                                    )
                                                } else if (sliderProgress < maxVolume * 2 / 3 * 100 / maxVolume) {
                                                    setImageFromRes(
                                                        R.drawable.ic_volume_medium_grey600_36dp,
                                                        binding?.gestureIcon
                                                    )
                                                } else {
                                                    setImageFromRes(
                                                        R.drawable.ic_volume_high_grey600_36dp,
                                                        binding?.gestureIcon
                                                    )
                                                }
                                            }
                                        }
                                    } else if (y < volumePosition && volumePosition > 0f) {
                                        // The same step upward: the value rises as the position
                                        // falls.
                                        volumePosition += -1f
                                        val remaining: Float? =
                                            binding?.volumeSlider?.measuredHeight?.minus(volumePosition)
                                        val ratio: Float? =
                                            remaining?.let { it / binding?.volumeSlider?.measuredHeight!! }
                                        val scaled: Float? = ratio?.let { it * 100 }
                                        val progress: Int? = scaled?.toInt()
                                        if (progress != null && progress in 0..100) {
                                            binding?.volumeSlider?.setProgress(progress)
                                            sliderProgress = progress
                                            if (sliderProgress in 1..100) {
                                                if (sliderProgress < maxVolume / 3 * 100 / maxVolume) {
                                                    setImageFromRes(
                                                        R.drawable.ic_volume_low_grey600_36dp,
                                                        binding?.gestureIcon
                                                    )
                                                } else if (sliderProgress < maxVolume * 2 / 3 * 100 / maxVolume) {
                                                    setImageFromRes(
                                                        R.drawable.ic_volume_medium_grey600_36dp,
                                                        binding?.gestureIcon
                                                    )
                                                } else {
                                                    setImageFromRes(
                                                        R.drawable.ic_volume_high_grey600_36dp,
                                                        binding?.gestureIcon
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A position of 0 or less becomes 0.1, so the next counted move
                                // passes the check above.
                                volumePosition = 0.1f
                            }
                            try {
                                // After the one-pixel step, volumePosition is set to the tracked
                                // pointer's current Y, so each move's step starts from where the
                                // finger last was. If the tracked pointer cannot be found, the
                                // catch logs and the position stays unchanged.
                                val pointerIndex = event.findPointerIndex(volumePointerId)
                                val (x, newY) = event.getX(pointerIndex) to event.getY(pointerIndex)
                                volumeDragOffset += newY - volumePosition
                                lastTouchX = x
                                volumePosition = newY
                            } catch (e: Exception) {
                                logger.log(logTag, "message" + e.message)
                            }
                        }
                        return true
                    }
                    if (action == MotionEvent.ACTION_UP) {
                        moveCount = 0
                        volumePointerId = MotionEvent.INVALID_POINTER_ID
                        // Example: slider 46 with maxVolume 15 gives 6.9, which is truncated to
                        // index 6; volumePercent keeps 46, so the next touch starts the slider
                        // there.
                        val volume = (sliderProgress / 100f * maxVolume).toInt()
                        volumePercent = sliderProgress
                        // FLAG_PLAY_SOUND plays the system feedback tone at the new volume.
                        audioManager?.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            volume,
                            AudioManager.FLAG_PLAY_SOUND
                        )
                        binding?.gestureIconLayout?.visibility = View.GONE
                        binding?.volumeSlider?.visibility = View.GONE
                        return true
                    }
                } catch (e: Exception) {
                    logger.log(logTag, "message" + e.message)
                }
                // Any other action, or an exception, returns false.
                return false
            }
        })
    }

    // ── setupBrightnessSwipe ───────────────────────────────────────────────────
    /**
     * Vertical drag on the brightness touch area moves the brightness
     * slider and applies the window brightness right away.
     */
    fun setupBrightnessSwipe() {
        binding?.brightnessTouchArea?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                try {
                    binding?.brightnessTouchArea?.performClick()
                    binding?.brightnessSlider?.setMax(100)
                    // Unlike the volume listener, this compares the raw action, so pointer-down or
                    // pointer-up events that carry an index match no branch and return false.
                    val action = event?.action
                    if (action == MotionEvent.ACTION_DOWN) {
                        moveCount = 0
                        binding?.brightnessSlider?.visibility = View.VISIBLE
                        setImageFromRes(R.drawable.brightnesslow, binding?.gestureIcon)
                        binding?.gestureIconLayout?.visibility = View.VISIBLE
                        brightnessPointerId = event!!.getPointerId(0)
                        return true
                    }
                    if (action == MotionEvent.ACTION_MOVE) {
                        moveCount++
                        // Ignore the first moves so a tap is not taken as a drag
                        if (moveCount >= 15) {
                            if (brightnessPosition > 0f) {
                                val y = event!!.y
                                if (y != brightnessPosition) {
                                    if (y > brightnessPosition) {
                                        brightnessPosition += 1f
                                        val remaining: Float? =
                                            binding?.brightnessTouchArea?.measuredHeight?.minus(brightnessPosition)
                                        val ratio: Float? =
                                            remaining?.let { it / binding?.brightnessTouchArea?.measuredHeight!! }
                                        // Example: a 600-pixel area with the position at 150 after
                                        // the step gives (600 − 150) / 600 × 100 = 75.
                                        val progress: Int? = ratio?.let { (it * 100).toInt() }
                                        if (progress != null && progress in 0..100) {
                                            binding?.brightnessSlider?.setProgress(progress)
                                            sliderProgress = progress
                                            if (sliderProgress in 1..100) {
                                                // Fixed thresholds of 33 and 66 pick the icon.
                                                // Progress 0 keeps the last icon but still sets
                                                // brightness to 0.
                                                if (sliderProgress < 33) {
                                                    setImageFromRes(R.drawable.brightnesslow, binding?.gestureIcon)
                                                } else if (sliderProgress < 66) {
                                                    setImageFromRes(R.drawable.brightnessmid, binding?.gestureIcon)
                                                } else {
                                                    setImageFromRes(R.drawable.brightnessfull, binding?.gestureIcon)
                                                }
                                            }
                                            // Brightness is applied on each step, not when the
                                            // finger lifts.
                                            setScreenBrightness(sliderProgress.toDouble())
                                        }
                                    } else if (y < brightnessPosition && brightnessPosition > 0f) {
                                        brightnessPosition += -1f
                                        val remaining: Float? =
                                            binding?.brightnessTouchArea?.measuredHeight?.minus(brightnessPosition)
                                        val ratio: Float? =
                                            remaining?.let { it / binding?.brightnessTouchArea?.measuredHeight!! }
                                        val progress: Int? = ratio?.let { (it * 100).toInt() }
                                        if (progress != null && progress in 0..100) {
                                            binding?.brightnessSlider?.setProgress(progress)
                                            sliderProgress = progress
                                            if (sliderProgress in 1..100) {
                                                if (sliderProgress < 33) {
                                                    setImageFromRes(R.drawable.brightnesslow, binding?.gestureIcon)
                                                } else if (sliderProgress < 66) {
                                                    setImageFromRes(R.drawable.brightnessmid, binding?.gestureIcon)
                                                } else {
                                                    setImageFromRes(R.drawable.brightnessfull, binding?.gestureIcon)
                                                }
                                            }
                                            setScreenBrightness(sliderProgress.toDouble())
                                        }
                                    }
                                }
                            } else {
                                // A position of 0 or less becomes 0.1, so the next counted move
                                // passes the check above.
                                brightnessPosition = 0.1f
                            }
                        }
                        // Unlike the volume listener, this tracking runs on every move, the first
                        // 14 included, so brightnessPosition follows the finger before any value
                        // changes.
                        try {
                            val pointerIndex = event!!.findPointerIndex(brightnessPointerId)
                            val (x, newY) = event.getX(pointerIndex) to event.getY(pointerIndex)
                            brightnessDragOffset += newY - brightnessPosition
                            lastTouchX = x
                            brightnessPosition = newY
                        } catch (e: Exception) {
                            Log.d("Exception", "" + e.message)
                        }
                        return true
                    }
                    // Lifting hides the slider but keeps the window brightness set during the
                    // drag.
                    if (action == MotionEvent.ACTION_UP) {
                        moveCount = 0
                        brightnessPointerId = MotionEvent.INVALID_POINTER_ID
                        binding?.brightnessSlider?.visibility = View.GONE
                        binding?.gestureIconLayout?.visibility = View.GONE
                        return true
                    }
                } catch (e: Exception) {
                    Log.d("Exception", "" + e.message)
                }
                return false
            }
        })
    }

    // ── setScreenBrightness ─────────────────────────────────────────────────────
    private fun setScreenBrightness(value: Double) {
        val attributes = window.attributes
        // screenBrightness takes 0 to 1 and overrides the system level for this window only.
        // Example: progress 100 gives 1; progress 0 gives 0.
        attributes.screenBrightness = value.toFloat() / 100f
        // Assigning the attributes back is what applies them to the window; editing the object
        // alone does not.
        window.attributes = attributes
    }

    // ── onConfigurationChanged ──────────────────────────────────────────────────
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This callback is reached only for changes the activity handles itself; otherwise Android
        // recreates the activity and onCreate runs again.
        if (binding?.playerView != null) {
            when (newConfig.orientation) {
                // Portrait hides the scale button and uses FIT.
                Configuration.ORIENTATION_PORTRAIT -> {
                    bindingControls?.btnScale?.visibility = View.GONE
                    binding?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // While locked, the scale button stays hidden and the resize mode is left
                    // alone.
                    if (bindingControls?.lockOverlay?.visibility == View.VISIBLE) {
                        bindingControls?.btnScale?.visibility = View.GONE
                    } else {
                        bindingControls?.btnScale?.visibility = View.VISIBLE
                        // Unlocked landscape switches to FILL, while the icon shows full screen
                        // and scaleMode restarts at 1, so the next tap applies Fit.
                        binding?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                        bindingControls?.btnScale?.setImageDrawable(
                            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_full_screen) }
                        )
                        scaleMode = 1
                    }
                }
            }
        }
    }

    // ── startOrientationListener ────────────────────────────────────────────────
    fun startOrientationListener() {
        // The listener is created and enabled on a separate thread; onDestroy disables it.
        Thread {
            orientationListener = object : OrientationEventListener(this@PlayerScreen) {
                override fun onOrientationChanged(orientation: Int) {
                    // Keep the current orientation while the controls are locked
                    requestedOrientation = if (controlsLocked) {
                        // It is set on every sensor reading: LOCKED keeps the orientation the
                        // screen has now, and SENSOR lets it follow the device.
                        ActivityInfo.SCREEN_ORIENTATION_LOCKED
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                }
            }
            orientationListener?.enable()
        }.start()
    }

    // ── Ad callbacks ────────────────────────────────────────────────────────────
    override fun onAdClosed() {
        // Finishes the screen whenever an ad is closed, which ends the back-press path that showed
        // the after-video ad.
        finish()
    }

    override fun onAdResult(result: String) {
        // Only "success", ignoring case, sets true; any other result clears it, so the latest
        // result decides what back does.
        success = result.equals("success", ignoreCase = true)
    }

    /** ExoPlayer error — release the player and load the stream again */
    override fun onPlayerError(error: PlaybackException) {
        // The old player is stopped and released first, because loadStream builds a new one
        // without releasing the field.
        if (exoPlayer != null) {
            exoPlayer?.playWhenReady = false
            exoPlayer?.stop()
            exoPlayer?.release()
        }
        // A new player with this listener is built, so each later error repeats the stop, release
        // and reload.
        loadDefaultStream()
    }
}
