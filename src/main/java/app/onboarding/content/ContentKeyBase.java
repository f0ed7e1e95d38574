/*
 * Marks onboarding content keys that are localized resources, adding no members.
 */
package app.onboarding.content;

import app.resources.LocalizedResource;

public interface ContentKeyBase extends LocalizedResource {
}
