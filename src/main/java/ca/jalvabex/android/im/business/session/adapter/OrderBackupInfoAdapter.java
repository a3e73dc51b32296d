/*
 * Shows a list of strings as rows of plain TextViews created in code, binding each row to the
 * string at its position.
 */
package ca.jalvabex.android.im.business.session.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The order card's remarks, one line each.
 */
public class OrderBackupInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> data;

    /**
     * Keeps the caller's list itself, so later changes show only after a notify call on this
     * adapter.
     */
    public OrderBackupInfoAdapter(List<String> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
