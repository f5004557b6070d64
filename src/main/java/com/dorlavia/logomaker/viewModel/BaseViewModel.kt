/*
 * Application-aware ViewModel base that adds nothing to AndroidViewModel.
 */
package com.dorlavia.logomaker.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(
        application: Application
) : AndroidViewModel(application)
