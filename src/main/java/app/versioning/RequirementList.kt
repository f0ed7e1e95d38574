/*
 * Wraps a list of version requirements read from Kotlin metadata protobuf; instances come only
 * from the companion because the constructor is private.
 */
package app.versioning

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable

/**
 * Utility class to generate and store 'VersionRequirement' listing.
 */
class RequirementList private constructor(private val infos: List<VersionRequirement>) {
    companion object {
        /**
         * One shared instance is returned for every empty case, so empty lists do not allocate.
         */
        private val EMPTY = RequirementList(emptyList())

        fun empty(): RequirementList {
            return EMPTY
        }

        fun fromTable(table: VersionRequirementTable): RequirementList {
            // A table with zero requirements maps to the shared empty instance rather than a new
            // wrapper.
            return if (table.requirementCount == 0) {
                RequirementList.empty()
            } else {
                RequirementList(table.requirementList)
            }
        }
    }
}
