package tv.galterio.ui.gameAnalytics.activity

import android.os.Bundle
import tv.galterio.databinding.ActivityCommonBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.gameAnalytics.fragments.AnalyticsGameFragment

/**
 * Host of the game-analytics flow (home "+" menu). It opens on the game grid; the fragments
 * then replace each other in clCommon with back-stack entries, so back walks the flow in reverse.
 */
class AnalyticsActivity : BaseActivity<ActivityCommonBinding>() {

    override fun getContentId(): ActivityCommonBinding {
        return ActivityCommonBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            switchFragment(vb.clCommon.id, AnalyticsGameFragment())
        }
    }
}
