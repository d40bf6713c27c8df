/*
 * Fills the quotesRepository field of a FetchQuotesWorker that already exists.
 */
package com.quarivio.presentation.features.widgets;

import com.quarivio.domain.repositories.QuotesRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FetchQuotesWorker_MembersInjector {
  public static void injectQuotesRepository(FetchQuotesWorker instance,
      QuotesRepository quotesRepository) {
    // This is a plain field write, so a null argument is stored as is and a later call replaces an
    // earlier value.
    instance.quotesRepository = quotesRepository;
  }
}
