/*
 * Stand-in for androidx.databinding:viewbinding, which no registry here serves: colorpickerview
 * needs only this interface and ViewBindings.findChildViewById.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
