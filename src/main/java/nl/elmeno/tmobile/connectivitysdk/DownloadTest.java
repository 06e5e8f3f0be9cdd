/*
 * Runs one download pass of a TCP speed test. It opens an HTTP connection to the configured host,
 * reads the body into a reusable buffer and adds each chunk's byte count to the TcpTest base.
 * Reading stops when the stream ends, when the announced length is reached or when the test is
 * stopped. Errors are captured, the stream and connection are released in finally, and
 * shouldThrowError decides whether the error is rethrown.
 */
package nl.elmeno.tmobile.connectivitysdk;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import nl.elmeno.tmobile.connectivitysdk.configuration.TcpConfiguration;

class DownloadTest extends TcpTest {

    public static final String TAG = "DownloadTest";

    /**
     * Scratch buffer sized by the configuration; its contents are discarded, and only the count
     * that read returns is used.
     */
    public final byte[] DEFAULT_BUFFER;

    DownloadTest(TcpConfiguration configuration, Callback callback) {
        super(configuration, callback);
        DEFAULT_BUFFER = new byte[configuration.getDownloadBufferSize()];
    }

    public DownloadTest(TcpConfiguration configuration, Callback callback, int[] measurments) {
        super(configuration, callback, measurments);
        DEFAULT_BUFFER = new byte[configuration.getDownloadBufferSize()];
    }

    @Override
    protected boolean singleTest(CountDownLatch latch) throws Exception {

        Log.d(TAG, "singleTest() called");
        Exception error = null;

        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(host).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.connect();

            in = connection.getInputStream();
            // Equals -1 when the server sends no length; the loop then reads until end of stream.
            long length = connection.getContentLength();
            int b = 0;
            initStartTime(latch);
            do {
                if ((length >= 0 && getDownloaded() >= length) || isStopped()) {
                    break;
                }
                // Adds the count from the previous read, so the first pass adds 0, and a final -1
                // ends the loop before it can be added.
                addDownloaded(b);
                b = in.read(DEFAULT_BUFFER);
            } while (b != -1);
        } catch (Exception e) {
            error = e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // Do nothing, just close.
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (shouldThrowError(error)) {
            throw error;
        }
        return true;
    }
}
