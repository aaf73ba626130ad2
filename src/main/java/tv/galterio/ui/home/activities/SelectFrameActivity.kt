/*
 * Lets the user pick an overlay frame from a paged list, pay for it if it has a price, and hand it
 * back to the calling screen once its landscape and portrait images are on disk. The frame list
 * and purchase results arrive through HomeViewModel LiveData observers, which must be registered
 * before the first list request is sent. Item clicks fill selectedFrame, selectedFrameId and
 * selectedFramePurchased, and the Apply button reads these fields to choose between buying and
 * downloading. A successful purchase clicks Apply again, which starts a chain of landscape
 * download, then portrait download, then returning the result with RESULT_OK.
 */
package tv.galterio.ui.home.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_select_frame.*

import tv.galterio.R
import tv.galterio.data.response.frameResponse.FrameListResponse
import tv.galterio.data.response.frameResponse.OverlayFrame
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.home.adapter.SelectFrameAdapter
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.HorizontalItemDecorator
import tv.galterio.utils.others.ToastUtils

class SelectFrameActivity : BaseActivity() {

    /**
     * Created once in getMVVMObserver; getScreenData calls it, so it must be set before the first
     * data request.
     */
    private lateinit var viewModel : HomeViewModel
    private lateinit var selectedFrame : OverlayFrame
    /**
     * The same list reference the server response produced, which is also the list the main
     * adapter starts with.
     */
    private lateinit var allFrames : ArrayList<OverlayFrame>
    /**
     * Rebuilt on every list load from allFrames, holding only frames whose frameAmount is below 1.
     */
    private lateinit var freeFrames : ArrayList<OverlayFrame>

    /**
     * -1 means nothing is selected, and the Apply button then only shows a toast.
     */
    private var selectedFrameId = -1
    /**
     * Kept true only for paid frames the user already owns; free frames always leave it false.
     */
    private var selectedFramePurchased : Boolean = false

    private lateinit var frameOverlayAdapter : SelectFrameAdapter
    private lateinit var freeFrameAdapter    : SelectFrameAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer(){
        // Registers the observers at most once, ahead of getScreenData, so the list response has a
        // listener before the request goes out.
        if (!::viewModel.isInitialized) getMVVMObserver()
        setListener()
        getScreenData()
    }

