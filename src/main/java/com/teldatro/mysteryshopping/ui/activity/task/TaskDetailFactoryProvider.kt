/*
 * Hands out the given activity's default ViewModel factory through a no-argument function, reading
 * it again on each call.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class TaskDetailFactoryProvider(
  private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
