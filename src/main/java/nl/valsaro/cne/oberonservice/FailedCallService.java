/*
 * Names the kinds of failed calls; each CallType prints in lower case, so SCAN_UPDATE becomes
 * scan_update.
 */
package nl.valsaro.cne.oberonservice;

import android.support.annotation.NonNull;

import java.util.Locale;

import nl.valsaro.cne.model.ApplicationModel;

public class FailedCallService extends AbstractService {

    public FailedCallService(@NonNull ApplicationModel applicationModel) {
        super(applicationModel);
    }


    public enum CallType {
        SCAN_UPDATE,
        EVENT;

        @Override
        public String toString() {
            return super.toString().toLowerCase(Locale.ENGLISH);
        }
    }

}
