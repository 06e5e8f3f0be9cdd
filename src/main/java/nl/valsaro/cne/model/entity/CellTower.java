/*
 * Immutable value describing a serving cell: area code, cell id, channel number and radio
 * generation. createFromCellInfo builds one from an Android CellInfo, choosing the identity fields
 * by radio type. unknownTower and noTower return shared placeholders whose numeric fields are all
 * -1. toBundle and fromBundle use the same four keys, so a tower sent through a Bundle comes back
 * equal under equals.
 */
package nl.valsaro.cne.model.entity;

import android.os.Build;
import android.os.Bundle;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;

import nl.elmeno.tools.utils.ConnectionType;

public class CellTower {

    /**
     * Keys shared by toBundle and fromBundle. If a key is renamed on only one side, fromBundle
     * reads 0 for that field, because Bundle.getInt returns 0 for a missing key.
     */
    private static final String KEY_CID = "CID";
    private static final String KEY_LAC = "LAC";
    private static final String KEY_ARFCN = "ARFCN";
    private static final String KEY_GEN = "GEN";

    /**
     * Created on the first call to unknownTower or noTower and reused after that, so callers get
     * the same instance each time.
     */
    private static CellTower unknownTower = null;
    private static CellTower noTower = null;

    private final int cid;
    private final int lac;
    private final int arfcn;
    private final ConnectionType gen;

    /**
     * An arfcn of -1 marks a channel number that was not available.
     */
    private CellTower(int lac, int cid, int arfcn, ConnectionType gen_) {
        this.cid = cid;
        this.lac = lac;
        this.arfcn = arfcn;
        this.gen = gen_;
    }

    public CellTower(int lac, int cid, ConnectionType gen) {
        this(lac, cid, -1, gen);
    }

    public int getCid() {
        return cid;
    }

    public int getLac() {
        return lac;
    }

    public int getArfcn(){
        return arfcn;
    }

    public ConnectionType getGen(){
        return gen;
    }

    /**
     * All four fields are compared, so unknownTower and noTower are not equal, since they differ
     * only by gen. A tower with arfcn -1 also differs from one with the same lac and cid but a
     * real channel number.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CellTower lExtCellTower = (CellTower) o;

        if (cid != lExtCellTower.cid) return false;
        if (lac != lExtCellTower.lac) return false;
        if (arfcn != lExtCellTower.arfcn) return false;
        return gen == lExtCellTower.gen;

    }

    /**
     * Combines the same four fields as equals. gen must be non-null, or gen.hashCode throws.
     */
    @Override
    public int hashCode() {
        int result = cid;
        result = 31 * result + lac;
        result = 31 * result + arfcn;
        result = 31 * result + gen.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CellTower{");
        sb.append("cid=").append(cid);
        sb.append(", lac=").append(lac);
        sb.append(", arfcn=").append(arfcn);
        sb.append(", gen=").append(gen);
        sb.append('}');
        return sb.toString();
    }

    public static CellTower unknownTower() {
        if (unknownTower == null) {
            unknownTower = new CellTower(-1, -1, -1, ConnectionType.TYPE_UNKNOWN);
        }
        return unknownTower;
    }

    /**
     * Chooses the identity fields by the runtime subclass of info; null or an unlisted subclass
     * returns the shared unknownTower. Channel numbers are read only on API 24 (N) and later, so
     * on older devices arfcn stays -1. Example: a CellInfoLte with TAC 1234 and CI 5678 becomes
     * lac 1234, cid 5678, gen TYPE_4G.
     */
    public static CellTower createFromCellInfo(CellInfo info){
        int arfcn = -1;
        if (info == null) {
            return unknownTower();
        } else if (info instanceof CellInfoGsm) {
            CellIdentityGsm identityGsm = ((CellInfoGsm) info).getCellIdentity();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                arfcn = identityGsm.getArfcn();
            }
            return new CellTower(identityGsm.getLac(), identityGsm.getCid(), arfcn, ConnectionType.TYPE_2G);
        } else if (info instanceof CellInfoWcdma) {
            CellIdentityWcdma identityWcdma = ((CellInfoWcdma) info).getCellIdentity();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                arfcn = identityWcdma.getUarfcn();
            }
            return new CellTower(identityWcdma.getLac(), identityWcdma.getCid(), arfcn, ConnectionType.TYPE_3G);
        } else if (info instanceof CellInfoCdma) {
            // The network id goes into the lac slot and the base station id into the cid slot.
            CellIdentityCdma identityCdma = ((CellInfoCdma) info).getCellIdentity();
            // FIXME: for CDMA arfcn is not available, so set it to dummy value
            return new CellTower(identityCdma.getNetworkId(), identityCdma.getBasestationId(), -1, ConnectionType.TYPE_3G);
        } else if (info instanceof CellInfoLte) {
            CellIdentityLte identityLte = ((CellInfoLte) info).getCellIdentity();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                arfcn = identityLte.getEarfcn();
            }
            return new CellTower(identityLte.getTac(), identityLte.getCi(), arfcn, ConnectionType.TYPE_4G);
        } else {
            return unknownTower();
        }
    }

    /**
     * Uses gen TYPE_UNKNOWN, so the result equals unknownTower when both lac and cid are -1.
     */
    public static CellTower create(int lac, int cid) {
        return new CellTower(lac, cid, -1, ConnectionType.TYPE_UNKNOWN);
    }

    public static CellTower noTower() {
        if (noTower == null) {
            noTower = new CellTower(-1, -1, -1, ConnectionType.TYPE_NONE);
        }
        return noTower;
    }

    public static CellTower fromBundle(Bundle bundle) {
        return new CellTower(
                bundle.getInt(KEY_LAC),
                bundle.getInt(KEY_CID),
                bundle.getInt(KEY_ARFCN),
                ConnectionType.getConnectionFromCode(bundle.getInt(KEY_GEN))
        );
    }

    /**
     * Stores gen as its integer code, which fromBundle turns back into a ConnectionType through
     * getConnectionFromCode. gen must be non-null.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LAC, lac);
        bundle.putInt(KEY_CID, cid);
        bundle.putInt(KEY_ARFCN, arfcn);
        bundle.putInt(KEY_GEN, gen.getCode());
        return bundle;
    }
}
