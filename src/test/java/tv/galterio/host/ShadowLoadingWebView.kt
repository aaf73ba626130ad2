// Stands in for the WebView's page engine, which Robolectric lacks: each WebView reports every page it is given as
// loaded (started, then finished, on the main looper, as a device does), and draws nothing.
package tv.galterio.host

import android.webkit.WebView
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class ShadowLoadingWebView : ShadowWebView() {
    init {
        performSuccessfulPageLoadClientCallbacks()
    }
}
