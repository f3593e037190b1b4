/*
 * Hosts a settings page whose content is produced remotely inside the local Settings dialog.
 * createComponent returns a loading panel and registers a ConfigurableModel in the session.
 * Whenever the panel is shown, requestContent asks for content and swaps the delivered view, or a
 * default page of child links, into the panel. requestTopComponent and getCenterComponent fill a
 * separate header panel and forward remote controller properties to the local controller once both
 * are known. Every subscription is bound to one nested lifetime, which disposeUIResources ends;
 * views sit in a shared cache whose callbacks drop them again when they are hidden.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rdclient.protocol.IPermittedModalities

import java.awt.BorderLayout
import java.awt.Component
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent

import org.jetbrains.annotations.Contract

/**
 * Names, weight, project, children and class name all come from configurableInfo; only id and
 * parent id can be replaced afterwards.
 */
class ThinClientRemoteConfigurable(
    private val settingsSession: RemoteSettingsSession,
    private val session: ClientAppSession,
    private val configurableInfo: ConfigurableInfo
) : HierarchicalConfigurable, Weighted, Configurable.TopComponentProvider,
	Configurable.VariableProjectAppLevel,	// To specify use in the project/all projects category
	ConfigurableProjectProvider,	// To set the project this Configurable belongs to
	ConfigurableMarkerProvider,
	Configurable.NoScroll, // This page handles scrolling in its own way
	Configurable.NoMargin, // This page handles margins in its own way
	Configurable.ClassCastChecker, // To be able to search through registered configurables by class
	SearchableConfigurable,
	RemoteConfigurableMarker {
	/**
	 * Nested under the settings manager's lifetime for this session, so it ends either through
	 * disposeUIResources or together with that parent.
	 */
	private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
	private val mySwingComponentLifetime get() = mySwingComponentLifetimeDefinition.lifetime

	private var myConfigurableModel: ConfigurableModel? = null

	private var myLoadingPanel: JBLoadingPanel? = null

	@JvmField
	internal var myLoadingPanelContent: JComponent? = null

	@JvmField
	internal var isLoadingPanelVisible: Boolean = false

	@JvmField
	internal var myTopComponent: JComponent? = null
	/**
	 * Lazy and null for pages that are not top component providers, so getCenterComponent and the
	 * top component handler fail on such pages.
	 */
	private val myTopComponentPanel = lazy { if (isAvailable) JPanel(BorderLayout()) else null }
	/**
	 * Set by the header panel's ancestor listener; disposeTopComponentIfPossible leaves a visible
	 * header alone.
	 */
	private var isTopComponentPanelVisible: Boolean = false

	private var localTopComponentController: Configurable.TopComponentController? = null
	private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
	/**
	 * Guards against advising the remote controller properties twice; it is cleared on lifetime
	 * termination and when the top component is dropped, so a newly delivered controller model can
	 * be linked again.
	 */
	private var isRemoteTopComponentControllerLinked: Boolean = false

	/**
	 * When set, these take priority over configurableInfo in getId and getParentId, but
	 * createComponent still registers the model under configurableInfo.id.
	 */
	private var overriddenId: String? = null
	private var overriddenParentId: String? = null

	/**
	 * Shared cache of views; each view put here carries a callback that tries to dispose it.
	 */
	@JvmField
	internal val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session)
		.getDirectTransferComponentsCache(project)

	init {
		// Removes this page's views from the shared cache so it stops holding components of a
		// terminated page.
		mySwingComponentLifetime.onTermination {
			LOG.trace(decodeString(547572677, 547554504, 10969894029161L.toInt()) + id)
			myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
			myTopComponent?.let { directTransferComponentsCache.remove(it) }

			isRemoteTopComponentControllerLinked = false
		}
	}

	fun overrideId(newId: String) {
		overriddenId = newId
	}

	fun overrideParentId(newParentId: String) {
		overriddenParentId = newParentId
	}

	/**
	 * The overridden id wins whenever one was set.
	 */
	override fun getId(): String = if (overriddenId != null) overriddenId!! else configurableInfo.id

	override fun createComponent(): JComponent? {
		// Permits protocol pumping under the current modality, so model traffic started below can
		// still be processed while the dialog is modal.
		IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()

		// The panel's disposable ends with the page lifetime; it shows loading until
		// setLoadedContent stops it.
		myLoadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable()).apply {
			name = decodeString(-973392663, 973386884, 45100478199887L.toInt())
			startLoading()
			addAncestorListener(object : AncestorListenerAdapter() {
				// Every time the panel is shown, content is requested; requestContent returns at
				// once if a component is already set, so only a page whose content was dropped
				// asks again.
				override fun ancestorAdded(event: AncestorEvent?) {
					isLoadingPanelVisible = true
					requestContent()
				}

				override fun ancestorRemoved(event: AncestorEvent?) {
					isLoadingPanelVisible = false
				}
			})
		}

		if (isAvailable) {
			myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
				override fun ancestorAdded(event: AncestorEvent?) {
					isTopComponentPanelVisible = true
				}

				override fun ancestorRemoved(event: AncestorEvent?) {
					isTopComponentPanelVisible = false
				}
			})
		}

		// Ties a fresh model to the page id; any change of isModified asks the settings editor to
		// query this page again.
		ConfigurableModel(configurableInfo.id).apply {
			isModified.advise(mySwingComponentLifetime) {
				// Ask for an external update of this configurable when its modified state changes
				ApplicationManager.getApplication().messageBus
					.syncPublisher<ExternalUpdateRequest>(ExternalUpdateRequest.TOPIC)
					.requestUpdate(this@ThinClientRemoteConfigurable)
			}
		}.also {
			myConfigurableModel = it
			// Registered with the lifetime, so the entry lives no longer than the page's
			// components.
			settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, it)
		}

		return myLoadingPanel
	}

	/**
	 * Requires createComponent to have run first, otherwise it throws IllegalStateException.
	 */
	internal fun requestContent() {
		val model = myConfigurableModel ?: throw IllegalStateException()

		if (model.contentComponent.value != null) return

		val component = ConfigurableComponent().apply {
			// adviseOnce reacts only to the first delivered content; a control becomes its view,
			// an empty content gets the default page, and any other type fails.
			content.adviseOnce(mySwingComponentLifetime) { componentContentModel ->
				val view = when (componentContentModel) {
					is BeControlConfigurableComponentContent -> componentContentModel.beControl.getView(mySwingComponentLifetime)
					is EmptyConfigurableComponentContent -> createDefaultContent()
					else -> error(decodeString(984305927, 984288733, 131328199302582L.toInt()) + componentContentModel.javaClass)
				}

				LOG.trace(decodeString(984305926, -984307724, 131328199302582L.toInt()) + id)
				// Cached first, with a callback that drops the view once it is neither cached nor
				// shown.
				directTransferComponentsCache.putAsFirst(view) { disposeContentComponentIfPossible() }

				myLoadingPanel?.setLoadedContent(view) ?: throw IllegalStateException()
			}
		}

		// Set only after the handler is attached, so the content delivered for this component is
		// not missed.
		model.contentComponent.set(component)
	}

	/**
	 * Same flow as requestContent for the header: it returns early when a top component model
	 * exists, and the view goes into the header panel.
	 */
	internal fun requestTopComponent() {
		val model = myConfigurableModel ?: throw IllegalStateException()

		if (model.topComponentModel.value != null) return

		val component = TopComponentModel().apply {
			topComponent.adviseOnce(mySwingComponentLifetime) { beControl ->
				val view = beControl.getView(mySwingComponentLifetime).also { myTopComponent = it }

				LOG.trace(decodeString(-529423644, 529418257, 131623038348882L.toInt()) + id)
				directTransferComponentsCache.putAsFirst(view) { disposeTopComponentIfPossible() }

				myTopComponentPanel.value?.apply {
					add(view, decodeString(-529423624, -529401063, 131623038348882L.toInt()))
					revalidate()
				} ?: error(decodeString(-529423641, 529432267, 131623038348882L.toInt()))
			}

			// The controller model is kept until getCenterComponent has also supplied the local
			// controller; whichever arrives last performs the link.
			topComponentControllerModel.adviseOnce(mySwingComponentLifetime) { controllerModel ->
				remoteTopComponentControllerModel = controllerModel
				tryToLinkRemoteTopComponentController()
			}
		}

		model.topComponentModel.set(component)
	}

	/**
	 * Also records the view so that disposal and termination can find it later.
	 */
	private fun JBLoadingPanel.setLoadedContent(component: JComponent) {
		stopLoading()
		myLoadingPanelContent = component
		add(component, decodeString(-1521945364, -1521962626, 6140281272393L.toInt()))
		component.revalidate()
	}

	/**
	 * Removes the view from the panel's content area and goes back to the loading state, so a
	 * later show displays loading while content is re-requested.
	 */
	private fun JBLoadingPanel.removeLoadedContent() {
		myLoadingPanelContent?.let { this@ThinClientRemoteConfigurable.myLoadingPanel?.contentPanel?.remove(it) }
		myLoadingPanelContent = null
		startLoading()
	}

	/**
	 * Used when the remote side sends empty content. Without children it shows a centred message
	 * at a preferred size of 800 by 600. Otherwise it shows a header label and one link per
	 * ConfigurableChild; other entries are skipped.
	 */
	private fun createDefaultContent(): JComponent {
		val mainPanel = BorderLayoutPanel().apply {
			border = JBUI.Borders.empty(11, 16, 16, 16)
		}

		val namedChildren = configurableInfo.children

		if (namedChildren.isNullOrEmpty()) {
			mainPanel.add(decodeString(-128560053, -128578134, 13829666117857L.toInt()),
						  JLabel(IdeBundle.message(decodeString(-128560059, 128561558, 13829666117857L.toInt())), SwingConstants.CENTER))
			mainPanel.preferredSize = JBUI.size(800, 600)
			return mainPanel
		}

		// The description is preferred and the display name used when it is null.
		mainPanel.addToTop(JLabel(configurableInfo.description ?: configurableInfo.displayName))

		val childrenPanel = JPanel().apply {
			layout = BoxLayout(this, BoxLayout.Y_AXIS)

			// Add proper indent
			add(Box.createVerticalStrut(10))
		}

		mainPanel.add(childrenPanel, decodeString(-128560053, -128578134, 13829666117857L.toInt()))

		for (child in namedChildren) {
			if (child !is ConfigurableChild) continue
			// A click resolves the child id to a configurable; if none is found it logs a warning,
			// and if the page sits in no SettingsEditor the click does nothing.
			val link = ActionLink(child.displayName) {
				val remoteSettingsConfigurationManager = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session)
				val targetConfigurable = remoteSettingsConfigurationManager.getConfigurableFromId(project, child.id)
				if (targetConfigurable == null) {
					LOG.warn(decodeString(-670845630, 670835163, 68018726238713L.toInt()) + child.id +
							 decodeString(-670845629, -670858532, 68018726238713L.toInt()))
					return@ActionLink
				}
				val editor = ComponentUtil.getParentOfType(SettingsEditor::class.java, mainPanel)
				if (editor == null) return@ActionLink
				editor.select(targetConfigurable)
			}

			link.border = JBUI.Borders.empty(1, 17, 3, 1)
			childrenPanel.add(link)
		}

		// This page declares NoScroll, so the default content supplies its own vertical-only
		// scrolling.
		val scrollPane = ScrollPaneFactory.createScrollPane(mainPanel, true)
		scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
		return scrollPane
	}

	/**
	 * Fires a re-check and returns the current value at once; any later change reaches the editor
	 * through the ExternalUpdateRequest published in createComponent. It returns false before
	 * createComponent.
	 */
	override fun isModified(): Boolean {
		myConfigurableModel?.checkIsModified?.fire()

		val isModifiedProperty = myConfigurableModel?.isModified ?: return false
		return isModifiedProperty.value
	}

	override fun apply() {
		myConfigurableModel?.apply?.fire(Unit)
	}

	/**
	 * No reset is sent until content has been delivered for the current content component.
	 */
	override fun reset() {
		val model = myConfigurableModel ?: return
		if (model.contentComponent.value?.content?.valueOrNull == null) return
		model.reset.fire(Unit)
	}

	/**
	 * Ending the lifetime detaches all subscriptions, unregisters the model, disposes the loading
	 * panel and clears cached views.
	 */
	override fun disposeUIResources() {
		mySwingComponentLifetimeDefinition.terminate()
	}

	@Contract(pure = true)
	@NlsContexts.ConfigurableName
	override fun getDisplayName(): String = configurableInfo.displayName

	override fun getParentId(): String? = if (overriddenParentId != null) overriddenParentId!! else configurableInfo.parentId

	/**
	 * A null child leaves this page unchanged; any other child gets a composite wrapper around
	 * this page.
	 */
	override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
		return if (configurable != null) {
			ThinClientCompositeConfigurableWrapper(this, configurable)
		}
		else this
	}

	override fun isAvailable(): Boolean = configurableInfo.isTopComponentProvider

	/**
	 * Throws IllegalStateException for pages whose info is not a top component provider, because
	 * the header panel is then null.
	 */
	override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
		localTopComponentController = controller
		tryToLinkRemoteTopComponentController()
		return myTopComponentPanel.value ?: throw IllegalStateException()
	}

	/**
	 * Runs only once both the local controller and the remote model exist and no link is active; a
	 * null remote left component clears the local one.
	 */
	private fun tryToLinkRemoteTopComponentController() {
		val localController = localTopComponentController ?: return
		val remoteControllerModel = remoteTopComponentControllerModel ?: return
		if (isRemoteTopComponentControllerLinked) return

		isRemoteTopComponentControllerLinked = true

		remoteControllerModel.topLeftComponent.advise(mySwingComponentLifetime) { beControl ->
			localController.setLeftComponent(beControl?.getView(mySwingComponentLifetime))
		}

		remoteControllerModel.showProgress.advise(mySwingComponentLifetime) { show ->
			localController.showProgress(show)
		}

		remoteControllerModel.showProject.advise(mySwingComponentLifetime) { show ->
			localController.showProject(show)
		}
	}

	override fun getWeight(): Int = configurableInfo.weight

	/**
	 * A page is project-level exactly when its info carries a project id, and getProject resolves
	 * that id.
	 */
	override fun isProjectLevel(): Boolean = configurableInfo.projectId != null

	override fun getProject(): Project? = configurableInfo.projectId?.toProject()

	private var markerText: String? = null
	override fun getMarkerText(): String? = markerText

	override fun setMarkerText(text: String?) {
		markerText = text
	}

	/**
	 * Drops the content only when it is neither cached nor shown. Clearing contentComponent lets
	 * the next show build a fresh component; for example, if a hidden page loses its cache entry,
	 * its view is removed, and reopening it re-requests content.
	 */
	internal fun disposeContentComponentIfPossible() {
		val content = myLoadingPanelContent ?: return

		if (directTransferComponentsCache.contains(content)) return

		if (isLoadingPanelVisible) return

		LOG.trace(decodeString(2127891298, 2127895173, 108716340103117L.toInt()) + id)

		myLoadingPanel?.removeLoadedContent()
		myLoadingPanelContent = null
		myConfigurableModel?.contentComponent?.set(null)
	}

	/**
	 * Same rules for the header; it also clears the link flag so the next controller model gets
	 * linked, while the local controller stays stored.
	 */
	internal fun disposeTopComponentIfPossible() {
		val topComponent = myTopComponent ?: return

		if (directTransferComponentsCache.contains(topComponent)) return

		if (isTopComponentPanelVisible) return

		LOG.trace(decodeString(796090091, -796068293, 63145405256261L.toInt()) + id)
		myTopComponentPanel.value?.remove(topComponent)
		myTopComponent = null

		myConfigurableModel?.topComponentModel?.set(null)
		isRemoteTopComponentControllerLinked = false
	}

	/**
	 * Compares the remote class name with the requested type's name, so searches by class can
	 * match this page without the class being present locally.
	 */
	override fun <T> tryToCast(type: Class<T>): Boolean = configurableInfo.className == type.name

	companion object {
		private val CHUNK_KEYS = intArrayOf(82, 27, 45, 58, 72, 22, 94)

		private val SHIFT_TABLE = intArrayOf(
			249, 182, 207, 161, 49, 209, 168, 195, 104, 234,
			56, 213, 210, 113, 247, 115, 10, 82, 4, 40,
			7, 25, 15, 27, 244, 228, 250, 102, 44, 208,
			34, 238, 127, 156, 66, 55, 154, 63, 125, 74,
			243, 105, 151, 212, 107, 28, 184, 173, 2, 196,
			133, 116, 174, 129, 189, 38, 59, 162, 124, 86,
			111, 223, 47, 71, 190, 53, 29, 176, 193, 12,
			84, 119, 153, 155, 8, 43, 245, 147, 202, 187,
			46, 0, 93, 36, 23, 170, 52, 150, 175, 30,
			18, 100, 242, 9, 64, 17, 254, 120, 181, 41,
			226, 219, 118, 77, 198, 160, 94, 230, 60, 140,
			122, 5, 227, 142, 199, 83, 145, 117, 144, 216,
			35, 191, 139, 251, 97, 220, 128, 200, 99, 70,
			224, 79, 75, 103, 169, 167, 48, 88, 214, 135,
			197, 143, 112, 201, 32, 186, 203, 166, 65, 180,
			19, 67, 178, 141, 61, 51, 20, 179, 222, 110,
			165, 171, 45, 248, 185, 114, 108, 172, 16, 6,
			80, 26, 24, 13, 72, 229, 188, 33, 163, 31,
			123, 148, 37, 183, 131, 159, 87, 92, 78, 164,
			221, 57, 90, 253, 95, 1, 157, 85, 22, 231,
			106, 130, 109, 225, 89, 218, 101, 91, 217, 158,
			132, 121, 252, 255, 81, 240, 241, 21, 152, 246,
			236, 39, 58, 134, 126, 136, 177, 192, 237, 235,
			146, 194, 69, 211, 138, 96, 239, 68, 215, 206,
			233, 11, 76, 232, 62, 149, 54, 50, 42, 73,
			204, 137, 205, 14, 3, 98
		)

		// Strings are kept encoded in length-prefixed chunks and unpacked once here
		private val encodedStrings: Array<String?> = run {
			// Walks the data in two passes, each with its own first chunk length and key. After
			// each chunk, the next character gives the next chunk's length, and every character is
			// XORed with the pass key combined with CHUNK_KEYS at that position modulo 7.
			val strings = arrayOfNulls<String>(27)
			var count = 0
			var data = ""
			var dataLength = data.length
			var chunkLength = 15
			var position = -1
			var chunkKey = 49
			var lastPart = false
			while (true) {
				position++
				val chars = data.substring(position, position + chunkLength).toCharArray()
				for (index in chars.indices) {
					chars[index] = (chars[index].code xor (chunkKey xor CHUNK_KEYS[index % 7])).toChar()
				}
				strings[count++] = String(chars).intern()
				position += chunkLength
				if (position < dataLength) {
					chunkLength = data[position].code
					continue
				}
				if (lastPart) break
				data = ""
				dataLength = data.length
				chunkLength = 8
				position = -1
				chunkKey = 35
				lastPart = true
			}
			strings
		}

		/**
		 * Cache of decoded results, filled by decodeString and indexed the same way as
		 * encodedStrings.
		 */
		private val decodedStrings = arrayOfNulls<String>(27)

		private val LOG: Logger = logger<ThinClientRemoteConfigurable>()

		/**
		 * The index is the low 16 bits of first, seed and a constant XORed together; a cached
		 * result is returned at once.
		 */
		private fun decodeString(first: Int, second: Int, seed: Int): String {
			val index = (first xor seed xor 0x4ca3) and 0xffff
			decodedStrings[index]?.let { return it }
			val chars = encodedStrings[index]!!.toCharArray()
			val shift = SHIFT_TABLE[chars[0].code and 0xff]
			val mixed = second xor seed
			// Wraps below zero, for example 10 minus a shift of 30 gives -20, which becomes 236.
			var evenKey = (mixed and 0xff) - shift
			if (evenKey < 0) evenKey += 256
			var oddKey = ((mixed and 0xffff) ushr 8) - shift
			if (oddKey < 0) oddKey += 256
			for (i in chars.indices) {
				if (i % 2 == 0) {
					chars[i] = (chars[i].code xor evenKey).toChar()
					// Rotates the key right by 3 within 8 bits, for example 0x01 becomes 0x20, and
					// mixes in the decoded character, so each position depends on all earlier
					// decoded characters of the same parity.
					evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
				}
				else {
					chars[i] = (chars[i].code xor oddKey).toChar()
					oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
				}
			}
			// Interned and cached, so repeated calls return the same instance.
			val decoded = String(chars).intern()
			decodedStrings[index] = decoded
			return decoded
		}
	}
}
