/*
 * Binds the camera scanner layout, a RelativeLayout holding a flashlight button and a
 * DecoratedBarcodeView, to typed fields. inflate creates the layout detached, optionally adds it
 * to parent, and passes its root to bind. bind looks up the two children in turn and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.valdavio.sealslingscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.valdavio.sealslingscanner.R;

public final class CameraScannerLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button switchFlashlight;
    public final DecoratedBarcodeView zxingBarcodeScanner;

    private CameraScannerLayoutBinding(RelativeLayout rootView, Button switchFlashlight, DecoratedBarcodeView zxingBarcodeScanner) {
        this.rootView = rootView;
        this.switchFlashlight = switchFlashlight;
        this.zxingBarcodeScanner = zxingBarcodeScanner;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CameraScannerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CameraScannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build the root's layout params from
        // parent, while actual attachment stays under the attachToParent flag, which needs a
        // non-null parent when true.
        View root = inflater.inflate(R.layout.camera_scanner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraScannerLayoutBinding bind(View rootView) {
        // Starts as the first id so a missing button is reported without another assignment.
        int id = R.id.switch_flashlight;
        Button switchFlashlight = ViewBindings.findChildViewById(rootView, R.id.switch_flashlight);
        if (switchFlashlight != null) {
            DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, R.id.zxing_barcode_scanner);
            if (zxingBarcodeScanner != null) {
                return new CameraScannerLayoutBinding((RelativeLayout) rootView, switchFlashlight, zxingBarcodeScanner);
            }
            id = R.id.zxing_barcode_scanner;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
