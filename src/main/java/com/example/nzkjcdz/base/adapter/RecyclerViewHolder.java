/*
 * RecyclerView holder that caches child views by id, so repeated lookups of a found id skip
 * searching the item's view tree.
 */
package com.example.nzkjcdz.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder{
	private SparseArray<View> mViews = new SparseArray<View>();

	public RecyclerViewHolder(View itemView) {
		super(itemView);
	}

	public <T>T findViewById(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// The cast is unchecked, so a wrong target type fails only where the caller assigns the
		// result.
		return (T) view;
	}

}
