// Stands in for the host platform's options of a project opening.
package com.intellij.ide.impl

class OpenProjectTask
