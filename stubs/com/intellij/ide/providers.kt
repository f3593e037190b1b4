// Stands in for the host platform's clipboard and delete providers, which the host finds in a component's data.
package com.intellij.ide

interface CopyProvider

interface CutProvider

interface PasteProvider

interface DeleteProvider
