/*
 * Models a family group that is either built locally with the creator as its only member, or read
 * from a JSON response, then edited and sent back through toJSON. A locally built group keeps a
 * null id. A parsed group always has a non-null id, possibly empty, and the owner, the current
 * user and the discount count are picked out of its member list. Owner and current-user checks
 * guard adding, removing and renaming, and memberOrig keeps the first member list so resetMembers
 * can undo edits.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.model.request.BaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Community, family members, etc.
 */
public class Community implements BaseRequest {

    public static final int MAX_MEMBERS = 6;
    public static final int MIN_MEMBERS = 2;
    public static final String T_SAMEN = "Tsamen";
    private static final String KEY_ID = "Id";
    private static final String KEY_NAME = "Name";
    private static final String KEY_COMMUNITY_TYPE = "CommunityType";
    private static final String KEY_MEMBERS = "Members";

    /**
     * These per-member amounts are multiplied by the eligible count in
     * getTotalProgressiveDiscount: the first when the group has at most MIN_MEMBERS members, the
     * second when it has more.
     */
    private static final int COMMUNITY_DISCOUNT_TWO_MEMBERS = 250;
    private static final int COMMUNITY_DISCOUNT_MORE_THAN_TWO_MEMBERS = 500;

    private String id;
    private String name;
    private String communityType;
    @NonNull
    private List<Member> members;
    @NonNull
    private final List<Member> memberOrig;
    /**
     * Counted only while parsing JSON, so addMember and removeMember leave it unchanged.
     */
    private int membersEligibleForProgressiveDiscountCount = 0;
    @Nullable
    private Member owner;
    @Nullable
    private Member me;
    /**
     * False only for a parsed group whose JSON had an empty id and name and no Members array.
     */
    private boolean notNull = true;

    public Community(String familyName, String ownerMsisdn, String ownerName) {
        name = familyName;
        communityType = T_SAMEN;
        members = new ArrayList<>(MAX_MEMBERS);
        // The creator is both owner and current user, so the owner-only checks in addMember and
        // canAddMember pass.
        owner = new Member(ownerMsisdn, ownerName, "Owner", true);
        me = owner;
        members.add(owner);
        memberOrig = new ArrayList<>(members);
    }

