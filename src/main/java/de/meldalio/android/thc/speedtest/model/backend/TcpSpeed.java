package de.meldalio.android.thc.speedtest.model.backend;

import java.util.List;

/**
 * Represents backend data set of TCP speed samples.
 */
public class TcpSpeed {

    /**
     * The list passed in is kept as is; later changes to it by the caller are visible through
     * getSpeeds.
     */
    private List<Integer> mSpeeds;

    /**
     * Creates new instance of TcpSpeed with the given list of speed samples in array.
     *
     * @param speeds list of speed samples in array
     */
    public TcpSpeed(List<Integer> speeds) {
        mSpeeds = speeds;
    }

    /**
     * Gets list of speed samples in array.
     *
     * @return list of speed samples in array
     */
    public List<Integer> getSpeeds() {
        return mSpeeds;
    }
}
