/*
 * Builds the colour and icon sets for information, warning and error banners during Jetpack
 * Compose composition. Each method opens a replaceable group on the given Composer and records
 * trace events when tracing is active. It then reads eight colours from its own entry of the
 * AppTheme banner palette and pairs them with a drawable id. It closes the group before returning
 * a new BannerStyleAttributes. The methods keep no state, and they need an active Composer because
 * they open groups on it and read theme colours through it.
 */
package net.solrarel.common.ui.components.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import net.solrarel.common.DrawableResourceIds;
import net.solrarel.common.ui.theme.AppTheme;

public final class BannerStyle {

	public static final int $stable = 0;

	public static final BannerStyle INSTANCE = new BannerStyle();

	private BannerStyle() {}


	/**
	 * The caller's changed bitmask reaches only the trace event; each theme read passes the
	 * constant 6 as its own flags.
	 */
	public BannerStyleAttributes information(Composer composer, int changed) {
		// The key is distinct for each method, and this start must be matched by
		// endReplaceableGroup on every path, or the composer's group nesting goes out of balance.
		composer.startReplaceableGroup(1317805036);
		// Trace start and end are each guarded by the same check, so they stay paired.
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(1317805036, changed, -1, "net.solrarel.common.ui.components.banner.BannerStyle.information (BannerStyle.kt:38)");
		}
		int ic_new_banner_info = DrawableResourceIds.ic_new_banner_info;
		final AppTheme appTheme = AppTheme.INSTANCE;
		// Each colour comes from a fresh getColors call on the information palette entry, as a
		// Compose colour packed into a long.
		long actionIconColor = appTheme.getColors(composer, 6).getComponents().getBanner().getInformation().getActionIconColor();
		long bgColor = appTheme.getColors(composer, 6).getComponents().getBanner().getInformation().getBgColor();
		long descriptionColor = appTheme.getColors(composer, 6).getComponents().getBanner().getInformation().getDescriptionColor();
		long highlightColor = appTheme.getColors(composer, 6).getComponents().getBanner().getInformation().getHighlightColor();
		long iconMediumColor = appTheme.getColors(composer, 6).getComponents().getBanner().getInformation().getIconMediumColor();
		long iconSmallColor = appTheme.getColors(composer, 6).getComponents().getBanner().getInformation().getIconSmallColor();
		long strokeColor = appTheme.getColors(composer, 6).getComponents().getBanner().getInformation().getStrokeColor();
		long titleColor = appTheme.getColors(composer, 6).getComponents().getBanner().getInformation().getTitleColor();
		// The order is action icon, background, icon id, description, highlight, medium icon,
		// small icon, stroke, title, and then null as the tenth argument.
		BannerStyleAttributes style = new BannerStyleAttributes(
						actionIconColor, bgColor, ic_new_banner_info, descriptionColor, highlightColor,
						iconMediumColor, iconSmallColor, strokeColor, titleColor, null);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}

		composer.endReplaceableGroup();
		return style;
	}

	/**
	 * Follows the same steps as information but reads the warning palette entry and uses the
	 * warning drawable, with its own group and trace key.
	 */
	public BannerStyleAttributes warning(Composer composer, int changed) {
		composer.startReplaceableGroup(-1025985700);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(-1025985700, changed, -1, "net.solrarel.common.ui.components.banner.BannerStyle.warning (BannerStyle.kt:53)");
		}
		// The colour parameters all share the long type, so swapping two here would still compile
		// but draw the wrong colours; keep the order used in information.
		BannerStyleAttributes style = new BannerStyleAttributes(
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getWarning().getActionIconColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getWarning().getBgColor(),
						DrawableResourceIds.ic_new_banner_warning,
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getWarning().getDescriptionColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getWarning().getHighlightColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getWarning().getIconMediumColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getWarning().getIconSmallColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getWarning().getStrokeColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getWarning().getTitleColor(),
						null);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}

		composer.endReplaceableGroup();
		return style;
	}

	/**
	 * Follows the same steps again for the error palette entry and the error drawable, under a
	 * separate group key.
	 */
	public BannerStyleAttributes error(Composer composer, int changed) {
		composer.startReplaceableGroup(-1191096);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(-1191096, changed, -1, "net.solrarel.common.ui.components.banner.BannerStyle.error (BannerStyle.kt:68)");
		}
		BannerStyleAttributes style = new BannerStyleAttributes(
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getError().getActionIconColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getError().getBgColor(),
						DrawableResourceIds.ic_new_banner_error,
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getError().getDescriptionColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getError().getHighlightColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getError().getIconMediumColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getError().getIconSmallColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getError().getStrokeColor(),
						AppTheme.INSTANCE.getColors(composer, 6).getComponents().getBanner().getError().getTitleColor(),
						null);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}

		composer.endReplaceableGroup();
		return style;
	}
}
