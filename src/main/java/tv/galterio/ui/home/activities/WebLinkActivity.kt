package tv.galterio.ui.home.activities

import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import tv.galterio.R
import tv.galterio.databinding.ActivityWebLinkBinding
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.ToastUtils
import java.net.URL

class WebLinkActivity : AppCompatActivity() {

    private val vb by lazy { ActivityWebLinkBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)
        initializer()
    }

    private fun initializer(){
        vb.profileBackIv.setOnClickListener{onBackPressed()}

        // The spinner shown here is hidden in onPageFinished once the page has loaded.
        CommonMethods.showProgress(this)

        // Enabled before loading so the page's scripts and DOM storage work from the first load.
        vb.webView.settings.javaScriptEnabled = true
        vb.webView.settings.domStorageEnabled = true

        // The URL comes from the Constants.INTENT_KEY extra; a path (the terms and privacy links) is on the app's
        // server. A null or empty value shows an error toast and closes the screen instead of loading.
        if (intent.getStringExtra(Constants.INTENT_KEY).isNullOrEmpty()){
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            CommonMethods.hideProgress()
            finish()
        }else{
            vb.webView.loadUrl(URL(URL(Constants.BASE_URL), intent.getStringExtra(Constants.INTENT_KEY)!!).toString())
        }


        vb.webView.webViewClient = object : WebViewClient() {


            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                CommonMethods.hideProgress()

            }
        }

        // Page scripts reach JavaScriptInterface under the name "Android", as in
        // Android.showToast(...).
        vb.webView.addJavascriptInterface(JavaScriptInterface(), "Android")

    }

    // Exposed to page scripts as "Android"; calls are only logged.
    private inner class JavaScriptInterface {
        @JavascriptInterface
        fun showToast(toast: String) {
            Log.e("Galterio", "   :::  fromWeb")

        }

    }
}
