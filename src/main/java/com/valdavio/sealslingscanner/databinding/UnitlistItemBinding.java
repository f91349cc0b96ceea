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
    private final LinearLayout rootView;
    public final TextView txtHiddenSQLid;
    public final TextView unitlistInAndOutputs;
    public final ImageView unitlistInfoimage;
    public final TextView unitlistSectionAddress;
    public final TextView unitlistUnitinitial;
    public final TextView unitlistUnitname;
    public final TextView unitlistUnitremark;
    public final TextView unitlistUnitserial;

    private UnitlistItemBinding(LinearLayout rootView2, TextView txtHiddenSQLid2, TextView unitlistInAndOutputs2, ImageView unitlistInfoimage2, TextView unitlistSectionAddress2, TextView unitlistUnitinitial2, TextView unitlistUnitname2, TextView unitlistUnitremark2, TextView unitlistUnitserial2) {
        this.rootView = rootView2;
        this.txtHiddenSQLid = txtHiddenSQLid2;
        this.unitlistInAndOutputs = unitlistInAndOutputs2;
        this.unitlistInfoimage = unitlistInfoimage2;
        this.unitlistSectionAddress = unitlistSectionAddress2;
        this.unitlistUnitinitial = unitlistUnitinitial2;
        this.unitlistUnitname = unitlistUnitname2;
        this.unitlistUnitremark = unitlistUnitremark2;
        this.unitlistUnitserial = unitlistUnitserial2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static UnitlistItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UnitlistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.unitlist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UnitlistItemBinding bind(View rootView2) {
        // id follows the lookup order, so the exception names the first missing view.
        int id = R.id.txtHiddenSQLid;
        TextView txtHiddenSQLid2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.txtHiddenSQLid);
        if (txtHiddenSQLid2 != null) {
            TextView unitlistInAndOutputs2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.unitlist_in_and_outputs);
            if (unitlistInAndOutputs2 != null) {
                ImageView unitlistInfoimage2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.unitlist_infoimage);
                if (unitlistInfoimage2 != null) {
                    TextView unitlistSectionAddress2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.unitlist_section_address);
                    if (unitlistSectionAddress2 != null) {
                        TextView unitlistUnitinitial2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.unitlist_unitinitial);
                        if (unitlistUnitinitial2 != null) {
                            TextView unitlistUnitname2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.unitlist_unitname);
                            if (unitlistUnitname2 != null) {
                                TextView unitlistUnitremark2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.unitlist_unitremark);
                                if (unitlistUnitremark2 != null) {
                                    TextView unitlistUnitserial2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.unitlist_unitserial);
                                    if (unitlistUnitserial2 != null) {
                                        return new UnitlistItemBinding((LinearLayout) rootView2, txtHiddenSQLid2, unitlistInAndOutputs2, unitlistInfoimage2, unitlistSectionAddress2, unitlistUnitinitial2, unitlistUnitname2, unitlistUnitremark2, unitlistUnitserial2);
                                    }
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
