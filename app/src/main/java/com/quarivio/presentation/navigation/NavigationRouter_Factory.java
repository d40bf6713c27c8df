/*
 * Supplies NavigationRouter through Dagger's Factory interface. The factory holds no state, and
 * get builds a new router on every call because nothing caches one.
 */
package com.quarivio.presentation.navigation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationRouter_Factory implements Factory<NavigationRouter> {
  public NavigationRouter_Factory() {
  }

  @Override
  public NavigationRouter get() {
    return new NavigationRouter();
  }

  public static NavigationRouter_Factory create() {
    return new NavigationRouter_Factory();
  }
}
