/*
 * Caches child view lookups for one row, so repeated binds skip findViewById. ItemAdapter makes
 * one holder per row through create and keeps it in the row's tag.
 */
package com.zendelia.huangdou.common.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

public class ViewHolder {

    private SparseArray<View> views = new SparseArray<>();
    private View itemView;

    private ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public static ViewHolder create(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * A stored null reads as a miss, so an absent id is searched again on every call. The cast is
     * unchecked, so a wrong T fails at the caller.
     */
    public <T extends View> T findView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText2(@IdRes int viewId, String value) {
        // The id must name a TextView, or the assignment from findView fails.
        TextView view = findView(viewId);
        view.setText(value);
    }

}
