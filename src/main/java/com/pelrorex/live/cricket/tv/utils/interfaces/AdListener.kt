package com.pelrorex.live.cricket.tv.utils.interfaces

/** The player's name for AdManager's callback: it overrides onAdStatus and onAdDismissed. */
interface AdListener : AdCallback
