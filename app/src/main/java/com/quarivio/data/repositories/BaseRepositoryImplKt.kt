/*
 * Declares a file-private mutable counter that starts at zero.
 */
package com.quarivio.data.repositories

private var callCounter = 0
