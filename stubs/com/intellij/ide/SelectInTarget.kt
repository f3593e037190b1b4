// Stands in for the host platform's target of "select in": a view that can show a given element.
package com.intellij.ide

interface SelectInTarget
