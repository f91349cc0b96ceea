package com.valdavio.sealslingscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.valdavio.sealslingscanner.R;

/**
 * The layout is inflated straight into a caller's parent, so the binding's root is that parent
 * rather than a view of its own.
 */
public final class CustomBarcodeLayoutBinding implements ViewBinding {
    private final View rootView;
    public final BarcodeView zxingBarcodeSurface;
    public final ViewfinderView zxingViewfinderView;

    private CustomBarcodeLayoutBinding(View rootView2, BarcodeView zxingBarcodeSurface2, ViewfinderView zxingViewfinderView2) {
        this.rootView = rootView2;
        this.zxingBarcodeSurface = zxingBarcodeSurface2;
        this.zxingViewfinderView = zxingViewfinderView2;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * parent is required, because the children are attached to it as they are inflated. There is
     * no attach flag, and bind searches the parent for the ids.
     */
    public static CustomBarcodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.custom_barcode_layout, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public static CustomBarcodeLayoutBinding bind(View rootView2) {
        // Moves on at each miss, so the exception names the first absent view.
        int id = R.id.zxing_barcode_surface;
        BarcodeView zxingBarcodeSurface2 = (BarcodeView) ViewBindings.findChildViewById(rootView2, R.id.zxing_barcode_surface);
        if (zxingBarcodeSurface2 != null) {
            ViewfinderView zxingViewfinderView2 = (ViewfinderView) ViewBindings.findChildViewById(rootView2, R.id.zxing_viewfinder_view);
            if (zxingViewfinderView2 != null) {
                return new CustomBarcodeLayoutBinding(rootView2, zxingBarcodeSurface2, zxingViewfinderView2);
            }
            id = R.id.zxing_viewfinder_view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
