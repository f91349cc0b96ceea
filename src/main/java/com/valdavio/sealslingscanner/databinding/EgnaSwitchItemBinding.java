/*
 * Binds a RelativeLayout item holding a single Switch. inflate builds the layout detached, adds it
 * to parent when asked, and passes its root to bind. bind looks up the switch and throws a
 * NullPointerException naming it when it is absent.
 */
package com.valdavio.sealslingscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.sealslingscanner.R;

public final class EgnaSwitchItemBinding implements ViewBinding {
    public final Switch ownSwitch;
    private final RelativeLayout rootView;

    private EgnaSwitchItemBinding(RelativeLayout rootView, Switch ownSwitch) {
        this.rootView = rootView;
        this.ownSwitch = ownSwitch;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static EgnaSwitchItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EgnaSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.egna_switch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EgnaSwitchItemBinding bind(View rootView) {
        // Only one view is required, so no tracking variable is kept: the throw below always names
        // ownSwitch.
        Switch ownSwitch = ViewBindings.findChildViewById(rootView, R.id.ownSwitch);
        if (ownSwitch != null) {
            // The cast needs the root to be a RelativeLayout; any other root class raises a
            // ClassCastException.
            return new EgnaSwitchItemBinding((RelativeLayout) rootView, ownSwitch);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ownSwitch)));
    }
}
