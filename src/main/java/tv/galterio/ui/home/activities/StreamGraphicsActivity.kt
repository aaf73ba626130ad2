/*
 * Lets the user pick a stream graphic from a list loaded through HomeViewModel, buy it if it has a
 * coin price, then save its four images (landscape and portrait, start and end) locally and return
 * it as the activity result. The list observer fills allFrames and freeFrames and builds the
 * ViewPager2 adapter. An item click records the selection in selectedFrame, selectedFrameId and
 * selectedFramePurchased. Apply either starts a purchase, whose success observer clicks Apply
 * again, or starts the download chain. Each completed download calls the chain again until all
 * four files exist, and then the activity finishes with RESULT_OK.
 */
package tv.galterio.ui.home.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.perf.network.FirebasePerfUrlConnection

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

import kotlinx.android.synthetic.main.activity_stream_graphic.*

import tv.galterio.R
import tv.galterio.data.response.frameResponse.StreamGraphicData
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.home.adapter.SelectStreamGraphicAdapter
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.HorizontalItemDecorator
import tv.galterio.utils.others.ToastUtils

class StreamGraphicsActivity : BaseActivity() {
    /**
     * Set by an item click or by restoring the frame passed in the intent; its URLs are
     * overwritten with local paths just before it is returned.
     */
    private lateinit var selectedFrame: StreamGraphicData
    private lateinit var viewModel: HomeViewModel
    private lateinit var frameOverlayAdapter: SelectStreamGraphicAdapter
    private lateinit var freeFrameAdapter: SelectStreamGraphicAdapter
    /**
     * -1 means nothing is selected, and Apply then only shows a toast.
     */
    private var selectedFrameId: Int = -1
    private var selectedFramePurchased = false
    /**
     * Seconds written into the returned frame; the picker sets 10, 15 or 20.
     */
    private var duration = 15
    /**
     * Both lists are filled only by updateFreeFrameList, so they exist only after the first
     * successful list response.
     */
    private lateinit var allFrames : ArrayList<StreamGraphicData>
    private lateinit var freeFrames : ArrayList<StreamGraphicData>


    private var inDownloading: Int = -1
    private val DOWNLOADING_PORT = 1
    private var DOWNLOADING_LAND = 0

    /**
     * Step codes passed to initiateDownloading and stored in inDownloading, one per image of the
     * four-step chain.
     */
    private val DOWNLOADING_START_PORT = 1
    private var DOWNLOADING_START_LAND = 0
    private val DOWNLOADING_END_PORT = 3
    private val DOWNLOADING_END_LAND = 2

