/*
 * Holds the views of the language picker dialog together with the bindable view model. These are
 * the header, the search bar and its group, the letter index, the language list, the empty-state
 * animation and the source and target language labels. Subclasses fill the fields once in the
 * constructor and decide in setViewModel how a new model reaches the labels.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerex.lib.language.viewModel.LDLanguageViewModel;
import com.transsion.widgetslib.view.letter.LetterSelectorLayout;
import com.transsion.widgetslib.widget.SearchBar;

public abstract class BaseLangListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View topLine;

    @NonNull
    public final View topLineTouch;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final LottieAnimationView emptyIcon;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView sourceLang;

    @NonNull
    public final TextView sourceLangOrigin;

    @NonNull
    public final LetterSelectorLayout letterSelector;

    @NonNull
    public final TextView targetLang;

    @NonNull
    public final TextView targetLangOrigin;

    @NonNull
    public final RecyclerView langList;

    @NonNull
    public final View searchBg;

    @NonNull
    public final Group searchGroup;

    @NonNull
    public final View tabBg;

    /**
     * Public, and read by the subclass when it rebinds. Assigning it directly skips any dirty
     * marking a subclass does in setViewModel, so the views would not refresh until some other
     * rebind.
     */
    @Bindable
    public LDLanguageViewModel mViewModel;

    public BaseLangListBinding(Object _bindingComponent, View _root,
                               ImageView icon, View topLine, View topLineTouch, SearchBar searchBar, LottieAnimationView emptyIcon, TextView dialogTitle,
                               TextView sourceLang, TextView sourceLangOrigin,
                               LetterSelectorLayout letterSelector,
                               TextView targetLang, TextView targetLangOrigin,
                               RecyclerView langList,
                               View searchBg, Group searchGroup, View tabBg) {
        // The 4 reserves four observed local field slots. The subclass uses them for the source
        // and target language live data registrations, ids 0 to 3.
        super(_bindingComponent, _root, 4);
        this.icon = icon;
        this.topLine = topLine;
        this.topLineTouch = topLineTouch;
        this.searchBar = searchBar;
        this.emptyIcon = emptyIcon;
        this.dialogTitle = dialogTitle;
        this.sourceLang = sourceLang;
        this.sourceLangOrigin = sourceLangOrigin;
        this.letterSelector = letterSelector;
        this.targetLang = targetLang;
        this.targetLangOrigin = targetLangOrigin;
        this.langList = langList;
        this.searchBg = searchBg;
        this.searchGroup = searchGroup;
        this.tabBg = tabBg;
    }

    /**
     * Implementations decide whether setting the model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable LDLanguageViewModel viewModel);
}
