/*
 * Counts whole seconds upward on a Handler and reports each tick, pause and stop to a
 * TimerDelegates callback with both the count and a formatted time string. start posts a runnable
 * that adds one to the count, calls onTick and reposts itself a second later while the timer is
 * not stopped. pause and stop remove the pending runnable; stop also resets the count, while pause
 * keeps it so resume goes on from there. The callback must be set before start or pause, since
 * those paths call it without a null check.
 */
package tv.galterio.ui.features.floatingMenu.library.utils;

import android.os.Handler;

public class CustomTimer {

    /**
     * Starts at -1 because the runnable increments before ticking, so the first onTick reports 0.
     */
    private int seconds = -1;

    private boolean isStopped = false;

    TimerDelegates callback;

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {

            seconds++;

            if(!isStopped){

                callback.onTick(convertSecondsIntoDisplayTime(seconds),seconds);

                timerIncrement();
            }

        }

    };

    Handler handler;
    public CustomTimer() {
        // The no-argument Handler binds to the calling thread's Looper, so the timer must be made
        // on such a thread and its callbacks run there.
        handler = new Handler();
        resetTime();
    }

    private void resetTime(){

        seconds = -1;

    }

    public void setCallback(TimerDelegates timerCallback){
        callback = timerCallback;
    }

    public void start(){
        isStopped = false;
        handler.post(runnable);
    }

    public boolean isActive(){
        return !isStopped;
    }
    public void startTimerFrom(int second){

        // Zero is ignored; any other value becomes the count, so startTimerFrom(10) then start
        // reports 11 on the first tick.
        if(second != 0){

            seconds = second;

        }

    }

   public void resume(){

        // Posts only when paused or stopped, so resume on a running timer does not start a second
        // chain of ticks; before any start it does nothing.
        if(isStopped){

            isStopped = false;

            handler.post(runnable);

        }

   }

    public void stop(){

        // Without a callback this does nothing at all, leaving the pending tick in place.
        if(callback != null && handler != null){

            isStopped = true;
            // onStopped receives the count before resetTime sets it back to -1.
            callback.onStopped(convertSecondsIntoDisplayTime(seconds), seconds);

            handler.removeCallbacks(runnable);

            resetTime();

        }

    }

    public void pause() {
        isStopped = true;
        callback.onPause(convertSecondsIntoDisplayTime(seconds), seconds);
        handler.removeCallbacks(runnable);
    }

    private void timerIncrement(){

        handler.postDelayed(runnable, 1000);
    }


    public String getDisplayTime(int time){
        return convertSecondsIntoDisplayTime(time);
    }

    /**
     * 3725 s gives minutes 62, which is shown as "1:02:05". 3600 s gives "1:00:00". Hours appear
     * only from one hour on.
     */
    private String convertSecondsIntoDisplayTime(int seconds) {

        String minutes = String.valueOf(seconds / 60);
        minutes = Integer.parseInt(minutes) < 10 ? "0" + minutes : minutes;

        String hours = "";

        if(Integer.parseInt(minutes)/60 < 10){

            hours = String.valueOf(Integer.parseInt(minutes)/60);

        }else{

            hours = String.valueOf(Integer.parseInt(minutes)/60);

        }

        // From an hour on the hours are shown before the remaining minutes
        if(Integer.parseInt(minutes) >= 60){

            hours = String.valueOf(Integer.parseInt(minutes)/60);

            minutes = String.valueOf(Integer.parseInt(minutes) - (Integer.parseInt(hours) * 60));
            minutes = hours + ":" + (Integer.parseInt(minutes) < 10 ? "0" + minutes : minutes);

        }



        // 65 s gives minutes "01" and seconds "05", so the result is "01:05".
        int Seconds = seconds % 60;
        String strSeconds = Seconds < 10 ? "0" + Seconds : Seconds + "";

        return minutes + ":" + strSeconds;
    }


    public interface TimerDelegates{

        void onTick(String time,int seconds);

        void onStopped(String time,int seconds);

        void onPause(String time,int seconds);


    }


}
