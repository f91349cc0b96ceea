package com.valdavio.sealslingscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.sealslingscanner.R;

/**
 * Binding for start_activity, the project chooser: five required views under a LinearLayout root.
 */
public final class StartActivityBinding implements ViewBinding {
    public final Button btnBeginScan;
    public final Button btnLogout;
    public final TextView loadingdata;
    public final ProgressBar pBar;
    public final AutoCompleteTextView projectTextView;
    private final LinearLayout rootView;

    private StartActivityBinding(LinearLayout rootView2, Button btnBeginScan2, Button btnLogout2, TextView loadingdata2, ProgressBar pBar2, AutoCompleteTextView projectTextView2) {
        this.rootView = rootView2;
        this.btnBeginScan = btnBeginScan2;
        this.btnLogout = btnLogout2;
        this.loadingdata = loadingdata2;
        this.pBar = pBar2;
        this.projectTextView = projectTextView2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static StartActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StartActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.start_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StartActivityBinding bind(View rootView2) {
        // id follows the lookup order, so the exception names the first missing view.
        int id = R.id.btnBeginScan;
        Button btnBeginScan2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.btnBeginScan);
        if (btnBeginScan2 != null) {
            Button btnLogout2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.btnLogout);
            if (btnLogout2 != null) {
                TextView loadingdata2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.loadingdata);
                if (loadingdata2 != null) {
                    ProgressBar pBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, R.id.pBar);
                    if (pBar2 != null) {
                        AutoCompleteTextView projectTextView2 = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView2, R.id.projectTextView);
                        if (projectTextView2 != null) {
                            return new StartActivityBinding((LinearLayout) rootView2, btnBeginScan2, btnLogout2, loadingdata2, pBar2, projectTextView2);
                        }
                        id = R.id.projectTextView;
                    } else {
                        id = R.id.pBar;
                    }
                } else {
                    id = R.id.loadingdata;
                }
            } else {
                id = R.id.btnLogout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
