/*
 * Holds one selectable reward, a description, reward type, eligibility flag and integer hierarchy,
 * filled either from JSON or from explicit values.
 */
package nl.elmeno.tmobile.capi.model.entity;

import org.json.JSONObject;

public class SelectableReward {

    private static final String KEY_DESCRIPTION = "Description";
    private static final String KEY_REWARD_TYPE = "RewardType";
    private static final String KEY_IS_ELIGIBLE = "IsEligible";
    private static final String KEY_HIERARCHY = "Hierarchy";

    private String description;
    private String rewardType;
    private boolean isEligible;
    private int hierarchy;

    /**
     * Leaves both strings null, eligibility false and hierarchy 0.
     */
    public SelectableReward() {
    }

    /**
     * Missing keys give empty strings and hierarchy 0, but eligibility defaults to true, so a
     * reward counts as eligible unless the JSON says otherwise.
     */
    public SelectableReward(JSONObject rewardJson) {
        description = rewardJson.optString(KEY_DESCRIPTION, "");
        rewardType = rewardJson.optString(KEY_REWARD_TYPE, "");
        isEligible = rewardJson.optBoolean(KEY_IS_ELIGIBLE, true);
        hierarchy = rewardJson.optInt(KEY_HIERARCHY, 0);
    }

    public SelectableReward(String description, String rewardType, boolean isEligible, int hierarchy) {
        this.description = description;
        this.rewardType = rewardType;
        this.isEligible = isEligible;
        this.hierarchy = hierarchy;
    }

    public String getDescription() {
        return description;
    }

    public String getRewardType() {
        return rewardType;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public int getHierarchy() {
        return hierarchy;
    }
}
