/*
 * Builds a design-time preview of ProfileSheet from a ChatRoomSheet.Profile state holding a sample
 * creator, two sample videos and show set to true. The Profile.Actions object overrides onClose,
 * onHideSheet and onClick with empty bodies, so the sheet renders and responds to nothing without
 * a view model.
 */
package com.quarivio.presentation.features.coach.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Video
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.features.coach.ChatRoomSheet
import kotlinx.collections.immutable.persistentListOf

@Preview
@Composable
fun ProfileSheetPreview() {
    // The long description gives the preview a multi-line paragraph to lay out.
    val creator = Creator.forPreview(
        name = "Jim Carrey",
        shortDescription = "Actor and activist",
        description = "Canadian and American actor, comedian and artist. Known for his energetic slapstick performances, Carrey first gained recognition in 1990, after landing a role in the American sketch comedy television series In Living Color."
    )
    ProfileSheet(
        uiState = ChatRoomSheet.Profile(
            show = true,
            creator = creator,
            videos = persistentListOf(
                Video.forPreview(
                    id = 1,
                    name = "Power of the Mind",
                ),
                Video.forPreview(
                    id = 2,
                    name = "The Real You"
                )
            )
        ),
        actions = object : ChatRoomSheet.Profile.Actions {
            override fun onClose() {
                // Do nothing
            }

            override fun onHideSheet() {
                // Do nothing
            }

            override fun onClick(index: Int) {
                // Do nothing
            }
        }
    )
}
