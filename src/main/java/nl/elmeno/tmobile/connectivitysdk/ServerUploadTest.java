/*
 * Measures upload speed over one socket by streaming generated data in an HTTP POST while reading
 * progress lines from the server. singleTest writes the request header, calls initStartTime, then
 * starts a writer thread that sends chunks until the test stops, while the calling thread reads
 * server lines. Each five-field line sets the byte count and elapsed time, so these counters hold
 * what the server reports it received rather than what was written locally.
 */
package nl.elmeno.tmobile.connectivitysdk;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

import nl.elmeno.tmobile.connectivitysdk.configuration.TcpConfiguration;

/**
 * This class will upload data to the server.
 * The server responds with lines containing the elapsed time and the bytes received.
 * We need to take this response into account so we can better measure the upload speed.
 */
class ServerUploadTest extends TcpTest {
    public static final String TAG = "ServerUploadTest";

    private final int MAX_UPLOAD_BUFFER_SIZE;
    private final int MAX_UPLOAD_CHUNK_SIZE;
    private final int FILE_SIZE;

    private Socket clientSocket;
    private BufferedWriter outToServer;

    private long currentDelta = 0;

    private final String rootIdentifier;
    private final int buffer;
    private BufferedReader inFromServer;

    ServerUploadTest(TcpConfiguration tcpConfiguration, String rootIdentifier, Callback tcpCallback) {
        super(tcpConfiguration, tcpCallback);
        this.rootIdentifier = rootIdentifier;
        // Chunk size for each write and the base of the Content-length; a configured size of zero
        // or less falls back to 1024.
        this.buffer = tcpConfiguration.getUploadBufferSize() > 0 ? tcpConfiguration.getUploadBufferSize() : 1024;
        this.MAX_UPLOAD_BUFFER_SIZE = tcpConfiguration.getUploadBufferSize();
        this.MAX_UPLOAD_CHUNK_SIZE = tcpConfiguration.getUploadBufferSize();
        FILE_SIZE = tcpConfiguration.getUploadBufferSize();
    }

    public ServerUploadTest(TcpConfiguration tcpConfiguration, String rootIdentifier, Callback tcpCallback, int[] socketInfo) {
        super(tcpConfiguration, tcpCallback, socketInfo);
        this.rootIdentifier = rootIdentifier;
        this.buffer = tcpConfiguration.getUploadBufferSize() > 0 ? tcpConfiguration.getUploadBufferSize() : 1024;
        this.MAX_UPLOAD_BUFFER_SIZE = tcpConfiguration.getUploadBufferSize();
        this.MAX_UPLOAD_CHUNK_SIZE = tcpConfiguration.getUploadBufferSize();
        FILE_SIZE = tcpConfiguration.getUploadBufferSize();
    }

    @Override
    protected boolean singleTest(final CountDownLatch countDownLatch) throws Exception {
        Log.d(TAG, "singleTest() called");
        String sentence;

        // choose port if not specified
        clientSocket = new Socket(host, port < 1 ? 80 : port);
        outToServer = new BufferedWriter(new OutputStreamWriter(clientSocket.getOutputStream()));
        inFromServer = new BufferedReader(
                new InputStreamReader(clientSocket.getInputStream()));

        // Content-length is buffer cubed, computed as a long because the cast comes before the
        // multiplications, so it cannot overflow int: buffer 1024 gives 1,073,741,824.
        outToServer.write("POST " + path + this.rootIdentifier + " HTTP/1.1\r\n" +
                "Host: " + host + ":" + port + "\r\n" +
                "Connection: close\r\n" +
                "Content-length: " + (long) buffer * buffer * buffer +
                "\r\n" +
                "\r\n");

        // Called after the header is written and before the writer thread starts, passing on the
        // caller's latch.
        initStartTime(countDownLatch);

        // Writing runs on its own thread so sending does not wait on the reads below; write errors
        // are only printed and the loop goes on until isStopped turns true.
        new Thread(() -> {
            while (!isStopped()) {
                try {
                    outToServer.write(Data.createData(buffer));
                    outToServer.flush();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // read the server responses until the test is stopped
        while (!isStopped()) {
            // readLine blocks until a whole line arrives, so the stop flag is only checked between
            // server lines.
            sentence = inFromServer.readLine();
            processResponse(sentence);
        }
        outToServer.close();

        try {
            System.out.println("__Flushing...");
            // Drains lines the server still sends until end of stream; read errors are only
            // printed, so the reader and socket below are still closed.
            while ((sentence = inFromServer.readLine()) != null) {
                processResponse(sentence);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("__Stopping...");
        inFromServer.close();
        clientSocket.close();

        return true;
    }

    private void processResponse(String sentence) {
        System.out.println("__Read: " + sentence);
        if (sentence != null) {
            String[] splitInput = sentence.split(" ");
            // a response has five space-separated fields: the delta at index 2, the byte count at index 3

            if (splitInput.length == 5) {
                String delta = splitInput[2];
                String bytes = splitInput[3];
                System.out.println("Delta: " + delta + " Bytes: " + bytes);
                // Long.valueOf throws NumberFormatException on a non-numeric field, which ends
                // singleTest. Example: fields 1500 and 65536 at indices 2 and 3 record 65536 bytes
                // at delta 1500.
                addDownloaded(Long.valueOf(bytes));
                currentDelta = Long.valueOf(delta);
            }
        }
    }

    @Override
    protected void addDownloaded(long bytesDownloadedDelta) {
        // Stores the server count rather than adding to it, so each valid line replaces the
        // previous one: into downloaded while measuring, otherwise into preDownload.
        if (allowedMeasuring) {
            this.downloaded = bytesDownloadedDelta;
        } else {
            this.preDownload = bytesDownloadedDelta;
        }
    }

    @Override
    protected long getDeltaTime() {
        // Elapsed time as last reported by the server, zero until a valid line is read.
        return currentDelta;
    }
}
