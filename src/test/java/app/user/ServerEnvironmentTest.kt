/*
 * Tests ServerEnvironment.isKnownHost on sample URLs. Known hosts match with or without www, and
 * the playground host matches only with its listed port. Look-alike hosts and relative paths do
 * not match.
 */
package app.user

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which web pages count as the app's own, and so get the session cookies in the web view. */
class ServerEnvironmentTest {

    @Test
    fun environmentHostsAreKnownWithOrWithoutWww() {
        assertTrue(ServerEnvironment.isKnownHost("https://www.exchange.example/account/"))
        assertTrue(ServerEnvironment.isKnownHost("https://exchange.example/account/"))
        assertTrue(ServerEnvironment.isKnownHost("https://front.qa.test-cluster.example/onboarding/2fa"))
    }

    @Test
    fun playgroundHostsAreKnownWithTheirPort() {
        assertTrue(ServerEnvironment.isKnownHost("https://playground.sandbox-cluster.example:10002/account/"))
        assertFalse(ServerEnvironment.isKnownHost("https://playground.sandbox-cluster.example:10009/account/"))
    }

    @Test
    fun otherHostsAndRelativeLinksAreNotKnown() {
        // Having the known domain at the start of a longer host is not enough.
        assertFalse(ServerEnvironment.isKnownHost("https://exchange.example.evil.test/account/"))
        assertFalse(ServerEnvironment.isKnownHost("/account/"))
    }
}
