/*
 * Declares how coverage scans are created, either empty or prefilled, and how manual-scan details
 * from a user are applied.
 */
package nl.valsaro.cne.model.interfaces;

import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.User;

public interface SampleFiller
{
    void setManualScanInfo(Scan scan, final User user);
    Scan getPrefilledCoverageSample();
    Scan getEmptyCoverageSample();
}
