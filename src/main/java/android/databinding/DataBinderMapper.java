package android.databinding;

import android.view.View;

/**
 * The app's layout-to-binding table, which the data binding compiler generates: the binding for
 * a layout's root view, or null for a layout without one.
 */
class DataBinderMapper {

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }
}
