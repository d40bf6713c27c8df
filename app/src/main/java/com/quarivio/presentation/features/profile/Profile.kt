/*
 * Builds the profile screen in Compose from three view-model flows: uiState drives the page,
 * dialog picks a confirmation dialog, and sheet drives a shared action sheet. Profile gathers
 * these states, ProfileContent draws the layers, ActionSheets mirrors the sheet value into the
 * controller, and Dialogs shows the matching dialog. Taking a photo is gated on the camera
 * permission. When the permission is missing, a request is launched and a flag is set, so the
 * photo is taken once the grant arrives. The more menu's open state lives only in this composition
 * and offers a single delete-account entry.
 */
package com.quarivio.presentation.features.profile

import android.Manifest
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.quarivio.R
import com.quarivio.domain.config.AB06SpecialOfferVariant
import com.quarivio.domain.model.SubscriptionPlan
import com.quarivio.presentation.common.BackButton
import com.quarivio.presentation.common.BlurTransformation
import com.quarivio.presentation.common.BusyMask
import com.quarivio.presentation.common.LocalActionSheetController
import com.quarivio.presentation.common.MenuItem
import com.quarivio.presentation.common.MoreButton
import com.quarivio.presentation.common.PopupMenu
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.features.profile.dialogs.DisconnectFacebookDialog
import com.quarivio.presentation.features.profile.dialogs.LogoutDialog
import com.quarivio.presentation.features.profile.dialogs.RestoreSubscriptionDialog
import com.quarivio.presentation.features.profile.reminders.RemindersViewModel
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.dark25
import com.quarivio.presentation.theme.dark3
import kotlinx.collections.immutable.persistentListOf

/**
 * Internal list of Reminders and Alarm, so it is visible across the module; the listed order is
 * kept for whoever iterates it.
 */
internal val whiteDestinations = listOf(
    ProfileAction.Reminders,
    ProfileAction.Alarm
)

/**
 * Internal list of the four social and support actions, kept in the order written.
 */
internal val greyDestinations = listOf(
    ProfileAction.Facebook,
    ProfileAction.Instagram,
    ProfileAction.TikTok,
    ProfileAction.Support
)

/**
 * Connects the three view models to the screen. The view model owns photo capture, sheet choice
 * and dialog choice, while this function only adds the camera-permission handshake around
 * takePhoto.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun Profile(
    viewModel: ProfileViewModel,
    remindersVideModel: RemindersViewModel,
    deleteAccountViewModel: DeleteAccountViewModel
) {
    // Each collectAsState recomposes this function whenever its flow emits, so a new dialog or
    // sheet value takes effect on the next frame.
    val uiState by viewModel.uiState.collectAsState()
    val dialog by viewModel.dialog.collectAsState()
    val sheet by viewModel.sheet.collectAsState()
    // Reads and remembers the camera permission status across recompositions; the status changes
    // after the system prompt returns.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // Records that this screen asked for the permission itself. Without the flag, a permission
    // that was already granted would fire takePhoto automatically on the first composition.
    var cameraPermissionRequested by remember {
        mutableStateOf(false)
    }
    // Once the grant arrives after our own request, the effect runs takePhoto. Keyed on Unit, it
    // runs once per entry into this branch, not on every recomposition while the condition stays
    // true.
    if (cameraPermissionState.status.isGranted && cameraPermissionRequested) {
        LaunchedEffect(Unit) {
            viewModel.takePhoto()
        }
    }

    ProfileContent(
        state = uiState,
        actions = viewModel,
        onTakePhoto = {
            when (cameraPermissionState.status) {
                // The permission is already held, so the photo is taken at once and the flag is
                // left alone.
                PermissionStatus.Granted -> {
                    viewModel.takePhoto()
                }

                is PermissionStatus.Denied -> {
                    // The Denied case covers both first-time and rationale states. The request is
                    // launched and the flag is set, so the grant path above finishes the action;
                    // if the user declines, nothing further happens.
                    cameraPermissionState.launchPermissionRequest()
                    cameraPermissionRequested = true
                }
            }
        }
    )

    // Passes the sheet state plus callbacks bound as method references to the view model, so
    // closing a sheet or choosing an offer variant goes straight back to it.
    ActionSheets(
        sheet = sheet,
        remindersVideModel = remindersVideModel,
        deleteAccountViewModel = deleteAccountViewModel,
        onHideSheet = viewModel::onHideSheet,
        onSelectVariant = viewModel::selectVariant
    )

    // Dialog results go back to the view model; it decides what to do and clears or replaces the
    // dialog state.
    Dialogs(
        dialog = dialog,
        onLogout = viewModel::confirmLogout,
        onDisconnectFacebook = viewModel::confirmDisconnectFacebook,
        onCloseDialog = viewModel::onHideDialog,
    )
}

/**
 * Entry point that forwards its three view models unchanged to Profile.
 */
