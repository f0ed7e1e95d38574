/*
 * Holds one User set by load; reading user before load throws.
 */
package net.solrarel.data.model.local

import net.solrarel.data.model.remote.User

class UserData {
    lateinit var user: User

    fun load(user: User) {
        this.user = user
    }
}
