/*
 * Holds the latest screen state in a StateFlow that starts as ScreenState(false, null).
 * collectScreenFeature publishes a new state from a coroutine in viewModelScope, so observers
 * receive it asynchronously, and a state equal to the current one is not delivered again.
 */
package com.cylerex.lib.language.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cylerex.lib.language.util.ScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ScreenViewModel(application: Application) : AndroidViewModel(application) {

    private val _screenFeature = MutableStateFlow(ScreenState(false, null))
    val screen: StateFlow<ScreenState> = _screenFeature

    fun collectScreenFeature(screenState: ScreenState) {
        viewModelScope.launch { _screenFeature.emit(screenState) }
    }
}
