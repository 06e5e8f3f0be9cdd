package nl.elmeno.tmobile.capi.impl;

import android.support.annotation.Nullable;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.elmeno.tmobile.capi.net.DateReader;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Reads Microsoft JSON dates such as:
 *
 * <li>/Date(1476371384538)/
 * <li>/Date(1476359560469+0200)/
 * <li>/Date(1477995603000-0700)/
 */
public class DateReaderImpl implements DateReader {

    /**
     * Group 1 holds the epoch milliseconds. Group 2 holds the sign and group 3 the digits of the
     * optional offset in hhmm form. The ^ and $ anchors mean trailing text makes the match fail
     * instead of being ignored.
     */
    private static final String PATTERN_MICROSOFT_JSON_DATE = "^/Date\\((-?\\d+)(?:([\\+-])(\\d+))?\\)/$";
    private static Pattern microsoftJSONDatePattern;

    /**
     * Lazy initialization without synchronization. A race can at worst compile the pattern twice,
     * because Pattern is immutable.
     */
    private static Pattern getMicrosoftJSONDatePattern() {
        if (microsoftJSONDatePattern == null) {
            microsoftJSONDatePattern = Pattern.compile(PATTERN_MICROSOFT_JSON_DATE, Pattern.CASE_INSENSITIVE);
        }
        return microsoftJSONDatePattern;
    }


    /**
     * Converts a Microsoft JSON date to a DateTime, using the optional offset (+hhmm / -hhmm)
     * as time zone. Returns null when the input is empty or does not match.
     */
    @Override
    @Nullable
    public DateTime convertMicrosoftJSONDateToDateTime(@Nullable String microsoftJSONDate) {
        if (microsoftJSONDate == null || microsoftJSONDate.isEmpty()) {
            return null;
        }

        Matcher m = getMicrosoftJSONDatePattern().matcher(microsoftJSONDate.trim());

        if (m.find()) {
            long millisecondsOfTheEpoch = Long.parseLong(m.group(1));
            DateTimeZone timeZone = null;
            // groupCount() is always 3 for this pattern, so in practice only the null check on
            // group 3 matters. Without an offset the zone stays null, and Joda then uses the
            // default zone.
            if (m.groupCount() == 3 && m.group(3) != null) {
                int tz = Integer.parseInt(m.group(3));
                // For example, "+0530" gives tz 530, which is 5 hours and 30 minutes. For "-0700"
                // the total offset is negated and becomes -7:00.
                int tzHour = tz / 100;
                int tzMinute = tz % 100;
                if ("+".equals(m.group(2))) {
                    timeZone = DateTimeZone.forOffsetHoursMinutes(tzHour, tzMinute);
                } else {
                    timeZone = DateTimeZone.forOffsetMillis(-(tzHour * 60 + tzMinute) * 60000);
                }
            }
            // The milliseconds are absolute UTC epoch values. The offset only chooses the zone the
            // result is shown in and does not shift the instant.
            return new DateTime(millisecondsOfTheEpoch, timeZone);
        }
        return null;
    }

    @Override
    @Nullable
    public Date convertMicrosoftJSONDate(@Nullable String microsoftJSONDate) {
        DateTime converted = convertMicrosoftJSONDateToDateTime(microsoftJSONDate);
        return converted != null ? converted.toDate() : null;
    }

    @Override
    public long convertMicrosoftJSONDateToMillis(@Nullable String microsoftJSONDate) {
        DateTime converted = convertMicrosoftJSONDateToDateTime(microsoftJSONDate);
        // 0 stands for both "no date" and the epoch itself, so callers cannot tell them apart.
        return converted != null ? converted.getMillis() : 0;
    }
}
