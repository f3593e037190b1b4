package com.intellij.ide.consent;

import com.intellij.ide.licensing.ActionEvent2;
import com.intellij.jbaccount.model.ActionState;

/** Builds the texts that describe a licensed item; it also serves as the consent dialog's result handler. */
public interface DescriptionFormatter extends ActionHandler {
  String describeTarget(long key, ActionEvent2 action);

  String getLabel(long key, ActionEvent2 action);

  String resolveTitle(ActionState report, long key);

  String formatLabel(ActionState target, long index, byte keyByte);

  String buildTimestampText(long key, ActionState target);

  String getDescription(long key, ActionState message);

  String getSuffix(long key, ActionState result, byte keyByte);

  String composeMessage(ActionState target, long key, byte keyByte, ActionEvent2 action);
}
