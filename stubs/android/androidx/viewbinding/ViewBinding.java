// Stand-in for androidx.databinding:viewbinding, which no registry here serves: the one member
// that the project's binding classes implement.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {
    /** The layout's outermost view. */
    View getRoot();
}
