/*
 * Shows the ways to earn coins, fetched through CoinViewModel, with a loading state,
 * pull-to-refresh, an empty state and an error state, and it also resolves Firebase dynamic links
 * into screens. onCreate calls initializer, which wires the view listeners, registers the LiveData
 * observer and then starts the first fetch. Every result then arrives in that observer, which
 * switches the list, empty and error views. intentUri is the public entry point for the
 * dynamic-link path and checks the network before resolving a link.
 */
package tv.galterio.ui.features.coinSystem.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import tv.galterio.R
import tv.galterio.data.response.coinResponse.coinEarnResponse.HowToEarnCoin
import tv.galterio.databinding.ActivityCoinEarnBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.coinSystem.adapter.CoinEarnAdapter
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.home.new_activity.AllLiveStreamsActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class EarnCoinActivity : BaseActivity<ActivityCoinEarnBinding>() {
    private lateinit var mViewModel: CoinViewModel
    private lateinit var adapter: CoinEarnAdapter
    override fun getContentId(): ActivityCoinEarnBinding = ActivityCoinEarnBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        vb.apply {
            swipeToRefresh.setOnRefreshListener { getScreenData(false) }
            ivBack.setOnClickListener { onBackPressed() }
            errorEarnCoin.btnRetry.setOnClickListener { getScreenData(true) }
        }
        // This must run before getScreenData because it assigns the lateinit mViewModel, and
        // getScreenData calls mViewModel.getEarnCoin().
        getMVVMObserver()
        getScreenData(true)
    }

    /**
     * Pull-to-refresh passes false because the refresh layout already shows its own spinner, while
     * the first load and Retry pass true. If the auth token is empty, no request is made and a
     * login dialog that cannot be cancelled is shown instead.
     */
    private fun getScreenData(with_loader: Boolean) {
        if (SharedPrefUtil.getInstance().authToken.isNotEmpty()) {
            if (with_loader) {
                vb.layLoading.visibility = View.VISIBLE
                CommonMethods.showProgress(this)
            }
            mViewModel.getEarnCoin()
        } else {
            val infoDialog =
                WarningDialog.newInstance(getString(R.string.login), getString(R.string.login_again_dialog_message), 1)
            infoDialog.isCancelable = false
            infoDialog.show(supportFragmentManager, "dialog")
        }
    }

    private fun getMVVMObserver() {
        mViewModel = ViewModelProvider(this)[CoinViewModel::class.java]
        // Both the full-screen loader and the refresh spinner are cleared on every emission before
        // the result is checked, so neither stays on screen after a failure.
        mViewModel.coinHowToEarnData.observe(this) { response ->
            CommonMethods.hideProgress()
            vb.layLoading.visibility = View.GONE
            if (vb.swipeToRefresh.isRefreshing) {
                vb.swipeToRefresh.isRefreshing = false
            }
            if (response.isSuccessful!!) {
                vb.errorEarnCoin.layError.visibility = View.GONE
                // Null data and an empty earnCoinsList lead to the same state: the list is hidden
                // and the no-result text is shown.
                response.data?.let {
                    if (it.earnCoinsList.isNotEmpty()) {
                        vb.rvCoinEarn.visibility = View.VISIBLE
                        vb.tvNoResult.visibility = View.GONE
                        setAdapter(it.earnCoinsList as ArrayList<HowToEarnCoin>)
                    } else {
                        vb.rvCoinEarn.visibility = View.GONE
                        vb.tvNoResult.visibility = View.VISIBLE
                    }
                } ?: kotlin.run {
                    vb.rvCoinEarn.visibility = View.GONE
                    vb.tvNoResult.visibility = View.VISIBLE
                }
            } else {
                // On failure only the error layout is changed and the list views keep their last
                // state; the error layout's Retry button reloads with the loader.
                vb.errorEarnCoin.layError.visibility = View.VISIBLE
                vb.errorEarnCoin.tvErrorLay.text = response.message
            }
        }
    }

    private fun setAdapter(list: ArrayList<HowToEarnCoin>) {
        // A new adapter and layout manager are built on every successful load, so a refresh
        // replaces the whole list rather than updating it.
        adapter = CoinEarnAdapter(this, list, this)
        vb.rvCoinEarn.layoutManager = LinearLayoutManager(this)
        vb.rvCoinEarn.adapter = adapter
    }

    //region Dynamic Links Handling
    //--------------------- Handling Dynamic Links ------//
    private fun checkDeepLinkInIntent(uri: String) {
        // The progress dialog shown here is hidden on every outcome below: success, null result,
        // cancel and failure.
        CommonMethods.showProgress(this)
        Firebase.dynamicLinks.getDynamicLink(Uri.parse(uri))
            .addOnSuccessListener(this) {
                it?.let {
                    val path: String = "${it.link}"
                    val myArray = path.split("/")
                    // The route is taken from the last "/"-separated part of the resolved link;
                    // for example, a link ending in "/a/b" gives "b".
                    val secondKey = myArray[myArray.size - 1]
                    if (secondKey == Constants.DEEP_LINK_PROFILE1) {
                        CommonMethods.hideProgress()
                        val intent = Intent(this, HomeActivity::class.java)
                        // These flags start HomeActivity in a new task and clear the old back
                        // stack, and finish() also closes this screen; the original uri is passed
                        // on under HOW_EARN_EXTRA.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.putExtra(Constants.HOW_EARN_EXTRA, uri)
                        startActivity(intent)
                        this.finish()
                    } else if (secondKey == Constants.DEEP_LINK_LIVE_VIDEO) {
                        CommonMethods.hideProgress()
                        // The live-stream route opens on top of this screen without finishing it.
                        startActivity(Intent(this, AllLiveStreamsActivity::class.java))
                    } else {
                        CommonMethods.hideProgress()
                    }
                } ?: CommonMethods.hideProgress()
            }
            .addOnCanceledListener {
                ToastUtils.shortToast(getString(R.string.some_error_occurred))
                CommonMethods.hideProgress()
            }
            .addOnFailureListener {
                ToastUtils.shortToast(getString(R.string.some_error_occurred))
                CommonMethods.hideProgress()
            }

    }

    fun intentUri(uri: String) {
        // Offline, only a toast is shown, so no progress dialog is opened.
        if (App.hasNetwork())
            checkDeepLinkInIntent(uri)
        else
            ToastUtils.shortToast(getString(R.string.no_internet))
    }

    //endregion Dynamic Links Handling
}
