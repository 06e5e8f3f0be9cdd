/*
 * A RecyclerView adapter over Realm results in which every row is inflated from one data-binding
 * layout and bound to its item. Optional click and long-click listeners report the tapped row's
 * adapter position. sort and sortAscending replace the data with the same results re-sorted by a
 * field.
 */
package nl.valsaro.cne.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.realm.RealmObject;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.Sort;

public class RealmRecyclerAdapter<T extends RealmObject> extends RealmRecyclerViewAdapter<T, DataBindingViewHolder> {

    /**
     * The same layout is used for every view type.
     */
    @LayoutRes int layoutId;
    protected OnItemClickListener listener;
    protected OnItemLongClickListener longClickListener;

    public RealmRecyclerAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate, @LayoutRes int layoutId) {
        // automaticUpdate is passed to the Realm base adapter, which uses it to decide whether
        // data changes refresh the list.
        super(realmResults, automaticUpdate);
        this.layoutId = layoutId;
    }

    @Override
    public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getDataBindingViewHolder(parent, layoutId);
    }

    @NonNull
    public DataBindingViewHolder getDataBindingViewHolder( ViewGroup parent, @LayoutRes int layoutId) {
        // The view is inflated without attaching it to the parent, because the RecyclerView
        // attaches row views itself.
        ViewDataBinding binding = DataBindingUtil.inflate
                (LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new DataBindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder holder, final int position) {
        // binding variable id of the item
        holder.getBinding().setVariable(9, getItem(position));
        // Each bind either sets or clears both handlers, so a recycled holder never keeps a
        // handler from an earlier bind.
        if (listener != null) {
            // The row's position is read at the tap, so inserts or deletes above it since the
            // bind do not shift it.
            holder.getBinding().getRoot().setOnClickListener(view -> listener.onItemClick(holder.getAdapterPosition()));
        } else {
            holder.getBinding().getRoot().setOnClickListener(null);
        }
        if (longClickListener != null) {
            holder.getBinding().getRoot().setOnLongClickListener(view -> {
                longClickListener.onItemLongClick(holder.getAdapterPosition());
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        } else {
            holder.getBinding().getRoot().setOnLongClickListener(null);
        }

        // Applies the new item immediately instead of on the next frame, so the row is measured
        // with the correct content.
        holder.getBinding().executePendingBindings();
    }


    /**
     * Installed handlers read this field at the moment of the tap, so rows that already hold a
     * handler use the new listener at once. Rows bound while the listener was null get a handler
     * only when they are rebound.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


    public void removeListener() {
        this.listener = null;
        // Rebinding every row clears the handlers already set on existing rows.
        notifyDataSetChanged();
    }

    public void removeOnLongClickListener() {
        this.longClickListener = null;
        // Without rebinding, the handlers on existing rows would read the now-null field when
        // long-pressed.
        notifyDataSetChanged();
    }


    public void sort(String key) {
        // The current results are re-sorted by the named field with the largest values first, and
        // the sorted results replace the data.
        updateData(getData().sort(key, Sort.DESCENDING));
    }

    public void sortAscending(String key) {
        updateData(getData().sort(key, Sort.ASCENDING));
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
