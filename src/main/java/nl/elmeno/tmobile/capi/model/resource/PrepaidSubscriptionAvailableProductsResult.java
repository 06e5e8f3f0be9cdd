/*
 * Package-private holder for the expected values of a whole available-products response: cash
 * balance, residential flag, rate plan code and name, the full product list and the subset
 * expected from getAvailableProducts. Setters assign their field and return this so the test data
 * can chain them. Nothing is computed here, so whoever fills in products must also keep
 * availableProducts consistent with it.
 */
package nl.elmeno.tmobile.capi.model.resource;

import java.util.List;

class PrepaidSubscriptionAvailableProductsResult {

    /**
     * Whole cents, matching getCashBalance of the parsed resource; e.g. 242 for a JSON CashBalance
     * of 2.42.
     */
    private int                                      cashBalance;
    /**
     * Mirrors the JSON IsResidential value of the matching fixture.
     */
    private boolean                                  isResidential;
    private String                                   ratePlan;
    private String                                   ratePlanName;
    private List<PrepaidAvailableProductResult> products;
    private List<PrepaidAvailableProductResult> availableProducts;

    public int getCashBalance() {
        return cashBalance;
    }

    public PrepaidSubscriptionAvailableProductsResult setCashBalance(int cashBalance) {
        this.cashBalance = cashBalance;
        return this;
    }

    public boolean isResidential() {
        return isResidential;
    }

    public PrepaidSubscriptionAvailableProductsResult setResidential(boolean residential) {
        isResidential = residential;
        return this;
    }

    public String getRatePlan() {
        return ratePlan;
    }

    public PrepaidSubscriptionAvailableProductsResult setRatePlan(String ratePlan) {
        this.ratePlan = ratePlan;
        return this;
    }

    public String getRatePlanName() {
        return ratePlanName;
    }

    public PrepaidSubscriptionAvailableProductsResult setRatePlanName(String ratePlanName) {
        this.ratePlanName = ratePlanName;
        return this;
    }

    public List<PrepaidAvailableProductResult> getProducts() {
        return products;
    }

    public PrepaidSubscriptionAvailableProductsResult setProducts(List<PrepaidAvailableProductResult> products) {
        this.products = products;
        return this;
    }

    public List<PrepaidAvailableProductResult> getAvailableProducts() {
        return availableProducts;
    }

    public PrepaidSubscriptionAvailableProductsResult setAvailableProducts(
        List<PrepaidAvailableProductResult> availableProducts) {

        this.availableProducts = availableProducts;
        return this;
    }

}
