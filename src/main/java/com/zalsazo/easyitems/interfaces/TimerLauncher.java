package com.zalsazo.easyitems.interfaces;

/**
 * Notified when a game timer runs out.
 */
public interface TimerLauncher {
    /**
     * Runs when timer finished
     */
    void timerFinished();
}
