/*
 * Gives typed access to the single title text view of the ld_item_title_language layout, which
 * declares no bound variables. The inflate overloads build the view tree and bind wraps an
 * existing one. Each path ends with the layout id ld_item_title_language, which makes the library
 * build the concrete subclass.
 */
package com.cylerex.lib.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylerex.lib.language.R;

public abstract class LdItemTitleLanguageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLangTitle;

  /**
   * There is no view-model field here; the subclass passes the root text view in as tvLangTitle.
   */
  protected LdItemTitleLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLangTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLangTitle = tvLangTitle;
  }

  @NonNull
  public static LdItemTitleLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object; the non-deprecated overloads fill it with DataBindingUtil's
   * default component, which is null unless one was set.
   */
  @Deprecated
  @NonNull
  public static LdItemTitleLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LdItemTitleLanguageBinding>inflateInternal(inflater, R.layout.ld_item_title_language, root, attachToRoot, component);
  }

  @NonNull
  public static LdItemTitleLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LdItemTitleLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LdItemTitleLanguageBinding>inflateInternal(inflater, R.layout.ld_item_title_language, null, false, component);
  }

  public static LdItemTitleLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LdItemTitleLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LdItemTitleLanguageBinding)bind(component, view, R.layout.ld_item_title_language);
  }
}
