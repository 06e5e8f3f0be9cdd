/*
 * Builds the request body for buying a roaming bundle. The single buying code is wrapped as an
 * object inside a one-element Bundles array, and a null code produces no body at all.
 */
package nl.elmeno.tmobile.capi.model.request;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoamingBundles implements BaseRequest {

    public static final String TAG = "RoamingBundlesRequest";

    private static final String KEY_Bundles = "Bundles";
    private static final String KEY_BuyingCode = "BuyingCode";

    private String buyingCode;


    public RoamingBundles(String buyingCode) {
        this.buyingCode = buyingCode;

    }


    @Override
    public JSONObject toJSON() {

        if (buyingCode == null) {
            return null;
        }

        // Nesting is innermost first: buying code "X1" becomes {"BuyingCode":"X1"}, then that
        // object is placed in the array, and the array is stored under Bundles.
        final JSONObject roamingJSON = new JSONObject();
        final JSONArray buyingCodeArray = new JSONArray();
        final JSONObject buyingCodeObject = new JSONObject();
        try {
            buyingCodeObject.put(KEY_BuyingCode, buyingCode);
            buyingCodeArray.put(buyingCodeObject);
            roamingJSON.put(KEY_Bundles,buyingCodeArray);
        } catch (JSONException e) {
            Log.w(TAG, e);
            return null;
        }
        return roamingJSON;
    }

}
