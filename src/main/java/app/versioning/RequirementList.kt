package app.versioning

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement as RequirementInfo
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable as RequirementTable

/**
 * Utility class to generate and store 'RequirementInfo' listing.
 */
class RequirementList private constructor(private val infos: List<RequirementInfo>) {
    companion object {
        private val EMPTY = RequirementList(emptyList())

        fun empty(): RequirementList {
            return EMPTY
        }

        /**
         * Returns the shared empty instance when the table has no requirements, so callers never
         * receive a new empty list.
         */
        fun fromTable(table: RequirementTable): RequirementList {
            return if (table.requirementCount == 0) {
                RequirementList.empty()
            } else {
                RequirementList(table.requirementList)
            }
        }
    }
}