@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel,
    remindersViewModel: RemindersViewModel,
    deleteAccountViewModel: DeleteAccountViewModel,
) = Profile(viewModel, remindersViewModel, deleteAccountViewModel)

/**
 * Draws nothing itself; it only drives the shared action sheet. The effect restarts whenever sheet
 * changes: a non-null value expands the controller with a fresh ProfileSheetProvider, and null
 * collapses it.
 */
@Composable
fun ActionSheets(
    sheet: ProfileSheet?,
    remindersVideModel: RemindersViewModel,
    deleteAccountViewModel: DeleteAccountViewModel,
    onHideSheet: () -> Unit,
    onSelectVariant: (AB06SpecialOfferVariant) -> Unit
) {
    // The controller comes from a CompositionLocal, so an ancestor must provide it before this
    // screen is composed.
    val actionSheetController = LocalActionSheetController.current
    LaunchedEffect(sheet) {
        if (sheet != null) {
            actionSheetController.expand(
                ProfileSheetProvider(
                    sheet = sheet,
                    hideSheet = onHideSheet,
                    deleteAccountViewModel = deleteAccountViewModel,
                    remindersViewModel = remindersVideModel,
                    onSelectVariant = onSelectVariant
                )
            )
        } else {
            // Runs when the view model clears sheet, for example after onHideSheet, so the visible
            // sheet follows the state.
            actionSheetController.collapse()
        }
    }
}

/**
 * Maps the dialog state to one dialog composable; a null state renders nothing, so clearing the
 * state removes the dialog.
 */
@Composable
private fun Dialogs(
    dialog: ProfileDialog?,
    onLogout: (restoreLogin: Boolean) -> Unit,
    onDisconnectFacebook: (yes: Boolean) -> Unit,
    onCloseDialog : () -> Unit,
) {
    when (dialog) {
        null -> Unit
        // The logout dialog reports a Boolean named restoreLogin back through confirmLogout.
        ProfileDialog.Logout -> LogoutDialog(onLogout)
        ProfileDialog.DisconnectFacebook -> DisconnectFacebookDialog(onDisconnectFacebook)
        is ProfileDialog.RestoreSubscription -> RestoreSubscriptionDialog(
            isElite = dialog.isElite,
            onClose = onCloseDialog
        )
    }
}

/**
 * Stacks layers inside a Box, where later children draw on top: the blurred header background,
 * then the refreshable list, then the back and more buttons and the popup menu, and last the busy
 * mask over everything.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ProfileContent(
    state: ProfileState,
    actions: ProfileActions,
    onTakePhoto: () -> Unit
) {
    // The bottom padding of bottomBarHeight keeps the list end clear of the bottom bar.
    Surface(
        color = dark,
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = bottomBarHeight
            )
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The blurred background covers only the top 270 dp; the list scrolls over it.
            BackgroundBluredImage(
                url = state.profileImageUrl,
                height = 270.dp
            )
            // The refresh indicator follows state.busy, and pulling calls reload. The view model
            // must set busy back to false, or the indicator stays visible.
            val pullRefreshState = rememberPullRefreshState(state.busy, actions::reload)
            Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                // The rows come from profileListContent, which returns a LazyListScope builder
                // rather than composing items here.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = profileListContent(state, actions, onTakePhoto)
                )

                // Declared after the list in the same Box, so it draws over the list at the top
                // center.
                PullRefreshIndicator(
                    refreshing = state.busy,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                )
            }

            // systemBarsPadding keeps the back button below the status bar.
            BackButton(Modifier.align(Alignment.TopStart).systemBarsPadding(), actions::popBackStack)

            // Menu visibility is plain remember state, so it is local to this screen and is not
            // saved when the activity is recreated.
            val showMoreMenu = remember { mutableStateOf(false) }
            MoreButton(Modifier.align(Alignment.TopEnd).systemBarsPadding(), { showMoreMenu.value = true })
            // The modifier places the popup 54 dp down and 8 dp in from the end, under the more
            // button, at a width of 200 dp. The lambda that sets showMoreMenu to false closes it.
            PopupMenu(
                showMoreMenu.value,
                Alignment.TopEnd,
                dark3,
                Modifier
                    .padding(top = 54.dp, end = 8.dp)
                    .systemBarsPadding()
                    .width(200.dp),
                null,
                160.dp,
                { showMoreMenu.value = false },
                persistentListOf(
                    MenuItem({ ProfileMenuLabel() }, onClick = menuItemAction(actions, showMoreMenu))
                )
            )

            // progress is separate from busy: busy drives the pull indicator, while progress shows
            // a full-screen mask that is drawn last and covers all controls.
            if (state.progress) {
                BusyMask()
            }
        }
    }
}

/**
 * The whole row is the tap target, with no ripple. ContentScale.None draws the icon at its own
 * size inside the 32 dp box rather than scaling it, and the text takes the remaining width.
 */
