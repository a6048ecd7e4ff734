/*
 * Shows History records in reverse of the order they are given, one row each with number, message
 * and send time. Tapping a row opens SendActivity with that record's message, formatted date,
 * number and path. Each row's delete button asks for confirmation, then removes the record from
 * the Box and from the shared list.
 */
package com.taltezo.sendz.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.send.SendActivity;
import com.taltezo.sendz.entity.History;

import io.objectbox.Box;
import lib.android.app.common.util.DateUtil;

import java.util.Collections;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    private Context context;
    private List<History> histories;
    /**
     * Box used only to delete records the user confirms.
     */
    private Box<History> historyBox;

    public HistoryAdapter(Context context, List<History> histories, Box<History> historyBox) {
        // Reverses the caller's list in place rather than a copy, so the caller sees the new order
        // too. For example, [a, b, c] becomes [c, b, a] before any row is bound.
        Collections.reverse(histories);

        this.context = context;
        this.histories = histories;
        this.historyBox = historyBox;
    }

    /**
     * The list changes before the notifications. The range change rebinds later rows so their
     * click handlers use the shifted indexes; removing index 0 of 3 passes (0, 2).
     */
    private void removeItem(int position) {
        histories.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, histories.size());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, final int position) {
        try {
            // An empty number leaves the title view's current text in place.
            if (!histories.get(position).getNumber().isEmpty()) {
                holder.title.setText(histories.get(position).getNumber());
            }

            if (!histories.get(position).getMessage().isEmpty()) {
                holder.text.setText(histories.get(position).getMessage());
            } else {
                holder.text.setText("No message (check only)");
            }

            if (!histories.get(position).getCreated().isEmpty()) {
                // Date and time are formatted separately and joined with a space. For example, the
                // line reads "Sent at" followed by the weekday and date, then hours, minutes and
                // seconds.
                holder.created.setText("Sent at "
                        + DateUtil.format("EEE, MMM d, yyyy",
                        histories.get(position).getCreated())
                        + " "
                        + DateUtil.format("HH:mm:ss",
                        histories.get(position).getCreated()));
            }

            holder.itemView.setOnClickListener((v) -> {
                // The date text is rebuilt at click time in the same format as the row's sent
                // line.
                final String date = DateUtil.format("EEE, MMM d, yyyy",
                        histories.get(position).getCreated())
                        + " "
                        + DateUtil.format("HH:mm:ss",
                        histories.get(position).getCreated());

                final Intent intent = new Intent(context, SendActivity.class);
                // Passes message, date text, number and path under the numbered keys; key 5 is not
                // set here.
                intent.putExtra("CONSTANT_INTENT", histories.get(position).getMessage());
                intent.putExtra("CONSTANT_INTENT_2", date);
                intent.putExtra("CONSTANT_INTENT_3", histories.get(position).getNumber());
                intent.putExtra("CONSTANT_INTENT_4", histories.get(position).getPath());
                context.startActivity(intent);
            });

            holder.itemView
                    .findViewById(R.id.message_item_delete)
                    .setOnClickListener((v) -> {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(context.getString(R.string.history_delete_title));
                        builder.setMessage(context.getString(R.string.history_delete_text));
                        builder.setPositiveButton(context.getString(R.string.dialog_delete), (dialog, i) -> {
                            // Deleting from the Box comes first, because removeItem drops the
                            // record from the list this lookup reads.
                            historyBox.remove(histories.get(position));

                            removeItem(position);
                        });
                        builder.setNegativeButton(context.getString(R.string.dialog_cancel), null);
                        builder.show();
                    });
        } catch (NullPointerException | Resources.NotFoundException e) {
            // missing data or resources leave the row as it is
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false);

        return new HistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    /**
     * Finds the three text views once per inflated row.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView title, text, created;

        HistoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.message_item_title);
            text = view.findViewById(R.id.message_item_text);
            created = view.findViewById(R.id.message_item_created);
        }
    }
}
