/*
 * Reads and writes locally stored Scan records and their pending ScanUpdate edits in Realm,
 * through the Realm returned by realm(). Most queries return live managed results, while the
 * unsent-scan list and the update lookups return detached copies. After upload, handleScanUpdates
 * records server ids and marks scans sent; later customer edits to sent scans are queued as
 * ScanUpdate records until completeScanUpdate removes them.
 */
package nl.valsaro.cne.oberonservice;

import android.support.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.UUID;

import nl.elmeno.tools.net.ScanUpdate;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.ScanCluster;
import nl.valsaro.cne.model.net.ScanId;

public class SampleService extends AbstractService {

    public SampleService(@NonNull ApplicationModel application) {
        super(application);
    }

	/**
	 * Returns the managed scan with this local id, or null when none exists.
	 */
	public Scan getScan(String id) {
		Realm realm = realm();
		return realm.where(Scan.class).equalTo("id", id).findFirst();
	}

    public RealmResults<Scan> getScanAsRealmResults(String id) {
        Realm realm = realm();
        return realm.where(Scan.class).equalTo("id", id).findAll();
    }

	/**
	 * Manual scans are those with sampleType 0, newest first.
	 */
	public RealmResults<Scan> getManualScans() {
		Realm realm = realm();
		return realm.where(Scan.class).equalTo("sampleType", 0).findAll().sort("timestamp", Sort.DESCENDING);
	}

	public RealmResults<Scan> getAllScans() {
		Realm realm = realm();
		return realm.where(Scan.class).findAll().sort("timestamp", Sort.DESCENDING);
	}

	/**
	 * The results are copied out of Realm so the list stays usable after the Realm is closed and
	 * outside its thread.
	 */
	public List<Scan> getAllUnsentScans() {
		Realm realm = realm();
		return realm.copyFromRealm(realm.where(Scan.class).equalTo("sent", false).findAll().sort("timestamp", Sort.DESCENDING));
	}

	public Scan getLatestScan() {

		Realm realm = realm();
		// Calling first() on empty results throws, so the count is checked beforehand and null is
		// returned instead.
		if (realm.where(Scan.class).count() == 0) {
			return null;
		}
		return realm.where(Scan.class).findAllSorted("timestamp", Sort.DESCENDING).first();
	}

	public RealmResults<Scan> getAllScansForCluster(String clusterId) {
		return getServices().getInspectorModeService().getAllScansForCluster(clusterId);
	}

    /**
     * Returns the number of scans deleted, 1 or 0; the Realm is closed only on the deletion path.
     */
    public int removeScan(String id) {
        Realm realm =  realm();
        Scan scanToDelete = realm.where(Scan.class).equalTo("id", id).findFirst();
        if (scanToDelete != null) {
            realm.beginTransaction();
            scanToDelete.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
            return 1;
        }
        return 0;
    }

    public int removeManualScans() {
		Realm realm = realm();
		RealmResults<Scan> scanResultToDelete = realm.where(Scan.class).
				equalTo("sampleType", 0).isNull("cluster").findAll();
		realm.beginTransaction();
		scanResultToDelete.deleteAllFromRealm();
		realm.commitTransaction();

        return 0;
    }

    public void removeScansForClusterWithId(String clusterId) {
		Realm realm =  realm();
		// Scans are found through their cluster link, and both they and the cluster are deleted in
		// one transaction, so either all are removed or none.
		RealmResults<Scan> scansToDelete = realm.where(Scan.class).equalTo("cluster.id", clusterId).findAll();
		ScanCluster cluster = realm.where(ScanCluster.class).equalTo("id", clusterId).findFirst();
		realm.beginTransaction();
		scansToDelete.deleteAllFromRealm();
		cluster.deleteFromRealm();
		realm.commitTransaction();
    }

