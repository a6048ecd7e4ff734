package billing.app.store.common.model;

/**
 * Part of the app store billing stand-in (not rebuilt): what the store tells of one product.
 */
public class ProductDetails {

    public final String productId;
    public final String title;
    public final String description;
    public final String priceText;
    public final boolean isSubscription;

    public ProductDetails(String productId, String title, String description, String priceText, boolean isSubscription) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.priceText = priceText;
        this.isSubscription = isSubscription;
    }
}
