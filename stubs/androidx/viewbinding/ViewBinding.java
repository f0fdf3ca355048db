package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.databinding:viewbinding, which is not served here: the one method it has. */
public interface ViewBinding {
    View getRoot();
}
