// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps

import com.mapbox.geojson.Geometry

/** Where and how a view annotation is shown; a null field is "not given". */
class ViewAnnotationOptions private constructor(
    val geometry: Geometry?,
    val associatedFeatureId: String?,
    val allowOverlap: Boolean?,
    val visible: Boolean?,
    val selected: Boolean?
) {
    fun toBuilder(): Builder = Builder().geometry(geometry).associatedFeatureId(associatedFeatureId)
        .allowOverlap(allowOverlap).visible(visible).selected(selected)

    /** The fields given in [update] replace these; the others are kept (as updateViewAnnotation does). */
    internal fun mergedWith(update: ViewAnnotationOptions) = ViewAnnotationOptions(
        update.geometry ?: geometry,
        update.associatedFeatureId ?: associatedFeatureId,
        update.allowOverlap ?: allowOverlap,
        update.visible ?: visible,
        update.selected ?: selected
    )

    override fun toString() = "ViewAnnotationOptions(geometry=${geometry?.toJson()}, " +
        "associatedFeatureId=$associatedFeatureId, allowOverlap=$allowOverlap, visible=$visible, selected=$selected)"

    class Builder {
        private var geometry: Geometry? = null
        private var associatedFeatureId: String? = null
        private var allowOverlap: Boolean? = null
        private var visible: Boolean? = null
        private var selected: Boolean? = null

        fun geometry(geometry: Geometry?): Builder = apply { this.geometry = geometry }
        fun associatedFeatureId(associatedFeatureId: String?): Builder =
            apply { this.associatedFeatureId = associatedFeatureId }
        fun allowOverlap(allowOverlap: Boolean?): Builder = apply { this.allowOverlap = allowOverlap }
        fun visible(visible: Boolean?): Builder = apply { this.visible = visible }
        fun selected(selected: Boolean?): Builder = apply { this.selected = selected }
        fun build(): ViewAnnotationOptions =
            ViewAnnotationOptions(geometry, associatedFeatureId, allowOverlap, visible, selected)
    }
}
