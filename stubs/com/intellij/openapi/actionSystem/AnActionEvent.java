// Stands in for the host platform's action event: the data context, presentation and place of an action call.
package com.intellij.openapi.actionSystem;

import java.awt.event.InputEvent;

public final class AnActionEvent {
  private final DataContext dataContext;
  private final Presentation presentation;
  private final String place;
  private final ActionUiKind uiKind;
  private final InputEvent inputEvent;

  private AnActionEvent(DataContext dataContext, Presentation presentation, String place, ActionUiKind uiKind,
                        InputEvent inputEvent) {
    this.dataContext = dataContext;
    this.presentation = presentation;
    this.place = place;
    this.uiKind = uiKind;
    this.inputEvent = inputEvent;
  }

  public static AnActionEvent createEvent(DataContext dataContext, Presentation presentation, String place,
                                          ActionUiKind uiKind, InputEvent event) {
    return new AnActionEvent(dataContext, presentation != null ? presentation : new Presentation(), place, uiKind, event);
  }

  public static AnActionEvent createEvent(AnAction action, DataContext dataContext, Presentation presentation,
                                          String place, ActionUiKind uiKind, InputEvent event) {
    // The action is ignored, so a missing presentation becomes an empty one, not a copy of the
    // action's template presentation as in the platform.
    return createEvent(dataContext, presentation, place, uiKind, event);
  }

  public <T> T getData(DataKey<T> key) {
    return dataContext.getData(key);
  }

  public DataContext getDataContext() {
    return dataContext;
  }

  public Presentation getPresentation() {
    return presentation;
  }

  public String getPlace() {
    return place;
  }

  public ActionUiKind getUiKind() {
    return uiKind;
  }

  public InputEvent getInputEvent() {
    return inputEvent;
  }

  public ActionManager getActionManager() {
    return ActionManager.getInstance();
  }
}
