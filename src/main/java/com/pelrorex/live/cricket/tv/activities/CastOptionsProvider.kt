/*
 * Supplies, through override b, an object of type c built from an empty string list, a fresh g and
 * a media settings object. The media settings wrap a notification settings object whose resource
 * ids are looked up by name through m.h.b.d.d.s.l.g.a.a. Override a offers no list at all. Neither
 * override reads its context argument, so each call builds its result from the same fixed values.
 */
package com.pelrorex.live.cricket.tv.activities

import android.content.Context
import java.util.ArrayList
import m.h.b.d.d.g
import m.h.b.d.d.s.c
import m.h.b.d.d.s.e
import m.h.b.d.d.s.k_2

class CastOptionsProvider : e {
    /**
     * Builds the notification settings first, because the media settings take them as an argument,
     * then passes both into c; every argument is fixed, so the result never depends on context.
     */
    override fun b(context: Context?): c? {
        // Stays empty and is handed to c as its second argument.
        val list = ArrayList<String>()
        val options = g()

        // Notification settings with the default resource ids
        val notificationOptions = m.h.b.d.d.s.l.g(
            m.h.b.d.d.s.l.g.G,
            m.h.b.d.d.s.l.g.H,
            10000L,
            null,
            m.h.b.d.d.s.l.g.a.a("smallIconDrawableResId"),
            m.h.b.d.d.s.l.g.a.a("stopLiveStreamDrawableResId"),
            m.h.b.d.d.s.l.g.a.a("pauseDrawableResId"),
            m.h.b.d.d.s.l.g.a.a("playDrawableResId"),
            m.h.b.d.d.s.l.g.a.a("skipNextDrawableResId"),
            m.h.b.d.d.s.l.g.a.a("skipPrevDrawableResId"),
            m.h.b.d.d.s.l.g.a.a("forwardDrawableResId"),
            m.h.b.d.d.s.l.g.a.a("forward10DrawableResId"),
            m.h.b.d.d.s.l.g.a.a("forward30DrawableResId"),
            m.h.b.d.d.s.l.g.a.a("rewindDrawableResId"),
            m.h.b.d.d.s.l.g.a.a("rewind10DrawableResId"),
            m.h.b.d.d.s.l.g.a.a("rewind30DrawableResId"),
            m.h.b.d.d.s.l.g.a.a("disconnectDrawableResId"),
            m.h.b.d.d.s.l.g.a.a("notificationImageSizeDimenResId"),
            m.h.b.d.d.s.l.g.a.a("castingToDeviceStringResId"),
            m.h.b.d.d.s.l.g.a.a("stopLiveStreamStringResId"),
            m.h.b.d.d.s.l.g.a.a("pauseStringResId"),
            m.h.b.d.d.s.l.g.a.a("playStringResId"),
            m.h.b.d.d.s.l.g.a.a("skipNextStringResId"),
            m.h.b.d.d.s.l.g.a.a("skipPrevStringResId"),
            m.h.b.d.d.s.l.g.a.a("forwardStringResId"),
            m.h.b.d.d.s.l.g.a.a("forward10StringResId"),
            m.h.b.d.d.s.l.g.a.a("forward30StringResId"),
            m.h.b.d.d.s.l.g.a.a("rewindStringResId"),
            m.h.b.d.d.s.l.g.a.a("rewind10StringResId"),
            m.h.b.d.d.s.l.g.a.a("rewind30StringResId"),
            m.h.b.d.d.s.l.g.a.a("disconnectStringResId"),
            null
        )
        // Names the Cast framework's MediaIntentReceiver by its fully qualified class string, with
        // the notification settings in fourth place and the two nulls and two flags passed as they
        // stand.
        val mediaOptions = m.h.b.d.d.s.l.a(
            "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
            null,
            null,
            notificationOptions,
            false,
            true
        )
        // The 0.05000000074505806 argument is the nearest double to the float 0.05f, the value a
        // float literal takes when widened.
        return c("YOUR_CAST_APP_ID", list, false, options, true, mediaOptions, true, 0.05000000074505806, false)
    }

    /**
     * Returns null for every context, so no k_2 list is offered.
     */
    override fun a(context: Context?): List<k_2>? {
        return null
    }
}
