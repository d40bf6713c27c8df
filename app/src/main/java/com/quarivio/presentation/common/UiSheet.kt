/*
 * Declares an empty marker interface that imposes no members on its implementers.
 */
package com.quarivio.presentation.common

interface UiSheet
