package nl.elmeno.tmobile.capi.model.entity;

/**
 * Has price.
 */
public interface HasPrice {
    /**
     * Give the price in ct/€  with or without VAT.
     * @param exclVAT should the price exclude VAT
     * @return  the price as an integer in ct/€
     */
    int getPrice(final boolean exclVAT);

    /**
     * Give a formatted price with or without VAT.
     * @param exclVAT should the price exclude VAT
     * @return the price as a formatted string
     */
    String getPricePresentation(final boolean exclVAT);
}