@Composable
internal fun NavigationRow(
    @DrawableRes iconId: Int,
    @StringRes textId: Int,
    fontSize: TextUnit,
    color: Color,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutRipple(onClick = onClick)
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(iconId),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(32.dp),
            contentScale = ContentScale.None
        )

        Text(
            stringResource(textId),
            modifier = Modifier.weight(1f, fill = true),
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Chooses its labels from two inputs. With plan null and isLifetime false, it shows only
 * get_elite. With plan null and isLifetime true, it shows get_elite plus lifetime. With any plan,
 * it shows elite plus the plan's name, and isLifetime is ignored.
 */
@Composable
internal fun EliteRow(
    plan: SubscriptionPlan?,
    isLifetime: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutRipple(onClick = onClick)
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(id = R.drawable.elite_badge),
            contentDescription = "elite badge",
            modifier = Modifier
                .padding(end = 8.dp)
                .size(32.dp),
        )
        Text(
            text = stringResource(if (plan == null) R.string.get_elite else R.string.elite),
            modifier = Modifier.weight(1f, fill = true),
            color = Color(0xFFFFA300),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
        // When this second text is present, both texts have weight 1f, so they split the width
        // left after the badge equally.
        if (plan != null || isLifetime) {
            Text(
                text = stringResource(if (plan != null) plan.planNameStringId else R.string.lifetime),
                modifier = Modifier.weight(1f, fill = true),
                color = Color.DarkGray,
                fontSize = 16.sp,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * The name field is controlled: it shows userName from the caller, and each keystroke only calls
 * onNameChanged, so the text changes once the caller passes back a new value. The name is
 * committed only through the keyboard Done action.
 */
@Composable
internal fun Header(
    profileImageUrl: String?,
    userName: String,
    onNameChanged: (String) -> Unit,
    onCommitName: () -> Unit,
    onTakePhoto: () -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A 98 dp white box clipped with a 49 dp radius forms a circle. The 86 dp image inside,
        // clipped at 43 dp, leaves a white ring of (98 - 86) / 2 = 6 dp. Tapping anywhere on the
        // ring or image starts the photo flow.
        Box(
            modifier = Modifier
                .padding(top = 56.dp)
                .size(98.dp)
                .clip(RoundedCornerShape(49.dp))
                .background(Color.White)
                .clickableWithoutRipple(onClick = onTakePhoto)
        ) {
            val context = LocalContext.current
            // With no URL, the placeholder drawable itself becomes the data. The same drawable
            // also shows while a real URL loads.
            val model = profileImageUrl ?: ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.user_placeholder,
                null
            )
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(model)
                    .placeholder(R.drawable.user_placeholder)
                    .build(),
                contentDescription = "Profile Image",
                modifier = Modifier
                    .size(86.dp)
                    .clip(RoundedCornerShape(43.dp))
                    .align(Alignment.Center)
            )
        }

        val textStyle = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        val focusManager = LocalFocusManager.current
        // Focus is tracked here only to decide whether the clear icon is shown.
        var isFocused by remember { mutableStateOf(false) }
        // On Done, focus is cleared first, which also hides the clear icon, and then onCommitName
        // runs. Transparent background and indicator colors make the field read as a plain
        // centered title.
        TextField(
            value = userName,
            onValueChange = onNameChanged,
            modifier = Modifier
                .padding(start = 48.dp, end = 16.dp)
                .fillMaxWidth()
                .onFocusChanged {
                    isFocused = it.isFocused
                },
            textStyle = textStyle,
            placeholder = {
                Text(
                    stringResource(R.string.name),
                    modifier = Modifier.fillMaxWidth(),
                    color = dark25,
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
            },
            trailingIcon = {
                if (userName.isNotEmpty() && isFocused) {
                    // Shown only while the field is focused and not empty. Tapping it sends an
                    // empty string through onNameChanged but does not commit; only Done commits.
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = "clear text",
                        modifier = Modifier
                            .offset(x = 10.dp)
                            .clickable(onClick = { onNameChanged("") })
                    )
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    onCommitName()
                }
            ),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            )
        )
    }
}

