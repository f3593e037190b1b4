/*
 * Pushes locale and region changes to the backend by setting properties on the locale-and-region
 * model of the current frontend app session's protocol. Both callbacks look the session up on each
 * call. When there is no session, the change is only logged as a warning and is never retried.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

private val logger = Logger.getInstance(FrontendLocaleAndRegionListener::class.java)

internal class FrontendLocaleAndRegionListener: LocaleAndRegionListener {
    override fun localeChanged(languageTag: String?) {
        val frontendAppSession = getFrontendAppSessionOrNull()
        if (frontendAppSession != null) {
            val ld = getProtocol(frontendAppSession).localeAndRegionModel
            // A null tag is set as is rather than filtered out.
            ld.languageTag.set(languageTag)
        }
        else {
            logger.warn("No frontend app session found, skipping server locale and region update")
        }
    }

    override fun regionChanged(regionCode: String?) {
        val frontendAppSession = getFrontendAppSessionOrNull()
        if (frontendAppSession != null) {
            val ld = getProtocol(frontendAppSession).localeAndRegionModel
            ld.regionCode.set(regionCode)
        }
        else {
            logger.warn("No frontend app session found, skipping server locale and region update")
        }
    }
}
