/*
 * Checks gift redemption started by a Branch link, on Robolectric with the backend replacement and
 * a logged-in demo user. openGiftLink builds the link params, wraps them in a
 * BranchUniversalObject to get the content metadata form, and hands that to the activity's private
 * handleBranchLink by reflection. One test seeds a gift and opens a link with its id, expecting
 * elite membership; the other opens a link with a different id and expects the error text and no
 * elite state.
 */
package com.quarivio.presentation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.data.DEMO_EMAIL
import com.quarivio.domain.model.Gift
import com.quarivio.domain.model.Membership
import io.branch.indexing.BranchUniversalObject
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    /** Hands a gift link's params to the app as Branch's session callback does: the content metadata of the referring object. */
    private fun openGiftLink(productId: String, giftId: String, fromUserId: String) {
        // The link is handled only after the user's components report ready.
        compose.await { compose.activity.userComponents.isReady }
        val params = JSONObject().put("+clicked_branch_link", true)
            .put("giftProductId", productId).put("giftId", giftId).put("fromUserId", fromUserId)
        val metadata = BranchUniversalObject.createInstance(params).contentMetadata.convertToJson()
        // handleBranchLink is private, so it is reached by reflection; renaming it or changing its
        // parameter type breaks this at run time, not at compile time.
        compose.activity.branchHelper.javaClass.getDeclaredMethod("handleBranchLink", JSONObject::class.java)
            .apply { isAccessible = true }.invoke(compose.activity.branchHelper, metadata)
    }

    @Test
    fun aGiftLinkRedeemsTheGiftAndMakesTheUserElite() {
        val product = Gift.Type.Year.backendCode
        // addGift returns the giver's id, which the link carries as fromUserId.
        val from = backend.server.addGift(DEMO_EMAIL, product, "gift-1")
        openGiftLink(product, "gift-1", from)
        compose.awaitText(str(R.string.start_your_journey))
        assertTrue(Membership.isElite())
        // The stored user's JSON is searched as text, so the check depends on the exact
        // serialization with no spaces.
        assertTrue(backend.server.user(DEMO_EMAIL)!!.contains("\"is_lifetime\":true"))
    }

    @Test
    fun aWrongGiftShowsTheError() {
        val product = Gift.Type.Year.backendCode
        val from = backend.server.addGift(DEMO_EMAIL, product, "gift-1")
        // Same product and giver, but gift-2 was never added, so redemption fails.
        openGiftLink(product, "gift-2", from)
        compose.awaitText(str(R.string.error_cannot_redeem_gift))
        assertFalse(Membership.isElite())
    }
}
