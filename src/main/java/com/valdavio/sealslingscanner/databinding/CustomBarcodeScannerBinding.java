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

/**
 * Uses the same merge pattern as the layout binding, plus a status TextView. The root is whatever
 * parent was passed to inflate.
 */
public final class CustomBarcodeScannerBinding implements ViewBinding {
    private final View rootView;
    public final BarcodeView zxingBarcodeSurface;
    public final TextView zxingStatusView;
    public final ViewfinderView zxingViewfinderView;

    private CustomBarcodeScannerBinding(View rootView2, BarcodeView zxingBarcodeSurface2, TextView zxingStatusView2, ViewfinderView zxingViewfinderView2) {
        this.rootView = rootView2;
        this.zxingBarcodeSurface = zxingBarcodeSurface2;
        this.zxingStatusView = zxingStatusView2;
        this.zxingViewfinderView = zxingViewfinderView2;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null: inflating attaches the children to it at once, and bind then looks
     * them up there.
     */
    public static CustomBarcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.custom_barcode_scanner, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public static CustomBarcodeScannerBinding bind(View rootView2) {
        // Lookups run in the order surface, status, viewfinder. id holds the first one found
        // missing, for the exception message.
        int id = R.id.zxing_barcode_surface;
        BarcodeView zxingBarcodeSurface2 = (BarcodeView) ViewBindings.findChildViewById(rootView2, R.id.zxing_barcode_surface);
        if (zxingBarcodeSurface2 != null) {
            TextView zxingStatusView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.zxing_status_view);
            if (zxingStatusView2 != null) {
                ViewfinderView zxingViewfinderView2 = (ViewfinderView) ViewBindings.findChildViewById(rootView2, R.id.zxing_viewfinder_view);
                if (zxingViewfinderView2 != null) {
                    return new CustomBarcodeScannerBinding(rootView2, zxingBarcodeSurface2, zxingStatusView2, zxingViewfinderView2);
                }
                id = R.id.zxing_viewfinder_view;
            } else {
                id = R.id.zxing_status_view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
