/*
 * Keeps one shared list of AppObserver callbacks and passes each app event (coin award, streaming,
 * player or profile status, recorded video path) to every registered observer. Callers get the
 * shared object from newInstance, add themselves with register and leave with unRegister. Each
 * notify method walks the list in registration order and calls the matching callback with the same
 * argument.
 */
package tv.galterio.ui.features.coinSystem.service

import android.util.Log
import tv.galterio.data.model.ApiModel

class AppObservers {

    /**
     * Empty until the first register call, so a notify method or unRegister before it reaches no
     * observer.
     */
    private var observerList:ArrayList<AppObserver>?=ArrayList()

    interface AppObserver {
        fun onCoinUpdateReceived(coinModel:ApiModel.Companion.CoinEarnedModel)
        fun onStreamingStatusChanged(streamStatus:Int)
        fun onPlayerStatusUpdated(state:Int)
        fun onProfileStatusChanged(profileState:Int)
        fun recordedVideoPath(videoPath:String)
    }

    /**
     * Duplicates are not checked, so an observer registered twice gets every event twice.
     */
    fun register(observer:AppObserver){
        if(observerList==null){
            observerList= ArrayList<AppObserver>()
        }
        observerList!!.add(observer)
    }

    /**
     * remove takes out only the first matching entry, so one call undoes one register.
     */
    fun unRegister(observer:AppObserver){
        if(observerList!!.contains(observer)){
            observerList!!.remove(observer)
        }
    }

    fun notifyCoinObservers(coinModel:ApiModel.Companion.CoinEarnedModel){
        for(index in observerList!!.indices){
            // Logs the whole list once for every observer, not once per event.
            Log.e("observerlist","observerlist::"+ observerList)
            observerList!![index].onCoinUpdateReceived(coinModel)
        }
    }

    fun notifyStreamObservers(state:Int){
        for(index in observerList!!.indices){
            observerList!![index].onStreamingStatusChanged(state)
        }
    }

    fun notifyPlayerObservers(state:Int){
        for(index in observerList!!.indices){
            observerList!![index].onPlayerStatusUpdated(state)
        }
    }

    fun notifyProfileObservers(state:Int){
        for(index in observerList!!.indices){
            observerList!![index].onProfileStatusChanged(state)
        }
    }

    fun recordedVideoPath(videoPath:String){
        for(index in observerList!!.indices){
            observerList!![index].recordedVideoPath(videoPath)
        }
    }

    companion object {
         private var instance: AppObservers?=null

        @JvmStatic
        fun newInstance(): AppObservers {
            if (instance == null)
                instance = AppObservers()
            return instance!!
        }

    }
}
