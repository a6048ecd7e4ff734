/*
 * Binds MemberGroup rows showing the name, with a hide toggle and a delete button on each. A
 * member whose status is true is drawn at half opacity. The toggle flips the status, refreshes
 * every row and writes the change to the Box. The delete button asks for confirmation, then
 * removes the member from the Box and from the shared list.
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
import com.taltezo.sendz.entity.MemberGroup;

import io.objectbox.Box;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

    private Context context;
    private List<MemberGroup> members;
    /**
     * Box that the hide toggle and the delete action both write through.
     */
    private Box<MemberGroup> memberGroupBox;

    public MemberAdapter(Context context, List<MemberGroup> members, Box<MemberGroup> memberGroupBox) {
        this.context = context;
        this.members = members;
        this.memberGroupBox = memberGroupBox;
    }

    /**
     * Puts model back at position and redraws every row. When model is the object already at that
     * index, as with the toggle, the list ends up unchanged and the full refresh is the only
     * effect.
     */
    private void updateItem(int position, MemberGroup model) {
        members.remove(position);
        members.add(position, model);
        notifyDataSetChanged();
    }

    /**
     * The range change rebinds the rows after the removed one, so their handlers capture their new
     * indexes.
     */
    private void removeItem(int position) {
        members.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, members.size());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final MemberViewHolder holder, final int position) {
        try {
            // An empty name leaves the title view's current text in place.
            if (!members.get(position).getName().isEmpty()) {
                holder.title.setText(members.get(position).getName());
            }

            // Both branches set alpha because rows are recycled. Without the reset, a dimmed view
            // could be reused for a member that is not hidden.
            if (members.get(position).isStatus()) {
                holder.itemView.setAlpha(.5f);
            } else {
                holder.itemView.setAlpha(1.0f);
            }

            holder.itemView
                    .findViewById(R.id.member_item_hide)
                    .setOnClickListener((view) -> {
                        final MemberGroup model = members.get(position);
                        // Flips the status on the list's own object, so the rebind reads the new
                        // value.
                        model.setStatus(!model.isStatus());

                        updateItem(position, model);

                        // put on an entity that already has an id overwrites the stored member, so
                        // the toggle is saved.
                        memberGroupBox.put(model);
                    });

            holder.itemView
                    .findViewById(R.id.member_item_delete)
                    .setOnClickListener((view) ->
                            new AlertDialog.Builder(context)
                                    .setTitle(context.getString(R.string.data_member_delete_title))
                                    .setMessage(context.getString(R.string.data_member_delete_text))
                                    .setPositiveButton(context.getString(R.string.dialog_delete), (dialog, which) -> {
                                        // Deleting from the Box comes first, because removeItem
                                        // drops the member from the list this lookup reads.
                                        memberGroupBox.remove(members.get(position));

                                        removeItem(position);
                                    })
                                    .setNegativeButton(context.getString(R.string.dialog_cancel), null)
                                    .show()
                    );
        } catch (NullPointerException | Resources.NotFoundException e) {
            // missing data or resources leave the row as it is
        }
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member, parent, false);

        return new MemberViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        /**
         * text is looked up, but binding in this adapter never sets it.
         */
        TextView title, text;

        MemberViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.member_item_title);
            text = view.findViewById(R.id.member_item_text);
        }
    }
}
