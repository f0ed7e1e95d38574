/*
 * Sealed parent that makes selectable items such as BeneficiaryStateItem searchable items.
 */
package beneficiary

import net.solrarel.app.search.SearchItem

sealed class SelectableItemBase : SearchItem()
