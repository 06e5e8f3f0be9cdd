/*
 * Mutable holder for the expected field values of one prepaid product, with a getter and a setter
 * per field. Every setter assigns its field and returns this, so a complete expected product can
 * be built in one chained expression, as the test data in this package does. Nothing is validated
 * or derived here: fields keep Java defaults (0, false, null) until a setter runs.
 */
package nl.elmeno.tmobile.capi.model.resource;

import nl.elmeno.tmobile.capi.model.entity.enums.UnitType;

/**
 * Package-private, so only classes in this resource package can build or read these holders; it
 * has only the implicit no-argument constructor.
 */
class PrepaidAvailableProductResult {

    /**
     * Price as a whole number: the test data stores 495 for a JSON amount of 4.95, which is cents,
     * and 10000 where the JSON amount is null.
     */
    private int      amountIncVat;
    private String   bundleCode;
    private String   description;
    /**
     * Paired with maximum. In the test data hasMax is true only for products that are not
     * unlimited and have a Maximum, and it is false for the unlimited products even though their
     * maximum is 30 or 1800.
     */
    private boolean  hasMax;
    private boolean  isActive;
    private boolean  isAvailableToBuy;
    private boolean  isAvailableToBuyFromCashBalance;
    private boolean  isDepletedBundle;
    private boolean  isEuBundle;
    private boolean  isPayForUse;
    private boolean  isUnlimited;
    private boolean  isUnlimitedDataBundle;
    private boolean  isUnlimitedSmsBundle;
    /**
     * Amount in the units given by unitType. For example, the test data stores 30 minutes as 1800
     * with UnitType.SEC, and stores 0 when the JSON Maximum is null.
     */
    private int      maximum;
    private String   name;
    private String   offerName;
    /**
     * Kept as text, not a number, e.g. "1201"; the test data expects "zz99" where the JSON
     * SortOrder is null.
     */
    private String   sortOrder;
    /**
     * Unit for maximum; the test data uses UnitType.UNSET when the JSON Unit is null or empty.
     */
    private UnitType unitType;

    public boolean isUnlimited() {
        return isUnlimited;
    }

    /**
     * Like every setter here, it writes the field and returns this for chaining. No setter checks
     * its argument, so null strings and negative numbers are stored as given.
     */
    public PrepaidAvailableProductResult setUnlimited(boolean unlimited) {
        isUnlimited = unlimited;
        return this;
    }

    public String getName() {
        return name;
    }

    public PrepaidAvailableProductResult setName(String name) {
        this.name = name;
        return this;
    }

    public String getOfferName() {
        return offerName;
    }

    public PrepaidAvailableProductResult setOfferName(String offerName) {
        this.offerName = offerName;
        return this;
    }

    public String getBundleCode() {
        return bundleCode;
    }

    public PrepaidAvailableProductResult setBundleCode(String bundleCode) {
        this.bundleCode = bundleCode;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public PrepaidAvailableProductResult setDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean isPayForUse() {
        return isPayForUse;
    }

    public PrepaidAvailableProductResult setPayForUse(boolean payForUse) {
        isPayForUse = payForUse;
        return this;
    }

    public boolean isActive() {
        return isActive;
    }

    public PrepaidAvailableProductResult setActive(boolean active) {
        isActive = active;
        return this;
    }

    public boolean isAvailableToBuy() {
        return isAvailableToBuy;
    }

    public PrepaidAvailableProductResult setAvailableToBuy(boolean availableToBuy) {
        isAvailableToBuy = availableToBuy;
        return this;
    }

    public boolean isAvailableToBuyFromCashBalance() {
        return isAvailableToBuyFromCashBalance;
    }

    public PrepaidAvailableProductResult setAvailableToBuyFromCashBalance(boolean availableToBuyFromCashBalance) {
        isAvailableToBuyFromCashBalance = availableToBuyFromCashBalance;
        return this;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public PrepaidAvailableProductResult setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public int getAmountIncVat() {
        return amountIncVat;
    }

    public PrepaidAvailableProductResult setAmountIncVat(int amountIncVat) {
        this.amountIncVat = amountIncVat;
        return this;
    }

    public boolean isDepletedBundle() {
        return isDepletedBundle;
    }

    public PrepaidAvailableProductResult setDepletedBundle(boolean depletedBundle) {
        isDepletedBundle = depletedBundle;
        return this;
    }

    public boolean isEuBundle() {
        return isEuBundle;
    }

    public PrepaidAvailableProductResult setEuBundle(boolean euBundle) {
        isEuBundle = euBundle;
        return this;
    }

    public boolean isUnlimitedSmsBundle() {
        return isUnlimitedSmsBundle;
    }

    public PrepaidAvailableProductResult setUnlimitedSmsBundle(boolean unlimitedSmsBundle) {
        isUnlimitedSmsBundle = unlimitedSmsBundle;
        return this;
    }

    public boolean isUnlimitedDataBundle() {
        return isUnlimitedDataBundle;
    }

    public PrepaidAvailableProductResult setUnlimitedDataBundle(boolean unlimitedDataBundle) {
        isUnlimitedDataBundle = unlimitedDataBundle;
        return this;
    }

    public boolean isHasMax() {
        return hasMax;
    }

    public PrepaidAvailableProductResult setHasMax(boolean hasMax) {
        this.hasMax = hasMax;
        return this;
    }

    public int getMaximum() {
        return maximum;
    }

    public PrepaidAvailableProductResult setMaximum(int maximum) {
        this.maximum = maximum;
        return this;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public PrepaidAvailableProductResult setUnitType(UnitType unitType) {
        this.unitType = unitType;
        return this;
    }
}
