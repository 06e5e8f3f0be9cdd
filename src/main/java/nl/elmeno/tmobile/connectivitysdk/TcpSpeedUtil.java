package nl.elmeno.tmobile.connectivitysdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TcpSpeedUtil {

    public static final double MILLIS_PER_SECOND = 1000;

    public static double samplesSpeedAverage(List<BandwidthSample> samples) {
        // An empty list gives 0 instead of dividing by zero.
        if (samples.size() < 1) {
            return 0;
        }
        // order the samples
        List<BandwidthSample> sortedSamples = new ArrayList<>(samples);
        Collections.sort(sortedSamples, (t1, t2) -> ((Long) t1.time).compareTo(t2.time));

        // create a list of all samples so we can determine speed per sample and order it by speed
        List<SpeedSample> speedSamples = new ArrayList<>();
        BandwidthSample prev = null;
        for (BandwidthSample sample : sortedSamples) {
            speedSamples.add(new SpeedSample(sample, prev));
            prev = sample;
        }
        List<SpeedSample> sortedSpeedSamples = new ArrayList<>(speedSamples);
        Collections.sort(sortedSpeedSamples, (t1, t2) -> ((Double) t1.deltaSpeed).compareTo(t2.deltaSpeed));

        int allSamples = sortedSpeedSamples.size();
        // Keeps the middle of the speed distribution: with 20 samples, indexes 6 to 17, dropping
        // the slowest 30% and fastest 10%.
        int firstNormalSpeedSampleIndex = (int) Math.round(allSamples * 0.3d);
        int lastNormalSpeedSampleIndex = (int) (allSamples - Math.floor(allSamples * 0.1d));

        List<SpeedSample> relevantSamples = new ArrayList<>(sortedSpeedSamples.size());
        List<SpeedSample> fallbackSamples = new ArrayList<>(sortedSpeedSamples.size());
        for (int i = 0; i < sortedSpeedSamples.size(); i++) {
            if (i >= firstNormalSpeedSampleIndex && i < lastNormalSpeedSampleIndex) {
                // we're within the normal part of the spectrum
                relevantSamples.add(sortedSpeedSamples.get(i));
            }
            if (i >= lastNormalSpeedSampleIndex && sortedSpeedSamples.get(i).deltaBytes > 0) {
                // these top 10% samples are just outliers, but could have some
                // usable data to fall back on in case our relevant samples are all zero
                fallbackSamples.add(sortedSpeedSamples.get(i));
            }
        }

        long totalReceivedBytes = 0;
        double totalMillis = 0;
        for (SpeedSample sample : relevantSamples) {
            totalReceivedBytes += sample.deltaBytes;
            // Despite the name, this sums seconds, so the result is bits per second.
            totalMillis += sample.deltaTime / MILLIS_PER_SECOND;
        }

        // Falls back to the slowest of the top 10% with bytes only when the middle shows no data.
        if (totalReceivedBytes <= 0 && fallbackSamples.size() > 0) {
            // add one speed sample from our fallback samples, e.g. the upper 10% samples
            totalReceivedBytes += fallbackSamples.get(0).deltaBytes;
            totalMillis += fallbackSamples.get(0).deltaTime / MILLIS_PER_SECOND;
        }

        // If no samples contribute time, this divides by zero and yields infinity or NaN.
        return totalReceivedBytes * 8L / totalMillis;
    }
}
