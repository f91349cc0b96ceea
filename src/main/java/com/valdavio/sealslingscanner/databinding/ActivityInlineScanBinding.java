/*
 * Holds direct references to the views of the inline scan screen's layout, so callers need no id
 * lookups of their own. Either inflate creates the layout and passes its root to bind. bind finds
 * each required child by id in a fixed order and builds the binding only when all six are present.
 * The first absent view stops the search and is named by resource name in a NullPointerException,
 * and the root must be a ConstraintLayout for the final cast to succeed.
 */
package com.valdavio.sealslingscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.valdavio.sealslingscanner.R;

public final class ActivityInlineScanBinding implements ViewBinding {
    public final ImageView barcodePreview;
    public final DecoratedBarcodeView barcodeView;
    public final Button btnTorch;
    public final LinearLayout buttonsLayout;
    /**
     * Exposed only through getRoot; it is the root handed to bind, not a child looked up by id.
     */
    private final ConstraintLayout rootView;
    public final TextView txtResult;

    public final TextView labelResult;

    private ActivityInlineScanBinding(ConstraintLayout rootView, ImageView barcodePreview, DecoratedBarcodeView barcodeView, Button btnTorch, LinearLayout buttonsLayout, TextView labelResult, TextView txtResult) {
        this.rootView = rootView;
        this.barcodePreview = barcodePreview;
        this.barcodeView = barcodeView;
        this.btnTorch = btnTorch;
        this.buttonsLayout = buttonsLayout;
        this.labelResult = labelResult;
        this.txtResult = txtResult;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityInlineScanBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build the root's layout params from,
        // so its layout_ attributes are not applied until a caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and its root is added by hand afterwards, so bind always
     * receives the layout's own root. parent must be non-null when attachToParent is true.
     */
    public static ActivityInlineScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_inline_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInlineScanBinding bind(View rootView) {
        // Preset to the first lookup's id so that, if barcodePreview is missing, the throw below
        // reports it even though no branch reassigns id.
        int id = R.id.barcodePreview;
        // The result is assigned to the declared type, so a view with this id but a different
        // class fails with a ClassCastException here rather than returning null.
        ImageView barcodePreview = ViewBindings.findChildViewById(rootView, R.id.barcodePreview);
        if (barcodePreview != null) {
            DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, R.id.barcodeView);
            if (barcodeView != null) {
                Button btnTorch = ViewBindings.findChildViewById(rootView, R.id.btnTorch);
                if (btnTorch != null) {
                    LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, R.id.buttonsLayout);
                    if (buttonsLayout != null) {
                        TextView labelResult = ViewBindings.findChildViewById(rootView, R.id.labelResult);
                        if (labelResult != null) {
                            TextView txtResult = ViewBindings.findChildViewById(rootView, R.id.txtResult);
                            if (txtResult != null) {
                                return new ActivityInlineScanBinding((ConstraintLayout) rootView, barcodePreview, barcodeView, btnTorch, buttonsLayout, labelResult, txtResult);
                            }
                            id = R.id.txtResult;
                        } else {
                            id = R.id.labelResult;
                        }
                    } else {
                        id = R.id.buttonsLayout;
                    }
                } else {
                    id = R.id.btnTorch;
                }
            } else {
                id = R.id.barcodeView;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
