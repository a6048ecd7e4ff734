package billing.app.store.common;

import android.app.Activity;

import billing.app.store.common.model.ProductDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the app store's billing service (not rebuilt). It describes each product by its id
 * alone (the store's catalogue can't be had) and answers every purchase unpaid; only a test's own
 * call to setPaidForTest makes it answer paid.
 */
public class BillingStore {

    public interface DetailsListener {
        void onDetails(List<ProductDetails> details);
    }

    public interface PurchaseListener {
        /** orderId is null when the purchase did not go through. */
        void onPurchase(String orderId);
    }

    private static boolean paid;

    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public void queryProducts(List<String> productIds, boolean subscription, DetailsListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (String id : productIds) {
            details.add(new ProductDetails(id, id, subscription ? "Subscription" : "One-time purchase", "", subscription));
        }
        listener.onDetails(details);
    }

    public void purchase(Activity activity, String productId, PurchaseListener listener) {
        listener.onPurchase(paid ? UUID.randomUUID().toString() : null);
    }
}
