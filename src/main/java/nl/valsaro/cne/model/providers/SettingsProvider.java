/*
 * Gives the rest of the app one place to read configuration. User flags and scheduled times live
 * in a private SharedPreferences file named by Setting.FILE. Test parameters (hosts, durations,
 * thread counts, timeouts, UDP setup, scan intervals) come from the first SettingsResponse stored
 * in Realm, or from SettingsResponse's default object when none is stored. Each test-parameter
 * getter queries Realm again through getSettingsObject, so settings saved by addSettings show up
 * in later calls with no cache to clear. Integer network-generation codes are turned into a Wi-Fi
 * or cellular URL by getUrl and into a label by getNetworkGeneration.
 */
package nl.valsaro.cne.model.providers;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmList;

import nl.elmeno.tools.phone.Phone;
import nl.valsaro.cne.R;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.net.SettingsResponse;
import nl.valsaro.cne.model.values.Setting;
import nl.valsaro.cne.model.wrappers.RealmInt;
import nl.valsaro.cne.model.wrappers.ResultAverages;
import nl.valsaro.cne.model.wrappers.URLs;
import nl.valsaro.cne.oberonservice.AbstractService;

public class SettingsProvider extends AbstractService {
    public SettingsProvider(@NonNull ApplicationModel context) {
        super(context);
    }

    /**
     * Cached preferences handle. It stays null until getSettings or getSettingsEditor first runs,
     * and is reused after that.
     */
    private SharedPreferences settings;

    public SharedPreferences getSettings() {
        // The assignment inside the conditional stores the handle, so later calls skip the lookup.
        return (settings !=null?settings:(settings = getContext().getSharedPreferences(Setting.FILE, Context.MODE_PRIVATE)));
    }

    public SharedPreferences.Editor getSettingsEditor() {
        // Uses the same lazy lookup as getSettings. Callers must call apply or commit on the
        // returned editor, or the change is never written.
        return (settings !=null?settings:(settings = getContext().getSharedPreferences(Setting.FILE, Context.MODE_PRIVATE))).edit();
    }

    /**
     * Reads the first stored SettingsResponse. When Realm holds none, for example before
     * addSettings has ever run, it falls back to SettingsResponse's default object.
     */
    private SettingsResponse getSettingsObject(){
        SettingsResponse settings = realm().where(SettingsResponse.class).findFirst();
        if (settings == null) {
            return SettingsResponse.getDefaultObject();
        }
        return  settings;
    }

    /**
     * Reads the same key as isTermsAgreed and returns false until a value has been stored.
     */
    public boolean getAgreedWithTerms(){
        return getSettings().getBoolean(Setting.AgreedWithTerms, false);
    }

    /**
     * apply writes in the background, whereas setTermsAgreed writes the same key with commit.
     */
    public void setAgreedWithTerms(boolean agreed){
        getSettingsEditor().putBoolean(Setting.AgreedWithTerms,agreed).apply();
    }

    /**
     * Picks the Wi-Fi or the cellular download URL through getUrl.
     */
    public String getDownloadHost(int networkGeneration){
        return getUrl(getSettingsObject().getDownloadURL(), networkGeneration);
    }

    public String getUploadHost(int networkGeneration){
        return getUrl(getSettingsObject().getUploadURL(), networkGeneration);
    }

    public String getPingHost() {
        return getSettingsObject().getPingHost();
    }

    public String getUdpHost() {
        return getSettingsObject().getUdpHost();
    }

    /**
     * Copies the stored RealmList into a plain int array, keeping the list order.
     */
    public int[] getDownloadTimes(){
        return realmListToIntegerArray(getSettingsObject().getDownloadTimes());
    }

    public int[] getUploadTimes(){
        return realmListToIntegerArray(getSettingsObject().getUploadTimes());
    }

    public int getMinDownloadThreadCount() {
        return getSettingsObject().getMinDownloadThreadCount();
    }

    public int getMaxDownloadThreadCount() {
        return getSettingsObject().getMaxDownloadThreadCount();
    }

    public int getMinUploadThreadCount() {
        return getSettingsObject().getMinUploadThreadCount();
    }

    public int getMaxUploadThreadCount() {
        return getSettingsObject().getMaxUploadThreadCount();
    }

    public int getDownloadPretestDuration(){
        return getSettingsObject().getDownloadPretestDuration();
    }

    public int getUploadPretestDuration(){
        return getSettingsObject().getUploadPretestDuration();
    }

    public int getPingTimeout(){
        return getSettingsObject().getPingTimeout();
    }

    public int getDownloadTimeout(){
        return getSettingsObject().getDownloadTimeout();
    }

    public int getUploadTimeout(){
        return getSettingsObject().getUploadTimeout();
    }

    public int getUdpTimeout(){ return getSettingsObject().getUdpTimeout(); }

    public int getDownloadUiUpdateInterval(){
        return getSettingsObject().getDownloadUiUpdateInterval();
    }

    public int getUploadUiUpdateInterval(){
        return getSettingsObject().getUploadUiUpdateInterval();
    }

    public int getPingCount(){
        return getSettingsObject().getPingCount();
    }

    public int getPingPretestCount(){
        return getSettingsObject().getPingPretestCount();
    }

    public int getPingMinimalSuccessCount(){
        return getSettingsObject().getPingMinimalSuccessCount();
    }

    public int getUdpPort() {
        return getSettingsObject().getUdpPort();
    }

    public int getUdpPacketCount() {
        return getSettingsObject().getUdpPacketCount();
    }

    public int getUdpPacketSize() {
        return getSettingsObject().getUdpPacketSize();
    }

