// Stand-in for the Cast framework's expanded controller screen: a plain activity subclasses add a menu to.
package com.google.android.gms.cast.framework.media.widget

import androidx.appcompat.app.AppCompatActivity

open class ExpandedControllerActivity : AppCompatActivity()
