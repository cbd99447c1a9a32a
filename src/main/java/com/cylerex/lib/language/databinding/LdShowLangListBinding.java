/*
 * Gives typed access to the nineteen views of the ld_show_lang_list layout and to a bindable
 * language view model. The fields are final and set once by the constructor from the views the
 * concrete subclass finds in the inflated tree. setVm is left to that subclass, and getVm reads
 * the shared mVm. Instances come from the inflate overloads, which create the tree, or from bind,
 * which wraps an existing one, all keyed to the same layout id.
 */
package com.cylerex.lib.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerex.lib.language.R;
import com.cylerex.lib.language.viewModel.LDLanguageViewModel;
import com.transsion.widgetslib.view.letter.LetterSelectorLayout;
import com.transsion.widgetslib.widget.SearchBar;

public abstract class LdShowLangListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView confirm;

  @NonNull
  public final View faceDialogDstBg;

  @NonNull
  public final View faceDialogSrcBg;

  @NonNull
  public final TextView faceDialogTitle;

  @NonNull
  public final ImageView faceDialogTopLine;

  @NonNull
  public final View faceDialogTopLineTouch;

  @NonNull
  public final SearchBar langSearchBar;

  /**
   * Typed as a Lottie animation view, so its animation controls can be reached without a cast.
   */
  @NonNull
  public final LottieAnimationView ldEmptyIcon;

  @NonNull
  public final TextView ldEmptyTxt;

  @NonNull
  public final TextView leftSource;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final LetterSelectorLayout mLetterSelectorLayout;

  @NonNull
  public final TextView rightSource;

  @NonNull
  public final TextView rightTitle;

  /**
   * rvLangLists and rvLangLists0 are distinct recycler views, each with its own adapter, so code
   * must take care to pick the right one.
   */
  @NonNull
  public final RecyclerView rvLangLists;

  @NonNull
  public final RecyclerView rvLangLists0;

  @NonNull
  public final View searchBg;

  /**
   * A constraint-layout Group: changing its visibility changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group searchGroup;

  @NonNull
  public final View tabBg;

  /**
   * Read by getVm; it stays null until the subclass setter stores a value.
   */
  @Bindable
  protected LDLanguageViewModel mVm;

  /**
   * Parameters arrive in alphabetical order of field name, matching the assignments below; two
   * arguments of the same type, such as TextViews, could be swapped without a compile error and
   * wire the wrong view.
   */
  protected LdShowLangListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView confirm, View faceDialogDstBg, View faceDialogSrcBg, TextView faceDialogTitle,
      ImageView faceDialogTopLine, View faceDialogTopLineTouch, SearchBar langSearchBar,
      LottieAnimationView ldEmptyIcon, TextView ldEmptyTxt, TextView leftSource, TextView leftTitle,
      LetterSelectorLayout mLetterSelectorLayout, TextView rightSource, TextView rightTitle,
      RecyclerView rvLangLists, RecyclerView rvLangLists0, View searchBg, Group searchGroup,
      View tabBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.faceDialogDstBg = faceDialogDstBg;
    this.faceDialogSrcBg = faceDialogSrcBg;
    this.faceDialogTitle = faceDialogTitle;
    this.faceDialogTopLine = faceDialogTopLine;
    this.faceDialogTopLineTouch = faceDialogTopLineTouch;
    this.langSearchBar = langSearchBar;
    this.ldEmptyIcon = ldEmptyIcon;
    this.ldEmptyTxt = ldEmptyTxt;
    this.leftSource = leftSource;
    this.leftTitle = leftTitle;
    this.mLetterSelectorLayout = mLetterSelectorLayout;
    this.rightSource = rightSource;
    this.rightTitle = rightTitle;
    this.rvLangLists = rvLangLists;
    this.rvLangLists0 = rvLangLists0;
    this.searchBg = searchBg;
    this.searchGroup = searchGroup;
    this.tabBg = tabBg;
  }

  public abstract void setVm(@Nullable LDLanguageViewModel vm);

  @Nullable
  public LDLanguageViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LdShowLangListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LdShowLangListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates ld_show_lang_list under root and attaches it only when attachToRoot is true; the
    // component may be null.
    return ViewDataBinding.<LdShowLangListBinding>inflateInternal(inflater, R.layout.ld_show_lang_list, root, attachToRoot, component);
  }

  @NonNull
  public static LdShowLangListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LdShowLangListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LdShowLangListBinding>inflateInternal(inflater, R.layout.ld_show_lang_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from ld_show_lang_list, using the default component.
   */
  public static LdShowLangListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LdShowLangListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LdShowLangListBinding)bind(component, view, R.layout.ld_show_lang_list);
  }
}
