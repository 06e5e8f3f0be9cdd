/*
 * Stores complaints in Realm, giving each new one the id one above the current maximum. After
 * saving, a complaint that has a scan but no postal code gets one looked up from the scan's
 * coordinates. Readers get either managed results or unmanaged copies from copyFromRealm. Unsent
 * complaints whose scan has a server id are listed for sending and then marked sent by id.
 */
package nl.valsaro.cne.oberonservice;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import nl.elmeno.tools.utils.GeocoderUtil;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.entity.Complaint;
import nl.valsaro.cne.model.entity.Scan;

public class ComplaintService extends AbstractService {
    private static final String TAG = ComplaintService.class.getSimpleName();

    public ComplaintService(@NonNull ApplicationModel applicationModel) {
        super(applicationModel);
    }

    public void saveComplaint(Complaint complaint) {
        realm().beginTransaction();
        // The id is taken inside the write transaction: with stored ids 1, 4 and 7 the new one
        // gets 8, and on an empty table it gets 1.
        complaint.setId(getMaxId() + 1);

        realm().copyToRealmOrUpdate(complaint);
        realm().commitTransaction();

        // Runs after the commit, in a separate transaction, so the complaint is stored even if no
        // postal code is found.
        if (shouldUpdateZipCode(complaint)) {
            updateZipCode(complaint);
        }
    }

    private int getMaxId() {
        // The empty table is handled first, so max is only asked of a table that has rows.
        if (where().count() == 0) {
            return 0;
        }
        return where().max("id").intValue();
    }

    private boolean shouldUpdateZipCode(Complaint complaint) {
        return !complaint.hasPostalCode() && complaint.hasScan();
    }

    private void updateZipCode(Complaint complaint) {
        final Scan scan = complaint.getScan();
        if (complaint.getPostalCode() == null && scan != null) {
            // Longitude is passed before latitude; on a null result the complaint is left as it
            // was.
            String postalCode = GeocoderUtil.getPostalcode(getContext(), scan.getLongitude(), scan.getLatitude());

            if (postalCode != null) {
                Realm realm = realm();
                realm.beginTransaction();
                complaint.setPostalCode(postalCode);
                realm.copyToRealmOrUpdate(complaint);
                realm.commitTransaction();
                realm.close();
            }
        }
    }

    public List<Complaint> getUnsentComplaintsWithServerIds() {
        Realm realm = realm();
        // Keeps complaints not yet sent whose linked scan already has a server id.
        RealmResults<Complaint> realmResults = realm.where(Complaint.class)
                .equalTo("isSent", false)
                .isNotNull("scan.serverId")
                .findAll();

        // create unmanaged copy of objects
        List<Complaint> complaints = realm.copyFromRealm(realmResults);
        // Closing is possible here because the returned list holds unmanaged copies.
        realm.close();
        return complaints;
    }

    public void setComplaintSent(int complaintId) {
        Complaint complaint = getComplaintById(complaintId);
        // An unknown id is ignored without error.
        if (complaint != null) {
            realm().beginTransaction();
            complaint.setIsSent(true);
            realm().copyToRealmOrUpdate(complaint);
            realm().commitTransaction();
        }
    }

    public List<Complaint> getAllComplaint() {
        // The results are managed and live, tied to the open Realm.
        return where().findAll();
    }

    public boolean hasComplaint(int scanId) {
        // True when at least one complaint links to the scan with this id.
        return where().equalTo("scan.id", scanId)
                .count() > 0;
    }

    @NonNull
    private RealmQuery<Complaint> where() {
        return realm().where(Complaint.class);
    }

    @Nullable
    public Complaint getComplaintById(int complaintId) {
        return getComplaintById(complaintId, false);
    }

    @Nullable
    public Complaint getComplaintById(int complaintId, boolean createUnmanagedCopy) {
        // With createUnmanagedCopy true the caller gets a detached copy that is not tied to the
        // Realm instance.
        Complaint complaint = where().equalTo("id", complaintId).findFirst();
        if (complaint != null && createUnmanagedCopy) {
            // create unmanaged copy of objects
            return realm().copyFromRealm(complaint);
        }
        return complaint;
    }

    public void updateComplaint(Complaint complaint, DataUpdate update) {
        realm().beginTransaction();

        // The callback runs inside the open transaction, so it may change a managed complaint
        // directly.
        update.update(complaint);
        realm().copyToRealmOrUpdate(complaint);
        realm().commitTransaction();
        realm().close();
    }

    public interface DataUpdate {
        void update(Complaint complaint);
    }


}
