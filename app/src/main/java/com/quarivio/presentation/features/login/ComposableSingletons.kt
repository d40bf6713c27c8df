/*
 * Keeps shared composable lambdas for the login screens as fields of two nested objects, each
 * built once when its object first loads and handed out by a matching getter. LoginKt wraps three
 * lambda objects in composableLambdaInstance with a fixed key and tracked set to false, then casts
 * each to a plain function type taking a Composer and an Int. NativeLoginKt holds seven slot
 * lambdas that show placeholder text from string resources or a lock icon.
 */
package com.quarivio.presentation.features.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.quarivio.R

object ComposableSingletons
{
	object LoginKt
	{
		@JvmField
		internal var lambda_1: Function2<Composer, Int, Unit>
		  = composableLambdaInstance(1527927566, false, `ComposableSingletons$LoginKt$1`.INSTANCE) as Function2<Composer, Int, Unit>

		// The RowScope receiver lets this lambda fill a content slot laid out as a Row.
		@JvmField
		internal var lambda_2: Function3<RowScope, Composer, Int, Unit>
		  	= composableLambdaInstance(-1740964961, false, `ComposableSingletons$LoginKt$2`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

		@JvmField
		internal var lambda_3: Function2<Composer, Int, Unit>
		  	= composableLambdaInstance(-329575122, false, `ComposableSingletons$LoginKt$3`.INSTANCE) as Function2<Composer, Int, Unit>

		  fun `getLambda_1$app_productionRelease`(): Function2<Composer, Int, Unit> = lambda_1

		 fun `getLambda_2$app_productionRelease`(): Function3<RowScope, Composer, Int, Unit> = lambda_2

		 fun `getLambda_3$app_productionRelease`(): Function2<Composer, Int, Unit> = lambda_3
	}


	object NativeLoginKt
	{
		@JvmField
		internal var lambda_1: @Composable () -> Unit
		  = { PlaceholderText(R.string.email) }

		@JvmField
		internal var lambda_2: @Composable () -> Unit
		  	= { PlaceholderText(R.string.email) }

		@JvmField
		internal var lambda_3: @Composable () -> Unit
		  = { PlaceholderText(R.string.password) }

		// A null content description leaves the lock icon without an accessibility label, so
		// screen readers treat it as decorative.
		@JvmField
		internal var lambda_4: @Composable () -> Unit
		  	= { Icon(Icons.Filled.Lock, null) }

		@JvmField
		internal var lambda_5: @Composable () -> Unit
		  = { PlaceholderText(R.string.password) }

		@JvmField
		internal var lambda_6: @Composable () -> Unit
		  	= { Icon(Icons.Filled.Lock, null) }

		@JvmField
		internal var lambda_7: @Composable () -> Unit
		  	= { PlaceholderText(R.string.new_password) }

		  // Each getter reads its field on every call, so a reassignment of the var shows up in
		  // later calls.
		  fun `getLambda_1$app_productionRelease`(): @Composable () -> Unit = lambda_1

		 fun `getLambda_2$app_productionRelease`(): @Composable () -> Unit = lambda_2

		 fun `getLambda_3$app_productionRelease`(): @Composable () -> Unit = lambda_3

		 fun `getLambda_4$app_productionRelease`(): @Composable () -> Unit = lambda_4

		 fun `getLambda_5$app_productionRelease`(): @Composable () -> Unit = lambda_5

		 fun `getLambda_6$app_productionRelease`(): @Composable () -> Unit = lambda_6

		 fun `getLambda_7$app_productionRelease`(): @Composable () -> Unit = lambda_7
	}
}
