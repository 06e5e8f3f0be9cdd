/*
 * Extends CapiError with the validation problems a community request returned, parsed from a JSON
 * array into ValidationError entries. Each entry reads check, name and value strings from its JSON
 * object. A check starting with "Msisdn" is reduced to a digits-only local number and flags the
 * entry as a member error. The predicates on each entry match its name and value against the
 * string constants declared here.
 */
package nl.elmeno.tmobile.capi.impl.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.net.CapiCall;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclass of CapiError, with extra info for community errors
 */
public class CommunityCapiError extends CapiError {
    public static final String KEY_API_ERROR_CODE = "ApiErrorCode";
    public static final String KEY_CONTENT = "Content";
    /**
     * Keys read from each object in the error array.
     */
    private static final String KEY_CHECK = "Check";
    private static final String KEY_VALIDATION_NAME = "ValidationName";
    private static final String KEY_VALIDATION_VALUE = "ValidationValue";

    // Test-for-errors
    public static final String
        Member = "Member",
        OtherCommunity = "OtherCommunity",
        Name = "Name",
        Contract = "Contract",
        SecondaryCustomer = "SecondaryCustomer",
        MainCustomer = "MainCustomer",
        RemoveMember = "CannotRemoveOtherMember",
        RenameMember = "CannotRenameOtherMember",
        RenameFamily = "CannotRenameFamily",
        NotActive = "NotActive",
        ServiceProvider = "ServiceProvider",
        MBI = "MBI",
        SDP = "SDP",
        MachineToMachine = "MachineToMachine";

    /**
     * The constructor always calls handleErrorList, so after construction this is either a mutable
     * ArrayList or an immutable empty list; a later call replaces it.
     */
    private List<ValidationError> problems;

    /**
     * Default constructor, which also parses the array of errors
     *
     * @param errorList the JSON-array of validation errors
     */
    @SuppressWarnings("SameParameterValue")
    public CommunityCapiError(int httpCode,
                  String message,
                  Throwable exception,
                  boolean serverDown,
                  boolean unexpectedDataFormat,
                  boolean parseException,
                  CapiCall capiCall,
                  JSONArray errorList) {
        super(httpCode, message, exception, serverDown, unexpectedDataFormat, parseException, capiCall);
        handleErrorList(errorList);
    }

    /**
     * Method to parse the JSON-array, and create the list of ValidationErrors
     * @param errorList the JSON-array of validation errors, may be null
     */
    public void handleErrorList(JSONArray errorList) {
        // Null and empty arrays both give an empty list that rejects additions; elements that are
        // not JSON objects are skipped, so the list may be shorter than the array.
        if (errorList != null && errorList.length() > 0) {
            problems = new ArrayList<>(errorList.length());
            JSONObject errorMessage;
            for (int error = 0; error < errorList.length(); ++error) {
                // optJSONObject yields null for an element that is not an object, which the check
                // below filters out.
                errorMessage = errorList.optJSONObject(error);
                if (errorMessage != null) {
                    problems.add(new ValidationError(errorMessage));
                }
            }
        } else {
            problems = Collections.emptyList();
        }
    }

    public List<ValidationError> getProblems() {
        return problems;
    }

    /**
     * ValuesStructure to hold an individual error
     */
    public static class ValidationError {
        public String check;
        public String name;
        public String value;
        public boolean memberError;


        public ValidationError(final JSONObject jsonData) {
            check = JSONUtil.optString(jsonData, KEY_CHECK);
            name  = JSONUtil.optString(jsonData, KEY_VALIDATION_NAME);
            value = JSONUtil.optString(jsonData, KEY_VALIDATION_VALUE);
            // Example: the check "Msisdn-31-123" becomes "0123" and marks a member error; any
            // other check is kept unchanged with memberError false.
            if(check.startsWith("Msisdn")) {
                memberError = true;
                check = normalizePhone(check);
            }
            else {
                memberError = false;
            }
        }

        @Override
        public String toString() {
            return check + " >> " + name + " >> " + value;
        }
        
        private String normalizePhone(String msisdn) {
            // Every non-digit is removed first, so separators and a leading plus sign do not hide
            // the country code from the test below.
            msisdn = msisdn.replaceAll("[^0-9]", "");
            if (msisdn.startsWith("31")) {
                msisdn = "0" + msisdn.substring(2); // replace country code with leading zero
            }
            return msisdn;
        }

        public boolean isDifferentCommunity() {
            // Unlike the other predicates this compares case-sensitively, and it needs both the
            // name and the value to match.
            return (name.equals(Member) && value.equals(OtherCommunity));
        }

        public boolean syncError() {
            // True when the value is any of the three rename or remove refusals, ignoring case.
            return (value.equalsIgnoreCase(RenameFamily)
                    || value.equalsIgnoreCase(RenameMember)
                    || value.equalsIgnoreCase(RemoveMember));
        }

        public boolean isNotActive() {
            return value.equalsIgnoreCase(NotActive);
        }

        public boolean isSdp() {
            return value.equalsIgnoreCase(SDP);
        }

        public boolean isMbi() {
            return value.equalsIgnoreCase(MBI);
        }

        public boolean isMachine() {
            return value.equalsIgnoreCase(MachineToMachine);
        }

        public boolean isProvider() {
            return value.equalsIgnoreCase(ServiceProvider);
        }

        public boolean isMemberError() {
            // A member error whose value is also a sync error answers false here, so callers can
            // handle those through syncError instead.
            return (memberError && !syncError());
        }
    }

}
