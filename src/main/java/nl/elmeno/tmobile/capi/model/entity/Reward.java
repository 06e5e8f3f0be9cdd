package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * reward container for rewards data.
 */
public class Reward {
  public static final String REWARD_MB = "DataBundel";
  public static final String REWARD_POINTS = "BonusPoints";
  public static final String REWARD_DISCOUNT = "Discount";

  private static final String NULL = "null";

  private static final String KEY_CURRENT_REWARD = "CurrentReward";
  private static final String KEY_FUTURE_REWARD = "FutureReward";
  private static final String KEY_FUTURE_REWARD_DATE_TIME = "FutureRewardDateTime";
  private static final String KEY_SELECTABLE_REWARDS = "SelectableRewards";

  private String currentReward;
  private String futureReward;
  private String currentRewardPresentation;
  private String futureRewardPresentation;
  private String futureRewardDateTime;
  private boolean wasChanged;
  private List<SelectableReward> selectableRewards;

  public Reward(JSONObject object) {
    wasChanged = false;
    currentRewardPresentation = "";
    futureRewardPresentation = "";
    // optString turns a JSON null into the text "null", so that literal is mapped back to an empty
    // string for each of these fields.
    currentReward = object.optString(KEY_CURRENT_REWARD, "");
    if (NULL.equals(currentReward))
      currentReward = "";
    futureReward = object.optString(KEY_FUTURE_REWARD, "");
    if (NULL.equals(futureReward))
      futureReward = "";
    futureRewardDateTime = object.optString(KEY_FUTURE_REWARD_DATE_TIME, "");
    if (NULL.equals(futureRewardDateTime))
      futureRewardDateTime = "";

    JSONArray list = object.optJSONArray(KEY_SELECTABLE_REWARDS);
    // An absent or empty array shares the immutable empty list; only a non-empty array gets a
    // mutable list.
    if (list == null || list.length() <= 0) {
      selectableRewards = Collections.emptyList();
    } else {
      selectableRewards = new ArrayList<>();
      for (int i = 0; i < list.length(); ++i) {
        // Fetching how rewards are named
        SelectableReward reward = new SelectableReward(list.optJSONObject(i));
        // Fetching names of current and future rewards
        if (reward.getRewardType().equals(currentReward)) {
          currentRewardPresentation = reward.getDescription();
        } else if (reward.getRewardType().equals(futureReward)) {
          futureRewardPresentation = reward.getDescription();
        };
        selectableRewards.add(reward);
      }
      // Sorted by ascending hierarchy after the presentations are resolved, so the sort does not
      // affect them. The subtraction assumes the hierarchy values are small enough not to
      // overflow.
      Collections.sort(selectableRewards, (one, two) -> {
        return one.getHierarchy() - two.getHierarchy();
      });
    }
  }

  /**
   * Returns currently selected reward.
   *
   * @return String with currently selected rewards.
   */
  public String getCurrentReward() {
    return currentReward;
  }

  /**
   * Returns the future reward.
   *
   * @return String with the future reward.
   */
  public String getFutureReward() {
    return futureReward;
  }

  /**
   * Returns current reward name
   * @return String with reward name
   */
  public String getCurrentRewardPresentation() {
    return currentRewardPresentation;
  }

  /**
   * Returns future reward name
   * @return String with reward name
   */
  public String getFutureRewardPresentation() {
    return futureRewardPresentation;
  }

  /**
   * Set selected reward after user choose it.
   *
   * @param futureReward string with selected reward.
   */
  void setFutureReward(String futureReward) {
    // Marks the reward dirty, so toJson() emits this value; the presentation strings are not
    // updated here.
    this.futureReward = futureReward;
    wasChanged = true;
  }

  /**
   * Returns time for future reward.
   *
   * @return String with time for new selected reward to be active.
   */
  public String getFutureRewardDateTime() {
    return futureRewardDateTime;
  }

  /**
   * Returns list of rewards.
   *
   * @return List of possible rewards.
   */
  public List<SelectableReward> getSelectableRewards() {
    return selectableRewards == null ? Collections.emptyList() : selectableRewards;
  }

  /**
   * Returns Json representation of the changed future reward.
   *
   * @return Json object with the future reward, or null if it was not changed.
   */
  @Nullable
  JSONObject toJson() {
    // Only a user-changed, non-empty future reward is serialised; otherwise null signals that
    // there is nothing to send.
    if (wasChanged && futureReward != null && !futureReward.isEmpty()) {
      JSONObject object = new JSONObject();

      try {
        object.put(KEY_FUTURE_REWARD, futureReward);
        return object;
      } catch (JSONException e) {
        // just do nothing
      }
    }
    return null;
  }
}
