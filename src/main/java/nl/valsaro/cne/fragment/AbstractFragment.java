/*
 * Base for fragments that inflate a data-bound layout and run Rx work. onAttach takes the services
 * object from the application. onCreateView inflates the layout named by getLayoutResource and
 * keeps its binding for view(). onStop clears both subscription containers, so work started while
 * the fragment is visible ends when it stops. Each lifecycle callback logs its name under the
 * subclass's simple name.
 */
package nl.valsaro.cne.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import io.reactivex.disposables.CompositeDisposable;

import nl.elmeno.tools.utils.Log;
import nl.valsaro.cne.activity.AbstractActivity;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.oberonservice.Services;

import rx.subscriptions.CompositeSubscription;

public abstract class AbstractFragment<T extends ViewDataBinding> extends Fragment {

    private T dataBind;

    /**
     * Holds RxJava 1 subscriptions, while the next field holds RxJava 2 disposables. Both are
     * cleared, not disposed, in onStop, so they accept new work after a restart.
     */
    protected CompositeSubscription rxSubs = new CompositeSubscription();
    protected CompositeDisposable rxDisposables = new CompositeDisposable();
    @NonNull
    private Services services;

    @NonNull
    public Services getServices() {
        return services;
    }

    public AbstractActivity getAbstractActivity() {
        return (AbstractActivity) getActivity();
    }

    @NonNull
    protected String TAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        Log.i(TAG(), "onAttach");
        super.onAttach(context);
        // The application context must be an ApplicationModel, otherwise the cast throws.
        services = ((ApplicationModel) context.getApplicationContext()).getServices();
    }

    @Override
    public void onDetach() {
        Log.i(TAG(), "onDetach");
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG(), "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG(), "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG(), "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Log.i(TAG(), "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG(), "onCreateView");
        @LayoutRes int realLayout = getLayoutResource();
        View result = null;
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            dataBind = DataBindingUtil.inflate(inflater, realLayout, container, false);
            result  = dataBind.getRoot();
        } catch (Exception e) {
            Log.e(TAG(), "data binding", e);
            result = inflater.inflate(realLayout, container, false);
        }
        return result;
    }


    @Override
    public void onDestroyView() {
        Log.i(TAG(), "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        Log.i(TAG(), "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.i(TAG(), "onStop");
        // clear() unsubscribes everything added so far but keeps the containers usable for later
        // additions.
        rxSubs.clear();
        rxDisposables.clear();
        super.onStop();
    }

    @Override
    public void onResume() {
        Log.i(TAG(), "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.i(TAG(), "onPause");
        super.onPause();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With animations turned off globally, an empty animation with zero duration makes the
        // transition finish at once.
        if (FragmentService.getDisableFragmentAnimation()) {
            Animation a = new Animation() {};
            a.setDuration(0);
            return a;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public T view() {
        return dataBind;
    }

    @Nullable
    public abstract String getTrackedName();

    @LayoutRes
    protected abstract int getLayoutResource();

    /**
     * Default handling of backpressed. Nothing was handled.
     * @return false
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Returns false, so the key event counts as not handled unless a subclass overrides it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
