/*
 * Marks onboarding content keys that are image resources, adding no members.
 */
package app.onboarding.content;

import app.resources.ImageResource;

public interface ContentKey extends ImageResource {
}
