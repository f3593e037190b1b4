// Stands in for the host platform's data manager: the data context of a component.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import java.awt.Component

class DataManager {
  class ComponentDataContext(val component: Component?) : DataContext

  fun getDataContext(component: Component?): DataContext = ComponentDataContext(component)

  companion object {
    private val instance = DataManager()

    fun getInstance(): DataManager = instance
  }
}
