package app.onboarding.content;

import app.resources.ColorResource;
import app.resources.ImageResource;
import app.resources.LocalizedResource;
import app.resources.TextResource;

/**
 * Combines the text and color resource contracts and adds nothing of its own.
 */
public interface ContentItem<I extends ImageResource, T extends LocalizedResource> extends TextResource<T>, ColorResource<I> {
}
