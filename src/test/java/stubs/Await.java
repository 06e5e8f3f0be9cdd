/*
 * Blocks a test until a condition holds. It idles Robolectric's main looper in 10 ms steps so
 * main-thread callbacks keep running, and fails after 30 seconds. first builds on until to turn
 * the first emission or error of an RxJava 1 observable into a return value or a thrown exception.
 */
package stubs;

import static org.junit.Assert.fail;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Waits for work on other threads while running the main looper, as Android would meanwhile. */
public final class Await {

    private Await() {
    }

    public static void until(BooleanSupplier done) {
        // The deadline uses wall-clock time; each pass advances the main looper 10 ms and sleeps
        // 10 ms so other threads can progress.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (System.currentTimeMillis() > deadline) fail("timed out");
        }
    }

    /** The first value of an RxJava 1 observable, or its error. */
    public static <T> T first(rx.Observable<T> observable) throws Throwable {
        // One-element arrays let the subscriber lambdas write back, since captured locals must be
        // effectively final.
        Object[] result = new Object[1];
        Throwable[] error = new Throwable[1];
        boolean[] done = new boolean[1];
        // In RxJava 1, first() turns an empty observable into a NoSuchElementException error, so
        // done is set on both paths and until returns.
        observable.first().subscribe(value -> {
            result[0] = value;
            done[0] = true;
        }, e -> {
            error[0] = e;
            done[0] = true;
        });
        until(() -> done[0]);
        // The error is rethrown as it is, so callers can catch its own type, such as
        // HttpException.
        if (error[0] != null) throw error[0];
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }
}
