/*
 * Reads the Document array of a response and keeps, as nullable URIs, the URL of the document
 * whose Status is Accepted and of the one whose Status is Active; other statuses are ignored.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.net.URI;

import nl.elmeno.tmobile.capi.model.resource.BaseResource;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A contract, with the URLs of its 'active' and 'accepted' documents.
 * <pre>
 * "Document": {
         "Status": "Active",
         "Url": "..."
     }
 * </pre>
 * But obviously an array.
 */
public class Contract extends BaseResource {

    private static final String KEY_DOCUMENT = "Document";
    private static final String KEY_STATUS = "Status";

    private static final String KEY_URL = "Url";
    private static final String KEY_ACTIVE = "Active";
    private static final String KEY_ACCEPTED = "Accepted";

    @Nullable
    private URI activeDocumentUrl;
    @Nullable
    private URI acceptedDocumentUrl;

    public Contract(@NonNull CapiResponse response) {
        super(response);
        final JSONArray docs = response.getResponse().optJSONArray(KEY_DOCUMENT);
        // With no Document array both URLs stay null.
        if (docs != null) {
            final int len = docs.length();
            for (int i = 0; i < len; i++) {
                final JSONObject doc = docs.optJSONObject(i);

                final String url = JSONUtil.optString(doc, KEY_URL, "");
                // Entries without a Url are skipped before their status is read.
                if (!url.isEmpty()) {
                    final String status = JSONUtil.optString(doc, KEY_STATUS);
                    // A Url that URI.create rejects is ignored, leaving any URL already stored for
                    // that status.
                    try {
                        // When several entries share a status, the last valid one wins.
                        if (KEY_ACCEPTED.equals(status)) {
                            acceptedDocumentUrl = URI.create(url);
                        } else if (KEY_ACTIVE.equals(status)) {
                            activeDocumentUrl = URI.create(url);
                        }
                    } catch (IllegalArgumentException e) {
                        // eat it
                    }
                }
            }
        }
    }

    @Nullable
    public URI getActiveDocumentUrl() {
        return activeDocumentUrl;
    }

    @Nullable
    public URI getAcceptedDocumentUrl() {
        return acceptedDocumentUrl;
    }
}
