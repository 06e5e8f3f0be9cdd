/*
 * Holds one member of a group read from a JSON object, using empty strings and false as defaults
 * for absent keys. It can serialize itself back to JSON for posting. Setting the removal flag
 * makes toJson return null. toJson writes only Msisdn, name, role and, for the current user, the
 * reward, so the other parsed fields do not round-trip.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class Member {

    public static final String OWNER = "Owner";

    public static final String MEMBER = "Member";

    public static final String NETWORK_STATUS_ACTIVE = "Active";

    private static final String KEY_MSISDN = "Msisdn";

    private static final String KEY_NAME = "Name";

    private static final String KEY_IS_CURRENT_USER = "IsCurrentUser";

    private static final String KEY_ROLE = "Role";

    private static final String KEY_RATEPLAN_TYPE = "RateplanType";

    private static final String KEY_NETWORK_STATUS = "NetworkStatus";

    private static final String KEY_ELIGIBLE_FOR_PROGRESSIVE_DISCOUNT = "IsEligibleForProgressiveDiscount";

    private static final String KEY_REWARD = "Reward";

    private String msisdn;
    private String name;
    private String role;
    private boolean isMe;

    private String rateplanType;
    private Reward reward;
    private String networkStatus;
    private boolean eligibleForProgressiveDiscount;

    private boolean shouldBeRemovedBeforePosting = false;

    public Member(JSONObject jsonObject) {
        msisdn = jsonObject.optString(KEY_MSISDN, "");
        name = jsonObject.optString(KEY_NAME, "");
        isMe = jsonObject.optBoolean(KEY_IS_CURRENT_USER, false);
        role = jsonObject.optString(KEY_ROLE, "");
        rateplanType = jsonObject.optString(KEY_RATEPLAN_TYPE, "");
        // Null when the key is absent or JSON null; a present value that is not an object reaches
        // the Reward constructor as null from optJSONObject.
        reward = jsonObject.isNull(KEY_REWARD) ? null : new Reward(jsonObject.optJSONObject(KEY_REWARD));
        networkStatus = jsonObject.optString(KEY_NETWORK_STATUS, "");
        eligibleForProgressiveDiscount = jsonObject.optBoolean(KEY_ELIGIBLE_FOR_PROGRESSIVE_DISCOUNT, false);
    }

    /**
     * Sets only these four fields, leaving rateplanType, networkStatus and reward null and
     * eligibleForProgressiveDiscount false.
     */
    Member(String msisdn, String name, String role, boolean isMe){
        this.msisdn = msisdn;
        this.name = name;
        this.role = role;
        this.isMe = isMe;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public String getRateplanType() {
        return rateplanType;
    }

    public Reward getReward() {
        return reward;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public boolean isEligibleForProgressiveDiscount() {
        return eligibleForProgressiveDiscount;
    }

    public boolean isMe() {
        return isMe;
    }

    public boolean isOwner() {
        // Exact, case-sensitive comparison against OWNER, so a role of "owner" does not count.
        return OWNER.equals(role);
    }

    public boolean isShouldBeRemovedBeforePosting() {
        return shouldBeRemovedBeforePosting;
    }

    public void setShouldBeRemovedBeforePosting(boolean shouldBeRemovedBeforePosting) {
        this.shouldBeRemovedBeforePosting = shouldBeRemovedBeforePosting;
    }

    @Nullable
    JSONObject toJson() {

        // A flagged member returns null, the same result as a JSONException below, so a caller
        // cannot tell the two apart.
        if (shouldBeRemovedBeforePosting) {
            return null;
        }

        final JSONObject memberObject = new JSONObject();
        try {
            memberObject.put(KEY_MSISDN, msisdn);
            memberObject.put(KEY_NAME, name);
            memberObject.put(KEY_ROLE, role);

            // The reward is written only for the current user and only when both the reward and
            // its JSON form are non-null; other members' rewards are left out.
            if (isMe() && reward != null) {
                final JSONObject rewardObject = reward.toJson();
                if (rewardObject != null) {
                    memberObject.put(KEY_REWARD, rewardObject);
                }
            }

            return memberObject;
        } catch (final JSONException e) {
            return null;
        }
    }

}
