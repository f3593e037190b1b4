/*
 * Joins a hierarchical settings page and one child page into one page: the parent's component sits
 * in the centre and the child's at the bottom, while modification, apply, reset and disposal reach
 * both, parent first.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** A settings page with a child page shown below it: the two are changed, applied and reset together. */
class ThinClientCompositeConfigurableWrapper(
  private val page: HierarchicalConfigurable,
  private val child: Configurable,
) : HierarchicalConfigurable {
  override fun getDisplayName(): String = page.displayName

  override fun getParentId(): String? = page.parentId

  /**
   * Adding a child wraps this composite again, so each new child sits beneath the page built so
   * far; a null child returns this page unchanged.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable =
    if (configurable != null) ThinClientCompositeConfigurableWrapper(this, configurable) else this

  override fun createComponent(): JComponent = JPanel(BorderLayout()).apply {
    page.createComponent()?.let { add(it, BorderLayout.CENTER) }
    child.createComponent()?.let { add(it, BorderLayout.SOUTH) }
  }

  override fun isModified(): Boolean = page.isModified || child.isModified

  override fun apply() {
    page.apply()
    child.apply()
  }

  override fun reset() {
    page.reset()
    child.reset()
  }

  override fun disposeUIResources() {
    page.disposeUIResources()
    child.disposeUIResources()
  }
}
