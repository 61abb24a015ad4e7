/*
 * Holds home-page share data: a logo list, a remaining place count and reward text.
 */
package com.teldatro.model.share

data class HomePageShareModel (
        var shareLogo : MutableList<String>?,
        var remainingPlaces: Int,
        var singleReward: String?
)