    public Community(JSONObject community) {
        id = community.optString(KEY_ID, "");
        // A JSON null can come back from optString as the text "null", so it is mapped to empty
        // like a missing key.
        if ("null".equals(id)) {
            id = "";
        }
        name = community.optString(KEY_NAME, "");
        if ("null".equals(name)) {
            name = "";
        }
        communityType = community.optString(KEY_COMMUNITY_TYPE, "");
        if ("null".equals(communityType)) {
            communityType = "";
        }
        JSONArray membersJSONArray = community.optJSONArray(KEY_MEMBERS);
        if (id.isEmpty() && name.isEmpty() && membersJSONArray == null) {
            // we have an empty Community!
            notNull = false;
            members = Collections.emptyList();
            memberOrig = Collections.emptyList();
        } else if (membersJSONArray != null && membersJSONArray.length() > 0) {
            members = new ArrayList<>(membersJSONArray.length());
            for (int i = 0; i < membersJSONArray.length(); i++) {
                final Member member = new Member(membersJSONArray.optJSONObject(i));
                // When several members are flagged as owner, or as me, the last one in the array
                // wins.
                if (member.isOwner()) {
                    owner = member;
                }
                if (member.isMe()) {
                    me = member;
                }
                if (member.isEligibleForProgressiveDiscount()) {
                    membersEligibleForProgressiveDiscountCount++;
                }
                members.add(member);
            }
            memberOrig = new ArrayList<>(members);
        } else {
            // An empty Members array, or a missing one when id or name is present, gives an empty
            // immutable list.
            members = Collections.emptyList();
            memberOrig = Collections.emptyList();
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // A locally built group has a null id, so anyone may rename it; a parsed group may be
        // renamed only when the owner is the current user, or when no owner was found.
        if (id != null && owner != null && !owner.isMe()) {
            throw new UnsupportedOperationException("Only the owner may rename the group");
        }
        this.name = name;
    }

    public int getMembersEligibleForProgressiveDiscountCount() {
        return membersEligibleForProgressiveDiscountCount;
    }

    public Community withName(String name) {
        setName(name);
        return this;
    }

    public String getCommunityType() {
        return communityType;
    }

    public List<Member> getMembers() {
        // Any empty list equals the empty list, so an empty group returns the shared immutable
        // empty list; otherwise callers get a copy and can't change members through it.
        if (members.equals(Collections.<Member>emptyList())) {
            return Collections.<Member>emptyList();
        }
        return new ArrayList<>(members);
    }

    public Member addMember(String msisdn, String memberName) {
        // Checks run in order: the current user must be owner, the group must be below
        // MAX_MEMBERS, and the number must be new; each failure throws
        // UnsupportedOperationException.
        if (owner == null || !owner.isMe()) {
            throw new UnsupportedOperationException("Only the owner can add members");
        }
        if (members.size() >= MAX_MEMBERS) {
            throw new UnsupportedOperationException("This group already contains the maximum number of members");
        }
        if (communityAlreadyContainsMsisdn(msisdn)) {
            throw new UnsupportedOperationException("Cannot add duplicate member");
        }
        final Member member = new Member(msisdn, memberName, "Member", false);
        members.add(member);
        return member;
    }

    public boolean communityAlreadyContainsMsisdn(@NonNull String msisdn) {
        for (int i = 0; i < members.size(); i++) {
            if (msisdn.equalsIgnoreCase(members.get(i).getMsisdn())) {
                return true;
            }
        }
        return false;
    }

    public String getTotalProgressiveDiscount() {
        // Example: 2 members with 2 eligible gives 2 * 250 = 500; 4 members with 3 eligible gives
        // 3 * 500 = 1500, which PriceHelper then formats.
        if (members.size() <= MIN_MEMBERS) {
            return PriceHelper.formatPrice(membersEligibleForProgressiveDiscountCount * COMMUNITY_DISCOUNT_TWO_MEMBERS);
        }
        return PriceHelper.formatPrice(membersEligibleForProgressiveDiscountCount * COMMUNITY_DISCOUNT_MORE_THAN_TWO_MEMBERS);
    }

    public Community withMember(String msisdn, String name) {
        addMember(msisdn, name);
        return this;
    }

    public Member getMe() {
        return me;
    }

    public boolean isNotNull() {
        return notNull;
    }

    public boolean isUserOwner() {
        if (me == null) {
            return false;
        }

        // Relies on Member.equals; false when no member was flagged as the current user.
        return me.equals(owner);
    }

    public boolean isNewAndValid() {
        // Only a locally built group has a null id; it counts as valid once it has a name and at
        // least MIN_MEMBERS members, the creator included.
        return id == null && !name.isEmpty() && members.size() >= MIN_MEMBERS;
    }

    public boolean canAddMember() {
        return owner != null && owner.isMe() && members.size() < MAX_MEMBERS;
    }

    public void removeMember(Member member) {
        if (canRemove(member)) members.remove(member);
        else  throw new UnsupportedOperationException("Only the owner or the person themself can remove someone from a family");
}

    public Community withoutMember(Member memberToRemove) {
        removeMember(memberToRemove);
        return this;
    }

    public boolean canRemove(Member member) {
        // The owner can't be removed; anyone else may be removed by the owner, or may remove
        // themself.
        if (member.isOwner()) return false;
        if (owner.isMe() ) return true;
        if (member.isMe()) return true;
        return false;
    }

    public void changeReward(SelectableReward reward) {
        // setting future reward
        me.getReward().setFutureReward(reward.getRewardType());
    }

    public void changeMemberName(Member memberToEdit, String name) {
        if (!canEditMemberName(memberToEdit)) return;

        memberToEdit.setName(name);
    }

    public void deleteCommunity() {
        // Keeps just the owner, so a later toJSON sends a one-member group.
        if (owner.isMe()) {
            members.clear();
            members.add(owner);
        } else {
            throw new UnsupportedOperationException("Only the owner can delete a group");
        }
    }

    public void resetMembers() {
        members = new ArrayList<>(memberOrig);
    }

    public boolean canEditMemberName(Member member) {
        // In a locally built group every name can be edited; in a parsed group only the current
        // user's own name.
        if (id != null && !member.isMe()) {
            return false;
        }

        return true;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject communityJson = new JSONObject();
        try {
            // Id is written only when non-null and non-empty, so a new group is sent without one.
            if (id != null && !id.isEmpty()) communityJson.put(KEY_ID, id);
            communityJson.put(KEY_NAME, name);
            JSONArray arrayJSON = new JSONArray();
            for (int i = 0; i < members.size(); i++) {
                // Null members, and members whose toJson gives null, are left out of the array.
                JSONObject object = members.get(i) == null ? null : members.get(i).toJson();
                if (object != null) arrayJSON.put(object);
            }
            communityJson.put(KEY_MEMBERS, arrayJSON);
            return communityJson;
        } catch (JSONException e) {
            return null;
        }
    }

    public Member findMemberByMsisdn(String msisdn) {
        for (int i = 0; i < members.size(); i++) {
            // Returns the first member whose number matches without regard to case, or null when
            // none does.
            if (members.get(i).getMsisdn().equalsIgnoreCase(msisdn))  return members.get(i);
        }
        return null;
    }

    public boolean hasToBeRemovedMembers() {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).isShouldBeRemovedBeforePosting())  return true;
        }
       return false;
    }
}
