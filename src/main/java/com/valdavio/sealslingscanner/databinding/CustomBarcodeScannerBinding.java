/*
 * Binds a barcode surface, a status text and a viewfinder inflated directly into a caller's
 * ViewGroup, and uses that ViewGroup as the binding's root. inflate attaches the layout to parent
 * and hands parent to bind. bind finds the three children in order and reports the first absent
 * one by resource name in a NullPointerException.
 */
package com.valdavio.sealslingscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.valdavio.sealslingscanner.R;

public final class CustomBarcodeScannerBinding implements ViewBinding {
    private final View rootView;
    public final BarcodeView zxingBarcodeSurface;
    public final TextView zxingStatusView;
    public final ViewfinderView zxingViewfinderView;

    private CustomBarcodeScannerBinding(View rootView, BarcodeView zxingBarcodeSurface, TextView zxingStatusView, ViewfinderView zxingViewfinderView) {
        this.rootView = rootView;
        this.zxingBarcodeSurface = zxingBarcodeSurface;
        this.zxingStatusView = zxingStatusView;
        this.zxingViewfinderView = zxingViewfinderView;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * Attachment is not optional here: the two-argument inflate adds the layout's views to the
     * non-null parent, and there is no detached variant.
     */
    public static CustomBarcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.custom_barcode_scanner, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public static CustomBarcodeScannerBinding bind(View rootView) {
        // Preset to the surface's id so a missing surface falls straight to the throw with the
        // right name.
        int id = R.id.zxing_barcode_surface;
        BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, R.id.zxing_barcode_surface);
        if (zxingBarcodeSurface != null) {
            TextView zxingStatusView = ViewBindings.findChildViewById(rootView, R.id.zxing_status_view);
            if (zxingStatusView != null) {
                ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, R.id.zxing_viewfinder_view);
                if (zxingViewfinderView != null) {
                    // No cast is applied to rootView, so any View type is accepted as the root.
                    return new CustomBarcodeScannerBinding(rootView, zxingBarcodeSurface, zxingStatusView, zxingViewfinderView);
                }
                id = R.id.zxing_viewfinder_view;
            } else {
                id = R.id.zxing_status_view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
