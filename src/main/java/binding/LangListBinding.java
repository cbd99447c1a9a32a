/*
 * Binds the language picker dialog's four labels to the view model's source and target language
 * live data. Setting the model marks bit 0x10 and schedules a rebind. executeBindings then reads
 * each live data object, registers it under local field ids 0 to 3 and writes its value to the
 * matching label. Later value changes come back through onFieldChange, which sets only that
 * label's bit, so the next executeBindings refreshes just that label.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerex.lib.language.R;
import com.cylerex.lib.language.viewModel.LDLanguageViewModel;
import com.transsion.widgetslib.view.letter.LetterSelectorLayout;
import com.transsion.widgetslib.widget.SearchBar;

public final class LangListBinding extends BaseLangListBinding {

    // Bits 0x1-0x8: the four live data fields, 0x10: view model, 0x20: full rebind
    public long mDirtyFlags = -1L;

    /**
     * Maps view ids to slots 5 to 19. Slot 0 (the root) and slots 1 to 4 (the four labels) are not
     * in this map; mapBindings locates them by their tags, which the constructor then clears.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.face_dialog_top_line, 5);
        viewIdMap.put(R.id.face_dialog_top_line_touch, 6);
        viewIdMap.put(R.id.face_dialog_title, 7);
        viewIdMap.put(R.id.confirm, 8);
        viewIdMap.put(R.id.tab_bg, 9);
        viewIdMap.put(R.id.face_dialog_src_bg, 10);
        viewIdMap.put(R.id.face_dialog_dst_bg, 11);
        viewIdMap.put(R.id.lang_search_bar, 12);
        viewIdMap.put(R.id.mLetterSelectorLayout, 13);
        viewIdMap.put(R.id.rv_lang_lists0, 14);
        viewIdMap.put(R.id.rv_lang_lists, 15);
        viewIdMap.put(R.id.ld_empty_icon, 16);
        viewIdMap.put(R.id.ld_empty_txt, 17);
        viewIdMap.put(R.id.search_group, 18);
        viewIdMap.put(R.id.search_bg, 19);
    }

    public LangListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root, the four tagged labels and the fifteen ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    public LangListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields in argument order. For example, sourceLang comes from slot 2 and
        // sourceLangOrigin from slot 1, while targetLang comes from slot 4 and targetLangOrigin
        // from slot 3.
        super(bindingComponent, root, ((ImageView) bindings[8]), ((View) bindings[11]), ((View) bindings[10]), ((SearchBar) bindings[12]), ((LottieAnimationView) bindings[16]), ((TextView) bindings[17]), ((TextView) bindings[2]), ((TextView) bindings[1]), ((LetterSelectorLayout) bindings[13]), ((TextView) bindings[4]), ((TextView) bindings[3]), ((RecyclerView) bindings[15]), ((View) bindings[19]), ((Group) bindings[18]), ((View) bindings[9]));

        // The tags only served mapBindings, so clearing them leaves the views untagged once this
        // binding holds them.
        this.sourceLang.setTag(null);
        this.sourceLangOrigin.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.targetLang.setTag(null);
        this.targetLangOrigin.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough for a full refresh because every mask tested in executeBindings
            // includes it.
            mDirtyFlags = 0x20L;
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
        if (1 == variableId) {
            // Routed through setViewModel so that the dirty bit, the property notification and the
            // rebind request all happen, not just the field write.
            setViewModel((LDLanguageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LDLanguageViewModel viewModel) {
        super.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 appears in all four label masks, so a new model makes every live data object be
            // re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        // Property id 1 is the same id that setVariable accepts for the view model, so observers
        // of this binding see the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the registration index used in executeBindings: 0 is source, 1
        // source origin, 2 target and 3 target origin. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSourceLang((MutableLiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSourceLangOrigin((MutableLiveData<String>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelTargetLang((MutableLiveData<String>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelTargetLangOrigin((MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelSourceLang(MutableLiveData<String> ViewModelSourceLang, int fieldId) {
        // A fieldId of 0 signals that the whole live data value changed. Other ids are ignored and
        // return false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSourceLangOrigin(MutableLiveData<String> ViewModelSourceLangOrigin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTargetLang(MutableLiveData<String> ViewModelTargetLang, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTargetLangOrigin(MutableLiveData<String> ViewModelTargetLangOrigin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // work below sets its bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cylerex.lib.language.viewModel.LDLanguageViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSourceLangOrigin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTargetLang = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTargetLangOrigin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSourceLang = null;
        java.lang.String viewModelTargetLangJavaLangStringNull = null;
        java.lang.String viewModelSourceLangOriginJavaLangStringNull = null;
        java.lang.String viewModelSourceLangJavaLangStringNull = null;
        java.lang.String viewModelTargetLangOriginJavaLangStringNull = null;

        // 0x3f covers all six bits; when none are set, nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: a targetLang value change sets 0x4, so only the 0x34 mask matches and only
            // targetLang is re-read and rewritten. A new view model (0x10) matches 0x31, 0x32,
            // 0x34 and 0x38 alike.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelSourceLang = viewModel.getSourceLang();
                } else {
                    viewModelSourceLang = null;
                }
                // Registers the live data under field id 0, replacing any earlier registration. A
                // null model passes null, which drops the observation.
                updateLiveDataRegistration(0, viewModelSourceLang);
                if (viewModelSourceLang != null) {
                    // The text stays null when the model or its live data is null, so the label is
                    // then given null text.
                    viewModelSourceLangJavaLangStringNull = viewModelSourceLang.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelSourceLangOrigin = viewModel.getSourceLangOrigin();
                } else {
                    viewModelSourceLangOrigin = null;
                }
                updateLiveDataRegistration(1, viewModelSourceLangOrigin);
                if (viewModelSourceLangOrigin != null) {
                    viewModelSourceLangOriginJavaLangStringNull = viewModelSourceLangOrigin.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelTargetLang = viewModel.getTargetLang();
                } else {
                    viewModelTargetLang = null;
                }
                updateLiveDataRegistration(2, viewModelTargetLang);
                if (viewModelTargetLang != null) {
                    viewModelTargetLangJavaLangStringNull = viewModelTargetLang.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelTargetLangOrigin = viewModel.getTargetLangOrigin();
                } else {
                    viewModelTargetLangOrigin = null;
                }
                updateLiveDataRegistration(3, viewModelTargetLangOrigin);
                if (viewModelTargetLangOrigin != null) {
                    viewModelTargetLangOriginJavaLangStringNull = viewModelTargetLangOrigin.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Applied outside the read block but with the same mask, so each label is written
            // exactly when its value was just fetched. The adapter skips the write when the text
            // is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceLang, viewModelSourceLangJavaLangStringNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceLangOrigin, viewModelSourceLangOriginJavaLangStringNull);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetLang, viewModelTargetLangJavaLangStringNull);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetLangOrigin, viewModelTargetLangOriginJavaLangStringNull);
        }
    }
}
