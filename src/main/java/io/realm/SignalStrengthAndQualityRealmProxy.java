/*
 * Maps the SignalStrengthAndQuality entity, with twenty required int columns, onto Realm storage
 * as a proxy subclass whose getters and setters read and write a database row instead of Java
 * fields. A nested ColumnInfo class resolves each column name to its index once per schema, and
 * every accessor then reaches the row through proxyState using that index. Static helpers build
 * the expected schema, create managed objects from JSON objects or JSON streams, copy objects in,
 * bulk-insert by writing straight to the native table, and detach managed objects back into plain
 * ones. Identity for hashing and equality comes from Realm path, table name and row index, never
 * from field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.valsaro.cne.model.entity.SignalStrengthAndQuality;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The proxy extends the entity so callers can hold it as a SignalStrengthAndQuality. It implements
 * the proxy interface whose realmGet$/realmSet$ pairs the static helpers below call on managed
 * proxies and on plain entity instances alike. An instance is usable only after
 * realm$injectObjectContext has filled columnInfo and proxyState; until then every accessor would
 * dereference null.
 */
@SuppressWarnings("all")
public class SignalStrengthAndQualityRealmProxy extends SignalStrengthAndQuality
    implements RealmObjectProxy, SignalStrengthAndQualityRealmProxyInterface {

    /**
     * Holds the column index of each of the twenty fields for one schema, so accessors address
     * columns by a stored long rather than by name on every call. An instance is filled either
     * from the schema by name or by copying another instance.
     */
    static final class SignalStrengthAndQualityColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field is the column index of the same-named property in the
         * SignalStrengthAndQuality table. Getters, setters and the insert helpers all pass these
         * values to the row or the native table, so a wrong value here reads or writes another
         * column.
         */
        long mccIndex;
        long mncIndex;
        long rssiIndex;
        long rssi_1Index;
        long rscpIndex;
        long rscp_1Index;
        long rsrpIndex;
        long rsrp_1Index;
        long rxQualityIndex;
        /**
         * The suffixes in these field names mirror the exact property strings looked up in the
         * constructor below; the lookup is by exact name, so the strings there must match the
         * schema.
         */
        long rxQuality_17Index;
        long ecIoIndex;
        long ecIo_17Index;
        long sinrIndex;
        long sinr_1Index;
        long cqiIndex;
        long cqi_1Index;
        long rsrqIndex;
        long rsrq_1Index;
        long levelIndex;
        long level_1Index;

        /**
         * Resolves every column from the live schema: the object schema is fetched by class name,
         * and each property name is turned into its column index and stored in the matching field.
         */
        SignalStrengthAndQualityColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the superclass for 20 columns, one per addColumnDetails call below. The count
            // and the number of calls must change together when a field is added or removed.
            super(20);
            // Looked up by the class name string, which has to equal the name used in
            // createExpectedObjectSchemaInfo and returned by getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SignalStrengthAndQuality");
            // addColumnDetails records the property's details in the superclass and returns its
            // column index. The string must match a property added in
            // createExpectedObjectSchemaInfo, e.g. "mcc" there and here.
            this.mccIndex = addColumnDetails("mcc", objectSchemaInfo);
            this.mncIndex = addColumnDetails("mnc", objectSchemaInfo);
            this.rssiIndex = addColumnDetails("rssi", objectSchemaInfo);
            this.rssi_1Index = addColumnDetails("rssi_1", objectSchemaInfo);
            this.rscpIndex = addColumnDetails("rscp", objectSchemaInfo);
            this.rscp_1Index = addColumnDetails("rscp_1", objectSchemaInfo);
            this.rsrpIndex = addColumnDetails("rsrp", objectSchemaInfo);
            this.rsrp_1Index = addColumnDetails("rsrp_1", objectSchemaInfo);
            this.rxQualityIndex = addColumnDetails("rxQuality", objectSchemaInfo);
            this.rxQuality_17Index = addColumnDetails("rxQuality_17", objectSchemaInfo);
            this.ecIoIndex = addColumnDetails("ecIo", objectSchemaInfo);
            this.ecIo_17Index = addColumnDetails("ecIo_17", objectSchemaInfo);
            this.sinrIndex = addColumnDetails("sinr", objectSchemaInfo);
            this.sinr_1Index = addColumnDetails("sinr_1", objectSchemaInfo);
            this.cqiIndex = addColumnDetails("cqi", objectSchemaInfo);
            this.cqi_1Index = addColumnDetails("cqi_1", objectSchemaInfo);
            this.rsrqIndex = addColumnDetails("rsrq", objectSchemaInfo);
            this.rsrq_1Index = addColumnDetails("rsrq_1", objectSchemaInfo);
            this.levelIndex = addColumnDetails("level", objectSchemaInfo);
            this.level_1Index = addColumnDetails("level_1", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the superclass copies its own state with the
         * requested mutability, then copy(src, this) fills the twenty index fields.
         */
        SignalStrengthAndQualityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call every index field would keep its Java default of 0, and every
            // accessor would then target column 0.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SignalStrengthAndQualityColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SignalStrengthAndQualityColumnInfo src = (SignalStrengthAndQualityColumnInfo) rawSrc;
            final SignalStrengthAndQualityColumnInfo dst = (SignalStrengthAndQualityColumnInfo) rawDst;
            dst.mccIndex = src.mccIndex;
            dst.mncIndex = src.mncIndex;
            dst.rssiIndex = src.rssiIndex;
            dst.rssi_1Index = src.rssi_1Index;
            dst.rscpIndex = src.rscpIndex;
            dst.rscp_1Index = src.rscp_1Index;
            dst.rsrpIndex = src.rsrpIndex;
            dst.rsrp_1Index = src.rsrp_1Index;
            dst.rxQualityIndex = src.rxQualityIndex;
            dst.rxQuality_17Index = src.rxQuality_17Index;
            dst.ecIoIndex = src.ecIoIndex;
            dst.ecIo_17Index = src.ecIo_17Index;
            dst.sinrIndex = src.sinrIndex;
            dst.sinr_1Index = src.sinr_1Index;
            dst.cqiIndex = src.cqiIndex;
            dst.cqi_1Index = src.cqi_1Index;
            dst.rsrqIndex = src.rsrqIndex;
            dst.rsrq_1Index = src.rsrq_1Index;
            dst.levelIndex = src.levelIndex;
            dst.level_1Index = src.level_1Index;
        }
    }

    /**
     * Built once at class load by createExpectedObjectSchemaInfo and handed out by
     * getExpectedObjectSchemaInfo. It describes the table shape that the rest of the class
     * assumes.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the Realm this instance belongs to, set by realm$injectObjectContext.
     * Every getter and setter reads its index from here.
     */
    private SignalStrengthAndQualityColumnInfo columnInfo;
    /**
     * Links the proxy to its Realm, its row and its construction flags. It stays null until
     * realm$injectObjectContext runs, and that method uses the null to detect a second call.
     */
    private ProxyState<SignalStrengthAndQuality> proxyState;

    /**
     * Property names in the same order as the schema and the ColumnInfo. The list is wrapped as
     * unmodifiable, so callers of getFieldNames share one list and an add or remove throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("mcc");
        fieldNames.add("mnc");
        fieldNames.add("rssi");
        fieldNames.add("rssi_1");
        fieldNames.add("rscp");
        fieldNames.add("rscp_1");
        fieldNames.add("rsrp");
        fieldNames.add("rsrp_1");
        fieldNames.add("rxQuality");
        fieldNames.add("rxQuality_17");
        fieldNames.add("ecIo");
        fieldNames.add("ecIo_17");
        fieldNames.add("sinr");
        fieldNames.add("sinr_1");
        fieldNames.add("cqi");
        fieldNames.add("cqi_1");
        fieldNames.add("rsrq");
        fieldNames.add("rsrq_1");
        fieldNames.add("level");
        fieldNames.add("level_1");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so only io.realm code can construct a proxy. The call below needs
     * proxyState to be set already, so realm$injectObjectContext must have run before this body.
     * Marking construction finished is what moves the setters out of their default-value branch.
     */
    SignalStrengthAndQualityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds a fresh proxy to the Realm, row, column indices and default-value rules that the
     * caller prepared in the object context. It runs at most once per instance: the null check
     * turns later calls into no-ops, so the row a proxy points to can't be swapped after setup.
     */
    @Override
    public void realm$injectObjectContext() {
        // Without this return, a second call would rebind an already bound proxy to whatever row
        // the current context holds.
        if (this.proxyState != null) {
            return;
        }

        // BaseRealm.objectContext is read per thread, so the creating code must set the context on
        // this same thread before the proxy is built. A context left over from earlier work would
        // bind the proxy to the wrong row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries this class's ColumnInfo; a context prepared for
        // another model class throws ClassCastException here.
        this.columnInfo = (SignalStrengthAndQualityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SignalStrengthAndQuality>(this);
        // The Realm instance this proxy reads through. Its path and thread are what copyOrUpdate,
        // insert, hashCode and equals compare.
        proxyState.setRealm$realm(context.getRealm());
        // The row this proxy is bound to. Every accessor uses it, and its index is part of the
        // proxy's identity in hashCode and equals.
        proxyState.setRow$realm(context.getRow());
        // Copied from the context so that setters called during construction know whether to keep
        // default values. createOrUpdateUsingJsonObject passes true for it and copy passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of fields to leave out, passed in through createObjectInternal; both callers in
        // this class pass an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter here has this shape: validate the Realm, read the 64-bit integer column at the
     * stored index, and narrow the result to int.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$mcc() {
        // Throws IllegalStateException if the Realm is closed or is used from another thread,
        // before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer and the int cast keeps the low 32 bits. A value
        // written through the int setter, e.g. -85, comes back unchanged, while a stored
        // 4294967297 would read as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.mccIndex);
    }

    /**
     * Writes mcc in one of two ways, depending on whether the proxy is still being built.
     */
    @Override
    public void realmSet$mcc(int value) {
        // While the proxy is under construction, any call here is treated as supplying a default,
        // and it is dropped unless the context accepted default values.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the table with the row index and a trailing true, which flags the
            // value as a default. This path skips the validity check used on the normal path.
            row.getTable().setLong(columnInfo.mccIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the write needs a valid Realm on its owning thread and, as for any
        // change to a managed row, an open write transaction.
        proxyState.getRealm$realm().checkIfValid();
        // Stores the int widened to long, so 204 becomes 204L.
        proxyState.getRow$realm().setLong(columnInfo.mccIndex, value);
    }

    /**
     * Follows the mcc getter, reading mncIndex. Which column is read depends only on columnInfo,
     * so a ColumnInfo built for another schema would read another field.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$mnc() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.mncIndex);
    }

    /**
     * In the under-construction branch the method writes with the default flag and returns early,
     * so the validity check at the end never runs for those writes.
     */
    @Override
    public void realmSet$mnc(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mncIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mncIndex, value);
    }

    /**
     * Reads rssi; negative numbers survive the long-to-int narrowing, e.g. a stored -100L returns
     * -100.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$rssi() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rssiIndex);
    }

    /**
     * With acceptDefaultValue false, as in copy, a construction-time call here changes nothing,
     * and the column keeps whatever createObjectInternal left in it.
     */
    @Override
    public void realmSet$rssi(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rssiIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rssiIndex, value);
    }

    /**
     * Reads through rssi_1Index, a separate column from rssi; nothing in this class links the two
     * values.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$rssi_1() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rssi_1Index);
    }

    /**
     * Writes rssi_1 only; setting rssi leaves this column unchanged, and the reverse holds too.
     */
    @Override
    public void realmSet$rssi_1(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rssi_1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rssi_1Index, value);
    }

    /**
     * checkIfValid runs on every read, so reading all twenty fields, as toString does, runs the
     * check twenty times.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$rscp() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rscpIndex);
    }

    /**
     * Normal-path writes go through the row object, while insert and insertOrUpdate write the same
     * column through Table.nativeSetLong without creating a proxy.
     */
    @Override
    public void realmSet$rscp(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rscpIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rscpIndex, value);
    }

    /**
     * When copy or createDetachedCopy reads rscp_1 from a managed source of this class, the read
     * lands here and goes to that source's row.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$rscp_1() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rscp_1Index);
    }

    /**
     * Reached from createOrUpdateUsingJsonObject when the JSON holds an rscp_1 key with a numeric
     * value. Construction has finished by then, so the normal path runs.
     */
    @Override
    public void realmSet$rscp_1(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rscp_1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rscp_1Index, value);
    }

    /**
     * Returns whatever was last written to rsrp, including a default written during construction
     * when defaults were accepted.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$rsrp() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rsrpIndex);
    }

    /**
     * Takes any int; no range or sign check is applied before the value is stored.
     */
    @Override
    public void realmSet$rsrp(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rsrpIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rsrpIndex, value);
    }

    /**
     * Read by toString and by the copy helpers, all in the same field order as the schema.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$rsrp_1() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rsrp_1Index);
    }

    /**
     * Called by copy with the source's value. The row used is the one bound when the proxy was set
     * up, not one looked up per call.
     */
    @Override
    public void realmSet$rsrp_1(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rsrp_1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rsrp_1Index, value);
    }

    /**
     * Uses the index resolved once in the ColumnInfo constructor, not a lookup by name per call.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$rxQuality() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rxQualityIndex);
    }

    /**
     * The early return on a rejected default skips the write and leaves the column as it was.
     */
    @Override
    public void realmSet$rxQuality(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rxQualityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rxQualityIndex, value);
    }

    /**
     * Reads the column named exactly rxQuality_17 in the schema.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$rxQuality_17() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rxQuality_17Index);
    }

    /**
     * JSON input reaches this setter under the key "rxQuality_17", the same string as the column
     * name.
     */
    @Override
    public void realmSet$rxQuality_17(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rxQuality_17Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rxQuality_17Index, value);
    }

    /**
     * A zero here is a stored zero: the column is required and can't hold null.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$ecIo() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ecIoIndex);
    }

    /**
     * Writes ecIo. There is no null form for this field, so both JSON readers reject a null for it
     * before this setter is called.
     */
    @Override
    public void realmSet$ecIo(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ecIoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ecIoIndex, value);
    }

    /**
     * Reads ecIo_17, a column independent of ecIo.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$ecIo_17() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ecIo_17Index);
    }

    /**
     * Writes ecIo_17 through the same two-path pattern that every setter in this class uses.
     */
    @Override
    public void realmSet$ecIo_17(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ecIo_17Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ecIo_17Index, value);
    }

    /**
     * On a closed Realm the checkIfValid call throws before any read is attempted.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$sinr() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sinrIndex);
    }

    /**
     * createDetachedCopy writes to a new plain entity, so its copying does not go through this
     * proxy setter.
     */
    @Override
    public void realmSet$sinr(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sinrIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sinrIndex, value);
    }

    /**
     * Read for createDetachedCopy when the source passed in is one of these proxies.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$sinr_1() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sinr_1Index);
    }

    /**
     * In createUsingJsonStream the parsed value first lands on a plain entity and reaches this
     * column later, through copyToRealm.
     */
    @Override
    public void realmSet$sinr_1(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sinr_1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sinr_1Index, value);
    }

    /**
     * Reads cqi; hashCode and equals never look at this value or at any other field value.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$cqi() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cqiIndex);
    }

    /**
     * Two proxies bound to the same row both see this write, because every getter reads the row at
     * call time.
     */
    @Override
    public void realmSet$cqi(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cqiIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cqiIndex, value);
    }

    /**
     * Reads cqi_1, the sixteenth column in schema order.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$cqi_1() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cqi_1Index);
    }

    /**
     * Writes cqi_1 as a long widened from int, so 15 is stored as 15L.
     */
    @Override
    public void realmSet$cqi_1(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cqi_1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cqi_1Index, value);
    }

    /**
     * Like every getter, this one keeps no cached copy; each call goes to the row.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$rsrq() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rsrqIndex);
    }

    /**
     * During construction the write goes through Table.setLong with the row index instead of
     * Row.setLong, and that call carries the default flag.
     */
    @Override
    public void realmSet$rsrq(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rsrqIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rsrqIndex, value);
    }

    /**
     * Reads rsrq_1, the eighteenth column in schema order.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$rsrq_1() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rsrq_1Index);
    }

    /**
     * Exceptions from checkIfValid or from the row write reach the caller unchanged; nothing here
     * catches them.
     */
    @Override
    public void realmSet$rsrq_1(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rsrq_1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rsrq_1Index, value);
    }

    /**
     * Reads level, nineteenth in schema order and in the toString output.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$level() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.levelIndex);
    }

    /**
     * Returns nothing, so the caller can't tell when a default was dropped.
     */
    @Override
    public void realmSet$level(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.levelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.levelIndex, value);
    }

    /**
     * Reads level_1, the last column; toString closes its output right after it.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$level_1() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.level_1Index);
    }

    /**
     * This is the last setter that copy, createDetachedCopy and the JSON readers call for each
     * object.
     */
    @Override
    public void realmSet$level_1(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.level_1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.level_1Index, value);
    }

    /**
     * Declares the table the proxy expects: the class name, 20 persisted properties and no
     * computed ones, each of type INTEGER. The three flags per property are primary key, indexed
     * and required, so no column is a key or indexed, and every column is non-null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for 20 persisted and 0 computed properties; the first count has to
        // match the number of addPersistedProperty calls.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SignalStrengthAndQuality", 20, 0);
        // Required (the last flag, true) is why the JSON readers reject null for every field. With
        // no primary-key flag anywhere, rows can't be found by key, so insertOrUpdate below
        // creates a new row just as insert does.
        builder.addPersistedProperty("mcc", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("mnc", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rssi", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rssi_1", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rscp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rscp_1", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rsrp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rsrp_1", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rxQuality", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rxQuality_17", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("ecIo", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("ecIo_17", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sinr", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sinr_1", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cqi", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cqi_1", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rsrq", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rsrq_1", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("level", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("level_1", RealmFieldType.INTEGER, false, false, true);
        // The finished description is stored once in expectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema through the ColumnInfo constructor,
     * building a new object on every call.
     */
    public static SignalStrengthAndQualityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SignalStrengthAndQualityColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared unmodifiable list, in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed row first, then fills it from whichever JSON keys are present. Absent keys
     * leave their column at the value stored during creation, and keys that aren't field names are
     * ignored. A JSON null for any field throws IllegalArgumentException after the row already
     * exists, and a value getInt can't read throws JSONException. It must run inside a write
     * transaction, since it creates and writes a managed object.
     */
    @SuppressWarnings("cast")
    public static nl.valsaro.cne.model.entity.SignalStrengthAndQuality createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Empty, so no field is excluded on the new row.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument accepts default values, so values set while the proxy is being built
        // are stored before the JSON is applied.
        nl.valsaro.cne.model.entity.SignalStrengthAndQuality obj = realm.createObjectInternal(nl.valsaro.cne.model.entity.SignalStrengthAndQuality.class, true, excludeFields);

        // The returned object is a proxy, so these setters write straight to the row.
        final SignalStrengthAndQualityRealmProxyInterface objProxy = (SignalStrengthAndQualityRealmProxyInterface) obj;
        // has() is also true when the value is JSON null, so the null check below separates null
        // from missing: {} leaves mcc unchanged, while {"mcc":null} throws.
        if (json.has("mcc")) {
            if (json.isNull("mcc")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mcc' to null.");
            } else {
                // getInt already returns an int, so the cast changes nothing; 204 is written as
                // 204.
                objProxy.realmSet$mcc((int) json.getInt("mcc"));
            }
        }
        if (json.has("mnc")) {
            if (json.isNull("mnc")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mnc' to null.");
            } else {
                objProxy.realmSet$mnc((int) json.getInt("mnc"));
            }
        }
        if (json.has("rssi")) {
            if (json.isNull("rssi")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rssi' to null.");
            } else {
                objProxy.realmSet$rssi((int) json.getInt("rssi"));
            }
        }
        if (json.has("rssi_1")) {
            if (json.isNull("rssi_1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rssi_1' to null.");
            } else {
                objProxy.realmSet$rssi_1((int) json.getInt("rssi_1"));
            }
        }
        if (json.has("rscp")) {
            if (json.isNull("rscp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rscp' to null.");
            } else {
                objProxy.realmSet$rscp((int) json.getInt("rscp"));
            }
        }
        if (json.has("rscp_1")) {
            if (json.isNull("rscp_1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rscp_1' to null.");
            } else {
                objProxy.realmSet$rscp_1((int) json.getInt("rscp_1"));
            }
        }
        if (json.has("rsrp")) {
            if (json.isNull("rsrp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rsrp' to null.");
            } else {
                objProxy.realmSet$rsrp((int) json.getInt("rsrp"));
            }
        }
        if (json.has("rsrp_1")) {
            if (json.isNull("rsrp_1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rsrp_1' to null.");
            } else {
                objProxy.realmSet$rsrp_1((int) json.getInt("rsrp_1"));
            }
        }
        // Keys are matched by exact, case-sensitive name, so a key spelled "rxquality" is ignored
        // and the column keeps its value.
        if (json.has("rxQuality")) {
            if (json.isNull("rxQuality")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rxQuality' to null.");
            } else {
                objProxy.realmSet$rxQuality((int) json.getInt("rxQuality"));
            }
        }
        if (json.has("rxQuality_17")) {
            if (json.isNull("rxQuality_17")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rxQuality_17' to null.");
            } else {
                objProxy.realmSet$rxQuality_17((int) json.getInt("rxQuality_17"));
            }
        }
        if (json.has("ecIo")) {
            if (json.isNull("ecIo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ecIo' to null.");
            } else {
                objProxy.realmSet$ecIo((int) json.getInt("ecIo"));
            }
        }
        if (json.has("ecIo_17")) {
            if (json.isNull("ecIo_17")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ecIo_17' to null.");
            } else {
                objProxy.realmSet$ecIo_17((int) json.getInt("ecIo_17"));
            }
        }
        // Like every key here, a boolean value such as true can't be read by getInt and fails with
        // JSONException.
        if (json.has("sinr")) {
            if (json.isNull("sinr")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sinr' to null.");
            } else {
                objProxy.realmSet$sinr((int) json.getInt("sinr"));
            }
        }
        if (json.has("sinr_1")) {
            if (json.isNull("sinr_1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sinr_1' to null.");
            } else {
                objProxy.realmSet$sinr_1((int) json.getInt("sinr_1"));
            }
        }
        if (json.has("cqi")) {
            if (json.isNull("cqi")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cqi' to null.");
            } else {
                objProxy.realmSet$cqi((int) json.getInt("cqi"));
            }
        }
        if (json.has("cqi_1")) {
            if (json.isNull("cqi_1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cqi_1' to null.");
            } else {
                objProxy.realmSet$cqi_1((int) json.getInt("cqi_1"));
            }
        }
        if (json.has("rsrq")) {
            if (json.isNull("rsrq")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rsrq' to null.");
            } else {
                objProxy.realmSet$rsrq((int) json.getInt("rsrq"));
            }
        }
        if (json.has("rsrq_1")) {
            if (json.isNull("rsrq_1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rsrq_1' to null.");
            } else {
                objProxy.realmSet$rsrq_1((int) json.getInt("rsrq_1"));
            }
        }
        if (json.has("level")) {
            if (json.isNull("level")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'level' to null.");
            } else {
                objProxy.realmSet$level((int) json.getInt("level"));
            }
        }
        // The checks run in schema order, so with two null fields the exception names the earlier
        // one, e.g. mnc before level.
        if (json.has("level_1")) {
            if (json.isNull("level_1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'level_1' to null.");
            } else {
                objProxy.realmSet$level_1((int) json.getInt("level_1"));
            }
        }
        // Returns the managed proxy created above, not a plain object.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a plain entity, then copies it into the Realm.
     * Names that aren't fields have their values skipped, nested objects and arrays included, and
     * a repeated name overwrites its earlier value. A null for any field throws
     * IllegalArgumentException after that null is consumed, and nothing reaches the Realm because
     * copyToRealm is never called.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static nl.valsaro.cne.model.entity.SignalStrengthAndQuality createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Not yet managed; the Realm is touched only by the final copyToRealm call.
        nl.valsaro.cne.model.entity.SignalStrengthAndQuality obj = new nl.valsaro.cne.model.entity.SignalStrengthAndQuality();
        final SignalStrengthAndQualityRealmProxyInterface objProxy = (SignalStrengthAndQualityRealmProxyInterface) obj;
        // Throws IllegalStateException if the next token isn't the start of an object, e.g. when
        // the stream holds an array.
        reader.beginObject();
        // Loops until the closing brace. Names arrive in document order, not schema order.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mcc")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Consumes the null before throwing, so the reader is past that value when the
                    // exception leaves.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mcc' to null.");
                } else {
                    // nextInt also parses a quoted number, and throws NumberFormatException when
                    // the value isn't an exact int, e.g. 4.5.
                    objProxy.realmSet$mcc((int) reader.nextInt());
                }
            } else if (name.equals("mnc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mnc' to null.");
                } else {
                    objProxy.realmSet$mnc((int) reader.nextInt());
                }
            } else if (name.equals("rssi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rssi' to null.");
                } else {
                    objProxy.realmSet$rssi((int) reader.nextInt());
                }
            } else if (name.equals("rssi_1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rssi_1' to null.");
                } else {
                    objProxy.realmSet$rssi_1((int) reader.nextInt());
                }
            } else if (name.equals("rscp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rscp' to null.");
                } else {
                    objProxy.realmSet$rscp((int) reader.nextInt());
                }
            } else if (name.equals("rscp_1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rscp_1' to null.");
                } else {
                    objProxy.realmSet$rscp_1((int) reader.nextInt());
                }
            } else if (name.equals("rsrp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rsrp' to null.");
                } else {
                    objProxy.realmSet$rsrp((int) reader.nextInt());
                }
            } else if (name.equals("rsrp_1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rsrp_1' to null.");
                } else {
                    objProxy.realmSet$rsrp_1((int) reader.nextInt());
                }
            } else if (name.equals("rxQuality")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rxQuality' to null.");
                } else {
                    objProxy.realmSet$rxQuality((int) reader.nextInt());
                }
            } else if (name.equals("rxQuality_17")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rxQuality_17' to null.");
                } else {
                    // Each name matches at most one branch, so the order of the branches doesn't
                    // change the result.
                    objProxy.realmSet$rxQuality_17((int) reader.nextInt());
                }
            } else if (name.equals("ecIo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ecIo' to null.");
                } else {
                    objProxy.realmSet$ecIo((int) reader.nextInt());
                }
            } else if (name.equals("ecIo_17")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ecIo_17' to null.");
                } else {
                    objProxy.realmSet$ecIo_17((int) reader.nextInt());
                }
            } else if (name.equals("sinr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sinr' to null.");
                } else {
                    objProxy.realmSet$sinr((int) reader.nextInt());
                }
            } else if (name.equals("sinr_1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sinr_1' to null.");
                } else {
                    objProxy.realmSet$sinr_1((int) reader.nextInt());
                }
            } else if (name.equals("cqi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cqi' to null.");
                } else {
                    objProxy.realmSet$cqi((int) reader.nextInt());
                }
            } else if (name.equals("cqi_1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cqi_1' to null.");
                } else {
                    objProxy.realmSet$cqi_1((int) reader.nextInt());
                }
            } else if (name.equals("rsrq")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rsrq' to null.");
                } else {
                    objProxy.realmSet$rsrq((int) reader.nextInt());
                }
            } else if (name.equals("rsrq_1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rsrq_1' to null.");
                } else {
                    objProxy.realmSet$rsrq_1((int) reader.nextInt());
                }
            } else if (name.equals("level")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'level' to null.");
                } else {
                    objProxy.realmSet$level((int) reader.nextInt());
                }
            } else if (name.equals("level_1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'level_1' to null.");
                } else {
                    objProxy.realmSet$level_1((int) reader.nextInt());
                }
            } else {
                // Skips the whole value of an unrecognised name, so {"x":{"y":1},"mcc":2} still
                // sets mcc to 2.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the loop has already read every name in the object.
        reader.endObject();
        // Copies the parsed values into a new managed row and returns that proxy. This is the only
        // write to the Realm, so it needs an open write transaction.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself when it already belongs to this Realm file, and otherwise copies
     * it, reusing copies already made in the same operation through cache. Objects managed by a
     * Realm on another thread are rejected with IllegalArgumentException. The update flag is only
     * passed along to copy.
     */
    public static nl.valsaro.cne.model.entity.SignalStrengthAndQuality copyOrUpdate(Realm realm, nl.valsaro.cne.model.entity.SignalStrengthAndQuality object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy whose Realm is null is treated like a plain object and copied.
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Compares owning thread ids before paths, so a managed object from another thread
                // is rejected even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object is already stored here and is
                // returned as is; a proxy from another file on this thread falls through and is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made earlier in the same operation, so the same
        // instance met twice yields one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (nl.valsaro.cne.model.entity.SignalStrengthAndQuality) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies all twenty values from the source into it, unless the
     * cache already holds a copy of this source. The update argument is not read here.
     */
    public static nl.valsaro.cne.model.entity.SignalStrengthAndQuality copy(Realm realm, nl.valsaro.cne.model.entity.SignalStrengthAndQuality newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (nl.valsaro.cne.model.entity.SignalStrengthAndQuality) realmObject;
        } else {
            // false drops construction-time default writes; every column is set from the source
            // right after anyway.
            nl.valsaro.cne.model.entity.SignalStrengthAndQuality realmObjectCopy = realm.createObjectInternal(nl.valsaro.cne.model.entity.SignalStrengthAndQuality.class, false, Collections.<String>emptyList());
            // Recorded before the fields are copied, so the mapping already exists for any later
            // lookup of the same source in this operation.
            cache.put(newObject, (RealmObjectProxy) realmObjectCopy);
            // The source may be a plain entity or a proxy from another Realm; either way its
            // values are read through the interface getters.
            final SignalStrengthAndQualityRealmProxyInterface realmObjectSource = (SignalStrengthAndQualityRealmProxyInterface) newObject;
            final SignalStrengthAndQualityRealmProxyInterface realmObjectCopyProxy = (SignalStrengthAndQualityRealmProxyInterface) realmObjectCopy;
            // Each line reads one field from the source and writes it through the proxy setter,
            // which needs a valid Realm and an open write transaction.
            realmObjectCopyProxy.realmSet$mcc(realmObjectSource.realmGet$mcc());
            realmObjectCopyProxy.realmSet$mnc(realmObjectSource.realmGet$mnc());
            realmObjectCopyProxy.realmSet$rssi(realmObjectSource.realmGet$rssi());
            realmObjectCopyProxy.realmSet$rssi_1(realmObjectSource.realmGet$rssi_1());
            realmObjectCopyProxy.realmSet$rscp(realmObjectSource.realmGet$rscp());
            realmObjectCopyProxy.realmSet$rscp_1(realmObjectSource.realmGet$rscp_1());
            realmObjectCopyProxy.realmSet$rsrp(realmObjectSource.realmGet$rsrp());
            realmObjectCopyProxy.realmSet$rsrp_1(realmObjectSource.realmGet$rsrp_1());
            realmObjectCopyProxy.realmSet$rxQuality(realmObjectSource.realmGet$rxQuality());
            realmObjectCopyProxy.realmSet$rxQuality_17(realmObjectSource.realmGet$rxQuality_17());
            realmObjectCopyProxy.realmSet$ecIo(realmObjectSource.realmGet$ecIo());
            realmObjectCopyProxy.realmSet$ecIo_17(realmObjectSource.realmGet$ecIo_17());
            realmObjectCopyProxy.realmSet$sinr(realmObjectSource.realmGet$sinr());
            realmObjectCopyProxy.realmSet$sinr_1(realmObjectSource.realmGet$sinr_1());
            realmObjectCopyProxy.realmSet$cqi(realmObjectSource.realmGet$cqi());
            realmObjectCopyProxy.realmSet$cqi_1(realmObjectSource.realmGet$cqi_1());
            realmObjectCopyProxy.realmSet$rsrq(realmObjectSource.realmGet$rsrq());
            realmObjectCopyProxy.realmSet$rsrq_1(realmObjectSource.realmGet$rsrq_1());
            realmObjectCopyProxy.realmSet$level(realmObjectSource.realmGet$level());
            realmObjectCopyProxy.realmSet$level_1(realmObjectSource.realmGet$level_1());
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object as a new row directly through the native table and returns its row index,
     * without building a proxy. An object already managed by this Realm file is not copied: its
     * existing row index is returned and cache is left alone.
     */
    public static long insert(Realm realm, nl.valsaro.cne.model.entity.SignalStrengthAndQuality object, Map<RealmModel, Long> cache) {
        // Checks only the file path; there is no thread comparison on this path.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Returns the existing row index without writing any values.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column indices are fetched once and reused for all
        // twenty writes.
        Table table = realm.getTable(nl.valsaro.cne.model.entity.SignalStrengthAndQuality.class);
        long tableNativePtr = table.getNativePtr();
        SignalStrengthAndQualityColumnInfo columnInfo = (SignalStrengthAndQualityColumnInfo) realm.getSchema().getColumnInfo(nl.valsaro.cne.model.entity.SignalStrengthAndQuality.class);
        // Appends an empty row and returns its index, e.g. 0 in an empty table.
        long rowIndex = OsObject.createRow(table);
        // Maps the source object to its new row index for the caller.
        cache.put(object, rowIndex);
        // The final false marks a normal write, not a default. Each call passes an int getter
        // value widened to long.
        Table.nativeSetLong(tableNativePtr, columnInfo.mccIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$mcc(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mncIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$mnc(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rssiIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rssi(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rssi_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rssi_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rscpIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rscp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rscp_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rscp_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rsrpIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rsrp_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrp_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rxQualityIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rxQuality(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rxQuality_17Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rxQuality_17(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ecIoIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$ecIo(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ecIo_17Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$ecIo_17(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sinrIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$sinr(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sinr_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$sinr_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cqiIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$cqi(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cqi_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$cqi_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rsrqIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrq(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rsrq_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrq_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$level(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.level_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$level_1(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: table and column info are fetched once, then each object not yet in
     * cache either has its existing row index recorded or gets a new row filled. Nothing is
     * returned; the results are in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(nl.valsaro.cne.model.entity.SignalStrengthAndQuality.class);
        long tableNativePtr = table.getNativePtr();
        SignalStrengthAndQualityColumnInfo columnInfo = (SignalStrengthAndQualityColumnInfo) realm.getSchema().getColumnInfo(nl.valsaro.cne.model.entity.SignalStrengthAndQuality.class);
        nl.valsaro.cne.model.entity.SignalStrengthAndQuality object = null;
        // An empty iterator changes nothing.
        while (objects.hasNext()) {
            // Every element must be this entity type, or the cast throws ClassCastException.
            object = (nl.valsaro.cne.model.entity.SignalStrengthAndQuality) objects.next();
            // Skips objects already handled, so an instance listed twice, e.g. [a, a], yields one
            // row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects managed by this file are recorded with their own row index and are
                    // not written.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Creates one new row per object not yet cached; the twenty calls below fill it.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.mccIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$mcc(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mncIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$mnc(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rssiIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rssi(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rssi_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rssi_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rscpIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rscp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rscp_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rscp_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rsrpIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rsrp_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrp_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rxQualityIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rxQuality(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rxQuality_17Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rxQuality_17(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ecIoIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$ecIo(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ecIo_17Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$ecIo_17(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sinrIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$sinr(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sinr_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$sinr_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cqiIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$cqi(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cqi_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$cqi_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rsrqIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrq(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rsrq_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrq_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$level(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.level_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$level_1(), false);
            }
        }
    }

    /**
     * Takes the same steps as the single-object insert: it returns the row of an object already in
     * this file, and otherwise creates a new row and writes all twenty columns. No existing row is
     * looked up, so the same plain object passed in two separate calls creates two rows.
     */
    public static long insertOrUpdate(Realm realm, nl.valsaro.cne.model.entity.SignalStrengthAndQuality object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Already stored in this file, so nothing is written and the existing row index is
            // returned.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(nl.valsaro.cne.model.entity.SignalStrengthAndQuality.class);
        long tableNativePtr = table.getNativePtr();
        SignalStrengthAndQualityColumnInfo columnInfo = (SignalStrengthAndQualityColumnInfo) realm.getSchema().getColumnInfo(nl.valsaro.cne.model.entity.SignalStrengthAndQuality.class);
        long rowIndex = OsObject.createRow(table);
        // The cache entry is written here but never read by this method.
        cache.put(object, rowIndex);
        // Values come from the object's getters; for a proxy from another Realm file, these read
        // that file's row.
        Table.nativeSetLong(tableNativePtr, columnInfo.mccIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$mcc(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mncIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$mnc(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rssiIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rssi(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rssi_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rssi_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rscpIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rscp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rscp_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rscp_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rsrpIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rsrp_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrp_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rxQualityIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rxQuality(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rxQuality_17Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rxQuality_17(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ecIoIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$ecIo(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ecIo_17Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$ecIo_17(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sinrIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$sinr(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sinr_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$sinr_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cqiIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$cqi(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cqi_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$cqi_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rsrqIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrq(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rsrq_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrq_1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$level(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.level_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$level_1(), false);
        return rowIndex;
    }

    /**
     * Batch form, matching insert's batch loop: each object is skipped if cached, has its row
     * index recorded if this file already manages it, or else gets a new row that is then filled.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(nl.valsaro.cne.model.entity.SignalStrengthAndQuality.class);
        long tableNativePtr = table.getNativePtr();
        SignalStrengthAndQualityColumnInfo columnInfo = (SignalStrengthAndQualityColumnInfo) realm.getSchema().getColumnInfo(nl.valsaro.cne.model.entity.SignalStrengthAndQuality.class);
        nl.valsaro.cne.model.entity.SignalStrengthAndQuality object = null;
        while (objects.hasNext()) {
            object = (nl.valsaro.cne.model.entity.SignalStrengthAndQuality) objects.next();
            // Deduplication within one call rests entirely on this cache check.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recorded so that a later repeat of this object in the iterator is skipped
                    // too.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Always creates a new row; no existing row is matched against the values.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.mccIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$mcc(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mncIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$mnc(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rssiIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rssi(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rssi_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rssi_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rscpIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rscp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rscp_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rscp_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rsrpIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rsrp_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrp_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rxQualityIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rxQuality(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rxQuality_17Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rxQuality_17(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ecIoIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$ecIo(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ecIo_17Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$ecIo_17(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sinrIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$sinr(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sinr_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$sinr_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cqiIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$cqi(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cqi_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$cqi_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rsrqIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrq(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rsrq_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$rsrq_1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$level(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.level_1Index, rowIndex, ((SignalStrengthAndQualityRealmProxyInterface) object).realmGet$level_1(), false);
            }
        }
    }

    /**
     * Builds a plain, unmanaged copy holding the source's current twenty values, sharing copies
     * through cache so one source yields one copy. Returns null for a null source or when
     * currentDepth exceeds maxDepth, e.g. depth 2 with maxDepth 1. With only int fields there are
     * no links to follow, so depth only decides whether this object is copied at all.
     */
    public static nl.valsaro.cne.model.entity.SignalStrengthAndQuality createDetachedCopy(nl.valsaro.cne.model.entity.SignalStrengthAndQuality realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        nl.valsaro.cne.model.entity.SignalStrengthAndQuality unmanagedObject;
        // A cache entry holds the copy and the shallowest depth at which it was produced.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new nl.valsaro.cne.model.entity.SignalStrengthAndQuality();
            // Recorded at the current depth before the values are copied.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Met again at the same or a deeper level, e.g. cached at 1 and now met at 2, the
                // earlier copy is returned unchanged.
                return (nl.valsaro.cne.model.entity.SignalStrengthAndQuality) cachedObject.object;
            }
            // Met at a shallower level, e.g. cached at 2 and now met at 1, the same copy is
            // refilled below and its depth lowered to 1.
            unmanagedObject = (nl.valsaro.cne.model.entity.SignalStrengthAndQuality) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Values are read from the source through its getters; a managed source checks that its
        // Realm is valid on every read.
        final SignalStrengthAndQualityRealmProxyInterface unmanagedCopy = (SignalStrengthAndQualityRealmProxyInterface) unmanagedObject;
        final SignalStrengthAndQualityRealmProxyInterface realmSource = (SignalStrengthAndQualityRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$mcc(realmSource.realmGet$mcc());
        unmanagedCopy.realmSet$mnc(realmSource.realmGet$mnc());
        unmanagedCopy.realmSet$rssi(realmSource.realmGet$rssi());
        unmanagedCopy.realmSet$rssi_1(realmSource.realmGet$rssi_1());
        unmanagedCopy.realmSet$rscp(realmSource.realmGet$rscp());
        unmanagedCopy.realmSet$rscp_1(realmSource.realmGet$rscp_1());
        unmanagedCopy.realmSet$rsrp(realmSource.realmGet$rsrp());
        unmanagedCopy.realmSet$rsrp_1(realmSource.realmGet$rsrp_1());
        unmanagedCopy.realmSet$rxQuality(realmSource.realmGet$rxQuality());
        unmanagedCopy.realmSet$rxQuality_17(realmSource.realmGet$rxQuality_17());
        unmanagedCopy.realmSet$ecIo(realmSource.realmGet$ecIo());
        unmanagedCopy.realmSet$ecIo_17(realmSource.realmGet$ecIo_17());
        unmanagedCopy.realmSet$sinr(realmSource.realmGet$sinr());
        unmanagedCopy.realmSet$sinr_1(realmSource.realmGet$sinr_1());
        unmanagedCopy.realmSet$cqi(realmSource.realmGet$cqi());
        unmanagedCopy.realmSet$cqi_1(realmSource.realmGet$cqi_1());
        unmanagedCopy.realmSet$rsrq(realmSource.realmGet$rsrq());
        unmanagedCopy.realmSet$rsrq_1(realmSource.realmGet$rsrq_1());
        unmanagedCopy.realmSet$level(realmSource.realmGet$level());
        unmanagedCopy.realmSet$level_1(realmSource.realmGet$level_1());

        return unmanagedObject;
    }

    /**
     * Renders every field as {name:value}, in schema order, inside "SignalStrengthAndQuality =
     * proxy[...]", e.g. proxy[{mcc:204},{mnc:8},...,{level_1:3}]. An invalid object gives "Invalid
     * object" instead.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because the getters below would otherwise throw on a closed Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SignalStrengthAndQuality = proxy[");
        stringBuilder.append("{mcc:");
        stringBuilder.append(realmGet$mcc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mnc:");
        stringBuilder.append(realmGet$mnc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rssi:");
        stringBuilder.append(realmGet$rssi());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rssi_1:");
        stringBuilder.append(realmGet$rssi_1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rscp:");
        stringBuilder.append(realmGet$rscp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rscp_1:");
        stringBuilder.append(realmGet$rscp_1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rsrp:");
        stringBuilder.append(realmGet$rsrp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rsrp_1:");
        stringBuilder.append(realmGet$rsrp_1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rxQuality:");
        stringBuilder.append(realmGet$rxQuality());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rxQuality_17:");
        stringBuilder.append(realmGet$rxQuality_17());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ecIo:");
        stringBuilder.append(realmGet$ecIo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ecIo_17:");
        stringBuilder.append(realmGet$ecIo_17());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sinr:");
        stringBuilder.append(realmGet$sinr());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sinr_1:");
        stringBuilder.append(realmGet$sinr_1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cqi:");
        stringBuilder.append(realmGet$cqi());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cqi_1:");
        stringBuilder.append(realmGet$cqi_1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rsrq:");
        stringBuilder.append(realmGet$rsrq());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rsrq_1:");
        stringBuilder.append(realmGet$rsrq_1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(realmGet$level());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level_1:");
        stringBuilder.append(realmGet$level_1());
        stringBuilder.append("}");
        // Commas go only between fields, so the output ends with }].
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives library code access to the row binding; this is null until realm$injectObjectContext
     * has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row identity (Realm path, table name, row index) rather than field values, so the
     * hash stays the same when fields change and agrees with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 rather than throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves: index 5 gives 5, and
        // 4294967297 (2^32+1) gives 2^32, which the cast turns into 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, even if they are different Java objects; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass() test, a plain entity never equals a proxy, even when all
        // values match.
        if (o == null || getClass() != o.getClass()) return false;

        SignalStrengthAndQualityRealmProxy aSignalStrengthAndQuality = (SignalStrengthAndQualityRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSignalStrengthAndQuality.proxyState.getRealm$realm().getPath();
        // The comparison accepts null: two null paths match, while one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSignalStrengthAndQuality.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Rows are compared last, by index only, once file and table are known to match.
        if (proxyState.getRow$realm().getIndex() != aSignalStrengthAndQuality.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The class name string, the same one used for the schema and ColumnInfo lookups.
     */
    public static String getSimpleClassName() {
        return "SignalStrengthAndQuality";
    }
}
