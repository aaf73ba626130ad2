/*
 * Shows the monetization terms as a list that is loaded through a shared view model, with an
 * offline error panel and a retry button. onCreate calls initializer, which registers the LiveData
 * observer first and then makes the first request. Each request goes through fetchScreenData,
 * which either starts a progress dialog and asks the view model for terms, or shows the
 * no-internet panel. When the observer gets a successful response, it builds a fresh
 * MonetizeTermsAdapter from the returned items.
 */
package tv.galterio.ui.features.monetize.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import tv.galterio.R
import tv.galterio.data.response.monetizeFeature.MonetizeTermsDataItem
import tv.galterio.databinding.ActivityMonetizeTermsBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.features.monetize.adapter.MonetizeTermsAdapter
import tv.galterio.ui.features.monetize.mvvm.MonetizeViewModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods

class MonetizeTermsActivity : BaseActivity<ActivityMonetizeTermsBinding>() {

    /**
     * Set only in getMVVMObserver, which must run before fetchScreenData because fetchScreenData
     * calls viewModel.getMonetizeTerms.
     */
    private lateinit var viewModel: MonetizeViewModel
    override fun getContentId(): ActivityMonetizeTermsBinding {
        return ActivityMonetizeTermsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer(){
        // The check makes sure the observer is registered only once for this activity.
        if (!::viewModel.isInitialized){
            getMVVMObserver()
        }

        vb.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Retry runs the same network check again, so while offline it only sets the error text
        // again.
        vb.errorMonetiseActivity.btnRetry.setOnClickListener {
            fetchScreenData()
        }

        fetchScreenData()
    }

    private fun fetchScreenData(){
        // Offline, no progress dialog is shown and no request is made, so the observer has nothing
        // to hide.
        if (App.hasNetwork()){
            vb.errorMonetiseActivity.layError.visibility = View.GONE
            vb.toolbar.visibility = View.VISIBLE
            CommonMethods.showProgress(this)
            viewModel.getMonetizeTerms()
        } else {
            vb.errorMonetiseActivity.layError.visibility = View.VISIBLE
            vb.toolbar.visibility = View.GONE
            vb.errorMonetiseActivity.tvErrorLay.text = getString(R.string.no_internet)
        }
    }

    private fun getMVVMObserver(){
        viewModel = ViewModelProvider(this)[MonetizeViewModel::class.java]

        viewModel.monetizeTermsData.observe(this, Observer {
            // The progress dialog is hidden for every response, successful or not. A response that
            // is not successful leaves the list as it was, with no error panel.
            CommonMethods.hideProgress()
            if (it.isSuccessful()!!){
                setTermsAdapter(it.data!!)
            }
        })
    }


    private fun setTermsAdapter(data : ArrayList<MonetizeTermsDataItem>){
        // A new layout manager and adapter are set for each successful response, so the old list
        // is replaced, not added to.
        vb.rvTerms.layoutManager = LinearLayoutManager(this)
        vb.rvTerms.adapter = MonetizeTermsAdapter(this, data)
    }
}
