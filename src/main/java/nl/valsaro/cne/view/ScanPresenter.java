/*
 * Static helpers that turn scan data (timestamps, connection type, speeds, ping, data usage,
 * environment and rating) into display strings, styled text or drawables for list rows and detail
 * screens. The list variants pass through setTextSizes to stack a sized value over a bold unit on
 * a second line, while the detail variants return plain "value unit" strings. Missing or
 * non-positive inputs give "--", an empty string, null or the empty_line drawable, depending on
 * the method. No state is kept, and each method that reads resources needs a Context.
 */
package nl.valsaro.cne.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nl.elmeno.tools.utils.AndroidSystemTranslator;
import nl.elmeno.tools.utils.Calculator;
import nl.valsaro.cne.R;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.wrappers.UpOrDownLoad;

/**
 * Presenter for the scan related views
 */
public class ScanPresenter {

    private static final String TAG = "ScanPresenter";

    /**
     * Pattern used by dateDetail with the default locale: a two-digit day, the full month name, a
     * dash, then the hour and minute on a 24-hour clock.
     */
    public static final String longDateSkeleton = "dd MMMM - HH:mm";

    public static String dateList(long dateTime){

        // A zero timestamp means no time was recorded, so it becomes an empty string instead of
        // being formatted as the epoch.
        if(dateTime == 0){
            return "";
        }

        // The newline puts the day and month above the time in list cells, and "k" counts hours
        // from 1 to 24, so midnight shows as 24.
        return (new SimpleDateFormat("d MMM\nk:mm")).format(new Date(dateTime));
    }

    public static String dateDetail(long dateTime){

        if(dateTime == 0){
            return "";
        }

        String formattedDate = (new SimpleDateFormat(longDateSkeleton, Locale.getDefault())).format(new Date(dateTime));

        //capitalize the first letter
        if(formattedDate.length() > 0){
            formattedDate = formattedDate.substring(0, 1).toUpperCase() + formattedDate.substring(1);
        }

        return formattedDate;
    }

    /**
     * Falls back to "--" for a null scan and for any connection type string it does not recognise.
     */
    public static String connectionType(Context activity, Scan scan) {
        if (scan == null) {
            return "--";
        }

        // A non-zero sample type or a missing connection type is shown as the network generation,
        // the same as the Cellular case. This check also keeps null out of the string switch
        // below, which would throw NullPointerException.
        if (scan.getSampleType() != 0 || scan.getConnectionType() == null) {
            return AndroidSystemTranslator.translateNetworkGeneration(scan.getAndroidNetworkTypeId());
        }

        switch (scan.getConnectionType()) {
            case "Cellular":
                return AndroidSystemTranslator.translateNetworkGeneration(scan.getAndroidNetworkTypeId());
            case "Wifi":
                return activity.getString(R.string.connection_wifi);
            case "None":
                return activity.getString(R.string.connection_none);
            case "Unknown":
                return activity.getString(R.string.unknown);
            default:
                return "--";
        }
    }

    public static CharSequence duSpeedList(Context activity, float speed){
        // The formatted value and its unit label come back as a pair, and the unit is picked from
        // the two localised strings passed in.
        Pair<Float, String> pair = Calculator.calculateSpeed(speed, activity.getString(R.string.speedmbps), activity.getString(R.string.speedkbps));

        // A value of zero or less counts as no measurement and is shown as "--".
        if(pair.first <= 0){
            return "--";
        }

        int valueSize = activity.getResources().getDimensionPixelSize(R.dimen.text_size_list_value);
        int unitSize = activity.getResources().getDimensionPixelSize(R.dimen.text_size_list_unit);

        // The value is printed with String.valueOf on a Float, so it carries whatever decimals the
        // pair holds.
        return setTextSizes(String.valueOf(pair.first), pair.second, "\n", valueSize, unitSize);
    }

    public static String duSpeedDetail(Context activity, float speed){
        Pair<Float, String> pair = Calculator.calculateSpeed(speed, activity.getString(R.string.speedmbps), activity.getString(R.string.speedkbps));

        if(pair.first <= 0){
            return "--";
        }

        return pair.first + " " + pair.second;
    }

    /**
     * Despite the name, this reports the largest single item size in the list, not a sum of the
     * sizes.
     */
    public static String totalUsage(Context activity, List<UpOrDownLoad> usageList){
        long maxusage = 0;

        // Only a null list gives "--". An empty list leaves maxusage at 0 and still formats a
        // number.
        if(usageList == null){
            return "--";
        }

        for(UpOrDownLoad usageListItem : usageList){
            if(usageListItem.getSize() > maxusage){
                maxusage = usageListItem.getSize();
            }
        }

        // %.1f follows the default locale, so the decimal separator can be a comma, and the " MB"
        // suffix is not localised.
        return String.format("%.1f", Calculator.byteToMegaByte(maxusage)) + " MB";
    }

