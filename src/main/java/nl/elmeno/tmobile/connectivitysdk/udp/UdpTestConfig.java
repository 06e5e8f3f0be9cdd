/*
 * Validates and holds the settings for a UDP test: target host and port, packet size, packet count
 * and timeout. The constructor checks every numeric value and throws ConfigurationException before
 * assigning any field, so an instance only exists if it passed all checks.
 */
package nl.elmeno.tmobile.connectivitysdk.udp;

import android.support.annotation.NonNull;

/**
 * Holds the configuration parameters for talking with the UDP server.
 */
public class UdpTestConfig {
    /**
     * These defaults are used by the two-argument constructor and pass the same range checks as
     * explicit values.
     */
    public static final long DEFAULT_TIMEOUT = 10;
    public static final int DEFAULT_PACKET_SIZE = 512;
    public static final int DEFAULT_NUMBER_OF_PACKETS = 10;

    private String host;
    private int port;

    private final int packetSize;
    private final int numberOfPackets;
    private final long timeout;

    public UdpTestConfig(@NonNull String host, int port) throws ConfigurationException {
        this(host, port, DEFAULT_PACKET_SIZE, DEFAULT_NUMBER_OF_PACKETS, DEFAULT_TIMEOUT);
    }

    public UdpTestConfig(@NonNull String host, int port, int packetSize, int numberOfPackets, long timeout) throws ConfigurationException {
        // Only valid port numbers pass: 0 and 65536 are rejected, while 1 and 65535 are accepted.
        if (port < 1 || port > 65535)
            throw new ConfigurationException("Expected port to be between 1 and 65535 but received " + port);

        if (packetSize <= 0)
            throw new ConfigurationException("Expected packet size to be greater than 0, got " + packetSize);

        if (numberOfPackets <= 0)
            throw new ConfigurationException("Expected number of records to be greater than 0, got: " + numberOfPackets);

        // A timeout of 0 or less is rejected, so 1 is the smallest accepted value.
        if (timeout < 1)
            throw new ConfigurationException("Expected number of timeout to be greater than 0, got: " + timeout);

        this.host = host;
        this.port = port;
        this.packetSize = packetSize;
        this.numberOfPackets = numberOfPackets;
        this.timeout = timeout;
    }

    public static class ConfigurationException extends Exception {
        /**
         * The constructor is private, so only this class can create this exception.
         */
        private ConfigurationException(String msg) {
            super(msg);
        }
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getPacketSize() {
        return packetSize;
    }

    public int getNumberOfPackets() {
        return numberOfPackets;
    }


    public long getTimeout() {
        return timeout;
    }
}
