/*
 * Starts a UDP test runner and logs each acknowledged packet with elapsed seconds, bytes
 * transferred and speed. It then blocks the calling thread, polling a static flag once a second,
 * until the stream completes or fails. getConfig supplies the local-host configuration that the
 * example entry points share.
 */
package nl.elmeno.tmobile.connectivitysdk.example;

import android.util.Log;

import io.reactivex.observers.DefaultObserver;

import nl.elmeno.tmobile.connectivitysdk.udp.AbstractRunner;
import nl.elmeno.tmobile.connectivitysdk.udp.UdpPacketRecord;
import nl.elmeno.tmobile.connectivitysdk.udp.UdpTestConfig;

@SuppressWarnings("Duplicates")
public abstract class AbstractExample {
    private static final String TAG = "AbstractExample";
    private static boolean isRunning = true;

    public static void reportProgress(AbstractRunner runnerSpotLight) throws Exception {

        runnerSpotLight.run()
                .subscribe(new DefaultObserver<UdpPacketRecord>() {
                    @Override
                    public void onComplete() {
                        Log.d(TAG, "Completed");
                        isRunning = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        isRunning = false;
                    }

                    @Override
                    public void onNext(UdpPacketRecord udpPacketRecord) {
                        // Elapsed time is in milliseconds, and integer division by 1000 gives
                        // whole seconds, so 2500 ms logs as 2s.
                        Log.d(TAG, "Packet received, time elapsed: " + (runnerSpotLight.getElapsedTime() / 1000) + "s, transferred: " + runnerSpotLight.getReporter().getBytesTransferred() + ", " + (runnerSpotLight.getReporter().getSpeed() / 1000.0) + " kb/s");
                    }
                });

        // Listening runs on a separate thread, so subscribe can return before any packet arrives;
        // completion is noticed up to one second late.
        while (isRunning) {
            //wait
            Thread.sleep(1*1000);
        }
    }

    public static UdpTestConfig getConfig() throws UdpTestConfig.ConfigurationException {
        String host = "127.0.0.1";
        // Port 9999, 412-byte packets, 1000 packets and a timeout of 10 seconds (the timeout is in
        // milliseconds).
        return new UdpTestConfig(host, 9999, 412, 1000, 10 * 1000);
    }

}
