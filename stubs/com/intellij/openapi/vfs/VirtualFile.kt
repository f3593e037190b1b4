// Stands in for the host platform's virtual file.
package com.intellij.openapi.vfs

abstract class VirtualFile
