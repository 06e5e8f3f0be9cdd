package nl.elmeno.tools.net;

/**
 * Error wrapping the cause of a failed send
 */
public class SendError extends Throwable {

    /**
     * Checked, because it extends Throwable directly; the cause is kept for tracing.
     */
    public SendError(final Throwable e, final String message) {
        super(message, e);
    }
}