    override fun getContentId(): Int = R.layout.activity_stream_graphic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        // Registers the LiveData observers once, before the first request, so the list response
        // has a receiver.
        if (!this::viewModel.isInitialized)
            getMVVMObserver()
        setListener()
        getScreenData()
    }



    private fun setListener() {
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        tvDuration.setOnClickListener {
            showDurationPicker()
        }
        btnRetry.setOnClickListener {
            // Resets the filter to All because the list observer rebuilds the adapter with every
            // frame.
            rgFilter.check(R.id.rbAll)
            getScreenData()
        }
        // Swaps the list inside the existing adapter instead of making a new one. A paid selection
        // is cleared on Free because free frames are those with frameAmount below 1, so it is no
        // longer shown.
        rgFilter.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbAll) {
                FirebaseEventLogger.getInstance().graphicsOverlayAllEvent(this)
                FirebaseEventLogger.getInstance().graphicsOverlayAllEvent()
                frameOverlayAdapter.updateFrameList(allFrames)
            } else {
                FirebaseEventLogger.getInstance().graphicsOverlayFreeEvent(this)
                FirebaseEventLogger.getInstance().graphicsOverlayFreeEvent()
                frameOverlayAdapter.updateFrameList(freeFrames)
                if (this::selectedFrame.isInitialized && selectedFrame.frameAmount > 0) {
                    selectedFrameId = -1
                    selectedFramePurchased = false
                    layCoinsView.visibility = GONE
                }
            }
        }

        // No selection shows a toast. A paid frame that isn't purchased starts a purchase first,
        // and the purchase observer clicks Apply again. A free or already purchased frame goes
        // straight to the download chain.
        btnApply.setOnClickListener {
            if (selectedFrameId != -1) {
                if (selectedFrame.frameAmount > 0) {
                    if (selectedFramePurchased)
                        startFrameDownloadProcess()
                    else {
                        CommonMethods.showProgress(this)
                        viewModel.purchaseStreamGraphic(selectedFrameId)
                    }
                } else
                    startFrameDownloadProcess()
            }else{
                ToastUtils.shortToast(getString(R.string.select_frame_overlay))
            }
        }
    }

    /**
     * Each call fetches at most one missing file, checked in the order landscape start, portrait
     * start, landscape end, portrait end. The completion callback calls this again. With all four
     * missing that is four downloads and five calls, and the fifth call returns the frame. The
     * same name, overlay_name plus .png, is used in four directories.
     */
    private fun startFrameDownloadProcess() {
        CommonMethods.showProgress(this)
        val filename = "${selectedFrame.overlay_name}.png"
        if (!landStartGraphicAlreadyDownloaded(filename))
            // createImageFile makes an empty file before the download, so every failure path must
            // delete it, or the existence check would treat it as finished.
            initiateDownloading(selectedFrame.start_landscape_url,createImageFile(filename,CommonMethod.landStreamGraphicStartPath),DOWNLOADING_START_LAND)
        else if (!portStartGraphicAlreadyDownloaded(filename))
            initiateDownloading(selectedFrame.start_portrait_url,createImageFile(filename,CommonMethod.portStreamGraphicStartPath),DOWNLOADING_START_PORT)
        else if (!landEndGraphicAlreadyDownloaded(filename))
            initiateDownloading(selectedFrame.end_landscape_url,createImageFile(filename,CommonMethod.landStreamGraphicEndPath),DOWNLOADING_END_LAND)
        else if (!portEndGraphicAlreadyDownloaded(filename))
            initiateDownloading(selectedFrame.end_portrait_url,createImageFile(filename,CommonMethod.portStreamGraphicEndPath),DOWNLOADING_END_PORT)
        else {
            swapServerLinkWithLocalFilePath(filename)
            selectedFrame.duration = duration
            finalFrameSelected()
        }
    }

    /**
     * Points the returned frame at the local copies, so the caller receives file paths instead of
     * server URLs.
     */
    private fun swapServerLinkWithLocalFilePath(filename: String) {
        selectedFrame.start_landscape_url = CommonMethod.landStreamGraphicStartPath + filename
        selectedFrame.start_portrait_url = CommonMethod.portStreamGraphicStartPath + filename
        selectedFrame.end_landscape_url = CommonMethod.landStreamGraphicEndPath + filename
        selectedFrame.end_portrait_url = CommonMethod.portStreamGraphicEndPath + filename
    }

    /**
     * Finds the listed frame whose id matches the one passed in. If several match, the last index
     * wins. Example: id 7 at index 3 returns 3 and restores that selection. With no match and no
     * earlier selection, it returns 0 and selects nothing.
     */
    private fun checkAlreadySelectedFrame(frame: StreamGraphicData): Int {
        var pos = 0
        for (index in 0 until allFrames.size){
            if (allFrames[index].id == frame.id){
                selectedFrame = allFrames[index]
                pos = index
            }
        }
        if (this::selectedFrame.isInitialized)
            onFrameSelected(selectedFrame)
        return pos
    }

    /**
     * Only existence is checked, not size or content.
     */
    private fun landStartGraphicAlreadyDownloaded(fileName: String): Boolean{
        val file = File(CommonMethod.landStreamGraphicStartPath+fileName)
        return file.exists()
    }

    private fun landEndGraphicAlreadyDownloaded(fileName: String): Boolean{
        val file = File(CommonMethod.landStreamGraphicEndPath+fileName)
        return file.exists()
    }

    private fun portStartGraphicAlreadyDownloaded(fileName: String): Boolean{
        val file = File(CommonMethod.portStreamGraphicStartPath+fileName)
        return file.exists()
    }

    private fun portEndGraphicAlreadyDownloaded(fileName: String): Boolean{
        val file = File(CommonMethod.portStreamGraphicEndPath+fileName)
        return file.exists()
    }


    /**
     * Unlike the four-step chain, names the file after the last part of the URL and writes it
     * under the landscape frame directory.
     */
    private fun downloadLandscapeFrame(url: String) {
        if (App.hasNetwork()){
            val fileName = CommonMethods.getFileNameFromPath(url)
            inDownloading = DOWNLOADING_LAND
            downloadFrame(url, createImageFile(fileName,CommonMethod.landFramePath))
        }else {
            ToastUtils.shortToast(getString(R.string.no_internet_for_frame))
            CommonMethods.hideProgress()
        }
    }


    /**
     * With no network, the empty placeholder file is removed so the next Apply tries this step
     * again.
     */
    private fun initiateDownloading(url: String, outputFile : File, downloadingType: Int){
        if (App.hasNetwork()){
            inDownloading = downloadingType
            downloadFrame(url, outputFile)
        }else {
            outputFile.delete()
            ToastUtils.shortToast(getString(R.string.no_internet_for_frame))
            CommonMethods.hideProgress()
        }
    }

    private fun downloadPortraitFrame(url: String) {
        if (App.hasNetwork()){
            val fileName = CommonMethods.getFileNameFromPath(url)
            inDownloading = DOWNLOADING_PORT
            downloadFrame(url, createImageFile(fileName,CommonMethod.portFramePath))
        }else {
            ToastUtils.shortToast(getString(R.string.no_internet_for_frame))
            CommonMethods.hideProgress()
        }
    }

    /**
     * Runs only for a file that already exists, which createImageFile ensures. throttleFirst
     * passes at most one progress value every two seconds to the log. Work runs on the IO
     * scheduler and callbacks on the main thread, so the progress dialog and the next chain step
     * are touched on the UI thread.
     */
    private fun downloadFrame(url: String, file: File?) {
        if (file != null && file.exists()) {
            download(URL(url), file)
                .throttleFirst(2, TimeUnit.SECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ progress ->
                    Log.i("GalteRio", "downloading Frame ::: ${progress}")
                }, { throwable ->
                    Log.i("GalteRio", "downloading Frame ::: ${throwable.message}")
                    // Deleting the partial file keeps the existence checks from skipping this
                    // image on the next Apply.
                    file.delete()
                    CommonMethods.hideProgress()
                }, {
                    // Completion re-enters the four-step chain so the next missing file is
                    // fetched. An error removes the file and hides the progress, and does not
                    // advance the chain.
                    startFrameDownloadProcess()
                    Log.i("GalteRio", "downloading Frame ::: onComplete")
                })
        }
    }

    /**
     * Uses the same extra key that is read at start, so a caller can pass the returned frame back
     * in to preselect it.
     */
    private fun finalFrameSelected() {
        CommonMethods.hideProgress()
        val intent = Intent()
        intent.putExtra(Constants.SELECTED_FRAME, (selectedFrame))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Shows the loading layout; the streamGraphicListData observer hides it and decides between
     * list and error.
     */
    private fun getScreenData() {
        CommonMethods.showProgress(this)
        layError.visibility = GONE
        layLoading.visibility = VISIBLE
        viewModel.getStreamGraphicList()
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        viewModel.streamGraphicListData.observe(this, Observer { response ->
            CommonMethods.hideProgress()
            layLoading.visibility = GONE
            // On success, stores the lists, restores any preselected frame and builds the pager at
            // its position; otherwise shows the error layout with the response message.
            if (response.isSuccessful!! && response.data != null) {
                layError.visibility = GONE
                updateFreeFrameList(response.data!!)
                val currentPosition = if (intent.hasExtra(Constants.SELECTED_FRAME))
                    checkAlreadySelectedFrame(intent.getParcelableExtra<Parcelable>(Constants.SELECTED_FRAME)!! as StreamGraphicData)
                else 0
                setAdapter(currentPosition)
            } else {
                layError.visibility = VISIBLE
                tvErrorLay.text = response.message
            }
        })
        // A failed purchase only hides the progress. Success marks the adapter item as bought and
        // continues into Apply.
        viewModel.purchaseFrameData.observe(this, Observer { response ->
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                FirebaseEventLogger.getInstance().buyGraphicOverlayEvent(this, selectedFrame.id)
                FirebaseEventLogger.getInstance().buyGraphicOverlayEvent(selectedFrame.id)
                frameOverlayAdapter.selectedItemPurchased()
                itemPurchasedSuccessfully()
            }
        })
    }

    /**
     * performClick re-enters the Apply listener, which now sees the purchased flag and starts the
     * download chain.
     */
    private fun itemPurchasedSuccessfully() {
        selectedFramePurchased = true
        layCoin.visibility = GONE
        layPurchased.visibility = VISIBLE
        btnApply.text = getString(R.string.apply)
        btnApply.performClick()
    }

    /**
     * Free means frameAmount below 1. Example: amounts 0, 5, 0 give two free frames out of three.
     */
    private fun updateFreeFrameList(framesList: ArrayList<StreamGraphicData>) {
        allFrames = framesList
        freeFrames = arrayListOf()
        for (frame in framesList) {
            if(frame.frameAmount < 1){
                freeFrames.add(frame)
            }
        }
    }

    /**
     * The adapter receives selectedFrameId when it is built, so a restored selection from
     * checkAlreadySelectedFrame must already be set. The click listener stores the frame before
     * onFrameSelected reads it.
     */
    private fun setAdapter(currentPos: Int) {
        frameOverlayAdapter = SelectStreamGraphicAdapter(
            this, allFrames, selectedFrameId, object : ListClickListener<StreamGraphicData> {
                override fun onItemClick(obj: StreamGraphicData) {
                    this@StreamGraphicsActivity.selectedFrame = obj
                    onFrameSelected(obj)
                }
            }
        )
        vpFrames.adapter = frameOverlayAdapter
        vpFrames.offscreenPageLimit = 1
        vpFrames.currentItem = currentPos
        setItemDacorator(vpFrames)
        vpFrames.visibility = VISIBLE
        vpFreeFrames.visibility = GONE
    }

    /**
     * Builds a second adapter over freeFrames in the same pager, keeping the current selection id.
     */
    private fun setFreeAdapter() {
        freeFrameAdapter = SelectStreamGraphicAdapter(
            this, freeFrames, selectedFrameId, object : ListClickListener<StreamGraphicData> {
                override fun onItemClick(obj: StreamGraphicData) {
                    this@StreamGraphicsActivity.selectedFrame = obj
                    onFrameSelected(obj)
                }
            }
        )
        vpFrames.adapter = freeFrameAdapter
        vpFrames.offscreenPageLimit = 1
    }

    /**
     * A free frame always leaves the purchased flag false, which Apply ignores for free frames.
     * The coin view has three states: hidden for free, purchased badge for bought, and price with
     * a buy-and-apply label otherwise. The preview always shows the landscape start image.
     */
    private fun onFrameSelected(obj: StreamGraphicData) {
        selectedFrameId = obj.id
        selectedFramePurchased = if (obj.frameAmount > 0) obj.isPurchase else false
        Glide.with(this).load(obj.start_landscape_url).placeholder(R.mipmap.ic_placeholder).into(ivFrame)
        if (obj.frameAmount < 1) {
            layCoinsView.visibility = GONE
            btnApply.text = getString(R.string.apply)
        } else {
            layCoinsView.visibility = VISIBLE
            if (obj.isPurchase) {
                layCoin.visibility = GONE
                layPurchased.visibility = VISIBLE
                btnApply.text = getString(R.string.apply)
            } else {
                layPurchased.visibility = GONE
                layCoin.visibility = VISIBLE
                ivCoins.text = "${obj.frameAmount}"
                btnApply.text = getString(R.string.buy_apply)
            }
        }
    }

    /**
     * Each page shifts by -margin times its offset, so a page at position 1 moves left by the full
     * margin and part of the next page stays visible beside the current one.
     */
    private fun setItemDacorator(viewPager: ViewPager2) {
        val currentItemMargin =
            resources.getDimension(R.dimen.vp_next_item_visible) + resources.getDimension(R.dimen.vp_current_item_horizontal_margin)
        viewPager.setPageTransformer { page, position -> page.translationX = -currentItemMargin * position }
        viewPager.addItemDecoration(HorizontalItemDecorator(this, R.dimen.vp_current_item_horizontal_margin))
    }


    /**
     * Emits download progress as a percent and completes after the whole body is written. An
     * exception thrown inside create reaches subscribers as onError, which deletes the file in
     * downloadFrame.
     */
    fun download(url: URL, file: File): Observable<Int> {
        return Observable.create { emitter ->
            val connection = (FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection)
            try {
                connection.connect()

                val stream = connection.inputStream
                val fileLength = connection.contentLength

                val responseCode = connection.responseCode
                // The body is written only for a 2xx status. The emitter completes only on that
                // path, and any other status ends it with an error.
                if (responseCode >= 200 && responseCode < 300) {
                    var progress = 0
                    //write
                    val outputStream = file.outputStream()
                    stream.use {
                        outputStream.use { fileOut ->
                            val data = ByteArray(1024)
                            // read returns -1 at end of stream, which ends the loop; each chunk is
                            // at most 1024 bytes.
                            var count = stream.read(data)
                            var total = 0

                            while (count >= 0) {
                                fileOut.write(data, 0, count) // writing to file
                                total += count
                                // Example: with a content length of 4096, the first 1024 bytes
                                // give 1024 * 100 / 4096 = 25.
                                progress = total * 100 / fileLength

                                count = stream.read(data)
                                // The value is emitted after the next read, so the last chunk's
                                // percent is emitted once end of stream is reached.
                                emitter.onNext(progress)
                            }
                        }
                    }
                    emitter.onComplete()
                } else {
                    stream.close()
                    emitter.onError(IOException("HTTP $responseCode"))
                }
            } finally {
                // The connection is released on success, on a non-2xx status and when connect or
                // read throws.
                connection.disconnect()
            }
        }
    }

    /**
     * Copies the stream into the file at path, closing both streams when done.
     */
    private fun InputStream.toFile(path: String) {
        use { input ->
            File(path).outputStream().use { input.copyTo(it) }
        }
    }



    /**
     * prefix is joined to the name without a separator, so it must end with one. The directories
     * and an empty file are created only when the file is missing, and an existing file is
     * returned as it is.
     */
    fun createImageFile(fileName: String, prefix : String): File {
        val file = File("${prefix}$fileName")
        if (!file.exists()) {
            val dir = File("${prefix}")
            dir.mkdirs()
            file.createNewFile()
        }
        Log.i("GalteRio", "Downloading ::: ${file.path}")
        return file
    }

    private fun updateSelectedDuration(seconds: Int){
        duration = seconds
        // The label is rebuilt from the stored value, so it always matches what is put into the
        // returned frame.
        tvDuration.text = "$duration Seconds"
    }

    /**
     * The three options set 10, 15 and 20 seconds, in that order, and each closes the sheet.
     */
    private fun showDurationPicker() {
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_graphic_duration_picker,null)
        view.findViewById<TextViewMedium>(R.id.tv15Seconds).setOnClickListener{
            updateSelectedDuration(10)
            dialog.dismiss()
        }
        view.findViewById<TextViewMedium>(R.id.tv25Seconds).setOnClickListener{
            updateSelectedDuration(15)
            dialog.dismiss()
        }
        view.findViewById<TextViewMedium>(R.id.tv30Seconds).setOnClickListener{
            updateSelectedDuration(20)
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.show()
    }

}
