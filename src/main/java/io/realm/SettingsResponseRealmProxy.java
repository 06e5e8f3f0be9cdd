/*
 * Maps the SettingsResponse model onto one Realm table row. A nested index holder resolves the 31
 * column positions from the schema, and the realmGet$/realmSet$ accessors read and write that row
 * through proxyState, which realm$injectObjectContext binds from a thread-local context. Static
 * helpers move data into and out of the table: JSON objects or streams become managed rows,
 * unmanaged objects are copied, updated or bulk-inserted by primary key, and createDetachedCopy
 * rebuilds an unmanaged graph to a chosen depth. Link and list columns point to URLs and RealmInt
 * rows, which are handled by their own proxy classes through shared cache maps so that no source
 * object is processed twice.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import nl.valsaro.cne.model.net.SettingsResponse;
import nl.valsaro.cne.model.wrappers.RealmInt;
import nl.valsaro.cne.model.wrappers.URLs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model so a managed instance can be used anywhere a SettingsResponse is expected,
 * while each accessor works on the bound row rather than on Java fields. An instance only works
 * once proxyState is set; before that, every accessor and even the constructor body would
 * dereference null.
 */
public class SettingsResponseRealmProxy extends SettingsResponse implements RealmObjectProxy, SettingsResponseRealmProxyInterface {

    /**
     * Holds, for one schema, the column index of each persisted property, so accessors address
     * cells by number instead of looking names up on every call. The constructor and
     * copy(ColumnInfo, ColumnInfo) must list the same 31 fields: a field assigned in the
     * constructor but missing from copy would be left at the Java default of 0 in every copied
     * holder.
     */
    static final class SettingsResponseColumnInfo extends ColumnInfo {
        /**
         * Each field stores the index that addColumnDetails returned for the property with the
         * same name. These fields are written only by the constructors and by copy, and they are
         * read by every accessor and static helper in the outer class.
         */
        long idIndex;
        long errorCodeIndex;
        long errorMessageIndex;
        long carrierIndex;
        long wifiIndex;
        long downloadTimeoutIndex;
        long uploadTimeoutIndex;
        long udpTimeoutIndex;
        long pingTimeoutIndex;
        long minBackgroundIntervalIndex;
        long maxBackgroundIntervalIndex;
        long pingHostIndex;
        long udpHostIndex;
        long pingCountIndex;
        long downloadURLIndex;
        long uploadURLIndex;
        long downloadTimesIndex;
        long uploadTimesIndex;
        long minDownloadThreadCountIndex;
        long maxDownloadThreadCountIndex;
        long minUploadThreadCountIndex;
        long maxUploadThreadCountIndex;
        long downloadPretestDurationIndex;
        long uploadPretestDurationIndex;
        long pingPretestCountIndex;
        long downloadUiUpdateIntervalIndex;
        long uploadUiUpdateIntervalIndex;
        long pingMinimalSuccessCountIndex;
        long udpPortIndex;
        long udpPacketCountIndex;
        long udpPacketSizeIndex;

        /**
         * Resolves every column by name against the "SettingsResponse" object schema. The 31
         * passed to super matches the number of addColumnDetails calls below, the size of
         * FIELD_NAMES and the property count given to the schema builder, so all four must change
         * together.
         */
        SettingsResponseColumnInfo(OsSchemaInfo schemaInfo) {
            super(31);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SettingsResponse");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.errorCodeIndex = addColumnDetails("errorCode", objectSchemaInfo);
            this.errorMessageIndex = addColumnDetails("errorMessage", objectSchemaInfo);
            this.carrierIndex = addColumnDetails("carrier", objectSchemaInfo);
            this.wifiIndex = addColumnDetails("wifi", objectSchemaInfo);
            this.downloadTimeoutIndex = addColumnDetails("downloadTimeout", objectSchemaInfo);
            this.uploadTimeoutIndex = addColumnDetails("uploadTimeout", objectSchemaInfo);
            this.udpTimeoutIndex = addColumnDetails("udpTimeout", objectSchemaInfo);
            this.pingTimeoutIndex = addColumnDetails("pingTimeout", objectSchemaInfo);
            this.minBackgroundIntervalIndex = addColumnDetails("minBackgroundInterval", objectSchemaInfo);
            this.maxBackgroundIntervalIndex = addColumnDetails("maxBackgroundInterval", objectSchemaInfo);
            this.pingHostIndex = addColumnDetails("pingHost", objectSchemaInfo);
            this.udpHostIndex = addColumnDetails("udpHost", objectSchemaInfo);
            this.pingCountIndex = addColumnDetails("pingCount", objectSchemaInfo);
            this.downloadURLIndex = addColumnDetails("downloadURL", objectSchemaInfo);
            this.uploadURLIndex = addColumnDetails("uploadURL", objectSchemaInfo);
            this.downloadTimesIndex = addColumnDetails("downloadTimes", objectSchemaInfo);
            this.uploadTimesIndex = addColumnDetails("uploadTimes", objectSchemaInfo);
            this.minDownloadThreadCountIndex = addColumnDetails("minDownloadThreadCount", objectSchemaInfo);
            this.maxDownloadThreadCountIndex = addColumnDetails("maxDownloadThreadCount", objectSchemaInfo);
            this.minUploadThreadCountIndex = addColumnDetails("minUploadThreadCount", objectSchemaInfo);
            this.maxUploadThreadCountIndex = addColumnDetails("maxUploadThreadCount", objectSchemaInfo);
            this.downloadPretestDurationIndex = addColumnDetails("downloadPretestDuration", objectSchemaInfo);
            this.uploadPretestDurationIndex = addColumnDetails("uploadPretestDuration", objectSchemaInfo);
            this.pingPretestCountIndex = addColumnDetails("pingPretestCount", objectSchemaInfo);
            this.downloadUiUpdateIntervalIndex = addColumnDetails("downloadUiUpdateInterval", objectSchemaInfo);
            this.uploadUiUpdateIntervalIndex = addColumnDetails("uploadUiUpdateInterval", objectSchemaInfo);
            this.pingMinimalSuccessCountIndex = addColumnDetails("pingMinimalSuccessCount", objectSchemaInfo);
            this.udpPortIndex = addColumnDetails("udpPort", objectSchemaInfo);
            this.udpPacketCountIndex = addColumnDetails("udpPacketCount", objectSchemaInfo);
            this.udpPacketSizeIndex = addColumnDetails("udpPacketSize", objectSchemaInfo);
        }

