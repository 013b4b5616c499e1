/*
 * Base class for list adapters: subclasses supply only convert, which binds one item into a
 * ViewHolder. getView inflates a row from the layout picked by getItemViewType and stores a
 * ViewHolder in the row's tag. When that row comes back recycled, getView reuses both the view and
 * its holder.
 */
package com.zendelia.huangdou.common.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class ItemAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> items;
    @LayoutRes
    private int[] layoutIds;

    public ItemAdapter(Context context, List<T> items, @LayoutRes int layoutId) {
        this.context = context;
        this.items = items;
        layoutIds = new int[1];
        layoutIds[0] = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty and gives zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // A null list yields null; otherwise the list's own bounds rules apply.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutIds[getItemViewType(position)], parent, false);
            viewHolder = ViewHolder.create(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The tag set when the row was inflated is read back here, so a recycled view must
            // come from this adapter.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // convert runs for fresh and recycled rows alike, so it must set every view it touches.
        convert(viewHolder, getItem(position), position);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public abstract void convert(ViewHolder viewHolder, T item, int position);
}
