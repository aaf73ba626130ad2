/*
 * Shows the user's coin balance, a banner carousel and the coin history list, all filled from
 * CoinViewModel's coinHistoryData. Setup wires the click and refresh listeners, subscribes to
 * coinHistoryData, then asks for the first load. Every emission clears all loading indicators and
 * then switches between the main content and the error layout. A first load or retry shows the
 * full-screen loader; pull-to-refresh relies on the swipe spinner instead.
 */
package tv.galterio.ui.features.coinSystem.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import tv.galterio.R
import tv.galterio.data.response.coinResponse.coinHistoryResponse.UserCoinHistory
import tv.galterio.databinding.ActivityCoinHistoryBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.coinSystem.adapter.BannersAdapter
import tv.galterio.ui.features.coinSystem.adapter.CoinHistoryAdapter
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

class CoinHistoryActivity : BaseActivity<ActivityCoinHistoryBinding>() {
    private lateinit var adapter: CoinHistoryAdapter
    private lateinit var mViewModel: CoinViewModel
    override fun getContentId(): ActivityCoinHistoryBinding {
        return ActivityCoinHistoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        getVb().swipeToRefresh.setOnRefreshListener {
            getScreenData(false)
        }
        getVb().ivBack.setOnClickListener {
            onBackPressed()
        }
        getVb().coinEarning.setOnClickListener {
            startActivity(Intent(this, EarnCoinActivity::class.java))
        }
        getVb().errorCoinHistory.btnRetry.setOnClickListener { getScreenData(true) }
        // This must run before getScreenData, which calls the lateinit mViewModel and would throw
        // if it were not yet assigned.
        getMVVMObserver()
        getScreenData(true)
    }

    /**
     * loader is true for the first load and retry, and false for pull-to-refresh, where the swipe
     * spinner already shows progress.
     */
    private fun getScreenData(loader: Boolean){
        // With an empty auth token, no request is made and the login dialog is shown instead.
        if (SharedPrefUtil.getInstance().authToken.isNotEmpty()){
            if (loader){
                getVb().layLoading.visibility = View.VISIBLE
                CommonMethods.showProgress(this)
            }
            mViewModel.getCoinHistory()
        } else{
            // Not logged in: ask the user to log in again
            val dialog = WarningDialog.newInstance(getString(R.string.login),getString(R.string.login_again_dialog_message), 1)
            // A non-cancelable dialog cannot be dismissed with back or an outside tap.
            dialog.isCancelable = false
            dialog.show(supportFragmentManager,"dialog")
        }
    }

    private fun getMVVMObserver(){
        mViewModel = ViewModelProvider(this)[CoinViewModel::class.java]

        mViewModel.coinHistoryData.observe(this){it->
            CommonMethods.hideProgress()
            getVb().layLoading.visibility = View.GONE
            if (getVb().swipeToRefresh.isRefreshing) getVb().swipeToRefresh.isRefreshing = false
            if (it.isSuccessful!!){
                getVb().errorCoinHistory.layError.visibility = View.GONE
                getVb().llMain.visibility = View.VISIBLE
                // A profile_competed value of 1 builds the carousel with true; any other value, or
                // null data, gives false.
                val adapter = if (it.data?.profile_competed == 1) {
                    BannersAdapter(true)
                } else {
                    BannersAdapter(false)
                }
                getVb().carouselViewBanners.setAdapter(adapter)
                if (it.data!=null){
                    getVb().tvTotalCoins.text = it.data!!.user_total_coins.toString()
                } else getVb().tvTotalCoins.text = "0"
                // The list appears only when data exists and its history is non-empty; otherwise
                // the no-result text takes its place.
                if (it.data!=null && it.data!!.user_coin_history.isNotEmpty()){
                    getVb().rvCoinHistory.visibility = View.VISIBLE
                    getVb().tvNoResult.visibility = View.GONE
                    setAdapter(it.data!!.user_coin_history as ArrayList<UserCoinHistory>)
                }else {
                    getVb().rvCoinHistory.visibility = View.GONE
                    getVb().tvNoResult.visibility = View.VISIBLE
                }
            }else{
                getVb().errorCoinHistory.layError.visibility = View.VISIBLE
                getVb().llMain.visibility = View.GONE
                // On failure, the main content is hidden and the response's message is shown in
                // the error layout, whose retry button reloads with the loader.
                getVb().errorCoinHistory.tvErrorLay.text = it.message
            }
        }
    }

    private fun setAdapter(list: ArrayList<UserCoinHistory>){
        // Each successful load builds a new adapter and layout manager, replacing the previous
        // list outright.
        adapter = CoinHistoryAdapter(this,list)
        getVb().rvCoinHistory.layoutManager = LinearLayoutManager(this)
        getVb().rvCoinHistory.adapter = adapter
    }

}
