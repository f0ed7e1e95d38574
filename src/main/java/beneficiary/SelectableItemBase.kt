package beneficiary

import search.SearchItem

/**
 * Sealed, so its SearchItem subtypes are limited to this package and module.
 */
sealed class SelectableItemBase : SearchItem()
