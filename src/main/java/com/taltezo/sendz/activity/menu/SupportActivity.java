/*
 * Shows the store's products in a list and buys the one the user taps. loadProducts queries the
 * store once for each config store entry, and each callback appends its results to the products
 * list that the adapter shows. A tap looks up that same list by position and hands the product to
 * buy. In buy, a null order id means the purchase was not paid; any other id is saved as the pro
 * order and turns pro on.
 */
package com.taltezo.sendz.activity.menu;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.R;
import com.taltezo.sendz.adapter.SupportAdapter;
import com.taltezo.sendz.entity.Config;

import billing.app.store.common.BillingStore;
import billing.app.store.common.model.ProductDetails;
import lib.android.app.common.listener.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the store products of the config (its first store entry one-time products, the others
 * subscriptions) and buys the one tapped; a paid purchase makes the user pro.
 */
public class SupportActivity extends BaseActivity {

    private final BillingStore store = new BillingStore();
    /**
     * This list is shared with the adapter, which shows it directly. Query callbacks only append
     * to it, so rows appear in the order the results come back.
     */
    private final List<ProductDetails> products = new ArrayList<>();
    private SupportAdapter adapter;

    private void loadProducts() {
        Config config = getConfig();
        // With no config or no store entries, nothing is queried and the list stays empty.
        if (config == null || config.getStore() == null) return;
        for (int i = 0; i < config.getStore().size(); i++) {
            List<String> ids = config.getStore().get(i).getProductId();
            if (ids == null) continue;
            // The second argument is true for every entry after the first, so entry 0 is queried
            // differently from all later entries.
            store.queryProducts(ids, i > 0, details -> {
                products.addAll(details);
                adapter.notifyDataSetChanged();
            });
        }
    }

    private void buy(ProductDetails product) {
        log("buy: " + product.productId);
        store.purchase(this, product.productId, orderId -> {
            // Only a null order id counts as unpaid, so any other id, even an empty one, activates
            // pro.
            if (orderId == null) {
                showToast(R.string.support_not_paid);
            } else {
                setProUser(true);
                setProOrder(orderId);
                showToast(R.string.menu_pro_activated);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        setupToolbar();
        setTitle(R.string.support_title);

        RecyclerView recycler = findViewById(R.id.support_recycler);
        // The adapter has to exist before loadProducts runs, because the query callbacks call
        // notifyDataSetChanged on it.
        adapter = new SupportAdapter(products);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler, true, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter shows, so the row and the product
                // always match.
                buy(products.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        loadProducts();

        initAds();
    }
}
