/*
 * An ad listener that overrides no callbacks, keeping AdListener's default behaviour.
 */
package tv.galterio.ui.home.adapter

import com.google.android.gms.ads.AdListener

class NativeAdListener : AdListener() {}
