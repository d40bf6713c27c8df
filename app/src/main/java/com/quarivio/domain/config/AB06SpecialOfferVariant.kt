/*
 * Maps an integer to an offer variant; any value other than 19 yields Original.
 */
package com.quarivio.domain.config

enum class AB06SpecialOfferVariant(val value: Int) {
  Original(13),
  VariantA(19);

  companion object {
    fun getVariantByValue(value: Int) =
      if (value == VariantA.value) VariantA else Original
  }
}
