/*
 * Realm object holding one int per network type: 2G, 2.5G, 3G, 4G and Wi-Fi.
 * SettingsProvider.getAverage picks one of these fields from a network-generation code.
 */
package nl.valsaro.cne.model.wrappers;

import io.realm.RealmObject;

public class ResultAverages extends RealmObject {
    public int getTwoG() {
        return twoG;
    }

    public void setTwoG(int twoG) {
        this.twoG = twoG;
    }

    private int twoG;

    public int getTwoPointFiveG() {
        return twoPointFiveG;
    }

    public void setTwoPointFiveG(int twoPointFiveG) {
        this.twoPointFiveG = twoPointFiveG;
    }

    private int twoPointFiveG;

    public int getThreeG() {
        return threeG;
    }

    public void setThreeG(int threeG) {
        this.threeG = threeG;
    }

    private int threeG;

    public int getFourG() {
        return fourG;
    }

    public void setFourG(int fourG) {
        this.fourG = fourG;
    }

    private int fourG;

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    private int wifi;

    /**
     * Sets every field to the same value; for example, getDefaultObject(0) yields 0 for all five
     * network types. The object is built with a constructor, so it is unmanaged and not stored in
     * Realm.
     */
    public static ResultAverages getDefaultObject(int defaultValue) {
        ResultAverages settingsResponse =  new ResultAverages();
        settingsResponse.setWifi(defaultValue);
        settingsResponse.setTwoG(defaultValue);
        settingsResponse.setTwoPointFiveG(defaultValue);
        settingsResponse.setThreeG(defaultValue);
        settingsResponse.setFourG(defaultValue);
        return settingsResponse;
    }
}
