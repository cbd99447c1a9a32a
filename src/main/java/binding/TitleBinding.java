/*
 * Concrete binding whose root is itself the single TextView. mapBindings, with one slot and no id
 * map, returns the root in slot 0, and the constructor casts it and stores it as text. No
 * variables or observed fields exist, so invalidateAll and executeBindings only set and clear the
 * dirty flag.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TitleBinding extends BaseTitleBinding {

    public long mDirtyFlags = -1L;

    public TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((TextView) bindings[0]));

        // Clears the tag mapBindings used to find the root, before setRootTag attaches this
        // binding to it.
        this.text.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public TitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts) null, null));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id is reported as set, even though nothing is stored.
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
