/*
 * Creates an Html5Webview in code, loads the "dataUrl" argument into it and makes it the only
 * content of an AlertDialog with no title and no buttons.
 */
package cn.bravidor.www.nggf.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import cn.bravidor.www.nggf.view.webview.Html5Webview;

/**
 * Pad: the enlarged data page (argument "dataUrl") in a dialog.
 */
public class DataDescriptionFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Html5Webview webview = new Html5Webview(getActivity());
        // The arguments must contain "dataUrl". Loading starts before the dialog is shown.
        webview.loadUrl(getArguments().getString("dataUrl"));
        return new AlertDialog.Builder(getActivity()).setView(webview).create();
    }
}
