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

/**
 * Holds the views of activity_inline_scan, looked up once by id. After bind returns, every field
 * is non-null, because any missing view makes bind throw.
 */
public final class ActivityInlineScanBinding implements ViewBinding {
    public final ImageView barcodePreview;
    public final DecoratedBarcodeView barcodeView;
    public final Button btnTorch;
    public final LinearLayout buttonsLayout;
    private final ConstraintLayout rootView;
    public final TextView txtResult;

    public final TextView labelResult;

    private ActivityInlineScanBinding(ConstraintLayout rootView2, ImageView barcodePreview2, DecoratedBarcodeView barcodeView2, Button btnTorch2, LinearLayout buttonsLayout2, TextView labelResult, TextView txtResult2) {
        this.rootView = rootView2;
        this.barcodePreview = barcodePreview2;
        this.barcodeView = barcodeView2;
        this.btnTorch = btnTorch2;
        this.buttonsLayout = buttonsLayout2;
        this.labelResult = labelResult;
        this.txtResult = txtResult2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityInlineScanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and its root is added by hand afterwards, so bind always
     * receives the layout's own root. parent2 must be non-null when attachToParent is true.
     */
    public static ActivityInlineScanBinding inflate(LayoutInflater inflater, ViewGroup parent2, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_inline_scan, parent2, false);
        if (attachToParent) {
            parent2.addView(root);
        }
        return bind(root);
    }

    public static ActivityInlineScanBinding bind(View rootView2) {
        // id follows the lookup order, and each else branch records the lookup that returned null.
        // The exception then names the first missing view only, and no later lookups run.
        int id = R.id.barcodePreview;
        ImageView barcodePreview2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.barcodePreview);
        if (barcodePreview2 != null) {
            DecoratedBarcodeView barcodeView2 = (DecoratedBarcodeView) ViewBindings.findChildViewById(rootView2, R.id.barcodeView);
            if (barcodeView2 != null) {
                Button btnTorch2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.btnTorch);
                if (btnTorch2 != null) {
                    LinearLayout buttonsLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.buttonsLayout);
                    if (buttonsLayout2 != null) {
                        TextView labelResult = (TextView) ViewBindings.findChildViewById(rootView2, R.id.labelResult);
                        if (labelResult != null) {
                            TextView txtResult2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.txtResult);
                            if (txtResult2 != null) {
                                // The cast assumes the layout's top element is a ConstraintLayout.
                                // Any other root type fails with ClassCastException.
                                return new ActivityInlineScanBinding((ConstraintLayout) rootView2, barcodePreview2, barcodeView2, btnTorch2, buttonsLayout2, labelResult, txtResult2);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
