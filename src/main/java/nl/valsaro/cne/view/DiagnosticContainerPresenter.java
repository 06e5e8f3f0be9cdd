/*
 * Formats the texts of a diagnostic scan cluster card: a date-range title, the start date and
 * time, and the days left of a seven-day window. An unfinished cluster is measured against the
 * current time.
 */
package nl.valsaro.cne.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import nl.valsaro.cne.R;
import nl.valsaro.cne.model.entity.ScanCluster;

public class DiagnosticContainerPresenter {

    /**
     * Uses the default locale at class load, and one instance is shared by every call.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d");

    public static String getTitle(Context context, ScanCluster scanEvent) {
        // For an unfinished cluster, the range runs up to now.
        String range = DateUtils.formatDateRange(context, scanEvent.getStartDate(),
                scanEvent.isFinished() ? scanEvent.getEndDate() : System.currentTimeMillis(),
                0);

        return context.getString(R.string.diagnostic_container_results, range);
    }

    public static String getDate(Context context,ScanCluster scanEvent) {
        Date date = new Date(scanEvent.getStartDate());
        return dateFormat.format(date) + "  --  " + DateFormat.getTimeFormat(context).format(date);
    }


    public static String getEnd(Context context, ScanCluster scanEvent) {
        if (scanEvent.isFinished()) {
            return context.getString(R.string.diagnostic_container_finished);
        }

        // Whole days remaining of the seven days after the start
        int days = (int) ((scanEvent.getStartDate() + (7 * 24 * 60 * 60 * 1000) - System.currentTimeMillis()) / (24 * 60 * 60 * 1000));
        Resources res = context.getResources();
        // The +1 counts the current partial day, so a cluster within its window never shows zero.
        return res.getQuantityString(R.plurals.days_left, days + 1, days + 1);
    }

}
