/*
 * Binds Template rows showing title, message and creation time, plus the update time when it
 * differs, with edit, send and delete buttons on each row. The list is shared by reference with
 * the activity that refills it. Edit opens TemplateNewActivity with the template id. Send opens
 * SendActivity with the message and title plus the recipient given at construction. Delete removes
 * the template from the Box and the list at once, without asking. When a recipient number is set,
 * the send button is relabelled.
 */
package com.taltezo.sendz.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.send.SendActivity;
import com.taltezo.sendz.activity.template.TemplateNewActivity;
import com.taltezo.sendz.entity.Template;

import io.objectbox.Box;
import lib.android.app.common.util.DateChecker;
import lib.android.app.common.util.DateUtil;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {

    private Context context;
    private List<Template> templates;
    private Box<Template> templateBox;
    /**
     * The recipient comes from the launching screen and is passed on unchanged by the send button;
     * an empty number means no recipient was chosen.
     */
    private String recipientName;
    private String recipientNumber;

    public TemplateAdapter(Context context, List<Template> templates, Box<Template> templateBox, String recipientName, String recipientNumber) {
        this.context = context;
        this.templates = templates;
        this.templateBox = templateBox;
        this.recipientName = recipientName;
        this.recipientNumber = recipientNumber;
    }

    /**
     * The range change rebinds later rows so their edit, send and delete handlers capture the
     * shifted indexes. Removing index 2 of 4 passes (2, 3).
     */
    private void removeItem(int position) {
        templates.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, templates.size());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final TemplateViewHolder holder, final int position) {
        try {
            // A null recipient number throws here, and the catch below then leaves the whole row
            // unbound.
            if (!recipientNumber.isEmpty()) {
                holder.sendButton.setText(context.getString(R.string.item_template_use));
            }

            // Empty title and message clear the views explicitly, so a recycled row never keeps
            // another template's text.
            if (!templates.get(position).getTitle().isEmpty()) {
                holder.title.setText(templates.get(position).getTitle());
            } else {
                holder.title.setText("");
            }

            if (!templates.get(position).getMessage().isEmpty()) {
                holder.text.setText(templates.get(position).getMessage());
            } else {
                holder.text.setText("");
            }

            if (!templates.get(position).getCreated().isEmpty()) {
                // When isSame reports that created and updated match, only the created line is
                // shown. Otherwise an "Updated at" line follows on a new line, in the same date
                // and time format.
                if (DateChecker.isSame(templates.get(position).getCreated(),
                        templates.get(position).getUpdated())) {
                    holder.created.setText("Created at "
                            + DateUtil.format("EEE, MMM d, yyyy",
                            templates.get(position).getCreated())
                            + " "
                            + DateUtil.format("HH:mm:ss",
                            templates.get(position).getCreated()));
                } else {
                    holder.created.setText("Created at "
                            + DateUtil.format("EEE, MMM d, yyyy",
                            templates.get(position).getCreated())
                            + " "
                            + DateUtil.format("HH:mm:ss",
                            templates.get(position).getCreated())
                            + "\nUpdated at "
                            + DateUtil.format("EEE, MMM d, yyyy",
                            templates.get(position).getUpdated())
                            + " "
                            + DateUtil.format("HH:mm:ss",
                            templates.get(position).getUpdated()));
                }
            }

            holder.itemView
                    .findViewById(R.id.message_item_edit)
                    .setOnClickListener((v) -> {
                        final Intent intent = new Intent(context, TemplateNewActivity.class);
                        // The id goes under the "APP_TEMPLATE" long extra, which
                        // TemplateNewActivity reads to switch into edit mode and load this
                        // template.
                        intent.putExtra("APP_TEMPLATE", templates.get(position).getId());
                        context.startActivity(intent);
                    });

            holder.itemView
                    .findViewById(R.id.message_item_send)
                    .setOnClickListener((v) -> {
                        final Intent intent = new Intent(context, SendActivity.class);
                        // Message goes under key 1, title under key 2, number under key 3 and name
                        // under key 5; key 4 is not set here.
                        intent.putExtra("CONSTANT_INTENT", templates.get(position).getMessage());
                        intent.putExtra("CONSTANT_INTENT_2", templates.get(position).getTitle());
                        intent.putExtra("CONSTANT_INTENT_3", recipientNumber);
                        intent.putExtra("CONSTANT_INTENT_5", recipientName);
                        context.startActivity(intent);
                    });

            holder.itemView
                    .findViewById(R.id.message_item_delete)
                    .setOnClickListener((v) -> {
                        // Deletes immediately, with no confirmation dialog. The Box goes first
                        // because removeItem drops the template from the list this lookup reads.
                        templateBox.remove(templates.get(position));

                        removeItem(position);
                    });
        } catch (NullPointerException | Resources.NotFoundException e) {
            // missing data or resources leave the row as it is
        }
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_template, parent, false);

        return new TemplateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * sendButton is the same message_item_send view that the send listener is attached to, so
     * relabelling it does not change its action.
     */
    static class TemplateViewHolder extends RecyclerView.ViewHolder {
        TextView title, text, created;
        Button sendButton;

        TemplateViewHolder(View view) {
            super(view);
            sendButton = view.findViewById(R.id.message_item_send);
            title = view.findViewById(R.id.message_item_title);
            text = view.findViewById(R.id.message_item_text);
            created = view.findViewById(R.id.message_item_created);
        }
    }
}
