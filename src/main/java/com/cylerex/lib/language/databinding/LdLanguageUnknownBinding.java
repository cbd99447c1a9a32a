/*
 * Binding type for the ld_language_unknown layout, which exposes no views and no variables and
 * only supplies the inflate and bind entry points. Every overload resolves to the same layout id,
 * and the library uses that id to create the concrete subclass, so an instance is obtained through
 * these factories rather than a constructor.
 */
package com.cylerex.lib.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylerex.lib.language.R;

public abstract class LdLanguageUnknownBinding extends ViewDataBinding {
  /**
   * Passes the local-field count straight through; the subclass supplies 0 because nothing in this
   * layout is observed.
   */
  protected LdLanguageUnknownBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LdLanguageUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LdLanguageUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LdLanguageUnknownBinding>inflateInternal(inflater, R.layout.ld_language_unknown, root, attachToRoot, component);
  }

  @NonNull
  public static LdLanguageUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LdLanguageUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LdLanguageUnknownBinding>inflateInternal(inflater, R.layout.ld_language_unknown, null, false, component);
  }

  /**
   * Wraps an existing view from ld_language_unknown instead of inflating a new one.
   */
  public static LdLanguageUnknownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LdLanguageUnknownBinding bind(@NonNull View view, @Nullable Object component) {
    return (LdLanguageUnknownBinding)bind(component, view, R.layout.ld_language_unknown);
  }
}
