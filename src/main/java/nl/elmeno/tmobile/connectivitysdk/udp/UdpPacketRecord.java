/*
 * Tracks one packet's lifetime. The creation time is fixed at construction, and acknowledging
 * stamps the current time, which isAcknowledged tests against null.
 */
package nl.elmeno.tmobile.connectivitysdk.udp;

import java.util.Date;

/**
 * A record that is used keep track of the packets.
 */

public class UdpPacketRecord {
    private Date creationTime;
    private Date acknowledgeTime;
    private long serverTime;

    public UdpPacketRecord() {
        creationTime = new Date();
    }

    public void acknowledge() {
        acknowledgeTime = new Date();
    }

    /**
     * Also stores the time supplied by the server; serverTime stays 0 unless this overload is
     * used.
     */
    public void acknowledge(long serverTime) {
        acknowledge();

        this.serverTime = serverTime;
    }

    public boolean isAcknowledged() {
        return getAcknowledgeTime() != null;
    }

    public Date getCreationDate() {
        return creationTime;
    }

    public Date getAcknowledgeTime() {
        return acknowledgeTime;
    }

    public long getServerTime() {
        return serverTime;
    }
}
