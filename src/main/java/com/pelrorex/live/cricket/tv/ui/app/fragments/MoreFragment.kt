/*
 * Builds an info screen whose buttons each start an outside intent. Share sends a plain-text store
 * link for the app's package through a system chooser. Contact, privacy, disclaimer and FAQ each
 * open a URL with ACTION_VIEW. The last three take their addresses from AppConfig. Each of these
 * four view launches is wrapped so a failure is logged rather than thrown. The version label is
 * fixed text.
 */
package com.pelrorex.live.cricket.tv.ui.app.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.databinding.MoreLayoutBinding
import com.pelrorex.live.cricket.tv.utils.AppConfig

class MoreFragment: Fragment() {

    private var binding: MoreLayoutBinding? = null

    companion object {
        const val DEFAULT = 0
        private const val TAG = "MoreFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.more_layout,container,false)
        binding = DataBindingUtil.bind(view)

        // The chooser makes the user pick a target app each time, instead of a remembered default.
        binding?.shareButton?.setOnClickListener {
            val uri = "market://details?id=com.pelrorex.live.cricket.tv"
            val shareIntent = Intent()
            shareIntent.setAction(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_TEXT, uri)
            shareIntent.setType("text/plain")
            startActivity(Intent.createChooser(shareIntent, "Share"));
        }
        binding?.contactButton?.setOnClickListener {
            // When no app can handle the view intent, startActivity throws
            // ActivityNotFoundException. It is caught here and logged under TAG.
            try {
                val uri = Uri.parse("https://support.example/contact-us")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: java.lang.Exception) {
                Log.e(TAG, e.message.toString())
            }
        }
        binding?.privacyButton?.setOnClickListener {
            try {
                // The address is read from AppConfig at tap time, so a value set after this view
                // was built is still used.
                val uri = Uri.parse(AppConfig.privacyPolicy)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: java.lang.Exception) {
                  Log.e(TAG, e.message.toString())
            }
        }
        binding?.disclaimerButton?.setOnClickListener {
            try {
                val uri = Uri.parse(AppConfig.appDisclaimer)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: java.lang.Exception) {
                 Log.e(TAG, e.message.toString())
            }
        }
        binding?.faqButton?.setOnClickListener {
               try {
                   val uri = Uri.parse(AppConfig.faqs)
                   startActivity(Intent(Intent.ACTION_VIEW, uri))
               } catch (e: java.lang.Exception) {
                   Log.e(TAG, e.message.toString())
               }
           }
        // The version is fixed text, not read from the package info, so it must be updated by hand
        // with each release.
        binding?.versionText?.text = "4.0.5"

        return view
    }
}
