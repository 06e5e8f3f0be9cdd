/*
 * Upload bandwidth test. It opens an HttpURLConnection to the URL in host in chunked streaming
 * mode. It then writes a UTF-8 buffer built from Data.createData over and over, until the base
 * class reports the test stopped. Each pass credits bytes through addDownloaded, so the base
 * class's sampling and callbacks count uploaded bytes. The streams and connection are closed on
 * every path, and an exception is rethrown only if shouldThrowError accepts it.
 */
package nl.elmeno.tmobile.connectivitysdk;

import android.support.annotation.Nullable;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import nl.elmeno.tmobile.connectivitysdk.configuration.TcpConfiguration;

class UploadTest extends TcpTest {
    public static final String TAG = "UploadTest";

    private final int MAX_UPLOAD_BUFFER_SIZE;
    private final int MAX_UPLOAD_CHUNK_SIZE;
    private final int FILE_SIZE;

    UploadTest(TcpConfiguration tcpConfiguration, TcpTest.Callback callback) {
        super(tcpConfiguration, callback);
        // Buffer size, chunk size and payload size all come from the same upload buffer setting.
        this.MAX_UPLOAD_BUFFER_SIZE = tcpConfiguration.getUploadBufferSize();
        this.MAX_UPLOAD_CHUNK_SIZE = tcpConfiguration.getUploadBufferSize();
        this.FILE_SIZE = tcpConfiguration.getUploadBufferSize();
    }


    public UploadTest(TcpConfiguration tcpConfiguration, Callback callback, @Nullable int[] measurementTimes) {
        super(tcpConfiguration, callback, measurementTimes);
        this.MAX_UPLOAD_BUFFER_SIZE = tcpConfiguration.getUploadBufferSize();
        this.MAX_UPLOAD_CHUNK_SIZE = tcpConfiguration.getUploadBufferSize();
        this.FILE_SIZE = tcpConfiguration.getUploadBufferSize();
    }

    @Override
    protected boolean singleTest(final CountDownLatch latch) throws Exception {
        Log.d(TAG, "singleTest() called");
        int length = 0;
        byte[] buffer = new byte[MAX_UPLOAD_BUFFER_SIZE];
        InputStream in = null;
        OutputStream os = null;
        Exception ex = null;
        HttpURLConnection connection = null;

        try {
            in = new ByteArrayInputStream(Data.createData(FILE_SIZE).getBytes("UTF-8"));
            connection = (HttpURLConnection) new URL(host).openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setInstanceFollowRedirects(true);
            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);
            connection.setChunkedStreamingMode(MAX_UPLOAD_CHUNK_SIZE);
            connection.setUseCaches(false);
            os = connection.getOutputStream();

            // The barrier and clock start come after the output stream is open, so connection
            // setup is not timed.
            initStartTime(latch);

            while (in.available() > 0 && !isStopped()) {
                // Credits the length read on the previous pass; the first pass adds 0.
                addDownloaded(length);
                length = in.read(buffer);
                os.write(buffer);
                os.flush();
                // With fewer than a full buffer left, ByteArrayInputStream.reset returns to its
                // mark, which is position 0 when none was set, so the payload repeats instead of
                // running dry.
                if (in.available() < MAX_UPLOAD_BUFFER_SIZE) in.reset();
            }
        } catch (final Exception e) {
            ex = e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (os != null) {
                try {
                    // Flushing before close pushes out any buffered chunk.
                    os.flush();
                    os.close();
                } catch (IOException ignored) {
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        // For example, a SocketTimeoutException after bytes were counted ends the test normally
        // with true.
        if (shouldThrowError(ex)) {
            throw ex;
        } else {
            return true;
        }
    }
}