        /**
         * Builds a holder from an existing one: super records the mutability flag, and copy then
         * transfers all 31 indices, so the new holder starts out identical to src.
         */
        SettingsResponseColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SettingsResponseColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SettingsResponseColumnInfo src = (SettingsResponseColumnInfo) rawSrc;
            final SettingsResponseColumnInfo dst = (SettingsResponseColumnInfo) rawDst;
            // The indices are assigned field by field, with no reflection involved, so this list
            // has to stay in step with the field declarations above.
            dst.idIndex = src.idIndex;
            dst.errorCodeIndex = src.errorCodeIndex;
            dst.errorMessageIndex = src.errorMessageIndex;
            dst.carrierIndex = src.carrierIndex;
            dst.wifiIndex = src.wifiIndex;
            dst.downloadTimeoutIndex = src.downloadTimeoutIndex;
            dst.uploadTimeoutIndex = src.uploadTimeoutIndex;
            dst.udpTimeoutIndex = src.udpTimeoutIndex;
            dst.pingTimeoutIndex = src.pingTimeoutIndex;
            dst.minBackgroundIntervalIndex = src.minBackgroundIntervalIndex;
            dst.maxBackgroundIntervalIndex = src.maxBackgroundIntervalIndex;
            dst.pingHostIndex = src.pingHostIndex;
            dst.udpHostIndex = src.udpHostIndex;
            dst.pingCountIndex = src.pingCountIndex;
            dst.downloadURLIndex = src.downloadURLIndex;
            dst.uploadURLIndex = src.uploadURLIndex;
            dst.downloadTimesIndex = src.downloadTimesIndex;
            dst.uploadTimesIndex = src.uploadTimesIndex;
            dst.minDownloadThreadCountIndex = src.minDownloadThreadCountIndex;
            dst.maxDownloadThreadCountIndex = src.maxDownloadThreadCountIndex;
            dst.minUploadThreadCountIndex = src.minUploadThreadCountIndex;
            dst.maxUploadThreadCountIndex = src.maxUploadThreadCountIndex;
            dst.downloadPretestDurationIndex = src.downloadPretestDurationIndex;
            dst.uploadPretestDurationIndex = src.uploadPretestDurationIndex;
            dst.pingPretestCountIndex = src.pingPretestCountIndex;
            dst.downloadUiUpdateIntervalIndex = src.downloadUiUpdateIntervalIndex;
            dst.uploadUiUpdateIntervalIndex = src.uploadUiUpdateIntervalIndex;
            dst.pingMinimalSuccessCountIndex = src.pingMinimalSuccessCountIndex;
            dst.udpPortIndex = src.udpPortIndex;
            dst.udpPacketCountIndex = src.udpPacketCountIndex;
            dst.udpPacketSizeIndex = src.udpPacketSizeIndex;
        }
    }

    /**
     * Property names, in the same order as the column holder and the schema builder, handed out
     * through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The capacity of 31 is the number of names added below, so the backing list never has to
        // grow.
        List<String> fieldNames = new ArrayList<String>(31);
        fieldNames.add("id");
        fieldNames.add("errorCode");
        fieldNames.add("errorMessage");
        fieldNames.add("carrier");
        fieldNames.add("wifi");
        fieldNames.add("downloadTimeout");
        fieldNames.add("uploadTimeout");
        fieldNames.add("udpTimeout");
        fieldNames.add("pingTimeout");
        fieldNames.add("minBackgroundInterval");
        fieldNames.add("maxBackgroundInterval");
        fieldNames.add("pingHost");
        fieldNames.add("udpHost");
        fieldNames.add("pingCount");
        fieldNames.add("downloadURL");
        fieldNames.add("uploadURL");
        fieldNames.add("downloadTimes");
        fieldNames.add("uploadTimes");
        fieldNames.add("minDownloadThreadCount");
        fieldNames.add("maxDownloadThreadCount");
        fieldNames.add("minUploadThreadCount");
        fieldNames.add("maxUploadThreadCount");
        fieldNames.add("downloadPretestDuration");
        fieldNames.add("uploadPretestDuration");
        fieldNames.add("pingPretestCount");
        fieldNames.add("downloadUiUpdateInterval");
        fieldNames.add("uploadUiUpdateInterval");
        fieldNames.add("pingMinimalSuccessCount");
        fieldNames.add("udpPort");
        fieldNames.add("udpPacketCount");
        fieldNames.add("udpPacketSize");
        // The unmodifiable view lets every caller share one list: an attempt to edit it throws
        // UnsupportedOperationException instead of changing the names seen by other callers.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for the Realm this proxy belongs to. They are taken from the object context
     * at injection time and shared by every accessor on this instance.
     */
    private SettingsResponseColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row and carries the construction flags. It stays null
     * until realm$injectObjectContext runs.
     */
    private ProxyState<SettingsResponse> proxyState;
    /**
     * Cached wrappers for the two list columns. Each is built on the first read and then reused,
     * so repeated getter calls return the same RealmList instance.
     */
    private RealmList<RealmInt> downloadTimesRealmList;
    private RealmList<RealmInt> uploadTimesRealmList;

    /**
     * Package-private, so proxies can only be created from inside io.realm. This body assumes
     * proxyState is already non-null, which requires realm$injectObjectContext to have run before
     * it; otherwise it throws NullPointerException. Marking construction finished switches every
     * setter from the construction branch to the branch that validates the Realm and writes the
     * row directly.
     */
    SettingsResponseRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info and both construction flags from BaseRealm.objectContext.
     * Callers such as copyOrUpdate fill that context with objectContext.set just before
     * constructing a proxy and clear it afterwards. A second call returns at once, so the first
     * binding is never replaced.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // objectContext is read per thread, so a proxy only sees values that were set on the
        // thread that constructs it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // This cast assumes the context was set with SettingsResponse column info, as every
        // objectContext.set call in this class does.
        this.columnInfo = (SettingsResponseColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SettingsResponse>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write anything at
        // all. excludeFields names the link and list fields that those setters must leave
        // untouched; see the link and list setters.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first calls checkIfValid, so a closed Realm or a wrong thread fails before the
     * row is read. Integer columns are read as long and narrowed to int; the setters only ever
     * store int values, so the cast is lossless for data written through this class.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key is never written through this setter. During construction the call is
     * ignored, because the key is supplied when the row is created by createObjectInternal or
     * createRowWithPrimaryKey. After construction the call throws RealmException, and checkIfValid
     * runs first so that a closed Realm or a wrong thread is reported ahead of that error.
     */
    public void realmSet$id(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * errorCode is a required int column, so there is no null case: an untouched cell reads as
     * whatever the row was created with.
     */
    @SuppressWarnings("cast")
    public int realmGet$errorCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.errorCodeIndex);
    }

    /**
     * This is the pattern shared by every scalar setter. While the proxy is under construction, a
     * write happens only if acceptDefaultValue is set, and it goes through Table with the final
     * isDefault flag set to true. After construction, the Realm is validated and the row is
     * written directly. For example, copy creates rows with acceptDefaultValue false, so a setter
     * call made while that proxy is being constructed writes nothing.
     */
    public void realmSet$errorCode(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the row is addressed through its table, by column and row index,
            // so that the isDefault flag can be passed.
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.errorCodeIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.errorCodeIndex, value);
        }
    }

    /**
     * errorMessage is one of the four nullable string columns, so a null cell comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$errorMessage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.errorMessageIndex);
    }

    /**
     * String setters add a null branch: null clears the cell with setNull instead of being passed
     * to setString. Apart from that, the construction and post-construction branches follow the
     * scalar setter pattern.
     */
    public void realmSet$errorMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // The null check is repeated in both branches because the construction branch writes
            // through Table and the other writes through Row, and each has its own setNull.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.errorMessageIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.errorMessageIndex, row$realm.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.errorMessageIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.errorMessageIndex, value);
            }
        }
    }

    /**
     * carrier is nullable in the schema, so reading an unset or cleared cell returns null rather
     * than an empty string.
     */
    @SuppressWarnings("cast")
    public String realmGet$carrier() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.carrierIndex);
    }

    /**
     * carrier has the same null handling as errorMessage. Storing null is legal here, unlike in
     * the int and boolean columns.
     */
    public void realmSet$carrier(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.carrierIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.carrierIndex, row$realm.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.carrierIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.carrierIndex, value);
            }
        }
    }

    /**
     * Booleans are stored natively, so no narrowing is needed here, unlike the int getters.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$wifi() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.wifiIndex);
    }

    /**
     * This is the boolean form of the scalar setter pattern, and the only setter in this class
     * that uses setBoolean.
     */
    public void realmSet$wifi(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.wifiIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.wifiIndex, value);
        }
    }

    /**
     * downloadTimeout, uploadTimeout, udpTimeout and pingTimeout are four separate required int
     * columns, each read the same way through its own index.
     */
    @SuppressWarnings("cast")
    public int realmGet$downloadTimeout() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.downloadTimeoutIndex);
    }

    /**
     * The four timeout setters differ only in their column index, so a change to the write pattern
     * has to be repeated in each of them.
     */
    public void realmSet$downloadTimeout(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.downloadTimeoutIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.downloadTimeoutIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$uploadTimeout() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.uploadTimeoutIndex);
    }

    /**
     * Same pattern as realmSet$downloadTimeout, writing to uploadTimeoutIndex.
     */
    public void realmSet$uploadTimeout(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.uploadTimeoutIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.uploadTimeoutIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$udpTimeout() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.udpTimeoutIndex);
    }

    /**
     * Same pattern, writing to udpTimeoutIndex. No range check is made, so negative values are
     * stored as given.
     */
    public void realmSet$udpTimeout(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.udpTimeoutIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.udpTimeoutIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$pingTimeout() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pingTimeoutIndex);
    }

    /**
     * Same pattern, writing to pingTimeoutIndex.
     */
    public void realmSet$pingTimeout(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.pingTimeoutIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.pingTimeoutIndex, value);
        }
    }

    /**
     * minBackgroundInterval and maxBackgroundInterval are independent columns; no ordering between
     * the two is enforced anywhere in this class.
     */
    @SuppressWarnings("cast")
    public int realmGet$minBackgroundInterval() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.minBackgroundIntervalIndex);
    }

    /**
     * A plain int write to minBackgroundIntervalIndex; a value larger than the stored maximum is
     * accepted as it is.
     */
    public void realmSet$minBackgroundInterval(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.minBackgroundIntervalIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.minBackgroundIntervalIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$maxBackgroundInterval() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxBackgroundIntervalIndex);
    }

    /**
     * The max counterpart of realmSet$minBackgroundInterval, writing to
     * maxBackgroundIntervalIndex.
     */
    public void realmSet$maxBackgroundInterval(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.maxBackgroundIntervalIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.maxBackgroundIntervalIndex, value);
        }
    }

    /**
     * pingHost is a nullable string column; this getter returns whatever is stored, null included,
     * without checks on its format.
     */
    @SuppressWarnings("cast")
    public String realmGet$pingHost() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pingHostIndex);
    }

    /**
     * The usual string setter: null clears the cell, and any other string is stored unchanged.
     */
    public void realmSet$pingHost(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.pingHostIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.pingHostIndex, row$realm.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pingHostIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.pingHostIndex, value);
            }
        }
    }

    /**
     * udpHost is nullable like pingHost, and the two are stored independently.
     */
    @SuppressWarnings("cast")
    public String realmGet$udpHost() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.udpHostIndex);
    }

    /**
     * Same string setter pattern, writing to udpHostIndex.
     */
    public void realmSet$udpHost(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.udpHostIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.udpHostIndex, row$realm.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.udpHostIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.udpHostIndex, value);
            }
        }
    }

    /**
     * pingCount is a required int column, read like the other counters.
     */
    @SuppressWarnings("cast")
    public int realmGet$pingCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pingCountIndex);
    }

    /**
     * Plain int write; a count of zero or a negative count is stored without complaint.
     */
    public void realmSet$pingCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.pingCountIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.pingCountIndex, value);
        }
    }

    /**
     * A null link yields null. Otherwise the target row index from getLink is turned into a URLs
     * object through the Realm's get, with acceptDefaultValue false and no excluded fields. Unlike
     * the list getters, nothing here caches the result.
     */
    @SuppressWarnings("cast")
    public URLs realmGet$downloadURL() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.downloadURLIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(URLs.class, proxyState.getRow$realm().getLink(columnInfo.downloadURLIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction the write is skipped when defaults are not accepted, or when
     * "downloadURL" is in excludeFields, which createOrUpdateUsingJsonObject uses so that fields
     * the JSON will set are not first filled with defaults. An unmanaged URLs is copied into this
     * Realm first, because a link can only point at a row. The cast to Realm assumes that this
     * proxy lives in a Realm rather than in another BaseRealm subclass.
     */
    public void realmSet$downloadURL(URLs value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("downloadURL")) {
                return;
            }
            // A null value or an already managed value skips the copy; only an unmanaged object
            // gets a new row.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.downloadURLIndex);
            } else {
                // checkValidObject validates the value through proxyState before its row index is
                // read and stored as the link target.
                proxyState.checkValidObject(value);
                // The link cell stores the target's row index, taken from the value's own
                // proxyState.
                row$realm.getTable().setLink(columnInfo.downloadURLIndex, row$realm.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            // After construction, null clears the link with nullifyLink. Any other value goes
            // straight to checkValidObject, because no copyToRealm happens on this branch, so an
            // unmanaged URLs is not turned into a row here.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.downloadURLIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.downloadURLIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * This mirrors realmGet$downloadURL for the uploadURL column and returns null when the link is
     * unset.
     */
    @SuppressWarnings("cast")
    public URLs realmGet$uploadURL() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.uploadURLIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(URLs.class, proxyState.getRow$realm().getLink(columnInfo.uploadURLIndex), false, Collections.<String>emptyList());
    }

    /**
     * This mirrors realmSet$downloadURL; the excludeFields key checked here is "uploadURL", so the
     * two links can be excluded independently.
     */
    public void realmSet$uploadURL(URLs value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("uploadURL")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.uploadURLIndex);
            } else {
                proxyState.checkValidObject(value);
                row$realm.getTable().setLink(columnInfo.uploadURLIndex, row$realm.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            // After construction the same rules apply as for downloadURL: the Realm is validated,
            // null clears the link, and anything else must pass checkValidObject.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.uploadURLIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.uploadURLIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * checkIfValid runs before the cache is consulted, so a Realm that has become invalid still
     * fails even when a cached list exists. The cached RealmList stays bound to this row's column
     * for the life of the proxy.
     */
    public RealmList<RealmInt> realmGet$downloadTimes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (downloadTimesRealmList != null) {
            return downloadTimesRealmList;
        } else {
            // getModelList gives the native list of RealmInt row references held in this row's
            // downloadTimes column; the RealmList built here wraps it for the caller.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.downloadTimesIndex);
            downloadTimesRealmList = new RealmList<RealmInt>(RealmInt.class, osList, proxyState.getRealm$realm());
            return downloadTimesRealmList;
        }
    }

    /**
     * During construction, an unmanaged list is replaced by a new one in which unmanaged items
     * have been copied into the Realm, while null and already managed items are kept as they are.
     * The code after the construction block runs in both states, so a constructing proxy that
     * accepts defaults does write the list.
     */
    public void realmSet$downloadTimes(RealmList<RealmInt> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("downloadTimes")) {
                return;
            }
            // The caller's list is copied item by item into a fresh list, so it is left untouched;
            // value is reassigned to that new list for the code below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmInt> original = value;
                value = new RealmList<RealmInt>();
                for (RealmInt item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Validation sits after the construction block, so this setter checks the Realm even on
        // the construction path, which the scalar setters skip.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.downloadTimesIndex);
        // Cells are reused when the sizes match. For a value of 3 items against a stored list of
        // 3, each index i is overwritten with setRow. For 2 items against 3, the stored list is
        // emptied and 2 rows are appended.
        if (value != null && value.size() == links.size()) {
            for (int i = 0, objects = value.size(); i < objects; i++) {
                RealmInt linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
            return;
        }
        // removeAll runs before the null check, so passing null empties the stored list rather
        // than leaving it unchanged.
        links.removeAll();
        if (value == null) {
            return;
        }
        // Items are appended in the order of value, so the stored list keeps the caller's
        // ordering.
        for (int i = 0, size = value.size(); i < size; i++) {
            RealmInt linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Uses its own cache field, separate from downloadTimes, so the two lists never share a
     * wrapper.
     */
    public RealmList<RealmInt> realmGet$uploadTimes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (uploadTimesRealmList != null) {
            return uploadTimesRealmList;
        } else {
            // The uploadTimes column gets its own native list, built and cached exactly as for
            // downloadTimes.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.uploadTimesIndex);
            uploadTimesRealmList = new RealmList<RealmInt>(RealmInt.class, osList, proxyState.getRealm$realm());
            return uploadTimesRealmList;
        }
    }

    /**
     * Applies the same replace-in-place or rebuild rule as realmSet$downloadTimes to the
     * uploadTimes column, and checks the excludeFields key "uploadTimes".
     */
    public void realmSet$uploadTimes(RealmList<RealmInt> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("uploadTimes")) {
                return;
            }
            // Unmanaged items are copied into the Realm one by one; null entries are carried over
            // into the new list as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmInt> original = value;
                value = new RealmList<RealmInt>();
                for (RealmInt item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.uploadTimesIndex);
        // When the sizes are equal, the stored list keeps its length and only its entries change;
        // for example 2 against 2 gives two setRow calls and no removal.
        if (value != null && value.size() == links.size()) {
            for (int i = 0, objects = value.size(); i < objects; i++) {
                RealmInt linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
            return;
        }
        // Any size mismatch, including a null value, empties the column before the new rows are
        // appended.
        links.removeAll();
        if (value == null) {
            return;
        }
        for (int i = 0, size = value.size(); i < size; i++) {
            RealmInt linkedObject = value.get(i);
            proxyState.checkValidObject(linkedObject);
            links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The four thread-count columns, min and max for download and upload, use the plain int
     * pattern; no relation between a min and its max is enforced in this class.
     */
    @SuppressWarnings("cast")
    public int realmGet$minDownloadThreadCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.minDownloadThreadCountIndex);
    }

    /**
     * Writes minDownloadThreadCountIndex; zero and negative counts are stored as given.
     */
    public void realmSet$minDownloadThreadCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.minDownloadThreadCountIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.minDownloadThreadCountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$maxDownloadThreadCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxDownloadThreadCountIndex);
    }

    /**
     * The max counterpart for download threads; it is stored independently of the min.
     */
    public void realmSet$maxDownloadThreadCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.maxDownloadThreadCountIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.maxDownloadThreadCountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$minUploadThreadCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.minUploadThreadCountIndex);
    }

    /**
     * Writes minUploadThreadCountIndex, following the same construction and post-construction
     * branches.
     */
    public void realmSet$minUploadThreadCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.minUploadThreadCountIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.minUploadThreadCountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$maxUploadThreadCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxUploadThreadCountIndex);
    }

    /**
     * The max counterpart for upload threads, with the same rules as the other three counts.
     */
    public void realmSet$maxUploadThreadCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.maxUploadThreadCountIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.maxUploadThreadCountIndex, value);
        }
    }

    /**
     * downloadPretestDuration and uploadPretestDuration are separate required int columns, with no
     * unit or range enforced here.
     */
    @SuppressWarnings("cast")
    public int realmGet$downloadPretestDuration() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.downloadPretestDurationIndex);
    }

    /**
     * Plain int write to downloadPretestDurationIndex.
     */
    public void realmSet$downloadPretestDuration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.downloadPretestDurationIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.downloadPretestDurationIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$uploadPretestDuration() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.uploadPretestDurationIndex);
    }

    /**
     * Plain int write to uploadPretestDurationIndex.
     */
    public void realmSet$uploadPretestDuration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.uploadPretestDurationIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.uploadPretestDurationIndex, value);
        }
    }

    /**
     * pingPretestCount is read as a required int like the other counters.
     */
    @SuppressWarnings("cast")
    public int realmGet$pingPretestCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pingPretestCountIndex);
    }

    /**
     * Plain int write to pingPretestCountIndex.
     */
    public void realmSet$pingPretestCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.pingPretestCountIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.pingPretestCountIndex, value);
        }
    }

    /**
     * The two UI update intervals, download and upload, are stored independently as required ints.
     */
    @SuppressWarnings("cast")
    public int realmGet$downloadUiUpdateInterval() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.downloadUiUpdateIntervalIndex);
    }

    /**
     * Plain int write to downloadUiUpdateIntervalIndex.
     */
    public void realmSet$downloadUiUpdateInterval(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.downloadUiUpdateIntervalIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.downloadUiUpdateIntervalIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$uploadUiUpdateInterval() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.uploadUiUpdateIntervalIndex);
    }

    /**
     * Plain int write to uploadUiUpdateIntervalIndex.
     */
    public void realmSet$uploadUiUpdateInterval(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.uploadUiUpdateIntervalIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.uploadUiUpdateIntervalIndex, value);
        }
    }

    /**
     * pingMinimalSuccessCount is stored apart from pingCount; nothing here checks that it does not
     * exceed it.
     */
    @SuppressWarnings("cast")
    public int realmGet$pingMinimalSuccessCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pingMinimalSuccessCountIndex);
    }

    /**
     * Plain int write to pingMinimalSuccessCountIndex.
     */
    public void realmSet$pingMinimalSuccessCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.pingMinimalSuccessCountIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.pingMinimalSuccessCountIndex, value);
        }
    }

    /**
     * udpPort is a plain required int column; there is no port range check, so any int is stored
     * and read back unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$udpPort() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.udpPortIndex);
    }

    /**
     * Plain int write to udpPortIndex.
     */
    public void realmSet$udpPort(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.udpPortIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.udpPortIndex, value);
        }
    }

    /**
     * udpPacketCount and udpPacketSize are the last two columns, in both the schema order and the
     * field-name order.
     */
    @SuppressWarnings("cast")
    public int realmGet$udpPacketCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.udpPacketCountIndex);
    }

    /**
     * Plain int write to udpPacketCountIndex.
     */
    public void realmSet$udpPacketCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.udpPacketCountIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.udpPacketCountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$udpPacketSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.udpPacketSizeIndex);
    }

    /**
     * Plain int write to udpPacketSizeIndex, the last scalar setter.
     */
    public void realmSet$udpPacketSize(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.udpPacketSizeIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.udpPacketSizeIndex, value);
        }
    }

    /**
     * Describes the table this proxy expects. The builder is sized for 31 persisted and 0 computed
     * properties. For addPersistedProperty the three flags are primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SettingsResponse", 31, 0);
        // id is the only column that is primary key and indexed; the lookups by id in the JSON,
        // copy and insert paths rely on that.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("errorCode", RealmFieldType.INTEGER, false, false, true);
        // The string columns pass required as false, which is what allows the null branches in
        // their setters and in insertOrUpdate.
        builder.addPersistedProperty("errorMessage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("carrier", RealmFieldType.STRING, false, false, false);
        // wifi and every int column are required, which is why the JSON readers reject a null for
        // them.
        builder.addPersistedProperty("wifi", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("downloadTimeout", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("uploadTimeout", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("udpTimeout", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("pingTimeout", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("minBackgroundInterval", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("maxBackgroundInterval", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("pingHost", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("udpHost", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pingCount", RealmFieldType.INTEGER, false, false, true);
        // Link properties take a target class name instead of flags. OBJECT gives a single link to
        // a URLs row.
        builder.addPersistedLinkProperty("downloadURL", RealmFieldType.OBJECT, "URLs");
        builder.addPersistedLinkProperty("uploadURL", RealmFieldType.OBJECT, "URLs");
        // LIST gives an ordered list of RealmInt rows, used by the list getters and setters
        // through getModelList.
        builder.addPersistedLinkProperty("downloadTimes", RealmFieldType.LIST, "RealmInt");
        builder.addPersistedLinkProperty("uploadTimes", RealmFieldType.LIST, "RealmInt");
        builder.addPersistedProperty("minDownloadThreadCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("maxDownloadThreadCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("minUploadThreadCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("maxUploadThreadCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("downloadPretestDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("uploadPretestDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("pingPretestCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("downloadUiUpdateInterval", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("uploadUiUpdateInterval", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("pingMinimalSuccessCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("udpPort", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("udpPacketCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("udpPacketSize", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the one schema description built when the class is initialized. The static field
     * below is assigned after the FIELD_NAMES block, because static initializers run in source
     * order, and neither depends on the other.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Builds column indices for a concrete schema. This is done once for each schema, whereas
     * getExpectedObjectSchemaInfo returns the same object every time.
     */
    public static SettingsResponseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SettingsResponseColumnInfo(schemaInfo);
    }

    /**
     * The table's class name, the same string passed to the schema builder and to
     * getObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "SettingsResponse";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns a JSONObject into a managed SettingsResponse. With update set and a non-null id that
     * matches a row, that row is wrapped and overwritten; otherwise a new row is created with the
     * id as its key, and a missing "id" key throws. Only keys present in the JSON are written, so
     * absent keys keep the row's existing or default values, while an explicit null for a required
     * field throws IllegalArgumentException. Nested objects are created or updated recursively
     * with the same update flag.
     */
    @SuppressWarnings("cast")
    public static SettingsResponse createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link and list keys found in the JSON, so that createObjectInternal skips
        // writing defaults for them; they are filled from the JSON further down. The capacity of 4
        // covers the four link and list fields.
        final List<String> excludeFields = new ArrayList<String>(4);
        SettingsResponseRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(SettingsResponse.class);
            // The column info is fetched from the Realm's schema, so the primary key index used
            // for the lookup matches this Realm's actual table.
            final SettingsResponseColumnInfo columnInfo = (SettingsResponseColumnInfo) realm.getSchema().getColumnInfo(SettingsResponse.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id, or a missing id key, leaves rowIndex at NO_MATCH, so the update
            // branch falls through to the creation path.
            if (!json.isNull("id")) {
                // getLong reads the id for the lookup, while creation later uses getInt; for
                // example, id 42 finds the row whose id column holds 42.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false because the row already exists, and the proxy
                    // constructor then marks construction finished, so every setter below writes
                    // straight to the row. clear in finally keeps this thread-local context from
                    // leaking into the next proxy built on the same thread, even when construction
                    // throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SettingsResponse.class), false, Collections.<String> emptyList());
                    obj = new io.realm.SettingsResponseRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the id is null or absent, or when no row matched; in
        // each of these cases a new row is created.
        if (obj == null) {
            // excludeFields is filled only on this creation path; on the update path the wrapped
            // row is already constructed, so nothing needs excluding.
            if (json.has("downloadURL")) {
                excludeFields.add("downloadURL");
            }
            if (json.has("uploadURL")) {
                excludeFields.add("uploadURL");
            }
            if (json.has("downloadTimes")) {
                excludeFields.add("downloadTimes");
            }
            if (json.has("uploadTimes")) {
                excludeFields.add("uploadTimes");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id is passed to createObjectInternal as a null primary key;
                    // whether that is accepted is decided there, not here.
                    obj = (io.realm.SettingsResponseRealmProxy) realm.createObjectInternal(SettingsResponse.class, null, true, excludeFields);
                } else {
                    // getInt narrows the id to int, matching the int id column.
                    obj = (io.realm.SettingsResponseRealmProxy) realm.createObjectInternal(SettingsResponse.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // The id key is mandatory for creation even though the update path tolerates its
                // absence. With update set and no "id" key, json.isNull returns true, nothing is
                // looked up, and this exception is thrown.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // All writes below go through the realmSet$ methods, so they get the same validation and
        // null handling as any other caller.
        final SettingsResponseRealmProxyInterface objProxy = (SettingsResponseRealmProxyInterface) obj;
        // A null for a required int column is rejected rather than turned into 0. Fields written
        // before the exception are not undone by this method.
        if (json.has("errorCode")) {
            if (json.isNull("errorCode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'errorCode' to null.");
            } else {
                // getInt coerces numeric JSON values, so 3.7 would be stored as 3.
                objProxy.realmSet$errorCode((int) json.getInt("errorCode"));
            }
        }
        // For a nullable string, JSON null becomes a null cell instead of an error.
        if (json.has("errorMessage")) {
            if (json.isNull("errorMessage")) {
                objProxy.realmSet$errorMessage(null);
            } else {
                objProxy.realmSet$errorMessage((String) json.getString("errorMessage"));
            }
        }
        // carrier follows the same rule: present and null clears it, present and non-null stores
        // it, absent leaves it as it is.
        if (json.has("carrier")) {
            if (json.isNull("carrier")) {
                objProxy.realmSet$carrier(null);
            } else {
                objProxy.realmSet$carrier((String) json.getString("carrier"));
            }
        }
        // wifi is required, so a JSON null throws just as it does for the int fields.
        if (json.has("wifi")) {
            if (json.isNull("wifi")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wifi' to null.");
            } else {
                objProxy.realmSet$wifi((boolean) json.getBoolean("wifi"));
            }
        }
        // Each timeout may be omitted, but may not be set to null.
        if (json.has("downloadTimeout")) {
            if (json.isNull("downloadTimeout")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'downloadTimeout' to null.");
            } else {
                objProxy.realmSet$downloadTimeout((int) json.getInt("downloadTimeout"));
            }
        }
        if (json.has("uploadTimeout")) {
            if (json.isNull("uploadTimeout")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploadTimeout' to null.");
            } else {
                objProxy.realmSet$uploadTimeout((int) json.getInt("uploadTimeout"));
            }
        }
        if (json.has("udpTimeout")) {
            if (json.isNull("udpTimeout")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'udpTimeout' to null.");
            } else {
                objProxy.realmSet$udpTimeout((int) json.getInt("udpTimeout"));
            }
        }
        if (json.has("pingTimeout")) {
            if (json.isNull("pingTimeout")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pingTimeout' to null.");
            } else {
                objProxy.realmSet$pingTimeout((int) json.getInt("pingTimeout"));
            }
        }
        // The background intervals are written independently, so a JSON object may update just one
        // of them.
        if (json.has("minBackgroundInterval")) {
            if (json.isNull("minBackgroundInterval")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minBackgroundInterval' to null.");
            } else {
                objProxy.realmSet$minBackgroundInterval((int) json.getInt("minBackgroundInterval"));
            }
        }
        if (json.has("maxBackgroundInterval")) {
            if (json.isNull("maxBackgroundInterval")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxBackgroundInterval' to null.");
            } else {
                objProxy.realmSet$maxBackgroundInterval((int) json.getInt("maxBackgroundInterval"));
            }
        }
        // The host strings accept null, which clears any value already on an updated row.
        if (json.has("pingHost")) {
            if (json.isNull("pingHost")) {
                objProxy.realmSet$pingHost(null);
            } else {
                objProxy.realmSet$pingHost((String) json.getString("pingHost"));
            }
        }
        if (json.has("udpHost")) {
            if (json.isNull("udpHost")) {
                objProxy.realmSet$udpHost(null);
            } else {
                objProxy.realmSet$udpHost((String) json.getString("udpHost"));
            }
        }
        // pingCount is required; a null throws here.
        if (json.has("pingCount")) {
            if (json.isNull("pingCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pingCount' to null.");
            } else {
                objProxy.realmSet$pingCount((int) json.getInt("pingCount"));
            }
        }
        // A nested URLs object is created or updated through its own proxy before being linked. On
        // the creation path the key was excluded, so this assignment is the first write to the
        // link.
        if (json.has("downloadURL")) {
            if (json.isNull("downloadURL")) {
                objProxy.realmSet$downloadURL(null);
            } else {
                URLs downloadURLObj = URLsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("downloadURL"), update);
                objProxy.realmSet$downloadURL(downloadURLObj);
            }
        }
        // Same handling as downloadURL; a JSON null unlinks the row without deleting the old URLs
        // row.
        if (json.has("uploadURL")) {
            if (json.isNull("uploadURL")) {
                objProxy.realmSet$uploadURL(null);
            } else {
                URLs uploadURLObj = URLsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("uploadURL"), update);
                objProxy.realmSet$uploadURL(uploadURLObj);
            }
        }
        // A JSON array replaces the list's contents: the managed list is cleared first, and each
        // element is turned into a RealmInt and appended in array order. A JSON null calls
        // realmSet$downloadTimes(null) instead, which also empties the list.
        if (json.has("downloadTimes")) {
            if (json.isNull("downloadTimes")) {
                objProxy.realmSet$downloadTimes(null);
            } else {
                // Clearing first matters on the update path; without it, the existing row's items
                // would remain in front of the new ones.
                objProxy.realmGet$downloadTimes().clear();
                JSONArray array = json.getJSONArray("downloadTimes");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; getJSONObject throws JSONException for a
                    // bare number such as 5, leaving the list partly filled.
                    RealmInt item = RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$downloadTimes().add(item);
                }
            }
        }
        // uploadTimes is rebuilt exactly like downloadTimes, so an empty array leaves an empty
        // list.
        if (json.has("uploadTimes")) {
            if (json.isNull("uploadTimes")) {
                objProxy.realmSet$uploadTimes(null);
            } else {
                objProxy.realmGet$uploadTimes().clear();
                JSONArray array = json.getJSONArray("uploadTimes");
                for (int i = 0; i < array.length(); i++) {
                    // Nested RealmInt objects receive the same update flag as this call.
                    RealmInt item = RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$uploadTimes().add(item);
                }
            }
        }
        // The thread counts and all the columns that follow are required ints: they may be
        // omitted, but not set to null.
        if (json.has("minDownloadThreadCount")) {
            if (json.isNull("minDownloadThreadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minDownloadThreadCount' to null.");
            } else {
                objProxy.realmSet$minDownloadThreadCount((int) json.getInt("minDownloadThreadCount"));
            }
        }
        if (json.has("maxDownloadThreadCount")) {
            if (json.isNull("maxDownloadThreadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxDownloadThreadCount' to null.");
            } else {
                objProxy.realmSet$maxDownloadThreadCount((int) json.getInt("maxDownloadThreadCount"));
            }
        }
        if (json.has("minUploadThreadCount")) {
            if (json.isNull("minUploadThreadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minUploadThreadCount' to null.");
            } else {
                objProxy.realmSet$minUploadThreadCount((int) json.getInt("minUploadThreadCount"));
            }
        }
        if (json.has("maxUploadThreadCount")) {
            if (json.isNull("maxUploadThreadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxUploadThreadCount' to null.");
            } else {
                objProxy.realmSet$maxUploadThreadCount((int) json.getInt("maxUploadThreadCount"));
            }
        }
        // The pretest durations follow the same required-int rule.
        if (json.has("downloadPretestDuration")) {
            if (json.isNull("downloadPretestDuration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'downloadPretestDuration' to null.");
            } else {
                objProxy.realmSet$downloadPretestDuration((int) json.getInt("downloadPretestDuration"));
            }
        }
        if (json.has("uploadPretestDuration")) {
            if (json.isNull("uploadPretestDuration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploadPretestDuration' to null.");
            } else {
                objProxy.realmSet$uploadPretestDuration((int) json.getInt("uploadPretestDuration"));
            }
        }
        if (json.has("pingPretestCount")) {
            if (json.isNull("pingPretestCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pingPretestCount' to null.");
            } else {
                objProxy.realmSet$pingPretestCount((int) json.getInt("pingPretestCount"));
            }
        }
        // The UI update intervals follow the same required-int rule.
        if (json.has("downloadUiUpdateInterval")) {
            if (json.isNull("downloadUiUpdateInterval")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'downloadUiUpdateInterval' to null.");
            } else {
                objProxy.realmSet$downloadUiUpdateInterval((int) json.getInt("downloadUiUpdateInterval"));
            }
        }
        if (json.has("uploadUiUpdateInterval")) {
            if (json.isNull("uploadUiUpdateInterval")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploadUiUpdateInterval' to null.");
            } else {
                objProxy.realmSet$uploadUiUpdateInterval((int) json.getInt("uploadUiUpdateInterval"));
            }
        }
        if (json.has("pingMinimalSuccessCount")) {
            if (json.isNull("pingMinimalSuccessCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pingMinimalSuccessCount' to null.");
            } else {
                objProxy.realmSet$pingMinimalSuccessCount((int) json.getInt("pingMinimalSuccessCount"));
            }
        }
        // udpPort, udpPacketCount and udpPacketSize complete the required ints; each is written
        // only if its key is present.
        if (json.has("udpPort")) {
            if (json.isNull("udpPort")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'udpPort' to null.");
            } else {
                objProxy.realmSet$udpPort((int) json.getInt("udpPort"));
            }
        }
        if (json.has("udpPacketCount")) {
            if (json.isNull("udpPacketCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'udpPacketCount' to null.");
            } else {
                objProxy.realmSet$udpPacketCount((int) json.getInt("udpPacketCount"));
            }
        }
        if (json.has("udpPacketSize")) {
            if (json.isNull("udpPacketSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'udpPacketSize' to null.");
            } else {
                objProxy.realmSet$udpPacketSize((int) json.getInt("udpPacketSize"));
            }
        }
        // The result is always the proxy for the created or updated row, never an unmanaged
        // instance.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static SettingsResponse createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // An unmanaged instance lets fields arrive in any order, including before the id; a
        // managed row needs its primary key at the moment it is created.
        SettingsResponse obj = new SettingsResponse();
        final SettingsResponseRealmProxyInterface objProxy = (SettingsResponseRealmProxyInterface) obj;
        // Records whether an id value was seen, because keys can come in any order and the check
        // can only be made after endObject.
        boolean hasFoundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            // The name is consumed first; each branch must then consume exactly one value so that
            // the next nextName call lines up.
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id is an error here, while the JSONObject variant passes a null id on to
                // createObjectInternal.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // Setting id on the unmanaged object is allowed; the guard in this class's
                    // realmSet$id applies only to managed proxies.
                    objProxy.realmSet$id((int) reader.nextInt());
                    hasFoundPrimaryKey = true;
                }
            } else if (name.equals("errorCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'errorCode' to null.");
                } else {
                    // nextInt throws NumberFormatException when the value cannot be represented
                    // exactly as an int, such as 2.5.
                    objProxy.realmSet$errorCode((int) reader.nextInt());
                }
            } else if (name.equals("errorMessage")) {
                // A null token is consumed with skipValue and the field is set to null, which the
                // nullable string columns allow.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$errorMessage(null);
                } else {
                    objProxy.realmSet$errorMessage((String) reader.nextString());
                }
            } else if (name.equals("carrier")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$carrier(null);
                } else {
                    objProxy.realmSet$carrier((String) reader.nextString());
                }
            } else if (name.equals("wifi")) {
                // wifi is read with nextBoolean; a null token throws because the column is
                // required.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wifi' to null.");
                } else {
                    objProxy.realmSet$wifi((boolean) reader.nextBoolean());
                }
            } else if (name.equals("downloadTimeout")) {
                // Each required int consumes the null token before throwing, so the reader is not
                // left on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'downloadTimeout' to null.");
                } else {
                    objProxy.realmSet$downloadTimeout((int) reader.nextInt());
                }
            } else if (name.equals("uploadTimeout")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uploadTimeout' to null.");
                } else {
                    objProxy.realmSet$uploadTimeout((int) reader.nextInt());
                }
            } else if (name.equals("udpTimeout")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'udpTimeout' to null.");
                } else {
                    objProxy.realmSet$udpTimeout((int) reader.nextInt());
                }
            } else if (name.equals("pingTimeout")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pingTimeout' to null.");
                } else {
                    objProxy.realmSet$pingTimeout((int) reader.nextInt());
                }
            } else if (name.equals("minBackgroundInterval")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minBackgroundInterval' to null.");
                } else {
                    objProxy.realmSet$minBackgroundInterval((int) reader.nextInt());
                }
            } else if (name.equals("maxBackgroundInterval")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxBackgroundInterval' to null.");
                } else {
                    objProxy.realmSet$maxBackgroundInterval((int) reader.nextInt());
                }
            } else if (name.equals("pingHost")) {
                // The host strings accept null, like errorMessage and carrier.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pingHost(null);
                } else {
                    objProxy.realmSet$pingHost((String) reader.nextString());
                }
            } else if (name.equals("udpHost")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$udpHost(null);
                } else {
                    objProxy.realmSet$udpHost((String) reader.nextString());
                }
            } else if (name.equals("pingCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pingCount' to null.");
                } else {
                    objProxy.realmSet$pingCount((int) reader.nextInt());
                }
            } else if (name.equals("downloadURL")) {
                // A null link is stored as null on the unmanaged object and becomes a null link
                // once copyToRealm runs.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$downloadURL(null);
                } else {
                    // The nested object is read from the same reader, so it must consume its whole
                    // object and leave the reader at this object's next name.
                    URLs downloadURLObj = URLsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$downloadURL(downloadURLObj);
                }
            } else if (name.equals("uploadURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uploadURL(null);
                } else {
                    URLs uploadURLObj = URLsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$uploadURL(uploadURLObj);
                }
            } else if (name.equals("downloadTimes")) {
                // A null array sets the list to null on the unmanaged object rather than to an
                // empty list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$downloadTimes(null);
                } else {
                    // An empty list is installed before reading so that the appends below have a
                    // target; elements are read until the array ends.
                    objProxy.realmSet$downloadTimes(new RealmList<RealmInt>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmInt item = RealmIntRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$downloadTimes().add(item);
                    }
                    // endArray must match beginArray; if a nested read left tokens behind, it
                    // fails here.
                    reader.endArray();
                }
            } else if (name.equals("uploadTimes")) {
                // uploadTimes is read exactly like downloadTimes, from the same reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uploadTimes(null);
                } else {
                    objProxy.realmSet$uploadTimes(new RealmList<RealmInt>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmInt item = RealmIntRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$uploadTimes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("minDownloadThreadCount")) {
                // The thread counts and the following ints reject null tokens like the earlier
                // required fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minDownloadThreadCount' to null.");
                } else {
                    objProxy.realmSet$minDownloadThreadCount((int) reader.nextInt());
                }
            } else if (name.equals("maxDownloadThreadCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxDownloadThreadCount' to null.");
                } else {
                    objProxy.realmSet$maxDownloadThreadCount((int) reader.nextInt());
                }
            } else if (name.equals("minUploadThreadCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minUploadThreadCount' to null.");
                } else {
                    objProxy.realmSet$minUploadThreadCount((int) reader.nextInt());
                }
            } else if (name.equals("maxUploadThreadCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxUploadThreadCount' to null.");
                } else {
                    objProxy.realmSet$maxUploadThreadCount((int) reader.nextInt());
                }
            } else if (name.equals("downloadPretestDuration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'downloadPretestDuration' to null.");
                } else {
                    objProxy.realmSet$downloadPretestDuration((int) reader.nextInt());
                }
            } else if (name.equals("uploadPretestDuration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uploadPretestDuration' to null.");
                } else {
                    objProxy.realmSet$uploadPretestDuration((int) reader.nextInt());
                }
            } else if (name.equals("pingPretestCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pingPretestCount' to null.");
                } else {
                    objProxy.realmSet$pingPretestCount((int) reader.nextInt());
                }
            } else if (name.equals("downloadUiUpdateInterval")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'downloadUiUpdateInterval' to null.");
                } else {
                    objProxy.realmSet$downloadUiUpdateInterval((int) reader.nextInt());
                }
            } else if (name.equals("uploadUiUpdateInterval")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uploadUiUpdateInterval' to null.");
                } else {
                    objProxy.realmSet$uploadUiUpdateInterval((int) reader.nextInt());
                }
            } else if (name.equals("pingMinimalSuccessCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pingMinimalSuccessCount' to null.");
                } else {
                    objProxy.realmSet$pingMinimalSuccessCount((int) reader.nextInt());
                }
            } else if (name.equals("udpPort")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'udpPort' to null.");
                } else {
                    objProxy.realmSet$udpPort((int) reader.nextInt());
                }
            } else if (name.equals("udpPacketCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'udpPacketCount' to null.");
                } else {
                    objProxy.realmSet$udpPacketCount((int) reader.nextInt());
                }
            } else if (name.equals("udpPacketSize")) {
                // udpPacketSize is the last known name; any other name falls to the branch below.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'udpPacketSize' to null.");
                } else {
                    objProxy.realmSet$udpPacketSize((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped together with their whole value, so extra keys in the
                // stream cause no error.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace of this object, so the caller's reader continues
        // after it.
        reader.endObject();
        // A missing id is detected only after the whole object has been consumed; for example,
        // {"errorCode":1} reads errorCode and then throws here.
        if (!hasFoundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates the row with the collected id as its primary key and copies every
        // field, including the nested objects. The managed result is what is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying a model into this Realm. An object already managed by a Realm on the
     * same file is returned unchanged, and one from another thread is refused. With update set and
     * a row holding the same id, that row is wrapped and overwritten through update; otherwise
     * copy creates a new row. The cache maps each source object to its managed counterpart, so a
     * source reached twice in one graph yields one row.
     */
    public static SettingsResponse copyOrUpdate(Realm realm, SettingsResponse object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are bound to their thread, so one belonging to another thread is
                // refused rather than read here.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the same Realm file, so the object is already managed here
                // and needs no copy. A managed object from a different file falls through and is
                // copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cached entry means this source was already handled earlier in the same operation, for
        // example the same SettingsResponse listed twice, so the existing managed object is
        // returned instead of a duplicate row.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SettingsResponse) cachedRealmObject;
        } else {
            SettingsResponse realmObject = null;
            // canUpdate starts as the caller's flag and is lowered to false when no matching row
            // exists.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(SettingsResponse.class);
                long pkColumnIndex = ((SettingsResponseColumnInfo) realm.getSchema().getColumnInfo(SettingsResponse.class)).idIndex;
                // realmGet$id works both on unmanaged objects and on managed proxies from another
                // file, because the proxy getter reads the row.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((SettingsResponseRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    // No matching row turns the update into a plain copy, so update set to true
                    // still creates rows for new ids.
                    canUpdate = false;
                } else {
                    try {
                        // The existing row is wrapped with acceptDefaultValue false, so
                        // constructing the proxy changes nothing in the row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SettingsResponse.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.SettingsResponseRealmProxy();
                        // The wrapped row is cached before update runs, so nested objects that
                        // point back to this source resolve to this proxy instead of recursing.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source id and fills every other field from the source.
     * createObjectInternal is called with acceptDefaultValue false, so nothing is written while
     * the proxy is being constructed; all values come from the setter calls that follow.
     */
    public static SettingsResponse copy(Realm realm, SettingsResponse newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SettingsResponse) cachedRealmObject;
        } else {
            SettingsResponse realmObject = realm.createObjectInternal(SettingsResponse.class, ((SettingsResponseRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // The new object is cached before any link is followed, so a nested object that refers
            // back to this source gets this row instead of a second copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            SettingsResponseRealmProxyInterface realmObjectSource = (SettingsResponseRealmProxyInterface) newObject;
            SettingsResponseRealmProxyInterface realmObjectCopy = (SettingsResponseRealmProxyInterface) realmObject;
            // Scalar and string fields are copied straight through the setters, which now write
            // directly to the row because construction has finished.
            realmObjectCopy.realmSet$errorCode(realmObjectSource.realmGet$errorCode());
            realmObjectCopy.realmSet$errorMessage(realmObjectSource.realmGet$errorMessage());
            realmObjectCopy.realmSet$carrier(realmObjectSource.realmGet$carrier());
            realmObjectCopy.realmSet$wifi(realmObjectSource.realmGet$wifi());
            realmObjectCopy.realmSet$downloadTimeout(realmObjectSource.realmGet$downloadTimeout());
            realmObjectCopy.realmSet$uploadTimeout(realmObjectSource.realmGet$uploadTimeout());
            realmObjectCopy.realmSet$udpTimeout(realmObjectSource.realmGet$udpTimeout());
            realmObjectCopy.realmSet$pingTimeout(realmObjectSource.realmGet$pingTimeout());
            realmObjectCopy.realmSet$minBackgroundInterval(realmObjectSource.realmGet$minBackgroundInterval());
            realmObjectCopy.realmSet$maxBackgroundInterval(realmObjectSource.realmGet$maxBackgroundInterval());
            realmObjectCopy.realmSet$pingHost(realmObjectSource.realmGet$pingHost());
            realmObjectCopy.realmSet$udpHost(realmObjectSource.realmGet$udpHost());
            realmObjectCopy.realmSet$pingCount(realmObjectSource.realmGet$pingCount());

            // A link is resolved through the cache first, and URLsRealmProxy.copyOrUpdate is
            // called with the same update flag only when that URLs has not been handled yet.
            URLs downloadURLObj = realmObjectSource.realmGet$downloadURL();
            if (downloadURLObj == null) {
                realmObjectCopy.realmSet$downloadURL(null);
            } else {
                URLs cachedDownloadURL = (URLs) cache.get(downloadURLObj);
                if (cachedDownloadURL != null) {
                    realmObjectCopy.realmSet$downloadURL(cachedDownloadURL);
                } else {
                    // The nested call may return an existing row when update is set, so two
                    // SettingsResponse rows can end up linking the same URLs row.
                    realmObjectCopy.realmSet$downloadURL(URLsRealmProxy.copyOrUpdate(realm, downloadURLObj, update, cache));
                }
            }

            // uploadURL is resolved with the same cache-then-copy rule as downloadURL.
            URLs uploadURLObj = realmObjectSource.realmGet$uploadURL();
            if (uploadURLObj == null) {
                realmObjectCopy.realmSet$uploadURL(null);
            } else {
                URLs cacheuploadURL = (URLs) cache.get(uploadURLObj);
                if (cacheuploadURL != null) {
                    realmObjectCopy.realmSet$uploadURL(cacheuploadURL);
                } else {
                    realmObjectCopy.realmSet$uploadURL(URLsRealmProxy.copyOrUpdate(realm, uploadURLObj, update, cache));
                }
            }

            // The source list is copied element by element into the new row's list after clearing
            // it. Each RealmInt is taken from the cache or copied, and the source order is kept.
            RealmList<RealmInt> downloadTimesList = realmObjectSource.realmGet$downloadTimes();
            if (downloadTimesList != null) {
                RealmList<RealmInt> downloadTimesRealmList = realmObjectCopy.realmGet$downloadTimes();
                downloadTimesRealmList.clear();
                for (int i = 0; i < downloadTimesList.size(); i++) {
                    RealmInt downloadTimesItem = downloadTimesList.get(i);
                    RealmInt cacheddownloadTimes = (RealmInt) cache.get(downloadTimesItem);
                    if (cacheddownloadTimes != null) {
                        downloadTimesRealmList.add(cacheddownloadTimes);
                    } else {
                        // An item shared with another list, or repeated within this one, is copied
                        // once and then reused from the cache.
                        downloadTimesRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, downloadTimesItem, update, cache));
                    }
                }
            }

            // uploadTimes is copied the same way; a null source list leaves the new row's list
            // untouched.
            RealmList<RealmInt> uploadTimesList = realmObjectSource.realmGet$uploadTimes();
            if (uploadTimesList != null) {
                RealmList<RealmInt> uploadTimesRealmList = realmObjectCopy.realmGet$uploadTimes();
                uploadTimesRealmList.clear();
                for (int i = 0; i < uploadTimesList.size(); i++) {
                    RealmInt uploadTimesItem = uploadTimesList.get(i);
                    RealmInt cacheduploadTimes = (RealmInt) cache.get(uploadTimesItem);
                    if (cacheduploadTimes != null) {
                        uploadTimesRealmList.add(cacheduploadTimes);
                    } else {
                        uploadTimesRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, uploadTimesItem, update, cache));
                    }
                }
            }

            // The remaining int columns come after the links and lists, in schema order.
            realmObjectCopy.realmSet$minDownloadThreadCount(realmObjectSource.realmGet$minDownloadThreadCount());
            realmObjectCopy.realmSet$maxDownloadThreadCount(realmObjectSource.realmGet$maxDownloadThreadCount());
            realmObjectCopy.realmSet$minUploadThreadCount(realmObjectSource.realmGet$minUploadThreadCount());
            realmObjectCopy.realmSet$maxUploadThreadCount(realmObjectSource.realmGet$maxUploadThreadCount());
            realmObjectCopy.realmSet$downloadPretestDuration(realmObjectSource.realmGet$downloadPretestDuration());
            realmObjectCopy.realmSet$uploadPretestDuration(realmObjectSource.realmGet$uploadPretestDuration());
            realmObjectCopy.realmSet$pingPretestCount(realmObjectSource.realmGet$pingPretestCount());
            realmObjectCopy.realmSet$downloadUiUpdateInterval(realmObjectSource.realmGet$downloadUiUpdateInterval());
            realmObjectCopy.realmSet$uploadUiUpdateInterval(realmObjectSource.realmGet$uploadUiUpdateInterval());
            realmObjectCopy.realmSet$pingMinimalSuccessCount(realmObjectSource.realmGet$pingMinimalSuccessCount());
            realmObjectCopy.realmSet$udpPort(realmObjectSource.realmGet$udpPort());
            realmObjectCopy.realmSet$udpPacketCount(realmObjectSource.realmGet$udpPacketCount());
            realmObjectCopy.realmSet$udpPacketSize(realmObjectSource.realmGet$udpPacketSize());
            return realmObject;
        }
    }

    /**
     * Writes an unmanaged object straight into the table through native setters, without creating
     * a proxy. An object already managed by this Realm file returns its existing row index. A
     * matching primary key is an error here: throwDuplicatePrimaryKeyException is called instead
     * of reusing the row.
     */
    public static long insert(Realm realm, SettingsResponse object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // The method returns a row index rather than an object; callers use it to link rows
            // together.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SettingsResponse.class);
        long tableNativePtr = table.getNativePtr();
        // The column indices come from this Realm's schema, so the native setters below hit the
        // right cells.
        SettingsResponseColumnInfo columnInfo = (SettingsResponseColumnInfo) realm.getSchema().getColumnInfo(SettingsResponse.class);
        long pkColumnIndex = columnInfo.idIndex;
        SettingsResponseRealmProxyInterface object1 = (SettingsResponseRealmProxyInterface) object;
        Integer primaryKeyValue = object1.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object1.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row with its id already set, so the id column is
            // not written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object1.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached before links are followed, so a nested graph that leads back here
        // links to this row index.
        cache.put(object, rowIndex);
        // The final false is the isDefault flag: these are real values, unlike the
        // construction-time writes in the setters.
        Table.nativeSetLong(tableNativePtr, columnInfo.errorCodeIndex, rowIndex, object1.realmGet$errorCode(), false);
        String realmGet$errorMessage = object1.realmGet$errorMessage();
        // A null string is simply not written, leaving the new row's cell at its initial value.
        // insertOrUpdate writes null explicitly instead, because its row may already hold a
        // string.
        if (realmGet$errorMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.errorMessageIndex, rowIndex, realmGet$errorMessage, false);
        }
        String realmGet$carrier = object1.realmGet$carrier();
        if (realmGet$carrier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.carrierIndex, rowIndex, realmGet$carrier, false);
        }
        // wifi is written with the native boolean setter; the required ints that follow use
        // nativeSetLong.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wifiIndex, rowIndex, object1.realmGet$wifi(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadTimeoutIndex, rowIndex, object1.realmGet$downloadTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadTimeoutIndex, rowIndex, object1.realmGet$uploadTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.udpTimeoutIndex, rowIndex, object1.realmGet$udpTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pingTimeoutIndex, rowIndex, object1.realmGet$pingTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minBackgroundIntervalIndex, rowIndex, object1.realmGet$minBackgroundInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxBackgroundIntervalIndex, rowIndex, object1.realmGet$maxBackgroundInterval(), false);
        String realmGet$pingHost = object1.realmGet$pingHost();
        if (realmGet$pingHost != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pingHostIndex, rowIndex, realmGet$pingHost, false);
        }
        String realmGet$udpHost = object1.realmGet$udpHost();
        if (realmGet$udpHost != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.udpHostIndex, rowIndex, realmGet$udpHost, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pingCountIndex, rowIndex, object1.realmGet$pingCount(), false);

        // A nested URLs is inserted recursively unless the cache already holds its row index; a
        // null link is left unset on the new row.
        URLs downloadURLObj = object1.realmGet$downloadURL();
        if (downloadURLObj != null) {
            Long cachedownloadURL = cache.get(downloadURLObj);
            if (cachedownloadURL == null) {
                cachedownloadURL = URLsRealmProxy.insert(realm, downloadURLObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.downloadURLIndex, rowIndex, cachedownloadURL, false);
        }

        // uploadURL is handled like downloadURL, so both can point to the same inserted URLs if
        // the source shares one object.
        URLs uploadURLObj = object1.realmGet$uploadURL();
        if (uploadURLObj != null) {
            Long cacheuploadURL = cache.get(uploadURLObj);
            if (cacheuploadURL == null) {
                cacheuploadURL = URLsRealmProxy.insert(realm, uploadURLObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.uploadURLIndex, rowIndex, cacheuploadURL, false);
        }

        // List rows are appended to an OsList bound to the new row's column; because the row is
        // new, no removeAll is needed before the loop.
        RealmList<RealmInt> downloadTimesList = object1.realmGet$downloadTimes();
        if (downloadTimesList != null) {
            OsList downloadTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.downloadTimesIndex);
            for (RealmInt downloadTimesItem : downloadTimesList) {
                Long cacheItemIndexdownloadTimes = cache.get(downloadTimesItem);
                if (cacheItemIndexdownloadTimes == null) {
                    // An uncached item is inserted through RealmIntRealmProxy, which records it in
                    // the same cache so that later repeats reuse the index.
                    cacheItemIndexdownloadTimes = RealmIntRealmProxy.insert(realm, downloadTimesItem, cache);
                }
                downloadTimesOsList.addRow(cacheItemIndexdownloadTimes);
            }
        }

        // uploadTimes follows the same append-only rule; a null source list leaves the column
        // empty.
        RealmList<RealmInt> uploadTimesList = object1.realmGet$uploadTimes();
        if (uploadTimesList != null) {
            OsList uploadTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.uploadTimesIndex);
            for (RealmInt uploadTimesItem : uploadTimesList) {
                Long cacheItemIndexuploadTimes = cache.get(uploadTimesItem);
                if (cacheItemIndexuploadTimes == null) {
                    cacheItemIndexuploadTimes = RealmIntRealmProxy.insert(realm, uploadTimesItem, cache);
                }
                uploadTimesOsList.addRow(cacheItemIndexuploadTimes);
            }
        }

        // The remaining required ints are written unconditionally, since an int field always has a
        // value.
        Table.nativeSetLong(tableNativePtr, columnInfo.minDownloadThreadCountIndex, rowIndex, object1.realmGet$minDownloadThreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxDownloadThreadCountIndex, rowIndex, object1.realmGet$maxDownloadThreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minUploadThreadCountIndex, rowIndex, object1.realmGet$minUploadThreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxUploadThreadCountIndex, rowIndex, object1.realmGet$maxUploadThreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadPretestDurationIndex, rowIndex, object1.realmGet$downloadPretestDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadPretestDurationIndex, rowIndex, object1.realmGet$uploadPretestDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pingPretestCountIndex, rowIndex, object1.realmGet$pingPretestCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadUiUpdateIntervalIndex, rowIndex, object1.realmGet$downloadUiUpdateInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadUiUpdateIntervalIndex, rowIndex, object1.realmGet$uploadUiUpdateInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pingMinimalSuccessCountIndex, rowIndex, object1.realmGet$pingMinimalSuccessCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.udpPortIndex, rowIndex, object1.realmGet$udpPort(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.udpPacketCountIndex, rowIndex, object1.realmGet$udpPacketCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.udpPacketSizeIndex, rowIndex, object1.realmGet$udpPacketSize(), false);
        // The returned index lets a parent object's insert link to this row.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, the native pointer and the column indices are fetched once
     * and reused for every object. Objects already in the cache are skipped entirely, so a
     * repeated element produces one row, and managed objects of the same Realm file are only
     * recorded in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SettingsResponse.class);
        long tableNativePtr = table.getNativePtr();
        SettingsResponseColumnInfo columnInfo = (SettingsResponseColumnInfo) realm.getSchema().getColumnInfo(SettingsResponse.class);
        long pkColumnIndex = columnInfo.idIndex;
        SettingsResponse object = null;
        while (objects.hasNext()) {
            object = (SettingsResponse) objects.next();
            // containsKey is used rather than get, because any cache entry means the object was
            // already written during this call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this file is only mapped to its existing row, so later
                    // links can point at it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here on, each object goes through the same steps as the single-object
                // insert.
                SettingsResponseRealmProxyInterface object1 = (SettingsResponseRealmProxyInterface) object;
                Integer primaryKeyValue = object1.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object1.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object1.realmGet$id());
                } else {
                    // A duplicate id stops the batch at this object; objects earlier in the
                    // iterator have already been written by then.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The cache entry is made before links and lists are processed, so cycles resolve
                // to this row.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.errorCodeIndex, rowIndex, object1.realmGet$errorCode(), false);
                String realmGet$errorMessage = object1.realmGet$errorMessage();
                if (realmGet$errorMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.errorMessageIndex, rowIndex, realmGet$errorMessage, false);
                }
                String realmGet$carrier = object1.realmGet$carrier();
                if (realmGet$carrier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.carrierIndex, rowIndex, realmGet$carrier, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.wifiIndex, rowIndex, object1.realmGet$wifi(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.downloadTimeoutIndex, rowIndex, object1.realmGet$downloadTimeout(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uploadTimeoutIndex, rowIndex, object1.realmGet$uploadTimeout(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.udpTimeoutIndex, rowIndex, object1.realmGet$udpTimeout(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.pingTimeoutIndex, rowIndex, object1.realmGet$pingTimeout(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minBackgroundIntervalIndex, rowIndex, object1.realmGet$minBackgroundInterval(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxBackgroundIntervalIndex, rowIndex, object1.realmGet$maxBackgroundInterval(), false);
                String realmGet$pingHost = object1.realmGet$pingHost();
                if (realmGet$pingHost != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pingHostIndex, rowIndex, realmGet$pingHost, false);
                }
                String realmGet$udpHost = object1.realmGet$udpHost();
                if (realmGet$udpHost != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.udpHostIndex, rowIndex, realmGet$udpHost, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.pingCountIndex, rowIndex, object1.realmGet$pingCount(), false);

                URLs downloadURLObj = object1.realmGet$downloadURL();
                if (downloadURLObj != null) {
                    Long cachedownloadURL = cache.get(downloadURLObj);
                    if (cachedownloadURL == null) {
                        cachedownloadURL = URLsRealmProxy.insert(realm, downloadURLObj, cache);
                    }
                    // This loop links through table.setLink instead of Table.nativeSetLink; both
                    // take the column, the row, the target index and the isDefault flag.
                    table.setLink(columnInfo.downloadURLIndex, rowIndex, cachedownloadURL, false);
                }

                URLs uploadURLObj = object1.realmGet$uploadURL();
                if (uploadURLObj != null) {
                    Long cacheuploadURL = cache.get(uploadURLObj);
                    if (cacheuploadURL == null) {
                        cacheuploadURL = URLsRealmProxy.insert(realm, uploadURLObj, cache);
                    }
                    table.setLink(columnInfo.uploadURLIndex, rowIndex, cacheuploadURL, false);
                }

                RealmList<RealmInt> downloadTimesList = object1.realmGet$downloadTimes();
                if (downloadTimesList != null) {
                    // A fresh OsList is bound to this object's own row for each iteration, so
                    // items are appended to the right row.
                    OsList downloadTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.downloadTimesIndex);
                    for (RealmInt downloadTimesItem : downloadTimesList) {
                        Long cacheItemIndexdownloadTimes = cache.get(downloadTimesItem);
                        if (cacheItemIndexdownloadTimes == null) {
                            cacheItemIndexdownloadTimes = RealmIntRealmProxy.insert(realm, downloadTimesItem, cache);
                        }
                        downloadTimesOsList.addRow(cacheItemIndexdownloadTimes);
                    }
                }

                RealmList<RealmInt> uploadTimesList = object1.realmGet$uploadTimes();
                if (uploadTimesList != null) {
                    OsList uploadTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.uploadTimesIndex);
                    for (RealmInt uploadTimesItem : uploadTimesList) {
                        Long cacheItemIndexuploadTimes = cache.get(uploadTimesItem);
                        if (cacheItemIndexuploadTimes == null) {
                            cacheItemIndexuploadTimes = RealmIntRealmProxy.insert(realm, uploadTimesItem, cache);
                        }
                        uploadTimesOsList.addRow(cacheItemIndexuploadTimes);
                    }
                }

                // The trailing int columns are written last, in schema order.
                Table.nativeSetLong(tableNativePtr, columnInfo.minDownloadThreadCountIndex, rowIndex, object1.realmGet$minDownloadThreadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxDownloadThreadCountIndex, rowIndex, object1.realmGet$maxDownloadThreadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minUploadThreadCountIndex, rowIndex, object1.realmGet$minUploadThreadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxUploadThreadCountIndex, rowIndex, object1.realmGet$maxUploadThreadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.downloadPretestDurationIndex, rowIndex, object1.realmGet$downloadPretestDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uploadPretestDurationIndex, rowIndex, object1.realmGet$uploadPretestDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.pingPretestCountIndex, rowIndex, object1.realmGet$pingPretestCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.downloadUiUpdateIntervalIndex, rowIndex, object1.realmGet$downloadUiUpdateInterval(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uploadUiUpdateIntervalIndex, rowIndex, object1.realmGet$uploadUiUpdateInterval(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.pingMinimalSuccessCountIndex, rowIndex, object1.realmGet$pingMinimalSuccessCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.udpPortIndex, rowIndex, object1.realmGet$udpPort(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.udpPacketCountIndex, rowIndex, object1.realmGet$udpPacketCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.udpPacketSizeIndex, rowIndex, object1.realmGet$udpPacketSize(), false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same id is reused and overwritten instead
     * of raising a duplicate error. Every column is written, nullable strings and links included,
     * so no value from the old row survives.
     */
    public static long insertOrUpdate(Realm realm, SettingsResponse object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SettingsResponse.class);
        long tableNativePtr = table.getNativePtr();
        SettingsResponseColumnInfo columnInfo = (SettingsResponseColumnInfo) realm.getSchema().getColumnInfo(SettingsResponse.class);
        long pkColumnIndex = columnInfo.idIndex;
        SettingsResponseRealmProxyInterface object1 = (SettingsResponseRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        if (Integer.valueOf(object1.realmGet$id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object1.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Reached only for new ids; an existing row keeps its index and is overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object1.realmGet$id());
        }
        // The cache is filled before links and lists are followed, as in insert.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.errorCodeIndex, rowIndex, object1.realmGet$errorCode(), false);
        String realmGet$errorMessage = object1.realmGet$errorMessage();
        if (realmGet$errorMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.errorMessageIndex, rowIndex, realmGet$errorMessage, false);
        } else {
            // The null is written explicitly because, on an existing row, skipping the write would
            // keep the old string.
            Table.nativeSetNull(tableNativePtr, columnInfo.errorMessageIndex, rowIndex, false);
        }
        String realmGet$carrier = object1.realmGet$carrier();
        if (realmGet$carrier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.carrierIndex, rowIndex, realmGet$carrier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.carrierIndex, rowIndex, false);
        }
        // Required columns are simply overwritten, whether the row is new or old.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wifiIndex, rowIndex, object1.realmGet$wifi(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadTimeoutIndex, rowIndex, object1.realmGet$downloadTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadTimeoutIndex, rowIndex, object1.realmGet$uploadTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.udpTimeoutIndex, rowIndex, object1.realmGet$udpTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pingTimeoutIndex, rowIndex, object1.realmGet$pingTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minBackgroundIntervalIndex, rowIndex, object1.realmGet$minBackgroundInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxBackgroundIntervalIndex, rowIndex, object1.realmGet$maxBackgroundInterval(), false);
        String realmGet$pingHost = object1.realmGet$pingHost();
        if (realmGet$pingHost != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pingHostIndex, rowIndex, realmGet$pingHost, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pingHostIndex, rowIndex, false);
        }
        String realmGet$udpHost = object1.realmGet$udpHost();
        if (realmGet$udpHost != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.udpHostIndex, rowIndex, realmGet$udpHost, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.udpHostIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pingCountIndex, rowIndex, object1.realmGet$pingCount(), false);

        // A nested URLs goes through insertOrUpdate as well, so the whole graph follows update
        // semantics.
        URLs downloadURLObj = object1.realmGet$downloadURL();
        if (downloadURLObj != null) {
            Long cachedownloadURL = cache.get(downloadURLObj);
            if (cachedownloadURL == null) {
                cachedownloadURL = URLsRealmProxy.insertOrUpdate(realm, downloadURLObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.downloadURLIndex, rowIndex, cachedownloadURL, false);
        } else {
            // Clearing the link when the source has none stops an updated row from pointing at its
            // previous URLs.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.downloadURLIndex, rowIndex);
        }

        URLs uploadURLObj = object1.realmGet$uploadURL();
        if (uploadURLObj != null) {
            Long cacheuploadURL = cache.get(uploadURLObj);
            if (cacheuploadURL == null) {
                cacheuploadURL = URLsRealmProxy.insertOrUpdate(realm, uploadURLObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.uploadURLIndex, rowIndex, cacheuploadURL, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.uploadURLIndex, rowIndex);
        }

        // The list follows the same rule as the list setter: equal sizes overwrite each index in
        // place with setRow, and any other size, or a null source, empties the stored list and
        // appends anew. For example, a stored list of 4 and a source of 4 keeps its length and
        // replaces each entry, while a source of 0 against 4 removes all four.
        OsList downloadTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.downloadTimesIndex);
        RealmList<RealmInt> downloadTimesList = object1.realmGet$downloadTimes();
        if (downloadTimesList != null && downloadTimesList.size() == downloadTimesOsList.size()) {
            int size = downloadTimesList.size();
            for (int i = 0; i < size; i++) {
                RealmInt downloadTimesItem = downloadTimesList.get(i);
                Long cacheItemIndexdownloadTimes = cache.get(downloadTimesItem);
                if (cacheItemIndexdownloadTimes == null) {
                    cacheItemIndexdownloadTimes = RealmIntRealmProxy.insertOrUpdate(realm, downloadTimesItem, cache);
                }
                downloadTimesOsList.setRow(i, cacheItemIndexdownloadTimes);
            }
        } else {
            // This branch also covers a new row whose list is empty while the source has items:
            // removeAll does nothing, and then every item is appended.
            downloadTimesOsList.removeAll();
            if (downloadTimesList != null) {
                for (RealmInt downloadTimesItem : downloadTimesList) {
                    Long cacheItemIndexdownloadTimes = cache.get(downloadTimesItem);
                    if (cacheItemIndexdownloadTimes == null) {
                        cacheItemIndexdownloadTimes = RealmIntRealmProxy.insertOrUpdate(realm, downloadTimesItem, cache);
                    }
                    downloadTimesOsList.addRow(cacheItemIndexdownloadTimes);
                }
            }
        }

        // uploadTimes is synced by the same size rule, independently of downloadTimes.
        OsList uploadTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.uploadTimesIndex);
        RealmList<RealmInt> uploadTimesList = object1.realmGet$uploadTimes();
        if (uploadTimesList != null && uploadTimesList.size() == uploadTimesOsList.size()) {
            int size = uploadTimesList.size();
            for (int i = 0; i < size; i++) {
                RealmInt uploadTimesItem = uploadTimesList.get(i);
                Long cacheItemIndexuploadTimes = cache.get(uploadTimesItem);
                if (cacheItemIndexuploadTimes == null) {
                    cacheItemIndexuploadTimes = RealmIntRealmProxy.insertOrUpdate(realm, uploadTimesItem, cache);
                }
                uploadTimesOsList.setRow(i, cacheItemIndexuploadTimes);
            }
        } else {
            uploadTimesOsList.removeAll();
            if (uploadTimesList != null) {
                for (RealmInt uploadTimesItem : uploadTimesList) {
                    Long cacheItemIndexuploadTimes = cache.get(uploadTimesItem);
                    if (cacheItemIndexuploadTimes == null) {
                        cacheItemIndexuploadTimes = RealmIntRealmProxy.insertOrUpdate(realm, uploadTimesItem, cache);
                    }
                    uploadTimesOsList.addRow(cacheItemIndexuploadTimes);
                }
            }
        }

        // The trailing required ints are overwritten on every call.
        Table.nativeSetLong(tableNativePtr, columnInfo.minDownloadThreadCountIndex, rowIndex, object1.realmGet$minDownloadThreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxDownloadThreadCountIndex, rowIndex, object1.realmGet$maxDownloadThreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minUploadThreadCountIndex, rowIndex, object1.realmGet$minUploadThreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxUploadThreadCountIndex, rowIndex, object1.realmGet$maxUploadThreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadPretestDurationIndex, rowIndex, object1.realmGet$downloadPretestDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadPretestDurationIndex, rowIndex, object1.realmGet$uploadPretestDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pingPretestCountIndex, rowIndex, object1.realmGet$pingPretestCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadUiUpdateIntervalIndex, rowIndex, object1.realmGet$downloadUiUpdateInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadUiUpdateIntervalIndex, rowIndex, object1.realmGet$uploadUiUpdateInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pingMinimalSuccessCountIndex, rowIndex, object1.realmGet$pingMinimalSuccessCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.udpPortIndex, rowIndex, object1.realmGet$udpPort(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.udpPacketCountIndex, rowIndex, object1.realmGet$udpPacketCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.udpPacketSizeIndex, rowIndex, object1.realmGet$udpPacketSize(), false);
        // The index is returned whether the row was created or reused.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, fetching the table and the column indices once for the whole
     * iterator. Cached objects are skipped, and managed objects of the same file are only
     * recorded; every other object is created or overwritten by id, with no duplicate error.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SettingsResponse.class);
        long tableNativePtr = table.getNativePtr();
        SettingsResponseColumnInfo columnInfo = (SettingsResponseColumnInfo) realm.getSchema().getColumnInfo(SettingsResponse.class);
        long pkColumnIndex = columnInfo.idIndex;
        SettingsResponse object = null;
        while (objects.hasNext()) {
            object = (SettingsResponse) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The existing row index is recorded so that later objects can link to it, and
                    // no fields are rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                SettingsResponseRealmProxyInterface object1 = (SettingsResponseRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                if (Integer.valueOf(object1.realmGet$id()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object1.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object1.realmGet$id());
                }
                // Caching before the nested writes makes a reference back to this object resolve
                // to this row.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.errorCodeIndex, rowIndex, object1.realmGet$errorCode(), false);
                String realmGet$errorMessage = object1.realmGet$errorMessage();
                if (realmGet$errorMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.errorMessageIndex, rowIndex, realmGet$errorMessage, false);
                } else {
                    // Nulls are written explicitly on this path so that an overwritten row loses
                    // its old strings.
                    Table.nativeSetNull(tableNativePtr, columnInfo.errorMessageIndex, rowIndex, false);
                }
                String realmGet$carrier = object1.realmGet$carrier();
                if (realmGet$carrier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.carrierIndex, rowIndex, realmGet$carrier, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.carrierIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.wifiIndex, rowIndex, object1.realmGet$wifi(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.downloadTimeoutIndex, rowIndex, object1.realmGet$downloadTimeout(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uploadTimeoutIndex, rowIndex, object1.realmGet$uploadTimeout(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.udpTimeoutIndex, rowIndex, object1.realmGet$udpTimeout(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.pingTimeoutIndex, rowIndex, object1.realmGet$pingTimeout(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minBackgroundIntervalIndex, rowIndex, object1.realmGet$minBackgroundInterval(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxBackgroundIntervalIndex, rowIndex, object1.realmGet$maxBackgroundInterval(), false);
                String realmGet$pingHost = object1.realmGet$pingHost();
                if (realmGet$pingHost != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pingHostIndex, rowIndex, realmGet$pingHost, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pingHostIndex, rowIndex, false);
                }
                String realmGet$udpHost = object1.realmGet$udpHost();
                if (realmGet$udpHost != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.udpHostIndex, rowIndex, realmGet$udpHost, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.udpHostIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.pingCountIndex, rowIndex, object1.realmGet$pingCount(), false);

                // Nested links are upserted through URLsRealmProxy.insertOrUpdate, or taken from
                // the cache when they were already written in this call.
                URLs downloadURLObj = object1.realmGet$downloadURL();
                if (downloadURLObj != null) {
                    Long cachedownloadURL = cache.get(downloadURLObj);
                    if (cachedownloadURL == null) {
                        cachedownloadURL = URLsRealmProxy.insertOrUpdate(realm, downloadURLObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.downloadURLIndex, rowIndex, cachedownloadURL, false);
                } else {
                    // The link is cleared when the source has none, matching the single-object
                    // insertOrUpdate.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.downloadURLIndex, rowIndex);
                }

                URLs uploadURLObj = object1.realmGet$uploadURL();
                if (uploadURLObj != null) {
                    Long cacheuploadURL = cache.get(uploadURLObj);
                    if (cacheuploadURL == null) {
                        cacheuploadURL = URLsRealmProxy.insertOrUpdate(realm, uploadURLObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.uploadURLIndex, rowIndex, cacheuploadURL, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.uploadURLIndex, rowIndex);
                }

                // Each object gets its own OsList on its own row; the size comparison decides
                // between setRow in place and removeAll followed by addRow.
                OsList downloadTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.downloadTimesIndex);
                RealmList<RealmInt> downloadTimesList = object1.realmGet$downloadTimes();
                if (downloadTimesList != null && downloadTimesList.size() == downloadTimesOsList.size()) {
                    int objectCount = downloadTimesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmInt downloadTimesItem = downloadTimesList.get(i);
                        Long cacheItemIndexdownloadTimes = cache.get(downloadTimesItem);
                        if (cacheItemIndexdownloadTimes == null) {
                            cacheItemIndexdownloadTimes = RealmIntRealmProxy.insertOrUpdate(realm, downloadTimesItem, cache);
                        }
                        downloadTimesOsList.setRow(i, cacheItemIndexdownloadTimes);
                    }
                } else {
                    // On a size mismatch or a null source the old entries are dropped before the
                    // new ones are added.
                    downloadTimesOsList.removeAll();
                    if (downloadTimesList != null) {
                        for (RealmInt downloadTimesItem : downloadTimesList) {
                            Long cacheItemIndexdownloadTimes = cache.get(downloadTimesItem);
                            if (cacheItemIndexdownloadTimes == null) {
                                cacheItemIndexdownloadTimes = RealmIntRealmProxy.insertOrUpdate(realm, downloadTimesItem, cache);
                            }
                            downloadTimesOsList.addRow(cacheItemIndexdownloadTimes);
                        }
                    }
                }

                // uploadTimes is synced with the same rule for this object's row.
                OsList uploadTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.uploadTimesIndex);
                RealmList<RealmInt> uploadTimesList = object1.realmGet$uploadTimes();
                if (uploadTimesList != null && uploadTimesList.size() == uploadTimesOsList.size()) {
                    int objectCount = uploadTimesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmInt uploadTimesItem = uploadTimesList.get(i);
                        Long cacheItemIndexuploadTimes = cache.get(uploadTimesItem);
                        if (cacheItemIndexuploadTimes == null) {
                            cacheItemIndexuploadTimes = RealmIntRealmProxy.insertOrUpdate(realm, uploadTimesItem, cache);
                        }
                        uploadTimesOsList.setRow(i, cacheItemIndexuploadTimes);
                    }
                } else {
                    uploadTimesOsList.removeAll();
                    if (uploadTimesList != null) {
                        for (RealmInt uploadTimesItem : uploadTimesList) {
                            Long cacheItemIndexuploadTimes = cache.get(uploadTimesItem);
                            if (cacheItemIndexuploadTimes == null) {
                                cacheItemIndexuploadTimes = RealmIntRealmProxy.insertOrUpdate(realm, uploadTimesItem, cache);
                            }
                            uploadTimesOsList.addRow(cacheItemIndexuploadTimes);
                        }
                    }
                }

                // The trailing required ints are written for each object in the batch.
                Table.nativeSetLong(tableNativePtr, columnInfo.minDownloadThreadCountIndex, rowIndex, object1.realmGet$minDownloadThreadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxDownloadThreadCountIndex, rowIndex, object1.realmGet$maxDownloadThreadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minUploadThreadCountIndex, rowIndex, object1.realmGet$minUploadThreadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxUploadThreadCountIndex, rowIndex, object1.realmGet$maxUploadThreadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.downloadPretestDurationIndex, rowIndex, object1.realmGet$downloadPretestDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uploadPretestDurationIndex, rowIndex, object1.realmGet$uploadPretestDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.pingPretestCountIndex, rowIndex, object1.realmGet$pingPretestCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.downloadUiUpdateIntervalIndex, rowIndex, object1.realmGet$downloadUiUpdateInterval(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uploadUiUpdateIntervalIndex, rowIndex, object1.realmGet$uploadUiUpdateInterval(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.pingMinimalSuccessCountIndex, rowIndex, object1.realmGet$pingMinimalSuccessCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.udpPortIndex, rowIndex, object1.realmGet$udpPort(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.udpPacketCountIndex, rowIndex, object1.realmGet$udpPacketCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.udpPacketSizeIndex, rowIndex, object1.realmGet$udpPacketSize(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links and lists down to maxDepth. A
     * field beyond the limit is left null: links because the nested call at currentDepth + 1
     * returns null once that exceeds maxDepth, and lists because they are set to null when
     * currentDepth equals maxDepth. For example, with maxDepth 0 only the scalar and string fields
     * are copied, while both links and both lists end up null.
     */
    public static SettingsResponse createDetachedCopy(SettingsResponse realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source returns null, which is how an unset link of a parent object becomes a null
        // field in its copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records, for each managed object, the shallowest depth at which it has been
        // copied so far.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SettingsResponse unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // An object already copied at this depth or a shallower one is returned as it is,
                // because its copy already reaches at least as deep as this visit could.
                return (SettingsResponse) cachedObject.object;
            } else {
                // Met again closer to the root: the same unmanaged instance is refilled and its
                // minDepth lowered, so its links and lists reach further. For example, an object
                // first copied at depth 2 with maxDepth 2 had null lists; revisited at depth 1,
                // they are filled.
                unmanagedObject = (SettingsResponse) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new SettingsResponse();
            // The object is cached before its fields are copied, so a cycle back to it reuses the
            // instance instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Fields are read through the managed source's getters and written to the unmanaged copy's
        // plain setters.
        SettingsResponseRealmProxyInterface unmanagedCopy = (SettingsResponseRealmProxyInterface) unmanagedObject;
        SettingsResponseRealmProxyInterface realmSource = (SettingsResponseRealmProxyInterface) realmObject;
        // Setting id on the unmanaged copy is allowed, unlike on a managed proxy.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$errorCode(realmSource.realmGet$errorCode());
        unmanagedCopy.realmSet$errorMessage(realmSource.realmGet$errorMessage());
        unmanagedCopy.realmSet$carrier(realmSource.realmGet$carrier());
        unmanagedCopy.realmSet$wifi(realmSource.realmGet$wifi());
        unmanagedCopy.realmSet$downloadTimeout(realmSource.realmGet$downloadTimeout());
        unmanagedCopy.realmSet$uploadTimeout(realmSource.realmGet$uploadTimeout());
        unmanagedCopy.realmSet$udpTimeout(realmSource.realmGet$udpTimeout());
        unmanagedCopy.realmSet$pingTimeout(realmSource.realmGet$pingTimeout());
        unmanagedCopy.realmSet$minBackgroundInterval(realmSource.realmGet$minBackgroundInterval());
        unmanagedCopy.realmSet$maxBackgroundInterval(realmSource.realmGet$maxBackgroundInterval());
        unmanagedCopy.realmSet$pingHost(realmSource.realmGet$pingHost());
        unmanagedCopy.realmSet$udpHost(realmSource.realmGet$udpHost());
        unmanagedCopy.realmSet$pingCount(realmSource.realmGet$pingCount());

        // Deep copy of downloadURL
        unmanagedCopy.realmSet$downloadURL(URLsRealmProxy.createDetachedCopy(realmSource.realmGet$downloadURL(), currentDepth + 1, maxDepth, cache));

        // Deep copy of uploadURL
        unmanagedCopy.realmSet$uploadURL(URLsRealmProxy.createDetachedCopy(realmSource.realmGet$uploadURL(), currentDepth + 1, maxDepth, cache));

        // Deep copy of downloadTimes
        if (currentDepth == maxDepth) {
            // At the depth limit a list becomes null rather than empty, so a list that was cut off
            // can be told apart from one that is really empty.
            unmanagedCopy.realmSet$downloadTimes(null);
        } else {
            // The managed list is read through the getter, which caches its wrapper on the source
            // proxy.
            RealmList<RealmInt> manageddownloadTimesList = realmSource.realmGet$downloadTimes();
            RealmList<RealmInt> unmanageddownloadTimesList = new RealmList<RealmInt>();
            // The new list is attached before it is filled. nextDepth never exceeds maxDepth here,
            // because this branch only runs when currentDepth is below maxDepth.
            unmanagedCopy.realmSet$downloadTimes(unmanageddownloadTimesList);
            int nextDepth = currentDepth + 1;
            int size = manageddownloadTimesList.size();
            for (int i = 0; i < size; i++) {
                RealmInt item = RealmIntRealmProxy.createDetachedCopy(manageddownloadTimesList.get(i), nextDepth, maxDepth, cache);
                unmanageddownloadTimesList.add(item);
            }
        }

        // Deep copy of uploadTimes
        if (currentDepth == maxDepth) {
            // uploadTimes is cut off at the same depth as downloadTimes.
            unmanagedCopy.realmSet$uploadTimes(null);
        } else {
            // Each item is copied with its own depth check, and items shared between the two lists
            // reuse the same unmanaged copy through the cache.
            RealmList<RealmInt> manageduploadTimesList = realmSource.realmGet$uploadTimes();
            RealmList<RealmInt> unmanageduploadTimesList = new RealmList<RealmInt>();
            unmanagedCopy.realmSet$uploadTimes(unmanageduploadTimesList);
            int nextDepth = currentDepth + 1;
            int size = manageduploadTimesList.size();
            for (int i = 0; i < size; i++) {
                RealmInt item = RealmIntRealmProxy.createDetachedCopy(manageduploadTimesList.get(i), nextDepth, maxDepth, cache);
                unmanageduploadTimesList.add(item);
            }
        }

        // The remaining int fields are copied last; they do not depend on depth.
        unmanagedCopy.realmSet$minDownloadThreadCount(realmSource.realmGet$minDownloadThreadCount());
        unmanagedCopy.realmSet$maxDownloadThreadCount(realmSource.realmGet$maxDownloadThreadCount());
        unmanagedCopy.realmSet$minUploadThreadCount(realmSource.realmGet$minUploadThreadCount());
        unmanagedCopy.realmSet$maxUploadThreadCount(realmSource.realmGet$maxUploadThreadCount());
        unmanagedCopy.realmSet$downloadPretestDuration(realmSource.realmGet$downloadPretestDuration());
        unmanagedCopy.realmSet$uploadPretestDuration(realmSource.realmGet$uploadPretestDuration());
        unmanagedCopy.realmSet$pingPretestCount(realmSource.realmGet$pingPretestCount());
        unmanagedCopy.realmSet$downloadUiUpdateInterval(realmSource.realmGet$downloadUiUpdateInterval());
        unmanagedCopy.realmSet$uploadUiUpdateInterval(realmSource.realmGet$uploadUiUpdateInterval());
        unmanagedCopy.realmSet$pingMinimalSuccessCount(realmSource.realmGet$pingMinimalSuccessCount());
        unmanagedCopy.realmSet$udpPort(realmSource.realmGet$udpPort());
        unmanagedCopy.realmSet$udpPacketCount(realmSource.realmGet$udpPacketCount());
        unmanagedCopy.realmSet$udpPacketSize(realmSource.realmGet$udpPacketSize());

        // The returned instance may be one that was already cached and has now been refilled at a
        // shallower depth.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with the source's values; id is left alone
     * because it already matched. Nested URLs and RealmInt objects go through copyOrUpdate with
     * update fixed to true, so they are updated rather than duplicated.
     */
    static SettingsResponse update(Realm realm, SettingsResponse realmObject, SettingsResponse newObject, Map<RealmModel, RealmObjectProxy> cache) {
        SettingsResponseRealmProxyInterface realmObjectTarget = (SettingsResponseRealmProxyInterface) realmObject;
        SettingsResponseRealmProxyInterface realmObjectSource = (SettingsResponseRealmProxyInterface) newObject;
        // The target is already constructed, so these setters write straight to its row.
        realmObjectTarget.realmSet$errorCode(realmObjectSource.realmGet$errorCode());
        realmObjectTarget.realmSet$errorMessage(realmObjectSource.realmGet$errorMessage());
        realmObjectTarget.realmSet$carrier(realmObjectSource.realmGet$carrier());
        realmObjectTarget.realmSet$wifi(realmObjectSource.realmGet$wifi());
        realmObjectTarget.realmSet$downloadTimeout(realmObjectSource.realmGet$downloadTimeout());
        realmObjectTarget.realmSet$uploadTimeout(realmObjectSource.realmGet$uploadTimeout());
        realmObjectTarget.realmSet$udpTimeout(realmObjectSource.realmGet$udpTimeout());
        realmObjectTarget.realmSet$pingTimeout(realmObjectSource.realmGet$pingTimeout());
        realmObjectTarget.realmSet$minBackgroundInterval(realmObjectSource.realmGet$minBackgroundInterval());
        realmObjectTarget.realmSet$maxBackgroundInterval(realmObjectSource.realmGet$maxBackgroundInterval());
        realmObjectTarget.realmSet$pingHost(realmObjectSource.realmGet$pingHost());
        realmObjectTarget.realmSet$udpHost(realmObjectSource.realmGet$udpHost());
        realmObjectTarget.realmSet$pingCount(realmObjectSource.realmGet$pingCount());

        // A null source link unlinks the target; a cached URLs is reused, and anything else is
        // upserted.
        URLs downloadURLObj = realmObjectSource.realmGet$downloadURL();
        if (downloadURLObj == null) {
            realmObjectTarget.realmSet$downloadURL(null);
        } else {
            URLs cacheddownloadURL = (URLs) cache.get(downloadURLObj);
            if (cacheddownloadURL != null) {
                realmObjectTarget.realmSet$downloadURL(cacheddownloadURL);
            } else {
                realmObjectTarget.realmSet$downloadURL(URLsRealmProxy.copyOrUpdate(realm, downloadURLObj, true, cache));
            }
        }

        // uploadURL is resolved by the same three-way rule as downloadURL.
        URLs uploadURLObj = realmObjectSource.realmGet$uploadURL();
        if (uploadURLObj == null) {
            realmObjectTarget.realmSet$uploadURL(null);
        } else {
            URLs cacheduploadURL = (URLs) cache.get(uploadURLObj);
            if (cacheduploadURL != null) {
                realmObjectTarget.realmSet$uploadURL(cacheduploadURL);
            } else {
                realmObjectTarget.realmSet$uploadURL(URLsRealmProxy.copyOrUpdate(realm, uploadURLObj, true, cache));
            }
        }

        RealmList<RealmInt> downloadTimesList = realmObjectSource.realmGet$downloadTimes();
        RealmList<RealmInt> downloadTimesRealmList = realmObjectTarget.realmGet$downloadTimes();
        // Equal sizes overwrite positions in place with set; otherwise the managed list is cleared
        // and rebuilt, so a null source list leaves it empty.
        if (downloadTimesList != null && downloadTimesList.size() == downloadTimesRealmList.size()) {
            int objects = downloadTimesList.size();
            for (int i = 0; i < objects; i++) {
                RealmInt downloadTimesItem = downloadTimesList.get(i);
                RealmInt cachedownloadTimes = (RealmInt) cache.get(downloadTimesItem);
                if (cachedownloadTimes != null) {
                    downloadTimesRealmList.set(i, cachedownloadTimes);
                } else {
                    downloadTimesRealmList.set(i, RealmIntRealmProxy.copyOrUpdate(realm, downloadTimesItem, true, cache));
                }
            }
        } else {
            // Clearing first means a shorter source list, for example 1 item against 3 stored,
            // leaves exactly 1.
            downloadTimesRealmList.clear();
            if (downloadTimesList != null) {
                for (int i = 0; i < downloadTimesList.size(); i++) {
                    RealmInt downloadTimesItem = downloadTimesList.get(i);
                    RealmInt cachedownloadTimes = (RealmInt) cache.get(downloadTimesItem);
                    if (cachedownloadTimes != null) {
                        downloadTimesRealmList.add(cachedownloadTimes);
                    } else {
                        downloadTimesRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, downloadTimesItem, true, cache));
                    }
                }
            }
        }

        // uploadTimes is reconciled with the same size rule, independently of downloadTimes.
        RealmList<RealmInt> uploadTimesList = realmObjectSource.realmGet$uploadTimes();
        RealmList<RealmInt> uploadTimesRealmList = realmObjectTarget.realmGet$uploadTimes();
        if (uploadTimesList != null && uploadTimesList.size() == uploadTimesRealmList.size()) {
            int objects = uploadTimesList.size();
            for (int i = 0; i < objects; i++) {
                RealmInt uploadTimesItem = uploadTimesList.get(i);
                RealmInt cacheduploadTimes = (RealmInt) cache.get(uploadTimesItem);
                if (cacheduploadTimes != null) {
                    uploadTimesRealmList.set(i, cacheduploadTimes);
                } else {
                    uploadTimesRealmList.set(i, RealmIntRealmProxy.copyOrUpdate(realm, uploadTimesItem, true, cache));
                }
            }
        } else {
            uploadTimesRealmList.clear();
            if (uploadTimesList != null) {
                for (int i = 0; i < uploadTimesList.size(); i++) {
                    RealmInt uploadTimesItem = uploadTimesList.get(i);
                    RealmInt cacheduploadTimes = (RealmInt) cache.get(uploadTimesItem);
                    if (cacheduploadTimes != null) {
                        uploadTimesRealmList.add(cacheduploadTimes);
                    } else {
                        uploadTimesRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, uploadTimesItem, true, cache));
                    }
                }
            }
        }

        // The trailing int columns are overwritten last.
        realmObjectTarget.realmSet$minDownloadThreadCount(realmObjectSource.realmGet$minDownloadThreadCount());
        realmObjectTarget.realmSet$maxDownloadThreadCount(realmObjectSource.realmGet$maxDownloadThreadCount());
        realmObjectTarget.realmSet$minUploadThreadCount(realmObjectSource.realmGet$minUploadThreadCount());
        realmObjectTarget.realmSet$maxUploadThreadCount(realmObjectSource.realmGet$maxUploadThreadCount());
        realmObjectTarget.realmSet$downloadPretestDuration(realmObjectSource.realmGet$downloadPretestDuration());
        realmObjectTarget.realmSet$uploadPretestDuration(realmObjectSource.realmGet$uploadPretestDuration());
        realmObjectTarget.realmSet$pingPretestCount(realmObjectSource.realmGet$pingPretestCount());
        realmObjectTarget.realmSet$downloadUiUpdateInterval(realmObjectSource.realmGet$downloadUiUpdateInterval());
        realmObjectTarget.realmSet$uploadUiUpdateInterval(realmObjectSource.realmGet$uploadUiUpdateInterval());
        realmObjectTarget.realmSet$pingMinimalSuccessCount(realmObjectSource.realmGet$pingMinimalSuccessCount());
        realmObjectTarget.realmSet$udpPort(realmObjectSource.realmGet$udpPort());
        realmObjectTarget.realmSet$udpPacketCount(realmObjectSource.realmGet$udpPacketCount());
        realmObjectTarget.realmSet$udpPacketSize(realmObjectSource.realmGet$udpPacketSize());
        // The returned object is the managed target that was passed in, now holding the source's
        // values.
        return realmObject;
    }

    /**
     * Exposes the binding so that other proxies and helpers can read this object's Realm and row,
     * for example when linking to it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * A managed object's identity is its Realm path, table name and row index, not its field
     * values, so two proxies for the same row hash alike. Starting from 17, each part is folded in
     * as 31 * result + part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by xoring its high and low halves; for index 5
        // the high half is 0, so it contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only another proxy of exactly this class can be equal; an
        // unmanaged SettingsResponse never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        SettingsResponseRealmProxy aSettingsResponse = (SettingsResponseRealmProxy)o;

        // Path, table name and row index are compared in turn, the same three values hashCode
        // uses, so equal objects always have equal hash codes.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSettingsResponse.proxyState.getRealm$realm().getPath();
        // A null path on both sides counts as a match; a null on only one side makes the objects
        // unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSettingsResponse.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Only when all three parts match are the two proxies considered the same object.
        if (proxyState.getRow$realm().getIndex() != aSettingsResponse.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
