/*
 * Declares what a licensing error report needs from its session: dialogs for an error, an
 * exception, the submit step, options and a confirmation, and the texts and links that fill them.
 * Report lines are built from an event and a state; showSubmitDialog returns the submit outcome
 * and showOptionsDialog a boolean, while the getters give titles, headers, subtitles, footers,
 * URLs and localized or templated text.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.consent.FeedbackFactoryArg;
import com.intellij.jbaccount.state.ActionState;

import java.util.List;

/** The dialogs and texts of a licensing error report. */
public interface ClientSession {
  void showErrorDialog(ActionEvent2 event, long key);

  void showExceptionDialog(long key, ActionEvent2 event, byte keyByte, ErrorInfo error);

  /**
   * Returns a raw List, so callers get no element type.
   */
  List buildReportLines(ActionEvent2 event, ActionState state, long key);

  SubmitResult showSubmitDialog(ActionEvent2 event, boolean productSpecific, long key, boolean alternate);

  boolean showOptionsDialog(long key, ActionEvent2 event, boolean productSpecific, boolean alternate);

  void showConfirmDialog(ActionEvent2 event, boolean productSpecific, long key, boolean alternate);

  String getReportTitle(ActionEvent2 event, long key, boolean withProduct);

  String getUserText(ActionEvent2 event, long key, boolean productSpecific);

  String getBugUrl(long key, ActionEvent2 event, boolean hidden);

  String getHeaderText(ActionEvent2 event, long key, byte keyByte, boolean detailed);

  String getSubtitle(ActionEvent2 event, boolean detailed, long key);

  FeedbackFactoryArg getModel(long key);

  String getContactUrl(ActionEvent2 event, long key);

  String getFooterText(long key, ActionEvent2 event);

  String getHelpUrl(ActionEvent2 event, long key);

  String getTemplateText(ActionEvent2 event, long key, String text);

  String getLocalizedText(String text, long key);
}
