/*
 * Hosts a thin-client project tree inside the standard Project View pane. The tree's contents, id,
 * title, icon, popup menu and drag-and-drop switch all come from the supplied binding. A
 * ThinClientTreeModel holds the nodes and is wrapped in an AsyncTreeModel. Structural invalidation
 * and targeted refreshes go straight to the inner model, while path searches run through the async
 * wrapper so that unloaded nodes can be waited for. Selection first looks for a node by its
 * numeric id and falls back to the select-in target when a VirtualFile is given. A companion table
 * supplies the tree name, the popup place and the registry key, decoding each entry lazily.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

/**
 * Swing tree pane whose structure, presentation and actions are defined by a
 * ThinClientProjectViewPaneBinding. It implements ProjectViewPaneWithAsyncSelect, so its selection
 * calls complete through callbacks and promises rather than immediately.
 */
@SuppressWarnings("UnstableApiUsage", "removal")
class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {
    /**
     * Synchronous source of nodes. The invalidate and refresh calls in this class go to it
     * directly, bypassing the async wrapper.
     */
    private val myTreeModel = ThinClientTreeModel(binding)
    /**
     * Async wrapper given to the tree and used for visitor traversal. Passing this pane as the
     * Disposable ties the wrapper's lifetime to the pane's.
     */
    private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this as Disposable)
    /**
     * Scroll pane created on the first createComponent call and reused on later calls.
     */
    private var myPanel: JComponent? = null

    /**
     * Public alias for the same inner model instance, not a copy.
     */
    val model: ThinClientTreeModel = myTreeModel

    /**
     * Created once, so createSelectInTarget and the file fallback in selectCB share the same
     * target.
     */
    val selectInTarget = ThinClientProjectViewSelectInTarget(this)

    /**
     * Reactive holder for the tree. It is set once the tree is built in createComponent and reset
     * to null in dispose, so subscribers can follow the tree's lifetime.
     */
    val treeProperty = Property<JTree?>(null)

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getId() = binding.model.id
    override fun getWeight() = binding.model.weight
    override fun getTitle() = binding.model.name
    /**
     * Uses the model's icon when present and otherwise the generic project tool-window icon.
     */
    override fun getIcon() = binding.model.icon?.let { fromModel(it) } ?: AllIcons.Toolwindows.ToolWindowProject

    /**
     * Every optional Project View presentation feature reports false, so the base pane treats none
     * of these view options as applicable to this tree.
     */
    override fun supportsManualOrder(): Boolean = false
    override fun supportsAbbreviatePackageNames(): Boolean = false
    override fun supportsCompactDirectories(): Boolean = false
    override fun supportsFlattenModules(): Boolean = false
    override fun supportsHideEmptyMiddlePackages(): Boolean = false
    override fun supportsShowExcludedFiles(): Boolean = false
    override fun supportsShowLibraryContents(): Boolean = false
    override fun supportsShowModules(): Boolean = false
    override fun supportsFoldersAlwaysOnTop(): Boolean = false
    override fun supportsSortByType(): Boolean = false
    override fun supportsSortByTime(): Boolean = false

    /**
     * Builds the tree only on the first call. Later calls reuse it and only wrap it or refresh its
     * UI, so the listeners, shortcuts and DnD registrations below are never installed twice.
     */
    override fun createComponent(): JComponent {
        if (myTree == null) {
            myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)

            // The tree's name joins the pane id with an entry from the companion string table.
            myTree.name = id + decodeString(1271379000 - 6535, 1271379000 - 7278, 119130779255779L.toInt())
            // Hiding the root while showing root handles makes the root's children appear as
            // expandable top-level rows.
            myTree.isRootVisible = false
            myTree.showsRootHandles = true

            TreeUtil.installActions(myTree)

            ToolTipManager.sharedInstance().registerComponent(myTree)

            ThinClientTreeSetup(myTree).installOn(myTree)

            // Must run after myTree is assigned, because the shortcut actions are registered on
            // the tree component.
            initTreeHandlers()
            // Also depends on myTree, which enableDnD uses as both the drag source and the drop
            // target.
            enableDnD()

            TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)

            // The tree is published to treeProperty here, before the mouse and selection listeners
            // and the popup menu are added.
            treeProperty.set(myTree)

            myTree.addMouseListener(ThinClientTreeMouseListener())
            myTree.addTreeSelectionListener(RestoreSelectionListener())

            // The popup action group comes from the binding's model, and the place string comes
            // from the companion table.
            PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup, decodeString(1271379000 - 6530, 1271379000 - 11318, 119130779255779L.toInt()))
        }

        // The first call wraps the tree in a scroll pane. Later calls re-run Swing's
        // updateComponentTreeUI on the existing panel so it picks up the current look and feel.
        if (myPanel == null) {
            myPanel = ScrollPaneFactory.createScrollPane(myTree)
        } else {
            SwingUtilities.updateComponentTreeUI(myPanel)
        }

        return myPanel!!
    }

    /**
     * Clears treeProperty before the base class disposes the pane, so subscribers drop the tree
     * first.
     */
    override fun dispose() {
        treeProperty.set(null)

        super.dispose()
    }

    /**
     * Registers two tree-local keyboard actions on the tree component: Escape, which cancels a
     * pending cut, and Enter, which navigates.
     */
    private fun initTreeHandlers() {
        // Escape clears the cut marker and invalidates the model so that nodes marked as cut are
        // rebuilt. It is enabled only while the marker holds something, so Escape does nothing
        // here otherwise.
        object : DumbAwareAction() {
            override fun getActionUpdateThread() = ActionUpdateThread.EDT
            override fun actionPerformed(e: AnActionEvent) {
                ThinClientCopyPasteProvider.cutMarker.clear()
                updateFromRoot()
            }

            override fun update(e: AnActionEvent) {
                e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
            }
        }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

        // Enter passes the ids from getNavigatableIDs for the event to binding.navigate with true.
        // It is disabled when that list is empty.
        object : DumbAwareAction() {
            override fun getActionUpdateThread() = ActionUpdateThread.EDT
            override fun actionPerformed(e: AnActionEvent) {
                binding.navigate(getNavigatableIDs(e), true)
            }

            override fun update(e: AnActionEvent) {
                e.presentation.isEnabled = getNavigatableIDs(e).isNotEmpty()
            }
        }.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
    }

    /**
     * Calls the base snapshot first, then adds this pane's entries on top. One shared
     * ThinClientCopyPasteProvider serves delete, copy, cut and paste.
     */
    override fun uiDataSnapshot(sink: DataSink) {
        super.uiDataSnapshot(sink)
        sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

        val selectedNodes = selectedNodes
        val selectedVirtualFiles = selectedVirtualFiles

        // singleOrNull yields null for zero or several selected nodes. For example, selecting two
        // nodes sets SELECTED_ITEM to null while SELECTED_ITEMS holds both.
        sink[PlatformCoreDataKeys.SELECTED_ITEM] = selectedNodes.singleOrNull()
        sink[PlatformCoreDataKeys.SELECTED_ITEMS] = selectedNodes
        sink[CommonDataKeys.VIRTUAL_FILE] = selectedVirtualFiles.singleOrNull()
        // An empty selection of files is published as null rather than as an empty array.
        sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = selectedVirtualFiles.ifEmpty { null }

        // Open-in-right-split always reports that it is available. It navigates the same ids as
        // Enter, with an extra true flag, and always reports success.
        sink[OpenInRightSplitActionProvider.DATA_KEY] = object : OpenInRightSplitActionProvider() {
            override fun canOpenInRightSplit(current: AnActionEvent): Boolean {
                return true
            }

            override fun openInRightSplit(current: AnActionEvent): Boolean {
                binding.navigate(getNavigatableIDs(current), true, true)
                return true
            }
        }
    }

    /**
     * Drag-and-drop is set up only when three conditions all pass: the environment is not
     * headless, the binding's model enables DnD, and a Registry flag named by a table entry is on.
     * If any one fails, nothing is registered.
     */
    override fun enableDnD() {
        if (application.isHeadlessEnvironment) {
            return
        }
        if (!binding.model.dndEnabled) return

        if (Registry.`is`(decodeString(-1482008490 - 22296, -1482008490 - 2712, 108858759059553L.toInt()))) {
            myTree.dragEnabled = true

            // One source and one target are each bound to this pane and registered on the same
            // tree, so drags start and end within it.
            val target = ThinClientDnDTarget(this)
            val source = ThinClientDnDSource(this)
            DnDManager.getInstance().run {
                registerSource(source, myTree)
                registerTarget(target, myTree)
            }
        }
    }

    override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
        return selectInTarget
    }

    /**
     * Ignores restoreExpandedPaths and delegates to the parameterless overload.
     */
    override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
        return updateFromRoot()
    }

    /**
     * Returns REJECTED when no component has been created yet. Otherwise it invalidates the whole
     * model and returns DONE at once, without waiting for the tree to reload.
     */
    fun updateFromRoot(): ActionCallback {
        if (myTree == null) return ActionCallback.REJECTED

        myTreeModel.invalidate()
        return ActionCallback.DONE
    }

    /**
     * Refreshes node presentations without changing the tree structure. It does nothing before the
     * tree exists.
     */
    fun updatePresentationsFromRoot() {
        if (myTree == null) return

        myTreeModel.runOrInvokeLater {
            // visit asynchronous all tree paths and refresh the corresponding visible nodes
            val visited = mutableListOf<TreePath>()
            // allowLoading is false, so the visitor walks only nodes that are already loaded. Once
            // the walk succeeds, every collected path is refreshed together, with structure set to
            // false.
            myAsyncTreeModel.accept(TreeVisitor { path ->
                visited += path
                TreeVisitor.Action.CONTINUE
            }, false).onSuccess {
                myTreeModel.refresh(visited, false)
            }
        }
    }

    /**
     * Runs the visitor through the async model and refreshes only the single path it resolves to.
     * When the visitor matches nothing, the path is null and no refresh happens. The structure
     * argument decides whether that path's structure or only its presentation is refreshed.
     */
    fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
        myTreeModel.runOrInvokeLater {
            val promise = myAsyncTreeModel.accept(visitor, allowLoading)
            promise.onSuccess { path ->
                path?.let {
                    myTreeModel.refresh(listOf(it), structure)
                }
            }
        }
    }

    /**
     * Fire-and-forget form of selectCB that discards the callback.
     */
    override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
        selectCB(element, file, requestFocus)
    }

    /**
     * First tries selection by node id. When the element is not a ThinClientProjectViewNode, or
     * its id is null, a cancelled promise stands in for the attempt. That promise sends control
     * into the onError branch, which falls back to the VirtualFile.
     */
    override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
        val result = ActionCallback()

        val node = element as? ThinClientProjectViewNode
        val promise = node?.id?.let {
            select(it, requestFocus)
        } ?: Promises.cancelledPromise()
        // Example: selecting a plain object together with a file causes the cancelled promise to
        // trigger selectIn on that file. The result is done if selectIn succeeds and rejected if
        // it fails. With no file, the result is rejected.
        promise
            .onSuccess { result.setDone() }
            .onError {
                // fallback to select using the VirtualFile object
                if (file != null) {
                    selectInTarget.selectIn(myProject, file, requestFocus)
                        .onSuccess { result.setDone() }
                        .onError { result.setRejected() }
                } else {
                    result.setRejected()
                }
            }

        return result
    }

    /**
     * Builds a ThinClientTreeVisitor from the model and the id, and logs the request at debug
     * level only.
     */
    fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
        val visitor = ThinClientTreeVisitor(binding.model, id)
        if (LOG.isDebugEnabled) {
            LOG.debug(decodeString(822071040 - 18871, 822071040 - 7223, 56252008733706L.toInt()) + id + decodeString(822071040 - 18872, 822071040 - 6616, 56252008733706L.toInt()) + requestFocus, null)
        }
        return select(visitor, requestFocus)
    }

    /**
     * promiseMakeVisible expands the tree until the visitor finds its path. The path is then
     * selected, and focus is requested only when requestFocus is true. A null path leaves the
     * selection unchanged, yet the promise still succeeds.
     */
    fun select(visitor : TreeVisitor, requestFocus : Boolean): Promise<TreePath> {
        return TreeUtil.promiseMakeVisible(tree, visitor).onSuccess { path ->
            path?.let {
                TreeUtil.selectPath(tree, it)
                if (requestFocus) {
                    tree.requestFocus()
                }
            }
        }
    }

    /**
     * Collects every selected node that is an AbstractTreeNode, computed fresh on each access.
     */
    private val selectedNodes: Array<AbstractTreeNode<*>>
        get() = super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()

    /**
     * Keeps only the selected ThinClientProjectViewNodes that have a virtualFile. Nodes of other
     * types and nodes without a file are dropped.
     */
    private val selectedVirtualFiles: Array<VirtualFile>
        get() {
            return selectedNodes.mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }.toTypedArray()
        }

    companion object {

        /**
         * Two parallel 25-slot tables. encodedStrings is filled by unpackSegments, and
         * decodedStrings caches what decodeString produces.
         */
        private val encodedStrings: Array<String?> = arrayOfNulls(25)
        private val decodedStrings: Array<String?> = arrayOfNulls(25)

        /**
         * Per-position masks, applied cyclically by index modulo 7 when segments are unpacked.
         */
        private val SEGMENT_KEYS = intArrayOf(42, 125, 16, 19, 80, 19, 78)

        init {
            var count = unpackSegments("", 7, 95, 0)
            count = unpackSegments("", 4, 99, count)
        }

        // Splits packed data into length-prefixed segments and stores each unmasked segment in the table.
        private fun unpackSegments(data: String, firstLength: Int, key: Int, start: Int): Int {
            var count = start
            var length = firstLength
            var offset = -1
            while (true) {
                offset++
                val segment = data.substring(offset, offset + length).toCharArray()
                for (j in segment.indices) {
                    // Each char is xored with the call's key combined with the mask for its
                    // position, so segment chars 0 and 7 use the same mask.
                    segment[j] = (segment[j].code xor (key xor SEGMENT_KEYS[j % 7])).toChar()
                }
                encodedStrings[count++] = String(segment).intern()
                offset += length
                if (offset >= data.length) return count
                // The char right after a segment holds the next segment's length. The offset++ at
                // the top of the loop then steps past that length char.
                length = data[offset].code
            }
        }

        // Looks up a table entry and decodes it on first use.
        private fun decodeString(codeIndex: Int, keyIndex: Int, keyIndex2Long: Int): String {
            // Derives the table index from the first and third arguments, xored with a fixed
            // constant and masked to 16 bits. The result must land within the 25 table slots.
            val encodingArrayIndex = (codeIndex xor keyIndex2Long xor 0x1951) and 0xffff
            // Decodes an entry at most once. Later calls with the same index return the cached
            // string.
            if (decodedStrings[encodingArrayIndex] == null) {
                val encodedString = encodedStrings[encodingArrayIndex]
                val codes = encodedString!!.toCharArray()
                // The low byte of the entry's first char selects a seed through a fixed one-to-one
                // table covering 0 to 255.
                val seed2Masked = 255 and when (encodedString[0].code and 0xff) {
                    0 -> 191
                    1 -> 134
                    2 -> 222
                    3 -> 224
                    4 -> 252
                    5 -> 187
                    6 -> 93
                    7 -> 149
                    8 -> 48
                    9 -> 167
                    10 -> 160
                    11 -> 87
                    12 -> 143
                    13 -> 44
                    14 -> 16
                    15 -> 147
                    16 -> 166
                    17 -> 211
                    18 -> 47
                    19 -> 96
                    20 -> 38
                    21 -> 110
                    22 -> 240
                    23 -> 184
                    24 -> 66
                    25 -> 91
                    26 -> 24
                    27 -> 146
                    28 -> 5
                    29 -> 92
                    30 -> 88
                    31 -> 190
                    32 -> 68
                    33 -> 179
                    34 -> 54
                    35 -> 115
                    36 -> 64
                    37 -> 161
                    38 -> 141
                    39 -> 206
                    40 -> 183
                    41 -> 108
                    42 -> 155
                    43 -> 228
                    44 -> 139
                    45 -> 12
                    46 -> 58
                    47 -> 100
                    48 -> 3
                    49 -> 196
                    50 -> 40
                    51 -> 39
                    52 -> 52
                    53 -> 137
                    54 -> 197
                    55 -> 226
                    56 -> 251
                    57 -> 133
                    58 -> 131
                    59 -> 10
                    60 -> 82
                    61 -> 45
                    62 -> 130
                    63 -> 33
                    64 -> 46
                    65 -> 200
                    66 -> 8
                    67 -> 199
                    68 -> 67
                    69 -> 144
                    70 -> 210
                    71 -> 185
                    72 -> 17
                    73 -> 69
                    74 -> 57
                    75 -> 60
                    76 -> 180
                    77 -> 127
                    78 -> 132
                    79 -> 154
                    80 -> 124
                    81 -> 13
                    82 -> 164
                    83 -> 114
                    84 -> 233
                    85 -> 15
                    86 -> 152
                    87 -> 201
                    88 -> 239
                    89 -> 36
                    90 -> 227
                    91 -> 244
                    92 -> 101
                    93 -> 63
                    94 -> 50
                    95 -> 213
                    96 -> 76
                    97 -> 169
                    98 -> 145
                    99 -> 49
                    100 -> 186
                    101 -> 59
                    102 -> 241
                    103 -> 122
                    104 -> 253
                    105 -> 27
                    106 -> 150
                    107 -> 107
                    108 -> 125
                    109 -> 212
                    110 -> 151
                    111 -> 89
                    112 -> 214
                    113 -> 254
                    114 -> 218
                    115 -> 37
                    116 -> 99
                    117 -> 21
                    118 -> 225
                    119 -> 6
                    120 -> 174
                    121 -> 83
                    122 -> 194
                    123 -> 26
                    124 -> 80
                    125 -> 250
                    126 -> 140
                    127 -> 230
                    128 -> 237
                    129 -> 43
                    130 -> 162
                    131 -> 219
                    132 -> 171
                    133 -> 231
                    134 -> 204
                    135 -> 109
                    136 -> 223
                    137 -> 182
                    138 -> 216
                    139 -> 172
                    140 -> 75
                    141 -> 18
                    142 -> 156
                    143 -> 159
                    144 -> 28
                    145 -> 62
                    146 -> 42
                    147 -> 32
                    148 -> 29
                    149 -> 234
                    150 -> 117
                    151 -> 177
                    152 -> 70
                    153 -> 2
                    154 -> 248
                    155 -> 170
                    156 -> 71
                    157 -> 163
                    158 -> 202
                    159 -> 215
                    160 -> 205
                    161 -> 243
                    162 -> 207
                    163 -> 34
                    164 -> 111
                    165 -> 41
                    166 -> 129
                    167 -> 176
                    168 -> 121
                    169 -> 112
                    170 -> 104
                    171 -> 22
                    172 -> 247
                    173 -> 61
                    174 -> 55
                    175 -> 102
                    176 -> 90
                    177 -> 35
                    178 -> 168
                    179 -> 7
                    180 -> 56
                    181 -> 9
                    182 -> 208
                    183 -> 175
                    184 -> 19
                    185 -> 153
                    186 -> 138
                    187 -> 113
                    188 -> 23
                    189 -> 181
                    190 -> 72
                    191 -> 188
                    192 -> 20
                    193 -> 236
                    194 -> 1
                    195 -> 235
                    196 -> 198
                    197 -> 25
                    198 -> 103
                    199 -> 4
                    200 -> 106
                    201 -> 84
                    202 -> 65
                    203 -> 51
                    204 -> 158
                    205 -> 120
                    206 -> 53
                    207 -> 97
                    208 -> 81
                    209 -> 30
                    210 -> 77
                    211 -> 189
                    212 -> 0
                    213 -> 11
                    214 -> 221
                    215 -> 119
                    216 -> 73
                    217 -> 31
                    218 -> 86
                    219 -> 85
                    220 -> 105
                    221 -> 79
                    222 -> 136
                    223 -> 220
                    224 -> 14
                    225 -> 95
                    226 -> 193
                    227 -> 118
                    228 -> 255
                    229 -> 148
                    230 -> 173
                    231 -> 192
                    232 -> 165
                    233 -> 178
                    234 -> 126
                    235 -> 232
                    236 -> 94
                    237 -> 209
                    238 -> 98
                    239 -> 116
                    240 -> 242
                    241 -> 78
                    242 -> 74
                    243 -> 135
                    244 -> 217
                    245 -> 246
                    246 -> 229
                    247 -> 238
                    248 -> 128
                    249 -> 142
                    250 -> 123
                    251 -> 195
                    252 -> 249
                    253 -> 203
                    254 -> 245
                    else -> 157
                }
                var changingByte1 = seed2Masked
                // The second and third arguments are xored together. From the result, the low byte
                // minus the seed and the second byte minus the seed become two running bytes.
                val seedsXOR = keyIndex xor keyIndex2Long
                changingByte1 = (seedsXOR and 255) - changingByte1
                var changingByte2 = seedsXOR and 65535
                changingByte2 = (changingByte2 ushr 8) - seed2Masked
                // Negative differences wrap into 0 to 255. For example, a byte of 10 with a seed
                // of 30 gives -20, which becomes 236.
                if (changingByte2 < 0) {
                    changingByte2 += 256
                }
                if (changingByte1 < 0) changingByte1 += 256
                // Even positions are xored with the first running byte and odd positions with the
                // second. After each char, its byte is rotated left by 5 within 8 bits and xored
                // with the char just produced, so every char depends on the output before it at
                // the same parity.
                for (i in codes.indices) {
                    when (i % 2) {
                        0 -> {
                            codes[i] = (codes[i].code xor changingByte1).toChar()
                            changingByte1 = changingByte1 shl 5 or (changingByte1 ushr 3) xor codes[i].code
                            changingByte1 = 255 and changingByte1
                        }
                        1 -> {
                            codes[i] = (codes[i].code xor changingByte2).toChar()
                            changingByte2 = changingByte2 shl 5 or (changingByte2 ushr 3) xor codes[i].code
                            changingByte2 = 255 and changingByte2
                        }
                    }
                }
                // The decoded text is interned and cached in the same slot, so the following
                // return always finds a non-null value.
                decodedStrings[encodingArrayIndex] = String(codes).intern()
            }
            return decodedStrings[encodingArrayIndex]!!
        }
    }
}