    /**
     * Any code other than 4, including unknown values, selects the cellular URL; for example, 500
     * returns urls.getCellular().
     */
    private static String getUrl(URLs urls, int networkGeneration) {
        // 4 is the wifi network generation
        if(networkGeneration == 4)
            return urls.getWifi();
        else
            return urls.getCellular();
    }

    /**
     * Uses the same code mapping as getNetworkGeneration. Codes 150, 300 and 400 all read the
     * threeG field, and any code not listed reads twoG.
     */
    private static int getAverage(ResultAverages averages, int networkGeneration) {
        switch(networkGeneration) {
            case 4:
                return averages.getWifi();
            case 100:
                return averages.getTwoG();
            case 200:
                return averages.getTwoPointFiveG();
            case 300:
                return averages.getThreeG();
            case 150:
                return averages.getThreeG();
            case 400:
                return averages.getThreeG();
            case 500:
                return averages.getFourG();
            default:
                return averages.getTwoG();
        }
    }

    /**
     * Starts from the provider name reported by Phone and falls back to the carrier_unknown string
     * resource when that name is null or empty. A non-empty carrier in the stored settings
     * overrides both; for example, a phone name of "" plus a settings carrier of "X" returns "X".
     */
    public String getCarrier() {
        String provider = Phone.create(getContext()).getProvider();
        if(provider == null || provider.length()<= 0 ) {
            provider = getContext().getString(R.string.carrier_unknown);
        }
        String providerOverlay  = getSettingsObject().getCarrier();
        if(providerOverlay!=null && !providerOverlay.isEmpty() ) {
            provider = providerOverlay;
        }
        return provider;
    }

    public boolean isSatisfaction() {
        return getSettings().getBoolean(Setting.Satisfaction, false);
    }

    /**
     * Reads the same key as getAgreedWithTerms, so both accessor pairs share one stored flag.
     */
    public boolean isTermsAgreed(){
        return getSettings().getBoolean(Setting.AgreedWithTerms, false);
    }

    public void setTermsAgreed(boolean agreed){
        SharedPreferences.Editor e = getSettingsEditor();
        e.putBoolean(Setting.AgreedWithTerms,agreed);
        // commit writes synchronously and returns whether the write succeeded; that result is
        // ignored here.
        e.commit();
    }

    /**
     * Returns the smaller of the two stored intervals, so the minimum never exceeds the maximum.
     * For example, min 300 with max 180 gives 180, and min 60 with max 180 gives 60.
     */
    public int getMinTimeBetweenScans(){
        int min = getSettingsObject().getMinBackgroundInterval();
        int max = getSettingsObject().getMaxBackgroundInterval();
        if(min>max)
            return max;
        else
            return min;
    }

    public int getMaxTimeBetweenScans(){
        return getSettingsObject().getMaxBackgroundInterval();
    }

    public boolean isWifiAllowed() {
        return getSettingsObject().isWifi();
    }


    /**
     * The output array has the list's length, so an empty list yields an empty array.
     */
    @NonNull
    private int[] realmListToIntegerArray(RealmList<RealmInt> realmList) {
        int[] newArray = new int[realmList.size()];
        for (int a = 0; a < realmList.size(); a++) {
            newArray[a] = realmList.get(a).getValue();
        }
        return newArray;
    }

    public long getBackgroundScanScheduledTime() {
        // Returns 0 when no time has been stored yet.
        return getSettings().getLong(Setting.BACKGROUND_SCAN_TIME, 0);
    }

    public void setBackgroundScanScheduledTime(long scheduledTime) {
        // Goes through getSettings().edit() directly, which has the same effect as
        // getSettingsEditor.
        getSettings().edit().putLong(Setting.BACKGROUND_SCAN_TIME, scheduledTime).apply();
    }

    public long getMicroScanScheduledTime() {
        return getSettings().getLong(Setting.MICRO_SCAN_TIME, 0);
    }

    public void setMicroScanScheduledTime(long scheduledTime) {
        getSettings().edit().putLong(Setting.MICRO_SCAN_TIME, scheduledTime).apply();
    }

    /**
     * Check if the Inspector Mode is running
     *
     * @return true if it's on
     */
    public boolean isInspectorModeOn() {
        return (getContext().getServices().getInspectorModeService().getCurrentClusterId() != null);
    }

    /**
     * Runs inside a transaction begun and committed here. copyToRealmOrUpdate inserts the response
     * or overwrites the stored object with the same primary key, and later getters read it through
     * getSettingsObject.
     */
    public void addSettings(SettingsResponse settings) {
        Realm realm = realm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(settings);
        realm.commitTransaction();
    }

    public boolean getShowDebug(){
        // Returns false until setShowDebug has stored a value.
        return getSettings().contains(Setting.ShowDebug) && getSettings().getBoolean(Setting.ShowDebug, false);
    }
    public void setShowDebug(boolean value){
        getSettings().edit().putBoolean(Setting.ShowDebug, value).apply();
    }


    /**
     * Maps 4 to "wifi", 100 to "2G", 200 to "2.5G", 150, 300 and 400 to "3G", and 500 to "4G". Any
     * other code, including negative ones, yields "2G".
     */
    public String getNetworkGeneration(int networkGeneration) {
        switch(networkGeneration) {
            case 4:
                return Setting.Wifi;
            case 100:
                return Setting._2G;
            case 200:
                return Setting._2_5G;
            case 300:
                return Setting._3G;
            case 150:
                return Setting._3G;
            case 400:
                return Setting._3G;
            case 500:
                return Setting._4G;
            default:
                return Setting._2G;
        }
    }
}
