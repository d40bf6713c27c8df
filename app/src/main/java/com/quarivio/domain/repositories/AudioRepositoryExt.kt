/*
 * Adds a single-audio overload that wraps the audio in a one-element list.
 */
package com.quarivio.domain.repositories

import com.quarivio.domain.model.Audio

suspend fun AudioRepository.add(audio: Audio) = add(listOf(audio))
