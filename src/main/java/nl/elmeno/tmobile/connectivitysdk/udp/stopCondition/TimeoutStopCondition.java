/*
 * Ends a run when every record is acknowledged or when a timeout runs out, whichever comes first.
 * setUp schedules a one-shot task on a Timer, and when that task fires it sets the timed-out flag
 * and closes the runner's socket. isStopped checks the acknowledgement condition first and cancels
 * the timer when it passes, so a finished run does not get its socket closed later. setUp has to
 * be called for the timeout to apply at all.
 */
package nl.elmeno.tmobile.connectivitysdk.udp.stopCondition;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import nl.elmeno.tmobile.connectivitysdk.udp.AbstractRunner;

public class TimeoutStopCondition extends AbstractStopCondition {

    private boolean isTimedOut = false;

    private Timer timer;
    private long timeout;
    private StopCondition ackCondition;

    /**
     * Instantiates a new TimeoutStopCondition.
     *  @param runner       the runner
     * @param timeout the timeout in milliseconds
     */
    public TimeoutStopCondition(AbstractRunner runner, long timeout) {
        super(runner);
        ackCondition = new RecordsAcknowledgedStopCondition(runner);
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    @Override
    public boolean isStopped() {
        if (getAckCondition().isStopped()) {
            if (timer != null) {
                timer.cancel();
            }
            return true;
        }
        return isTimedOut;
    }

    @Override
    public void setUp() {
        super.setUp();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                isTimedOut = true;
                Log.e("SS", "TIMEOUT SOCKET close");
                runner.getSocket().close();
            }
        };
        // The timeout is in milliseconds. getTimer creates the Timer lazily, so a Timer passed to
        // setTimer before setUp is used instead.
        getTimer().schedule(timerTask, timeout);
    }

    public Timer getTimer() {
        if (timer == null) {
            setTimer(new Timer());
        }
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;

    }

    public StopCondition getAckCondition() {
        return ackCondition;
    }

    /**
     * Replaces the condition that isStopped consults before it falls back to the timeout flag.
     */
    public void setAckCondition(StopCondition ackCondition) {
        this.ackCondition = ackCondition;
    }
}