    private fun setListener(){

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        btnRetry.setOnClickListener {
            // Resets the filter to All before reloading, so a new list is not shown under the Free
            // filter.
            rgFilter.check(R.id.rbAll)
            getScreenData()
        }

        // Both branches swap the list inside the same adapter. Choosing Free clears a paid
        // selection, so Apply cannot buy a frame that is no longer listed.
        rgFilter.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbAll){
                frameOverlayAdapter.updateFrameList(allFrames)

            } else{
                frameOverlayAdapter.updateFrameList(freeFrames)

                if (::selectedFrame.isInitialized) {
                    if (selectedFrame.frameAmount > 0){
                            selectedFrameId = -1
                            selectedFramePurchased = false
                            layCoinsView.visibility = View.GONE
                    }
                }

            }

        }

        // Three outcomes: no selection gives a toast, and a paid frame not yet owned sends a
        // purchase request whose observer clicks Apply again. A free or already owned frame goes
        // straight to downloading.
        btnApply.setOnClickListener {
            if (selectedFrameId != -1){
                if (selectedFrame.frameAmount > 0){
                    if (selectedFramePurchased){
                        startFrameDownloadProcess()
                    }else{
                        CommonMethods.showProgress(this@SelectFrameActivity)
                        viewModel.purchaseFrame(selectedFrameId)
                    }
                }else{
                    startFrameDownloadProcess()
                }
            }else{
                ToastUtils.shortToast(getString(R.string.select_frame_overlay))
            }
        }
    }

    /**
     * Checks the landscape file first. If it is missing, finishing its download calls
     * downloadPortraitFrame directly, without the portrait existence check used here. Progress
     * stays visible until finalFrameSelected or an error hides it.
     */
    private fun startFrameDownloadProcess(){
        CommonMethods.showProgress(this@SelectFrameActivity)
        if (!landFrameAlreadyDownloaded(selectedFrame.landscape_url))
            downloadLandscapeFrame(selectedFrame.landscape_url)
        else if (!portFrameAlreadyDownloaded(selectedFrame.portrait_url))
            downloadPortraitFrame(selectedFrame.portrait_url)
        else
            finalFrameSelected()
    }

    /**
     * Linear scan, so with duplicate ids the last match wins. Returns the index used as the
     * pager's starting page, or 0 when the id is not found.
     */
    private fun checkAlreadySelectedFrame(frame : OverlayFrame) : Int{
        var currentPosition = 0
        for (i in allFrames.indices){
            if (allFrames[i].id == frame.id){
                currentPosition = i
                selectedFrame = allFrames[i]
            }
        }
        // Restores the price, purchase and preview views for the frame passed in, if still listed.
        if (this::selectedFrame.isInitialized)
            onFrameSelected(selectedFrame)
        return currentPosition
    }

    /**
     * Only the name taken from the URL matters, so two URLs that give the same file name count as
     * one downloaded file.
     */
    private fun landFrameAlreadyDownloaded(landscapeUrl: String): Boolean {
        val fileName = CommonMethods.getFileNameFromPath(landscapeUrl)
        return (File("${CommonMethod.landFramePath}/$fileName").exists())
    }

    private fun portFrameAlreadyDownloaded(landscapeUrl: String): Boolean {
        val fileName = CommonMethods.getFileNameFromPath(landscapeUrl)
        return (File("${CommonMethod.portFramePath}/$fileName").exists())
    }

    private fun downloadLandscapeFrame(url: String) {
        if (App.hasNetwork()) {
            val fileName = CommonMethods.getFileNameFromPath(url)
            // Set before the download starts so the completion callback knows which step it
            // finished.
            inDownloading = DOWNLOADING_LAND
            downloadFrame(url, createImageFile(fileName, CommonMethod.landFramePath))
        } else {
            ToastUtils.shortToast(getString(R.string.no_internet_for_frame))
            CommonMethods.hideProgress()
        }
    }

    private fun downloadPortraitFrame(url: String) {
        if (App.hasNetwork()) {
            val fileName = CommonMethods.getFileNameFromPath(url)
            inDownloading = DOWNLOADING_PORT
            downloadFrame(url, createImageFile(fileName, CommonMethod.portFramePath))
        } else {
            ToastUtils.shortToast(getString(R.string.no_internet_for_frame))
            CommonMethods.hideProgress()
        }
    }

    /**
     * Starts at -1. Only a comparison with DOWNLOADING_LAND is ever made, so any other value leads
     * to finalFrameSelected.
     */
    private var inDownloading = -1
    private val DOWNLOADING_PORT = 1
    private var DOWNLOADING_LAND = 0
    /**
     * Needs an existing file, which createImageFile ensures. Network work runs on the io scheduler
     * and callbacks run on the main thread, and throttleFirst lets through at most one progress
     * value every two seconds.
     */
    private fun downloadFrame(url: String, file: File?) {
        try {

            val storageDir = file
            if (storageDir != null && storageDir.exists()) {
                val download = download(URL(url), storageDir).throttleFirst(2, TimeUnit.SECONDS)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                download.subscribe({
                    Log.i("GalteRio", "downloading Frame ::: $it")
                }, {
                    Log.i("GalteRio", "downloading Frame ::: ${it.message}")
                    // Deletes the partial file so the next existence check reports it missing and
                    // downloads it again.
                    storageDir.delete()
                    CommonMethods.hideProgress()
                }, {
                    if (inDownloading == DOWNLOADING_LAND){
                        downloadPortraitFrame(selectedFrame.portrait_url)
                    }else{
                        finalFrameSelected()
                    }
                    Log.i("GalteRio", "downloading Frame ::: onComplete")
                })
            }
        } catch (e: Exception) {
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            e.printStackTrace()
        }
    }

    /**
     * The frame goes back as a Parcelable extra, the same key this screen reads from its own
     * intent for preselection.
     */
    private fun finalFrameSelected(){
        CommonMethods.hideProgress()
        val returnIntent = Intent()
        returnIntent.putExtra(Constants.SELECTED_FRAME, selectedFrame)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun getScreenData(){
        // Both the global progress and the loading layout are hidden by the frameListData
        // observer.
        CommonMethods.showProgress(this@SelectFrameActivity)
        layError.visibility     = View.GONE
        layLoading.visibility   = View.VISIBLE
        viewModel.getFrameList()
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        viewModel.frameListData.observe(this, Observer { response ->
            CommonMethods.hideProgress()
            layLoading.visibility   = View.GONE
            // Success needs the flag and a non-null body. Otherwise the error layout shows the
            // server message, and Retry repeats the request.
            if (response.isSuccessful!! && response.data != null) {
                layError.visibility = View.GONE
                val data = response.data as FrameListResponse
                val list = data.overlayFrames as ArrayList<OverlayFrame>
                updateFreeFrameList(list)
                var currentPosition = 0
                // A frame passed in by the caller decides both the starting page and the restored
                // selection.
                if (intent.hasExtra(Constants.SELECTED_FRAME)){
                    currentPosition = checkAlreadySelectedFrame(intent.getParcelableExtra<OverlayFrame>(Constants.SELECTED_FRAME)!!)
                }
                // Runs after checkAlreadySelectedFrame, so the adapter receives the restored
                // selectedFrameId.
                setAdapter(currentPosition)

            } else {
                layError.visibility = View.VISIBLE
                tvErrorLay.text     = response.message
            }
        })

        // Only success is acted on. A failed purchase just hides the progress and leaves the
        // selection unpaid.
        viewModel.purchaseFrameData.observe(this, Observer { response ->
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                FirebaseEventLogger.instance.buyFramesEvent(this , selectedFrame.id)
                FirebaseEventLogger.instance.buyFramesEvent(selectedFrame.id)
                frameOverlayAdapter.selectedItemPurchased()
                itemPurchasedSuccessfully()
            }
        })

    }

    /**
     * After the purchased flag is set, the simulated click takes Apply's purchased branch and
     * starts the download chain.
     */
    private fun itemPurchasedSuccessfully(){
        selectedFramePurchased = true
        layCoin.visibility      = View.GONE
        layPurchased.visibility = View.VISIBLE
        btnApply.text = getString(R.string.apply)
        btnApply.performClick()

    }

    private fun updateFreeFrameList(framesList : ArrayList<OverlayFrame>){
        allFrames  = framesList
        freeFrames = ArrayList()
        for (frame in framesList) {
            // frameAmount 0, or any negative value, counts as free.
            if (frame.frameAmount < 1)
                freeFrames.add(frame)
        }
    }

    private fun setAdapter(currentPos : Int){
        // selectedFrameId is passed in at construction, so later selections reach the adapter only
        // through its click handling.
        frameOverlayAdapter = SelectFrameAdapter(
            this,
            allFrames,
            selectedFrameId,
            object : ListClickListener<OverlayFrame> {
                override fun onItemClick(obj: OverlayFrame) {
                    selectedFrame = obj
                    onFrameSelected(obj)
                }
            })
        vpFrames.adapter = frameOverlayAdapter
        vpFrames.offscreenPageLimit = 1
        vpFrames.setCurrentItem(currentPos)
        setItemDacorator(vpFrames)
        vpFrames.visibility = View.VISIBLE
        vpFreeFrames.visibility = View.GONE
    }

    private fun setFreeAdapter(){
        freeFrameAdapter = SelectFrameAdapter(
            this@SelectFrameActivity,
            freeFrames,
            selectedFrameId,
            object : ListClickListener<OverlayFrame> {
                override fun onItemClick(obj: OverlayFrame) {
                    selectedFrame = obj
                    onFrameSelected(obj)
                }
            })
        vpFrames.adapter = freeFrameAdapter
        vpFrames.offscreenPageLimit = 1
    }

    /**
     * Only paid frames keep the server's isPurchase flag. For example, frameAmount 50 with
     * isPurchase false shows the coin layout with "50" and the buy_apply label, while frameAmount
     * 0 hides the whole coins view.
     */
    private fun onFrameSelected(obj: OverlayFrame){
        selectedFrameId = obj.id
        selectedFramePurchased = if (obj.frameAmount > 0)
            obj.isPurchase
        else
            false

        // The preview always uses the landscape image, even though both orientations are
        // downloaded later.
        Glide.with(this@SelectFrameActivity).load(obj.landscape_url).placeholder(R.mipmap.ic_placeholder).into(ivFrame)
        if (obj.frameAmount < 1){
            layCoinsView.visibility = View.GONE
            btnApply.text = getString(R.string.apply)
        }else{
            layCoinsView.visibility = View.VISIBLE
            if (obj.isPurchase){
                layCoin.visibility      = View.GONE
                layPurchased.visibility = View.VISIBLE
                btnApply.text = getString(R.string.apply)
            }else{
                layPurchased.visibility = View.GONE
                layCoin.visibility      = View.VISIBLE

                ivCoins.text = obj.frameAmount.toString()
                btnApply.text = getString(R.string.buy_apply)
            }
        }
    }

    /**
     * Each page shifts by its position times the sum of the two dimensions. With 20px and 16px,
     * the page at position 1 moves 36px left, so part of the next page shows beside the current
     * one.
     */
    private fun setItemDacorator(viewPager: ViewPager2) {
        val nextItemVisibleOffset = resources.getDimension(R.dimen.vp_next_item_visible)
        val currentOffset = resources.getDimension(R.dimen.vp_current_item_horizontal_margin)
        val pageTransformer = ViewPager2.PageTransformer { page, position ->
            page.translationX = position * -(nextItemVisibleOffset + currentOffset)
        }
        viewPager.setPageTransformer(pageTransformer)
        viewPager.addItemDecoration(HorizontalItemDecorator(this, R.dimen.vp_current_item_horizontal_margin))
    }

    /**
     * A cold Observable: nothing connects until downloadFrame subscribes, and each subscription
     * opens a new connection.
     */
    fun download(url: URL, file: File): Observable<Int> {
        return Observable.create { emitter ->
            val connection = url.openConnection() as HttpURLConnection
            // Disconnects once the emitter completes, fails or is disposed.
            emitter.setCancellable { connection.disconnect() }
            connection.connect()

            // Reading the stream here throws for error statuses (a 404 gives a
            // FileNotFoundException), and Observable.create passes that to the error callback,
            // which removes the file and hides the progress.
            connection.inputStream
            val total       = connection.contentLength
            val responseCode = connection.responseCode
            var downloadedBytes = 0
            // Outside 2xx the emitter fails, so the download chain stops here.
            if (responseCode in 200..299) {
                val inputStream = connection.inputStream
                // Nesting both use blocks closes the file and the network stream even when a read
                // or write throws, and the emitter turns that exception into an error.
                inputStream.use { file.outputStream().use { fileOut ->
                    val buffer = ByteArray(1024)
                    // read returns -1 at end of stream, which ends the loop. A zero-byte read
                    // keeps it going.
                    var bytes = inputStream.read(buffer)

                    // progress is emitted as a percentage of the content length
                    while (bytes >= 0) {
                        fileOut.write(buffer, 0, bytes)
                        downloadedBytes += bytes
                        bytes = inputStream.read(buffer)
                        // Integer arithmetic, computed after the following read. For example,
                        // 512,000 of 1,024,000 bytes gives 50.
                        val percent = downloadedBytes * 100 / total
                        emitter.onNext(percent)
                    }
                } }
                emitter.onComplete()
            } else {
                emitter.onError(IOException("HTTP $responseCode"))
            }
        }
    }

    private fun InputStream.toFile(path: String) {
        use { input ->
            File(path).outputStream().use { input.copyTo(it)
            }
        }
    }

    /**
     * Creates the missing folders and an empty file. An existing file is returned as it is, and
     * the download's outputStream overwrites its contents.
     */
    fun createImageFile(fileName: String, prefix: String): File {
        val path = "$prefix/$fileName"
        val image = File(path)
        if (!image.exists()) {
            val file = File(prefix)
            file.mkdirs()
            image.createNewFile()
        }
        Log.i("GalteRio", "Downloading ::: ${image.path}")
        return image
    }

    /**
     * The views referenced through the synthetic imports come from this layout.
     */
    override fun getContentId(): Int {
        return R.layout.activity_select_frame
    }
}
