/*
 * Binds a barcode surface and a viewfinder that are inflated straight into a caller's ViewGroup.
 * Unlike the bindings with a three-argument inflate, the root is the given parent, so getRoot
 * returns the caller's container and bind applies no cast to it. Each child is found by id, and
 * the first missing one is named in a NullPointerException.
 */
package com.valdavio.sealslingscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.valdavio.sealslingscanner.R;

public final class CustomBarcodeLayoutBinding implements ViewBinding {
    private final View rootView;
    public final BarcodeView zxingBarcodeSurface;
    public final ViewfinderView zxingViewfinderView;

    private CustomBarcodeLayoutBinding(View rootView, BarcodeView zxingBarcodeSurface, ViewfinderView zxingViewfinderView) {
        this.rootView = rootView;
        this.zxingBarcodeSurface = zxingBarcodeSurface;
        this.zxingViewfinderView = zxingViewfinderView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static CustomBarcodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The inflated views are attached to parent, and parent is then what bind searches, so a
        // null parent is refused up front with a NullPointerException naming it.
        if (parent != null) {
            inflater.inflate(R.layout.custom_barcode_layout, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public static CustomBarcodeLayoutBinding bind(View rootView) {
        // Set to the first id so a missing surface is reported without reassignment.
        int id = R.id.zxing_barcode_surface;
        BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, R.id.zxing_barcode_surface);
        if (zxingBarcodeSurface != null) {
            ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, R.id.zxing_viewfinder_view);
            if (zxingViewfinderView != null) {
                return new CustomBarcodeLayoutBinding(rootView, zxingBarcodeSurface, zxingViewfinderView);
            }
            id = R.id.zxing_viewfinder_view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