	public String saveScan(Scan scan) {
		Realm realm = realm();
		// The id is generated here and overwrites any id already set on the scan; the returned
		// value is the id finally stored.
		String uniqueScanId = UUID.randomUUID().toString();
		scan.setId(uniqueScanId);
		try {
			realm.beginTransaction();
			realm.copyToRealm(scan);
			realm.commitTransaction();
		} catch (IllegalStateException ex) {
			// retry with a fresh id
			uniqueScanId = UUID.randomUUID().toString();
			// On IllegalStateException a second random id is tried, and copyToRealmOrUpdate
			// replaces any object that already has that key.
			scan.setId(uniqueScanId);
			realm.beginTransaction();
			realm.copyToRealmOrUpdate(scan);
			realm.commitTransaction();
		}
		return uniqueScanId;
	}

	public void setCoverageSampleAsReported(Scan scan) {
		Realm realm = realm();
		realm.beginTransaction();
		scan.setReported(true);
		realm.commitTransaction();
	}

	public void handleScanUpdates(List<ScanId> scanIds) {
		for (ScanId scanId : scanIds) {
			addServerIdOrDelete(scanId.getLocalId(), scanId.getServerId());
		}
	}

	public void addServerIdOrDelete(String localScanId, String serverScanId) {
		Realm realm = realm();
		realm.beginTransaction();
		Scan scan = getScan(localScanId);
		if (scan != null) {
			scan.setServerId(serverScanId);
			scan.setSent(true);
		}
		realm.commitTransaction();
	}


	public void updateCustomerFields(Scan scan, String customerLocationType, int customerConnectionRanking) {
		// Returns without changes only when the location type is null or "Unknown" and the ranking
		// is negative; for example updateCustomerFields(scan, "Unknown") passes -1 and does
		// nothing.
		if (customerLocationType == null || customerLocationType.equalsIgnoreCase("Unknown")){
			if (customerConnectionRanking < 0) return;
		}

		ScanUpdate scanUpdate = null;
		// A ScanUpdate is queued only for scans the server already knows, and only when the
		// ranking or the location type differs from what is stored.
		if (scan.getServerId() != null && (scan.getCustomerConnectionRanking() != customerConnectionRanking || !scan.getCustomerLocationType().equals(customerLocationType))) {
			scanUpdate = new ScanUpdate(scan.getId(), customerLocationType, customerConnectionRanking);
		}
		Realm realm = realm();
		realm.beginTransaction();
		if (scanUpdate != null) {
			realm.copyToRealmOrUpdate(scanUpdate);
		}
		scan.setCustomerLocationType(customerLocationType);
		// A ranking of 0 or below is not stored, so the two-argument overload updates only the
		// location type.
		if (customerConnectionRanking > 0)
			scan.setCustomerConnectionRanking(customerConnectionRanking);
		realm.commitTransaction();
		realm.close();
	}

	public void updateCustomerFields(Scan scan, String customerLocationType) {
		updateCustomerFields(scan, customerLocationType, -1);
	}

	public ScanUpdate getScanUpdate(String localScanId) {
		Realm realm = realm();
		ScanUpdate update = realm.where(ScanUpdate.class).equalTo("localScanId", localScanId).findFirst();
		ScanUpdate scanUpdate = null;
		if (update != null) {
			// Copied before the Realm is closed so the caller gets a detached object, or null when
			// nothing is queued.
			scanUpdate = realm.copyFromRealm(update);
		}
		realm.close();
		return scanUpdate;
	}

	public void completeScanUpdate(String localScanId) {
		Realm realm = realm();
		realm.beginTransaction();
		realm.where(ScanUpdate.class).equalTo("localScanId", localScanId).findAll().deleteAllFromRealm();
		realm.commitTransaction();
		realm.close();
	}

	public List<ScanUpdate> getScanUpdates() {
		Realm realm = realm();
		List<ScanUpdate> updates = realm.copyFromRealm(realm.where(ScanUpdate.class).findAll());
		realm.close();
		return updates;
	}

	public String getServerIdForLocalId(String localId) {
		Realm realm = realm();
		Scan scan = realm.where(Scan.class).equalTo("id", localId).findFirst();
		String serverId = null;
		if (scan != null) {
			serverId = scan.getServerId();
		}
		realm.close();
		return serverId;
	}
}
