package android.databinding;

/**
 * The app's binding component, which the data binding compiler generates: no binding adapter of
 * the app needs an instance, so it has no getters.
 */
public interface DataBindingComponent {
}
