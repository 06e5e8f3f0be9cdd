/*
 * Stand-in for the speed-test servers that the connectivity SDK measures against, which can't be
 * had here. It listens on loopback only and computes every answer from the request:
 * - HTTP: GET of a file whose name gives its size ("1GB.bin", "5MB", "65536") answers that many
 *   bytes with a Content-Length, at most linkBytesPerSecond a connection (a 1 Gbit/s link unless set), so
 *   that a file lasts as long as it would behind a real link; POST reads the whole (chunked) body and answers its byte count.
 * - Raw TCP "server upload": reads the request head and then the body, and reports its progress
 *   every 100 ms in lines of five fields: "P <line> <elapsed ms> <bytes received> E".
 * - UDP: "D;count;size" answers count datagrams "D;i;" padded to size; "U;i;…" is acknowledged
 *   with "U;i;"; "UD;i;…" is echoed. Every reply goes to the address and port it came from, paced
 *   as a link would carry it.
 * Ports come from the constructor (0 picks a free one) or the command line.
 */
package stubs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeedTestServer implements Closeable {

    private static final Pattern FILE_SIZE = Pattern.compile("(\\d+)\\s*([KMG]?B?)[^/]*$", Pattern.CASE_INSENSITIVE);
    private static final int REPORT_INTERVAL_MS = 100;
    private volatile long linkBytesPerSecond = 125_000_000L;

    private final ServerSocket http;
    private final ServerSocket upload;
    private final DatagramSocket udp;
    /** Acks and echoes leave one after another at the link's pace, as downloads do. */
    private final java.util.concurrent.ExecutorService udpReplies = java.util.concurrent.Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "udp replies");
        thread.setDaemon(true);
        return thread;
    });
    private int repliesSent;

    public SpeedTestServer(int httpPort, int uploadPort, int udpPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = new ServerSocket(httpPort, 50, loopback);
        upload = new ServerSocket(uploadPort, 50, loopback);
        udp = new DatagramSocket(null);
        // room for a burst of a thousand packets, as a server's socket has
        udp.setReceiveBufferSize(4 << 20);
        udp.bind(new InetSocketAddress(loopback, udpPort));
        accept(http, this::serveHttp);
        accept(upload, this::serveUpload);
        daemon(this::serveUdp);
    }

    /** A slower link for the downloads that start after this. */
    public void setLinkBytesPerSecond(long bytesPerSecond) {
        linkBytesPerSecond = bytesPerSecond;
    }

    public int getHttpPort() {
        return http.getLocalPort();
    }

    public int getUploadPort() {
        return upload.getLocalPort();
    }

    public int getUdpPort() {
        return udp.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        http.close();
        upload.close();
        udp.close();
        udpReplies.shutdownNow();
    }

    /** Arguments: HTTP port, upload port, UDP port. */
    public static void main(String[] args) throws IOException {
        SpeedTestServer server = new SpeedTestServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("speed-test server: http " + server.getHttpPort() + ", upload " + server.getUploadPort() + ", udp " + server.getUdpPort());
    }

    private interface Handler {
        void serve(Socket socket) throws IOException;
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        thread.start();
    }

    private static void accept(ServerSocket server, Handler handler) {
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    daemon(() -> {
                        try (Socket s = socket) {
                            handler.serve(s);
                        } catch (IOException | RuntimeException e) {
                            // the client went away or sent no request: nothing to answer
                        }
                    });
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Reads one CRLF-terminated line, or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        return c == -1 && line.size() == 0 ? null : line.toString("US-ASCII");
    }

    /** Reads the header lines up to the blank one, names lower-cased. */
    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return headers;
    }

    private static long discard(InputStream in, long limit) throws IOException {
        byte[] buffer = new byte[64 << 10];
        long total = 0;
        int n;
        while (total < limit && (n = in.read(buffer, 0, (int) Math.min(buffer.length, limit - total))) != -1) {
            total += n;
        }
        return total;
    }

    private void serveHttp(Socket socket) throws IOException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        String requestLine = readLine(in);
        if (requestLine == null) return;
        String[] request = requestLine.split(" ");
        Map<String, String> headers = readHeaders(in);
        String path = request.length > 1 ? request[1].split("\\?")[0] : "/";

        if ("POST".equals(request[0])) {
            long received;
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                received = 0;
                long chunk;
                while ((chunk = Long.parseLong(readLine(in).split(";")[0].trim(), 16)) > 0) {
                    received += discard(in, chunk);
                    readLine(in);
                }
                readHeaders(in); // trailer
            } else {
                received = discard(in, Long.parseLong(headers.getOrDefault("content-length", "0")));
            }
            respond(out, "200 OK", ("received " + received + " bytes\n").getBytes(StandardCharsets.US_ASCII));
            return;
        }

        Matcher size = FILE_SIZE.matcher(path);
        if (!"GET".equals(request[0]) || !size.find()) {
            respond(out, "404 Not Found", ("no file of a size at " + path + "\n").getBytes(StandardCharsets.US_ASCII));
            return;
        }
        long length = Long.parseLong(size.group(1));
        String unit = size.group(2).toUpperCase(Locale.ROOT);
        if (unit.startsWith("K")) length <<= 10;
        if (unit.startsWith("M")) length <<= 20;
        if (unit.startsWith("G")) length <<= 30;
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        long start = System.nanoTime(), rate = linkBytesPerSecond;
        byte[] body = new byte[(int) Math.max(1, Math.min(64 << 10, rate / 100))]; // 10 ms of the link at most
        Arrays.fill(body, (byte) '0');
        for (long sent = 0; sent < length; sent += body.length) {
            out.write(body, 0, (int) Math.min(body.length, length - sent));
            long ahead = sent * 1000 / rate - (System.nanoTime() - start) / 1_000_000;
            if (ahead > 0) pause(ahead);
        }
        out.flush();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void respond(OutputStream out, String status, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private void serveUpload(Socket socket) throws IOException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        if (readLine(in) == null) return;
        readHeaders(in);
        long start = System.currentTimeMillis();
        AtomicLong received = new AtomicLong();
        daemon(() -> {
            try {
                for (int line = 0; !socket.isClosed(); line++) {
                    Thread.sleep(REPORT_INTERVAL_MS);
                    out.write(("P " + line + " " + (System.currentTimeMillis() - start) + " " + received.get() + " E\n")
                            .getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                }
            } catch (IOException | InterruptedException e) {
                // the client closed the connection
            }
        });
        byte[] buffer = new byte[64 << 10];
        int n;
        while ((n = in.read(buffer)) != -1) {
            received.addAndGet(n);
        }
    }

    private void serveUdp() {
        byte[] buffer = new byte[65535];
        while (!udp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                String[] fields = message.split(";");
                SocketAddress client = packet.getSocketAddress();
                if ("D".equals(fields[0]) && fields.length >= 3) {
                    int count = Integer.parseInt(fields[1].trim());
                    int size = Integer.parseInt(fields[2].trim());
                    daemon(() -> sendDownload(client, count, size));
                } else if ("U".equals(fields[0]) && fields.length >= 2) {
                    String ack = "U;" + fields[1] + ";";
                    reply(() -> send(client, ack, 0));
                } else if ("UD".equals(fields[0])) {
                    byte[] echo = java.util.Arrays.copyOf(packet.getData(), packet.getLength());
                    reply(() -> udp.send(new DatagramPacket(echo, echo.length, client)));
                }
            } catch (IOException | RuntimeException e) {
                // a malformed datagram gets no answer; a closed socket ends the loop
            }
        }
    }

    private interface Reply {
        void send() throws IOException;
    }

    private void reply(Reply reply) {
        udpReplies.execute(() -> {
            try {
                reply.send();
                if (++repliesSent % 4 == 0) Thread.sleep(1);
            } catch (IOException | InterruptedException e) {
                // the socket was closed
            }
        });
    }

    private void sendDownload(SocketAddress client, int count, int size) {
        try {
            for (int i = 0; i < count; i++) {
                send(client, "D;" + i + ";", size);
                // paced so that the client's socket buffer keeps up, as a link would
                if (i % 16 == 15) Thread.sleep(1);
            }
        } catch (IOException | InterruptedException e) {
            // the socket was closed
        }
    }

    private void send(SocketAddress client, String text, int size) throws IOException {
        StringBuilder data = new StringBuilder(text);
        while (data.length() < size) data.append('A');
        byte[] bytes = data.toString().getBytes(StandardCharsets.US_ASCII);
        udp.send(new DatagramPacket(bytes, bytes.length, client));
    }
}
