/*
 * Realm object holding a cellular URL and a Wi-Fi URL. SettingsProvider.getUrl returns the Wi-Fi
 * one for code 4 and the cellular one for any other code.
 */
package nl.valsaro.cne.model.wrappers;

import io.realm.RealmObject;

public class URLs extends RealmObject {
    public String getCellular() {
        return cellular;
    }

    public void setCellular(String cellular) {
        this.cellular = cellular;
    }

    private String cellular;

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    private String wifi;

    @Override
    public String toString() {
        return "URLs{" +
                "cellular='" + cellular + '\'' +
                ", wifi='" + wifi + '\'' +
                '}';
    }
}
