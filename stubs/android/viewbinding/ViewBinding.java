/*
 * Stand-in for the view binding runtime's one interface: the data binding runtime's
 * ViewDataBinding implements it, and its own artifact is not served.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
