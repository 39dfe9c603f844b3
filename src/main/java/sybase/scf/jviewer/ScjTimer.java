package sybase.scf.jviewer;

/**
 * A thread that periodically calls takeAction() on an IScjAnimation object
 */

public class ScjTimer extends Thread {

    /**
     * the visual object that implements the IScjAnimation interface, i.e. the
     * visual object that we want to see some actions over time.
     */
    IScjAnimation timedObject = null;

    /**
     * The amount of time between successive timing event. It is always
     * expressed in milliseconds.
     */
    long timerInterval;

    /**
     * Constructor ScjTimer
     * 
     * @param obj
     *            the visual object that implements the IScjAnimation interface.
     * 
     * @param intervalInMilliseconds
     *            , how many milliseconds between successive actions
     */

    public ScjTimer(IScjAnimation obj, long intervalInMilliseconds) {
        timedObject = obj;
        timerInterval = intervalInMilliseconds;
    }

    /**
     * Sleeps for the interval and calls takeAction() until it returns false
     */

    public void run() {
        // The loop ends only when takeAction() returns false; an interrupt is printed and the loop
        // goes on sleeping.
        while (true) {
            try {
                Thread.sleep(timerInterval);
                // takeAction() runs on this timer thread, not on the AWT event thread.
                if (!timedObject.takeAction())
                    break;
            } catch (InterruptedException e) {
                e.printStackTrace(System.out);
            }
        }
    }

}
