/*
 * Alarm settings state shared by alarm screens, with a self-typed copy so common handlers can
 * produce the concrete state type.
 */
package com.quarivio.presentation.features.profile.common

import com.quarivio.presentation.common.BaseUiState
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time

import kotlinx.collections.immutable.PersistentSet

interface BaseAlarmsState<I : BaseAlarmsState<I>> : BaseUiState<I> {

    val alarmsEnabled: Boolean

    val repeatAlarms: Boolean?

    val repeatDays: PersistentSet<DayOfWeek>

    val alarmTime: Time

    /**
     * Defaults keep unchanged fields, so each handler names only the field it alters.
     */
    fun copyState(
        alarmsEnabled: Boolean = this.alarmsEnabled,
        repeatAlarms: Boolean? = this.repeatAlarms,
        repeatDays: PersistentSet<DayOfWeek> = this.repeatDays,
        alarmTime: Time = this.alarmTime,
    ): I
}