/**
 * Draws the blurred, faded profile picture and then a gradient box of the same height on top. The
 * caller places it first in the Box, so it sits behind everything else.
 */
@Composable
private fun BackgroundBluredImage(url: String?, height: Dp) {
    val context = LocalContext.current
    // Uses the same fallback as the header, so the background and the avatar show the same
    // picture.
    val model = url ?: ResourcesCompat.getDrawable(
        context.resources,
        R.drawable.user_placeholder,
        null
    )
    val backgroundModelRequest = ImageRequest.Builder(context)
        .data(model)
        .placeholder(R.drawable.user_placeholder)
        .transformations(BlurTransformation(25))
        .build()
    // FillWidth scales the image to the full width while keeping its aspect ratio inside the fixed
    // height, and alpha 0.3 keeps it faint behind the text.
    AsyncImage(
        model = backgroundModelRequest,
        contentScale = ContentScale.FillWidth,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        alpha = 0.3f
    )
    // Declared after the image, so the theme's vertical gradient is drawn over the picture across
    // the same area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(QuarivioTheme.verticalShadowGradientBrush)
    )
}

/**
 * The profile list: LazyColumnContent lays out its rows in screen order.
 */
internal fun profileListContent(
    state: ProfileState,
    actions: ProfileActions,
    onTakePhoto: () -> Unit,
): LazyListScope.() -> Unit = { LazyColumnContent(state, actions, 0, onTakePhoto)(this) }

/**
 * The more menu's only item deletes the account; the menu closes first.
 */
internal fun menuItemAction(actions: ProfileActions, menuExpanded: MutableState<Boolean>): () -> Unit =
    DeleteAccountAction(actions, menuExpanded)

/**
 * Writes the menu's MutableState directly; any composable reading it recomposes.
 */
internal fun setMenuExpanded(menuExpanded: MutableState<Boolean>, expanded: Boolean) {
    menuExpanded.value = expanded
}

/**
 * Reads the current menu state; reading it during composition subscribes the caller to changes.
 */
internal fun isMenuExpanded(menuExpanded: MutableState<Boolean>) = menuExpanded.value

/**
 * Label for the only item in the more menu.
 */
@Composable
private fun ProfileMenuLabel() {
    Text(
        text = stringResource(R.string.delete_account),
        color = Color.White,
        fontSize = 16.sp,
    )
}

/**
 * Each of these wrappers calls a helper and then invokes its result with the trailing (),
 * rendering the item in place. This one forwards the state, actions and photo callback to
 * NameHeaderItem.
 */
@Composable
internal fun ProfileHeader(state: ProfileState, actions: ProfileActions, dirty: Int, onTakePhoto: () -> Unit) =
    NameHeaderItem(state, actions, onTakePhoto)()

@Composable
internal fun ProfileAccountSection(state: ProfileState, actions: ProfileActions, dirty: Int) =
    ElitePlanItem(state, actions)()

/**
 * Renders only the restore-subscription row built from actions.
 */
@Composable
internal fun SettingsScreen(actions: ProfileActions, dirty: Int) = RestoreSubscriptionRow(actions)()

@Composable
internal fun ProfileLogoutSection(actions: ProfileActions, dirty: Int) = LogoutButtonItem(actions)()

/**
 * Renders the same inset divider as ProfileIssueSection.
 */
@Composable
internal fun ProfileSharingInfo() = ProfileSectionDivider()

@Composable
internal fun ProfileIssueSection() = ProfileSectionDivider()

/**
 * Divider inset 16 dp at the sides and 8 dp above and below, in dark3.
 */
@Composable
internal fun ProfileSectionDivider() {
    Divider(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = dark3)
}

/**
 * Every action override does nothing, so the preview shows ProfileState.initial with inert
 * controls and needs no view model.
 */
@Composable
private fun ProfilePreviewContent() {
    ProfileContent(
        state = ProfileState.initial,
        actions = object : ProfileActions {
            override fun onClickVersion() {}
            override fun reload() {}
            override fun logout() {}
            override fun deleteAccount() {}
            override fun changeName(name: String) {}
            override fun commitName() {}
            override fun popBackStack() {}
            override fun performAction(action: ProfileAction) {}
        },
        onTakePhoto = {},
    )
}

/**
 * Wrapping in QuariVioTheme lets the preview resolve the theme's colors and brushes as the app
 * does.
 */
@Composable
@Preview
private fun ProfilePreview() {
    QuariVioTheme {
        ProfilePreviewContent()
    }
}
