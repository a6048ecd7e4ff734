/*
 * Shows store ProductDetails entries, one row each with title, description, price and a button.
 * Subscription products get a subscribe label on the button. This adapter attaches no click
 * handling to the button.
 */
package com.taltezo.sendz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.R;

import billing.app.store.common.model.ProductDetails;

import java.util.List;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportViewHolder> {

    /**
     * Held by reference, so the caller's later changes appear after a notify.
     */
    private List<ProductDetails> items;

    public SupportAdapter(List<ProductDetails> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final SupportViewHolder holder, final int position) {
        final ProductDetails item = items.get(position);
        // A null entry is skipped, leaving the row's views as they were last bound.
        if (item == null) return;

        holder.title.setText(item.title);
        holder.description.setText(item.description.replaceAll("\\n", "\n"));
        holder.price.setText(item.priceText);

        // Only subscription products change the button text, to the subscribe string.
        if (item.isSubscription) {
            holder.button.setText(R.string.support_item_subscribe);
        }
    }

    @Override
    public SupportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_support, parent, false);

        return new SupportViewHolder(view);
    }

    /**
     * An inner class rather than a static one, so each holder keeps a reference to its adapter.
     */
    class SupportViewHolder extends RecyclerView.ViewHolder {
        TextView title, description, price;

        Button button;

        SupportViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.support_item_title);
            description = view.findViewById(R.id.support_item_description);
            price = view.findViewById(R.id.support_item_price);

            button = view.findViewById(R.id.support_item_button);
        }
    }
}
