/*
 * Wraps a single voucher code into a one-field JSON object for a redeem request, and returns null
 * instead of a body when there is no code.
 */
package nl.elmeno.tmobile.capi.model.request;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemRoamingVoucher implements BaseRequest {

    private static final String TAG = "RedeemRoamingVoucherReq";
    private static final String KEY_VoucherCode = "voucherCode";
    private String voucherCode;

    public RedeemRoamingVoucher(String voucherCode) {
        this.voucherCode = voucherCode;
    }


    @Override
    public JSONObject toJSON() {

        // A null code yields no body at all rather than an object without the key, so callers of
        // toJSON must handle null.
        if (voucherCode == null) {
            return null;
        }

        final JSONObject roamingJSON = new JSONObject();
        try {
            roamingJSON.put(KEY_VoucherCode, voucherCode);

        } catch (JSONException e) {
            Log.w(TAG, e);
            return null;
        }
        return roamingJSON;
    }

}
