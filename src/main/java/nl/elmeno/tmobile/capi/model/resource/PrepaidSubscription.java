package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

/**
 * Represents a prepaid subscription.
 */
public class PrepaidSubscription extends BaseResource {
    /**
     * The JSON key is spelt "RateplanName", with a lowercase p.
     */
    private static final String KEY_RATEPLAN_NAME = "RateplanName";

    @Nullable
    private final String rateplanName;

    /**
     * Constructor.
     *
     * @param capiResponse The capi response.
     */
    public PrepaidSubscription(@NonNull final CapiResponse capiResponse) {
        super(capiResponse);

        // Read once here, so the field stays final; the field and getter are nullable, so callers
        // must handle a missing name.
        this.rateplanName = JSONUtil.getString(capiResponse.getResponse(), KEY_RATEPLAN_NAME);
    }

    /**
     * @return The rateplan name for this subscription.
     */
    @Nullable
    public String getRateplanName() {
        return rateplanName;
    }
}
