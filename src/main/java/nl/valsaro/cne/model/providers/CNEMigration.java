/*
 * Upgrades a stored Realm database from any earlier schema version by running a chain of schema
 * edits in ascending version order. Each block runs when the old version is at or below its
 * number, so an old database passes through every later block in turn. For example, a database at
 * version 5 runs the blocks for 5, 6, 7 and onward. Later blocks look up classes and fields that
 * earlier blocks created, so the order of the blocks must be kept.
 */
package nl.valsaro.cne.model.providers;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import nl.elmeno.tools.utils.Log;

/**
 * Migrate changes to the Realm schema
 */
public class CNEMigration implements RealmMigration {
    private static final String TAG = "CNEMigration";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.d(TAG, "migrate() called with: " + "realm = [" + realm + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");
        RealmSchema schema = realm.getSchema();

        // Complaint is created for any database at version 2 or older, so the later Complaint
        // blocks always find its schema.
        if (oldVersion <= 2) {
            // schema.get("Scan") must return an existing Scan class here, because Complaint holds
            // a link to it.
            schema.create("Complaint")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("userId", int.class)
                    .addRealmObjectField("scan", schema.get("Scan"))
                    .addField("isSent", boolean.class)
                    .addField("timetag", long.class)
                    .addField("description", String.class)
                    .addField("networkType", String.class)
                    .addField("service", String.class)
                    .addField("simOperator", String.class)
                    .addField("frequency", String.class)
                    .addField("callbackTime", String.class)
                    .addField("locationType", String.class)
                    .addField("locationDescription", String.class)
                    .addField("followUp", boolean.class)
                    .addField("latitude", long.class)
                    .addField("longitude", long.class);
        }
        if (oldVersion <= 3) {
            schema.get("Scan").addField("previousNetwork", String.class);
        }

        // A field's type is changed here by removing it and adding it again with the same name; no
        // transform runs, so existing rows start from the double field's default value.
        if (oldVersion <= 4) {
            schema.get("Complaint")
                    .addField("postalCode", String.class)
                    .removeField("longitude")
                    .removeField("latitude")
                    .addField("longitude", double.class)
                    .addField("latitude", double.class);
        }
        if (oldVersion <= 5) {
            schema.get("Scan").addField("dateSentToServer", long.class);
        }
        if (oldVersion <= 6) {
            schema.get("Complaint")
                    .addField("env", String.class)
                    .addField("remark", String.class);

        }
        if (oldVersion <= 7) {
            // The round-trip list links to the RealmInt class, which must already be in the schema
            // when this block runs.
            schema.get("Scan")
                    .addField("udpPacketCount", int.class)
                    .addField("udpPacketSize", int.class)
                    .addField("udpPacketLoss", int.class)
                    .addField("udpPacketCorruption", int.class)
                    .addField("udpPacketOutOfOrderUpload", int.class)
                    .addField("udpPacketOutOfOrderDownload", int.class)
                    .addRealmListField("udpPacketRoundTripTimes", schema.get("RealmInt"));
        }
        if (oldVersion <= 8) {
            // The field may already exist, so only add it when missing
            RealmObjectSchema scan = schema.get("Scan");
            if (!scan.hasField("downloadThreads")) {
                scan.addField("downloadThreads", int.class);
            }
        }
        // Same guard as the block above, so a database that already has uploadThreads is left
        // unchanged.
        if (oldVersion <= 9) {
            RealmObjectSchema scan = schema.get("Scan");
            if (!scan.hasField("uploadThreads")) {
                scan.addField("uploadThreads", int.class);
            }
        }
        if (oldVersion <= 10) {
            // An int field becomes a float by adding a temporary field, copying each row across,
            // removing the old field and renaming the new one; for example, a stored 42 becomes
            // 42.0f. The old field has to be removed before the rename, or the two names would
            // clash.
            schema.get("Scan").addField("downloadSpeed_new", float.class).
                    transform(object -> object.set("downloadSpeed_new", (float) object.getInt("downloadSpeed"))).
                    removeField("downloadSpeed").
                    renameField("downloadSpeed_new", "downloadSpeed");

            schema.get("Scan").addField("uploadSpeed_new", float.class).
                    transform(object -> object.set("uploadSpeed_new", (float) object.getInt("uploadSpeed"))).
                    removeField("uploadSpeed").
                    renameField("uploadSpeed_new", "uploadSpeed");
        }
        // No block checks version 11 alone, so databases at 11 and at 12 both run this block.
        if (oldVersion <= 12) {
            schema.get("Complaint").addRealmObjectField("extraScan", schema.get("Scan"));
            schema.get("Complaint").addField("form", String.class);
        }
        if (oldVersion <= 13) {
            // CneToken starts without a primary key; its id key is added by the block for version
            // 14.
            schema.create("CneToken")
                    .addField("token", String.class)
                    .addField("expirationDate", long.class)
                    .addField("scope", String.class);
        }
        if (oldVersion <= 14) {
            schema.create("Event")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("eventName", String.class)
                    .addField("clusterId", String.class)
                    .addField("eventTime", long.class);

            // This is the next step for CneToken after its creation in the block above.
            schema.get("CneToken").addField("id", int.class, FieldAttribute.PRIMARY_KEY);

            schema.create("ScanUpdate")
                    .addField("localScanId", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("customerLocationType", String.class)
                    .addField("customerConnectionRanking", int.class);

        }
        if (oldVersion <= 15) {
            // frequencyARFCN is dropped without copying its values, and ARFCN starts at the int
            // default.
            schema.get("Scan")
                    .removeField("frequencyARFCN")
                    .addField("ARFCN", int.class)
                    .addField("previousARFCN", int.class)
                    .addField("previousCellID", int.class)
                    .addField("previousLAC", int.class);
        }
    }
}
