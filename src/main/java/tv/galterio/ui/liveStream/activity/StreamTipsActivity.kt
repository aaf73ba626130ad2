package tv.galterio.ui.liveStream.activity

import android.os.Bundle
import tv.galterio.databinding.ActivityStreamTipsBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

/**
 * Streaming tips. Opening it once marks the tips as seen, which GoLiveDialog reads to label its
 * submit button. With INTENT_CAN_STREAM true the start button returns RESULT_OK to the caller.
 */
class StreamTipsActivity : BaseActivity<ActivityStreamTipsBinding>() {

    override fun getContentId(): ActivityStreamTipsBinding {
        return ActivityStreamTipsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPrefUtil.instance.tipsScreenAlreadyShown = true
        val canStream = intent.getBooleanExtra(Constants.INTENT_CAN_STREAM, false)
        vb.toolbar.setNavigationOnClickListener { onBackPressed() }
        vb.btnStart.setOnClickListener {
            if (canStream) setResult(RESULT_OK)
            finish()
        }
    }
}
