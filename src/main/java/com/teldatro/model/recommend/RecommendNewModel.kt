package com.teldatro.model.recommend

/**
 * description:首页推荐商圈 (home/homePageRecommend, home/gethomePageRecommendByRegion)
 *
 * flag is true when the user has already signed up for the business area; it is flipped locally
 * after a sign-up or cancel.
 */
data class RecommendNewModel(
        var region: String,                                   //商圈名称
        var regionCode: String,                               //商圈编码
        var remainingPlaces: Int,                             //剩余名额
        var distanceRegion: String,                           //商圈距离
        var flag: Boolean,                                    //是否已报名
        var shopNameVos: MutableList<ShopNameVos>? = null     //商圈内店铺
) {
    /**
     * logo is non-null; an empty string means no logo.
     */
    data class ShopNameVos(
            var detectId: Int,
            var shopName: String,
            var logo: String = "",
            var address: String,
            var shopRegion: String,                           //店铺距离
            var singleReward: String                          //单次奖励
    )
}
