/*
 * Backs an editable inbox list where each message row has a checkbox, and the chosen messages are
 * kept in a HashSet of InboxMessage objects. A row click toggles its checkbox. The checkbox
 * listener, one per recycled row, then adds or removes the message at that row's current position.
 * getView re-syncs each checkbox from the set, while selectAll, deselectAll and setNewData change
 * the set in bulk. Membership relies on InboxMessage equals and hashCode.
 */
package com.mirator.inkanet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.entity.message.InboxMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageEditListAdapter extends BaseAdapter {

    private Context context;
    private List<InboxMessage> data;
    /**
     * Selected messages; getSelectedItems hands out this same set, so changes made by a caller
     * show up here.
     */
    private Set<InboxMessage> selectedItems = new HashSet<InboxMessage>();

    public MessageEditListAdapter(Context context, List<InboxMessage> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Clears the selection while swapping the data, but no refresh happens here, so visible rows
     * change only when the list is next notified.
     */
    public void setNewData(List<InboxMessage> data) {
        this.data = data;
        selectedItems.clear();
    }

    public Set<InboxMessage> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Adds every message in data, and the set ignores ones already selected. A null data list
     * leaves both the set and the view unchanged.
     */
    public void selectAll() {
        if (data != null) {
            for (InboxMessage temp : data) {
                selectedItems.add(temp);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * With null data the clear is skipped too, so any existing selection stays.
     */
    public void deselectAll() {
        if (data != null) {
            selectedItems.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so rows are bound straight from data by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Keeps the selection set in sync with the checkbox of the row at the current position.
     */
    private class IOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * Reset on every bind, because the listener stays with a recycled row while that row shows
         * different messages.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton,
                                     boolean bool) {
            // Looks up the message by the stored position in the current data list, so the
            // position has to be set before any checked change fires.
            InboxMessage entity = data.get(position);
            if (bool) {
                selectedItems.add(entity);
            } else {
                selectedItems.remove(entity);
            }
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mymessage_item_edit_lv_content, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InboxMessage entity = data.get(position);
        holder.tvTitle.setText(entity.getTitile());
        holder.tvTime.setText(entity.getTime());
        // This must come before the setChecked calls below. setChecked fires this listener when
        // the state changes, and with a stale position it would add or remove a different message.
        holder.listener.setPosition(position);

        // Checkbox state comes from the set, not from the recycled view, so a reused row never
        // keeps the previous message's tick.
        boolean contains = selectedItems.contains(entity);
        if (contains) {
            holder.ckbox.setChecked(true);
        } else {
            holder.ckbox.setChecked(false);
        }

        // A new click listener is made on each bind. It finds the holder through the tag and
        // toggles the box, which updates the set through the checkbox listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.ckbox.toggle();
            }
        });

        // Only the string "1" marks a message as read; any other value, including null, gets black
        // text and the unread icon.
        if ("1".equals(entity.isRead())) {
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_gray_text));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_gray_text));
            holder.ivIsRead.setImageResource(R.drawable.message_readed);
        } else {
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_black_text));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_black_text));
            holder.ivIsRead.setImageResource(R.drawable.message_not_read);
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView tvTitle;
        public TextView tvTime;
        public CheckBox ckbox;
        public ImageView ivIsRead;
        public IOnCheckedChangeListener listener;

        public ViewHolder(View convertView) {
            tvTitle = (TextView) convertView
                    .findViewById(R.id.mymessage_edit_lv_content_tv_title);
            tvTime = (TextView) convertView
                    .findViewById(R.id.mymessage_edit_lv_content_tv_time);
            ckbox = (CheckBox) convertView
                    .findViewById(R.id.mymessage_edit_lv_content_ckbox);
            ivIsRead = (ImageView) convertView
                    .findViewById(R.id.mymessage_lv_content_edit_is_read);

            // One listener per holder, attached once; getView only moves its position.
            listener = new IOnCheckedChangeListener();
            ckbox.setOnCheckedChangeListener(listener);
        }
    }
}
