package com.intellij.ide.settings.panels;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** The link in the summary of the shared items shows or hides their details, as the arrow beside it does. */
class DetailsLinkListener implements HyperlinkListener {
  private final RemoteAccessPanel panel;

  DetailsLinkListener(RemoteAccessPanel panel) {
    this.panel = panel;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
    if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      panel.onArrowClicked();
    }
  }
}
