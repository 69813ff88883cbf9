/*
 * Runs a countdown on an AsyncTask. onPreExecute fixes a deadline mGameTime milliseconds ahead,
 * the background loop wakes every 91 ms and publishes progress, and each update on the main thread
 * writes the remaining time to the label. When the deadline passes, the task cancels itself, shows
 * ZERO_TIME and notifies the TimerLauncher. addSecondsToTimer moves the deadline while the
 * countdown runs.
 */
package com.zalsazo.easyitems.utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.zalsazo.easyitems.interfaces.TimerLauncher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Timer extends AsyncTask<Void, Void, Void> {
    private static final int TIMER_DELAY = 91;
    public static final String ZERO_TIME = "00:00:00";
    /**
     * Formats a millisecond count as minutes, seconds and milliseconds; the minutes wrap back to
     * zero after an hour.
     */
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss:SSS", Locale.US);

    static {
        // Durations, not times of day: no zone offset may be added.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @SuppressLint("StaticFieldLeak")
    private TextView mTimerLabel;

    private final TimerLauncher mTimerLauncher;
    private int timeLeft;

    private Date mEndDate;
    /**
     * 45 seconds by default; setGameTime only takes effect if called before execute(), since
     * onPreExecute sets the deadline.
     */
    private int mGameTime = 45 * 1000;

    public Timer(TextView timerLabel, TimerLauncher timerLauncher){
        mTimerLabel = timerLabel;
        mTimerLauncher = timerLauncher;
    }

    public void setGameTime(int gameTime) {
        this.mGameTime = gameTime;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    /**
     * The result is the milliseconds remaining until the deadline, negative once past.
     */
    private int calculateTimeLeft(){
        if (mEndDate == null) {
            return 0;
        }

        long endTime = mEndDate.getTime();
        long currentTime = new Date().getTime();
        long timeLeft = endTime - currentTime;

        return (int)timeLeft;
    }

    /**
     * Negative seconds shorten the countdown. If there is no deadline yet, one is first created
     * from mGameTime.
     */
    public void addSecondsToTimer(int seconds){
        if (mEndDate == null) {
            mEndDate = new Date(new Date().getTime() + mGameTime);
        }

        long time = mEndDate.getTime();
        time += seconds * 1000;
        mEndDate.setTime(time);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mEndDate = new Date(new Date().getTime() + mGameTime);
    }

    @Override
    protected Void doInBackground(Void... params) {
        //publish progress every time interval until cancelled
        while(!isCancelled()){

            // cancel(true) interrupts this sleep. The exception is ignored, and the loop condition
            // then sees the cancellation.
            try {
                Thread.sleep(TIMER_DELAY);
            } catch (InterruptedException e) {
            }
            publishProgress();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        setTime();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * Runs on the main thread for each published progress.
     */
    private void setTime(){
        if (mEndDate.after(new Date())) {
            timeLeft = calculateTimeLeft();
            setTimeLabel(timeLeft);
        } else {
            cancel(true);
            mTimerLabel.setText(ZERO_TIME);
            mTimerLauncher.timerFinished();
        }
    }

    /**
     * Drops the last millisecond digit, leaving hundredths: 45000 formats as "00:45:000" and shows
     * "00:45:00", the same shape as ZERO_TIME.
     */
    public void setTimeLabel(int time) {
        String labelTime = simpleDateFormat.format(time);
        mTimerLabel.setText(labelTime.substring(0, labelTime.length()-1));
    }
}
