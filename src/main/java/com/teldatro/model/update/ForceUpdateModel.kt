/*
 * Nests Android update fields (content, version, download URL and an integer force status) inside
 * one mutable wrapper.
 */
package com.teldatro.model.update

data class ForceUpdateModel(
    var appVersionAndroid: AppVersionAndroid
) {
    data class AppVersionAndroid(
        var androidContent: String,
        var androidVersion: String,
        var androidDownloadUrl: String,
        var androidForceStatus: Int
    )
}
