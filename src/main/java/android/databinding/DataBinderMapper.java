/*
 * Maps a layout resource id to the generated binding class for that layout and binds it to a root
 * view that is already inflated. getDataBinder is one switch over every layout in this app that
 * has bindings. Each case hands the view and the binding component to the matching class's static
 * bind method, which returns the binding for that view. Any other layout falls through to a null
 * result, so a new data-bound layout needs a case here or it never gets a binding.
 */
package android.databinding;

import android.view.View;

import nl.valsaro.cne.R;

/**
 * The app's layout-to-binding table, which the data binding compiler generates: the binding for
 * a layout's root view, or null for a layout without one.
 */
class DataBinderMapper {

    /**
     * The view must be the root of a layout inflated from layoutId, because each case's bind
     * method reads that layout's views from it. The bindingComponent goes to every bind call
     * unchanged, and nothing here keeps state, so the method can be called for any number of
     * views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_capi_login:
                // The login screen's binding is generated in the login module's own databinding
                // package, while every other case comes from the app's package.
                return nl.elmeno.tmobile.capi.login.databinding.ActivityCapiLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return nl.valsaro.cne.databinding.ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_scan:
                return nl.valsaro.cne.databinding.ActivityScanBinding.bind(view, bindingComponent);
            case R.layout.alert_dialog:
                return nl.valsaro.cne.databinding.AlertDialogBinding.bind(view, bindingComponent);
            case R.layout.alert_dialog_failed_test_2g:
                return nl.valsaro.cne.databinding.AlertDialogFailedTest2gBinding.bind(view, bindingComponent);
            case R.layout.alert_dialog_failed_test:
                return nl.valsaro.cne.databinding.AlertDialogFailedTestBinding.bind(view, bindingComponent);
            case R.layout.fragment_complaint_form:
                return nl.valsaro.cne.databinding.FragmentComplaintFormBinding.bind(view, bindingComponent);
            case R.layout.fragment_debug:
                return nl.valsaro.cne.databinding.FragmentDebugBinding.bind(view, bindingComponent);
            case R.layout.fragment_dissatisfied:
                return nl.valsaro.cne.databinding.FragmentDissatisfiedBinding.bind(view, bindingComponent);
            case R.layout.fragment_home:
                return nl.valsaro.cne.databinding.FragmentHomeBinding.bind(view, bindingComponent);
            case R.layout.fragment_info:
                return nl.valsaro.cne.databinding.FragmentInfoBinding.bind(view, bindingComponent);
            case R.layout.fragment_report_issue:
                return nl.valsaro.cne.databinding.FragmentReportIssueBinding.bind(view, bindingComponent);
            case R.layout.fragment_settings:
                return nl.valsaro.cne.databinding.FragmentSettingsBinding.bind(view, bindingComponent);
            case R.layout.horizontal_progressbar:
                return nl.valsaro.cne.databinding.HorizontalProgressbarBinding.bind(view, bindingComponent);
            case R.layout.include_progress:
                return nl.valsaro.cne.databinding.IncludeProgressBinding.bind(view, bindingComponent);
            case R.layout.item_diagnostic_container:
                return nl.valsaro.cne.databinding.ItemDiagnosticContainerBinding.bind(view, bindingComponent);
            case R.layout.item_scan_detail_body:
                return nl.valsaro.cne.databinding.ItemScanDetailBodyBinding.bind(view, bindingComponent);
            case R.layout.item_scan_list_background:
                return nl.valsaro.cne.databinding.ItemScanListBackgroundBinding.bind(view, bindingComponent);
            case R.layout.item_scan_list_micro:
                return nl.valsaro.cne.databinding.ItemScanListMicroBinding.bind(view, bindingComponent);
            case R.layout.item_scan_list_new:
                return nl.valsaro.cne.databinding.ItemScanListNewBinding.bind(view, bindingComponent);
            case R.layout.item_selfhelp:
                return nl.valsaro.cne.databinding.ItemSelfhelpBinding.bind(view, bindingComponent);
            case R.layout.item_simple_textview:
                return nl.valsaro.cne.databinding.ItemSimpleTextviewBinding.bind(view, bindingComponent);
            case R.layout.navigation_drawer:
                return nl.valsaro.cne.databinding.NavigationDrawerBinding.bind(view, bindingComponent);
            case R.layout.terms:
                return nl.valsaro.cne.databinding.TermsBinding.bind(view, bindingComponent);
            case R.layout.view_complaint_question:
                return nl.valsaro.cne.databinding.ViewComplaintQuestionBinding.bind(view, bindingComponent);
            case R.layout.view_message:
                return nl.valsaro.cne.databinding.ViewMessageBinding.bind(view, bindingComponent);
        }
        // This is reached for any id without a case, including layouts that have no data binding,
        // so callers must handle a null binding.
        return null;
    }
}
