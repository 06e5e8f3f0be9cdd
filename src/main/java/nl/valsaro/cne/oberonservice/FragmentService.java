package nl.valsaro.cne.oberonservice;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import nl.elmeno.tools.utils.ActivityTools;
import nl.elmeno.tools.utils.Log;
import nl.valsaro.cne.R;
import nl.valsaro.cne.activity.AbstractActivity;
import nl.valsaro.cne.fragment.AbstractFragment;
import nl.valsaro.cne.fragment.HomeFragment;
import nl.valsaro.cne.fragment.TermsFragment;
import nl.valsaro.cne.fragment.settings.DefaultSettingsFragment;
import nl.valsaro.cne.model.entity.FragmentStackTransaction;

public class FragmentService {

    private static final String TAG = FragmentService.class.getSimpleName();
    /**
     * Holds transactions that were asked for while a push or pop was in progress. It is last-in,
     * first-out, so the newest queued request runs first.
     */
    private static Stack<FragmentStackTransaction> fragmentStack = new Stack<>();

    public enum Animation {
        NONE("none"),
        FADE("fade"),
        SLIDE("slide"),
        SLIDE_FROM_BOTTOM("slideFromBottom");

        private final String text;

        Animation(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    private static List<WeakReference<FragmentListener>> listeners = new ArrayList<>();
    /**
     * These flags are static and shared by all activities. They block any new push or pop while
     * one is already running.
     */
    private static boolean STATE_POPPING = false;
    private static boolean STATE_PUSHING = false;
    /**
     * True after a push has added an entry to the back stack. getBackStackFragmentCount then
     * counts one extra entry on top of the manager's own count.
     */
    private static boolean STATE_LAST_ACTION_PUSHED = false;

    private static boolean disableFragmentAnimations = false;

    public static boolean getDisableFragmentAnimation() {
        return disableFragmentAnimations;
    }

    /**
     * Replaces the current presented fragment with the specified fragment. The backstack will be cleared.
     *
     * @param fragment The fragment to be shown.
     */
    public static void replaceFragment(AbstractActivity activity, AbstractFragment fragment) {
        fragmentTransaction(activity, fragment, Animation.NONE, false);
    }

    /**
     * Replaces the current presented fragment with the specified fragment, using the specified animation. The backstack will be cleared.
     *
     * @param fragment  The fragment to be shown.
     * @param animation The animation to use.
     */
    public static void replaceFragment(AbstractActivity activity, AbstractFragment fragment, Animation animation) {
        fragmentTransaction(activity, fragment, animation, false);
    }

    /**
     * Check if we can go back further on the backstack.
     */
    public static int getBackStackFragmentCount(AbstractActivity activity) {
        int count = 0;

        count += activity.getSupportFragmentManager().getBackStackEntryCount();
        if (STATE_LAST_ACTION_PUSHED) {
            count += 1;
        }

        return count;
    }

    /**
     * Pop back from the backstack, if possible to the specific fragment class passed in. If NULL is passed for the fragmentClass argument the fragmentservice
     * will pop to the previous fragment passed to it.
     *
     * @return True if a fragment was popped off the backstack, false otherwise.
     */
    public static boolean popToFragment(final AbstractActivity activity, Class fragmentClass) {
        // Requests made during a push or pop are dropped here and return false. Pops are not
        // queued the way pushes are.
        if (STATE_POPPING == false && STATE_PUSHING == false) {
            if (fragmentClass != null) {
                //If the user requests a specific fragment class, check if that is currently on the backstack
                //If not, return false
                boolean fragmentFound = false;
                // Back stack entries are named after the fragment that was showing when it was
                // pushed, as popBackStackImmediate below looks them up.
                FragmentManager manager = activity.getSupportFragmentManager();
                for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                    if (fragmentClass.getCanonicalName().equals(manager.getBackStackEntryAt(i).getName())) {
                        fragmentFound = true;
                        break;
                    }
                }

                if (fragmentFound == false) {
                    Log.e("FRAGMENT", "Request fragment class not found on backstack");
                    return false;
                }
            }

            // The flag is cleared by the back stack listener once the pop has finished. That
            // listener removes itself, so it fires only once per pop.
            STATE_POPPING = true;

            activity.hideProgressIndicator();
            ActivityTools.hideKeyboard(activity);

            if (getBackStackFragmentCount(activity) > 0) {
                activity.getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

                    @Override
                    public void onBackStackChanged() {
                        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(activity.getFragmentContainerId());
                        if (fragment instanceof AbstractFragment) {
                            notifyListeners((AbstractFragment) fragment);
                        }
                        activity.getSupportFragmentManager().removeOnBackStackChangedListener(this);

                        STATE_POPPING = false;

                        // A transaction queued during the pop runs once the manager has finished it.
                        if (fragmentStack.isEmpty() == false) {
                            FragmentStackTransaction fst = fragmentStack.pop();
                            new Handler(Looper.getMainLooper()).post(() -> fragmentTransaction(activity, fst.getFragment(), fst.getAnimation(), fst.isAdd()));
                        }
                    }
                });
                STATE_LAST_ACTION_PUSHED = false;

                if (fragmentClass != null) {
                    // Flag 1 is POP_BACK_STACK_INCLUSIVE. Entries are named after the fragment
                    // that was showing when the push happened, so this returns to that fragment.
                    return activity.getSupportFragmentManager().popBackStackImmediate(fragmentClass.getCanonicalName(), 1);
                }
                else {
                    activity.getSupportFragmentManager().popBackStack();
                    return true;
                }
            }
            else {
                // With nothing to pop, a root screen closes the activity. Any other screen is
                // replaced with the home fragment.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(activity.getFragmentContainerId());
                if (fragment instanceof HomeFragment || fragment instanceof TermsFragment || fragment instanceof DefaultSettingsFragment) {
                    activity.finish();
                }
                else {
                    // This flag must be cleared before replaceFragment is called. Otherwise the
                    // transaction would be queued and not run.
                    STATE_POPPING = false;
                    //Nothing can be popped
                    //So we replace the current one with the homescreen
                    replaceFragment(activity, new HomeFragment());
                }
                STATE_LAST_ACTION_PUSHED = false;
                STATE_POPPING = false;

                return false;
            }

        }
        return false;
    }

    /**
     * Pop back from the backstack, if possible. If no fragment is on the backstack anymore, the home screen is shown or the activity is finished.
     *
     * @return True if a fragment was popped off the backstack, false otherwise.
     */
    public static boolean popFragment(AbstractActivity activity) {
        return popToFragment(activity, null);
    }

    /**
     * Clear the backstack.
     *
     * @param activity The activity to work on.
     */
    public static void clearBackStack(AbstractActivity activity) {
        // Pops one entry at a time, synchronously, until popBackStackImmediate reports that
        // nothing is left; no pushed entry is counted on top of the manager's then.
        STATE_LAST_ACTION_PUSHED = false;
        while(true) {
            if (!activity.getSupportFragmentManager().popBackStackImmediate())
            {
                return;
            }
        }
    }

    /**
     * Push the specified fragment on top of the current fragment, using NO animations.
     *
     * @param fragment The fragment to be pushed into view.
     */
    public static void pushFragment(AbstractActivity activity, AbstractFragment fragment) {
        fragmentTransaction(activity, fragment, Animation.NONE, true);
    }

    /**
     * Push the specified fragment on top of the current fragment, using the specified animation.
     *
     * @param fragment  The fragment to be pushed into view.
     * @param animation The animation to use when pushing the fragment.
     */
    public static void pushFragment(AbstractActivity activity, AbstractFragment fragment, Animation animation) {
        fragmentTransaction(activity, fragment, animation, true);
    }

    protected static void fragmentTransaction(final AbstractActivity activity, AbstractFragment fragment, Animation animation, boolean add) {
        Log.d(TAG, "fragmentTransaction() called with: " + "activity = [" + activity + "], fragment = [" + fragment + "], animation = [" + animation + "], add = [" + add + "]");

        // While a transaction is in progress, this request is queued and runs after the current
        // one ends.
        if (STATE_PUSHING == false && STATE_POPPING == false) {
            // hide the keyboard if not done yet
            ActivityTools.hideKeyboard(activity);
            activity.getServices().getTagManagerService().trackView(fragment.getTrackedName());
            STATE_PUSHING = true;

            // begin the actual fragment transaction
            android.support.v4.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


            if (add == false) {
                // Animations are turned off while the back stack is cleared, so the popped
                // fragments do not play their exit animations. They are turned back on after the
                // replace.
                disableFragmentAnimations = true;
                activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                STATE_LAST_ACTION_PUSHED = false;
            }

            switch (animation) {
                case SLIDE:
                    fragmentTransaction.setCustomAnimations(
                            R.anim.slide_out_left, R.anim.slide_in_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right
                    );
                    break;
                case SLIDE_FROM_BOTTOM:
                    fragmentTransaction.setCustomAnimations(
                            R.anim.slide_out_top, R.anim.slide_in_bottom
                    );
                    break;
                case FADE:
                    fragmentTransaction.setCustomAnimations(
                            android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out
                    );
                    break;
            }
            if (add) {
                // The entry is named after the fragment being covered, which is what popToFragment
                // searches for. A push with no current fragment would throw here.
                fragmentTransaction.addToBackStack(getCurrentFragment(activity).getClass().getCanonicalName());
                STATE_LAST_ACTION_PUSHED = true;
            }

            // State loss is allowed so the commit does not throw after onSaveInstanceState.
            // Pending transactions are then run at once, so listeners see the new fragment.
            fragmentTransaction.replace(activity.getFragmentContainerId(), fragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();

            if (add == false) {
                disableFragmentAnimations = false;
            }

            notifyListeners(fragment);
            // The flag is cleared before the queue is drained; otherwise the recursive call would
            // queue the item again.
            STATE_PUSHING = false;

            if (fragmentStack.isEmpty() == false) {
                FragmentStackTransaction fst = fragmentStack.pop();
                fragmentTransaction(activity, fst.getFragment(), fst.getAnimation(), fst.isAdd());
            }
        }
        else {
            FragmentStackTransaction fst = new FragmentStackTransaction();
            fst.setAdd(add);
            fst.setFragment(fragment);
            fst.setAnimation(animation);
            fragmentStack.push(fst);
        }
    }

    public interface FragmentListener {
        void onFragmentChanged(AbstractFragment fragment);
    }

    public static void addListener(FragmentListener listener) {
        listeners.add(new WeakReference<FragmentListener>(listener));
    }

    protected static void notifyListeners(AbstractFragment fragment) {
        List<WeakReference<FragmentListener>> deadListeners = new ArrayList<>();
        // Listeners are held weakly. Any that have been collected are removed after the loop, so
        // the list is not changed while it is being iterated.
        for (WeakReference<FragmentListener> listenerWeakReference : listeners) {
            FragmentListener listener = listenerWeakReference.get();

            if (listener != null) {
                listener.onFragmentChanged(fragment);
            } else {
                deadListeners.add(listenerWeakReference);
            }
        }

        for (WeakReference<FragmentListener> weakReference : deadListeners) {
            listeners.remove(weakReference);
        }
    }

    public static boolean isPopping() {
        return STATE_POPPING;
    }

    public static boolean isPushing() {
        return STATE_PUSHING;
    }

    public static AbstractFragment getCurrentFragment(AbstractActivity activity) {
        return (AbstractFragment) activity.getSupportFragmentManager().findFragmentById(activity.getFragmentContainerId());
    }
}
