package app.indicator

/**
 * The tab strip navigator of a MagicIndicator.
 */
typealias TabNavigator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
