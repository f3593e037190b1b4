// Stands in for the host platform's generated protocol kinds of a project-view drag and drop.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy }

enum class RdDndOrderType { None }

enum class RdDndTargetType { Default }
