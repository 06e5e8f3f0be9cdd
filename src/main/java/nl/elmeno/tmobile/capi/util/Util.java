/*
 * Static helpers that use Joda-Time in the default time zone to count whole days or hours between
 * dates, match a string against an array of candidates by substring or equality, and find the
 * device's first non-loopback IPv4 address.
 */
package nl.elmeno.tmobile.capi.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Date;
import java.util.Enumeration;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;

public abstract class Util {

    public static int calculateDaysBetween(Date date, Date toDate) {
        // Both ends are cut to midnight, so 23:59 on one day to 00:01 on the next counts as 1 day;
        // the result is negative when toDate is earlier.
        DateTime fromUi = new DateTime(date, (DateTimeZone) null).withTimeAtStartOfDay();
        DateTime currentDate = new DateTime(toDate, (DateTimeZone) null).withTimeAtStartOfDay();
        Days days = Days.daysBetween(fromUi, currentDate);
        return days.getDays();
    }

    public static int calculateHoursBetween(Date fromUi, Date toDate) {
        DateTime fromDate = new DateTime(fromUi, (DateTimeZone) null);
        DateTime currentDate = new DateTime(toDate, (DateTimeZone) null);
        // Counts whole elapsed hours only, so 1 h 59 min gives 1.
        Hours hours = Hours.hoursBetween(fromDate, currentDate);
        return hours.getHours();
    }

    // Calculate days from now until the given date
    public static int calculateDaysFromNow(Date fromUi) {
        return calculateDaysBetween(new DateTime().toDate(), fromUi);
    }

    // Calculate hours from now until the given date
    public static int calculateHoursFromNow(Date fromUi) {
        return calculateHoursBetween(new DateTime().toDate(), fromUi);
    }

    // Calculate days from the given date until now
    public static int calculateDaysToNow(Date fromUi) {
        return calculateDaysBetween(fromUi, new DateTime().toDate());
    }

    /**
     * Substring match: "abcdef" with items {"cd"} returns true, and an empty array returns false.
     */
    public static boolean containsItemFromList(String inputString, String[] items) {
        for (String i : items) {
            if (inputString.contains(i)) {
                return true;
            }
        }
        return false;
    }


    public static boolean equalsItemFromList(String inputString, String[] items) {
        for (String i : items) {
            if (inputString.equals(i)) {
                return true;
            }
        }
        return false;
    }

    public static String getActiveIPv4Address() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface ni = en.nextElement();
                if (!ni.isUp()) {
                    continue;
                }

                if (!ni.isLoopback()) {
                    Enumeration<InetAddress> inetAddresses = ni.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }


                }
            }
        } catch (Exception ex) {

        }
        return "127.0.0.1";
    }
}
