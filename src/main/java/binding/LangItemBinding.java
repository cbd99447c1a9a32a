/*
 * Concrete binding for a language row. The id map lets mapBindings place the radio button and the
 * two titles in slots 1 to 3, beside the root in slot 0, and the constructor hands them to the
 * base fields. The view model can be stored through setVariable or setViewModel, but no view reads
 * it here and executeBindings only clears the dirty flags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylerex.lib.language.R;
import com.cylerex.lib.language.viewModel.LDLanguageViewModel;
import com.transsion.widgetslib.view.OSRadioButton;

public final class LangItemBinding extends BaseLangItemBinding {

    public long mDirtyFlags = -1L;

    /**
     * Keys are view ids and values are slot indexes in the bindings array. Slot 0 is taken by the
     * root, so the map starts at 1.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rb_selected, 1);
        viewIdMap.put(R.id.sub_tv_lang_title, 2);
        viewIdMap.put(R.id.tv_lang_title, 3);
    }

    public LangItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((OSRadioButton) bindings[1]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]), ((android.widget.TextView) bindings[2]), ((android.widget.TextView) bindings[3]));

        // Clears the layout tag read by mapBindings. setRootTag then attaches this binding to the
        // root.
        this.constraintLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public LangItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Id 1 is the only variable accepted. Storing it neither sets a dirty bit nor requests a
        // rebind, unlike in LangListBinding.
        if (1 == variableId) {
            super.mViewModel = (LDLanguageViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LDLanguageViewModel ViewModel) {
        super.mViewModel = ViewModel;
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
