/*
 * Swaps an updated quote into a list by matching its id, keeping the order.
 */
package com.quarivio.domain.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

fun ImmutableList<Quote>.byReplace(quote: Quote): PersistentList<Quote> = map {
    // Every element with that id is replaced; with no match, the result holds the same elements.
    if (it.id == quote.id) quote else it
}.toPersistentList()
