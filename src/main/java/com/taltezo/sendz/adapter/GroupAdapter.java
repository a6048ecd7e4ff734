/*
 * Binds stored Group entities to rows showing the name, an optional note and the creation time,
 * each row with a delete button. The adapter keeps the caller's list by reference. A confirmed
 * delete removes the entity from the Box first and then from the list, which keeps the database
 * and the visible rows in step.
 */
package com.taltezo.sendz.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.R;
import com.taltezo.sendz.entity.Group;

import io.objectbox.Box;
import lib.android.app.common.util.DateUtil;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    private Context context;
    private List<Group> groups;
    /**
     * Box used only to delete groups that the user confirms.
     */
    private Box<Group> groupBox;

    public GroupAdapter(Context context, List<Group> groups, Box<Group> groupBox) {
        this.context = context;
        this.groups = groups;
        this.groupBox = groupBox;
    }

    /**
     * Removes the entry from the shared list and animates the row out. The range change then
     * rebinds the rows from position onward, so their delete handlers capture their new indexes.
     * The count passed is the whole new size: removing index 1 of 5 passes (1, 4).
     */
    private void removeItem(int position) {
        groups.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, groups.size());
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group, parent, false);

        return new GroupViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Empty name or creation time leaves the view's current text as it is. A null field throws a
     * NullPointerException, which is caught below, and the rest of the row is not bound. An empty
     * note hides the note view.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        try {
            if (!groups.get(position).getName().isEmpty()) {
                holder.title.setText(groups.get(position).getName());
            }

            if (!groups.get(position).getNote().isEmpty()) {
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(groups.get(position).getNote());
            } else {
                holder.text.setVisibility(View.GONE);
            }

            if (!groups.get(position).getCreated().isEmpty()) {
                // Prefixes the stored creation time with "Created at", formatted with weekday,
                // date and 24-hour time.
                holder.created.setText("Created at "
                        + DateUtil.format("EEE, MMM d, yyyy HH:mm",
                        groups.get(position).getCreated()));
            }

            holder.itemView
                    .findViewById(R.id.group_item_delete)
                    .setOnClickListener((v) -> {
                        // A dialog is built on each click from the adapter's context, which must
                        // be able to host an AlertDialog.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(context.getString(R.string.data_edit_delete_title));
                        builder.setMessage(context.getString(R.string.data_edit_delete_text));
                        builder.setPositiveButton(context.getString(R.string.dialog_delete), (dialog, i) -> {
                            // Deleting from the Box comes first, because removeItem drops the
                            // entity from the list that this lookup reads.
                            groupBox.remove(groups.get(position));

                            removeItem(position);
                        });
                        builder.setNegativeButton(context.getString(R.string.dialog_cancel), null);
                        builder.show();
                    });
        } catch (NullPointerException | Resources.NotFoundException e) {
            // missing data or resources leave the row as it is
        }
    }

    /**
     * Finds the three text views once per inflated row so binding does not search the view tree
     * again.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView title, text, created;

        GroupViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.group_item_title);
            text = view.findViewById(R.id.group_item_text);
            created = view.findViewById(R.id.group_item_created);
        }
    }
}
