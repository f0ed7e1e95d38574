/*
 * Exposes a companion singleton whose getModels forwards to PreviewSectionItem's companion and
 * returns whatever list that call gives.
 */
package net.solrarel.common.preview.models;

import java.util.List;

public interface PreviewModels {

	PreviewModelsCompanion Companion = PreviewModelsCompanion.INSTANCE;

	final class PreviewModelsCompanion {

		static final PreviewModelsCompanion INSTANCE = new PreviewModelsCompanion();

		private PreviewModelsCompanion() {}

		public final List<PreviewModel> getModels() {
			return PreviewSectionItem.Companion.getModels();
		}

	}

}
