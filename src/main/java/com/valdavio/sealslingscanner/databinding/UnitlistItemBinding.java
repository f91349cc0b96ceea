/*
 * Gives one row of the scan screen's unit list typed references to its eight child views. inflate
 * builds the row from its layout and hands the root to bind. bind looks the views up in a fixed
 * order, with each check nested inside the one before. It stops at the first missing view and
 * throws with that view's resource name. A successful bind returns a binding whose eight view
 * fields are all set, under a root that must be a LinearLayout.
 */
package com.valdavio.sealslingscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.sealslingscanner.R;

/**
 * Binding for unitlist_item, one row of the scan screen's unit list: eight required views under a
 * LinearLayout root.
 */
public final class UnitlistItemBinding implements ViewBinding {
    /**
     * This field is private and returned by getRoot; the eight view fields after it are public and
     * final.
     */
    private final LinearLayout rootView;
    /**
     * Field names follow the view ids, with underscores turned into camel case:
     * unitlist_in_and_outputs becomes unitlistInAndOutputs.
     */
    public final TextView txtHiddenSQLid;
    public final TextView unitlistInAndOutputs;
    public final ImageView unitlistInfoimage;
    public final TextView unitlistSectionAddress;
    public final TextView unitlistUnitinitial;
    public final TextView unitlistUnitname;
    public final TextView unitlistUnitremark;
    public final TextView unitlistUnitserial;

    /**
     * The constructor is private, so bind is the only way to build a binding, and it passes only
     * views it has found.
     */
    private UnitlistItemBinding(LinearLayout rootView, TextView txtHiddenSQLid, TextView unitlistInAndOutputs, ImageView unitlistInfoimage, TextView unitlistSectionAddress, TextView unitlistUnitinitial, TextView unitlistUnitname, TextView unitlistUnitremark, TextView unitlistUnitserial) {
        this.rootView = rootView;
        this.txtHiddenSQLid = txtHiddenSQLid;
        this.unitlistInAndOutputs = unitlistInAndOutputs;
        this.unitlistInfoimage = unitlistInfoimage;
        this.unitlistSectionAddress = unitlistSectionAddress;
        this.unitlistUnitinitial = unitlistUnitinitial;
        this.unitlistUnitname = unitlistUnitname;
        this.unitlistUnitremark = unitlistUnitremark;
        this.unitlistUnitserial = unitlistUnitserial;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static UnitlistItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the row is inflated detached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    public static UnitlistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is never attached by the inflater itself, so the returned view is the row's root
        // and not the parent; attaching with a null parent would throw at addView.
        View root = inflater.inflate(R.layout.unitlist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UnitlistItemBinding bind(View rootView) {
        // id follows the lookup order, so the exception names the first missing view.
        int id = R.id.txtHiddenSQLid;
        // Each lookup runs only if the one before it succeeded: if both the remark view and the
        // serial view are missing, only the remark view is reported.
        TextView txtHiddenSQLid = ViewBindings.findChildViewById(rootView, R.id.txtHiddenSQLid);
        if (txtHiddenSQLid != null) {
            TextView unitlistInAndOutputs = ViewBindings.findChildViewById(rootView, R.id.unitlist_in_and_outputs);
            if (unitlistInAndOutputs != null) {
                ImageView unitlistInfoimage = ViewBindings.findChildViewById(rootView, R.id.unitlist_infoimage);
                if (unitlistInfoimage != null) {
                    TextView unitlistSectionAddress = ViewBindings.findChildViewById(rootView, R.id.unitlist_section_address);
                    if (unitlistSectionAddress != null) {
                        TextView unitlistUnitinitial = ViewBindings.findChildViewById(rootView, R.id.unitlist_unitinitial);
                        if (unitlistUnitinitial != null) {
                            TextView unitlistUnitname = ViewBindings.findChildViewById(rootView, R.id.unitlist_unitname);
                            if (unitlistUnitname != null) {
                                TextView unitlistUnitremark = ViewBindings.findChildViewById(rootView, R.id.unitlist_unitremark);
                                if (unitlistUnitremark != null) {
                                    TextView unitlistUnitserial = ViewBindings.findChildViewById(rootView, R.id.unitlist_unitserial);
                                    if (unitlistUnitserial != null) {
                                        // The cast assumes the row layout's root is a
                                        // LinearLayout; any other root throws ClassCastException
                                        // after all eight views were found.
                                        return new UnitlistItemBinding((LinearLayout) rootView, txtHiddenSQLid, unitlistInAndOutputs, unitlistInfoimage, unitlistSectionAddress, unitlistUnitinitial, unitlistUnitname, unitlistUnitremark, unitlistUnitserial);
                                    }
                                    // The id is set here only when the first seven views were
                                    // found and the serial view was not.
                                    id = R.id.unitlist_unitserial;
                                } else {
                                    id = R.id.unitlist_unitremark;
                                }
                            } else {
                                id = R.id.unitlist_unitname;
                            }
                        } else {
                            id = R.id.unitlist_unitinitial;
                        }
                    } else {
                        id = R.id.unitlist_section_address;
                    }
                } else {
                    id = R.id.unitlist_infoimage;
                }
            } else {
                id = R.id.unitlist_in_and_outputs;
            }
        }
        // If unitlist_unitname is missing, its else branch set id to it, so the message ends with
        // ":id/unitlist_unitname".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
