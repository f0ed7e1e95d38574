/*
 * Marker interface with no members, used as the element type of preview model lists.
 */
package net.solrarel.common.preview.models;

public interface PreviewModel {

}
