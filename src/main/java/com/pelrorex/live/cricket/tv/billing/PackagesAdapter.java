/*
 * Shows PackageItem rows in a RecyclerView. Each row inflates item_layout_packages, its ViewHolder
 * finds the title, price and description text views once, and binding copies the item at the given
 * position into them. The adapter keeps the list it was given, not a copy, so later changes to
 * that list appear only after a notify call.
 */
package com.pelrorex.live.cricket.tv.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.live.cricket.tv.R;

import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.ViewHolder> {
    private final Context context;
    private final List<PackageItem> items;
    public final RetryListener retryListener;

    public PackagesAdapter(Context context, List<PackageItem> items, RetryListener retryListener) {
        this.context = context;
        this.items = items;
        this.retryListener = retryListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView description;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.package_title);
            price = view.findViewById(R.id.package_price);
            description = view.findViewById(R.id.package_description);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_packages, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PackageItem item = items.get(position);
        holder.title.setText(item.title);
        holder.price.setText(item.price);
        holder.description.setText(item.description);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
