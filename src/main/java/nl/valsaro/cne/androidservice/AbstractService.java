/*
 * Gives services shared access to the application model and its Services. It can also promote a
 * service to the foreground with a minimal ongoing notification, and on Android O and later it
 * first creates the notification channel that notification is posted to.
 */
package nl.valsaro.cne.androidservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import nl.valsaro.cne.R;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.oberonservice.Services;

/**
 * Base class for all services.
 */
public abstract class AbstractService extends Service {

    protected Services getServices() {
        return getApplicationModel().getServices();
    }

    protected ApplicationModel getApplicationModel() {
        // Assumes the application object is an ApplicationModel; any other application class makes
        // this cast throw ClassCastException.
        return (ApplicationModel) getApplication();
    }

    protected void showForegroundNotification() {
        String id = "";
        // Notification channels exist only from O onward, so older versions build the notification
        // without creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            id = createNotificationChannel();
        }
        // Keeps the service in the foreground with an ongoing, minimum-priority, service-category
        // notification; every call uses the same notification id, so repeated calls replace the
        // earlier notification.
        startForeground(
                1,
                new NotificationCompat.Builder(this, id)
                        .setOngoing(true)
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setCategory(NotificationCompat.CATEGORY_SERVICE)
                        .build());
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel() {
        String channelId = getString(R.string.notification_channel_id);
        String channelName = getString(R.string.notification_channel_name);
        // IMPORTANCE_MIN keeps the channel silent and out of the status bar while still
        // satisfying the foreground requirement.
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_MIN);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // If no notification manager is returned, channel creation is skipped, but the id is still
        // returned to the caller.
        if (service != null) {
            service.createNotificationChannel(chan);
        }
        return channelId;
    }
}
