/*
 * Immutable holder of three timestamps for one packet: a server time, a send time and a receive
 * time. Instances come only from Builder; any setter not called leaves its value at 0, and no
 * order between the send and receive times is checked.
 */
package de.meldalio.android.thc.speedtest.model.ui;

public class PacketRecord {

    private long mServerTime;
    private long mSendNanoTime;
    private long mReceiveNanoTime;

    private PacketRecord(long serverTime, long sendNanoTime, long receiveNanoTime) {
        mServerTime = serverTime;
        mSendNanoTime = sendNanoTime;
        mReceiveNanoTime = receiveNanoTime;
    }

    public long getServerTime() {
        return mServerTime;
    }

    public long getSendNanoTime() {
        return mSendNanoTime;
    }

    public long getReceiveNanoTime() {
        return mReceiveNanoTime;
    }

    public static class Builder {

        private long mServerTime;
        private long mSendNanoTime;
        private long mReceiveNanoTime;

        public Builder setServerTime(long serverTime) {
            mServerTime = serverTime;
            return this;
        }

        public Builder setSendNanoTime(long sendNanoTime) {
            mSendNanoTime = sendNanoTime;
            return this;
        }

        public Builder setReceiveNanoTime(long receiveNanoTime) {
            mReceiveNanoTime = receiveNanoTime;
            return this;
        }

        /**
         * Copies the three values as they are; no difference such as receive minus send is
         * computed here.
         */
        public PacketRecord build() {
            return new PacketRecord(mServerTime, mSendNanoTime, mReceiveNanoTime);
        }
    }
}
