/*
 * Holds the views of one language row (radio button, container and two text views) plus a bindable
 * language view model. Subclasses supply setViewModel, and getViewModel returns whatever was last
 * stored in mViewModel.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cylerex.lib.language.viewModel.LDLanguageViewModel;
import com.transsion.widgetslib.view.OSRadioButton;

public abstract class BaseLangItemBinding extends ViewDataBinding {

    @NonNull
    public final OSRadioButton radioButton;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    @Bindable
    public LDLanguageViewModel mViewModel;

    public BaseLangItemBinding(Object _bindingComponent, View _root,
                               OSRadioButton radioButton, ConstraintLayout constraintLayout, TextView subTitle, TextView title) {
        // The 0 means no observed local fields, so nothing in this row is tracked for change
        // notifications.
        super(_bindingComponent, _root, 0);
        this.radioButton = radioButton;
        this.constraintLayout = constraintLayout;
        this.subTitle = subTitle;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable LDLanguageViewModel viewModel);

    @Nullable
    public final LDLanguageViewModel getViewModel() {
        return mViewModel;
    }
}
