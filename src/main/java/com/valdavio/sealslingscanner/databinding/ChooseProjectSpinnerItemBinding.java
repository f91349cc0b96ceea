/*
 * Wraps a layout whose root is itself a TextView: bind casts the root and stores the same object
 * as both the root and text1, so nothing is searched for by id.
 */
package com.valdavio.sealslingscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valdavio.sealslingscanner.R;

public final class ChooseProjectSpinnerItemBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView text1;

    private ChooseProjectSpinnerItemBinding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    public static ChooseProjectSpinnerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChooseProjectSpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.choose_project_spinner_item, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChooseProjectSpinnerItemBinding bind(View rootView) {
        // The null check gives a NullPointerException named rootView; a non-null root of another
        // class fails the cast below with a ClassCastException instead.
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            return new ChooseProjectSpinnerItemBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
