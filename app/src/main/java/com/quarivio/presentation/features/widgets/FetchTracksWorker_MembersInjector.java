/*
 * Fills the usersService field of a FetchTracksWorker that already exists by direct assignment, so
 * null is stored unchecked and repeat calls overwrite it.
 */
package com.quarivio.presentation.features.widgets;

import com.quarivio.domain.services.UsersService;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FetchTracksWorker_MembersInjector {
  public static void injectUsersService(FetchTracksWorker instance, UsersService usersService) {
    instance.usersService = usersService;
  }
}
