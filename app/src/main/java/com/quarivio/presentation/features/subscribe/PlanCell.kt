/*
 * Draws one tappable subscription plan cell in a 330 dp wide column: an optional caption tab on
 * top, then a bordered row with the plan name, optional intro text, price and a chevron. Whether a
 * caption exists decides both whether the tab appears and which border the row gets, so the tab
 * and the row join into one rounded outline. A tap on the row passes that row's SubscriptionPlan
 * to onClick. The caption tab is not clickable.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.domain.model.SubscriptionPlan
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple

/**
 * PlanCell
 *
 * ## 概要
 * サブスクリプションプラン情報を1行のセルとして表示するコンポーネント。
 * プラン名、価格、キャプション（ラベル）を表示し、クリック可能なUIを提供。
 *
 * ## UI構成
 * - キャプション表示エリア（グラデーション背景、上部）
 * - メインコンテンツ（白枠線、グラデーション枠線）
 *   - プラン名（白文字、太字）
 *   - 紹介文（存在する場合）
 *   - 価格表示（白文字、太字）
 *   - 矢印アイコン（右側）
 *
 * ## レイアウト特徴
 * - キャプションが存在する場合：上部にグラデーション背景でタグ表示
 * - 白色枠線又はグラデーション枠線でUI表現
 * - クリック時にonClickコールバックでプラン選択処理実行
 *
 * ## 依存関係
 * - PlanInfo : プラン情報のデータ構造（plan, displayPrice, introText, キャプション取得を含む）
 * - SubscriptionPlan : プラン種別
 */

@Composable
fun PlanCell(product: PlanInfo, onClick: (SubscriptionPlan) -> Unit) {
    // The plan is read once, so the name lookup and the click callback both use the same value.
    val plan = product.plan
    // getCaptionText needs a Context, so it is read from the composition here. A null caption
    // means no tab, and this null check drives both branches below.
    val context = LocalContext.current
    // コンテキストを使ってキャプションテキストを取得
    val captionText = product.getCaptionText(context)

    // The top padding of 16 dp spaces out stacked cells. The fixed 330 dp width is shared by the
    // tab and the row, so their edges line up.
    Column(
        Modifier
            .padding(top = 16.dp)
            .width(330.dp),
    ) {
        // The tab rounds only its top corners and leaves the bottom square, so it sits flush on
        // the bordered row below. It has 5 dp of padding at the top and none at the bottom.
        if (captionText != null) {
            // キャプション表示エリア（グラデーション背景）
            Text(
                captionText,
                Modifier
                    .fillMaxWidth()
                    .background(
                        QuarivioTheme.horizontalGradientBrush,
                        RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                    )
                    .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 0.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        // 枠線スタイル分岐
        val borderModifier = if (captionText != null) {
            // This branch runs when a caption is shown. The border uses the same gradient brush as
            // the tab and rounds only the bottom corners, so the square top edge meets the tab.
            Modifier.border(2.dp, QuarivioTheme.horizontalGradientBrush, RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp))
        } else {
            // This branch runs when there is no caption. A plain white border is rounded on all
            // four corners, because nothing sits above the row.
            Modifier.border(2.dp, Color.White, RoundedCornerShape(10.dp))
        }
        
        // メインコンテンツ行（プラン情報 + 価格 + 矢印）
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 60.dp)
                .then(borderModifier)
                .clickableWithoutRipple { onClick(plan) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this text column all the width left after the price and the
            // chevron. A long plan name then wraps here instead of squeezing the price.
            Column(modifier = Modifier.weight(1.0f).padding(start = 16.dp)) {
                Text(
                    stringResource(plan.planNameStringId),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // The intro line is added only when introText is non-null. When it is null, the
                // name is the column's only child.
                product.introText?.let { Text(it, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Medium)}
            }
            // 価格表示
            Text(
                product.displayPrice,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // 矢印アイコン
            Icon(
                painterResource(id = R.drawable.ic_chevron_right),
                null,
                Modifier.padding(start = 8.dp, end = 16.dp),
                tint = Color.White
            )
        }
    }
}

@Composable
private fun PlanCellPreview() {
    QuariVioTheme {

    }
}
