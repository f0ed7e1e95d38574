package app.onboarding.content;

import app.resources.ColorResource;
import app.resources.TextResource;

/**
 * Combines the text and color resource contracts and adds nothing of its own.
 */
public interface ContentItem extends TextResource, ColorResource {
}
