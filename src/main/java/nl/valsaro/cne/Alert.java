package nl.valsaro.cne;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;

import nl.elmeno.tools.utils.Log;
import nl.valsaro.cne.databinding.AlertDialogBinding;

/**
 * This helper class can create custom made AlertDialog with two buttons (positive and negative/cancel), a title and a message text.
 */
@SuppressWarnings("unused")
public class Alert {

    /**
     * This controls the alert_dialog_negative button. So you can target the negative button directly.
     */
    public static final int NEGATIVE = R.id.dialog_negative_button;

    /**
     * This controls the alert_dialog_positive button. So you can target the positive button directly.
     */
    public static final int POSITIVE = R.id.dialog_positive_button;

    /**
     * Creates the binding for this AlertDialog. Should only be called if you want to attach your own onClickListeners or tweak the visibility manually.
     *
     * @param activity        the current activity.
     * @param title           the title. No title will be shown if null.
     * @param content         the contents of the dialog.
     * @param positiveButton  the positive button text. Will use the default one (@see R.string.ok) when this value is null
     * @param negativeButton  the negative button text. Will not be shows when this value is null.
     * @return                the binding for this AlertDialog
     */
    public static AlertDialogBinding create(@NonNull Activity activity, @Nullable String title, @NonNull String content, @Nullable String positiveButton, @Nullable String negativeButton) {
        // Builds the view only. Listeners are attached by show, so a binding returned from here
        // has buttons that do nothing.
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        AlertDialogBinding binding = AlertDialogBinding.inflate(layoutInflater);

        if (title == null) {
            binding.dialogTitle.setVisibility(View.GONE);
        } else {
            binding.dialogTitle.setText(title);
        }
        binding.dialogContent.setText(content);

        // The positive button is always visible and falls back to R.string.ok.
        binding.dialogPositiveButton.setText(positiveButton == null ? activity.getString(R.string.ok) : positiveButton);

        if (negativeButton != null) {
            binding.dialogNegativeButton.setText(negativeButton);
        } else {
            binding.dialogNegativeButton.setVisibility(View.GONE);
        }
        return binding;
    }

    /**
     * Show an AlertDialog.
     *
     * @param activity          the current activity.
     * @param title             the title of the dialog. This will not be shown if the title == null.
     * @param content           the contents of the dialog.
     * @param positiveButton    the positive button text. Will use the default one (@see R.string.ok) when this value is null.
     * @param negativeButton    the negative button text. Will not be shows when this value is null.
     * @param onClickListener   the onClickListener.
     *                          You can use the ID's NEGATIVE and POSITIVE from this class, to identify which button is clicked.
     * @param cancelable        whether the dialog can be cancelled.
     * @return                  the AlertDialog.
     */
    public static AlertDialog show(@NonNull Activity activity, @Nullable String title, @NonNull String content, @Nullable String positiveButton, @Nullable String negativeButton, @Nullable View.OnClickListener onClickListener,
            boolean cancelable) {
        return show(activity, create(activity, title, content, positiveButton, negativeButton), onClickListener, cancelable);
    }

    /**
     * Show an AlertDialog.
     *
     * @param activity          the current activity.
     * @param binding           the binding of the title, content and buttons of the dialog.
     * @param onClickListener   the onClickListener.
     *                          You can use the ID's NEGATIVE and POSITIVE from this class, to identify which button is clicked.
     * @param cancelable        whether the dialog can be cancelled.
     * @return                  the AlertDialog.
     */
    public static AlertDialog show(@NonNull Activity activity, @NonNull AlertDialogBinding binding, @Nullable View.OnClickListener onClickListener, boolean cancelable) {
        // The dialog is shown before the listeners are attached. Clicks in that brief window are
        // not handled.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).setCancelable(cancelable).show();
        // Both buttons share one handler. It dismisses the dialog first and then calls the
        // listener, passing the clicked view so the caller can compare its id with POSITIVE or
        // NEGATIVE.
        attachOnClickListener(binding, view -> {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
        });
        return alertDialog;
    }

    /**
     * Attaches the given listener to both the positive and the negative button.
     *
     * @param binding           the binding of the contents.
     * @param onClickListener   the clickListener.
     */
    private static void attachOnClickListener(AlertDialogBinding binding, View.OnClickListener onClickListener) {
        binding.dialogPositiveButton.setOnClickListener(onClickListener);
        binding.dialogNegativeButton.setOnClickListener(onClickListener);
    }

    /**
     * Builder for creating or showing an Alert dialog.
     */
    public static class Builder {

        private String title;

        private String content;
        private String positiveButton;
        private String negativeButton;

        private Activity activity;
        private View.OnClickListener onClickListener;
        /**
         * Defaults to cancelable. The int setters resolve strings right away through activity, so
         * activity must not be null.
         */
        private boolean cancelable = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder setNegativeButton(String negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = activity.getString(title);
            return this;
        }

        public Builder setContent(@StringRes int content) {
            this.content = activity.getString(content);
            return this;
        }

        public Builder setPositiveButton(@StringRes int positiveButton) {
            this.positiveButton = activity.getString(positiveButton);
            return this;
        }

        public Builder setNegativeButton(@StringRes int negativeButton) {
            this.negativeButton = activity.getString(negativeButton);
            return this;
        }

        /**
         * Sets the listener used by {@link #show()}; it is ignored by {@link #build()}.
         */
        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * Creates the binding without showing the dialog.
         */
        public AlertDialogBinding build() {
            // Missing content is only logged. create then passes null to setText.
            if (content == null) {
                Log.e(getClass().getSimpleName(), "No content was added!");
            }
            // build returns a bare binding. The listener is kept only for show.
            if (onClickListener != null) {
                Log.e(getClass().getSimpleName(), "OnClickListener will be ignored. Call SHOW if you want to used the OnClickListener, or set it on this binding yourself");
            }
            return create(activity, title, content, positiveButton, negativeButton);
        }

        /**
         * Shows the dialog.
         * @return the shown AlertDialog.
         */
        public AlertDialog show() {
            if (content == null) {
                Log.e(getClass().getSimpleName(), "No content was added!");
            }
            return Alert.show(activity, title, content, positiveButton, negativeButton, onClickListener, cancelable);
        }

        /**
         * Sets whether the dialog can be cancelled.
         * @param flag the flag if you want to be cancelable or not.
         * @return this builder.
         */
        public Builder setCancelable(boolean flag) {
            cancelable = flag;
            return this;
        }

    }

}
