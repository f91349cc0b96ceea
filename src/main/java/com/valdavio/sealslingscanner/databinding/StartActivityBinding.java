/*
 * Gives the project chooser's five views typed, ready references. inflate builds the layout and
 * passes its root to bind, and bind looks up each view under that root. bind either returns a
 * binding that holds all five views or throws a NullPointerException naming the first view it
 * could not find. The layout's root must be a LinearLayout, because bind casts it to one.
 */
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
    /**
     * These fields are set once in the private constructor and read directly by callers; none is
     * ever null, because bind builds a binding only after every lookup has succeeded.
     */
    public final Button btnBeginScan;
    public final Button btnLogout;
    public final TextView loadingdata;
    public final ProgressBar pBar;
    public final AutoCompleteTextView projectTextView;
    /**
     * This field is private and reached through getRoot, which the ViewBinding interface requires.
     */
    private final LinearLayout rootView;

    private StartActivityBinding(LinearLayout rootView, Button btnBeginScan, Button btnLogout, TextView loadingdata, ProgressBar pBar, AutoCompleteTextView projectTextView) {
        this.rootView = rootView;
        this.btnBeginScan = btnBeginScan;
        this.btnLogout = btnLogout;
        this.loadingdata = loadingdata;
        this.pBar = pBar;
        this.projectTextView = projectTextView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static StartActivityBinding inflate(LayoutInflater inflater) {
        // With no parent, the root takes no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    public static StartActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation passes attachToParent as false even when attaching, so inflate returns the
        // layout's own root rather than the parent; the parent still supplies layout parameters,
        // and a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.start_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StartActivityBinding bind(View rootView) {
        // id follows the lookup order, so the exception names the first missing view.
        int id = R.id.btnBeginScan;
        Button btnBeginScan = ViewBindings.findChildViewById(rootView, R.id.btnBeginScan);
        if (btnBeginScan != null) {
            Button btnLogout = ViewBindings.findChildViewById(rootView, R.id.btnLogout);
            if (btnLogout != null) {
                TextView loadingdata = ViewBindings.findChildViewById(rootView, R.id.loadingdata);
                if (loadingdata != null) {
                    ProgressBar pBar = ViewBindings.findChildViewById(rootView, R.id.pBar);
                    if (pBar != null) {
                        AutoCompleteTextView projectTextView = ViewBindings.findChildViewById(rootView, R.id.projectTextView);
                        if (projectTextView != null) {
                            // The cast holds only when the layout's root is a LinearLayout; any
                            // other root throws ClassCastException here, after all five lookups
                            // have succeeded.
                            return new StartActivityBinding((LinearLayout) rootView, btnBeginScan, btnLogout, loadingdata, pBar, projectTextView);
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
        // This line is reached only after a failed lookup; getResourceName turns the id into its
        // full name, for example a name ending in ":id/pBar", so the message names the view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
