/*
 * Holds a geocoding reply's results list and status, and pulls the first postal code out of those
 * results.
 */
package nl.valsaro.cne.model.net;

import java.util.List;

public class GeocodeResponse
{
    /**
     * The address type string that marks a postal-code component.
     */
    public static final String POSTAL_CODE = "postal_code";

    private List<GeocodeResults> results;
    private String status;

    public List<GeocodeResults> getResults()
    {
        return results;
    }

    public void setResults(final List<GeocodeResults> results)
    {
        this.results = results;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(final String status)
    {
        this.status = status;
    }

    /**
     * Scans the results in order and returns the short name of the first address whose types
     * contain "postal_code". It returns "" when results is null or no address matches.
     */
    public String getPostalCode()
    {
        String postalCode = "";
        if (results == null)
        {
            return postalCode;
        }

        for (final GeocodeResults result : results)
        {
            if (result.getAddresses() == null)
            {
                break;
            }
            for (final GeocodeAddress address : result.getAddresses())
            {
                if (address.getTypes().contains(POSTAL_CODE))
                {
                    return address.getShortName();
                }
            }
        }
        return postalCode;
    }

}
