/*
 * Field-less ACH transfer details; Gson writes an instance as an empty JSON object.
 */
package net.solrarel.data.model.remote.tier.request

class AchTransferDetails
