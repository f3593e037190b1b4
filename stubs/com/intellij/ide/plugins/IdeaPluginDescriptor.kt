// Stands in for the host platform's descriptor of an installed plug-in.
package com.intellij.ide.plugins

interface IdeaPluginDescriptor
