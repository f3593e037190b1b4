package com.intellij.ide.about;

import com.intellij.ide.settings.panels.model.CardContextBase;

import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;

/** The model behind a card panel; the panels call two of its operations under their own names. */
public interface CardContext extends ProxyDispatcher, CardContextBase {
  default CompletionStage<Void> reload() {
    return requestSubscriptionForms();
  }

  default <T> ProxyResult registerEventBus(Key<T> key, long id, Consumer<T> consumer) {
    return subscribe(key, id, consumer);
  }
}
