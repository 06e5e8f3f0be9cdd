/*
 * Base activity that binds its layout with data binding, caches the application's Services and
 * holds Rx subscriptions for its lifetime. Subclasses supply the layout and fragment container.
 * onCreate binds the layout and looks up services. onDestroy ends everything registered through
 * addSubscription, for both RxJava 1 Subscriptions and RxJava 2 Disposables.
 */
package nl.valsaro.cne.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import nl.valsaro.cne.R;
import nl.valsaro.cne.fragment.AbstractFragment;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.oberonservice.Services;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class AbstractActivity<T extends ViewDataBinding> extends AppCompatActivity {
    protected CompositeSubscription rxSubs = new CompositeSubscription();
    protected CompositeDisposable rxDisposables = new CompositeDisposable();
    /**
     * Stays null when getLayoutResource returns 0 or less, and view() then returns null too.
     */
    T databind;
    @NonNull
    private Services services;

    protected
    @NonNull
    String TAG() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResource = getLayoutResource();
        if (layoutResource > 0)
            databind = DataBindingUtil.setContentView(this, layoutResource);
        // The cast requires the application class to be ApplicationModel, or it throws
        // ClassCastException. Before this line runs, getServices returns null despite its
        // annotation.
        services = ((ApplicationModel) getApplication()).getServices();
    }

    @Override
    protected void onDestroy() {
        // clear() ends every held subscription and disposable but leaves both containers usable.
        rxSubs.clear();
        rxDisposables.clear();
        super.onDestroy();
    }

    protected @LayoutRes
    abstract int getLayoutResource();

    public @NonNull
    Services getServices() {
        return services;
    }

    public void showProgressIndicator() {
        View progress = findViewById(R.id.progress_container);
        View spinner = findViewById(R.id.progress);
        // Only the container is null-checked, so a layout with progress_container must also
        // contain a progress view or the animation call throws.
        if (progress != null) {
            Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
            spinner.startAnimation(rotate);
            progress.setVisibility(View.VISIBLE);
        }

    }

    public void hideProgressIndicator() {
        View progress = findViewById(R.id.progress_container);
        View spinner = findViewById(R.id.progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
            spinner.clearAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AbstractFragment current = FragmentService.getCurrentFragment(this);
        // The current fragment sees the key first. The activity's default handling runs only when
        // there is no fragment or the fragment returns false.
        return (current != null && current.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    public ApplicationModel getApplicationModel() {
        return ((ApplicationModel) this.getApplication());
    }

    public T view() {
        return databind;
    }

    public void addSubscription(Subscription subscription) {
        rxSubs.add(subscription);
    }

    public void addSubscription(Disposable disposable) {
        rxDisposables.add(disposable);
    }

    public abstract View getFragmentContainer();

    public abstract int getFragmentContainerId();
}
