/*
 * Lets a RecyclerView adapter keep a row's generated binding with its holder.
 */
package nl.valsaro.cne.view;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * A list row with its binding.
 */
public class DataBindingViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public DataBindingViewHolder(ViewDataBinding binding) {
        // The binding's root becomes the holder's item view, so the row on screen is the view that
        // the binding updates.
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
