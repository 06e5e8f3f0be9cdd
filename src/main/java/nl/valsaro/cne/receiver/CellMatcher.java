package nl.valsaro.cne.receiver;

import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

import nl.valsaro.cne.model.entity.CellTower;

/**
 * Finds the serving cell's tower among the cells the phone reports: the one with the legacy cell
 * location's LAC and CID, else the registered one, else the unknown tower. Never null.
 */
public class CellMatcher {

    private final int lac;
    private final int cid;

    public CellMatcher(CellLocation location) {
        if (location instanceof GsmCellLocation) {
            lac = ((GsmCellLocation) location).getLac();
            cid = ((GsmCellLocation) location).getCid();
        } else if (location instanceof CdmaCellLocation) {
            lac = ((CdmaCellLocation) location).getNetworkId();
            cid = ((CdmaCellLocation) location).getBaseStationId();
        } else {
            lac = -1;
            cid = -1;
        }
    }

    public CellTower returnMatch(List<CellInfo> cells) {
        if (cells == null) {
            return CellTower.unknownTower();
        }
        CellTower registered = null;
        for (CellInfo cell : cells) {
            CellTower tower = CellTower.createFromCellInfo(cell);
            if (tower.getLac() == lac && tower.getCid() == cid) {
                return tower;
            }
            if (registered == null && cell.isRegistered()) {
                registered = tower;
            }
        }
        return registered != null ? registered : CellTower.unknownTower();
    }
}