    public static CharSequence pingList(Context activity, int pingMs){
        // A ping of zero or less means no result, so it shows "--" rather than a value.
        if(pingMs <= 0){
            return "--";
        }

        int valueSize = activity.getResources().getDimensionPixelSize(R.dimen.text_size_list_value);
        int unitSize = activity.getResources().getDimensionPixelSize(R.dimen.text_size_list_unit);

        // The unit "ms" is a literal rather than a string resource.
        return setTextSizes(String.valueOf(pingMs), "ms", "\n", valueSize, unitSize);
    }

    public static String pingDetail(Context activity, int pingMs){
        if(pingMs <= 0){
            return "--";
        }else{
            return pingMs + " ms";
        }
    }

    /**
     * Matching is exact and case-sensitive, and calling equals on the literal keeps a null
     * environment from throwing.
     */
    public static Drawable environmentIcon(Context activity, String environment){
        @DrawableRes
        int classResource = 0;
        if("Indoor".equals(environment)){
            classResource = R.drawable.icon_indoor;
        }else if("Outdoor".equals(environment)){
            classResource = R.drawable.icon_outdoors;
        }else if("Car".equals(environment)){
            classResource = R.drawable.icon_car;
        }else if("Train".equals(environment)){
            classResource = R.drawable.icon_train;
        }

        //return empty line as background
        if(classResource == 0){
            classResource = R.drawable.empty_line;
        }

        return ContextCompat.getDrawable(activity, classResource);
    }

    /**
     * Uses the same four keys as environmentIcon, but returns null instead of a placeholder for
     * anything else.
     */
    public static String environmentDescription(Context activity, String environment){
        @StringRes
        int classResource = 0;

        if("Indoor".equals(environment)){
            classResource = R.string.inside;
        }else if("Outdoor".equals(environment)){
            classResource = R.string.outside;
        }else if("Car".equals(environment)){
            classResource = R.string.car;
        }else if("Train".equals(environment)){
            classResource = R.string.train;
        }

        if(classResource == 0){
            return null;
        }else{
            return activity.getString(classResource);
        }
    }

    /**
     * Ratings 1 to 4 map to icons from unhappy up to happy, and any other value, such as 0, falls
     * back to empty_line.
     */
    public static Drawable ratingIcon(Context activity, int rating){
        @DrawableRes
        int classResource;

        switch (rating) {

            case 4:
                classResource = R.drawable.icon_rating_happy_small;
                break;
            case 3:
                classResource = R.drawable.icon_rating_satisfied_small;
                break;
            case 2:
                classResource = R.drawable.icon_rating_neutral_small;
                break;
            case 1:
                classResource = R.drawable.icon_rating_unhappy_small;
                break;
            default:
                classResource = R.drawable.empty_line;

        }

        return ContextCompat.getDrawable(activity, classResource);
    }

    public static String ratingDescription(Context activity, int rating){
        @StringRes
        int classResource = 0;

        // Any value other than 1 to 4 leaves classResource at 0. Android resource ids are never 0,
        // so 0 safely means "no match".
        switch (rating) {

            case 4:
                classResource = R.string.scan_rating_happy;
                break;
            case 3:
                classResource = R.string.scan_rating_satisfied;
                break;
            case 2:
                classResource = R.string.scan_rating_neutral;
                break;
            case 1:
                classResource = R.string.scan_rating_unhappy;
                break;

        }

        if(classResource == 0){
            return null;
        }else{
            return activity.getString(classResource);
        }
    }

    /**
     * Example: ("42", "ms", "\n", 40, 20) builds "42\nms", with "42" drawn at 40 px and "ms" in
     * bold at 20 px, and the newline left unstyled.
     */
    public static CharSequence setTextSizes(String numberString, String unitString, String newline, int numberSize, int unitSize) {

        SpannableString number = new SpannableString(numberString);
        // SPAN_INCLUSIVE_INCLUSIVE means that text inserted at either edge of the span later would
        // take on the same size.
        number.setSpan(new AbsoluteSizeSpan(numberSize), 0, numberString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableString unit = new SpannableString(unitString);
        unit.setSpan(new AbsoluteSizeSpan(unitSize), 0, unitString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        unit.setSpan(new StyleSpan(Typeface.BOLD), 0, unitString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // TextUtils.concat keeps the spans of its arguments, whereas plain string concatenation
        // would drop them.
        CharSequence result = TextUtils.concat(number, newline, unit);
        return result;
    }
}
