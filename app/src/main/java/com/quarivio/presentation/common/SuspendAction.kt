/*
 * Names for suspending callback types, with or without a scoped argument.
 */
package com.quarivio.presentation.common

import kotlinx.coroutines.CoroutineScope

typealias SuspendAction = suspend () -> Unit

typealias SuspendAction1<T> = suspend CoroutineScope.(T) -> Unit
