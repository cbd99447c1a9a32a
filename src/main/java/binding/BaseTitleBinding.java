/*
 * Binding base holding a single text view, with no variables and no observed fields (the 0 passed
 * to the super constructor).
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    public BaseTitleBinding(Object _bindingComponent, View _root,
                            TextView text) {
        super(_bindingComponent, _root, 0);
        this.text = text;
    }
}
