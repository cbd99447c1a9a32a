/*
 * Gives typed access to the views of the ld_item_item_language layout (a check box, a root
 * constraint layout and a title text view) plus a slot for a language view model. Callers get an
 * instance from an inflate overload, which creates the view tree, or from bind, which wraps an
 * existing one. The concrete subclass fills the final fields and implements setVm.
 */
package com.cylerex.lib.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylerex.lib.language.R;
import com.cylerex.lib.language.viewModel.LDLanguageViewModel;

public abstract class LdItemItemLanguageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox rbSelected;

  @NonNull
  public final ConstraintLayout rootItem;

  @NonNull
  public final TextView tvLangTitle;

  /**
   * Marked bindable; the subclass setter writes it and getVm reads it back, so getVm returns null
   * until setVm has stored a value.
   */
  @Bindable
  protected LDLanguageViewModel mVm;

  protected LdItemItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox rbSelected, ConstraintLayout rootItem, TextView tvLangTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbSelected = rbSelected;
    this.rootItem = rootItem;
    this.tvLangTitle = tvLangTitle;
  }

  public abstract void setVm(@Nullable LDLanguageViewModel vm);

  @Nullable
  public LDLanguageViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, as with a plain
   * LayoutInflater call; the default component from DataBindingUtil is filled in before
   * delegating.
   */
  @NonNull
  public static LdItemItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LdItemItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LdItemItemLanguageBinding>inflateInternal(inflater, R.layout.ld_item_item_language, root, attachToRoot, component);
  }

  @NonNull
  public static LdItemItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
   * parent.
   */
  @Deprecated
  @NonNull
  public static LdItemItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LdItemItemLanguageBinding>inflateInternal(inflater, R.layout.ld_item_item_language, null, false, component);
  }

  public static LdItemItemLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LdItemItemLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells the data binding library which concrete binding to build for
    // the view; it must be a view inflated from ld_item_item_language.
    return (LdItemItemLanguageBinding)bind(component, view, R.layout.ld_item_item_language);
  }
}
