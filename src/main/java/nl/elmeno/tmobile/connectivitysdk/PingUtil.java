package nl.elmeno.tmobile.connectivitysdk;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingUtil {
    public static final int PING_FAILED = -1;

    /**
     * Tries to ping a given host within a given time.
     *
     * @param host host name
     * @param timeout timeout (seconds)
     * @return ping time or failed
     */
    public static int getPing(String host, int timeout) {
        // clean up the host
        host = host.replaceAll("http://", "").replaceAll("https://", "");
        if (host.indexOf('/') > -1) {
            host = host.substring(0, host.indexOf('/'));
        }

        // Sends a single packet; -w bounds the whole run to timeout seconds.
        String pingCommand = String.format(Locale.ENGLISH, "ping -c 1 -w %1$d %2$s", timeout, host);
        Process proc;
        try {
            Runtime runTime = Runtime.getRuntime();
            proc = runTime.exec(pingCommand);
        } catch (IOException e) {
            e.printStackTrace();
            return PING_FAILED;
        }

        // read the result
        BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = stdInput.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                stdInput.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return PING_FAILED;
        }

        // close stream
        try {
            stdInput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String response = sb.toString();
        Log.v("PING", response);

        // treat a packet loss of 100% as failed, regardless of any reported time
        if (response.contains("100% packet loss")) {
            return PING_FAILED;
        }

        Pattern pattern = Pattern.compile("time=[0-9\\.]*\\sms", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(response);

        boolean success = false;

        try {
            // Waits for ping to exit; only a zero exit status counts as a success.
            success = proc.waitFor() == 0;
        } catch (InterruptedException e) {
            return PING_FAILED;
        }

        // get the ping time
        if (matcher.find() && success) {
            String matchString = matcher.group();

            // Drops the leading "time=" (5 chars) and trailing " ms" (3 chars): "time=12.6 ms"
            // gives 12.6, rounded to 13.
            matchString = matchString.substring(5);
            matchString = matchString.substring(0, matchString.length() - 3);

            return Math.round(Float.valueOf(matchString));
        }

        return PING_FAILED;
    }

    public static int getPingAverage(List<Integer> pings, int minimumResults) {
        // kick out failed pings
        pings = new ArrayList<>(pings);
        pings.removeAll(Collections.singleton(PING_FAILED));
        // An empty list with minimumResults of 0 reaches the division and rounds NaN to 0.
        if (pings.size() < minimumResults) {
            // fail if the detected number of pings is less than the required
            return PING_FAILED;
        }
        // custom average calculation
        int sum = 0;
        for (int i = 0; i < pings.size(); i++) {
            sum += pings.get(i);
        }
        float avg = 1.0f * sum / pings.size();
        return Math.round(avg);
    }
}
