/*
 * Finds the shared Services through the application context, returning null when that context is
 * not an ApplicationModel.
 */
package nl.valsaro.cne.oberonservice;

import android.content.Context;

import nl.valsaro.cne.model.ApplicationModel;

public class ServiceInjector {

    public static Services getServices(Context context) {
        if (context.getApplicationContext() instanceof ApplicationModel) {
            return ((ApplicationModel) context.getApplicationContext()).getServices();
        }
        return null;
    }
}
