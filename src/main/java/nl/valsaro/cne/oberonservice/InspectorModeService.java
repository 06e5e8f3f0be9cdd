/*
 * Runs a seven-day diagnostic mode, recorded as a ScanCluster in Realm. Starting creates a
 * cluster, schedules diagnostic mode for the same span and, when a user exists, stores an opt-in
 * Event and asks for its upload. Stopping sets the current cluster's end date to now, stops the
 * scheduling and records an opt-out Event in the same way. A cluster is current while startDate <=
 * now < endDate. The other methods list, count and delete clusters together with their scans, and
 * read or remove stored events.
 */
package nl.valsaro.cne.oberonservice;

import android.support.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import nl.elmeno.tools.net.Event;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.ScanCluster;

import rx.functions.Actions;

public class InspectorModeService extends AbstractService {

    public InspectorModeService(@NonNull ApplicationModel applicationModel) {
        super(applicationModel);
    }

    public void startInspectorMode() {
        // When the settings already report the mode as on, no cluster or event is created.
        if (getServices().getSettingsService().isInspectorModeOn()) {
            return;
        }

        final ScanCluster cluster = addCluster();
        // addCluster returns null when the Realm write throws; then nothing is scheduled.
        if (cluster == null) {
            return;
        }

        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, the same span addCluster gives the cluster.
        getServices().getSchedulingService().startDiagnosticMode(7L * 24L * 60L * 60L * 1000L, TimeUnit.MILLISECONDS);

        if (getServices().getUserService().getUser() != null) {
            Event event = new Event("diagnostic_optin", cluster.getId(), cluster.getStartDate());
            // save event to realm for upload later in local realm

            Realm realm = realm();
            // The event is written to Realm before the upload is started; the upload's result and
            // error are both ignored.
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(event);
            realm.commitTransaction();
            realm.close();

            // invoke upload of the event
            getServices().getApiTasks().registerEvent(event).subscribe(Actions.empty(), Actions.empty());
        }
    }

    public void stopInspectorMode() {
        ScanCluster cluster = null;
        // With no current cluster, nothing is stopped and no opt-out event is made.
        ScanCluster currentCluster = getCurrentCluster();

        if (currentCluster != null) {
            cluster = addClusterEndDate(currentCluster.getId());
            getServices().getSchedulingService().stopDiagnosticMode();
        }

        if (cluster == null) {
            return;
        }

        if (getServices().getUserService().getUser() != null) {
            // The event carries the end date as stored on the cluster.
            Event event = new Event("diagnostic_optout", cluster.getId(), cluster.getEndDate());
            // save event to realm for upload later in local realm
            Realm realm = realm();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(event);
            realm.commitTransaction();
            realm.close();

            // invoke upload of the event
            getServices().getApiTasks().registerEvent(event).subscribe(Actions.empty(), Actions.empty());
        }
    }

    public ScanCluster addClusterEndDate(String clusterId) {
        return addClusterEndDate(clusterId, System.currentTimeMillis());
    }

    /**
     * For an unknown id an empty transaction is committed and null is returned.
     */
    public ScanCluster addClusterEndDate(String clusterId, long endDate) {
        ScanCluster sc = null;
        Realm realm = realm();
        realm.beginTransaction();

        sc = realm.where(ScanCluster.class).equalTo("id", clusterId).findFirst();

        if (sc != null) {
            // A cluster whose end date has already passed is returned unchanged and keeps its
            // original end date. In that branch the transaction is cancelled.
            if (sc.getEndDate() < System.currentTimeMillis()) {
                // already stopped in the past, never let end date be in the past
                realm.cancelTransaction();
                return sc;
            }
            else {
                // Example: for a cluster ending three days from now, stopping moves its end date
                // to the given time, normally now.
                sc.setEndDate(endDate);
            }
        }

        realm.commitTransaction();

        return sc;
    }

    public ScanCluster getCurrentCluster() {
        Realm realm = realm();
        long now = System.currentTimeMillis();
        // The cluster is returned as a managed object, and this Realm instance is left open.
        return realm.where(ScanCluster.class)
                .lessThanOrEqualTo("startDate", now)
                .greaterThan("endDate", now)
                .findFirst();
    }

    public String getCurrentClusterId() {
        Realm realm = realm();
        long now = System.currentTimeMillis();
        ScanCluster sc = realm.where(ScanCluster.class)
                .lessThanOrEqualTo("startDate", now)
                .greaterThan("endDate", now)
                .findFirst();

        // The id is read out before the Realm is closed.
        String ret = (sc != null ? sc.getId() : null);
        realm.close();
        return ret;
    }

    public RealmResults<ScanCluster> getAllClusters() {
        Realm realm = realm();
        // Newest cluster first.
        return realm.where(ScanCluster.class).findAllSorted("startDate", Sort.DESCENDING);
    }

    public void deleteCluster(String clusterId) {
        Realm realm = realm();

        // Scans are matched through their linked cluster's id.
        RealmResults<Scan> clusterScans = realm.where(Scan.class).equalTo("cluster.id", clusterId).findAll();

        ScanCluster sc = realm.where(ScanCluster.class).equalTo("id", clusterId).findFirst();
        realm.beginTransaction();
        clusterScans.clear();
        sc.deleteFromRealm();
        realm.commitTransaction();
    }

    public RealmResults<Scan> getAllScansForCluster(String clusterId) {
        return realm().where(Scan.class).equalTo("cluster.id", clusterId).findAllSorted("timestamp", Sort.DESCENDING);
    }

    public int getNumberOfScansInCluster(String clusterId) {
        return realm().where(Scan.class).equalTo("cluster.id", clusterId).findAll().size();
    }

    public ScanCluster addCluster() {
        Realm realm = realm();

        String clusterId = UUID.randomUUID().toString();
        ScanCluster sc = new ScanCluster();

        sc.setId(clusterId);
        long now = System.currentTimeMillis();
        sc.setStartDate(now);
        // The end date is the start plus 604,800,000 ms, that is seven days.
        sc.setEndDate(now + 7L * 24L * 60L * 60L * 1000L);

        // Any exception during the write makes this method return null, which stops
        // startInspectorMode.
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(sc);
            realm.commitTransaction();
            return sc;
        }
        catch(Exception ex) {
            // never fail if critical point, you NEVER know
        }

        return null;
    }

    public void deleteAllClusters() {
        Realm realm = realm();

        RealmResults<ScanCluster> clusters = realm.where(ScanCluster.class).findAll();

        realm.beginTransaction();

        // Iterates from the end, so deleting an entry from the live results does not shift the
        // indexes still to be visited.
        for (int i = clusters.size() - 1; i >= 0; i--) {
            ScanCluster sc = clusters.get(i);
            // This query runs on realm() while the transaction opened above is still open.
            RealmResults<Scan> clusterScans = getAllScansForCluster(sc.getId());
            clusterScans.deleteAllFromRealm();
            sc.deleteFromRealm();
        }

        realm.commitTransaction();
    }

    public void removeEvent(int id) {
        Realm realm = realm();
        realm.beginTransaction();
        RealmResults<Event> results = realm.where(Event.class).equalTo("id", id).findAll();
        // Deletes only the first event with this id; when none matches, nothing is deleted.
        results.deleteFirstFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public List<Event> getEvents() {
        Realm realm = realm();
        // Unmanaged copies are made, so the list stays usable after close.
        List<Event> events = realm.copyFromRealm(realm.where(Event.class).findAll());
        realm.close();
        return events;
    }
}
