/*
 * Collects a snapshot of device and SIM details from the telephony service into a plain bean:
 * create fills the fields once, and the getters read them back later. Fields start as empty
 * strings. Values copied from TelephonyManager can replace them, except id, which create turns
 * into "Unknown" when it would be null. getOs and getOsVersion are not stored and read Build each
 * time they are called.
 */
package nl.elmeno.tools.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class Phone {

  private String id = "";
  private String number = "";
  private String provider = "";
  private String providerId = "";
  private String type = "";
  private String imsi = "";

  @SuppressLint({"MissingPermission", "HardwareIds"})
  public static final Phone create(Context context) {
    TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    Phone phone = new Phone();

    // Without a telephony service, only id is set; every other field keeps its empty default.
    if (phoneMgr == null) {
      phone.setId("Unknown");
      return phone;
    }

    // Type is set first, so it survives if a later telephony call throws. Any exception stops
    // filling at that point, and fields set so far keep their values before the id null check
    // below.
    try {
      phone.setType(Build.MODEL);
      phone.setId(phoneMgr.getDeviceId());
      phone.setImsi(phoneMgr.getSubscriberId());

      // Provider name and code are read only when the SIM is ready. Otherwise the fixed
      // placeholders "Unknown" and "0" are used. The number ends up empty on both paths.
      if (phoneMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
        phone.setNumber("");
        phone.setProvider(phoneMgr.getSimOperatorName());
        phone.setProviderId(phoneMgr.getSimOperator());
      } else {
        phone.setProvider("Unknown");
        phone.setProviderId("0");
      }
    } catch (Exception e) {
    }

    if (phone.getId() == null)
      phone.setId("Unknown");

    return phone;
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  public static String getDeviceId(Context context) {
    TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return (phoneMgr != null) ? phoneMgr.getDeviceId() : "Unknown";
  }


  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getNumber() {
    return number;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public String getProvider() {
    return provider;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getOs() {
    return "Android " + Build.VERSION.RELEASE;
  }

  public String getProviderId() {
    return providerId;
  }

  public void setProviderId(String providerId) {
    this.providerId = providerId;
  }

  public String getOsVersion() {
	return Build.VERSION.RELEASE;
  }

  public String getImsi() {
    return imsi;
  }

  public void setImsi(String imsi) {
    this.imsi = imsi;
  }

  /**
   * Compares providerId, ignoring case, against two fixed operator codes. The "0" placeholder and
   * empty values give false.
   */
  public boolean isTmobile() {
    return "20420".equalsIgnoreCase(getProviderId()) || "20416". equalsIgnoreCase(getProviderId());
  }

  @Override
  public String toString() {
    // imsi is left out of this text.
    return String.format("Phone: id: %s, number: %s, providerId: %s, providerName: %s, type: %s", id, number, getProviderId(),  provider, type);
  }

}
